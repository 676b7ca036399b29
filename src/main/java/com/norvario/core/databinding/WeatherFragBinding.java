/*
 * Binds the weather_frag screen, whose root is a SwipeRefreshLayout, to typed fields: an
 * expandable action button with its options, a tab strip, a pager, image views and two included
 * card layouts. inflate creates the tree and passes it to bind, which resolves each child by ID in
 * a fixed order and stops at the first one missing, reporting it in a NullPointerException. The
 * two included cards are found as plain views and then handed to WeatherAlternateBinding.bind and
 * WeatherDefaultBinding.bind. Their own children are therefore resolved before this binding
 * exists, and the nested bindings are exposed as fields.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;
import com.nambimobile.widgets.efab.FabOption;
import com.norvario.core.R;

public final class WeatherFragBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. The same object is also stored as weatherSwipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ExpandableFabLayout expandableFabLayout;

  @NonNull
  public final ImageView weatherAlerts;

  @NonNull
  public final Barrier weatherBarrierAlternate;

  @NonNull
  public final CardView weatherCard;

  /**
   * Nested binding over the included card, so its views are reached through this object rather
   * than as fields of this class.
   */
  @NonNull
  public final WeatherAlternateBinding weatherCardAlternate;

  /**
   * Its root is the view found under weather_card_default in this layout, which
   * WeatherDefaultBinding.bind also exposes as its weatherCardDefault field.
   */
  @NonNull
  public final WeatherDefaultBinding weatherCardDefault;

  @NonNull
  public final AppCompatTextView weatherCityState;

  @NonNull
  public final ExpandableFab weatherFab;

  @NonNull
  public final FabOption weatherFabFeelsLike;

  @NonNull
  public final FabOption weatherFabHumidity;

  @NonNull
  public final FabOption weatherFabPrecipProb;

  @NonNull
  public final FabOption weatherFabPrecipRate;

  @NonNull
  public final FabOption weatherFabTemperature;

  @NonNull
  public final FabOption weatherFabUvi;

  @NonNull
  public final FabOption weatherFabWind;

  @NonNull
  public final ImageView weatherMap;

  /**
   * Same instance as rootView, because bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final SwipeRefreshLayout weatherSwipeRefresh;

  @NonNull
  public final TabLayout weatherTabLayout;

  @NonNull
  public final ViewPager2 weatherViewPager;

  /**
   * Private, so only bind creates instances, and only after every lookup and both nested binds
   * succeed.
   */
  private WeatherFragBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ExpandableFabLayout expandableFabLayout, @NonNull ImageView weatherAlerts,
      @NonNull Barrier weatherBarrierAlternate, @NonNull CardView weatherCard,
      @NonNull WeatherAlternateBinding weatherCardAlternate,
      @NonNull WeatherDefaultBinding weatherCardDefault,
      @NonNull AppCompatTextView weatherCityState, @NonNull ExpandableFab weatherFab,
      @NonNull FabOption weatherFabFeelsLike, @NonNull FabOption weatherFabHumidity,
      @NonNull FabOption weatherFabPrecipProb, @NonNull FabOption weatherFabPrecipRate,
      @NonNull FabOption weatherFabTemperature, @NonNull FabOption weatherFabUvi,
      @NonNull FabOption weatherFabWind, @NonNull ImageView weatherMap,
      @NonNull SwipeRefreshLayout weatherSwipeRefresh, @NonNull TabLayout weatherTabLayout,
      @NonNull ViewPager2 weatherViewPager) {
    this.rootView = rootView;
    this.expandableFabLayout = expandableFabLayout;
    this.weatherAlerts = weatherAlerts;
    this.weatherBarrierAlternate = weatherBarrierAlternate;
    this.weatherCard = weatherCard;
    this.weatherCardAlternate = weatherCardAlternate;
    this.weatherCardDefault = weatherCardDefault;
    this.weatherCityState = weatherCityState;
    this.weatherFab = weatherFab;
    this.weatherFabFeelsLike = weatherFabFeelsLike;
    this.weatherFabHumidity = weatherFabHumidity;
    this.weatherFabPrecipProb = weatherFabPrecipProb;
    this.weatherFabPrecipRate = weatherFabPrecipRate;
    this.weatherFabTemperature = weatherFabTemperature;
    this.weatherFabUvi = weatherFabUvi;
    this.weatherFabWind = weatherFabWind;
    this.weatherMap = weatherMap;
    this.weatherSwipeRefresh = weatherSwipeRefresh;
    this.weatherTabLayout = weatherTabLayout;
    this.weatherViewPager = weatherViewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout parameters, then added below if
    // requested. A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.weather_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherFragBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so the error after a break names the view that was missing.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are absent. The first failure here
      // wins, and later IDs are never checked.
      id = R.id.expandable_fab_layout;
      ExpandableFabLayout expandableFabLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableFabLayout == null) {
        break missingId;
      }

      id = R.id.weather_alerts;
      ImageView weatherAlerts = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlerts == null) {
        break missingId;
      }

      id = R.id.weather_barrier_alternate;
      Barrier weatherBarrierAlternate = ViewBindings.findChildViewById(rootView, id);
      if (weatherBarrierAlternate == null) {
        break missingId;
      }

      id = R.id.weather_card;
      CardView weatherCard = ViewBindings.findChildViewById(rootView, id);
      if (weatherCard == null) {
        break missingId;
      }

      id = R.id.weather_card_alternate;
      // Typed as a plain View. The nested bind on the next step is what checks its contents.
      View weatherCardAlternate = ViewBindings.findChildViewById(rootView, id);
      if (weatherCardAlternate == null) {
        break missingId;
      }
      // The included card is bound as soon as it is found, before later lookups. Any exception
      // from that bind propagates out of this method unchanged, since nothing here catches it.
      WeatherAlternateBinding binding_weatherCardAlternate = WeatherAlternateBinding.bind(weatherCardAlternate);

      id = R.id.weather_card_default;
      View weatherCardDefault = ViewBindings.findChildViewById(rootView, id);
      if (weatherCardDefault == null) {
        break missingId;
      }
      // WeatherDefaultBinding.bind casts this view to ConstraintLayout and requires its seven
      // children. If one is missing, for example weather_status, the exception names that child
      // and weather_city_state is never looked up.
      WeatherDefaultBinding binding_weatherCardDefault = WeatherDefaultBinding.bind(weatherCardDefault);

      id = R.id.weather_city_state;
      AppCompatTextView weatherCityState = ViewBindings.findChildViewById(rootView, id);
      if (weatherCityState == null) {
        break missingId;
      }

      id = R.id.weather_fab;
      ExpandableFab weatherFab = ViewBindings.findChildViewById(rootView, id);
      if (weatherFab == null) {
        break missingId;
      }

      id = R.id.weather_fab_feels_like;
      // Each option is searched for among all descendants of the fragment root, not under
      // weatherFab, so it resolves wherever it sits in the tree.
      FabOption weatherFabFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (weatherFabFeelsLike == null) {
        break missingId;
      }

      id = R.id.weather_fab_humidity;
      FabOption weatherFabHumidity = ViewBindings.findChildViewById(rootView, id);
      if (weatherFabHumidity == null) {
        break missingId;
      }

      id = R.id.weather_fab_precip_prob;
      FabOption weatherFabPrecipProb = ViewBindings.findChildViewById(rootView, id);
      if (weatherFabPrecipProb == null) {
        break missingId;
      }

      id = R.id.weather_fab_precip_rate;
      FabOption weatherFabPrecipRate = ViewBindings.findChildViewById(rootView, id);
      if (weatherFabPrecipRate == null) {
        break missingId;
      }

      id = R.id.weather_fab_temperature;
      FabOption weatherFabTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherFabTemperature == null) {
        break missingId;
      }

      id = R.id.weather_fab_uvi;
      FabOption weatherFabUvi = ViewBindings.findChildViewById(rootView, id);
      if (weatherFabUvi == null) {
        break missingId;
      }

      id = R.id.weather_fab_wind;
      FabOption weatherFabWind = ViewBindings.findChildViewById(rootView, id);
      if (weatherFabWind == null) {
        break missingId;
      }

      id = R.id.weather_map;
      ImageView weatherMap = ViewBindings.findChildViewById(rootView, id);
      if (weatherMap == null) {
        break missingId;
      }

      // Not a lookup: the root itself is the refresh layout, so a root of another type fails here
      // with ClassCastException after all the earlier IDs have been found.
      SwipeRefreshLayout weatherSwipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.weather_tab_layout;
      TabLayout weatherTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherTabLayout == null) {
        break missingId;
      }

      id = R.id.weather_view_pager;
      ViewPager2 weatherViewPager = ViewBindings.findChildViewById(rootView, id);
      if (weatherViewPager == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and weatherSwipeRefresh are one
      // object.
      return new WeatherFragBinding((SwipeRefreshLayout) rootView, expandableFabLayout,
          weatherAlerts, weatherBarrierAlternate, weatherCard, binding_weatherCardAlternate,
          binding_weatherCardDefault, weatherCityState, weatherFab, weatherFabFeelsLike,
          weatherFabHumidity, weatherFabPrecipProb, weatherFabPrecipRate, weatherFabTemperature,
          weatherFabUvi, weatherFabWind, weatherMap, weatherSwipeRefresh, weatherTabLayout,
          weatherViewPager);
    }
    // Reached only through a break. The message ends with the full resource name of the last id
    // assigned, for example one ending in id/weather_map if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

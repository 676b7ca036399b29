/*
 * Gives typed access to the fourteen named views of the weather_detail layout: containers, text
 * views, an image and a constraint Barrier. inflate builds the tree from the layout resource and
 * passes its root to bind. bind looks up every required child by ID in a fixed order and returns a
 * binding only when all of them are present. The first missing ID ends the lookup and is reported
 * in a NullPointerException, and the root is cast to ConstraintLayout only once every child has
 * been found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WeatherDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. No lookup is made for it, because bind casts the
   * passed view directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearAvgTemp;

  @NonNull
  public final LinearLayout linearChanceOfRain;

  @NonNull
  public final LinearLayout linearSunrise;

  @NonNull
  public final LinearLayout linearSunset;

  @NonNull
  public final AppCompatTextView weatherAvgTemp;

  /**
   * A Barrier is a ConstraintLayout helper view, and it is required here just like the visible
   * views.
   */
  @NonNull
  public final Barrier weatherBarrier;

  @NonNull
  public final AppCompatTextView weatherChanceOfPrecip;

  @NonNull
  public final AppCompatTextView weatherDescription;

  @NonNull
  public final LinearLayout weatherDescriptionLinear;

  @NonNull
  public final ImageView weatherDetailImage;

  @NonNull
  public final AppCompatTextView weatherSunrise;

  @NonNull
  public final AppCompatTextView weatherSunset;

  @NonNull
  public final AppCompatTextView weatherTemp;

  @NonNull
  public final AppCompatTextView weatherTitle;

  /**
   * Private, so instances exist only through bind, after all fourteen lookups succeed.
   */
  private WeatherDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearAvgTemp, @NonNull LinearLayout linearChanceOfRain,
      @NonNull LinearLayout linearSunrise, @NonNull LinearLayout linearSunset,
      @NonNull AppCompatTextView weatherAvgTemp, @NonNull Barrier weatherBarrier,
      @NonNull AppCompatTextView weatherChanceOfPrecip,
      @NonNull AppCompatTextView weatherDescription,
      @NonNull LinearLayout weatherDescriptionLinear, @NonNull ImageView weatherDetailImage,
      @NonNull AppCompatTextView weatherSunrise, @NonNull AppCompatTextView weatherSunset,
      @NonNull AppCompatTextView weatherTemp, @NonNull AppCompatTextView weatherTitle) {
    this.rootView = rootView;
    this.linearAvgTemp = linearAvgTemp;
    this.linearChanceOfRain = linearChanceOfRain;
    this.linearSunrise = linearSunrise;
    this.linearSunset = linearSunset;
    this.weatherAvgTemp = weatherAvgTemp;
    this.weatherBarrier = weatherBarrier;
    this.weatherChanceOfPrecip = weatherChanceOfPrecip;
    this.weatherDescription = weatherDescription;
    this.weatherDescriptionLinear = weatherDescriptionLinear;
    this.weatherDetailImage = weatherDetailImage;
    this.weatherSunrise = weatherSunrise;
    this.weatherSunset = weatherSunset;
    this.weatherTemp = weatherTemp;
    this.weatherTitle = weatherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is created without container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent, if any, only shapes the layout parameters, and addView then
    // attaches the root when asked. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailBinding bind(@NonNull View rootView) {
    // Shared by every step, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing ID is reported. For example, if both
      // linear_sunrise and weather_title are absent, the message names linear_sunrise.
      id = R.id.linear_avg_temp;
      LinearLayout linearAvgTemp = ViewBindings.findChildViewById(rootView, id);
      if (linearAvgTemp == null) {
        break missingId;
      }

      id = R.id.linear_chance_of_rain;
      LinearLayout linearChanceOfRain = ViewBindings.findChildViewById(rootView, id);
      if (linearChanceOfRain == null) {
        break missingId;
      }

      id = R.id.linear_sunrise;
      LinearLayout linearSunrise = ViewBindings.findChildViewById(rootView, id);
      if (linearSunrise == null) {
        break missingId;
      }

      id = R.id.linear_sunset;
      LinearLayout linearSunset = ViewBindings.findChildViewById(rootView, id);
      if (linearSunset == null) {
        break missingId;
      }

      id = R.id.weather_avg_temp;
      AppCompatTextView weatherAvgTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherAvgTemp == null) {
        break missingId;
      }

      id = R.id.weather_barrier;
      // Cast to Barrier on assignment, so a different view class under this ID throws
      // ClassCastException rather than breaking out.
      Barrier weatherBarrier = ViewBindings.findChildViewById(rootView, id);
      if (weatherBarrier == null) {
        break missingId;
      }

      id = R.id.weather_chance_of_precip;
      AppCompatTextView weatherChanceOfPrecip = ViewBindings.findChildViewById(rootView, id);
      if (weatherChanceOfPrecip == null) {
        break missingId;
      }

      id = R.id.weather_description;
      AppCompatTextView weatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescription == null) {
        break missingId;
      }

      id = R.id.weather_description_linear;
      LinearLayout weatherDescriptionLinear = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescriptionLinear == null) {
        break missingId;
      }

      id = R.id.weather_detail_image;
      ImageView weatherDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailImage == null) {
        break missingId;
      }

      id = R.id.weather_sunrise;
      AppCompatTextView weatherSunrise = ViewBindings.findChildViewById(rootView, id);
      if (weatherSunrise == null) {
        break missingId;
      }

      id = R.id.weather_sunset;
      AppCompatTextView weatherSunset = ViewBindings.findChildViewById(rootView, id);
      if (weatherSunset == null) {
        break missingId;
      }

      // R.id.weather_temp is also used by WeatherDefaultBinding. Each search is limited to the
      // descendants of the rootView passed in, so the two bindings find their own views.
      id = R.id.weather_temp;
      AppCompatTextView weatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemp == null) {
        break missingId;
      }

      id = R.id.weather_title;
      AppCompatTextView weatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherTitle == null) {
        break missingId;
      }

      // The root is cast only here, unlike WeatherDefaultBinding, which casts first. A
      // non-ConstraintLayout root therefore throws ClassCastException only after all fourteen IDs
      // have resolved.
      return new WeatherDetailBinding((ConstraintLayout) rootView, linearAvgTemp, linearChanceOfRain,
          linearSunrise, linearSunset, weatherAvgTemp, weatherBarrier, weatherChanceOfPrecip,
          weatherDescription, weatherDescriptionLinear, weatherDetailImage, weatherSunrise,
          weatherSunset, weatherTemp, weatherTitle);
    }
    // getResourceName turns the numeric id into a package:id/name string, so the message shows a
    // readable ID such as one ending in id/weather_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

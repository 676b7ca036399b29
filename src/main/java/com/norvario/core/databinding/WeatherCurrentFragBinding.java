/*
 * Binds the current-conditions screen, R.layout.weather_current_frag, whose root is a
 * NestedScrollView holding ten LinearLayout containers and twelve text views. The inflate
 * overloads build the tree and pass its root to bind, which resolves all twenty-two children by id
 * in a fixed order and stops at the first one that is absent. The root is cast and the binding
 * constructed only after every lookup succeeds. A caller therefore either gets an instance with
 * every field filled or an exception naming the missing id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WeatherCurrentFragBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout linearChanceOfRain;

  @NonNull
  public final LinearLayout linearFeelsLike;

  @NonNull
  public final LinearLayout linearHumidity;

  @NonNull
  public final LinearLayout linearPrecipitation;

  @NonNull
  public final LinearLayout linearPressure;

  @NonNull
  public final LinearLayout linearSunrise;

  @NonNull
  public final LinearLayout linearSunset;

  @NonNull
  public final LinearLayout linearUvIndex;

  @NonNull
  public final LinearLayout linearVisibility;

  @NonNull
  public final LinearLayout linearWind;

  @NonNull
  public final AppCompatTextView weatherChanceOfRain;

  /**
   * One of two title text views, the other being weatherHumidityTitle; the remaining ten weather*
   * text views have no separate title field.
   */
  @NonNull
  public final AppCompatTextView weatherChanceOfRainTitle;

  @NonNull
  public final AppCompatTextView weatherFeelsLike;

  @NonNull
  public final AppCompatTextView weatherHumidity;

  @NonNull
  public final AppCompatTextView weatherHumidityTitle;

  @NonNull
  public final AppCompatTextView weatherPrecipitation;

  @NonNull
  public final AppCompatTextView weatherPressure;

  @NonNull
  public final AppCompatTextView weatherSunrise;

  @NonNull
  public final AppCompatTextView weatherSunset;

  @NonNull
  public final AppCompatTextView weatherUvIndex;

  @NonNull
  public final AppCompatTextView weatherVisibility;

  @NonNull
  public final AppCompatTextView weatherWind;

  /**
   * Parameters follow the same order as the lookups in bind, containers first and then text views.
   * Keep both lists aligned when adding a view: many arguments share a type, so a swap would still
   * compile.
   */
  private WeatherCurrentFragBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout linearChanceOfRain, @NonNull LinearLayout linearFeelsLike,
      @NonNull LinearLayout linearHumidity, @NonNull LinearLayout linearPrecipitation,
      @NonNull LinearLayout linearPressure, @NonNull LinearLayout linearSunrise,
      @NonNull LinearLayout linearSunset, @NonNull LinearLayout linearUvIndex,
      @NonNull LinearLayout linearVisibility, @NonNull LinearLayout linearWind,
      @NonNull AppCompatTextView weatherChanceOfRain,
      @NonNull AppCompatTextView weatherChanceOfRainTitle,
      @NonNull AppCompatTextView weatherFeelsLike, @NonNull AppCompatTextView weatherHumidity,
      @NonNull AppCompatTextView weatherHumidityTitle,
      @NonNull AppCompatTextView weatherPrecipitation, @NonNull AppCompatTextView weatherPressure,
      @NonNull AppCompatTextView weatherSunrise, @NonNull AppCompatTextView weatherSunset,
      @NonNull AppCompatTextView weatherUvIndex, @NonNull AppCompatTextView weatherVisibility,
      @NonNull AppCompatTextView weatherWind) {
    this.rootView = rootView;
    this.linearChanceOfRain = linearChanceOfRain;
    this.linearFeelsLike = linearFeelsLike;
    this.linearHumidity = linearHumidity;
    this.linearPrecipitation = linearPrecipitation;
    this.linearPressure = linearPressure;
    this.linearSunrise = linearSunrise;
    this.linearSunset = linearSunset;
    this.linearUvIndex = linearUvIndex;
    this.linearVisibility = linearVisibility;
    this.linearWind = linearWind;
    this.weatherChanceOfRain = weatherChanceOfRain;
    this.weatherChanceOfRainTitle = weatherChanceOfRainTitle;
    this.weatherFeelsLike = weatherFeelsLike;
    this.weatherHumidity = weatherHumidity;
    this.weatherHumidityTitle = weatherHumidityTitle;
    this.weatherPrecipitation = weatherPrecipitation;
    this.weatherPressure = weatherPressure;
    this.weatherSunrise = weatherSunrise;
    this.weatherSunset = weatherSunset;
    this.weatherUvIndex = weatherUvIndex;
    this.weatherVisibility = weatherVisibility;
    this.weatherWind = weatherWind;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCurrentFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCurrentFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only shapes the root's layout
    // params, and adding happens below, after inflation.
    View root = inflater.inflate(R.layout.weather_current_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also serves views inflated elsewhere, so inflate relies on it for the missing-id check
    // rather than checking here.
    return bind(root);
  }

  @NonNull
  public static WeatherCurrentFragBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Every lookup assigns id first, so when any findChildViewById returns null the break leaves
    // id naming that view. The return at the end of the block is reached only when none of the
    // twenty-two lookups failed.
    missingId: {
      id = R.id.linear_chance_of_rain;
      // The result type is inferred from the variable, so a view of another class under this id
      // fails with ClassCastException rather than the missing-view error.
      LinearLayout linearChanceOfRain = ViewBindings.findChildViewById(rootView, id);
      if (linearChanceOfRain == null) {
        break missingId;
      }

      id = R.id.linear_feels_like;
      LinearLayout linearFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (linearFeelsLike == null) {
        break missingId;
      }

      id = R.id.linear_humidity;
      LinearLayout linearHumidity = ViewBindings.findChildViewById(rootView, id);
      if (linearHumidity == null) {
        break missingId;
      }

      id = R.id.linear_precipitation;
      LinearLayout linearPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (linearPrecipitation == null) {
        break missingId;
      }

      id = R.id.linear_pressure;
      LinearLayout linearPressure = ViewBindings.findChildViewById(rootView, id);
      if (linearPressure == null) {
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

      id = R.id.linear_uv_index;
      LinearLayout linearUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (linearUvIndex == null) {
        break missingId;
      }

      id = R.id.linear_visibility;
      LinearLayout linearVisibility = ViewBindings.findChildViewById(rootView, id);
      if (linearVisibility == null) {
        break missingId;
      }

      id = R.id.linear_wind;
      LinearLayout linearWind = ViewBindings.findChildViewById(rootView, id);
      if (linearWind == null) {
        break missingId;
      }

      id = R.id.weather_chance_of_rain;
      AppCompatTextView weatherChanceOfRain = ViewBindings.findChildViewById(rootView, id);
      if (weatherChanceOfRain == null) {
        break missingId;
      }

      // Each title view is looked up right after its value view, so if both are missing the error
      // names the value view's id, e.g. weather_chance_of_rain.
      id = R.id.weather_chance_of_rain_title;
      AppCompatTextView weatherChanceOfRainTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherChanceOfRainTitle == null) {
        break missingId;
      }

      id = R.id.weather_feels_like;
      AppCompatTextView weatherFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (weatherFeelsLike == null) {
        break missingId;
      }

      id = R.id.weather_humidity;
      AppCompatTextView weatherHumidity = ViewBindings.findChildViewById(rootView, id);
      if (weatherHumidity == null) {
        break missingId;
      }

      id = R.id.weather_humidity_title;
      AppCompatTextView weatherHumidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherHumidityTitle == null) {
        break missingId;
      }

      id = R.id.weather_precipitation;
      AppCompatTextView weatherPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (weatherPrecipitation == null) {
        break missingId;
      }

      id = R.id.weather_pressure;
      AppCompatTextView weatherPressure = ViewBindings.findChildViewById(rootView, id);
      if (weatherPressure == null) {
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

      id = R.id.weather_uv_index;
      AppCompatTextView weatherUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (weatherUvIndex == null) {
        break missingId;
      }

      id = R.id.weather_visibility;
      AppCompatTextView weatherVisibility = ViewBindings.findChildViewById(rootView, id);
      if (weatherVisibility == null) {
        break missingId;
      }

      id = R.id.weather_wind;
      AppCompatTextView weatherWind = ViewBindings.findChildViewById(rootView, id);
      if (weatherWind == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a NestedScrollView
      // passes every check and then fails with ClassCastException.
      return new WeatherCurrentFragBinding((NestedScrollView) rootView, linearChanceOfRain,
          linearFeelsLike, linearHumidity, linearPrecipitation, linearPressure, linearSunrise,
          linearSunset, linearUvIndex, linearVisibility, linearWind, weatherChanceOfRain,
          weatherChanceOfRainTitle, weatherFeelsLike, weatherHumidity, weatherHumidityTitle,
          weatherPrecipitation, weatherPressure, weatherSunrise, weatherSunset, weatherUvIndex,
          weatherVisibility, weatherWind);
    }
    // Resolves the id recorded at the failing lookup into its full resource name, e.g. one ending
    // in weather_wind when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

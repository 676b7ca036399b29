/*
 * Binds the alternate weather-card layout, R.layout.weather_alternate, exposing its settings icons
 * and text views as typed fields. The inflate overloads create the view tree and delegate to bind,
 * which checks six child ids in turn and builds the binding only when all are found. The root
 * ConstraintLayout doubles as weatherCardAlternate.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WeatherAlternateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout weatherCardAlternate;

  @NonNull
  public final AppCompatTextView weatherCardFeelsLike;

  @NonNull
  public final AppCompatTextView weatherLastUpdated;

  @NonNull
  public final ImageView weatherSettings;

  @NonNull
  public final ImageView weatherSettingsCircle;

  @NonNull
  public final AppCompatTextView weatherStatus;

  @NonNull
  public final AppCompatTextView weatherTemp;

  private WeatherAlternateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout weatherCardAlternate,
      @NonNull AppCompatTextView weatherCardFeelsLike,
      @NonNull AppCompatTextView weatherLastUpdated, @NonNull ImageView weatherSettings,
      @NonNull ImageView weatherSettingsCircle, @NonNull AppCompatTextView weatherStatus,
      @NonNull AppCompatTextView weatherTemp) {
    this.rootView = rootView;
    this.weatherCardAlternate = weatherCardAlternate;
    this.weatherCardFeelsLike = weatherCardFeelsLike;
    this.weatherLastUpdated = weatherLastUpdated;
    this.weatherSettings = weatherSettings;
    this.weatherSettingsCircle = weatherSettingsCircle;
    this.weatherStatus = weatherStatus;
    this.weatherTemp = weatherTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAlternateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAlternateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.weather_alternate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAlternateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before id is ever set, so a root of the wrong type fails with
      // ClassCastException before any child lookup; it cannot reach the error path below, which
      // needs id to hold a value.
      ConstraintLayout weatherCardAlternate = (ConstraintLayout) rootView;

      id = R.id.weather_card_feels_like;
      // A null result means no view under the root carries this id; the break jumps past the
      // return to the code that names the id in the exception.
      AppCompatTextView weatherCardFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (weatherCardFeelsLike == null) {
        break missingId;
      }

      id = R.id.weather_last_updated;
      AppCompatTextView weatherLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (weatherLastUpdated == null) {
        break missingId;
      }

      id = R.id.weather_settings;
      ImageView weatherSettings = ViewBindings.findChildViewById(rootView, id);
      if (weatherSettings == null) {
        break missingId;
      }

      id = R.id.weather_settings_circle;
      ImageView weatherSettingsCircle = ViewBindings.findChildViewById(rootView, id);
      if (weatherSettingsCircle == null) {
        break missingId;
      }

      id = R.id.weather_status;
      AppCompatTextView weatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (weatherStatus == null) {
        break missingId;
      }

      id = R.id.weather_temp;
      AppCompatTextView weatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemp == null) {
        break missingId;
      }

      return new WeatherAlternateBinding((ConstraintLayout) rootView, weatherCardAlternate,
          weatherCardFeelsLike, weatherLastUpdated, weatherSettings, weatherSettingsCircle,
          weatherStatus, weatherTemp);
    }
    // Only reached through a break, so id holds the first id that was not found, e.g.
    // weather_last_updated when that view and every later one are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

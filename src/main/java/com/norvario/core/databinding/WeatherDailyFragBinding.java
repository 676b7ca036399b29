/*
 * Binds the daily-forecast layout, R.layout.weather_daily_frag, whose LinearLayout root contains
 * one required LinearLayout, weatherDailyLinear. The inflate overloads create the tree, and bind
 * checks for that single child before building the binding.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WeatherDailyFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout weatherDailyLinear;

  private WeatherDailyFragBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout weatherDailyLinear) {
    this.rootView = rootView;
    this.weatherDailyLinear = weatherDailyLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDailyFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDailyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below, which
    // throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.weather_daily_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDailyFragBinding bind(@NonNull View rootView) {
    // With just one lookup no labeled block is needed; the null check throws directly and names
    // the id through getResourceName.
    int id = R.id.weather_daily_linear;
    LinearLayout weatherDailyLinear = ViewBindings.findChildViewById(rootView, id);
    if (weatherDailyLinear == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when the child is found.
    return new WeatherDailyFragBinding((LinearLayout) rootView, weatherDailyLinear);
  }
}

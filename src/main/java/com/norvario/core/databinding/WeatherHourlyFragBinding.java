/*
 * Binds the weather_hourly_frag layout, a ConstraintLayout with a heading text, a NestedScrollView
 * and a LinearLayout, to typed fields. inflate builds the tree and passes it to bind, which finds
 * all three children by ID and throws a NullPointerException naming the first one absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WeatherHourlyFragBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The passed view is cast to this type when the binding is built, not
   * looked up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView weatherHourlyHeading;

  @NonNull
  public final LinearLayout weatherHourlyLinear;

  @NonNull
  public final NestedScrollView weatherHourlyScroll;

  private WeatherHourlyFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView weatherHourlyHeading,
      @NonNull LinearLayout weatherHourlyLinear, @NonNull NestedScrollView weatherHourlyScroll) {
    this.rootView = rootView;
    this.weatherHourlyHeading = weatherHourlyHeading;
    this.weatherHourlyLinear = weatherHourlyLinear;
    this.weatherHourlyScroll = weatherHourlyScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHourlyFragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHourlyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout parameters. A true attachToParent
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.weather_hourly_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHourlyFragBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.weather_hourly_heading;
      AppCompatTextView weatherHourlyHeading = ViewBindings.findChildViewById(rootView, id);
      if (weatherHourlyHeading == null) {
        break missingId;
      }

      id = R.id.weather_hourly_linear;
      // The search covers every descendant of rootView, so this resolves whether it sits directly
      // under the root or deeper, such as inside the scroll view.
      LinearLayout weatherHourlyLinear = ViewBindings.findChildViewById(rootView, id);
      if (weatherHourlyLinear == null) {
        break missingId;
      }

      id = R.id.weather_hourly_scroll;
      NestedScrollView weatherHourlyScroll = ViewBindings.findChildViewById(rootView, id);
      if (weatherHourlyScroll == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout root that has all three IDs fails here
      // with ClassCastException.
      return new WeatherHourlyFragBinding((ConstraintLayout) rootView, weatherHourlyHeading,
          weatherHourlyLinear, weatherHourlyScroll);
    }
    // For example, with weather_hourly_scroll absent, id holds R.id.weather_hourly_scroll and the
    // message ends with its package:id/weather_hourly_scroll name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the micro_weather layout, whose RelativeLayout root holds an ImageView and a TextView, to
 * three typed fields. One of those fields is the root itself. inflate creates the views and passes
 * them to bind. bind finds the two real children before building the instance, and throws a
 * NullPointerException naming the first missing one otherwise.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class MicroWeatherBinding implements ViewBinding {
  /**
   * Points at the same object as forecastWidget, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RelativeLayout forecastWidget;

  @NonNull
  public final TextView weatherWidgetCurrentTemp;

  private MicroWeatherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull RelativeLayout forecastWidget, @NonNull TextView weatherWidgetCurrentTemp) {
    this.rootView = rootView;
    this.background = background;
    this.forecastWidget = forecastWidget;
    this.weatherWidgetCurrentTemp = weatherWidgetCurrentTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicroWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicroWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attaching happens in the next step, so the view is
    // never added twice.
    View root = inflater.inflate(R.layout.micro_weather, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicroWeatherBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // forecastWidget is the root itself, so it needs no lookup or null check. It and getRoot
      // return the same RelativeLayout, and this cast throws ClassCastException if the root is of
      // another type.
      RelativeLayout forecastWidget = (RelativeLayout) rootView;

      // id is reassigned before this lookup, so a missing TextView is reported under its own id
      // and not under background.
      id = R.id.weather_widget_current_temp;
      TextView weatherWidgetCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherWidgetCurrentTemp == null) {
        break missingId;
      }

      // Both the first and the third constructor arguments are the root, so changes made through
      // either field act on one view.
      return new MicroWeatherBinding((RelativeLayout) rootView, background, forecastWidget,
          weatherWidgetCurrentTemp);
    }
    // Turns the last attempted id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

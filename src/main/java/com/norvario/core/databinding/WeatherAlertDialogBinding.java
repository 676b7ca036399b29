/*
 * Wraps the weather alert dialog layout, exposing an ImageView, a LinearLayout, a plain View and
 * an AppCompatTextView under a ConstraintLayout root. bind resolves weather_alerts_close,
 * weather_alerts_linear, weather_alerts_spacer and weather_alerts_text in that order. It builds
 * the holder only when all four exist; otherwise it throws, naming the first one that is missing.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WeatherAlertDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView weatherAlertsClose;

  public final LinearLayout weatherAlertsLinear;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  public final View weatherAlertsSpacer;

  public final AppCompatTextView weatherAlertsText;

  private WeatherAlertDialogBinding(ConstraintLayout rootView, ImageView weatherAlertsClose,
      LinearLayout weatherAlertsLinear, View weatherAlertsSpacer, AppCompatTextView weatherAlertsText) {
    this.rootView = rootView;
    this.weatherAlertsClose = weatherAlertsClose;
    this.weatherAlertsLinear = weatherAlertsLinear;
    this.weatherAlertsSpacer = weatherAlertsSpacer;
    this.weatherAlertsText = weatherAlertsText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WeatherAlertDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WeatherAlertDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left off in the inflate call, so the ConstraintLayout root, not the parent, is
    // what bind receives and casts.
    View root = inflater.inflate(R.layout.weather_alert_dialog, parent, false);
    // Requires a non-null parent; calling addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeatherAlertDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.weather_alerts_close;
      ImageView weatherAlertsClose = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsClose == null) {
        break missingId;
      }

      id = R.id.weather_alerts_linear;
      LinearLayout weatherAlertsLinear = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsLinear == null) {
        break missingId;
      }

      id = R.id.weather_alerts_spacer;
      // Example: if close and linear resolve but the spacer does not, the break exits here with id
      // set to R.id.weather_alerts_spacer, and weather_alerts_text is never looked up.
      View weatherAlertsSpacer = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsSpacer == null) {
        break missingId;
      }

      id = R.id.weather_alerts_text;
      AppCompatTextView weatherAlertsText = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root is a different type.
      return new WeatherAlertDialogBinding((ConstraintLayout) rootView, weatherAlertsClose,
          weatherAlertsLinear, weatherAlertsSpacer, weatherAlertsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

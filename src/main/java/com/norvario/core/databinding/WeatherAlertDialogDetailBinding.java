/*
 * Wraps the alert-detail dialog layout, R.layout.weather_alert_dialog_detail, so callers reach its
 * close icon, text views and container as typed final fields instead of looking each one up. Both
 * inflate overloads funnel into bind, which resolves each child by id and hands the results to the
 * private constructor, so a binding exists only once all nine looked-up views are present. The
 * root NestedScrollView is held twice, as the private root and as weatherAlertsScroll.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WeatherAlertDialogDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView weatherAlertsClose;

  @NonNull
  public final AppCompatTextView weatherAlertsDateIssued;

  @NonNull
  public final AppCompatTextView weatherAlertsDescription;

  @NonNull
  public final AppCompatTextView weatherAlertsExpires;

  @NonNull
  public final ConstraintLayout weatherAlertsLinear;

  @NonNull
  public final AppCompatTextView weatherAlertsOk;

  /**
   * Not looked up by id: bind assigns the root view itself here, so scrolling or resizing this
   * view affects the whole dialog.
   */
  @NonNull
  public final NestedScrollView weatherAlertsScroll;

  @NonNull
  public final AppCompatTextView weatherAlertsSeverity;

  @NonNull
  public final AppCompatTextView weatherAlertsShare;

  @NonNull
  public final AppCompatTextView weatherAlertsTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before they are stored.
   */
  private WeatherAlertDialogDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView weatherAlertsClose, @NonNull AppCompatTextView weatherAlertsDateIssued,
      @NonNull AppCompatTextView weatherAlertsDescription,
      @NonNull AppCompatTextView weatherAlertsExpires,
      @NonNull ConstraintLayout weatherAlertsLinear, @NonNull AppCompatTextView weatherAlertsOk,
      @NonNull NestedScrollView weatherAlertsScroll,
      @NonNull AppCompatTextView weatherAlertsSeverity,
      @NonNull AppCompatTextView weatherAlertsShare, @NonNull AppCompatTextView weatherAlertsTitle) {
    this.rootView = rootView;
    this.weatherAlertsClose = weatherAlertsClose;
    this.weatherAlertsDateIssued = weatherAlertsDateIssued;
    this.weatherAlertsDescription = weatherAlertsDescription;
    this.weatherAlertsExpires = weatherAlertsExpires;
    this.weatherAlertsLinear = weatherAlertsLinear;
    this.weatherAlertsOk = weatherAlertsOk;
    this.weatherAlertsScroll = weatherAlertsScroll;
    this.weatherAlertsSeverity = weatherAlertsSeverity;
    this.weatherAlertsShare = weatherAlertsShare;
    this.weatherAlertsTitle = weatherAlertsTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAlertDialogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAlertDialogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always done by hand below, so a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.weather_alert_dialog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing child fails here with
    // the same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static WeatherAlertDialogDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup records its id before searching, and a null result breaks out of this block past
    // the return, so the code after the block runs only on failure and reports the first missing
    // view. Lookups go in field-name order, so with both close and title absent the message names
    // weather_alerts_close.
    missingId: {
      id = R.id.weather_alerts_close;
      ImageView weatherAlertsClose = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsClose == null) {
        break missingId;
      }

      id = R.id.weather_alerts_date_issued;
      AppCompatTextView weatherAlertsDateIssued = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsDateIssued == null) {
        break missingId;
      }

      id = R.id.weather_alerts_description;
      AppCompatTextView weatherAlertsDescription = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsDescription == null) {
        break missingId;
      }

      id = R.id.weather_alerts_expires;
      AppCompatTextView weatherAlertsExpires = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsExpires == null) {
        break missingId;
      }

      id = R.id.weather_alerts_linear;
      ConstraintLayout weatherAlertsLinear = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsLinear == null) {
        break missingId;
      }

      id = R.id.weather_alerts_ok;
      AppCompatTextView weatherAlertsOk = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsOk == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so a root that is not a NestedScrollView
      // throws ClassCastException here, after the first six lookups have passed.
      NestedScrollView weatherAlertsScroll = (NestedScrollView) rootView;

      id = R.id.weather_alerts_severity;
      AppCompatTextView weatherAlertsSeverity = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsSeverity == null) {
        break missingId;
      }

      id = R.id.weather_alerts_share;
      AppCompatTextView weatherAlertsShare = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsShare == null) {
        break missingId;
      }

      id = R.id.weather_alerts_title;
      AppCompatTextView weatherAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsTitle == null) {
        break missingId;
      }

      return new WeatherAlertDialogDetailBinding((NestedScrollView) rootView, weatherAlertsClose,
          weatherAlertsDateIssued, weatherAlertsDescription, weatherAlertsExpires,
          weatherAlertsLinear, weatherAlertsOk, weatherAlertsScroll, weatherAlertsSeverity,
          weatherAlertsShare, weatherAlertsTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the weather_default layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from that layout and hands it to bind,
 * which finds each required child by ID and either returns a binding over all of them or throws,
 * naming the first child it could not find. The root itself is also the card container, so getRoot
 * and weatherCardDefault return the same object.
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

public final class WeatherDefaultBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout weatherCardDefault;

  @NonNull
  public final AppCompatTextView weatherCardFeelsLike;

  @NonNull
  public final ImageView weatherImage;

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

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private WeatherDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout weatherCardDefault,
      @NonNull AppCompatTextView weatherCardFeelsLike, @NonNull ImageView weatherImage,
      @NonNull AppCompatTextView weatherLastUpdated, @NonNull ImageView weatherSettings,
      @NonNull ImageView weatherSettingsCircle, @NonNull AppCompatTextView weatherStatus,
      @NonNull AppCompatTextView weatherTemp) {
    this.rootView = rootView;
    this.weatherCardDefault = weatherCardDefault;
    this.weatherCardFeelsLike = weatherCardFeelsLike;
    this.weatherImage = weatherImage;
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
  public static WeatherDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters, and
    // attaching is done separately below. Passing true for attachToParent requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.weather_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDefaultBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the missing view for
    // the error message.
    int id;
    missingId: {
      // The root is cast first, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before any ID is checked.
      ConstraintLayout weatherCardDefault = (ConstraintLayout) rootView;

      id = R.id.weather_card_feels_like;
      // The result is cast to the declared type, so a view of another class under this ID fails
      // with ClassCastException.
      AppCompatTextView weatherCardFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (weatherCardFeelsLike == null) {
        break missingId;
      }

      id = R.id.weather_image;
      ImageView weatherImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherImage == null) {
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

      return new WeatherDefaultBinding((ConstraintLayout) rootView, weatherCardDefault,
          weatherCardFeelsLike, weatherImage, weatherLastUpdated, weatherSettings,
          weatherSettingsCircle, weatherStatus, weatherTemp);
    }
    // Reached only through a break. For example, if weather_image is absent, id still holds
    // R.id.weather_image, and the message ends with its full resource name in
    // package:id/weather_image form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

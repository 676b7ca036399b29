/*
 * Gives typed access to the views of the dialog_weather_settings layout: three buttons and a
 * description text under a LinearLayout root. Both inflate overloads build the tree and pass its
 * root to bind. bind also accepts a tree inflated elsewhere. It resolves each child id in turn and
 * throws on the first one absent, so a returned binding has no null field.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DialogWeatherSettingsBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button widgetSettingsCancel;

  @NonNull
  public final Button widgetSettingsCounty;

  @NonNull
  public final TextView widgetSettingsDesc;

  @NonNull
  public final Button widgetSettingsLocal;

  private DialogWeatherSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button widgetSettingsCancel, @NonNull Button widgetSettingsCounty,
      @NonNull TextView widgetSettingsDesc, @NonNull Button widgetSettingsLocal) {
    this.rootView = rootView;
    this.widgetSettingsCancel = widgetSettingsCancel;
    this.widgetSettingsCounty = widgetSettingsCounty;
    this.widgetSettingsDesc = widgetSettingsDesc;
    this.widgetSettingsLocal = widgetSettingsLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeatherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeatherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that attaching happens only through addView below, while the
    // parent still lets the inflater build layout params for the root. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_weather_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeatherSettingsBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.widget_settings_cancel;
      Button widgetSettingsCancel = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsCancel == null) {
        break missingId;
      }

      id = R.id.widget_settings_county;
      Button widgetSettingsCounty = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsCounty == null) {
        break missingId;
      }

      id = R.id.widget_settings_desc;
      TextView widgetSettingsDesc = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsDesc == null) {
        break missingId;
      }

      id = R.id.widget_settings_local;
      Button widgetSettingsLocal = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsLocal == null) {
        break missingId;
      }

      // Reached only if all four lookups succeed; the cast throws ClassCastException when the root
      // is not a LinearLayout.
      return new DialogWeatherSettingsBinding((LinearLayout) rootView, widgetSettingsCancel,
          widgetSettingsCounty, widgetSettingsDesc, widgetSettingsLocal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

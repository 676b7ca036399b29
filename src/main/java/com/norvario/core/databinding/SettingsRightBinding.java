/*
 * Binds the settings_right layout to typed fields. It uses the same four ids, view types and root
 * type as SettingsLeftBinding, so code using either binding's fields works with both. Only the
 * inflated layout resource differs. Inflate passes the new tree to bind. Bind resolves the
 * children in order and throws a NullPointerException naming the first id it cannot find before it
 * ever builds an instance.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class SettingsRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final RelativeLayout settingsBg;

  @NonNull
  public final MaterialIconView settingsIcon;

  @NonNull
  public final AppCompatTextView settingsText;

  private SettingsRightBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout settings,
      @NonNull RelativeLayout settingsBg, @NonNull MaterialIconView settingsIcon,
      @NonNull AppCompatTextView settingsText) {
    this.rootView = rootView;
    this.settings = settings;
    this.settingsBg = settingsBg;
    this.settingsIcon = settingsIcon;
    this.settingsText = settingsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the RelativeLayout root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root. Attaching with a null parent would throw a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.settings_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRightBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Settings is checked first and settings_text last. A layout missing only settings_text
      // passes three lookups before the exception names settings_text.
      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settings_bg;
      RelativeLayout settingsBg = ViewBindings.findChildViewById(rootView, id);
      if (settingsBg == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      MaterialIconView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.settings_text;
      AppCompatTextView settingsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all lookups. Any other root type throws
      // ClassCastException here.
      return new SettingsRightBinding((RelativeLayout) rootView, settings, settingsBg, settingsIcon,
          settingsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

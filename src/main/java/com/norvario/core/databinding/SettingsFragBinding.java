/*
 * Binds the settings_frag layout, a NestedScrollView root holding an ImageButton and a
 * RecyclerView, to final typed fields. Callers either inflate through this class or pass an
 * existing view to bind. Bind resolves each child by id in order and casts the root. Bind throws a
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null view.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SettingsFragBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton appIconBtn;

  @NonNull
  public final RecyclerView settingsList;

  private SettingsFragBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton appIconBtn,
      @NonNull RecyclerView settingsList) {
    this.rootView = rootView;
    this.appIconBtn = appIconBtn;
    this.settingsList = settingsList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller gets an unattached NestedScrollView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the NestedScrollView comes back for binding. If attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.settings_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // App_icon_btn is checked before settings_list. If both are absent, the exception names
      // app_icon_btn.
      id = R.id.app_icon_btn;
      ImageButton appIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (appIconBtn == null) {
        break missingId;
      }

      id = R.id.settings_list;
      RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      // The NestedScrollView cast only runs once both children exist. Any other root type then
      // throws ClassCastException.
      return new SettingsFragBinding((NestedScrollView) rootView, appIconBtn, settingsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps submenu_root, a FrameLayout root holding a background image and a LinearLayout. inflate
 * builds the tree, and bind resolves the image and then the linear layout, stopping at the first
 * missing one. The root doubles as submenuBackground, so that field and getRoot return the same
 * object.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

/**
 * Viewbinding generated java file for submenu_root.xml.
 */
public final class SubmenuRootBinding implements ViewBinding {
  /**
   * The same object as submenuBackground.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Taken from the root itself in bind and never looked up by id.
   */
  @NonNull
  public final FrameLayout submenuBackground;

  @NonNull
  public final ImageView submenuBackgroundImage;

  @NonNull
  public final LinearLayout submenuLinear;

  private SubmenuRootBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout submenuBackground, @NonNull ImageView submenuBackgroundImage,
      @NonNull LinearLayout submenuLinear) {
    this.rootView = rootView;
    this.submenuBackground = submenuBackground;
    this.submenuBackgroundImage = submenuBackgroundImage;
    this.submenuLinear = submenuLinear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the inflated root instead of parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.submenu_root, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuRootBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // submenu_background is the root, so it is cast rather than searched for and cannot be the
      // missing view. A root of the wrong type throws ClassCastException here, before any lookup
      // runs.
      FrameLayout submenuBackground = (FrameLayout) rootView;

      id = R.id.submenu_background_image;
      ImageView submenuBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (submenuBackgroundImage == null) {
        break missingId;
      }

      id = R.id.submenu_linear;
      LinearLayout submenuLinear = ViewBindings.findChildViewById(rootView, id);
      if (submenuLinear == null) {
        break missingId;
      }

      return new SubmenuRootBinding((FrameLayout) rootView, submenuBackground,
          submenuBackgroundImage, submenuLinear);
    }
    // Example: if the background image is present but submenu_linear is absent, id holds
    // submenu_linear and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into submenu_feature_view: a FrameLayout root containing a card
 * background, an image and a text. inflate creates the tree, and bind resolves the three children
 * in the order background, image, text, building the holder only if all three are present. Each
 * reference is final and set once in the private constructor, so instances come only from bind.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

/**
 * Viewbinding generated java file for submenu_feature_view.xml.
 */
public final class SubmenuFeatureViewBinding implements ViewBinding {
  /**
   * Returned from getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView submenuFeatureBackground;

  @NonNull
  public final ImageView submenuFeatureImage;

  @NonNull
  public final TextView submenuFeatureText;

  private SubmenuFeatureViewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView submenuFeatureBackground, @NonNull ImageView submenuFeatureImage,
      @NonNull TextView submenuFeatureText) {
    this.rootView = rootView;
    this.submenuFeatureBackground = submenuFeatureBackground;
    this.submenuFeatureImage = submenuFeatureImage;
    this.submenuFeatureText = submenuFeatureText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuFeatureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuFeatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the inflated view rather than parent. Passing parent still
    // gives the view matching layout params.
    View root = inflater.inflate(R.layout.submenu_feature_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuFeatureViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at a break it names the child that was just
      // searched for.
      id = R.id.submenu_feature_background;
      CardView submenuFeatureBackground = ViewBindings.findChildViewById(rootView, id);
      if (submenuFeatureBackground == null) {
        break missingId;
      }

      id = R.id.submenu_feature_image;
      ImageView submenuFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (submenuFeatureImage == null) {
        break missingId;
      }

      id = R.id.submenu_feature_text;
      TextView submenuFeatureText = ViewBindings.findChildViewById(rootView, id);
      if (submenuFeatureText == null) {
        break missingId;
      }

      // All three children were found by this point; the root still has to be a FrameLayout for
      // the cast to succeed.
      return new SubmenuFeatureViewBinding((FrameLayout) rootView, submenuFeatureBackground,
          submenuFeatureImage, submenuFeatureText);
    }
    // Example: with the background present but the image absent, the break leaves id at
    // submenu_feature_image. That name is reported, and submenu_feature_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

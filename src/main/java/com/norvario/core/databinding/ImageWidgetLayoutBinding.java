/*
 * Wraps an inflated image_widget_layout, whose root is a ConstraintLayout, with its background
 * image view and its viewAllPostsTV text view. inflate creates the layout and hands the root to
 * bind, which resolves the two children by ID and throws if either is missing.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ImageWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIV;

  /**
   * Always the same object as the root returned by getRoot, since bind assigns it from the root
   * view rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView viewAllPostsTV;

  private ImageWidgetLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIV,
      @NonNull ConstraintLayout layout2, @NonNull TextView viewAllPostsTV) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.layout_2 = layout2;
    this.viewAllPostsTV = viewAllPostsTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgIV;
      ImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so a view carrying the root's own ID
      // must be taken from the root directly. This cast needs no null check and can only fail with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.viewAllPostsTV;
      TextView viewAllPostsTV = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPostsTV == null) {
        break missingId;
      }

      return new ImageWidgetLayoutBinding((ConstraintLayout) rootView, bgIV, layout2,
          viewAllPostsTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

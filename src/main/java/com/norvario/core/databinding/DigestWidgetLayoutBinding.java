/*
 * Gives typed access to the six child views of the digest_widget_layout layout: a ConstraintLayout
 * root holding an image, a frame layout and four text views. Either inflate overload ends in bind,
 * which also works on a tree inflated elsewhere. bind finds each id in turn and throws on the
 * first one absent, naming it in the message.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DigestWidgetLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIV;

  @NonNull
  public final FrameLayout bgIVGradientFL;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final TextView notificationTV;

  @NonNull
  public final TextView timeslotTV;

  @NonNull
  public final TextView viewAllPostsTV;

  private DigestWidgetLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIV,
      @NonNull FrameLayout bgIVGradientFL, @NonNull TextView descriptionTV,
      @NonNull TextView notificationTV, @NonNull TextView timeslotTV,
      @NonNull TextView viewAllPostsTV) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.bgIVGradientFL = bgIVGradientFL;
    this.descriptionTV = descriptionTV;
    this.notificationTV = notificationTV;
    this.timeslotTV = timeslotTV;
    this.viewAllPostsTV = viewAllPostsTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigestWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigestWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the root joins parent only through addView when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.digest_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigestWidgetLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id of the view that was
    // missing.
    int id;
    missingId: {
      // The ids here are camelCase and equal the field names, unlike the snake_case ids used by
      // the other layouts.
      id = R.id.bgIV;
      ImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.bgIVGradientFL;
      FrameLayout bgIVGradientFL = ViewBindings.findChildViewById(rootView, id);
      if (bgIVGradientFL == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.notificationTV;
      TextView notificationTV = ViewBindings.findChildViewById(rootView, id);
      if (notificationTV == null) {
        break missingId;
      }

      id = R.id.timeslotTV;
      TextView timeslotTV = ViewBindings.findChildViewById(rootView, id);
      if (timeslotTV == null) {
        break missingId;
      }

      id = R.id.viewAllPostsTV;
      TextView viewAllPostsTV = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPostsTV == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DigestWidgetLayoutBinding((ConstraintLayout) rootView, bgIV, bgIVGradientFL,
          descriptionTV, notificationTV, timeslotTV, viewAllPostsTV);
    }
    // getResourceName maps the int id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

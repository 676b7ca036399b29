/*
 * Binds the blog slider layout to typed fields: a RelativeLayout root holding an image, a title
 * TextView, two MaterialIconView icons and a LinearLayout. inflate builds the view hierarchy and
 * passes it to bind. bind resolves the five children in a fixed order and stops at the first one
 * that is absent. No field here refers to the root, so the root can only be reached through
 * getRoot.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class BlogSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blogSliderImage;

  @NonNull
  public final LinearLayout extra;

  @NonNull
  public final MaterialIconView sliderLeft;

  @NonNull
  public final MaterialIconView sliderRight;

  @NonNull
  public final TextView sliderTitle;

  private BlogSliderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView blogSliderImage,
      @NonNull LinearLayout extra, @NonNull MaterialIconView sliderLeft,
      @NonNull MaterialIconView sliderRight, @NonNull TextView sliderTitle) {
    this.rootView = rootView;
    this.blogSliderImage = blogSliderImage;
    this.extra = extra;
    this.sliderLeft = sliderLeft;
    this.sliderRight = sliderRight;
    this.sliderTitle = sliderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached. The
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create matching layout params without attaching.
    // The addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.blog_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogSliderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // Children are checked in the order image, extra, left, right, title. When several are
    // missing, only the first in that order is reported.
    missingId: {
      id = R.id.blog_slider_image;
      ImageView blogSliderImage = ViewBindings.findChildViewById(rootView, id);
      if (blogSliderImage == null) {
        break missingId;
      }

      id = R.id.extra;
      LinearLayout extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.slider_left;
      MaterialIconView sliderLeft = ViewBindings.findChildViewById(rootView, id);
      if (sliderLeft == null) {
        break missingId;
      }

      id = R.id.slider_right;
      MaterialIconView sliderRight = ViewBindings.findChildViewById(rootView, id);
      if (sliderRight == null) {
        break missingId;
      }

      id = R.id.slider_title;
      TextView sliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTitle == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. If all children exist but the root
      // has the wrong type, the failure is a ClassCastException, not the missing-view error.
      return new BlogSliderBinding((RelativeLayout) rootView, blogSliderImage, extra, sliderLeft,
          sliderRight, sliderTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

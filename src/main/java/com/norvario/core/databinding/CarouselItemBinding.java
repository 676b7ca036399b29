/*
 * Wraps the carousel_item layout, a LinearLayout root holding one ImageView. inflate delegates to
 * bind, which looks up the image by ID and throws a NullPointerException naming the ID if it is
 * absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class CarouselItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carouselItem;

  private CarouselItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView carouselItem) {
    this.rootView = rootView;
    this.carouselItem = carouselItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselItemBinding bind(@NonNull View rootView) {
    // With a single required child, the check and the throw sit inline instead of in a labeled
    // block.
    int id = R.id.carousel_item;
    ImageView carouselItem = ViewBindings.findChildViewById(rootView, id);
    if (carouselItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The ImageView is found before this cast, so a root that is not a LinearLayout fails only
    // after the lookup succeeds.
    return new CarouselItemBinding((LinearLayout) rootView, carouselItem);
  }
}

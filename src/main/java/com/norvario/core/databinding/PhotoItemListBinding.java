/*
 * Binds the photo_item_list layout to typed fields; its LinearLayout root serves both as getRoot
 * and as the galleryLinear field. The inflate overloads parse the layout and pass it to bind. bind
 * finds gallery_image and gallery_title among the root's descendants and throws a
 * NullPointerException naming the first one missing.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.components.ContactIconView;

public final class PhotoItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom view found by id; a view with that id but another type fails the assignment in bind
   * with a ClassCastException.
   */
  @NonNull
  public final ContactIconView galleryImage;

  @NonNull
  public final LinearLayout galleryLinear;

  @NonNull
  public final AppCompatTextView galleryTitle;

  private PhotoItemListBinding(@NonNull LinearLayout rootView,
      @NonNull ContactIconView galleryImage, @NonNull LinearLayout galleryLinear,
      @NonNull AppCompatTextView galleryTitle) {
    this.rootView = rootView;
    this.galleryImage = galleryImage;
    this.galleryLinear = galleryLinear;
    this.galleryTitle = galleryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root itself is returned. Attaching, if asked for,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gallery_image;
      ContactIconView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup, so it cannot trigger the missing-view
      // exception; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout galleryLinear = (LinearLayout) rootView;

      id = R.id.gallery_title;
      AppCompatTextView galleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryTitle == null) {
        break missingId;
      }

      return new PhotoItemListBinding((LinearLayout) rootView, galleryImage, galleryLinear,
          galleryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated image_picker layout, whose root is a LinearLayout, together with its camera
 * and gallery buttons. Both inflate overloads inflate the layout and pass the new root to bind.
 * bind finds each button by ID below the root and builds the holder only if both exist. Code that
 * already holds the inflated view can call bind directly.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button imagePickerCamera;

  @NonNull
  public final Button imagePickerGallery;

  private ImagePickerBinding(@NonNull LinearLayout rootView, @NonNull Button imagePickerCamera,
      @NonNull Button imagePickerGallery) {
    this.rootView = rootView;
    this.imagePickerCamera = imagePickerCamera;
    this.imagePickerGallery = imagePickerGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached until the
    // caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching afterwards keeps the return value the
    // layout's own root rather than the parent, and that root is the view bind expects. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names the first missing button; the
    // camera is checked before the gallery.
    int id;
    missingId: {
      id = R.id.image_picker_camera;
      Button imagePickerCamera = ViewBindings.findChildViewById(rootView, id);
      if (imagePickerCamera == null) {
        break missingId;
      }

      id = R.id.image_picker_gallery;
      Button imagePickerGallery = ViewBindings.findChildViewById(rootView, id);
      if (imagePickerGallery == null) {
        break missingId;
      }

      return new ImagePickerBinding((LinearLayout) rootView, imagePickerCamera, imagePickerGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

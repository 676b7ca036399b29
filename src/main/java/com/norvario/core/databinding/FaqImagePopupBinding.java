/*
 * Binds the faq_image_popup layout, a ConstraintLayout holding a PhotoView and a floating close
 * button, into a typed holder. inflate creates the tree and passes its root to bind, which looks
 * up the close button and then the image. It builds the instance only if both exist; otherwise it
 * throws NullPointerException naming the first missing ID.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvario.core.R;

public final class FaqImagePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton blogImageClose;

  /**
   * Typed as the photoview library's PhotoView, so callers get its zoom and pan handling directly.
   */
  @NonNull
  public final PhotoView blogImageWebview;

  private FaqImagePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton blogImageClose, @NonNull PhotoView blogImageWebview) {
    this.rootView = rootView;
    this.blogImageClose = blogImageClose;
    this.blogImageWebview = blogImageWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqImagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqImagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent makes the inflater return the layout root itself,
    // with parent-derived layout parameters. Passing true would return parent instead, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.faq_image_popup, parent, false);
    // attachToParent true requires a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqImagePopupBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.blog_image_close;
      // findChildViewById searches only below rootView, so neither ID may be on the root itself.
      FloatingActionButton blogImageClose = ViewBindings.findChildViewById(rootView, id);
      if (blogImageClose == null) {
        break missingId;
      }

      id = R.id.blog_image_webview;
      PhotoView blogImageWebview = ViewBindings.findChildViewById(rootView, id);
      if (blogImageWebview == null) {
        break missingId;
      }

      // ClassCastException here if the root passed to bind is not a ConstraintLayout.
      return new FaqImagePopupBinding((ConstraintLayout) rootView, blogImageClose, blogImageWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

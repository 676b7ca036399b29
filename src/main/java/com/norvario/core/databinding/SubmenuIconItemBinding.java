/*
 * Holds typed references into submenu_icon_item, a ConstraintLayout root with an image and a text.
 * inflate builds the tree, and bind resolves the two children, image before text, throwing for the
 * first one absent. The root serves twice, as rootView and as submenuIconConstraint.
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

/**
 * Viewbinding generated java file for submenu_icon_item.xml.
 */
public final class SubmenuIconItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as submenuIconConstraint.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root view itself, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout submenuIconConstraint;

  @NonNull
  public final ImageView submenuIconImage;

  @NonNull
  public final TextView submenuIconText;

  private SubmenuIconItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout submenuIconConstraint, @NonNull ImageView submenuIconImage,
      @NonNull TextView submenuIconText) {
    this.rootView = rootView;
    this.submenuIconConstraint = submenuIconConstraint;
    this.submenuIconImage = submenuIconImage;
    this.submenuIconText = submenuIconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the result as the inflated root rather than parent, which only supplies
    // layout params.
    View root = inflater.inflate(R.layout.submenu_icon_item, parent, false);
    if (attachToParent) {
      // Fails if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuIconItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // submenu_icon_constraint is the root, so it is cast rather than searched for and cannot go
      // missing. A non-ConstraintLayout root throws ClassCastException before any lookup. id gets
      // its first value at the next step, and every break comes after an assignment.
      ConstraintLayout submenuIconConstraint = (ConstraintLayout) rootView;

      id = R.id.submenu_icon_image;
      ImageView submenuIconImage = ViewBindings.findChildViewById(rootView, id);
      if (submenuIconImage == null) {
        break missingId;
      }

      id = R.id.submenu_icon_text;
      TextView submenuIconText = ViewBindings.findChildViewById(rootView, id);
      if (submenuIconText == null) {
        break missingId;
      }

      // Both children were found; the root appears twice because it fills both the rootView and
      // submenuIconConstraint parameters.
      return new SubmenuIconItemBinding((ConstraintLayout) rootView, submenuIconConstraint,
          submenuIconImage, submenuIconText);
    }
    // If the image is found but the text is not, id holds submenu_icon_text and that resource name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps submenu_image_view, a FrameLayout root holding one CardView. inflate builds the tree and
 * passes its root to bind. bind finds the card by id and returns the holder, or throws a
 * NullPointerException naming the missing id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

/**
 * Viewbinding generated java file for submenu_image_view.xml.
 */
public final class SubmenuImageViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView submenuImageCard;

  private SubmenuImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView submenuImageCard) {
    this.rootView = rootView;
    this.submenuImageCard = submenuImageCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the call return the inflated view rather than parent, while parent still
    // lends layout params.
    View root = inflater.inflate(R.layout.submenu_image_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuImageViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.submenu_image_card;
      CardView submenuImageCard = ViewBindings.findChildViewById(rootView, id);
      if (submenuImageCard == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new SubmenuImageViewBinding((FrameLayout) rootView, submenuImageCard);
    }
    // The message ends in the full resource name, of the form package:id/submenu_image_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tag_along_location_not_enabled view tree: the root ConstraintLayout, plus a Button and
 * a TextView found by id among its children. bind resolves btnDismiss before tvInputLabel and
 * throws a NullPointerException naming the first one absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class TagAlongLocationNotEnabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field named after its own type; it is set to the root view itself, so it and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayout;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final TextView tvInputLabel;

  private TagAlongLocationNotEnabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull Button btnDismiss,
      @NonNull TextView tvInputLabel) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.btnDismiss = btnDismiss;
    this.tvInputLabel = tvInputLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagAlongLocationNotEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagAlongLocationNotEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so the layout root is returned; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.tag_along_location_not_enabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagAlongLocationNotEnabledBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before missing children are checked.
      ConstraintLayout ConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.tvInputLabel;
      TextView tvInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLabel == null) {
        break missingId;
      }

      return new TagAlongLocationNotEnabledBinding((ConstraintLayout) rootView, ConstraintLayout,
          btnDismiss, tvInputLabel);
    }
    // id is whichever lookup failed, e.g. R.id.tvInputLabel when btnDismiss was found but the
    // label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tag_along_view_dialog view tree: a root ConstraintLayout, two Buttons, an EditText and
 * two TextViews. The root is exposed twice, through getRoot and the ConstraintLayout field, while
 * the five children are found by id in bind, which throws a NullPointerException on the first one
 * it cannot find.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class TagAlongViewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, assigned by a cast in bind rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etInputID;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvInputLabel;

  private TagAlongViewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull EditText etInputID, @NonNull TextView tvDisclaimer,
      @NonNull TextView tvInputLabel) {
    this.rootView = rootView;
    // The this. prefix is what separates the field from the parameter of the same name; without it
    // the parameter would be assigned to itself.
    this.ConstraintLayout = ConstraintLayout;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etInputID = etInputID;
    this.tvDisclaimer = tvDisclaimer;
    this.tvInputLabel = tvInputLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagAlongViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagAlongViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned because attachment is off; with attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.tag_along_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagAlongViewDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type raises ClassCastException
      // even if every child exists, and the missing-view message is never reached.
      ConstraintLayout ConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // etInputID is checked third; if both buttons are found but it is absent, the block exits
      // with id set to R.id.etInputID.
      id = R.id.etInputID;
      EditText etInputID = ViewBindings.findChildViewById(rootView, id);
      if (etInputID == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvInputLabel;
      TextView tvInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLabel == null) {
        break missingId;
      }

      return new TagAlongViewDialogBinding((ConstraintLayout) rootView, ConstraintLayout, btnCancel,
          btnSubmit, etInputID, tvDisclaimer, tvInputLabel);
    }
    // id holds the last value assigned before the break, which is always the id of the view that
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

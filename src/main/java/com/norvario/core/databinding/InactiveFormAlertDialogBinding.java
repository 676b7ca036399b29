/*
 * Wraps an inflated inactive_form_alert_dialog layout with its root LinearLayout, a
 * ConstraintLayout container, a close button and a title text view. inflate creates the layout and
 * passes the root to bind. bind looks up the three children in that order, reuses the root as
 * inactiveFormPopup, and throws naming the first child it cannot find.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class InactiveFormAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLinearLayout;

  @NonNull
  public final Button dialogClose;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Refers to the same LinearLayout as rootView; bind takes it from the root rather than searching
   * for it.
   */
  @NonNull
  public final LinearLayout inactiveFormPopup;

  private InactiveFormAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonLinearLayout, @NonNull Button dialogClose,
      @NonNull TextView dialogTitle, @NonNull LinearLayout inactiveFormPopup) {
    this.rootView = rootView;
    this.buttonLinearLayout = buttonLinearLayout;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.inactiveFormPopup = inactiveFormPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InactiveFormAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InactiveFormAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the return value is the layout root that bind needs;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.inactive_form_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InactiveFormAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_linear_layout;
      // The found view is cast to ConstraintLayout on assignment, so a view of another type under
      // this ID fails with ClassCastException here rather than reaching the null check.
      ConstraintLayout buttonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinearLayout == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      Button dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // No lookup here: findChildViewById does not examine the root itself, so the root is reused
      // directly for this field.
      LinearLayout inactiveFormPopup = (LinearLayout) rootView;

      return new InactiveFormAlertDialogBinding((LinearLayout) rootView, buttonLinearLayout,
          dialogClose, dialogTitle, inactiveFormPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the form_submission_id_popup layout, a LinearLayout with a title, a description, and close
 * and share buttons, into a typed holder. inflate builds the tree and hands its root to bind,
 * which looks up the four children by ID in the order close, description, share, title. The first
 * one not found stops the lookups and raises NullPointerException with its resource name. Only
 * when all four are present does the private constructor run, so the public fields are never null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class FormSubmissionIdPopupBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private while the child views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button formSubmissionClose;

  @NonNull
  public final TextView formSubmissionDescription;

  @NonNull
  public final Button formSubmissionShare;

  @NonNull
  public final TextView formSubmissionTitle;

  private FormSubmissionIdPopupBinding(@NonNull LinearLayout rootView,
      @NonNull Button formSubmissionClose, @NonNull TextView formSubmissionDescription,
      @NonNull Button formSubmissionShare, @NonNull TextView formSubmissionTitle) {
    this.rootView = rootView;
    this.formSubmissionClose = formSubmissionClose;
    this.formSubmissionDescription = formSubmissionDescription;
    this.formSubmissionShare = formSubmissionShare;
    this.formSubmissionTitle = formSubmissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSubmissionIdPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root has no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSubmissionIdPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the popup's own LinearLayout. true would return parent, which
    // bind would then cast to LinearLayout.
    View root = inflater.inflate(R.layout.form_submission_id_popup, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSubmissionIdPopupBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.form_submission_close;
      // Searches the descendants of rootView; rootView itself is never matched.
      Button formSubmissionClose = ViewBindings.findChildViewById(rootView, id);
      if (formSubmissionClose == null) {
        break missingId;
      }

      id = R.id.form_submission_description;
      TextView formSubmissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (formSubmissionDescription == null) {
        break missingId;
      }

      id = R.id.form_submission_share;
      Button formSubmissionShare = ViewBindings.findChildViewById(rootView, id);
      if (formSubmissionShare == null) {
        break missingId;
      }

      id = R.id.form_submission_title;
      TextView formSubmissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (formSubmissionTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new FormSubmissionIdPopupBinding((LinearLayout) rootView, formSubmissionClose,
          formSubmissionDescription, formSubmissionShare, formSubmissionTitle);
    }
    // For example, if both buttons are missing, the message names form_submission_close, since it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

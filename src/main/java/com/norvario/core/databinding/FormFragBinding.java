/*
 * Binds the form_frag layout into a typed holder: a RelativeLayout holding a scrolling form, a
 * sections container, a submit button, a submit-loading ConstraintLayout with its spinner, and an
 * inactive message. inflate creates the tree and passes the root to bind. bind finds the six
 * children by ID in a fixed order and stops at the first absent one with a NullPointerException
 * naming it. The private constructor therefore only ever receives non-null views. getRoot returns
 * the RelativeLayout root.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class FormFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout formSections;

  @NonNull
  public final Button formSubmit;

  @NonNull
  public final ConstraintLayout formSubmitLoading;

  @NonNull
  public final ProgressBar formSubmitSpinner;

  @NonNull
  public final TextView inactiveMessage;

  @NonNull
  public final ScrollView scrollViewForm;

  private FormFragBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout formSections,
      @NonNull Button formSubmit, @NonNull ConstraintLayout formSubmitLoading,
      @NonNull ProgressBar formSubmitSpinner, @NonNull TextView inactiveMessage,
      @NonNull ScrollView scrollViewForm) {
    this.rootView = rootView;
    this.formSections = formSections;
    this.formSubmit = formSubmit;
    this.formSubmitLoading = formSubmitLoading;
    this.formSubmitSpinner = formSubmitSpinner;
    this.inactiveMessage = inactiveMessage;
    this.scrollViewForm = scrollViewForm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. With true the inflater would return
    // parent, and bind would search and cast that instead.
    View root = inflater.inflate(R.layout.form_frag, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFragBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.form_sections;
      // findChildViewById searches only below rootView, so each of these IDs must be on a
      // descendant, not on the root.
      LinearLayout formSections = ViewBindings.findChildViewById(rootView, id);
      if (formSections == null) {
        break missingId;
      }

      id = R.id.form_submit;
      Button formSubmit = ViewBindings.findChildViewById(rootView, id);
      if (formSubmit == null) {
        break missingId;
      }

      id = R.id.form_submit_loading;
      ConstraintLayout formSubmitLoading = ViewBindings.findChildViewById(rootView, id);
      if (formSubmitLoading == null) {
        break missingId;
      }

      id = R.id.form_submit_spinner;
      ProgressBar formSubmitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (formSubmitSpinner == null) {
        break missingId;
      }

      id = R.id.inactive_message;
      TextView inactiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (inactiveMessage == null) {
        break missingId;
      }

      // Last of six lookups. The order from form_sections to scroll_view_form decides which ID the
      // error names when several are missing.
      id = R.id.scroll_view_form;
      ScrollView scrollViewForm = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewForm == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if bind was given a root of
      // another type.
      return new FormFragBinding((RelativeLayout) rootView, formSections, formSubmit,
          formSubmitLoading, formSubmitSpinner, inactiveMessage, scrollViewForm);
    }
    // getResourceName gives the ID's full resource name; for example, the name ends in
    // id/form_submit when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the check_spinner_item layout: a ConstraintLayout root with a CheckBox and a text view.
 * inflate creates the tree, adds it to the parent only when asked, and hands it to bind. bind
 * resolves both children and then builds the binding; no instance is created if either is missing.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class CheckSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox spinnerCheckbox;

  @NonNull
  public final AppCompatTextView spinnerText;

  private CheckSpinnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox spinnerCheckbox, @NonNull AppCompatTextView spinnerText) {
    this.rootView = rootView;
    this.spinnerCheckbox = spinnerCheckbox;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.check_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckSpinnerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // For example, if spinner_checkbox is missing, the block is left at once and spinner_text is
    // never searched, so the message names only spinner_checkbox.
    missingId: {
      id = R.id.spinner_checkbox;
      CheckBox spinnerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCheckbox == null) {
        break missingId;
      }

      id = R.id.spinner_text;
      AppCompatTextView spinnerText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException at this
      // cast.
      return new CheckSpinnerItemBinding((ConstraintLayout) rootView, spinnerCheckbox, spinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

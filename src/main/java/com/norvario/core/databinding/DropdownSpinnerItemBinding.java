/*
 * Gives typed access to the single text view of the dropdown_spinner_item layout, whose root is a
 * ConstraintLayout. Either inflate overload ends in bind, which throws if the
 * dropdown_spinner_text child is absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DropdownSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dropdownSpinnerText;

  private DropdownSpinnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dropdownSpinnerText) {
    this.rootView = rootView;
    this.dropdownSpinnerText = dropdownSpinnerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; with attachToParent true, the root is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dropdown_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownSpinnerItemBinding bind(@NonNull View rootView) {
    // Holds the id of the one lookup so the error after a break can name it.
    int id;
    missingId: {
      id = R.id.dropdown_spinner_text;
      AppCompatTextView dropdownSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DropdownSpinnerItemBinding((ConstraintLayout) rootView, dropdownSpinnerText);
    }
    // Turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the section_item_textfield layout to typed, final references for its RelativeLayout root,
 * a text view and an EditText. Inflate builds the view tree and hands it to bind. Bind can also be
 * called on a view inflated elsewhere. Bind looks up each child by id and throws a
 * NullPointerException if one is absent, so any binding it returns holds only non-null views. The
 * constructor is private, so bind is the only way an instance is made.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SectionItemTextfieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView sectionText;

  @NonNull
  public final EditText sectionTextField;

  private SectionItemTextfieldBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView sectionText, @NonNull EditText sectionTextField) {
    this.rootView = rootView;
    this.sectionText = sectionText;
    this.sectionTextField = sectionTextField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemTextfieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemTextfieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own root for bind. A non-null
    // parent still supplies layout params. Attaching, when asked, is done by the next step.
    View root = inflater.inflate(R.layout.section_item_textfield, parent, false);
    // Parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemTextfieldBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.section_text;
      AppCompatTextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.section_text_field;
      EditText sectionTextField = ViewBindings.findChildViewById(rootView, id);
      if (sectionTextField == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view that is not a RelativeLayout,
      // even when both children were found.
      return new SectionItemTextfieldBinding((RelativeLayout) rootView, sectionText,
          sectionTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

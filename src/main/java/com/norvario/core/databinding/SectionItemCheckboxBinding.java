/*
 * Binds a layout with a RelativeLayout root that holds a checkbox and a text view. Callers get a
 * binding either by inflating a fresh tree or by binding an existing one. In both cases bind looks
 * up the checkbox first, then the text, before wrapping them.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SectionItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CheckBox, so a view of another class under section_checkbox makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final CheckBox sectionCheckbox;

  @NonNull
  public final AppCompatTextView sectionText;

  private SectionItemCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox sectionCheckbox, @NonNull AppCompatTextView sectionText) {
    this.rootView = rootView;
    this.sectionCheckbox = sectionCheckbox;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_item_checkbox, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the root stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemCheckboxBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If the checkbox is missing, the text is never searched and the message names
    // section_checkbox.
    missingId: {
      id = R.id.section_checkbox;
      CheckBox sectionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sectionCheckbox == null) {
        break missingId;
      }

      id = R.id.section_text;
      AppCompatTextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      // The cast requires the root of section_item_checkbox to be a RelativeLayout; any other type
      // throws ClassCastException.
      return new SectionItemCheckboxBinding((RelativeLayout) rootView, sectionCheckbox,
          sectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

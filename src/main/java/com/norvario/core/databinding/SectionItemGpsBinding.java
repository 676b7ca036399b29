/*
 * Binds a layout whose RelativeLayout root holds a button, a text view and an editable text field.
 * inflate builds the tree and bind resolves the three children in order. Code using the binding
 * can then reach the field's text and the button through typed fields.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SectionItemGpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the button view only; this binding attaches no click handling.
   */
  @NonNull
  public final Button sectionGps;

  @NonNull
  public final AppCompatTextView sectionText;

  @NonNull
  public final EditText sectionTextField;

  private SectionItemGpsBinding(@NonNull RelativeLayout rootView, @NonNull Button sectionGps,
      @NonNull AppCompatTextView sectionText, @NonNull EditText sectionTextField) {
    this.rootView = rootView;
    this.sectionGps = sectionGps;
    this.sectionText = sectionText;
    this.sectionTextField = sectionTextField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root exists before it is added. addView below then puts it
    // in the parent as the last child.
    View root = inflater.inflate(R.layout.section_item_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemGpsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The order is button, text, field. If only the text field is missing, the message names
    // section_text_field after two successful lookups.
    missingId: {
      id = R.id.section_gps;
      Button sectionGps = ViewBindings.findChildViewById(rootView, id);
      if (sectionGps == null) {
        break missingId;
      }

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

      // Swapping sectionText and sectionTextField in this call would not compile, because EditText
      // and AppCompatTextView are separate types.
      return new SectionItemGpsBinding((RelativeLayout) rootView, sectionGps, sectionText,
          sectionTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

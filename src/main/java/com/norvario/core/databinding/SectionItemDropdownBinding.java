/*
 * Binds a layout with a RelativeLayout root containing a spinner and a text view. The inflate
 * overloads pass a new tree to bind, which finds the spinner and the text by id and casts the
 * root. It then returns a binding whose fields all hold the views it found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SectionItemDropdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view reference is held; this binding sets neither the spinner's items nor a selection
   * listener.
   */
  @NonNull
  public final AppCompatSpinner sectionSpinner;

  @NonNull
  public final AppCompatTextView sectionText;

  private SectionItemDropdownBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSpinner sectionSpinner, @NonNull AppCompatTextView sectionText) {
    this.rootView = rootView;
    this.sectionSpinner = sectionSpinner;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout id fixes which resource the binding expects, and bind relies on that resource's
    // root type and child ids matching the ones it looks up.
    View root = inflater.inflate(R.layout.section_item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemDropdownBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.section_spinner;
      AppCompatSpinner sectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sectionSpinner == null) {
        break missingId;
      }

      // section_text is the same id name used by other item bindings. The lookup only searches
      // below this root, though, so each tree finds its own text.
      id = R.id.section_text;
      AppCompatTextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      return new SectionItemDropdownBinding((RelativeLayout) rootView, sectionSpinner, sectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the section_item_textview layout, a RelativeLayout root holding two AppCompatTextView
 * children, to final typed fields. Inflate creates the tree and passes it on to bind. Bind also
 * accepts a view inflated elsewhere, as long as it is a RelativeLayout that contains both ids. A
 * missing child makes bind throw a NullPointerException carrying that id's resource name, so a
 * returned instance always has both text views set.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SectionItemTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView sectionText;

  @NonNull
  public final AppCompatTextView sectionTextView;

  private SectionItemTextviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView sectionText, @NonNull AppCompatTextView sectionTextView) {
    this.rootView = rootView;
    this.sectionText = sectionText;
    this.sectionTextView = sectionTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot is fixed to false so that inflate returns the inflated root rather than the
    // parent. With attachToParent true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.section_item_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemTextviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Section_text is checked before section_text_view. If both are absent, the exception names
      // section_text.
      id = R.id.section_text;
      AppCompatTextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.section_text_view;
      AppCompatTextView sectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionTextView == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException for a root of any other type.
      return new SectionItemTextviewBinding((RelativeLayout) rootView, sectionText,
          sectionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose LinearLayout root holds a radio group and a text view. A new tree from
 * inflate, or any existing tree of this layout, goes through bind. bind finds the group and the
 * text and wraps them together with the root.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SectionItemRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the group is bound; its individual buttons get no fields here.
   */
  @NonNull
  public final RadioGroup sectionRadioGroup;

  @NonNull
  public final AppCompatTextView sectionText;

  private SectionItemRadioBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup sectionRadioGroup, @NonNull AppCompatTextView sectionText) {
    this.rootView = rootView;
    this.sectionRadioGroup = sectionRadioGroup;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the RelativeLayout roots of the other item layouts in this package, this root is a
    // LinearLayout, and the cast in bind depends on that.
    View root = inflater.inflate(R.layout.section_item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemRadioBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If both children are missing, the message names section_radio_group, because that lookup
    // comes first and breaks out before section_text is tried.
    missingId: {
      id = R.id.section_radio_group;
      RadioGroup sectionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sectionRadioGroup == null) {
        break missingId;
      }

      id = R.id.section_text;
      AppCompatTextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      // Reaching this line means both lookups returned views, so every final field gets a non-null
      // value.
      return new SectionItemRadioBinding((LinearLayout) rootView, sectionRadioGroup, sectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

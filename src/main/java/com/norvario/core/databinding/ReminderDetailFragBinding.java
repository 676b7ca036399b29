/*
 * Wraps an inflated reminder_detail_frag layout, whose root must be a ScrollView, and holds five
 * of its descendant views in final fields so callers do not repeat id lookups. Both inflate
 * overloads build the view tree and hand it to bind, which resolves each id in a fixed order and
 * stops at the first one that is absent. bind can also be called directly on a tree inflated
 * elsewhere. All fields are set once in the private constructor and never reassigned.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ReminderDetailFragBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ScrollView so callers
   * need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout formFill;

  @NonNull
  public final CardView formItemContainer;

  @NonNull
  public final Button formSave;

  @NonNull
  public final TextView reminderFillText;

  private ReminderDetailFragBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout formContainer, @NonNull LinearLayout formFill,
      @NonNull CardView formItemContainer, @NonNull Button formSave,
      @NonNull TextView reminderFillText) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.formFill = formFill;
    this.formItemContainer = formItemContainer;
    this.formSave = formSave;
    this.reminderFillText = reminderFillText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderDetailFragBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent from which to build layout params, so the
    // root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderDetailFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The view is then added by hand, so the result wraps the
    // inflated root rather than the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.reminder_detail_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderDetailFragBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id holding the id of the
    // view that was not found.
    missingId: {
      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.form_fill;
      LinearLayout formFill = ViewBindings.findChildViewById(rootView, id);
      if (formFill == null) {
        break missingId;
      }

      id = R.id.form_item_container;
      CardView formItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (formItemContainer == null) {
        break missingId;
      }

      id = R.id.form_save;
      Button formSave = ViewBindings.findChildViewById(rootView, id);
      if (formSave == null) {
        break missingId;
      }

      id = R.id.reminder_fill_text;
      TextView reminderFillText = ViewBindings.findChildViewById(rootView, id);
      if (reminderFillText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, which is a different
      // failure from the missing-view exception below.
      return new ReminderDetailFragBinding((ScrollView) rootView, formContainer, formFill,
          formItemContainer, formSave, reminderFillText);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/form_save,
    // which the message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the middle-item checklist row, a ConstraintLayout with a CheckBox, an ImageView and an
 * AppCompatTextView. Inflating and binding are split: inflate creates the row from its layout
 * resource and bind maps an already-built row onto typed fields. bind checks the three IDs in
 * order and stops at the first one that is missing.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class EmergencyChecklistMiddleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checklistCheckbox;

  @NonNull
  public final ImageView checklistDescription;

  @NonNull
  public final AppCompatTextView checklistItemName;

  private EmergencyChecklistMiddleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checklistCheckbox, @NonNull ImageView checklistDescription,
      @NonNull AppCompatTextView checklistItemName) {
    this.rootView = rootView;
    this.checklistCheckbox = checklistCheckbox;
    this.checklistDescription = checklistDescription;
    this.checklistItemName = checklistItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyChecklistMiddleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyChecklistMiddleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching nothing lets the inflater pick the parent's layout
    // params; adding the view is done separately below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.emergency_checklist_middle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyChecklistMiddleItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check skips the return and falls through to the throw. id then holds
    // the ID being looked up when the break happened, for example checklist_description if the
    // checkbox was found but the image was not.
    missingId: {
      id = R.id.checklist_checkbox;
      CheckBox checklistCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (checklistCheckbox == null) {
        break missingId;
      }

      id = R.id.checklist_description;
      ImageView checklistDescription = ViewBindings.findChildViewById(rootView, id);
      if (checklistDescription == null) {
        break missingId;
      }

      id = R.id.checklist_item_name;
      AppCompatTextView checklistItemName = ViewBindings.findChildViewById(rootView, id);
      if (checklistItemName == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; this cast to ConstraintLayout throws
      // ClassCastException if the row's root is another type.
      return new EmergencyChecklistMiddleItemBinding((ConstraintLayout) rootView, checklistCheckbox,
          checklistDescription, checklistItemName);
    }
    // getResourceName yields a readable name such as one ending in id/checklist_item_name, so the
    // exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

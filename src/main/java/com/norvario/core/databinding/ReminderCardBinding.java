/*
 * Binds the reminder_card layout, a ConstraintLayout root with two plain indicator views, close
 * and edit cards, and title, start-label and start-date texts. bind finds the seven children by ID
 * in field order; the first absent one ends the search and is named in a thrown
 * NullPointerException. Both inflate overloads pass their root to bind, and the root is kept only
 * as rootView for getRoot.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ReminderCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class under this ID binds; only its presence is checked.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final View indicatorH;

  /**
   * The close and edit controls are typed as CardView, so a child of another class under these IDs
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final CardView reminderClose;

  @NonNull
  public final CardView reminderEdit;

  @NonNull
  public final TextView reminderStartDate;

  @NonNull
  public final TextView reminderStartLabel;

  @NonNull
  public final TextView reminderTitle;

  private ReminderCardBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
      @NonNull View indicatorH, @NonNull CardView reminderClose, @NonNull CardView reminderEdit,
      @NonNull TextView reminderStartDate, @NonNull TextView reminderStartLabel,
      @NonNull TextView reminderTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicatorH = indicatorH;
    this.reminderClose = reminderClose;
    this.reminderEdit = reminderEdit;
    this.reminderStartDate = reminderStartDate;
    this.reminderStartLabel = reminderStartLabel;
    this.reminderTitle = reminderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below attaches only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.reminder_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it on the missing ID; with reminder_close
      // and reminder_title both missing, the error names reminder_close.
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_h;
      View indicatorH = ViewBindings.findChildViewById(rootView, id);
      if (indicatorH == null) {
        break missingId;
      }

      id = R.id.reminder_close;
      CardView reminderClose = ViewBindings.findChildViewById(rootView, id);
      if (reminderClose == null) {
        break missingId;
      }

      id = R.id.reminder_edit;
      CardView reminderEdit = ViewBindings.findChildViewById(rootView, id);
      if (reminderEdit == null) {
        break missingId;
      }

      id = R.id.reminder_start_date;
      TextView reminderStartDate = ViewBindings.findChildViewById(rootView, id);
      if (reminderStartDate == null) {
        break missingId;
      }

      id = R.id.reminder_start_label;
      TextView reminderStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (reminderStartLabel == null) {
        break missingId;
      }

      id = R.id.reminder_title;
      TextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all seven lookups succeed, so missing
      // children are reported ahead of a wrong root type.
      return new ReminderCardBinding((ConstraintLayout) rootView, indicator, indicatorH,
          reminderClose, reminderEdit, reminderStartDate, reminderStartLabel, reminderTitle);
    }
    // getResourceName turns the ID left in id into its resource name, e.g. a message ending in
    // id/reminder_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the reminder_frag layout, a ConstraintLayout root that holds a CardView and a
 * RecyclerView, to typed final fields. inflate builds the tree and delegates to bind, which checks
 * both ids in order and throws on the first one missing. An instance therefore exists only when
 * both views were found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ReminderFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView reminderAdd;

  @NonNull
  public final RecyclerView reminders;

  private ReminderFragBinding(@NonNull ConstraintLayout rootView, @NonNull CardView reminderAdd,
      @NonNull RecyclerView reminders) {
    this.rootView = rootView;
    this.reminderAdd = reminderAdd;
    this.reminders = reminders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderFragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and its layout_ attributes get no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the new root itself. It is added to parent
    // afterward only on request, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.reminder_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderFragBinding bind(@NonNull View rootView) {
    int id;
    // reminder_add is looked up before reminders, so if both are absent the message names
    // reminder_add.
    missingId: {
      id = R.id.reminder_add;
      CardView reminderAdd = ViewBindings.findChildViewById(rootView, id);
      if (reminderAdd == null) {
        break missingId;
      }

      id = R.id.reminders;
      RecyclerView reminders = ViewBindings.findChildViewById(rootView, id);
      if (reminders == null) {
        break missingId;
      }

      // The cast fails with ClassCastException, not the missing-view exception, if the root is
      // some other kind of view.
      return new ReminderFragBinding((ConstraintLayout) rootView, reminderAdd, reminders);
    }
    // Reached only through a break, when id still holds the resource id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the checklist_edit_custom_entries layout: a ConstraintLayout root with a RecyclerView, a
 * Button, an EditText and a text view. The inflate overloads build the tree and pass it to bind.
 * bind checks all four IDs in a fixed order before calling the private constructor. Each instance
 * therefore holds non-null references to all four children of one tree, and getRoot gives the
 * container that holds them.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ChecklistEditCustomEntriesBinding implements ViewBinding {
  /**
   * The container that getRoot hands to callers. It is fixed at construction and is the same view
   * the children were found in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView checklistCustomItemsRecycler;

  @NonNull
  public final Button customAddItemButton;

  @NonNull
  public final EditText customItemEditText;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Private, so instances come only from bind and never skip the missing-ID checks.
   */
  private ChecklistEditCustomEntriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView checklistCustomItemsRecycler, @NonNull Button customAddItemButton,
      @NonNull EditText customItemEditText, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.checklistCustomItemsRecycler = checklistCustomItemsRecycler;
    this.customAddItemButton = customAddItemButton;
    this.customItemEditText = customItemEditText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistEditCustomEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistEditCustomEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. A true attachToParent requires that parent
    // to be non-null for the addView call.
    View root = inflater.inflate(R.layout.checklist_edit_custom_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistEditCustomEntriesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The order is recycler, button, edit text, name text. For example, if the button and
    // name_text are both absent, the break happens at custom_add_item_button and the later IDs are
    // never checked.
    missingId: {
      id = R.id.checklist_custom_items_recycler;
      RecyclerView checklistCustomItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checklistCustomItemsRecycler == null) {
        break missingId;
      }

      id = R.id.custom_add_item_button;
      // Assigning to Button forces a cast, so a view with this ID but of another class throws
      // ClassCastException, not the missing-ID exception.
      Button customAddItemButton = ViewBindings.findChildViewById(rootView, id);
      if (customAddItemButton == null) {
        break missingId;
      }

      id = R.id.custom_item_edit_text;
      EditText customItemEditText = ViewBindings.findChildViewById(rootView, id);
      if (customItemEditText == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Only reached after all four lookups return non-null; the root must also be a
      // ConstraintLayout for the cast to succeed.
      return new ChecklistEditCustomEntriesBinding((ConstraintLayout) rootView,
          checklistCustomItemsRecycler, customAddItemButton, customItemEditText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

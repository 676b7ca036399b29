/*
 * Binds the checklist_detail_edit_item layout: a CardView root with a CheckBox, a delete ImageView
 * and a title text view. bind resolves these three children by ID, but takes container straight
 * from the root rather than searching for it. Any missing ID ends bind with a
 * NullPointerException, so all four public views are present in every instance.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ChecklistDetailEditItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Refers to the same CardView as rootView, because bind assigns the cast root to it.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView deleteItemButton;

  @NonNull
  public final AppCompatTextView title;

  private ChecklistDetailEditItemBinding(@NonNull CardView rootView, @NonNull CheckBox checkbox,
      @NonNull CardView container, @NonNull ImageView deleteItemButton,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.container = container;
    this.deleteItemButton = deleteItemButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistDetailEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistDetailEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when a parent is given, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.checklist_detail_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistDetailEditItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Trace: checkbox is checked, container needs no check, then delete_item_button and title are
    // checked. If only title is missing, id holds R.id.title when the break runs.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // No lookup or null check applies here, because the root itself serves as container. A
      // non-CardView root throws ClassCastException before the remaining lookups.
      CardView container = (CardView) rootView;

      id = R.id.delete_item_button;
      ImageView deleteItemButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteItemButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and container receive the same object.
      return new ChecklistDetailEditItemBinding((CardView) rootView, checkbox, container,
          deleteItemButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the confirm_delete layout: a title, a description, a button
 * row and yes and cancel buttons. Its ids reuse the confirm_clear_all names, so the delete layout
 * must declare children with exactly those ids. Inflation goes through inflate, which hands the
 * new root to bind. bind looks up all five views first and builds the object only if none is
 * missing; otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ConfirmDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confirmClearAllButtons;

  @NonNull
  public final Button confirmClearAllCancel;

  @NonNull
  public final AppCompatTextView confirmClearAllDescription;

  @NonNull
  public final AppCompatTextView confirmClearAllTitle;

  @NonNull
  public final Button confirmClearAllYes;

  /**
   * Reachable only from bind, so each field is set once with a view already known to be present.
   */
  private ConfirmDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confirmClearAllButtons, @NonNull Button confirmClearAllCancel,
      @NonNull AppCompatTextView confirmClearAllDescription,
      @NonNull AppCompatTextView confirmClearAllTitle, @NonNull Button confirmClearAllYes) {
    this.rootView = rootView;
    this.confirmClearAllButtons = confirmClearAllButtons;
    this.confirmClearAllCancel = confirmClearAllCancel;
    this.confirmClearAllDescription = confirmClearAllDescription;
    this.confirmClearAllTitle = confirmClearAllTitle;
    this.confirmClearAllYes = confirmClearAllYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment by delegating to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag keeps the returned view as this layout's root while still letting parent
    // supply layout params.
    View root = inflater.inflate(R.layout.confirm_delete, parent, false);
    // parent must be non-null when attachToParent is true, because it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDeleteBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out with its id, which names the missing view below.
    int id;
    missingId: {
      id = R.id.confirm_clear_all_buttons;
      LinearLayout confirmClearAllButtons = ViewBindings.findChildViewById(rootView, id);
      if (confirmClearAllButtons == null) {
        break missingId;
      }

      id = R.id.confirm_clear_all_cancel;
      Button confirmClearAllCancel = ViewBindings.findChildViewById(rootView, id);
      if (confirmClearAllCancel == null) {
        break missingId;
      }

      id = R.id.confirm_clear_all_description;
      AppCompatTextView confirmClearAllDescription = ViewBindings.findChildViewById(rootView, id);
      if (confirmClearAllDescription == null) {
        break missingId;
      }

      id = R.id.confirm_clear_all_title;
      AppCompatTextView confirmClearAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmClearAllTitle == null) {
        break missingId;
      }

      id = R.id.confirm_clear_all_yes;
      Button confirmClearAllYes = ViewBindings.findChildViewById(rootView, id);
      if (confirmClearAllYes == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, since it is cast here and stored as the root.
      return new ConfirmDeleteBinding((LinearLayout) rootView, confirmClearAllButtons,
          confirmClearAllCancel, confirmClearAllDescription, confirmClearAllTitle,
          confirmClearAllYes);
    }
    // Only a break lands here, so id names the first view not found among buttons, cancel,
    // description, title and yes, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

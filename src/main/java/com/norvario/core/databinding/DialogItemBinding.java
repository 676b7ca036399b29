/*
 * Binds the dialog_item layout, a LinearLayout row with an icon and a text view, to typed fields.
 * inflate creates the row, and bind resolves both children by id, throwing with the first missing
 * id's name instead of returning a partial binding.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogItemIcon;

  /**
   * Typed as AppCompatTextView, so a view of another class under dialog_item_text fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView dialogItemText;

  private DialogItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogItemIcon,
      @NonNull AppCompatTextView dialogItemText) {
    this.rootView = rootView;
    this.dialogItemIcon = dialogItemIcon;
    this.dialogItemText = dialogItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemBinding bind(@NonNull View rootView) {
    int id;
    // If the icon is missing, the text lookup never runs and the message names dialog_item_icon.
    missingId: {
      id = R.id.dialog_item_icon;
      ImageView dialogItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemIcon == null) {
        break missingId;
      }

      id = R.id.dialog_item_text;
      AppCompatTextView dialogItemText = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemText == null) {
        break missingId;
      }

      // Casting the root fails unless the layout's top view is a LinearLayout.
      return new DialogItemBinding((LinearLayout) rootView, dialogItemIcon, dialogItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

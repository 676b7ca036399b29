/*
 * Binds the dialog_item_no_images layout, a LinearLayout with only a text view, to a typed field;
 * inflate builds the tree, and bind resolves the one child or throws.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DialogItemNoImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with the same R.id.dialog_item_text constant that DialogItemBinding uses for its
   * text field.
   */
  @NonNull
  public final AppCompatTextView dialogItemText;

  private DialogItemNoImagesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialogItemText) {
    this.rootView = rootView;
    this.dialogItemText = dialogItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemNoImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemNoImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens through addView, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_item_no_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemNoImagesBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block has one exit: a missing text view breaks out with id
    // set to R.id.dialog_item_text.
    missingId: {
      id = R.id.dialog_item_text;
      AppCompatTextView dialogItemText = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new DialogItemNoImagesBinding((LinearLayout) rootView, dialogItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

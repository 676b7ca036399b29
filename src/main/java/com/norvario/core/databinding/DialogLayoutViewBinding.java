/*
 * Binds dialog_layout_view, a LinearLayout root with close, save and title text views and a
 * LinearLayout content container. inflate builds the tree and passes the root to bind. bind looks
 * up the four children in order and throws naming the first one absent. The root itself fills both
 * the private rootView and the public dialogRoot field.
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

public final class DialogLayoutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dialogClose;

  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final AppCompatTextView dialogSave;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final LinearLayout dialogViewContainer;

  private DialogLayoutViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialogClose, @NonNull LinearLayout dialogRoot,
      @NonNull AppCompatTextView dialogSave, @NonNull AppCompatTextView dialogTitle,
      @NonNull LinearLayout dialogViewContainer) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogRoot = dialogRoot;
    this.dialogSave = dialogSave;
    this.dialogTitle = dialogTitle;
    this.dialogViewContainer = dialogViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets a non-null parent provide LayoutParams without attaching, so bind gets the
    // inflated LinearLayout; addView attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.dialog_close;
      AppCompatTextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // dialogRoot is the root itself, taken by cast because findChildViewById only searches below
      // rootView. A root that is not a LinearLayout throws ClassCastException here, after
      // dialog_close was found.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.dialog_save;
      AppCompatTextView dialogSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogSave == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_view_container;
      LinearLayout dialogViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogViewContainer == null) {
        break missingId;
      }

      return new DialogLayoutViewBinding((LinearLayout) rootView, dialogClose, dialogRoot,
          dialogSave, dialogTitle, dialogViewContainer);
    }
    // For example, a layout lacking dialog_view_container passes the first three lookups and ends
    // here with that ID's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

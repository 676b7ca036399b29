/*
 * Binds the bottom sheet frame: bind locates the close text, icon, title, an inner dialog_root
 * layout and the dialog_view_container LinearLayout beneath the LinearLayout root. It returns a
 * binding only when all five are present. Unlike BottomSheetDialogBinding it has no list or
 * loading views, and dialog_view_container is its one extra view.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class BottomSheetRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dialogClose;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final RelativeLayout dialogRoot;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * A LinearLayout found below the root, distinct from the root LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout dialogViewContainer;

  private BottomSheetRootBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialogClose, @NonNull ImageView dialogIcon,
      @NonNull RelativeLayout dialogRoot, @NonNull AppCompatTextView dialogTitle,
      @NonNull LinearLayout dialogViewContainer) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogIcon = dialogIcon;
    this.dialogRoot = dialogRoot;
    this.dialogTitle = dialogTitle;
    this.dialogViewContainer = dialogViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters only; when attachToParent is true the view is
    // added just after, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRootBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.dialog_close;
      // Each lookup reassigns id before searching, so when a later check breaks out, the error
      // reports that view and not an earlier one.
      AppCompatTextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_root;
      RelativeLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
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

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout,
      // even after every child was found.
      return new BottomSheetRootBinding((LinearLayout) rootView, dialogClose, dialogIcon,
          dialogRoot, dialogTitle, dialogViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

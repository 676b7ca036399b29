/*
 * Binds the list-style bottom sheet: bind finds seven named views under a LinearLayout root and
 * returns a binding only when all of them exist. They are the close and title text, the icon, a
 * RecyclerView with its surrounding layout, a loading spinner and an inner dialog_root layout.
 * Lookups run in a fixed order and id always holds the one being tried, so a failure names the
 * first view that is absent in that order. Callers reach the views through public final fields and
 * the top LinearLayout through getRoot.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dialogClose;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final RecyclerView dialogList;

  @NonNull
  public final RelativeLayout dialogListLayout;

  @NonNull
  public final ProgressBar dialogLoading;

  /**
   * Despite its name, this is a child RelativeLayout found by id, not the binding's root, which is
   * the LinearLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout dialogRoot;

  @NonNull
  public final AppCompatTextView dialogTitle;

  private BottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialogClose, @NonNull ImageView dialogIcon,
      @NonNull RecyclerView dialogList, @NonNull RelativeLayout dialogListLayout,
      @NonNull ProgressBar dialogLoading, @NonNull RelativeLayout dialogRoot,
      @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogIcon = dialogIcon;
    this.dialogList = dialogList;
    this.dialogListLayout = dialogListLayout;
    this.dialogLoading = dialogLoading;
    this.dialogRoot = dialogRoot;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the layout's width and height parameters resolve while leaving
    // attachment to the check below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.dialog_close;
      AppCompatTextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_list;
      RecyclerView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.dialog_list_layout;
      RelativeLayout dialogListLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogListLayout == null) {
        break missingId;
      }

      id = R.id.dialog_loading;
      ProgressBar dialogLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoading == null) {
        break missingId;
      }

      // dialog_root is looked up like the other children, so it must be a descendant of the
      // LinearLayout, not the top element itself.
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

      return new BottomSheetDialogBinding((LinearLayout) rootView, dialogClose, dialogIcon,
          dialogList, dialogListLayout, dialogLoading, dialogRoot, dialogTitle);
    }
    // Reached only after a break, when id still holds the failed lookup's id. getResourceName
    // turns that id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

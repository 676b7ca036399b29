/*
 * Binds dialog_layout_myinfo, a CardView root holding a title bar with title, close icon and save
 * text, a divider and a ScrollView container. inflate builds the view tree and passes it to bind.
 * bind looks up each child by ID in order and throws naming the first one missing. On success it
 * returns a binding whose dialogRoot field and getRoot result are the same CardView.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DialogLayoutMyinfoBinding implements ViewBinding {
  /**
   * Refers to the same object as dialogRoot, since both are taken from the single view given to
   * bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final CardView dialogRoot;

  @NonNull
  public final TextView dialogSave;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final ScrollView dialogViewContainer;

  @NonNull
  public final LinearLayout infoDialogDivider;

  @NonNull
  public final ConstraintLayout infoTitleBar;

  private DialogLayoutMyinfoBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView dialogClose, @NonNull CardView dialogRoot,
      @NonNull TextView dialogSave, @NonNull AppCompatTextView dialogTitle,
      @NonNull ScrollView dialogViewContainer, @NonNull LinearLayout infoDialogDivider,
      @NonNull ConstraintLayout infoTitleBar) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogRoot = dialogRoot;
    this.dialogSave = dialogSave;
    this.dialogTitle = dialogTitle;
    this.dialogViewContainer = dialogViewContainer;
    this.infoDialogDivider = infoDialogDivider;
    this.infoTitleBar = infoTitleBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutMyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent provide LayoutParams without attaching. Attachment happens only through
    // addView when requested, so bind receives the inflated CardView and not the parent.
    View root = inflater.inflate(R.layout.dialog_layout_myinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutMyinfoBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break the message names that lookup.
    missingId: {
      id = R.id.dialog_close;
      AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // dialogRoot is taken from rootView itself rather than looked up, because findChildViewById
      // searches only below the root. A root that is not a CardView throws ClassCastException
      // here, after dialog_close was already found.
      CardView dialogRoot = (CardView) rootView;

      id = R.id.dialog_save;
      TextView dialogSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogSave == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_view_container;
      ScrollView dialogViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogViewContainer == null) {
        break missingId;
      }

      id = R.id.info_dialog_divider;
      LinearLayout infoDialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogDivider == null) {
        break missingId;
      }

      id = R.id.info_title_bar;
      ConstraintLayout infoTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleBar == null) {
        break missingId;
      }

      return new DialogLayoutMyinfoBinding((CardView) rootView, dialogClose, dialogRoot, dialogSave,
          dialogTitle, dialogViewContainer, infoDialogDivider, infoTitleBar);
    }
    // For example, if dialog_title is absent, id still holds R.id.dialog_title when the block is
    // left. Its resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

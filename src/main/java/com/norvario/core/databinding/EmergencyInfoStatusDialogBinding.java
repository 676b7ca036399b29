/*
 * Binds a dialog layout with a LinearLayout root holding cancel and create Buttons, title and
 * subtitle TextViews, a CardView, a RelativeLayout title bar and a Spinner. inflate creates the
 * dialog view and bind maps it onto typed fields. The root is exposed both through getRoot and as
 * dialogRoot, since they are the same view. bind makes seven child lookups and throws on the first
 * one missing.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class EmergencyInfoStatusDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final Button dialogCreate;

  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final TextView dialogSubtitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final CardView dialogViewContainer;

  @NonNull
  public final RelativeLayout infoTitleBar;

  @NonNull
  public final Spinner statusTypeSpinner;

  private EmergencyInfoStatusDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancel, @NonNull Button dialogCreate, @NonNull LinearLayout dialogRoot,
      @NonNull TextView dialogSubtitle, @NonNull TextView dialogTitle,
      @NonNull CardView dialogViewContainer, @NonNull RelativeLayout infoTitleBar,
      @NonNull Spinner statusTypeSpinner) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogCreate = dialogCreate;
    this.dialogRoot = dialogRoot;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
    this.dialogViewContainer = dialogViewContainer;
    this.infoTitleBar = infoTitleBar;
    this.statusTypeSpinner = statusTypeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyInfoStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyInfoStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the dialog root gets fitting layout params; attaching is done
    // by the addView below when asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.emergency_info_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyInfoStatusDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id and then checks for null; a break skips the return and lands on the
    // throw with id naming the absent view, for example dialog_create if cancel was found but
    // create was not.
    missingId: {
      id = R.id.dialog_cancel;
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_create;
      Button dialogCreate = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreate == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById only searches descendants and so
      // cannot match the root's own ID. No id is set or checked here, and a non-LinearLayout root
      // throws ClassCastException.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.dialog_subtitle;
      TextView dialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // findChildViewById searches the whole tree below the root, so these views are found however
      // deeply they sit inside the container.
      id = R.id.dialog_view_container;
      CardView dialogViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogViewContainer == null) {
        break missingId;
      }

      id = R.id.info_title_bar;
      RelativeLayout infoTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleBar == null) {
        break missingId;
      }

      id = R.id.status_type_spinner;
      Spinner statusTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statusTypeSpinner == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the root is cast again, so rootView and
      // dialogRoot are the same object.
      return new EmergencyInfoStatusDialogBinding((LinearLayout) rootView, dialogCancel, dialogCreate,
          dialogRoot, dialogSubtitle, dialogTitle, dialogViewContainer, infoTitleBar,
          statusTypeSpinner);
    }
    // getResourceName gives a readable name in package:type/entry form, so a layout without the
    // spinner gives a message ending in id/status_type_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the custom_settings_dialog_box layout to typed references for a header, message text,
 * password field and two buttons under a LinearLayout root. Both inflate overloads end in bind.
 * bind resolves each child by id in the order the checks appear and throws as soon as one is
 * absent, so a returned binding never has a missing view.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class CustomSettingsDialogBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button goBtn;

  @NonNull
  public final TextView messageBoxContent;

  @NonNull
  public final TextView messageBoxHeader;

  /**
   * Typed as EditText: bind assigns the generic lookup result straight to this type, so a view of
   * another class under passwordET fails with ClassCastException rather than giving null.
   */
  @NonNull
  public final EditText passwordET;

  private CustomSettingsDialogBoxBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button goBtn, @NonNull TextView messageBoxContent,
      @NonNull TextView messageBoxHeader, @NonNull EditText passwordET) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.goBtn = goBtn;
    this.messageBoxContent = messageBoxContent;
    this.messageBoxHeader = messageBoxHeader;
    this.passwordET = passwordET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSettingsDialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attachment, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSettingsDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_settings_dialog_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSettingsDialogBoxBinding bind(@NonNull View rootView) {
    int id;
    // If cancelBtn and passwordET are both absent, the first check breaks out with id set to
    // R.id.cancelBtn and the later checks never run.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.goBtn;
      Button goBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBtn == null) {
        break missingId;
      }

      id = R.id.message_box_content;
      TextView messageBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxContent == null) {
        break missingId;
      }

      id = R.id.message_box_header;
      TextView messageBoxHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxHeader == null) {
        break missingId;
      }

      id = R.id.passwordET;
      EditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      return new CustomSettingsDialogBoxBinding((LinearLayout) rootView, cancelBtn, goBtn,
          messageBoxContent, messageBoxHeader, passwordET);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

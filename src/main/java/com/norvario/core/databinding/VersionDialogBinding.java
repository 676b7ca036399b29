/*
 * Wraps the version dialog layout, exposing two EditTexts and a Button under a LinearLayout root
 * as final fields. Inflation goes through bind, which looks up feature_password, feature_submit
 * and feature_username in that order and throws at the first one that is absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class VersionDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText featurePassword;

  public final Button featureSubmit;

  public final EditText featureUsername;

  private VersionDialogBinding(LinearLayout rootView, EditText featurePassword, Button featureSubmit,
      EditText featureUsername) {
    this.rootView = rootView;
    this.featurePassword = featurePassword;
    this.featureSubmit = featureSubmit;
    this.featureUsername = featureUsername;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, leaving the caller to place the detached root.
   */
  public static VersionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VersionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.version_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VersionDialogBinding bind(View rootView) {
    int id;
    // Lookup order is fixed: if feature_password and feature_username are both absent, only
    // feature_password is reported, because the first break skips the rest.
    missingId: {
      id = R.id.feature_password;
      EditText featurePassword = ViewBindings.findChildViewById(rootView, id);
      if (featurePassword == null) {
        break missingId;
      }

      id = R.id.feature_submit;
      Button featureSubmit = ViewBindings.findChildViewById(rootView, id);
      if (featureSubmit == null) {
        break missingId;
      }

      id = R.id.feature_username;
      EditText featureUsername = ViewBindings.findChildViewById(rootView, id);
      if (featureUsername == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is another type, even after
      // all three children were found.
      return new VersionDialogBinding((LinearLayout) rootView, featurePassword, featureSubmit,
          featureUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

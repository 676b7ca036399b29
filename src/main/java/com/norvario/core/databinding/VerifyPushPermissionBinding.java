/*
 * Wraps the push permission layout: a LinearLayout root with two required CardViews exposed as
 * fields. Either inflate overload inflates it and delegates to bind. bind finds the cancel card
 * and then the enable card, and builds the holder only if both exist.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class VerifyPushPermissionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardView verifyPushPermissionCancelCard;

  public final CardView verifyPushPermissionEnableCard;

  private VerifyPushPermissionBinding(LinearLayout rootView,
      CardView verifyPushPermissionCancelCard, CardView verifyPushPermissionEnableCard) {
    this.rootView = rootView;
    this.verifyPushPermissionCancelCard = verifyPushPermissionCancelCard;
    this.verifyPushPermissionEnableCard = verifyPushPermissionEnableCard;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VerifyPushPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VerifyPushPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.verify_push_permission, parent, false);
    // Attaching happens only on request and needs a non-null parent; a null parent with true
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VerifyPushPermissionBinding bind(View rootView) {
    // Keeps the last ID tried so that the throw after the block can report the missing card.
    int id;
    missingId: {
      id = R.id.verify_push_permission_cancel_card;
      CardView verifyPushPermissionCancelCard = ViewBindings.findChildViewById(rootView, id);
      if (verifyPushPermissionCancelCard == null) {
        break missingId;
      }

      // Reached only once the cancel card was found; if both cards are missing, the error names
      // the cancel card because it is checked first.
      id = R.id.verify_push_permission_enable_card;
      CardView verifyPushPermissionEnableCard = ViewBindings.findChildViewById(rootView, id);
      if (verifyPushPermissionEnableCard == null) {
        break missingId;
      }

      return new VerifyPushPermissionBinding((LinearLayout) rootView,
          verifyPushPermissionCancelCard, verifyPushPermissionEnableCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

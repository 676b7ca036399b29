/*
 * Wraps the push verification success layout, exposing its LinearLayout root and one required
 * CardView. The inflate overloads inflate it and pass the root to bind, which fails fast if the
 * card is absent.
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

public final class VerifyPushSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardView verifyPushSuccessCard;

  private VerifyPushSuccessBinding(LinearLayout rootView, CardView verifyPushSuccessCard) {
    this.rootView = rootView;
    this.verifyPushSuccessCard = verifyPushSuccessCard;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VerifyPushSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VerifyPushSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated without attaching, so the returned view is this layout's root and can be
    // cast in bind.
    View root = inflater.inflate(R.layout.verify_push_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VerifyPushSuccessBinding bind(View rootView) {
    int id = R.id.verify_push_success_card;
    CardView verifyPushSuccessCard = ViewBindings.findChildViewById(rootView, id);
    if (verifyPushSuccessCard == null) {
      // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
      // in id/verify_push_success_card.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new VerifyPushSuccessBinding((LinearLayout) rootView, verifyPushSuccessCard);
  }
}

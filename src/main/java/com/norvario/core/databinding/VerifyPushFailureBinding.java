/*
 * Wraps the push verification failure layout: a LinearLayout root with one required CardView
 * exposed as a field. inflate builds the layout and calls bind, which looks the card up and throws
 * if it is absent.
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

public final class VerifyPushFailureBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardView verifyPushFailureCard;

  private VerifyPushFailureBinding(LinearLayout rootView, CardView verifyPushFailureCard) {
    this.rootView = rootView;
    this.verifyPushFailureCard = verifyPushFailureCard;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no parent-derived layout parameters and is returned
   * unattached.
   */
  public static VerifyPushFailureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VerifyPushFailureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.verify_push_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VerifyPushFailureBinding bind(View rootView) {
    // With a single required view no labelled block is needed, so the check and throw sit inline.
    int id = R.id.verify_push_failure_card;
    CardView verifyPushFailureCard = ViewBindings.findChildViewById(rootView, id);
    if (verifyPushFailureCard == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new VerifyPushFailureBinding((LinearLayout) rootView, verifyPushFailureCard);
  }
}

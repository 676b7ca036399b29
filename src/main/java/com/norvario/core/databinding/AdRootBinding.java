/*
 * Gives typed access to the card, view flipper and frame container declared in the ad_root layout.
 * inflate creates the layout and hands its root to bind. bind looks up the three children in order
 * and builds the binding, or throws naming the first one not found. The root must be a
 * ConstraintLayout.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class AdRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adCard;

  @NonNull
  public final ViewFlipper adFlipper;

  @NonNull
  public final FrameLayout fragContainer;

  private AdRootBinding(@NonNull ConstraintLayout rootView, @NonNull CardView adCard,
      @NonNull ViewFlipper adFlipper, @NonNull FrameLayout fragContainer) {
    this.rootView = rootView;
    this.adCard = adCard;
    this.adFlipper = adFlipper;
    this.fragContainer = fragContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.ad_root, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRootBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // The lookups run in the order ad_card, ad_flipper, frag_container. If both ad_card and
    // frag_container are missing, only ad_card is reported.
    missingId: {
      id = R.id.ad_card;
      CardView adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.ad_flipper;
      ViewFlipper adFlipper = ViewBindings.findChildViewById(rootView, id);
      if (adFlipper == null) {
        break missingId;
      }

      id = R.id.frag_container;
      FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the layout's root is not a ConstraintLayout, even
      // after all three children were found.
      return new AdRootBinding((ConstraintLayout) rootView, adCard, adFlipper, fragContainer);
    }
    // For example, a missing ad_flipper leads to a message ending in ":id/ad_flipper".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

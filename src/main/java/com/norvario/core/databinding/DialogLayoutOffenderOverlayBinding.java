/*
 * Binds dialog_layout_offender_overlay, a CardView root with two CardView children exposed as
 * fields alongside the root itself. bind casts the root first, then requires both children, and
 * names the first absent one in a NullPointerException. inflate inflates, attaches to parent only
 * when asked, and then binds.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DialogLayoutOffenderOverlayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView dialogRoot;

  @NonNull
  public final CardView locationOffenderAlerts;

  @NonNull
  public final CardView offenderFeedButton;

  private DialogLayoutOffenderOverlayBinding(@NonNull CardView rootView,
      @NonNull CardView dialogRoot, @NonNull CardView locationOffenderAlerts,
      @NonNull CardView offenderFeedButton) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.locationOffenderAlerts = locationOffenderAlerts;
    this.offenderFeedButton = offenderFeedButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutOffenderOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutOffenderOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated CardView as the value passed on, while a non-null parent still
    // supplies its LayoutParams; addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_layout_offender_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutOffenderOverlayBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before either child is searched. dialogRoot and rootView end up as the same object.
    CardView dialogRoot = (CardView) rootView;

    int id;
    // Lookup order decides which ID is reported, so if both children are missing,
    // location_offender_alerts is the one named.
    missingId: {
      id = R.id.location_offender_alerts;
      CardView locationOffenderAlerts = ViewBindings.findChildViewById(rootView, id);
      if (locationOffenderAlerts == null) {
        break missingId;
      }

      id = R.id.offender_feed_button;
      CardView offenderFeedButton = ViewBindings.findChildViewById(rootView, id);
      if (offenderFeedButton == null) {
        break missingId;
      }

      return new DialogLayoutOffenderOverlayBinding((CardView) rootView, dialogRoot,
          locationOffenderAlerts, offenderFeedButton);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

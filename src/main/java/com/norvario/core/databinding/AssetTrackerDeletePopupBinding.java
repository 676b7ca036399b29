/*
 * Gives typed access to the asset_tracker_delete_popup layout, which has one text view and two
 * buttons. inflate creates the layout and passes its root to bind. bind finds the three children
 * by id and builds the binding, or throws naming the first one that is missing. The root must be a
 * LinearLayout.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class AssetTrackerDeletePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areYouSure;

  @NonNull
  public final Button assetNo;

  @NonNull
  public final Button assetYes;

  private AssetTrackerDeletePopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areYouSure, @NonNull Button assetNo, @NonNull Button assetYes) {
    this.rootView = rootView;
    this.areYouSure = areYouSure;
    this.assetNo = assetNo;
    this.assetYes = assetYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetTrackerDeletePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetTrackerDeletePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the popup root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.asset_tracker_delete_popup, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetTrackerDeletePopupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The checks run in the order areYouSure, assetNo, assetYes, and only the first missing one
      // is named in the error.
      id = R.id.areYouSure;
      TextView areYouSure = ViewBindings.findChildViewById(rootView, id);
      if (areYouSure == null) {
        break missingId;
      }

      id = R.id.assetNo;
      // The assignment casts to Button, so a view with id assetNo of another class throws
      // ClassCastException.
      Button assetNo = ViewBindings.findChildViewById(rootView, id);
      if (assetNo == null) {
        break missingId;
      }

      id = R.id.assetYes;
      Button assetYes = ViewBindings.findChildViewById(rootView, id);
      if (assetYes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the popup's root is not a LinearLayout.
      return new AssetTrackerDeletePopupBinding((LinearLayout) rootView, areYouSure, assetNo,
          assetYes);
    }
    // For example, a missing assetYes gives a message ending in ":id/assetYes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

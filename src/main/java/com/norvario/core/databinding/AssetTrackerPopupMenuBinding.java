/*
 * Holds the three Buttons of the asset_tracker_popup_menu layout under its LinearLayout root.
 * inflate builds the tree and passes it to bind, which resolves each button by id or throws naming
 * the first missing one.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class AssetTrackerPopupMenuBinding implements ViewBinding {
  /**
   * A LinearLayout; bind casts the supplied root to this type after finding all three buttons.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteAsset;

  @NonNull
  public final Button editAsset;

  @NonNull
  public final Button shareAsset;

  private AssetTrackerPopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteAsset, @NonNull Button editAsset, @NonNull Button shareAsset) {
    this.rootView = rootView;
    this.deleteAsset = deleteAsset;
    this.editAsset = editAsset;
    this.shareAsset = shareAsset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetTrackerPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, as addView is called on it.
   */
  @NonNull
  public static AssetTrackerPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; parent only supplies LayoutParams, and addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.asset_tracker_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetTrackerPopupMenuBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and reaches the throw, with id naming the button that was not
    // found.
    missingId: {
      id = R.id.deleteAsset;
      Button deleteAsset = ViewBindings.findChildViewById(rootView, id);
      if (deleteAsset == null) {
        break missingId;
      }

      id = R.id.editAsset;
      Button editAsset = ViewBindings.findChildViewById(rootView, id);
      if (editAsset == null) {
        break missingId;
      }

      id = R.id.shareAsset;
      Button shareAsset = ViewBindings.findChildViewById(rootView, id);
      if (shareAsset == null) {
        break missingId;
      }

      // A root of another class fails with ClassCastException here, after all three lookups have
      // succeeded.
      return new AssetTrackerPopupMenuBinding((LinearLayout) rootView, deleteAsset, editAsset,
          shareAsset);
    }
    // If deleteAsset is missing, for example, the message ends in id/deleteAsset; it is thrown as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the asset_tracker_share_asset layout: a LinearLayout root holding a Button and a
 * RecyclerView. inflate creates the tree and calls bind, which finds both children by id or throws
 * naming the missing one.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class AssetTrackerShareAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button shareAssetButton;

  /**
   * Only the reference is kept; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView shareAssetMenu;

  private AssetTrackerShareAssetBinding(@NonNull LinearLayout rootView,
      @NonNull Button shareAssetButton, @NonNull RecyclerView shareAssetMenu) {
    this.rootView = rootView;
    this.shareAssetButton = shareAssetButton;
    this.shareAssetMenu = shareAssetMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetTrackerShareAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static AssetTrackerShareAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes LayoutParams only; the explicit addView attaches the root when requested.
    View root = inflater.inflate(R.layout.asset_tracker_share_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetTrackerShareAssetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw, with id left on the view that was missing.
    missingId: {
      id = R.id.shareAssetButton;
      Button shareAssetButton = ViewBindings.findChildViewById(rootView, id);
      if (shareAssetButton == null) {
        break missingId;
      }

      id = R.id.shareAssetMenu;
      RecyclerView shareAssetMenu = ViewBindings.findChildViewById(rootView, id);
      if (shareAssetMenu == null) {
        break missingId;
      }

      // Reached only when both children were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AssetTrackerShareAssetBinding((LinearLayout) rootView, shareAssetButton,
          shareAssetMenu);
    }
    // Turns the id into its resource name, for example one ending in id/shareAssetMenu, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

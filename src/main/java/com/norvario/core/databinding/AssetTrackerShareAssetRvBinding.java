/*
 * Binds the views of the asset_tracker_share_asset_rv layout, a ConstraintLayout holding a check
 * box and a title text, to typed final fields. Both inflate overloads lead into bind, which looks
 * up each required child by id and builds the instance only when every child is present. Callers
 * therefore get either fully populated fields or an exception.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class AssetTrackerShareAssetRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox assetCheckBox;

  @NonNull
  public final TextView shareTitle;

  private AssetTrackerShareAssetRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox assetCheckBox, @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.assetCheckBox = assetCheckBox;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetTrackerShareAssetRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetTrackerShareAssetRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and attaching
    // happens below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.asset_tracker_share_asset_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetTrackerShareAssetRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so a break out of this block leads to the code after
    // it reporting exactly the first missing view.
    missingId: {
      id = R.id.assetCheckBox;
      CheckBox assetCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (assetCheckBox == null) {
        break missingId;
      }

      id = R.id.shareTitle;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even after
      // both lookups succeed.
      return new AssetTrackerShareAssetRvBinding((ConstraintLayout) rootView, assetCheckBox,
          shareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose root is a single ImageView. Both inflate overloads build the view and pass
 * it to bind, which wraps it with no child lookups, so getRoot and datImage return the same
 * ImageView object.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvario.core.R;

public final class DynamicAssetTrackerImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView datImage;

  private DynamicAssetTrackerImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView datImage) {
    this.rootView = rootView;
    this.datImage = datImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicAssetTrackerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAssetTrackerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_asset_tracker_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicAssetTrackerImageBinding bind(@NonNull View rootView) {
    // This check is explicit because a cast of null succeeds, so a null root would otherwise
    // become a binding full of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView datImage = (ImageView) rootView;

    return new DynamicAssetTrackerImageBinding((ImageView) rootView, datImage);
  }
}

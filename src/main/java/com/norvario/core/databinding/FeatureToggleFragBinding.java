/*
 * Binds the feature_toggle_frag layout, a LinearLayout whose one required child is a
 * FragmentContainerView for hosting a fragment. inflate creates the tree, and bind finds that
 * child. It throws NullPointerException with the child's resource name if it is absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class FeatureToggleFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once construction succeeds, since bind throws before reaching the constructor when it
   * is missing.
   */
  @NonNull
  public final FragmentContainerView fraggyContainer;

  private FeatureToggleFragBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fraggyContainer) {
    this.rootView = rootView;
    this.fraggyContainer = fraggyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureToggleFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureToggleFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind then casts
    // to LinearLayout. Attaching, if asked, is done by addView on a parent that must then be
    // non-null.
    View root = inflater.inflate(R.layout.feature_toggle_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureToggleFragBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.fraggy_container;
      // Searches the descendants of rootView only, so the container cannot be the root itself.
      FragmentContainerView fraggyContainer = ViewBindings.findChildViewById(rootView, id);
      if (fraggyContainer == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other type raises ClassCastException.
      return new FeatureToggleFragBinding((LinearLayout) rootView, fraggyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

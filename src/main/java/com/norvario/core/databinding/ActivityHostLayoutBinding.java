/*
 * Gives typed access to the views of the activity_host_layout resource so callers skip repeated
 * lookups. Either inflate overload builds the tree from that layout and passes its root to bind.
 * bind finds each required child by id, wraps the included toolbar in its own
 * ToolbarLayoutBinding, and hands everything to the private constructor, or throws naming the
 * first child it cannot find. The root must be a LinearLayout, and it is stored both as the root
 * and as activityBaseLayout.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.components.LoadingView;

public final class ActivityHostLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root to this field instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout activityBaseLayout;

  @NonNull
  public final TextView cacheMessage;

  @NonNull
  public final View cacheShadow;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final LoadingView loadingView;

  /**
   * A nested binding over the included toolbar view, so the toolbar's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarRoot;

  private ActivityHostLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityBaseLayout, @NonNull TextView cacheMessage,
      @NonNull View cacheShadow, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout fragmentLayout, @NonNull LoadingView loadingView,
      @NonNull ToolbarLayoutBinding toolbarRoot) {
    this.rootView = rootView;
    this.activityBaseLayout = activityBaseLayout;
    this.cacheMessage = cacheMessage;
    this.cacheShadow = cacheShadow;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentLayout = fragmentLayout;
    this.loadingView = loadingView;
    this.toolbarRoot = toolbarRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the new root instead of parent, which bind needs. The
    // parent is still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.activity_host_layout, parent, false);
    // Attaching needs a non-null parent, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHostLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Each failed check breaks out of this labeled block and skips the return, so id still holds
    // the last id tried when the throw below runs.
    missingId: {
      LinearLayout activityBaseLayout = (LinearLayout) rootView;

      id = R.id.cache_message;
      // The found view is cast to the assigned type, so a view with this id but a different class
      // throws ClassCastException instead of breaking out.
      TextView cacheMessage = ViewBindings.findChildViewById(rootView, id);
      if (cacheMessage == null) {
        break missingId;
      }

      id = R.id.cache_shadow;
      View cacheShadow = ViewBindings.findChildViewById(rootView, id);
      if (cacheShadow == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar_root;
      // Looked up as a plain View because ToolbarLayoutBinding.bind types its own children and can
      // throw its own missing-view error.
      View toolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRoot == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarRoot = ToolbarLayoutBinding.bind(toolbarRoot);

      return new ActivityHostLayoutBinding((LinearLayout) rootView, activityBaseLayout,
          cacheMessage, cacheShadow, coordinatorLayout, fragmentLayout, loadingView,
          binding_toolbarRoot);
    }
    // getResourceName returns a package:type/entry string, so a missing cache_shadow gives a
    // message ending in ":id/cache_shadow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

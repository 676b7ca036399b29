/*
 * Binds the social_media_combo_frag layout, a RelativeLayout root, to typed fields for a Button, a
 * RecyclerView and a LinearLayout. Inflate builds the tree and delegates to bind, which can also
 * wrap an existing view. Bind looks up the three children in order, then casts the root. Bind
 * throws a NullPointerException with the resource name of the first missing id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SocialMediaComboFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button detailButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A LinearLayout child looked up by the id root. It is not the RelativeLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  private SocialMediaComboFragBinding(@NonNull RelativeLayout rootView,
      @NonNull Button detailButton, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.detailButton = detailButton;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMediaComboFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller gets a detached RelativeLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialMediaComboFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated top view, unrelated to the root field. Attach is false so
    // that view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.social_media_combo_frag, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialMediaComboFragBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The order is detail_button, recyclerView, root. With only root absent, both earlier
      // lookups succeed before the exception names root.
      id = R.id.detail_button;
      Button detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // Casting to RelativeLayout happens only after all three lookups succeed. Any other root
      // type throws ClassCastException here.
      return new SocialMediaComboFragBinding((RelativeLayout) rootView, detailButton, recyclerView,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

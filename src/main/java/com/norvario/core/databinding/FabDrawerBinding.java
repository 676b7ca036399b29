/*
 * Inflates the fab_drawer layout and holds typed references to its fab frame, drawer list and
 * icon. Both inflate overloads end in bind, which finds every child by ID and only then calls the
 * private constructor. A FabDrawerBinding therefore never exists with a missing view. getRoot
 * hands back the ConstraintLayout at the top of the layout.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class FabDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fab;

  @NonNull
  public final RecyclerView fabDrawer;

  @NonNull
  public final MaterialIconView fabIcon;

  private FabDrawerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fab,
      @NonNull RecyclerView fabDrawer, @NonNull MaterialIconView fabIcon) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabDrawer = fabDrawer;
    this.fabIcon = fabIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent makes the inflater return the layout's own root,
    // with layout parameters taken from parent. Passing true would return parent instead, and bind
    // would then search and cast the wrong view. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fab_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabDrawerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.fab;
      // findChildViewById searches below rootView, not rootView itself, so all three IDs must sit
      // on descendants.
      FrameLayout fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_drawer;
      RecyclerView fabDrawer = ViewBindings.findChildViewById(rootView, id);
      if (fabDrawer == null) {
        break missingId;
      }

      id = R.id.fab_icon;
      MaterialIconView fabIcon = ViewBindings.findChildViewById(rootView, id);
      if (fabIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FabDrawerBinding((ConstraintLayout) rootView, fab, fabDrawer, fabIcon);
    }
    // Lookups run in the order fab, fab_drawer, fab_icon. If both fab and fab_icon are absent, the
    // message names fab, the first one hit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

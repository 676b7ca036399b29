/*
 * Binds the tab_bar_layout view tree, exposing its root ConstraintLayout together with a
 * BottomNavigationView and a FragmentPager found among its children. Both inflate overloads
 * delegate to bind, which fails fast with a NullPointerException naming the first id it cannot
 * find.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvario.core.R;
import com.norvario.core.base.pager.FragmentPager;

public final class TabBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  @NonNull
  public final FragmentPager tabBarPager;

  private TabBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavBar, @NonNull FragmentPager tabBarPager) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.tabBarPager = tabBarPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; the attachment below happens only
    // on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.tab_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // bottom_nav_bar is checked before tab_bar_pager, so if both are absent the message names only
    // bottom_nav_bar.
    missingId: {
      id = R.id.bottom_nav_bar;
      BottomNavigationView bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.tab_bar_pager;
      FragmentPager tabBarPager = ViewBindings.findChildViewById(rootView, id);
      if (tabBarPager == null) {
        break missingId;
      }

      // The root cast comes last and throws ClassCastException if the view passed in is not a
      // ConstraintLayout, even when both children were found.
      return new TabBarLayoutBinding((ConstraintLayout) rootView, bottomNavBar, tabBarPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

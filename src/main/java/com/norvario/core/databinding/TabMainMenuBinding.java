/*
 * Wraps the tab_main_menu view, whose root is a TabBarLayout; the binding exposes that root both
 * through getRoot and through the tabBarLayout field, and makes no child lookups.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvario.core.R;
import com.norvario.core.base.pager.TabBarLayout;

public final class TabMainMenuBinding implements ViewBinding {
  @NonNull
  private final TabBarLayout rootView;

  /**
   * Same object as rootView, not a child of it.
   */
  @NonNull
  public final TabBarLayout tabBarLayout;

  private TabMainMenuBinding(@NonNull TabBarLayout rootView, @NonNull TabBarLayout tabBarLayout) {
    this.rootView = rootView;
    this.tabBarLayout = tabBarLayout;
  }

  @Override
  @NonNull
  public TabBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMainMenuBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so without this check a null root would be stored
    // silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or passed root is not a TabBarLayout.
    TabBarLayout tabBarLayout = (TabBarLayout) rootView;

    return new TabMainMenuBinding((TabBarLayout) rootView, tabBarLayout);
  }
}

/*
 * Binds the widget_container_layout into typed final fields: a LinearLayout root holding two tab
 * bars, a card and a ViewPager2. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child id in order and throws, naming the first one absent. The root
 * itself is exposed both as getRoot and as widgetBase.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvario.core.R;

public final class WidgetContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayoutDark;

  /**
   * The same object as rootView; bind takes it from the root cast rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout widgetBase;

  @NonNull
  public final CardView widgetCard;

  @NonNull
  public final ViewPager2 widgetContainer;

  private WidgetContainerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull TabLayout tabLayoutDark,
      @NonNull LinearLayout widgetBase, @NonNull CardView widgetCard,
      @NonNull ViewPager2 widgetContainer) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabLayoutDark = tabLayoutDark;
    this.widgetBase = widgetBase;
    this.widgetCard = widgetCard;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from it. parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.widget_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetContainerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is tab_layout, tab_layout_dark, widget_card, widget_container. If both tab
    // layouts are absent, only tab_layout appears in the exception.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_dark;
      TabLayout tabLayoutDark = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutDark == null) {
        break missingId;
      }

      // The root's own id is not checked; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout widgetBase = (LinearLayout) rootView;

      id = R.id.widget_card;
      CardView widgetCard = ViewBindings.findChildViewById(rootView, id);
      if (widgetCard == null) {
        break missingId;
      }

      id = R.id.widget_container;
      ViewPager2 widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      return new WidgetContainerLayoutBinding((LinearLayout) rootView, tabLayout, tabLayoutDark,
          widgetBase, widgetCard, widgetContainer);
    }
    // getResourceName expands the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

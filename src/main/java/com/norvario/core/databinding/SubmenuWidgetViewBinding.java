/*
 * Binds the submenu widget layout: a LinearLayout root that doubles as the background, plus a card
 * and a ViewPager2. bind casts the root first, then looks up the card and the pager by id in that
 * order. It throws with the resource name of the first missing id. inflate routes through bind
 * after optionally attaching to a parent.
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

import com.norvario.core.R;

public final class SubmenuWidgetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout submenuWidgetBackground;

  @NonNull
  public final CardView submenuWidgetCard;

  @NonNull
  public final ViewPager2 submenuWidgetViewpager;

  private SubmenuWidgetViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout submenuWidgetBackground, @NonNull CardView submenuWidgetCard,
      @NonNull ViewPager2 submenuWidgetViewpager) {
    this.rootView = rootView;
    this.submenuWidgetBackground = submenuWidgetBackground;
    this.submenuWidgetCard = submenuWidgetCard;
    this.submenuWidgetViewpager = submenuWidgetViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuWidgetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuWidgetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only contributes layout params; addView does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.submenu_widget_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuWidgetViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout submenuWidgetBackground = (LinearLayout) rootView;

      id = R.id.submenu_widget_card;
      CardView submenuWidgetCard = ViewBindings.findChildViewById(rootView, id);
      if (submenuWidgetCard == null) {
        break missingId;
      }

      id = R.id.submenu_widget_viewpager;
      ViewPager2 submenuWidgetViewpager = ViewBindings.findChildViewById(rootView, id);
      if (submenuWidgetViewpager == null) {
        break missingId;
      }

      return new SubmenuWidgetViewBinding((LinearLayout) rootView, submenuWidgetBackground,
          submenuWidgetCard, submenuWidgetViewpager);
    }
    // Reached only from a break, where id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

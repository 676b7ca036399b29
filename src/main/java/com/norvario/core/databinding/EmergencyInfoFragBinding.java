/*
 * Binds the emergency info screen, a ConstraintLayout holding a share Button, a TabLayout inside
 * an AppBarLayout, and a ViewPager. inflate builds the layout and bind finds the four children by
 * ID. The root is also exposed as emergencyPlanPage, so that field and getRoot hold the same view.
 * bind returns a binding only when every child is present.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norvario.core.R;

public final class EmergencyInfoFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emergencyPlanPage;

  @NonNull
  public final Button emergencyShareButton;

  @NonNull
  public final TabLayout emergencyTab;

  @NonNull
  public final AppBarLayout emergencyTabHolder;

  @NonNull
  public final ViewPager emergencyViewPager;

  private EmergencyInfoFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emergencyPlanPage, @NonNull Button emergencyShareButton,
      @NonNull TabLayout emergencyTab, @NonNull AppBarLayout emergencyTabHolder,
      @NonNull ViewPager emergencyViewPager) {
    this.rootView = rootView;
    this.emergencyPlanPage = emergencyPlanPage;
    this.emergencyShareButton = emergencyShareButton;
    this.emergencyTab = emergencyTab;
    this.emergencyTabHolder = emergencyTabHolder;
    this.emergencyViewPager = emergencyViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyInfoFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is the separate addView step below,
    // which runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.emergency_info_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyInfoFragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root carries the plan page ID, which the child search cannot match because it looks
      // only below the root, so the root is cast directly. This happens before any id is set; if
      // the root is not a ConstraintLayout it throws ClassCastException, not the missing-view
      // exception.
      ConstraintLayout emergencyPlanPage = (ConstraintLayout) rootView;

      // From here each lookup sets id first, so a break leaves it naming the view that was not
      // found, checked in this order: share button, tab, tab holder, view pager.
      id = R.id.emergency_share_button;
      Button emergencyShareButton = ViewBindings.findChildViewById(rootView, id);
      if (emergencyShareButton == null) {
        break missingId;
      }

      id = R.id.emergency_tab;
      TabLayout emergencyTab = ViewBindings.findChildViewById(rootView, id);
      if (emergencyTab == null) {
        break missingId;
      }

      id = R.id.emergency_tab_holder;
      // findChildViewById looks through the whole subtree, so the tab is found whether or not it
      // sits inside the tab holder.
      AppBarLayout emergencyTabHolder = ViewBindings.findChildViewById(rootView, id);
      if (emergencyTabHolder == null) {
        break missingId;
      }

      id = R.id.emergency_viewPager;
      ViewPager emergencyViewPager = ViewBindings.findChildViewById(rootView, id);
      if (emergencyViewPager == null) {
        break missingId;
      }

      // Both rootView and emergencyPlanPage get the same cast root.
      return new EmergencyInfoFragBinding((ConstraintLayout) rootView, emergencyPlanPage,
          emergencyShareButton, emergencyTab, emergencyTabHolder, emergencyViewPager);
    }
    // The message holds the full resource name, such as one ending in id/emergency_viewPager,
    // matching the ID's spelling in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

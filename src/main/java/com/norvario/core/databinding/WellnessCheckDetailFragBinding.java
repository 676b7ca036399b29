/*
 * Gives typed access to the views of the wellness_check_detail_frag layout, so callers never look
 * them up by id themselves. The inflate methods turn the layout into a view tree and pass its root
 * to bind. bind finds each required child by id and wraps the included buttons layout in its own
 * binding. It then builds one instance whose fields never change, and a missing child ends in an
 * exception that names its id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvario.core.R;

public final class WellnessCheckDetailFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final WellnessCheckButtonsBinding wellnessCheckButtons;

  @NonNull
  public final AppCompatTextView wellnessDetailDate;

  @NonNull
  public final ImageView wellnessDetailImage;

  @NonNull
  public final AppCompatTextView wellnessDetailResult;

  private WellnessCheckDetailFragBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull WellnessCheckButtonsBinding wellnessCheckButtons,
      @NonNull AppCompatTextView wellnessDetailDate, @NonNull ImageView wellnessDetailImage,
      @NonNull AppCompatTextView wellnessDetailResult) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.wellnessCheckButtons = wellnessCheckButtons;
    this.wellnessDetailDate = wellnessDetailDate;
    this.wellnessDetailImage = wellnessDetailImage;
    this.wellnessDetailResult = wellnessDetailResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellnessCheckDetailFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellnessCheckDetailFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater returns the layout's own root rather than
    // parent. Passing parent still lets the root take its layout params from it. Attaching, when
    // asked for, is done by hand below.
    View root = inflater.inflate(R.layout.wellness_check_detail_frag, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellnessCheckDetailFragBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup, so when a lookup fails the message after the block names
    // exactly that view.
    int id;
    // Leaving this labeled block with break means one required view was missing; the success path
    // returns from inside it.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wellness_check_buttons;
      View wellnessCheckButtons = ViewBindings.findChildViewById(rootView, id);
      if (wellnessCheckButtons == null) {
        break missingId;
      }
      // Runs only after the included view is known to exist; the nested bind resolves that
      // layout's own children and can throw by itself.
      WellnessCheckButtonsBinding binding_wellnessCheckButtons = WellnessCheckButtonsBinding.bind(wellnessCheckButtons);

      id = R.id.wellness_detail_date;
      AppCompatTextView wellnessDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (wellnessDetailDate == null) {
        break missingId;
      }

      id = R.id.wellness_detail_image;
      ImageView wellnessDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (wellnessDetailImage == null) {
        break missingId;
      }

      id = R.id.wellness_detail_result;
      AppCompatTextView wellnessDetailResult = ViewBindings.findChildViewById(rootView, id);
      if (wellnessDetailResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. All lookups
      // run first, so a missing child is reported before a wrong root type.
      return new WellnessCheckDetailFragBinding((LinearLayout) rootView, tabLayout, viewPager,
          binding_wellnessCheckButtons, wellnessDetailDate, wellnessDetailImage,
          wellnessDetailResult);
    }
    // Turns the numeric id into a resource name of the form package:id/entry, e.g. ending in
    // id/viewPager when the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

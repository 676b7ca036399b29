/*
 * Gives typed access to the views of the wellness_check_frag layout, with a ConstraintLayout root.
 * Its parts include two buttons, a daily card, a history list with its title, a scroll container,
 * placeholder text and image, a share button, and the included buttons layout. inflate builds the
 * view tree and passes its root to bind. bind checks each required child in a fixed order and
 * stops at the first that is absent. It then builds one instance whose view fields are fixed, and
 * a missing child raises an exception naming its resource id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WellnessCheckFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completeWellnessCheck;

  @NonNull
  public final Button todaysWellnessCheck;

  @NonNull
  public final WellnessCheckButtonsBinding wellnessCheckButtons;

  @NonNull
  public final CardView wellnessDaily;

  @NonNull
  public final RecyclerView wellnessHistory;

  @NonNull
  public final AppCompatTextView wellnessHistoryTitle;

  @NonNull
  public final NestedScrollView wellnessMainScroll;

  @NonNull
  public final AppCompatTextView wellnessPlaceholder;

  @NonNull
  public final AppCompatImageView wellnessPlaceholderImage;

  @NonNull
  public final AppCompatTextView wellnessPlaceholderTitle;

  @NonNull
  public final Button wellnessShareHistory;

  private WellnessCheckFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeWellnessCheck, @NonNull Button todaysWellnessCheck,
      @NonNull WellnessCheckButtonsBinding wellnessCheckButtons,
      @NonNull CardView wellnessDaily, @NonNull RecyclerView wellnessHistory,
      @NonNull AppCompatTextView wellnessHistoryTitle,
      @NonNull NestedScrollView wellnessMainScroll,
      @NonNull AppCompatTextView wellnessPlaceholder,
      @NonNull AppCompatImageView wellnessPlaceholderImage,
      @NonNull AppCompatTextView wellnessPlaceholderTitle,
      @NonNull Button wellnessShareHistory) {
    this.rootView = rootView;
    this.completeWellnessCheck = completeWellnessCheck;
    this.todaysWellnessCheck = todaysWellnessCheck;
    this.wellnessCheckButtons = wellnessCheckButtons;
    this.wellnessDaily = wellnessDaily;
    this.wellnessHistory = wellnessHistory;
    this.wellnessHistoryTitle = wellnessHistoryTitle;
    this.wellnessMainScroll = wellnessMainScroll;
    this.wellnessPlaceholder = wellnessPlaceholder;
    this.wellnessPlaceholderImage = wellnessPlaceholderImage;
    this.wellnessPlaceholderTitle = wellnessPlaceholderTitle;
    this.wellnessShareHistory = wellnessShareHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellnessCheckFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellnessCheckFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but never asks the inflater to attach, so the returned view is the layout
    // root itself. This is what bind expects, not the parent.
    View root = inflater.inflate(R.layout.wellness_check_frag, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; parent must be non-null whenever attachToParent is true, or
      // this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellnessCheckFragBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the first missing view.
    int id;
    // Each lookup that comes back null breaks out of this labeled block to the error path. Lookups
    // after it never run.
    missingId: {
      id = R.id.complete_wellness_check;
      Button completeWellnessCheck = ViewBindings.findChildViewById(rootView, id);
      if (completeWellnessCheck == null) {
        break missingId;
      }

      id = R.id.todays_wellness_check;
      Button todaysWellnessCheck = ViewBindings.findChildViewById(rootView, id);
      if (todaysWellnessCheck == null) {
        break missingId;
      }

      id = R.id.wellness_check_buttons;
      // Only the included view's existence is checked here; its inner views are checked by the
      // nested bind on the next line.
      View wellnessCheckButtons = ViewBindings.findChildViewById(rootView, id);
      if (wellnessCheckButtons == null) {
        break missingId;
      }
      // Runs before wellness_daily and the later views are looked up, so a fault inside the
      // buttons layout is reported even if later views are also absent.
      WellnessCheckButtonsBinding binding_wellnessCheckButtons = WellnessCheckButtonsBinding.bind(wellnessCheckButtons);

      id = R.id.wellness_daily;
      CardView wellnessDaily = ViewBindings.findChildViewById(rootView, id);
      if (wellnessDaily == null) {
        break missingId;
      }

      id = R.id.wellness_history;
      RecyclerView wellnessHistory = ViewBindings.findChildViewById(rootView, id);
      if (wellnessHistory == null) {
        break missingId;
      }

      id = R.id.wellness_history_title;
      AppCompatTextView wellnessHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (wellnessHistoryTitle == null) {
        break missingId;
      }

      id = R.id.wellness_main_scroll;
      NestedScrollView wellnessMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (wellnessMainScroll == null) {
        break missingId;
      }

      id = R.id.wellness_placeholder;
      AppCompatTextView wellnessPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (wellnessPlaceholder == null) {
        break missingId;
      }

      id = R.id.wellness_placeholder_image;
      AppCompatImageView wellnessPlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (wellnessPlaceholderImage == null) {
        break missingId;
      }

      id = R.id.wellness_placeholder_title;
      AppCompatTextView wellnessPlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (wellnessPlaceholderTitle == null) {
        break missingId;
      }

      id = R.id.wellness_share_history;
      Button wellnessShareHistory = ViewBindings.findChildViewById(rootView, id);
      if (wellnessShareHistory == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eleven child lookups succeed. If the root
      // has another type, ClassCastException comes after the id checks.
      return new WellnessCheckFragBinding((ConstraintLayout) rootView, completeWellnessCheck,
          todaysWellnessCheck, binding_wellnessCheckButtons, wellnessDaily, wellnessHistory,
          wellnessHistoryTitle, wellnessMainScroll, wellnessPlaceholder, wellnessPlaceholderImage,
          wellnessPlaceholderTitle, wellnessShareHistory);
    }
    // Example: if wellness_daily is absent, the first three lookups succeed and id still holds
    // R.id.wellness_daily. The message then ends in id/wellness_daily, and the seven lookups after
    // it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

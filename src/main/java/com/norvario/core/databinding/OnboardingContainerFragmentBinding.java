/*
 * Gives typed access to the six child views of the onboarding_container_fragment layout under its
 * RelativeLayout root: a constraint layout, a fragment container, the next and previous buttons, a
 * progress text and a ViewPager2. inflate builds the tree from the layout resource and delegates
 * to bind. bind fetches each child by id in a fixed order and either returns a binding that holds
 * them all or throws for the first one missing. Each reference is final and set only by the
 * private constructor, which only bind calls, so every field is non-null once a binding exists.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norvario.core.R;

public final class OnboardingContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout onboardingConstraintLayout;

  @NonNull
  public final FragmentContainerView onboardingFragmentContainer;

  @NonNull
  public final Button onboardingNextButton;

  @NonNull
  public final Button onboardingPreviousButton;

  @NonNull
  public final TextView onboardingProgressIndicator;

  @NonNull
  public final ViewPager2 onboardingViewPager;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private OnboardingContainerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout onboardingConstraintLayout,
      @NonNull FragmentContainerView onboardingFragmentContainer,
      @NonNull Button onboardingNextButton, @NonNull Button onboardingPreviousButton,
      @NonNull TextView onboardingProgressIndicator, @NonNull ViewPager2 onboardingViewPager) {
    this.rootView = rootView;
    this.onboardingConstraintLayout = onboardingConstraintLayout;
    this.onboardingFragmentContainer = onboardingFragmentContainer;
    this.onboardingNextButton = onboardingNextButton;
    this.onboardingPreviousButton = onboardingPreviousButton;
    this.onboardingProgressIndicator = onboardingProgressIndicator;
    this.onboardingViewPager = onboardingViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds with no parent, so the root is detached and its layout parameters from the XML are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, which keeps the returned view as the layout root;
    // attachment, if requested, is done by addView, so a null parent with attachToParent set
    // throws there.
    View root = inflater.inflate(R.layout.onboarding_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingContainerFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Each lookup walks the descendants of the root rather than only its direct children, and it
      // does not match the root itself; a layout that nests these views deeper still binds.
      id = R.id.onboarding_constraint_layout;
      ConstraintLayout onboardingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingConstraintLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_fragment_container;
      FragmentContainerView onboardingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFragmentContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_next_button;
      Button onboardingNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNextButton == null) {
        break missingId;
      }

      id = R.id.onboarding_previous_button;
      Button onboardingPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPreviousButton == null) {
        break missingId;
      }

      id = R.id.onboarding_progress_indicator;
      TextView onboardingProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProgressIndicator == null) {
        break missingId;
      }

      id = R.id.onboarding_view_pager;
      ViewPager2 onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewPager == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a missing child is always
      // reported first, and a root of another type raises ClassCastException here.
      return new OnboardingContainerFragmentBinding((RelativeLayout) rootView,
          onboardingConstraintLayout, onboardingFragmentContainer, onboardingNextButton,
          onboardingPreviousButton, onboardingProgressIndicator, onboardingViewPager);
    }
    // Reachable only by a break, so id names the failing lookup; a missing onboarding_view_pager
    // yields a message ending in a name of the form package:id/onboarding_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

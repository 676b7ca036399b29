/*
 * Gives typed access to the views of the onboarding_popup layout, whose root is a
 * ConstraintLayout. inflate builds the tree from the layout resource and passes the root to bind.
 * bind looks up five children by id and uses the root itself as onboardingLayout. It either
 * returns a binding with every field set or throws a NullPointerException that names the first id
 * not found. All references are final and set once through the private constructor.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class OnboardingPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button forcedUpdateButton;

  @NonNull
  public final TextView onboardingDescriptionText;

  @NonNull
  public final LinearLayout onboardingDetailButtons;

  @NonNull
  public final ImageView onboardingImage;

  /**
   * The same object as rootView: bind assigns it straight from the root, because a child lookup
   * never matches the root view.
   */
  @NonNull
  public final ConstraintLayout onboardingLayout;

  @NonNull
  public final TextView onboardingTitleText;

  private OnboardingPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button forcedUpdateButton, @NonNull TextView onboardingDescriptionText,
      @NonNull LinearLayout onboardingDetailButtons, @NonNull ImageView onboardingImage,
      @NonNull ConstraintLayout onboardingLayout, @NonNull TextView onboardingTitleText) {
    this.rootView = rootView;
    this.forcedUpdateButton = forcedUpdateButton;
    this.onboardingDescriptionText = onboardingDescriptionText;
    this.onboardingDetailButtons = onboardingDetailButtons;
    this.onboardingImage = onboardingImage;
    this.onboardingLayout = onboardingLayout;
    this.onboardingTitleText = onboardingTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and its layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is the layout's own ConstraintLayout; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.onboarding_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in the order written here, and the first one that returns null ends the block,
      // so only that id is reported even if later ones are also absent.
      id = R.id.forced_update_button;
      Button forcedUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (forcedUpdateButton == null) {
        break missingId;
      }

      id = R.id.onboarding_description_text;
      TextView onboardingDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDescriptionText == null) {
        break missingId;
      }

      id = R.id.onboarding_detail_buttons;
      LinearLayout onboardingDetailButtons = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDetailButtons == null) {
        break missingId;
      }

      id = R.id.onboarding_image;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      // No id is assigned on this step, so a root of another type throws ClassCastException here
      // rather than the missing-view exception.
      ConstraintLayout onboardingLayout = (ConstraintLayout) rootView;

      id = R.id.onboarding_title_text;
      TextView onboardingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitleText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as onboardingLayout, so getRoot and
      // onboardingLayout return the same view.
      return new OnboardingPopupBinding((ConstraintLayout) rootView, forcedUpdateButton,
          onboardingDescriptionText, onboardingDetailButtons, onboardingImage, onboardingLayout,
          onboardingTitleText);
    }
    // Only a break gets here, and every break follows an id assignment, so id is always a real
    // lookup id; the resource name has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

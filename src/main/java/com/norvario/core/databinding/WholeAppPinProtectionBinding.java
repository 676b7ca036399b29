/*
 * Holds typed references to the views of the whole_app_pin_protection layout, so callers reach the
 * spinner, username and password fields, login and register cards, footer and images without
 * repeated id lookups. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up each child id in a fixed order and either builds the instance or throws, naming the
 * first id it could not find. The root ConstraintLayout is exposed twice, through getRoot and
 * through pinProtectionConstraint. Every reference is final and set once in the private
 * constructor, so an instance never changes after bind returns.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WholeAppPinProtectionBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind sets it to the same object as
   * pinProtectionConstraint.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner authtypeDropdown;

  @NonNull
  public final CardView buttonLoginCard;

  @NonNull
  public final ConstraintLayout buttonLoginColor;

  @NonNull
  public final ProgressBar buttonLoginSpinner;

  @NonNull
  public final TextView buttonLoginText;

  @NonNull
  public final CardView buttonRegisterCard;

  @NonNull
  public final TextView buttonRegisterText;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final LinearLayout footerButtons;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final ImageView pinLogo;

  @NonNull
  public final ConstraintLayout pinProtectionConstraint;

  @NonNull
  public final ImageView qrButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private WholeAppPinProtectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner authtypeDropdown, @NonNull CardView buttonLoginCard,
      @NonNull ConstraintLayout buttonLoginColor, @NonNull ProgressBar buttonLoginSpinner,
      @NonNull TextView buttonLoginText, @NonNull CardView buttonRegisterCard,
      @NonNull TextView buttonRegisterText, @NonNull EditText editPassword,
      @NonNull EditText editUsername, @NonNull LinearLayout footerButtons,
      @NonNull ImageView footerImage, @NonNull TextView forgotPassword,
      @NonNull TextView loginText, @NonNull ImageView pinLogo,
      @NonNull ConstraintLayout pinProtectionConstraint, @NonNull ImageView qrButton) {
    this.rootView = rootView;
    this.authtypeDropdown = authtypeDropdown;
    this.buttonLoginCard = buttonLoginCard;
    this.buttonLoginColor = buttonLoginColor;
    this.buttonLoginSpinner = buttonLoginSpinner;
    this.buttonLoginText = buttonLoginText;
    this.buttonRegisterCard = buttonRegisterCard;
    this.buttonRegisterText = buttonRegisterText;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.footerButtons = footerButtons;
    this.footerImage = footerImage;
    this.forgotPassword = forgotPassword;
    this.loginText = loginText;
    this.pinLogo = pinLogo;
    this.pinProtectionConstraint = pinProtectionConstraint;
    this.qrButton = qrButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeAppPinProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeAppPinProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from it, while attaching is left to the next step. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.whole_app_pin_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception is thrown even though
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static WholeAppPinProtectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup. For example, if edit_password is absent, the first
    // seven lookups succeed, id holds R.id.edit_password at the break, and the message names that
    // resource.
    missingId: {
      id = R.id.authtype_dropdown;
      // findChildViewById searches beneath the root. Its result is assigned straight to the
      // declared type, so a view with this id but a different class fails with ClassCastException
      // rather than the missing-view error.
      Spinner authtypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (authtypeDropdown == null) {
        break missingId;
      }

      id = R.id.button_login_card;
      CardView buttonLoginCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginCard == null) {
        break missingId;
      }

      id = R.id.button_login_color;
      ConstraintLayout buttonLoginColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginColor == null) {
        break missingId;
      }

      id = R.id.button_login_spinner;
      ProgressBar buttonLoginSpinner = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginSpinner == null) {
        break missingId;
      }

      id = R.id.button_login_text;
      TextView buttonLoginText = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginText == null) {
        break missingId;
      }

      id = R.id.button_register_card;
      CardView buttonRegisterCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterCard == null) {
        break missingId;
      }

      id = R.id.button_register_text;
      TextView buttonRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterText == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.footer_buttons;
      LinearLayout footerButtons = ViewBindings.findChildViewById(rootView, id);
      if (footerButtons == null) {
        break missingId;
      }

      id = R.id.footer_image;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.pin_logo;
      ImageView pinLogo = ViewBindings.findChildViewById(rootView, id);
      if (pinLogo == null) {
        break missingId;
      }

      // No lookup here: this field is the root itself, so its id is never checked and id keeps its
      // previous value. The cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout pinProtectionConstraint = (ConstraintLayout) rootView;

      id = R.id.qr_button;
      ImageView qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving the same object as
      // pinProtectionConstraint.
      return new WholeAppPinProtectionBinding((ConstraintLayout) rootView, authtypeDropdown,
          buttonLoginCard, buttonLoginColor, buttonLoginSpinner, buttonLoginText,
          buttonRegisterCard, buttonRegisterText, editPassword, editUsername, footerButtons,
          footerImage, forgotPassword, loginText, pinLogo, pinProtectionConstraint, qrButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and it throws Resources.NotFoundException itself if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that catch only other exception
    // types will not intercept a layout that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

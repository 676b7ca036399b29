/*
 * Holds typed references to the ten required views of the info_out_of_town_setup_view layout,
 * which has a LinearLayout root. Both inflate overloads build the tree and hand it to bind, and
 * bind alone calls the private constructor, so any instance has every field set. bind walks the
 * ids in a fixed order and on the first absent one throws a NullPointerException carrying that
 * id's resource name. The dialog button, image and card share their ids with the insurance and
 * medical bindings.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class InfoOutOfTownSetupViewBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogImageButton;

  @NonNull
  public final ImageView dialogImageUpload;

  @NonNull
  public final CardView dialogUpload;

  /**
   * The email input is the only EditText here without a matching AppCompatTextView field, unlike
   * the name and both phone inputs.
   */
  @NonNull
  public final EditText outOfTownEmailInput;

  @NonNull
  public final AppCompatTextView outOfTownHomePhone;

  @NonNull
  public final EditText outOfTownHomePhoneInput;

  @NonNull
  public final AppCompatTextView outOfTownName;

  @NonNull
  public final EditText outOfTownNameInput;

  @NonNull
  public final AppCompatTextView outOfTownPhone;

  @NonNull
  public final EditText outOfTownPhoneInput;

  private InfoOutOfTownSetupViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogImageButton, @NonNull ImageView dialogImageUpload,
      @NonNull CardView dialogUpload, @NonNull EditText outOfTownEmailInput,
      @NonNull AppCompatTextView outOfTownHomePhone, @NonNull EditText outOfTownHomePhoneInput,
      @NonNull AppCompatTextView outOfTownName, @NonNull EditText outOfTownNameInput,
      @NonNull AppCompatTextView outOfTownPhone, @NonNull EditText outOfTownPhoneInput) {
    this.rootView = rootView;
    this.dialogImageButton = dialogImageButton;
    this.dialogImageUpload = dialogImageUpload;
    this.dialogUpload = dialogUpload;
    this.outOfTownEmailInput = outOfTownEmailInput;
    this.outOfTownHomePhone = outOfTownHomePhone;
    this.outOfTownHomePhoneInput = outOfTownHomePhoneInput;
    this.outOfTownName = outOfTownName;
    this.outOfTownNameInput = outOfTownNameInput;
    this.outOfTownPhone = outOfTownPhone;
    this.outOfTownPhoneInput = outOfTownPhoneInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoOutOfTownSetupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container LayoutParams and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoOutOfTownSetupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; addView below does the attaching,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.info_out_of_town_setup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoOutOfTownSetupViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Because ids are checked in the written order, a layout missing both out_of_town_email_input
    // and out_of_town_phone_input reports only the email input.
    missingId: {
      id = R.id.dialog_image_button;
      // The generic lookup result is cast to Button on assignment, so a different view class under
      // this id raises a ClassCastException rather than null.
      Button dialogImageButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageButton == null) {
        break missingId;
      }

      id = R.id.dialog_image_upload;
      ImageView dialogImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageUpload == null) {
        break missingId;
      }

      id = R.id.dialog_upload;
      CardView dialogUpload = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpload == null) {
        break missingId;
      }

      id = R.id.out_of_town_email_input;
      EditText outOfTownEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (outOfTownEmailInput == null) {
        break missingId;
      }

      id = R.id.out_of_town_home_phone;
      AppCompatTextView outOfTownHomePhone = ViewBindings.findChildViewById(rootView, id);
      if (outOfTownHomePhone == null) {
        break missingId;
      }

      id = R.id.out_of_town_home_phone_input;
      EditText outOfTownHomePhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (outOfTownHomePhoneInput == null) {
        break missingId;
      }

      id = R.id.out_of_town_name;
      AppCompatTextView outOfTownName = ViewBindings.findChildViewById(rootView, id);
      if (outOfTownName == null) {
        break missingId;
      }

      id = R.id.out_of_town_name_input;
      EditText outOfTownNameInput = ViewBindings.findChildViewById(rootView, id);
      if (outOfTownNameInput == null) {
        break missingId;
      }

      id = R.id.out_of_town_phone;
      AppCompatTextView outOfTownPhone = ViewBindings.findChildViewById(rootView, id);
      if (outOfTownPhone == null) {
        break missingId;
      }

      id = R.id.out_of_town_phone_input;
      EditText outOfTownPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (outOfTownPhoneInput == null) {
        break missingId;
      }

      // Reached only after all ten views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new InfoOutOfTownSetupViewBinding((LinearLayout) rootView, dialogImageButton,
          dialogImageUpload, dialogUpload, outOfTownEmailInput, outOfTownHomePhone,
          outOfTownHomePhoneInput, outOfTownName, outOfTownNameInput, outOfTownPhone,
          outOfTownPhoneInput);
    }
    // Reachable only through a break, with id left at the failing lookup; getResourceName gives
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

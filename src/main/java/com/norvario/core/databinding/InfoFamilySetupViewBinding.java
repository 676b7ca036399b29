/*
 * Wraps an inflated info_family_setup_view layout, whose root is a LinearLayout, with thirteen
 * children. These are an image button, an image view, a card, four AppCompatTextViews, five
 * EditTexts and a spinner. inflate creates the layout and hands the new root to bind, which
 * resolves every child by ID in sequence and builds the holder only after all thirteen are found.
 * If any child is missing it throws naming the first absent ID, so callers never receive a partly
 * filled holder.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class InfoFamilySetupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The dialog_image_button, dialog_image_upload and dialog_upload IDs also appear in
   * InfoImportantNumbersSetupViewBinding. R.id values are app-wide, but each lookup is scoped to
   * the root passed to bind, so the two layouts do not clash.
   */
  @NonNull
  public final Button dialogImageButton;

  @NonNull
  public final ImageView dialogImageUpload;

  @NonNull
  public final CardView dialogUpload;

  @NonNull
  public final EditText familyAddressInput;

  @NonNull
  public final AppCompatTextView familyBirthday;

  @NonNull
  public final EditText familyBirthdayInput;

  @NonNull
  public final EditText familyMedicalInfoInput;

  @NonNull
  public final AppCompatTextView familyName;

  @NonNull
  public final EditText familyNameInput;

  @NonNull
  public final AppCompatTextView familyPhone;

  @NonNull
  public final EditText familyPhoneInput;

  @NonNull
  public final AppCompatTextView familyType;

  @NonNull
  public final Spinner familyTypeSpinner;

  /**
   * Several parameters share a type (five EditTexts, four AppCompatTextViews), so the positional
   * call in bind must list arguments in exactly this order; a swap still compiles but binds fields
   * to the wrong views.
   */
  private InfoFamilySetupViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogImageButton, @NonNull ImageView dialogImageUpload,
      @NonNull CardView dialogUpload, @NonNull EditText familyAddressInput,
      @NonNull AppCompatTextView familyBirthday, @NonNull EditText familyBirthdayInput,
      @NonNull EditText familyMedicalInfoInput, @NonNull AppCompatTextView familyName,
      @NonNull EditText familyNameInput, @NonNull AppCompatTextView familyPhone,
      @NonNull EditText familyPhoneInput, @NonNull AppCompatTextView familyType,
      @NonNull Spinner familyTypeSpinner) {
    this.rootView = rootView;
    this.dialogImageButton = dialogImageButton;
    this.dialogImageUpload = dialogImageUpload;
    this.dialogUpload = dialogUpload;
    this.familyAddressInput = familyAddressInput;
    this.familyBirthday = familyBirthday;
    this.familyBirthdayInput = familyBirthdayInput;
    this.familyMedicalInfoInput = familyMedicalInfoInput;
    this.familyName = familyName;
    this.familyNameInput = familyNameInput;
    this.familyPhone = familyPhone;
    this.familyPhoneInput = familyPhoneInput;
    this.familyType = familyType;
    this.familyTypeSpinner = familyTypeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFamilySetupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller adds getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFamilySetupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout root that bind needs, while a given
    // parent still supplies its layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.info_family_setup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFamilySetupViewBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so at the throw it holds the ID whose lookup came back
    // null.
    int id;
    missingId: {
      // Lookups run in alphabetical order of resource name. For example, if family_name and
      // family_phone are both missing, the exception names family_name because it is checked
      // first.
      id = R.id.dialog_image_button;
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

      id = R.id.family_address_input;
      EditText familyAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (familyAddressInput == null) {
        break missingId;
      }

      id = R.id.family_birthday;
      AppCompatTextView familyBirthday = ViewBindings.findChildViewById(rootView, id);
      if (familyBirthday == null) {
        break missingId;
      }

      id = R.id.family_birthday_input;
      EditText familyBirthdayInput = ViewBindings.findChildViewById(rootView, id);
      if (familyBirthdayInput == null) {
        break missingId;
      }

      id = R.id.family_medical_info_input;
      EditText familyMedicalInfoInput = ViewBindings.findChildViewById(rootView, id);
      if (familyMedicalInfoInput == null) {
        break missingId;
      }

      id = R.id.family_name;
      AppCompatTextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.family_name_input;
      EditText familyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (familyNameInput == null) {
        break missingId;
      }

      id = R.id.family_phone;
      AppCompatTextView familyPhone = ViewBindings.findChildViewById(rootView, id);
      if (familyPhone == null) {
        break missingId;
      }

      id = R.id.family_phone_input;
      EditText familyPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (familyPhoneInput == null) {
        break missingId;
      }

      id = R.id.family_type;
      AppCompatTextView familyType = ViewBindings.findChildViewById(rootView, id);
      if (familyType == null) {
        break missingId;
      }

      id = R.id.family_type_spinner;
      // A view with this ID that is not a Spinner causes ClassCastException here, not the
      // missing-view exception.
      Spinner familyTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (familyTypeSpinner == null) {
        break missingId;
      }

      return new InfoFamilySetupViewBinding((LinearLayout) rootView, dialogImageButton,
          dialogImageUpload, dialogUpload, familyAddressInput, familyBirthday, familyBirthdayInput,
          familyMedicalInfoInput, familyName, familyNameInput, familyPhone, familyPhoneInput,
          familyType, familyTypeSpinner);
    }
    // getResourceName yields the package:type/name form, so the message reads "Missing required
    // view with ID: " followed by that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

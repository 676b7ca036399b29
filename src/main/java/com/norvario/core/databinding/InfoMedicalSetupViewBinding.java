/*
 * Holds typed references to the ten required views of the info_medical_setup_view layout, with a
 * LinearLayout root. The inflate overloads create the tree and pass it to bind, the only caller of
 * the private constructor, so an instance exists only once every view was found. bind checks the
 * ids in a fixed order and throws a NullPointerException naming the first missing one; the dialog
 * image button, image and upload card use the same ids as the insurance and out-of-town bindings.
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

public final class InfoMedicalSetupViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, only cast to LinearLayout.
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
   * The description input is the only EditText here without a matching AppCompatTextView field.
   */
  @NonNull
  public final EditText medicalDescriptionInput;

  @NonNull
  public final AppCompatTextView medicalName;

  @NonNull
  public final EditText medicalNameInput;

  @NonNull
  public final AppCompatTextView medicalPhone;

  @NonNull
  public final EditText medicalPhoneInput;

  @NonNull
  public final AppCompatTextView medicalType;

  @NonNull
  public final Spinner medicalTypeSpinner;

  /**
   * Private so that instances come only from bind, which guarantees each argument passed its null
   * check.
   */
  private InfoMedicalSetupViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogImageButton, @NonNull ImageView dialogImageUpload,
      @NonNull CardView dialogUpload, @NonNull EditText medicalDescriptionInput,
      @NonNull AppCompatTextView medicalName, @NonNull EditText medicalNameInput,
      @NonNull AppCompatTextView medicalPhone, @NonNull EditText medicalPhoneInput,
      @NonNull AppCompatTextView medicalType, @NonNull Spinner medicalTypeSpinner) {
    this.rootView = rootView;
    this.dialogImageButton = dialogImageButton;
    this.dialogImageUpload = dialogImageUpload;
    this.dialogUpload = dialogUpload;
    this.medicalDescriptionInput = medicalDescriptionInput;
    this.medicalName = medicalName;
    this.medicalNameInput = medicalNameInput;
    this.medicalPhone = medicalPhone;
    this.medicalPhoneInput = medicalPhoneInput;
    this.medicalType = medicalType;
    this.medicalTypeSpinner = medicalTypeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoMedicalSetupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoMedicalSetupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's LayoutParams; attaching is left to addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.info_medical_setup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoMedicalSetupViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Order matters for the message: with medical_name and medical_type_spinner both absent,
    // medical_name is reported, because the block is left before the spinner is searched.
    missingId: {
      id = R.id.dialog_image_button;
      // Assigning the generic result to Button casts it, so a view of another class under this id
      // throws a ClassCastException instead of yielding null.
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

      id = R.id.medical_description_input;
      EditText medicalDescriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (medicalDescriptionInput == null) {
        break missingId;
      }

      id = R.id.medical_name;
      AppCompatTextView medicalName = ViewBindings.findChildViewById(rootView, id);
      if (medicalName == null) {
        break missingId;
      }

      id = R.id.medical_name_input;
      EditText medicalNameInput = ViewBindings.findChildViewById(rootView, id);
      if (medicalNameInput == null) {
        break missingId;
      }

      id = R.id.medical_phone;
      AppCompatTextView medicalPhone = ViewBindings.findChildViewById(rootView, id);
      if (medicalPhone == null) {
        break missingId;
      }

      id = R.id.medical_phone_input;
      EditText medicalPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (medicalPhoneInput == null) {
        break missingId;
      }

      id = R.id.medical_type;
      AppCompatTextView medicalType = ViewBindings.findChildViewById(rootView, id);
      if (medicalType == null) {
        break missingId;
      }

      id = R.id.medical_type_spinner;
      Spinner medicalTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (medicalTypeSpinner == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new InfoMedicalSetupViewBinding((LinearLayout) rootView, dialogImageButton,
          dialogImageUpload, dialogUpload, medicalDescriptionInput, medicalName, medicalNameInput,
          medicalPhone, medicalPhoneInput, medicalType, medicalTypeSpinner);
    }
    // Only reachable through a break, so id holds the failed lookup; getResourceName converts it
    // to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

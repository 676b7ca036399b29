/*
 * Holds typed references to the ten required child views of the info_insurance_setup_view layout,
 * whose root is a LinearLayout. Both inflate overloads build the view tree and pass it to bind,
 * and bind is the only caller of the private constructor, so a binding exists only when every
 * lookup succeeded. bind resolves the ids in a fixed order and stops at the first absent one,
 * turning it into a NullPointerException that names the resource.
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

public final class InfoInsuranceSetupViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view given to bind, cast rather than
   * copied.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ids behind these three dialog fields are the same ones looked up by the medical and
   * out-of-town bindings.
   */
  @NonNull
  public final Button dialogImageButton;

  @NonNull
  public final ImageView dialogImageUpload;

  @NonNull
  public final CardView dialogUpload;

  @NonNull
  public final AppCompatTextView insuranceName;

  @NonNull
  public final EditText insuranceNameInput;

  @NonNull
  public final AppCompatTextView insurancePhone;

  @NonNull
  public final EditText insurancePhoneInput;

  @NonNull
  public final EditText insurancePolicyInput;

  @NonNull
  public final AppCompatTextView insuranceType;

  @NonNull
  public final Spinner insuranceTypeSpinner;

  private InfoInsuranceSetupViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogImageButton, @NonNull ImageView dialogImageUpload,
      @NonNull CardView dialogUpload, @NonNull AppCompatTextView insuranceName,
      @NonNull EditText insuranceNameInput, @NonNull AppCompatTextView insurancePhone,
      @NonNull EditText insurancePhoneInput, @NonNull EditText insurancePolicyInput,
      @NonNull AppCompatTextView insuranceType, @NonNull Spinner insuranceTypeSpinner) {
    this.rootView = rootView;
    this.dialogImageButton = dialogImageButton;
    this.dialogImageUpload = dialogImageUpload;
    this.dialogUpload = dialogUpload;
    this.insuranceName = insuranceName;
    this.insuranceNameInput = insuranceNameInput;
    this.insurancePhone = insurancePhone;
    this.insurancePhoneInput = insurancePhoneInput;
    this.insurancePolicyInput = insurancePolicyInput;
    this.insuranceType = insuranceType;
    this.insuranceTypeSpinner = insuranceTypeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoInsuranceSetupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoInsuranceSetupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to shape the root's LayoutParams. Attaching is
    // always declined here and done by addView below when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.info_insurance_setup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoInsuranceSetupViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in the order written, so if insurance_name and insurance_type were both absent,
    // the message would name insurance_name, the earlier of the two.
    missingId: {
      id = R.id.dialog_image_button;
      // The generic result is cast on assignment, so a view of another class under this id fails
      // with a ClassCastException rather than returning null.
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

      id = R.id.insurance_name;
      AppCompatTextView insuranceName = ViewBindings.findChildViewById(rootView, id);
      if (insuranceName == null) {
        break missingId;
      }

      id = R.id.insurance_name_input;
      EditText insuranceNameInput = ViewBindings.findChildViewById(rootView, id);
      if (insuranceNameInput == null) {
        break missingId;
      }

      id = R.id.insurance_phone;
      AppCompatTextView insurancePhone = ViewBindings.findChildViewById(rootView, id);
      if (insurancePhone == null) {
        break missingId;
      }

      id = R.id.insurance_phone_input;
      EditText insurancePhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (insurancePhoneInput == null) {
        break missingId;
      }

      id = R.id.insurance_policy_input;
      EditText insurancePolicyInput = ViewBindings.findChildViewById(rootView, id);
      if (insurancePolicyInput == null) {
        break missingId;
      }

      id = R.id.insurance_type;
      AppCompatTextView insuranceType = ViewBindings.findChildViewById(rootView, id);
      if (insuranceType == null) {
        break missingId;
      }

      id = R.id.insurance_type_spinner;
      Spinner insuranceTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTypeSpinner == null) {
        break missingId;
      }

      // Only reached when all ten views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new InfoInsuranceSetupViewBinding((LinearLayout) rootView, dialogImageButton,
          dialogImageUpload, dialogUpload, insuranceName, insuranceNameInput, insurancePhone,
          insurancePhoneInput, insurancePolicyInput, insuranceType, insuranceTypeSpinner);
    }
    // Reached only by a break, with id still holding the failing lookup; getResourceName turns
    // that int into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

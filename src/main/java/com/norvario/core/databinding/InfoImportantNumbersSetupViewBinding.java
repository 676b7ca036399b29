/*
 * Wraps an inflated info_important_numbers_setup_view layout, whose root is a LinearLayout, with
 * ten children. These are an image button, an image view, a card, three AppCompatTextViews, three
 * EditTexts and a spinner. inflate creates the layout and passes its root to bind, which looks up
 * every child by ID and builds the holder only once all ten are found, throwing with the first
 * missing ID otherwise. The field references are final after construction and are exposed as
 * public fields plus getRoot.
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

public final class InfoImportantNumbersSetupViewBinding implements ViewBinding {
  /**
   * The same view returned by getRoot; it is also the view that every lookup in bind searches
   * beneath.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogImageButton;

  @NonNull
  public final ImageView dialogImageUpload;

  @NonNull
  public final CardView dialogUpload;

  @NonNull
  public final EditText importantNumbersDescriptionInput;

  @NonNull
  public final AppCompatTextView importantNumbersName;

  @NonNull
  public final EditText importantNumbersNameInput;

  @NonNull
  public final AppCompatTextView importantNumbersPhone;

  @NonNull
  public final EditText importantNumbersPhoneInput;

  @NonNull
  public final AppCompatTextView importantNumbersType;

  @NonNull
  public final Spinner importantNumbersTypeSpinner;

  /**
   * Three EditTexts and three AppCompatTextViews share types, so the argument order in bind must
   * match this list exactly; a swapped pair compiles and silently binds the wrong views.
   */
  private InfoImportantNumbersSetupViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogImageButton, @NonNull ImageView dialogImageUpload,
      @NonNull CardView dialogUpload, @NonNull EditText importantNumbersDescriptionInput,
      @NonNull AppCompatTextView importantNumbersName, @NonNull EditText importantNumbersNameInput,
      @NonNull AppCompatTextView importantNumbersPhone,
      @NonNull EditText importantNumbersPhoneInput, @NonNull AppCompatTextView importantNumbersType,
      @NonNull Spinner importantNumbersTypeSpinner) {
    this.rootView = rootView;
    this.dialogImageButton = dialogImageButton;
    this.dialogImageUpload = dialogImageUpload;
    this.dialogUpload = dialogUpload;
    this.importantNumbersDescriptionInput = importantNumbersDescriptionInput;
    this.importantNumbersName = importantNumbersName;
    this.importantNumbersNameInput = importantNumbersNameInput;
    this.importantNumbersPhone = importantNumbersPhone;
    this.importantNumbersPhoneInput = importantNumbersPhoneInput;
    this.importantNumbersType = importantNumbersType;
    this.importantNumbersTypeSpinner = importantNumbersTypeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoImportantNumbersSetupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params; attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoImportantNumbersSetupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root for bind, while a given parent
    // still supplies layout params. attachToParent true requires a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.info_important_numbers_setup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoImportantNumbersSetupViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it is the ID reported in the
    // exception.
    int id;
    missingId: {
      // Lookups follow alphabetical resource-name order, so with both important_numbers_name and
      // important_numbers_phone missing the message names important_numbers_name.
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

      id = R.id.important_numbers_description_input;
      // A view found under this ID but of a different class fails with ClassCastException at this
      // assignment instead of reaching the null check.
      EditText importantNumbersDescriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (importantNumbersDescriptionInput == null) {
        break missingId;
      }

      id = R.id.important_numbers_name;
      AppCompatTextView importantNumbersName = ViewBindings.findChildViewById(rootView, id);
      if (importantNumbersName == null) {
        break missingId;
      }

      id = R.id.important_numbers_name_input;
      EditText importantNumbersNameInput = ViewBindings.findChildViewById(rootView, id);
      if (importantNumbersNameInput == null) {
        break missingId;
      }

      id = R.id.important_numbers_phone;
      AppCompatTextView importantNumbersPhone = ViewBindings.findChildViewById(rootView, id);
      if (importantNumbersPhone == null) {
        break missingId;
      }

      id = R.id.important_numbers_phone_input;
      EditText importantNumbersPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (importantNumbersPhoneInput == null) {
        break missingId;
      }

      id = R.id.important_numbers_type;
      AppCompatTextView importantNumbersType = ViewBindings.findChildViewById(rootView, id);
      if (importantNumbersType == null) {
        break missingId;
      }

      id = R.id.important_numbers_type_spinner;
      Spinner importantNumbersTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (importantNumbersTypeSpinner == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind received a view whose root is not a
      // LinearLayout.
      return new InfoImportantNumbersSetupViewBinding((LinearLayout) rootView, dialogImageButton,
          dialogImageUpload, dialogUpload, importantNumbersDescriptionInput, importantNumbersName,
          importantNumbersNameInput, importantNumbersPhone, importantNumbersPhoneInput,
          importantNumbersType, importantNumbersTypeSpinner);
    }
    // getResourceName can itself throw Resources.NotFoundException if the ID is not in the root's
    // resources, in which case that exception replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

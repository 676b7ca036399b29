/*
 * Holds typed references to the children of the inmate_search_notifications layout: a
 * RelativeLayout root containing edit fields, labels, three SwitchCompat toggles, a spinner, a
 * LoadingView, several TextViews and a button. Both inflate methods inflate the layout detached
 * and then call bind, which checks twenty-six required ids in a fixed order. bind returns a
 * binding only when every lookup succeeds and otherwise throws, naming the first id it could not
 * find. No public field refers to the root itself, which is reachable only through getRoot.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.components.LoadingView;

public final class InmateSearchNotificationsBinding implements ViewBinding {
  /**
   * Set by casting the bound view, not by lookup, and exposed only through getRoot; no public
   * field points to the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emailContainer;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final EditText etPinVerify;

  @NonNull
  public final LoadingView inmateLoadingView;

  @NonNull
  public final TextView invalidEmail;

  @NonNull
  public final TextView invalidMethod;

  @NonNull
  public final TextView invalidNumber;

  @NonNull
  public final TextView invalidNumberSms;

  @NonNull
  public final TextView invalidPin;

  @NonNull
  public final AppCompatTextView languageLabel;

  @NonNull
  public final AppCompatSpinner languageSpinner;

  @NonNull
  public final RelativeLayout phoneContainer;

  @NonNull
  public final EditText phoneSmsField;

  @NonNull
  public final AppCompatTextView phoneSmsLabel;

  @NonNull
  public final EditText phoneVoiceField;

  @NonNull
  public final AppCompatTextView phoneVoiceLabel;

  @NonNull
  public final SwitchCompat receiveEmail;

  @NonNull
  public final SwitchCompat receivePhone;

  @NonNull
  public final SwitchCompat receiveSms;

  @NonNull
  public final LinearLayout registrationPinFields;

  @NonNull
  public final RelativeLayout smsContainer;

  @NonNull
  public final LinearLayout smsRegisterContainer;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tvInmateName;

  /**
   * The argument order must match the constructor call in bind position by position; many
   * parameters share a type (EditText, TextView, AppCompatTextView, SwitchCompat), so swapped
   * arguments would still compile but fill the wrong fields.
   */
  private InmateSearchNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emailContainer, @NonNull EditText emailField,
      @NonNull AppCompatTextView emailLabel, @NonNull EditText etPin, @NonNull EditText etPinVerify,
      @NonNull LoadingView inmateLoadingView, @NonNull TextView invalidEmail,
      @NonNull TextView invalidMethod, @NonNull TextView invalidNumber,
      @NonNull TextView invalidNumberSms, @NonNull TextView invalidPin,
      @NonNull AppCompatTextView languageLabel, @NonNull AppCompatSpinner languageSpinner,
      @NonNull RelativeLayout phoneContainer, @NonNull EditText phoneSmsField,
      @NonNull AppCompatTextView phoneSmsLabel, @NonNull EditText phoneVoiceField,
      @NonNull AppCompatTextView phoneVoiceLabel, @NonNull SwitchCompat receiveEmail,
      @NonNull SwitchCompat receivePhone, @NonNull SwitchCompat receiveSms,
      @NonNull LinearLayout registrationPinFields, @NonNull RelativeLayout smsContainer,
      @NonNull LinearLayout smsRegisterContainer, @NonNull Button submit,
      @NonNull TextView tvInmateName) {
    this.rootView = rootView;
    this.emailContainer = emailContainer;
    this.emailField = emailField;
    this.emailLabel = emailLabel;
    this.etPin = etPin;
    this.etPinVerify = etPinVerify;
    this.inmateLoadingView = inmateLoadingView;
    this.invalidEmail = invalidEmail;
    this.invalidMethod = invalidMethod;
    this.invalidNumber = invalidNumber;
    this.invalidNumberSms = invalidNumberSms;
    this.invalidPin = invalidPin;
    this.languageLabel = languageLabel;
    this.languageSpinner = languageSpinner;
    this.phoneContainer = phoneContainer;
    this.phoneSmsField = phoneSmsField;
    this.phoneSmsLabel = phoneSmsLabel;
    this.phoneVoiceField = phoneVoiceField;
    this.phoneVoiceLabel = phoneVoiceLabel;
    this.receiveEmail = receiveEmail;
    this.receivePhone = receivePhone;
    this.receiveSms = receiveSms;
    this.registrationPinFields = registrationPinFields;
    this.smsContainer = smsContainer;
    this.smsRegisterContainer = smsRegisterContainer;
    this.submit = submit;
    this.tvInmateName = tvInmateName;
  }

  /**
   * Returns the RelativeLayout passed to bind, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root gets no container layout params and
   * stays unattached.
   */
  @NonNull
  public static InmateSearchNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, which is always detached; attaching is
   * done by addView afterwards, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static InmateSearchNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inmate_search_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated root, not only one from inflate. Each lookup overwrites id before
   * searching, so on a break id names the failing lookup. Example: if the first five ids are found
   * but inmate_loading_view is missing, id holds R.id.inmate_loading_view when control leaves the
   * block, and none of the twenty later ids are checked.
   */
  @NonNull
  public static InmateSearchNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.email_container;
      // The lookup walks the root's direct children in index order and searches each subtree, so
      // if an id occurs twice, the match under the earliest child wins, and the root itself is
      // never matched.
      RelativeLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_field;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.email_label;
      // The found view is cast to the declared type at this assignment; a view with this id that
      // is not an AppCompatTextView throws ClassCastException here, not the missing-view message.
      AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.et_pin;
      EditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.et_pin_verify;
      EditText etPinVerify = ViewBindings.findChildViewById(rootView, id);
      if (etPinVerify == null) {
        break missingId;
      }

      id = R.id.inmate_loading_view;
      LoadingView inmateLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (inmateLoadingView == null) {
        break missingId;
      }

      id = R.id.invalid_email;
      TextView invalidEmail = ViewBindings.findChildViewById(rootView, id);
      if (invalidEmail == null) {
        break missingId;
      }

      id = R.id.invalid_method;
      TextView invalidMethod = ViewBindings.findChildViewById(rootView, id);
      if (invalidMethod == null) {
        break missingId;
      }

      id = R.id.invalid_number;
      TextView invalidNumber = ViewBindings.findChildViewById(rootView, id);
      if (invalidNumber == null) {
        break missingId;
      }

      id = R.id.invalid_number_sms;
      TextView invalidNumberSms = ViewBindings.findChildViewById(rootView, id);
      if (invalidNumberSms == null) {
        break missingId;
      }

      id = R.id.invalid_pin;
      TextView invalidPin = ViewBindings.findChildViewById(rootView, id);
      if (invalidPin == null) {
        break missingId;
      }

      id = R.id.language_label;
      AppCompatTextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.language_spinner;
      // The same assignment cast applies to every lookup, here requiring an AppCompatSpinner.
      AppCompatSpinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.phone_container;
      RelativeLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phone_sms_field;
      EditText phoneSmsField = ViewBindings.findChildViewById(rootView, id);
      if (phoneSmsField == null) {
        break missingId;
      }

      id = R.id.phone_sms_label;
      AppCompatTextView phoneSmsLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneSmsLabel == null) {
        break missingId;
      }

      id = R.id.phone_voice_field;
      EditText phoneVoiceField = ViewBindings.findChildViewById(rootView, id);
      if (phoneVoiceField == null) {
        break missingId;
      }

      id = R.id.phone_voice_label;
      AppCompatTextView phoneVoiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneVoiceLabel == null) {
        break missingId;
      }

      id = R.id.receive_email;
      // Each switch is looked up separately by its own id; finding receive_email says nothing
      // about receive_phone or receive_sms, and whichever of them comes first in this order and is
      // absent is the one reported.
      SwitchCompat receiveEmail = ViewBindings.findChildViewById(rootView, id);
      if (receiveEmail == null) {
        break missingId;
      }

      id = R.id.receive_phone;
      SwitchCompat receivePhone = ViewBindings.findChildViewById(rootView, id);
      if (receivePhone == null) {
        break missingId;
      }

      id = R.id.receive_sms;
      SwitchCompat receiveSms = ViewBindings.findChildViewById(rootView, id);
      if (receiveSms == null) {
        break missingId;
      }

      id = R.id.registration_pin_fields;
      LinearLayout registrationPinFields = ViewBindings.findChildViewById(rootView, id);
      if (registrationPinFields == null) {
        break missingId;
      }

      id = R.id.sms_container;
      RelativeLayout smsContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsContainer == null) {
        break missingId;
      }

      id = R.id.sms_register_container;
      LinearLayout smsRegisterContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsRegisterContainer == null) {
        break missingId;
      }

      id = R.id.submit;
      // Like every other lookup, the button is required: its absence throws rather than leaving
      // submit null.
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_inmate_name;
      TextView tvInmateName = ViewBindings.findChildViewById(rootView, id);
      if (tvInmateName == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned a view; the root is cast to
      // RelativeLayout here, so a root of another type throws ClassCastException at this point
      // even though every child was found.
      return new InmateSearchNotificationsBinding((RelativeLayout) rootView, emailContainer,
          emailField, emailLabel, etPin, etPinVerify, inmateLoadingView, invalidEmail, invalidMethod,
          invalidNumber, invalidNumberSms, invalidPin, languageLabel, languageSpinner,
          phoneContainer, phoneSmsField, phoneSmsLabel, phoneVoiceField, phoneVoiceLabel,
          receiveEmail, receivePhone, receiveSms, registrationPinFields, smsContainer,
          smsRegisterContainer, submit, tvInmateName);
    }
    // Runs only after a break; getResourceName converts the recorded numeric id into its
    // package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that any binding a caller holds has all
    // twenty-six fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

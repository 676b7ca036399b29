/*
 * Binds the conference_booth_profile layout: a CardView root that holds a scroll view, a dismiss
 * icon from an outside icon library, a header, a save button and a state Spinner. It also holds
 * paired views for name, job title, county, state, email, phone and verification. Either inflate
 * overload builds the tree and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind resolves eighteen children in a fixed order and uses the root itself for one
 * more field. It either returns a holder whose fields stay fixed or throws an exception naming the
 * first child absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class ConferenceBoothProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialIconView boothProfileDismiss;

  /**
   * The same object as rootView and getRoot. bind fills it by casting the root instead of by a
   * lookup.
   */
  @NonNull
  public final CardView profileContainer;

  @NonNull
  public final EditText profileCountyEdit;

  @NonNull
  public final TextView profileCountyText;

  @NonNull
  public final TextView profileHeader;

  @NonNull
  public final EditText profileJobTitleEdit;

  @NonNull
  public final TextView profileJobTitleText;

  @NonNull
  public final EditText profileNameEdit;

  @NonNull
  public final TextView profileNameText;

  @NonNull
  public final Button profileSaveButton;

  /**
   * A Spinner, while profileVerifyEdit is a TextView and the remaining ...Edit fields are
   * EditText. Code that reads these fields must use each view's own type.
   */
  @NonNull
  public final Spinner profileStateEdit;

  @NonNull
  public final TextView profileStateText;

  @NonNull
  public final TextView profileVerifyEdit;

  @NonNull
  public final TextView profileVerifyText;

  @NonNull
  public final EditText profileWorkEmailEdit;

  @NonNull
  public final TextView profileWorkEmailText;

  @NonNull
  public final EditText profileWorkPhoneEdit;

  @NonNull
  public final TextView profileWorkPhoneText;

  @NonNull
  public final ScrollView scrollViewProfile;

  private ConferenceBoothProfileBinding(@NonNull CardView rootView,
      @NonNull MaterialIconView boothProfileDismiss, @NonNull CardView profileContainer,
      @NonNull EditText profileCountyEdit, @NonNull TextView profileCountyText,
      @NonNull TextView profileHeader, @NonNull EditText profileJobTitleEdit,
      @NonNull TextView profileJobTitleText, @NonNull EditText profileNameEdit,
      @NonNull TextView profileNameText, @NonNull Button profileSaveButton,
      @NonNull Spinner profileStateEdit, @NonNull TextView profileStateText,
      @NonNull TextView profileVerifyEdit, @NonNull TextView profileVerifyText,
      @NonNull EditText profileWorkEmailEdit, @NonNull TextView profileWorkEmailText,
      @NonNull EditText profileWorkPhoneEdit, @NonNull TextView profileWorkPhoneText,
      @NonNull ScrollView scrollViewProfile) {
    this.rootView = rootView;
    this.boothProfileDismiss = boothProfileDismiss;
    this.profileContainer = profileContainer;
    this.profileCountyEdit = profileCountyEdit;
    this.profileCountyText = profileCountyText;
    this.profileHeader = profileHeader;
    this.profileJobTitleEdit = profileJobTitleEdit;
    this.profileJobTitleText = profileJobTitleText;
    this.profileNameEdit = profileNameEdit;
    this.profileNameText = profileNameText;
    this.profileSaveButton = profileSaveButton;
    this.profileStateEdit = profileStateEdit;
    this.profileStateText = profileStateText;
    this.profileVerifyEdit = profileVerifyEdit;
    this.profileVerifyText = profileVerifyText;
    this.profileWorkEmailEdit = profileWorkEmailEdit;
    this.profileWorkEmailText = profileWorkEmailText;
    this.profileWorkPhoneEdit = profileWorkPhoneEdit;
    this.profileWorkPhoneText = profileWorkPhoneText;
    this.scrollViewProfile = scrollViewProfile;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceBoothProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the card's own layout attributes are not resolved into LayoutParams
    // and the card is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceBoothProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card itself, which bind needs; with
    // true it would return parent.
    View root = inflater.inflate(R.layout.conference_booth_profile, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ConferenceBoothProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; a missing one breaks out with its ID.
    int id;
    // Every lookup first stores its ID in id, so a break leaves id on the failing view. For
    // example, if profile_header is absent, booth_profile_dismiss, profile_county_edit and
    // profile_county_text have already resolved. The break then fires at the fourth lookup, and
    // the message names profile_header.
    missingId: {
      id = R.id.booth_profile_dismiss;
      // The view under this ID must be a MaterialIconView or a subclass, or the assignment throws
      // ClassCastException.
      MaterialIconView boothProfileDismiss = ViewBindings.findChildViewById(rootView, id);
      if (boothProfileDismiss == null) {
        break missingId;
      }

      // findChildViewById looks only beneath the root, so the root is taken by casting. The cast
      // runs right after the dismiss lookup, so a non-CardView root throws ClassCastException even
      // when later children are absent.
      CardView profileContainer = (CardView) rootView;

      id = R.id.profile_county_edit;
      EditText profileCountyEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileCountyEdit == null) {
        break missingId;
      }

      id = R.id.profile_county_text;
      TextView profileCountyText = ViewBindings.findChildViewById(rootView, id);
      if (profileCountyText == null) {
        break missingId;
      }

      id = R.id.profile_header;
      TextView profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profile_job_title_edit;
      EditText profileJobTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileJobTitleEdit == null) {
        break missingId;
      }

      id = R.id.profile_job_title_text;
      TextView profileJobTitleText = ViewBindings.findChildViewById(rootView, id);
      if (profileJobTitleText == null) {
        break missingId;
      }

      id = R.id.profile_name_edit;
      EditText profileNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileNameEdit == null) {
        break missingId;
      }

      id = R.id.profile_name_text;
      TextView profileNameText = ViewBindings.findChildViewById(rootView, id);
      if (profileNameText == null) {
        break missingId;
      }

      id = R.id.profile_save_button;
      Button profileSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSaveButton == null) {
        break missingId;
      }

      id = R.id.profile_state_edit;
      // findChildViewById infers its return type, so a view here that is not a Spinner fails with
      // ClassCastException instead of returning null.
      Spinner profileStateEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileStateEdit == null) {
        break missingId;
      }

      id = R.id.profile_state_text;
      TextView profileStateText = ViewBindings.findChildViewById(rootView, id);
      if (profileStateText == null) {
        break missingId;
      }

      id = R.id.profile_verify_edit;
      // Typed TextView, so any TextView subclass the layout places here, EditText included,
      // satisfies the lookup.
      TextView profileVerifyEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileVerifyEdit == null) {
        break missingId;
      }

      id = R.id.profile_verify_text;
      TextView profileVerifyText = ViewBindings.findChildViewById(rootView, id);
      if (profileVerifyText == null) {
        break missingId;
      }

      id = R.id.profile_work_email_edit;
      EditText profileWorkEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileWorkEmailEdit == null) {
        break missingId;
      }

      id = R.id.profile_work_email_text;
      TextView profileWorkEmailText = ViewBindings.findChildViewById(rootView, id);
      if (profileWorkEmailText == null) {
        break missingId;
      }

      id = R.id.profile_work_phone_edit;
      EditText profileWorkPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileWorkPhoneEdit == null) {
        break missingId;
      }

      id = R.id.profile_work_phone_text;
      TextView profileWorkPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (profileWorkPhoneText == null) {
        break missingId;
      }

      // Looked up last, so a missing scroll view is reported only when every earlier ID resolved.
      id = R.id.scroll_view_profile;
      ScrollView scrollViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewProfile == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed, so no field of the returned holder is
      // null.
      return new ConferenceBoothProfileBinding((CardView) rootView, boothProfileDismiss,
          profileContainer, profileCountyEdit, profileCountyText, profileHeader,
          profileJobTitleEdit, profileJobTitleText, profileNameEdit, profileNameText,
          profileSaveButton, profileStateEdit, profileStateText, profileVerifyEdit,
          profileVerifyText, profileWorkEmailEdit, profileWorkEmailText, profileWorkPhoneEdit,
          profileWorkPhoneText, scrollViewProfile);
    }
    // getResourceName gives the ID's package:type/entry name, using the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the contact bio card layout: inflate builds the view tree from the layout resource, and
 * bind collects its text views, image, containers and barrier into final public fields. The
 * lookups run in a fixed order and stop at the first missing id, which is then reported by name in
 * a NullPointerException. The card root serves twice, as the result of getRoot and as the
 * contactsCard field.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ContactsBioItemBinding implements ViewBinding {
  /**
   * Same object as contactsCard, since bind passes the cast root for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout circleContactBg;

  @NonNull
  public final AppCompatTextView contactAddress;

  /**
   * A ConstraintLayout Barrier draws nothing itself, but it is still required here, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Barrier contactBarrier;

  @NonNull
  public final AppCompatTextView contactDescription;

  @NonNull
  public final AppCompatTextView contactEmail;

  @NonNull
  public final AppCompatTextView contactFax;

  @NonNull
  public final LinearLayout contactFields;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final AppCompatTextView contactJobtitle;

  @NonNull
  public final AppCompatTextView contactPhone;

  @NonNull
  public final AppCompatTextView contactTitle;

  @NonNull
  public final AppCompatTextView contactWebsite;

  /**
   * Not looked up by id: bind assigns the root view itself, because findChildViewById searches
   * only the root's children and their descendants and would not find the root.
   */
  @NonNull
  public final CardView contactsCard;

  private ContactsBioItemBinding(@NonNull CardView rootView,
      @NonNull FrameLayout circleContactBg, @NonNull AppCompatTextView contactAddress,
      @NonNull Barrier contactBarrier, @NonNull AppCompatTextView contactDescription,
      @NonNull AppCompatTextView contactEmail, @NonNull AppCompatTextView contactFax,
      @NonNull LinearLayout contactFields, @NonNull ImageView contactImage,
      @NonNull AppCompatTextView contactJobtitle, @NonNull AppCompatTextView contactPhone,
      @NonNull AppCompatTextView contactTitle, @NonNull AppCompatTextView contactWebsite,
      @NonNull CardView contactsCard) {
    this.rootView = rootView;
    this.circleContactBg = circleContactBg;
    this.contactAddress = contactAddress;
    this.contactBarrier = contactBarrier;
    this.contactDescription = contactDescription;
    this.contactEmail = contactEmail;
    this.contactFax = contactFax;
    this.contactFields = contactFields;
    this.contactImage = contactImage;
    this.contactJobtitle = contactJobtitle;
    this.contactPhone = contactPhone;
    this.contactTitle = contactTitle;
    this.contactWebsite = contactWebsite;
    this.contactsCard = contactsCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsBioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it; the root is
   * attached before bind runs, so a bind failure leaves it already inside parent.
   */
  @NonNull
  public static ContactsBioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the card root rather than the parent, while parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.contacts_bio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that already carries this layout. The first failed lookup out of the twelve by
   * id ends the block; for example, a missing contact_fax leaves id at R.id.contact_fax and throws
   * away the five views found before it.
   */
  @NonNull
  public static ContactsBioItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.circle_contact_bg;
      FrameLayout circleContactBg = ViewBindings.findChildViewById(rootView, id);
      if (circleContactBg == null) {
        break missingId;
      }

      id = R.id.contact_address;
      AppCompatTextView contactAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactAddress == null) {
        break missingId;
      }

      id = R.id.contact_barrier;
      Barrier contactBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contactBarrier == null) {
        break missingId;
      }

      id = R.id.contact_description;
      AppCompatTextView contactDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactDescription == null) {
        break missingId;
      }

      id = R.id.contact_email;
      AppCompatTextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_fax;
      AppCompatTextView contactFax = ViewBindings.findChildViewById(rootView, id);
      if (contactFax == null) {
        break missingId;
      }

      id = R.id.contact_fields;
      LinearLayout contactFields = ViewBindings.findChildViewById(rootView, id);
      if (contactFields == null) {
        break missingId;
      }

      id = R.id.contact_image;
      ImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_jobtitle;
      AppCompatTextView contactJobtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactJobtitle == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      AppCompatTextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contact_title;
      AppCompatTextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.contact_website;
      AppCompatTextView contactWebsite = ViewBindings.findChildViewById(rootView, id);
      if (contactWebsite == null) {
        break missingId;
      }

      // Reuses the root instead of looking it up; the cast throws ClassCastException if the
      // layout's top view is not a CardView.
      CardView contactsCard = (CardView) rootView;

      return new ContactsBioItemBinding((CardView) rootView, circleContactBg, contactAddress,
          contactBarrier, contactDescription, contactEmail, contactFax, contactFields, contactImage,
          contactJobtitle, contactPhone, contactTitle, contactWebsite, contactsCard);
    }
    // Converts the id left by the failed step into its resource name, which ends in
    // :id/contact_fax for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the contacts_iconcard_item layout onto typed view fields. inflate creates the tree and
 * hands its root to bind, and bind looks up six children by resource id in a fixed order. It stops
 * at the first child that is absent and throws NullPointerException with that id's resource name;
 * otherwise it builds the instance. The root must be a CardView, and contactsCard and the root
 * refer to the same view.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

/**
 * Binding class for the contacts_iconcard_item.xml layout file
 */
public final class ContactsIconcardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView circleContactBg;

  @NonNull
  public final ConstraintLayout contactFields;

  @NonNull
  public final LinearLayout contactIcons;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final AppCompatTextView contactJobtitle;

  @NonNull
  public final AppCompatTextView contactTitle;

  /**
   * Same object as the value returned by getRoot, taken from the root cast in bind rather than
   * from a child lookup.
   */
  @NonNull
  public final CardView contactsCard;

  private ContactsIconcardItemBinding(@NonNull CardView rootView,
      @NonNull CardView circleContactBg, @NonNull ConstraintLayout contactFields,
      @NonNull LinearLayout contactIcons, @NonNull ImageView contactImage,
      @NonNull AppCompatTextView contactJobtitle, @NonNull AppCompatTextView contactTitle,
      @NonNull CardView contactsCard) {
    this.rootView = rootView;
    this.circleContactBg = circleContactBg;
    this.contactFields = contactFields;
    this.contactIcons = contactIcons;
    this.contactImage = contactImage;
    this.contactJobtitle = contactJobtitle;
    this.contactTitle = contactTitle;
    this.contactsCard = contactsCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsIconcardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot give the root layout parameters from a container; use
    // the three-argument form when the view will be placed into one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsIconcardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contacts_iconcard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsIconcardItemBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that it still holds the id of the missing view when a
    // lookup returns null and the break leaves the labeled block. For example, if contact_icons is
    // absent, the two lookups before it have passed, id equals R.id.contact_icons, and the message
    // ends with that id's resource name.
    int id;
    missingId: {
      id = R.id.circle_contact_bg;
      CardView circleContactBg = ViewBindings.findChildViewById(rootView, id);
      if (circleContactBg == null) {
        break missingId;
      }

      id = R.id.contact_fields;
      ConstraintLayout contactFields = ViewBindings.findChildViewById(rootView, id);
      if (contactFields == null) {
        break missingId;
      }

      id = R.id.contact_icons;
      LinearLayout contactIcons = ViewBindings.findChildViewById(rootView, id);
      if (contactIcons == null) {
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

      id = R.id.contact_title;
      AppCompatTextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      // The root is not searched for by id because findChildViewById looks only below the root;
      // the cast throws ClassCastException if the layout's root is not a CardView.
      CardView contactsCard = (CardView) rootView;

      return new ContactsIconcardItemBinding((CardView) rootView, circleContactBg, contactFields,
          contactIcons, contactImage, contactJobtitle, contactTitle, contactsCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

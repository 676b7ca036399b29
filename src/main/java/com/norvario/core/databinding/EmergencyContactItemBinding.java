/*
 * Binds the contact card layout, whose root is a CardView holding a FrameLayout, a LinearLayout,
 * an ImageView and an AppCompatTextView. inflate creates the card and bind maps it onto fields.
 * The card itself is exposed twice, as getRoot and as emergencyContactCard, since both are the
 * same root view. bind throws naming the first child it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class EmergencyContactItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout emergencyCircleContactBg;

  @NonNull
  public final LinearLayout emergencyContactAttributes;

  @NonNull
  public final CardView emergencyContactCard;

  @NonNull
  public final ImageView emergencyContactImage;

  @NonNull
  public final AppCompatTextView emergencyContactTitle;

  private EmergencyContactItemBinding(@NonNull CardView rootView,
      @NonNull FrameLayout emergencyCircleContactBg,
      @NonNull LinearLayout emergencyContactAttributes, @NonNull CardView emergencyContactCard,
      @NonNull ImageView emergencyContactImage,
      @NonNull AppCompatTextView emergencyContactTitle) {
    this.rootView = rootView;
    this.emergencyCircleContactBg = emergencyCircleContactBg;
    this.emergencyContactAttributes = emergencyContactAttributes;
    this.emergencyContactCard = emergencyContactCard;
    this.emergencyContactImage = emergencyContactImage;
    this.emergencyContactTitle = emergencyContactTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only decides the card's layout params; adding it to the
    // parent is done below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.emergency_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each null breaks out to the throw with id holding the ID
    // just tried.
    missingId: {
      id = R.id.emergency_circle_contact_bg;
      FrameLayout emergencyCircleContactBg = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCircleContactBg == null) {
        break missingId;
      }

      id = R.id.emergency_contact_attributes;
      LinearLayout emergencyContactAttributes = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactAttributes == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the root's own ID
      // cannot be found that way; the root is cast instead. This step sets no id and never breaks,
      // so a later failure still reports the right child.
      CardView emergencyContactCard = (CardView) rootView;

      id = R.id.emergency_contact_image;
      ImageView emergencyContactImage = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactImage == null) {
        break missingId;
      }

      id = R.id.emergency_contact_title;
      AppCompatTextView emergencyContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactTitle == null) {
        break missingId;
      }

      // The root is cast again for getRoot, so rootView and emergencyContactCard are one object; a
      // non-CardView root fails at the earlier cast with ClassCastException.
      return new EmergencyContactItemBinding((CardView) rootView, emergencyCircleContactBg,
          emergencyContactAttributes, emergencyContactCard, emergencyContactImage,
          emergencyContactTitle);
    }
    // getResourceName gives the entry name in package:type/entry form, so a card missing its title
    // gives a message ending in id/emergency_contact_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

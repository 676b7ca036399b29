/*
 * Binds the conference_booth_item layout: a CardView root holding a container, an image, a check
 * box and text views for a booth's details. Callers either use the two inflate overloads or pass
 * an existing tree to bind, and both routes end in bind. bind resolves nine children in a fixed
 * order and builds an immutable holder, or throws an exception naming the first absent child.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ConferenceBoothItemBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot; none of the public fields refer to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView boothAddress;

  @NonNull
  public final LinearLayout boothContainer;

  @NonNull
  public final TextView boothDescription;

  @NonNull
  public final TextView boothEmail;

  @NonNull
  public final ImageView boothImageView;

  @NonNull
  public final TextView boothPhone;

  @NonNull
  public final TextView boothTitle;

  @NonNull
  public final CheckBox boothVisited;

  @NonNull
  public final TextView boothWebsite;

  private ConferenceBoothItemBinding(@NonNull CardView rootView, @NonNull TextView boothAddress,
      @NonNull LinearLayout boothContainer, @NonNull TextView boothDescription,
      @NonNull TextView boothEmail, @NonNull ImageView boothImageView,
      @NonNull TextView boothPhone, @NonNull TextView boothTitle, @NonNull CheckBox boothVisited,
      @NonNull TextView boothWebsite) {
    this.rootView = rootView;
    this.boothAddress = boothAddress;
    this.boothContainer = boothContainer;
    this.boothDescription = boothDescription;
    this.boothEmail = boothEmail;
    this.boothImageView = boothImageView;
    this.boothPhone = boothPhone;
    this.boothTitle = boothTitle;
    this.boothVisited = boothVisited;
    this.boothWebsite = boothWebsite;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceBoothItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card's XML layout attributes have no container to resolve against. Use
    // the three-argument form when such a container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceBoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conference_booth_item, parent, false);
    // parent must be non-null when attachToParent is true. With false, the parent only supplies
    // LayoutParams and the caller decides when to add the card.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ConferenceBoothItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; a missing one breaks out with its ID.
    int id;
    // Lookups run in field order, booth_address first and booth_website last. If booth_email and
    // booth_phone are both absent, id holds booth_email when the break happens, so only that one
    // is reported.
    missingId: {
      id = R.id.booth_address;
      TextView boothAddress = ViewBindings.findChildViewById(rootView, id);
      if (boothAddress == null) {
        break missingId;
      }

      id = R.id.booth_container;
      LinearLayout boothContainer = ViewBindings.findChildViewById(rootView, id);
      if (boothContainer == null) {
        break missingId;
      }

      id = R.id.booth_description;
      TextView boothDescription = ViewBindings.findChildViewById(rootView, id);
      if (boothDescription == null) {
        break missingId;
      }

      id = R.id.booth_email;
      TextView boothEmail = ViewBindings.findChildViewById(rootView, id);
      if (boothEmail == null) {
        break missingId;
      }

      id = R.id.booth_image_view;
      ImageView boothImageView = ViewBindings.findChildViewById(rootView, id);
      if (boothImageView == null) {
        break missingId;
      }

      id = R.id.booth_phone;
      TextView boothPhone = ViewBindings.findChildViewById(rootView, id);
      if (boothPhone == null) {
        break missingId;
      }

      id = R.id.booth_title;
      TextView boothTitle = ViewBindings.findChildViewById(rootView, id);
      if (boothTitle == null) {
        break missingId;
      }

      id = R.id.booth_visited;
      // findChildViewById infers its return type from the assignment. A view under booth_visited
      // that is not a CheckBox therefore fails here with ClassCastException rather than returning
      // null.
      CheckBox boothVisited = ViewBindings.findChildViewById(rootView, id);
      if (boothVisited == null) {
        break missingId;
      }

      id = R.id.booth_website;
      TextView boothWebsite = ViewBindings.findChildViewById(rootView, id);
      if (boothWebsite == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The root cast fails with
      // ClassCastException if the layout's root is not a CardView.
      return new ConferenceBoothItemBinding((CardView) rootView, boothAddress, boothContainer,
          boothDescription, boothEmail, boothImageView, boothPhone, boothTitle, boothVisited,
          boothWebsite);
    }
    // The exception thrown is a NullPointerException, and this name is its only clue to which view
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the contact widget layout so callers can reach them
 * without repeated id lookups. Instances come only from bind, which both inflate methods call
 * after inflating the layout resource. bind looks up each required child by id, and the private
 * constructor stores the results in final public fields. Most fields come in A and B pairs for
 * address, email, phone, website, map, title, job title and button holders, alongside shared
 * background and rounded image views and two plain layouts. A binding holds no other state and
 * never refreshes its references, so it only describes the view tree it was bound to.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing any of
 * the layout's other views.
 */
public final class ContactWidgetLayoutBinding implements ViewBinding {
  /**
   * The top view that bind received, cast to ConstraintLayout; a root of any other type fails in
   * bind before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields ending in A or B mostly pair up by name, but not all of them do: addressIBA has no B
   * partner and mapIBB has no A partner, so code that loops over both sides alike has to handle
   * these two on their own.
   */
  @NonNull
  public final ImageView addressIBA;

  @NonNull
  public final TextView addressTVA;

  @NonNull
  public final TextView addressTVB;

  @NonNull
  public final ImageView backgroundIV;

  @NonNull
  public final ConstraintLayout backgroundIVCover;

  @NonNull
  public final CardView emailCardViewA;

  @NonNull
  public final CardView emailCardViewB;

  @NonNull
  public final ImageView emailIBA;

  @NonNull
  public final ImageView emailIBB;

  @NonNull
  public final TextView emailTVA;

  @NonNull
  public final TextView emailTVB;

  @NonNull
  public final LinearLayout fabHolderA;

  @NonNull
  public final LinearLayout fabHolderB;

  @NonNull
  public final TextView jobTitleTVA;

  @NonNull
  public final TextView jobTitleTVB;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final CardView mapCardViewA;

  @NonNull
  public final CardView mapCardViewB;

  @NonNull
  public final ImageView mapIBB;

  @NonNull
  public final CardView phoneCardViewA;

  @NonNull
  public final CardView phoneCardViewB;

  @NonNull
  public final ImageView phoneIBA;

  @NonNull
  public final ImageView phoneIBB;

  @NonNull
  public final TextView phoneTVA;

  @NonNull
  public final TextView phoneTVB;

  @NonNull
  public final ImageView roundedIV;

  @NonNull
  public final CardView roundedIVCardView;

  @NonNull
  public final TextView titleTVA;

  @NonNull
  public final TextView titleTVB;

  @NonNull
  public final CardView websiteCardViewA;

  @NonNull
  public final CardView websiteCardViewB;

  @NonNull
  public final ImageView websiteIBA;

  @NonNull
  public final ImageView websiteIBB;

  @NonNull
  public final TextView websiteTVA;

  @NonNull
  public final TextView websiteTVB;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field ends up null; the
   * parameters follow the same alphabetical order in which bind looks the views up.
   */
  private ContactWidgetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressIBA, @NonNull TextView addressTVA, @NonNull TextView addressTVB,
      @NonNull ImageView backgroundIV, @NonNull ConstraintLayout backgroundIVCover,
      @NonNull CardView emailCardViewA, @NonNull CardView emailCardViewB,
      @NonNull ImageView emailIBA, @NonNull ImageView emailIBB, @NonNull TextView emailTVA,
      @NonNull TextView emailTVB, @NonNull LinearLayout fabHolderA, @NonNull LinearLayout fabHolderB,
      @NonNull TextView jobTitleTVA, @NonNull TextView jobTitleTVB,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull CardView mapCardViewA, @NonNull CardView mapCardViewB, @NonNull ImageView mapIBB,
      @NonNull CardView phoneCardViewA, @NonNull CardView phoneCardViewB,
      @NonNull ImageView phoneIBA, @NonNull ImageView phoneIBB, @NonNull TextView phoneTVA,
      @NonNull TextView phoneTVB, @NonNull ImageView roundedIV, @NonNull CardView roundedIVCardView,
      @NonNull TextView titleTVA, @NonNull TextView titleTVB, @NonNull CardView websiteCardViewA,
      @NonNull CardView websiteCardViewB, @NonNull ImageView websiteIBA,
      @NonNull ImageView websiteIBB, @NonNull TextView websiteTVA, @NonNull TextView websiteTVB) {
    // Plain assignments with no checks; the non-null guarantee on every field rests entirely on
    // bind having tested each view first.
    this.rootView = rootView;
    this.addressIBA = addressIBA;
    this.addressTVA = addressTVA;
    this.addressTVB = addressTVB;
    this.backgroundIV = backgroundIV;
    this.backgroundIVCover = backgroundIVCover;
    this.emailCardViewA = emailCardViewA;
    this.emailCardViewB = emailCardViewB;
    this.emailIBA = emailIBA;
    this.emailIBB = emailIBB;
    this.emailTVA = emailTVA;
    this.emailTVB = emailTVB;
    this.fabHolderA = fabHolderA;
    this.fabHolderB = fabHolderB;
    this.jobTitleTVA = jobTitleTVA;
    this.jobTitleTVB = jobTitleTVB;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.mapCardViewA = mapCardViewA;
    this.mapCardViewB = mapCardViewB;
    this.mapIBB = mapIBB;
    this.phoneCardViewA = phoneCardViewA;
    this.phoneCardViewB = phoneCardViewB;
    this.phoneIBA = phoneIBA;
    this.phoneIBB = phoneIBB;
    this.phoneTVA = phoneTVA;
    this.phoneTVB = phoneTVB;
    this.roundedIV = roundedIV;
    this.roundedIVCardView = roundedIVCardView;
    this.titleTVA = titleTVA;
    this.titleTVB = titleTVB;
    this.websiteCardViewA = websiteCardViewA;
    this.websiteCardViewB = websiteCardViewB;
    this.websiteIBA = websiteIBA;
    this.websiteIBB = websiteIBB;
    this.websiteTVA = websiteTVA;
    this.websiteTVB = websiteTVB;
  }

  /**
   * Returns the same root object bind received, not a copy; for inflate callers it is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ContactWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ContactWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself rather than the parent; parent
    // is still used to build the root's layout params, and any attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.contact_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, such as one inflated elsewhere; it inflates
   * nothing itself, and each call builds a new binding object.
   */
  @NonNull
  public static ContactWidgetLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Each lookup breaks out of this labelled block on its first null, so only a fully successful
    // pass reaches the return, and any break falls through to the exception below.
    missingId: {
      id = R.id.addressIB_A;
      // findChildViewById searches the root's descendants by id and returns null when none
      // matches; the result is cast to the local variable's type, so a view of the wrong class
      // throws ClassCastException here.
      ImageView addressIBA = ViewBindings.findChildViewById(rootView, id);
      if (addressIBA == null) {
        break missingId;
      }

      // Ids are checked in the fields' alphabetical order, so an error naming addressTV_A means
      // addressIB_A was found and nothing after addressTV_A was checked.
      id = R.id.addressTV_A;
      TextView addressTVA = ViewBindings.findChildViewById(rootView, id);
      if (addressTVA == null) {
        break missingId;
      }

      id = R.id.addressTV_B;
      TextView addressTVB = ViewBindings.findChildViewById(rootView, id);
      if (addressTVB == null) {
        break missingId;
      }

      id = R.id.backgroundIV;
      ImageView backgroundIV = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIV == null) {
        break missingId;
      }

      id = R.id.backgroundIVCover;
      ConstraintLayout backgroundIVCover = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIVCover == null) {
        break missingId;
      }

      id = R.id.emailCardView_A;
      CardView emailCardViewA = ViewBindings.findChildViewById(rootView, id);
      if (emailCardViewA == null) {
        break missingId;
      }

      id = R.id.emailCardView_B;
      CardView emailCardViewB = ViewBindings.findChildViewById(rootView, id);
      if (emailCardViewB == null) {
        break missingId;
      }

      id = R.id.emailIB_A;
      ImageView emailIBA = ViewBindings.findChildViewById(rootView, id);
      if (emailIBA == null) {
        break missingId;
      }

      id = R.id.emailIB_B;
      ImageView emailIBB = ViewBindings.findChildViewById(rootView, id);
      if (emailIBB == null) {
        break missingId;
      }

      id = R.id.emailTV_A;
      TextView emailTVA = ViewBindings.findChildViewById(rootView, id);
      if (emailTVA == null) {
        break missingId;
      }

      id = R.id.emailTV_B;
      TextView emailTVB = ViewBindings.findChildViewById(rootView, id);
      if (emailTVB == null) {
        break missingId;
      }

      id = R.id.fabHolder_A;
      LinearLayout fabHolderA = ViewBindings.findChildViewById(rootView, id);
      if (fabHolderA == null) {
        break missingId;
      }

      id = R.id.fabHolder_B;
      LinearLayout fabHolderB = ViewBindings.findChildViewById(rootView, id);
      if (fabHolderB == null) {
        break missingId;
      }

      id = R.id.jobTitleTV_A;
      TextView jobTitleTVA = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleTVA == null) {
        break missingId;
      }

      id = R.id.jobTitleTV_B;
      TextView jobTitleTVB = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleTVB == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.mapCardView_A;
      CardView mapCardViewA = ViewBindings.findChildViewById(rootView, id);
      if (mapCardViewA == null) {
        break missingId;
      }

      id = R.id.mapCardView_B;
      CardView mapCardViewB = ViewBindings.findChildViewById(rootView, id);
      if (mapCardViewB == null) {
        break missingId;
      }

      id = R.id.mapIB_B;
      ImageView mapIBB = ViewBindings.findChildViewById(rootView, id);
      if (mapIBB == null) {
        break missingId;
      }

      id = R.id.phoneCardView_A;
      CardView phoneCardViewA = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardViewA == null) {
        break missingId;
      }

      id = R.id.phoneCardView_B;
      CardView phoneCardViewB = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardViewB == null) {
        break missingId;
      }

      id = R.id.phoneIB_A;
      ImageView phoneIBA = ViewBindings.findChildViewById(rootView, id);
      if (phoneIBA == null) {
        break missingId;
      }

      id = R.id.phoneIB_B;
      ImageView phoneIBB = ViewBindings.findChildViewById(rootView, id);
      if (phoneIBB == null) {
        break missingId;
      }

      id = R.id.phoneTV_A;
      TextView phoneTVA = ViewBindings.findChildViewById(rootView, id);
      if (phoneTVA == null) {
        break missingId;
      }

      id = R.id.phoneTV_B;
      TextView phoneTVB = ViewBindings.findChildViewById(rootView, id);
      if (phoneTVB == null) {
        break missingId;
      }

      id = R.id.roundedIV;
      ImageView roundedIV = ViewBindings.findChildViewById(rootView, id);
      if (roundedIV == null) {
        break missingId;
      }

      id = R.id.roundedIVCardView;
      CardView roundedIVCardView = ViewBindings.findChildViewById(rootView, id);
      if (roundedIVCardView == null) {
        break missingId;
      }

      id = R.id.titleTV_A;
      TextView titleTVA = ViewBindings.findChildViewById(rootView, id);
      if (titleTVA == null) {
        break missingId;
      }

      id = R.id.titleTV_B;
      TextView titleTVB = ViewBindings.findChildViewById(rootView, id);
      if (titleTVB == null) {
        break missingId;
      }

      id = R.id.websiteCardView_A;
      CardView websiteCardViewA = ViewBindings.findChildViewById(rootView, id);
      if (websiteCardViewA == null) {
        break missingId;
      }

      id = R.id.websiteCardView_B;
      CardView websiteCardViewB = ViewBindings.findChildViewById(rootView, id);
      if (websiteCardViewB == null) {
        break missingId;
      }

      id = R.id.websiteIB_A;
      ImageView websiteIBA = ViewBindings.findChildViewById(rootView, id);
      if (websiteIBA == null) {
        break missingId;
      }

      id = R.id.websiteIB_B;
      ImageView websiteIBB = ViewBindings.findChildViewById(rootView, id);
      if (websiteIBB == null) {
        break missingId;
      }

      id = R.id.websiteTV_A;
      TextView websiteTVA = ViewBindings.findChildViewById(rootView, id);
      if (websiteTVA == null) {
        break missingId;
      }

      id = R.id.websiteTV_B;
      TextView websiteTVB = ViewBindings.findChildViewById(rootView, id);
      if (websiteTVB == null) {
        break missingId;
      }

      // Reached only after all 36 lookups succeeded; the root cast assumes the layout's top view
      // is a ConstraintLayout.
      return new ContactWidgetLayoutBinding((ConstraintLayout) rootView, addressIBA, addressTVA,
          addressTVB, backgroundIV, backgroundIVCover, emailCardViewA, emailCardViewB, emailIBA,
          emailIBB, emailTVA, emailTVB, fabHolderA, fabHolderB, jobTitleTVA, jobTitleTVB, layout1,
          layout2, mapCardViewA, mapCardViewB, mapIBB, phoneCardViewA, phoneCardViewB, phoneIBA,
          phoneIBB, phoneTVA, phoneTVB, roundedIV, roundedIVCardView, titleTVA, titleTVB,
          websiteCardViewA, websiteCardViewB, websiteIBA, websiteIBB, websiteTVA, websiteTVB);
    }
    // Turns the numeric id left by the failed step into its full resource name, ending in
    // :id/emailTV_A for example, so the message is readable; only the first missing view in lookup
    // order is reported, even when later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so a binding that is returned never holds a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the contacts_single_frag layout, whose root is a ScrollView, to twenty-nine typed
 * child-view fields. Either inflate overload creates the tree and delegates to bind, which looks
 * every child up by resource id in the order the fields are declared. bind either throws a
 * NullPointerException naming the first id it cannot find or hands all views to the private
 * constructor. Unlike the card bindings in this package, no field aliases the root, so the
 * ScrollView is reachable only through getRoot. The instance is immutable and holds views only, so
 * the MapView it exposes still needs its lifecycle driven by the code that owns the binding.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.norvario.core.R;

/**
 * Binding class for the contacts_single_frag.xml layout file
 */
public final class ContactsSingleFragBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each of the address, email, phone and website rows is exposed as three fields: a LinearLayout
   * holder, an ImageView icon and a TextView, so the row container and its text can be addressed
   * separately.
   */
  @NonNull
  public final LinearLayout addressHolder;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final TextView addressTV;

  /**
   * The Google Maps library requires its host to forward lifecycle calls such as onCreate,
   * onResume, onPause and onDestroy to a MapView; this binding forwards none of them.
   */
  @NonNull
  public final MapView contactMapView;

  @NonNull
  public final CardView contentCardView;

  @NonNull
  public final LinearLayout descriptionHolder;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final LinearLayout emailHolder;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView emailTV;

  /**
   * Unlike the address, email, phone and website text views, faxTV comes with no holder or icon
   * field in this binding.
   */
  @NonNull
  public final TextView faxTV;

  @NonNull
  public final CardView mapHolder;

  @NonNull
  public final LinearLayout phoneHolder;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneTV;

  @NonNull
  public final LinearLayout singleContactHolder;

  @NonNull
  public final CardView singleContactIVHolder;

  @NonNull
  public final ImageView singleContactImageView;

  @NonNull
  public final ImageView singleLocationImageView;

  @NonNull
  public final LinearLayout singleLocationJobTitleHolder;

  @NonNull
  public final TextView singleLocationJobTitleTV;

  @NonNull
  public final LinearLayout singleLocationTitleHolder;

  @NonNull
  public final TextView singleLocationTitleTV;

  /**
   * textViewTitle and textViewJobTitle are separate views from singleLocationTitleTV and
   * singleLocationJobTitleTV, each with its own id, so setting text on one pair does not touch the
   * other.
   */
  @NonNull
  public final TextView textViewJobTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final CardView titleCardView;

  @NonNull
  public final LinearLayout websiteHolder;

  @NonNull
  public final ImageView websiteIcon;

  @NonNull
  public final TextView websiteTV;

  /**
   * Called only from bind, after every argument has been checked non-null. The argument order
   * follows the field order and must match the order in bind's return statement, since many
   * neighbouring arguments share a type and a swap would still compile.
   */
  private ContactsSingleFragBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addressHolder, @NonNull ImageView addressIcon,
      @NonNull TextView addressTV, @NonNull MapView contactMapView,
      @NonNull CardView contentCardView, @NonNull LinearLayout descriptionHolder,
      @NonNull TextView descriptionTV, @NonNull LinearLayout emailHolder,
      @NonNull ImageView emailIcon, @NonNull TextView emailTV, @NonNull TextView faxTV,
      @NonNull CardView mapHolder, @NonNull LinearLayout phoneHolder, @NonNull ImageView phoneIcon,
      @NonNull TextView phoneTV, @NonNull LinearLayout singleContactHolder,
      @NonNull CardView singleContactIVHolder, @NonNull ImageView singleContactImageView,
      @NonNull ImageView singleLocationImageView,
      @NonNull LinearLayout singleLocationJobTitleHolder,
      @NonNull TextView singleLocationJobTitleTV, @NonNull LinearLayout singleLocationTitleHolder,
      @NonNull TextView singleLocationTitleTV, @NonNull TextView textViewJobTitle,
      @NonNull TextView textViewTitle, @NonNull CardView titleCardView,
      @NonNull LinearLayout websiteHolder, @NonNull ImageView websiteIcon,
      @NonNull TextView websiteTV) {
    this.rootView = rootView;
    this.addressHolder = addressHolder;
    this.addressIcon = addressIcon;
    this.addressTV = addressTV;
    this.contactMapView = contactMapView;
    this.contentCardView = contentCardView;
    this.descriptionHolder = descriptionHolder;
    this.descriptionTV = descriptionTV;
    this.emailHolder = emailHolder;
    this.emailIcon = emailIcon;
    this.emailTV = emailTV;
    this.faxTV = faxTV;
    this.mapHolder = mapHolder;
    this.phoneHolder = phoneHolder;
    this.phoneIcon = phoneIcon;
    this.phoneTV = phoneTV;
    this.singleContactHolder = singleContactHolder;
    this.singleContactIVHolder = singleContactIVHolder;
    this.singleContactImageView = singleContactImageView;
    this.singleLocationImageView = singleLocationImageView;
    this.singleLocationJobTitleHolder = singleLocationJobTitleHolder;
    this.singleLocationJobTitleTV = singleLocationJobTitleTV;
    this.singleLocationTitleHolder = singleLocationTitleHolder;
    this.singleLocationTitleTV = singleLocationTitleTV;
    this.textViewJobTitle = textViewJobTitle;
    this.textViewTitle = textViewTitle;
    this.titleCardView = titleCardView;
    this.websiteHolder = websiteHolder;
    this.websiteIcon = websiteIcon;
    this.websiteTV = websiteTV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no container layout parameters; use the three-argument
   * overload when the ScrollView will be placed in a known parent.
   */
  @NonNull
  public static ContactsSingleFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsSingleFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps one path through bind for both cases;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.contacts_single_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsSingleFragBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: each step writes it before calling findChildViewById, so
    // when any check breaks out of the labeled block the code after it reads the id of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.addressHolder;
      LinearLayout addressHolder = ViewBindings.findChildViewById(rootView, id);
      if (addressHolder == null) {
        break missingId;
      }

      id = R.id.addressIcon;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.addressTV;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      // The lookup's generic return type is taken from the declared variable, so a view with this
      // id that is not a MapView throws ClassCastException here rather than yielding null.
      id = R.id.contactMapView;
      MapView contactMapView = ViewBindings.findChildViewById(rootView, id);
      if (contactMapView == null) {
        break missingId;
      }

      id = R.id.contentCardView;
      CardView contentCardView = ViewBindings.findChildViewById(rootView, id);
      if (contentCardView == null) {
        break missingId;
      }

      id = R.id.descriptionHolder;
      LinearLayout descriptionHolder = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHolder == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.emailHolder;
      LinearLayout emailHolder = ViewBindings.findChildViewById(rootView, id);
      if (emailHolder == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emailTV;
      TextView emailTV = ViewBindings.findChildViewById(rootView, id);
      if (emailTV == null) {
        break missingId;
      }

      id = R.id.faxTV;
      TextView faxTV = ViewBindings.findChildViewById(rootView, id);
      if (faxTV == null) {
        break missingId;
      }

      id = R.id.mapHolder;
      CardView mapHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      id = R.id.phoneHolder;
      LinearLayout phoneHolder = ViewBindings.findChildViewById(rootView, id);
      if (phoneHolder == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      TextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      // If singleContactHolder were absent, the fifteen lookups before it would already have
      // passed and id would equal R.id.singleContactHolder. The break would then skip the
      // remaining thirteen lookups, and the message would end with that id's resource name.
      id = R.id.singleContactHolder;
      LinearLayout singleContactHolder = ViewBindings.findChildViewById(rootView, id);
      if (singleContactHolder == null) {
        break missingId;
      }

      id = R.id.singleContactIVHolder;
      CardView singleContactIVHolder = ViewBindings.findChildViewById(rootView, id);
      if (singleContactIVHolder == null) {
        break missingId;
      }

      id = R.id.singleContactImageView;
      ImageView singleContactImageView = ViewBindings.findChildViewById(rootView, id);
      if (singleContactImageView == null) {
        break missingId;
      }

      id = R.id.singleLocationImageView;
      ImageView singleLocationImageView = ViewBindings.findChildViewById(rootView, id);
      if (singleLocationImageView == null) {
        break missingId;
      }

      id = R.id.singleLocationJobTitleHolder;
      LinearLayout singleLocationJobTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (singleLocationJobTitleHolder == null) {
        break missingId;
      }

      id = R.id.singleLocationJobTitleTV;
      TextView singleLocationJobTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (singleLocationJobTitleTV == null) {
        break missingId;
      }

      id = R.id.singleLocationTitleHolder;
      LinearLayout singleLocationTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (singleLocationTitleHolder == null) {
        break missingId;
      }

      id = R.id.singleLocationTitleTV;
      TextView singleLocationTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (singleLocationTitleTV == null) {
        break missingId;
      }

      id = R.id.textViewJobTitle;
      TextView textViewJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewJobTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.titleCardView;
      CardView titleCardView = ViewBindings.findChildViewById(rootView, id);
      if (titleCardView == null) {
        break missingId;
      }

      id = R.id.websiteHolder;
      LinearLayout websiteHolder = ViewBindings.findChildViewById(rootView, id);
      if (websiteHolder == null) {
        break missingId;
      }

      id = R.id.websiteIcon;
      ImageView websiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (websiteIcon == null) {
        break missingId;
      }

      id = R.id.websiteTV;
      TextView websiteTV = ViewBindings.findChildViewById(rootView, id);
      if (websiteTV == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only below it; a
      // layout whose root is not a ScrollView throws ClassCastException here, after all
      // twenty-nine lookups have succeeded.
      return new ContactsSingleFragBinding((ScrollView) rootView, addressHolder, addressIcon,
          addressTV, contactMapView, contentCardView, descriptionHolder, descriptionTV, emailHolder,
          emailIcon, emailTV, faxTV, mapHolder, phoneHolder, phoneIcon, phoneTV, singleContactHolder,
          singleContactIVHolder, singleContactImageView, singleLocationImageView,
          singleLocationJobTitleHolder, singleLocationJobTitleTV, singleLocationTitleHolder,
          singleLocationTitleTV, textViewJobTitle, textViewTitle, titleCardView, websiteHolder,
          websiteIcon, websiteTV);
    }
    // getResourceName resolves the int id to its full resource name so the exception message
    // identifies the missing view; if it cannot resolve the id it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

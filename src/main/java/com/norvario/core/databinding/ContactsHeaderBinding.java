/*
 * Holds typed references to the contacts_header layout: inflate builds the view tree and hands its
 * root to bind, which requires one child with id contact_title and throws a NullPointerException
 * naming that id when it is absent. Fields are fixed at construction, and contactsHeader is the
 * root view itself.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

/**
 * Binding class for the contacts_header.xml layout file
 */
public final class ContactsHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView contactTitle;

  @NonNull
  public final CardView contactsHeader;

  private ContactsHeaderBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView contactTitle, @NonNull CardView contactsHeader) {
    this.rootView = rootView;
    this.contactTitle = contactTitle;
    this.contactsHeader = contactsHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false even when the caller asks to attach, so
    // parent only supplies layout parameters here; attaching is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.contacts_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_title;
      AppCompatTextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      // contactsHeader is the root itself, taken by cast because findChildViewById searches only
      // below the root; a root that is not a CardView throws ClassCastException here.
      CardView contactsHeader = (CardView) rootView;

      return new ContactsHeaderBinding((CardView) rootView, contactTitle, contactsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

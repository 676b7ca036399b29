/*
 * Binds the contacts screen layout, which holds a RecyclerView, an empty-search text view, a
 * vertical fast scroller and a section title indicator under a RelativeLayout root. inflate builds
 * the tree and hands it to bind. bind finds the four children by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.features.contacts.ContactsFastScrollerSectionIndicator;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public final class ContactsFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contactsRecycler;

  @NonNull
  public final TextView emptySearchPlaceholder;

  /**
   * Its type comes from an outside fast-scroller library; the view in the layout must be this
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final VerticalRecyclerViewFastScroller fastScroller;

  @NonNull
  public final ContactsFastScrollerSectionIndicator fastScrollerSectionTitleIndicator;

  private ContactsFragBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contactsRecycler, @NonNull TextView emptySearchPlaceholder,
      @NonNull VerticalRecyclerViewFastScroller fastScroller,
      @NonNull ContactsFastScrollerSectionIndicator fastScrollerSectionTitleIndicator) {
    this.rootView = rootView;
    this.contactsRecycler = contactsRecycler;
    this.emptySearchPlaceholder = emptySearchPlaceholder;
    this.fastScroller = fastScroller;
    this.fastScrollerSectionTitleIndicator = fastScrollerSectionTitleIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the RelativeLayout root is returned; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.contacts_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsFragBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Lookups run contacts_recycler, empty_search_placeholder, fast_scroller, then the indicator;
    // if both the placeholder and the indicator are missing, the message names only
    // empty_search_placeholder.
    missingId: {
      id = R.id.contacts_recycler;
      RecyclerView contactsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecycler == null) {
        break missingId;
      }

      id = R.id.empty_search_placeholder;
      TextView emptySearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.fast_scroller;
      VerticalRecyclerViewFastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.fast_scroller_section_title_indicator;
      ContactsFastScrollerSectionIndicator fastScrollerSectionTitleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerSectionTitleIndicator == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws before any binding is returned.
      return new ContactsFragBinding((RelativeLayout) rootView, contactsRecycler,
          emptySearchPlaceholder, fastScroller, fastScrollerSectionTitleIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the push3_registration layout to typed fields: it inflates the layout or takes a root
 * inflated elsewhere, looks up thirteen child views by ID, and keeps references to them and to the
 * root. The views form four groups (content, mass, protected, public), each with a header, a
 * holder and a title, plus one overall title. Both inflate overloads end in bind, so every entry
 * point shares the same lookups and the same failure path, which throws NullPointerException
 * naming the first ID it cannot find. The constructor is private, so a binding exists only once
 * every required view was found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class Push3RegistrationBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind casts the passed view to RelativeLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentHeader;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final RelativeLayout massHeader;

  @NonNull
  public final LinearLayout massHolder;

  @NonNull
  public final TextView massTitle;

  @NonNull
  public final RelativeLayout protectedHeader;

  @NonNull
  public final LinearLayout protectedHolder;

  @NonNull
  public final TextView protectedTitle;

  @NonNull
  public final RelativeLayout publicHeader;

  @NonNull
  public final LinearLayout publicHolder;

  @NonNull
  public final TextView publicTitle;

  @NonNull
  public final TextView title;

  /**
   * Only stores views that bind has already checked to be non-null; it does no lookups or checks
   * of its own.
   */
  private Push3RegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentHeader, @NonNull LinearLayout contentHolder,
      @NonNull TextView contentTitle, @NonNull RelativeLayout massHeader,
      @NonNull LinearLayout massHolder, @NonNull TextView massTitle,
      @NonNull RelativeLayout protectedHeader, @NonNull LinearLayout protectedHolder,
      @NonNull TextView protectedTitle, @NonNull RelativeLayout publicHeader,
      @NonNull LinearLayout publicHolder, @NonNull TextView publicTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentHeader = contentHeader;
    this.contentHolder = contentHolder;
    this.contentTitle = contentTitle;
    this.massHeader = massHeader;
    this.massHolder = massHolder;
    this.massTitle = massTitle;
    this.protectedHeader = protectedHeader;
    this.protectedHolder = protectedHolder;
    this.protectedTitle = protectedTitle;
    this.publicHeader = publicHeader;
    this.publicHolder = publicHolder;
    this.publicTitle = publicTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not applied
   * and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static Push3RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Push3RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving attaching to the explicit addView below, so the view returned is the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.push3_registration, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be the push3_registration root, a RelativeLayout, with all thirteen IDs among
   * its descendants.
   */
  @NonNull
  public static Push3RegistrationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; only
    // reaching the end with every view found returns a binding.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was missing;
      // lookups run in field order, so if contentHeader and title are both absent the error names
      // contentHeader.
      id = R.id.contentHeader;
      RelativeLayout contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }

      id = R.id.content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.massHeader;
      RelativeLayout massHeader = ViewBindings.findChildViewById(rootView, id);
      if (massHeader == null) {
        break missingId;
      }

      id = R.id.mass_holder;
      LinearLayout massHolder = ViewBindings.findChildViewById(rootView, id);
      if (massHolder == null) {
        break missingId;
      }

      id = R.id.massTitle;
      TextView massTitle = ViewBindings.findChildViewById(rootView, id);
      if (massTitle == null) {
        break missingId;
      }

      id = R.id.protectedHeader;
      RelativeLayout protectedHeader = ViewBindings.findChildViewById(rootView, id);
      if (protectedHeader == null) {
        break missingId;
      }

      id = R.id.protected_holder;
      LinearLayout protectedHolder = ViewBindings.findChildViewById(rootView, id);
      if (protectedHolder == null) {
        break missingId;
      }

      id = R.id.protectedTitle;
      TextView protectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (protectedTitle == null) {
        break missingId;
      }

      id = R.id.publicHeader;
      RelativeLayout publicHeader = ViewBindings.findChildViewById(rootView, id);
      if (publicHeader == null) {
        break missingId;
      }

      id = R.id.public_holder;
      LinearLayout publicHolder = ViewBindings.findChildViewById(rootView, id);
      if (publicHolder == null) {
        break missingId;
      }

      id = R.id.publicTitle;
      TextView publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new Push3RegistrationBinding((RelativeLayout) rootView, contentHeader, contentHolder,
          contentTitle, massHeader, massHolder, massTitle, protectedHeader, protectedHolder,
          protectedTitle, publicHeader, publicHolder, publicTitle, title);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing
    // content_holder gives a message ending in id/content_holder.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException here reports a layout that lacks a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

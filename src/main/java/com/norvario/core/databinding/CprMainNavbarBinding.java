/*
 * Holds typed references to the cpr_main_navbar screen: a bottom navigation bar, a card, a scroll
 * view with two text views, and three included layouts. The included layouts are exposed as their
 * own binding objects rather than as plain views. bind resolves each child by id in a fixed order.
 * For an included layout, it first finds the include's root by its outer id, then passes that view
 * to the nested binding's bind. That nested bind checks the included layout's own children. A
 * failure at either level throws NullPointerException naming the first id not found, and any
 * lookups after it do not run.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvario.core.R;

public final class CprMainNavbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationCpr;

  /**
   * A nested binding, not a view; its root is the view with id cpr_buttons, and its buttons are
   * reached through its own fields.
   */
  @NonNull
  public final CprButtonsLayoutBinding cprButtons;

  @NonNull
  public final CardView cprCardview;

  @NonNull
  public final CprFaqBinding cprFaqMain;

  /**
   * Same object as rootView, because bind casts the root into it.
   */
  @NonNull
  public final ConstraintLayout cprMain;

  @NonNull
  public final CprTopbarBinding cprTopbarView;

  @NonNull
  public final ScrollView svTextyStuffs;

  @NonNull
  public final TextView textSubheaderCpr;

  @NonNull
  public final TextView tvBodyCpr;

  private CprMainNavbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationCpr, @NonNull CprButtonsLayoutBinding cprButtons,
      @NonNull CardView cprCardview, @NonNull CprFaqBinding cprFaqMain,
      @NonNull ConstraintLayout cprMain, @NonNull CprTopbarBinding cprTopbarView,
      @NonNull ScrollView svTextyStuffs, @NonNull TextView textSubheaderCpr,
      @NonNull TextView tvBodyCpr) {
    this.rootView = rootView;
    this.bottomNavigationCpr = bottomNavigationCpr;
    this.cprButtons = cprButtons;
    this.cprCardview = cprCardview;
    this.cprFaqMain = cprFaqMain;
    this.cprMain = cprMain;
    this.cprTopbarView = cprTopbarView;
    this.svTextyStuffs = svTextyStuffs;
    this.textSubheaderCpr = textSubheaderCpr;
    this.tvBodyCpr = tvBodyCpr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CprMainNavbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CprMainNavbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root, not parent; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.cpr_main_navbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CprMainNavbarBinding bind(@NonNull View rootView) {
    int id;
    // A break here jumps to the throw with id holding the missing child's id, so the order below
    // decides which id is named when several are absent.
    missingId: {
      id = R.id.bottom_navigation_cpr;
      BottomNavigationView bottomNavigationCpr = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationCpr == null) {
        break missingId;
      }

      id = R.id.cpr_buttons;
      // The include's root is found only as View, because CprButtonsLayoutBinding.bind does its
      // own cast to ConstraintLayout. A cpr_buttons view of another class fails there with
      // ClassCastException.
      View cprButtons = ViewBindings.findChildViewById(rootView, id);
      if (cprButtons == null) {
        break missingId;
      }
      // The nested bind runs before cpr_cardview is looked up. If a button is missing inside the
      // include, its exception names the button's id, and the outer lookups below never run.
      CprButtonsLayoutBinding binding_cprButtons = CprButtonsLayoutBinding.bind(cprButtons);

      id = R.id.cpr_cardview;
      CardView cprCardview = ViewBindings.findChildViewById(rootView, id);
      if (cprCardview == null) {
        break missingId;
      }

      id = R.id.cpr_faq_main;
      View cprFaqMain = ViewBindings.findChildViewById(rootView, id);
      if (cprFaqMain == null) {
        break missingId;
      }
      // CprFaqBinding.bind casts this view to ScrollView after checking its 36 children, so
      // cpr_faq_main must be a ScrollView holding them.
      CprFaqBinding binding_cprFaqMain = CprFaqBinding.bind(cprFaqMain);

      // Taken from the root by cast rather than by lookup, so cprMain and rootView are the same
      // ConstraintLayout; a root of another class throws ClassCastException here.
      ConstraintLayout cprMain = (ConstraintLayout) rootView;

      id = R.id.cpr_topbar_view;
      View cprTopbarView = ViewBindings.findChildViewById(rootView, id);
      if (cprTopbarView == null) {
        break missingId;
      }
      // CprTopbarBinding.bind receives the view found under cpr_topbar_view, and the result is
      // stored as a binding object like the other two includes.
      CprTopbarBinding binding_cprTopbarView = CprTopbarBinding.bind(cprTopbarView);

      id = R.id.sv_texty_stuffs;
      ScrollView svTextyStuffs = ViewBindings.findChildViewById(rootView, id);
      if (svTextyStuffs == null) {
        break missingId;
      }

      id = R.id.text_subheader_cpr;
      TextView textSubheaderCpr = ViewBindings.findChildViewById(rootView, id);
      if (textSubheaderCpr == null) {
        break missingId;
      }

      id = R.id.tv_body_cpr;
      TextView tvBodyCpr = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyCpr == null) {
        break missingId;
      }

      // All nested bindings are complete before this constructor runs, so every field, including
      // the three nested bindings, is non-null once an instance exists.
      return new CprMainNavbarBinding((ConstraintLayout) rootView, bottomNavigationCpr,
          binding_cprButtons, cprCardview, binding_cprFaqMain, cprMain, binding_cprTopbarView,
          svTextyStuffs, textSubheaderCpr, tvBodyCpr);
    }
    // Only the outer lookups reach this line; a nested bind that fails throws its own exception
    // from within that bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the three buttons and the guideline of the cpr_buttons_layout layout,
 * looked up once from an inflated view tree. Both inflate overloads inflate that layout and pass
 * its root to bind. bind finds each child by id and either builds the instance or throws. bind can
 * also be called on a view inflated elsewhere, as CprMainNavbarBinding does for an included
 * layout.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class CprButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout buttonLayoutCpr;

  @NonNull
  public final Button buttonOneCpr;

  @NonNull
  public final Button buttonThreeCpr;

  @NonNull
  public final Button buttonTwoCpr;

  @NonNull
  public final Guideline guideline;

  private CprButtonsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayoutCpr, @NonNull Button buttonOneCpr,
      @NonNull Button buttonThreeCpr, @NonNull Button buttonTwoCpr, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.buttonLayoutCpr = buttonLayoutCpr;
    this.buttonOneCpr = buttonOneCpr;
    this.buttonThreeCpr = buttonThreeCpr;
    this.buttonTwoCpr = buttonTwoCpr;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CprButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CprButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent build layout params without
    // adding the view, and the returned view is the layout's own root rather than the parent. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cpr_buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CprButtonsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below while id still holds the id that was not found.
    // Lookups run in the order one, three, two, guideline, so only the first missing view is
    // named.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout buttonLayoutCpr = (ConstraintLayout) rootView;

      id = R.id.button_one_cpr;
      Button buttonOneCpr = ViewBindings.findChildViewById(rootView, id);
      if (buttonOneCpr == null) {
        break missingId;
      }

      id = R.id.button_three_cpr;
      Button buttonThreeCpr = ViewBindings.findChildViewById(rootView, id);
      if (buttonThreeCpr == null) {
        break missingId;
      }

      id = R.id.button_two_cpr;
      Button buttonTwoCpr = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwoCpr == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new CprButtonsLayoutBinding((ConstraintLayout) rootView, buttonLayoutCpr,
          buttonOneCpr, buttonThreeCpr, buttonTwoCpr, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

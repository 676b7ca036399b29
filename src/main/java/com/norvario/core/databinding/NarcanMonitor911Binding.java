/*
 * Binds the narcan_monitor_911 layout, whose root is a ConstraintLayout rather than a
 * LinearLayout, so getRoot() and narcanHelpConstraint both return that ConstraintLayout. inflate
 * builds the view tree and passes it to bind. bind finds three buttons, an image, a ScrollView and
 * an AppCompatTextView by id, in order, and stops at the first absent one. The private constructor
 * runs only after all six are found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class NarcanMonitor911Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; getRoot() narrows its return type
   * to match.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button narcanButton1;

  @NonNull
  public final Button narcanButton2;

  @NonNull
  public final Button narcanButton3;

  @NonNull
  public final ConstraintLayout narcanHelpConstraint;

  @NonNull
  public final ImageView narcanHelpImage1;

  @NonNull
  public final ScrollView narcanHelpScroll;

  @NonNull
  public final AppCompatTextView narcanHelpTitle;

  private NarcanMonitor911Binding(@NonNull ConstraintLayout rootView, @NonNull Button narcanButton1,
      @NonNull Button narcanButton2, @NonNull Button narcanButton3,
      @NonNull ConstraintLayout narcanHelpConstraint, @NonNull ImageView narcanHelpImage1,
      @NonNull ScrollView narcanHelpScroll, @NonNull AppCompatTextView narcanHelpTitle) {
    this.rootView = rootView;
    this.narcanButton1 = narcanButton1;
    this.narcanButton2 = narcanButton2;
    this.narcanButton3 = narcanButton3;
    this.narcanHelpConstraint = narcanHelpConstraint;
    this.narcanHelpImage1 = narcanHelpImage1;
    this.narcanHelpScroll = narcanHelpScroll;
    this.narcanHelpTitle = narcanHelpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarcanMonitor911Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarcanMonitor911Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches; only the addView below
    // can do that, once per call.
    View root = inflater.inflate(R.layout.narcan_monitor_911, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarcanMonitor911Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches the root's children, not the root itself, and returns null on a
      // miss. A null here leaves id at R.id.narcan_button1 for the message.
      id = R.id.narcan_button1;
      Button narcanButton1 = ViewBindings.findChildViewById(rootView, id);
      if (narcanButton1 == null) {
        break missingId;
      }

      id = R.id.narcan_button2;
      Button narcanButton2 = ViewBindings.findChildViewById(rootView, id);
      if (narcanButton2 == null) {
        break missingId;
      }

      id = R.id.narcan_button3;
      Button narcanButton3 = ViewBindings.findChildViewById(rootView, id);
      if (narcanButton3 == null) {
        break missingId;
      }

      // No id check: the root is reused as narcanHelpConstraint. A root of another type fails here
      // with ClassCastException, not with the missing-view error.
      ConstraintLayout narcanHelpConstraint = (ConstraintLayout) rootView;

      id = R.id.narcan_help_image1;
      ImageView narcanHelpImage1 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpImage1 == null) {
        break missingId;
      }

      id = R.id.narcan_help_scroll;
      ScrollView narcanHelpScroll = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpScroll == null) {
        break missingId;
      }

      id = R.id.narcan_help_title;
      // The view at this id must be an AppCompatTextView or a subclass of it. Otherwise the
      // implicit cast on the generic lookup's result throws ClassCastException.
      AppCompatTextView narcanHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpTitle == null) {
        break missingId;
      }

      return new NarcanMonitor911Binding((ConstraintLayout) rootView, narcanButton1, narcanButton2,
          narcanButton3, narcanHelpConstraint, narcanHelpImage1, narcanHelpScroll, narcanHelpTitle);
    }
    // Here id names the view that was missing. getResourceName turns it into a package:type/entry
    // string, ending in id/narcan_help_scroll when the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

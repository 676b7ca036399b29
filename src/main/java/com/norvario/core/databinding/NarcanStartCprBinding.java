/*
 * Wraps the narcan_start_cpr layout, exposing as typed fields two card buttons with their texts, a
 * plain button, the title, a CircleProgressBar timer with its notice and text, and two constraint
 * layouts. The inflate overloads build the view tree and pass its root to bind, and bind can also
 * be used on a view inflated elsewhere. bind requires every listed child to exist; otherwise it
 * throws a NullPointerException naming the first missing ID. The root ConstraintLayout is also
 * exposed as narcanHelpConstraint.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.features.narcan.CircleProgressBar;

public final class NarcanStartCprBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button narcanButton1;

  @NonNull
  public final CardView narcanButtonBottom;

  @NonNull
  public final AppCompatTextView narcanButtonBottomText;

  @NonNull
  public final CardView narcanButtonTop;

  @NonNull
  public final AppCompatTextView narcanButtonTopText;

  /**
   * Set by casting the root in bind, so it is the same object getRoot() returns;
   * narcanHelpConstraint2 below is a separate child found by its own ID.
   */
  @NonNull
  public final ConstraintLayout narcanHelpConstraint;

  @NonNull
  public final ConstraintLayout narcanHelpConstraint2;

  @NonNull
  public final AppCompatTextView narcanHelpTitle;

  /**
   * The lookup result is assigned to this project view type, so a view with the narcan_timer ID of
   * another class would fail in bind with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleProgressBar narcanTimer;

  @NonNull
  public final LinearLayout narcanTimerNotice;

  @NonNull
  public final AppCompatTextView narcanTimerText;

  private NarcanStartCprBinding(@NonNull ConstraintLayout rootView, @NonNull Button narcanButton1,
      @NonNull CardView narcanButtonBottom, @NonNull AppCompatTextView narcanButtonBottomText,
      @NonNull CardView narcanButtonTop, @NonNull AppCompatTextView narcanButtonTopText,
      @NonNull ConstraintLayout narcanHelpConstraint,
      @NonNull ConstraintLayout narcanHelpConstraint2,
      @NonNull AppCompatTextView narcanHelpTitle, @NonNull CircleProgressBar narcanTimer,
      @NonNull LinearLayout narcanTimerNotice, @NonNull AppCompatTextView narcanTimerText) {
    this.rootView = rootView;
    this.narcanButton1 = narcanButton1;
    this.narcanButtonBottom = narcanButtonBottom;
    this.narcanButtonBottomText = narcanButtonBottomText;
    this.narcanButtonTop = narcanButtonTop;
    this.narcanButtonTopText = narcanButtonTopText;
    this.narcanHelpConstraint = narcanHelpConstraint;
    this.narcanHelpConstraint2 = narcanHelpConstraint2;
    this.narcanHelpTitle = narcanHelpTitle;
    this.narcanTimer = narcanTimer;
    this.narcanTimerNotice = narcanTimerNotice;
    this.narcanTimerText = narcanTimerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarcanStartCprBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarcanStartCprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root that bind expects; a parent, if
    // given, only supplies layout params. Attaching happens next and only when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.narcan_start_cpr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarcanStartCprBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each of the ten lookups assigns id before searching, so when one fails the break carries
      // its ID out; the later lookups are skipped, so only the first missing view is reported.
      id = R.id.narcan_button1;
      Button narcanButton1 = ViewBindings.findChildViewById(rootView, id);
      if (narcanButton1 == null) {
        break missingId;
      }

      id = R.id.narcan_button_bottom;
      CardView narcanButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (narcanButtonBottom == null) {
        break missingId;
      }

      id = R.id.narcan_button_bottom_text;
      AppCompatTextView narcanButtonBottomText = ViewBindings.findChildViewById(rootView, id);
      if (narcanButtonBottomText == null) {
        break missingId;
      }

      id = R.id.narcan_button_top;
      CardView narcanButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (narcanButtonTop == null) {
        break missingId;
      }

      id = R.id.narcan_button_top_text;
      AppCompatTextView narcanButtonTopText = ViewBindings.findChildViewById(rootView, id);
      if (narcanButtonTopText == null) {
        break missingId;
      }

      // This is a root cast, not a lookup: id keeps its previous value here, and a root of another
      // type throws ClassCastException.
      ConstraintLayout narcanHelpConstraint = (ConstraintLayout) rootView;

      id = R.id.narcan_help_constraint2;
      ConstraintLayout narcanHelpConstraint2 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpConstraint2 == null) {
        break missingId;
      }

      id = R.id.narcan_help_title;
      AppCompatTextView narcanHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpTitle == null) {
        break missingId;
      }

      id = R.id.narcan_timer;
      CircleProgressBar narcanTimer = ViewBindings.findChildViewById(rootView, id);
      if (narcanTimer == null) {
        break missingId;
      }

      id = R.id.narcan_timer_notice;
      LinearLayout narcanTimerNotice = ViewBindings.findChildViewById(rootView, id);
      if (narcanTimerNotice == null) {
        break missingId;
      }

      id = R.id.narcan_timer_text;
      AppCompatTextView narcanTimerText = ViewBindings.findChildViewById(rootView, id);
      if (narcanTimerText == null) {
        break missingId;
      }

      // The root is cast again here for the private field; it is the same object already held in
      // narcanHelpConstraint.
      return new NarcanStartCprBinding((ConstraintLayout) rootView, narcanButton1,
          narcanButtonBottom, narcanButtonBottomText, narcanButtonTop, narcanButtonTopText,
          narcanHelpConstraint, narcanHelpConstraint2, narcanHelpTitle, narcanTimer,
          narcanTimerNotice, narcanTimerText);
    }
    // Example: if every view through narcan_timer is found but narcan_timer_notice is not, id
    // equals R.id.narcan_timer_notice and the message names it in the form
    // package:id/narcan_timer_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

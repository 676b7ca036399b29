/*
 * Binds the narcan_get_ems layout: two card views, four buttons, a title text and the LinearLayout
 * root become typed fields. inflate creates the tree from the layout and defers to bind. bind
 * looks up seven children by id in a fixed order and stops at the first missing one with a
 * NullPointerException that names it; otherwise it passes all of them to the constructor. Fields
 * are final and set once, so the binding stays tied to one inflated tree for its lifetime.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class NarcanGetEmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button narcanButton1;

  @NonNull
  public final CardView narcanCardBottom;

  @NonNull
  public final Button narcanCardBottomButton1;

  @NonNull
  public final Button narcanCardBottomButton2;

  @NonNull
  public final CardView narcanCardTop;

  @NonNull
  public final Button narcanCardTopButton;

  /**
   * Holds the same view as getRoot(), because bind assigns the root to it instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout narcanHelpLinear;

  @NonNull
  public final TextView narcanHelpTitle;

  private NarcanGetEmsBinding(@NonNull LinearLayout rootView, @NonNull Button narcanButton1,
      @NonNull CardView narcanCardBottom, @NonNull Button narcanCardBottomButton1,
      @NonNull Button narcanCardBottomButton2, @NonNull CardView narcanCardTop,
      @NonNull Button narcanCardTopButton, @NonNull LinearLayout narcanHelpLinear,
      @NonNull TextView narcanHelpTitle) {
    this.rootView = rootView;
    this.narcanButton1 = narcanButton1;
    this.narcanCardBottom = narcanCardBottom;
    this.narcanCardBottomButton1 = narcanCardBottomButton1;
    this.narcanCardBottomButton2 = narcanCardBottomButton2;
    this.narcanCardTop = narcanCardTop;
    this.narcanCardTopButton = narcanCardTopButton;
    this.narcanHelpLinear = narcanHelpLinear;
    this.narcanHelpTitle = narcanHelpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarcanGetEmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment. With a null root, the
    // inflater does not apply the layout_ attributes on the layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarcanGetEmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.narcan_get_ems, parent, false);
    // Attachment happens here rather than in the inflater, so a null parent with attachToParent
    // true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarcanGetEmsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order matters only for the error: the first missing view in this sequence is the one
      // named.
      id = R.id.narcan_button1;
      Button narcanButton1 = ViewBindings.findChildViewById(rootView, id);
      if (narcanButton1 == null) {
        break missingId;
      }

      id = R.id.narcan_card_bottom;
      CardView narcanCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (narcanCardBottom == null) {
        break missingId;
      }

      id = R.id.narcan_card_bottom_button1;
      Button narcanCardBottomButton1 = ViewBindings.findChildViewById(rootView, id);
      if (narcanCardBottomButton1 == null) {
        break missingId;
      }

      id = R.id.narcan_card_bottom_button2;
      Button narcanCardBottomButton2 = ViewBindings.findChildViewById(rootView, id);
      if (narcanCardBottomButton2 == null) {
        break missingId;
      }

      id = R.id.narcan_card_top;
      CardView narcanCardTop = ViewBindings.findChildViewById(rootView, id);
      if (narcanCardTop == null) {
        break missingId;
      }

      id = R.id.narcan_card_top_button;
      Button narcanCardTopButton = ViewBindings.findChildViewById(rootView, id);
      if (narcanCardTopButton == null) {
        break missingId;
      }

      // Taken from the root with a cast, so no id is checked. A root that is not a LinearLayout
      // throws ClassCastException before the title lookup runs.
      LinearLayout narcanHelpLinear = (LinearLayout) rootView;

      id = R.id.narcan_help_title;
      TextView narcanHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpTitle == null) {
        break missingId;
      }

      return new NarcanGetEmsBinding((LinearLayout) rootView, narcanButton1, narcanCardBottom,
          narcanCardBottomButton1, narcanCardBottomButton2, narcanCardTop, narcanCardTopButton,
          narcanHelpLinear, narcanHelpTitle);
    }
    // Reached only through a break, so id is the last id tried. For example, a missing
    // narcan_card_top leaves id at R.id.narcan_card_top, and the message gives that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

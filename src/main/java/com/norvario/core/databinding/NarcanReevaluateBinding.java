/*
 * Wraps the narcan_reevaluate layout so callers reach its views through typed final fields instead
 * of repeated lookups. Both inflate overloads end in bind, and bind can also be called on a view
 * that is already inflated. bind checks every required child and either builds the object or
 * throws, naming the first ID it could not find. The root LinearLayout is stored twice, as the
 * private root and as narcanHelpLinear, so those two always refer to the same view.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class NarcanReevaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button narcanButton1;

  @NonNull
  public final CardView narcanButtonBottom;

  @NonNull
  public final AppCompatTextView narcanButtonBottomText;

  @NonNull
  public final CardView narcanButtonTop;

  @NonNull
  public final ImageView narcanButtonTopImage;

  @NonNull
  public final AppCompatTextView narcanButtonTopText;

  /**
   * Filled by casting the root in bind, not by an ID lookup, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout narcanHelpLinear;

  @NonNull
  public final TextView narcanHelpTitle;

  private NarcanReevaluateBinding(@NonNull LinearLayout rootView, @NonNull Button narcanButton1,
      @NonNull CardView narcanButtonBottom, @NonNull AppCompatTextView narcanButtonBottomText,
      @NonNull CardView narcanButtonTop, @NonNull ImageView narcanButtonTopImage,
      @NonNull AppCompatTextView narcanButtonTopText, @NonNull LinearLayout narcanHelpLinear,
      @NonNull TextView narcanHelpTitle) {
    this.rootView = rootView;
    this.narcanButton1 = narcanButton1;
    this.narcanButtonBottom = narcanButtonBottom;
    this.narcanButtonBottomText = narcanButtonBottomText;
    this.narcanButtonTop = narcanButtonTop;
    this.narcanButtonTopImage = narcanButtonTopImage;
    this.narcanButtonTopText = narcanButtonTopText;
    this.narcanHelpLinear = narcanHelpLinear;
    this.narcanHelpTitle = narcanHelpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarcanReevaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarcanReevaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root still gets layout params suited to
    // that parent, while the inflater returns the layout's own root rather than the parent;
    // attaching is done below, and only when asked.
    View root = inflater.inflate(R.layout.narcan_reevaluate, parent, false);
    // attachToParent true needs a non-null parent, since the next line calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarcanReevaluateBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the break report the right view. Because
      // lookups run in this fixed order, only the first absent view is named, even if several are
      // missing.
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

      id = R.id.narcan_button_top_image;
      ImageView narcanButtonTopImage = ViewBindings.findChildViewById(rootView, id);
      if (narcanButtonTopImage == null) {
        break missingId;
      }

      id = R.id.narcan_button_top_text;
      AppCompatTextView narcanButtonTopText = ViewBindings.findChildViewById(rootView, id);
      if (narcanButtonTopText == null) {
        break missingId;
      }

      // No lookup and no change to id here; if the root is not a LinearLayout, this cast throws
      // ClassCastException rather than the missing-view error.
      LinearLayout narcanHelpLinear = (LinearLayout) rootView;

      id = R.id.narcan_help_title;
      TextView narcanHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpTitle == null) {
        break missingId;
      }

      return new NarcanReevaluateBinding((LinearLayout) rootView, narcanButton1, narcanButtonBottom,
          narcanButtonBottomText, narcanButtonTop, narcanButtonTopImage, narcanButtonTopText,
          narcanHelpLinear, narcanHelpTitle);
    }
    // Reached only by a break. Example: if narcan_button1 through narcan_button_bottom_text are
    // found but narcan_button_top is not, id still holds R.id.narcan_button_top, and
    // getResourceName turns it into a readable name of the form package:id/narcan_button_top for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

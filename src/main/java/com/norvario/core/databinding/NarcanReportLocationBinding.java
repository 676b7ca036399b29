/*
 * Wraps the narcan_report_location layout, exposing its two buttons, a help constraint layout and
 * a title as typed fields. The inflate overloads create the view tree and hand its root to bind.
 * bind checks each required child and either builds the object or throws a NullPointerException
 * naming the first missing ID. The root FrameLayout also serves as narcanHelpFrame.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class NarcanReportLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button narcanButton1;

  @NonNull
  public final Button narcanButton2;

  @NonNull
  public final ConstraintLayout narcanHelpConstraint;

  /**
   * Set by casting the root in bind, so it is the same object getRoot() returns.
   */
  @NonNull
  public final FrameLayout narcanHelpFrame;

  @NonNull
  public final TextView narcanHelpTitle;

  private NarcanReportLocationBinding(@NonNull FrameLayout rootView, @NonNull Button narcanButton1,
      @NonNull Button narcanButton2, @NonNull ConstraintLayout narcanHelpConstraint,
      @NonNull FrameLayout narcanHelpFrame, @NonNull TextView narcanHelpTitle) {
    this.rootView = rootView;
    this.narcanButton1 = narcanButton1;
    this.narcanButton2 = narcanButton2;
    this.narcanHelpConstraint = narcanHelpConstraint;
    this.narcanHelpFrame = narcanHelpFrame;
    this.narcanHelpTitle = narcanHelpTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarcanReportLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarcanReportLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, which bind needs; the
    // parent only supplies layout params. addView below attaches only when attachToParent is true,
    // and then the parent must be non-null.
    View root = inflater.inflate(R.layout.narcan_report_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarcanReportLocationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and each one sets id first, so a break leaves id on the
      // first view that was not found.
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

      id = R.id.narcan_help_constraint;
      ConstraintLayout narcanHelpConstraint = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpConstraint == null) {
        break missingId;
      }

      // This is a root cast with no lookup and no id update; a root that is not a FrameLayout
      // fails here with ClassCastException.
      FrameLayout narcanHelpFrame = (FrameLayout) rootView;

      id = R.id.narcan_help_title;
      TextView narcanHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpTitle == null) {
        break missingId;
      }

      return new NarcanReportLocationBinding((FrameLayout) rootView, narcanButton1, narcanButton2,
          narcanHelpConstraint, narcanHelpFrame, narcanHelpTitle);
    }
    // Example: if narcan_button1 is found but narcan_button2 is not, id is R.id.narcan_button2 and
    // the message ends with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the calendar_widget_layout tree, a LinearLayout root with twelve named children: two
 * CardViews, three LinearLayouts and seven TextViews. inflate always inflates without attaching,
 * adds the root to the parent only when asked, and then calls bind. bind resolves each child by ID
 * in a fixed sequence and either builds the binding with all twelve references or throws for the
 * first ID it cannot find. The public fields are final and point into the same tree that getRoot
 * returns.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class CalendarWidgetLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. The cast in bind guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewLeft1;

  @NonNull
  public final CardView cardViewRight1;

  @NonNull
  public final TextView dateLTV1;

  @NonNull
  public final TextView dateRTV1;

  @NonNull
  public final TextView descriptionLTV;

  @NonNull
  public final TextView descriptionRTV1;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout leftCardCoverLL1;

  @NonNull
  public final TextView mainTitleTV1;

  @NonNull
  public final LinearLayout rightCardCoverLL1;

  @NonNull
  public final TextView titleLTV1;

  @NonNull
  public final TextView titleRTV1;

  /**
   * Private, so bind is the only way to create an instance. The argument order must match the
   * order of the lookup results passed at the end of bind.
   */
  private CalendarWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewLeft1, @NonNull CardView cardViewRight1,
      @NonNull TextView dateLTV1, @NonNull TextView dateRTV1, @NonNull TextView descriptionLTV,
      @NonNull TextView descriptionRTV1, @NonNull LinearLayout layout1,
      @NonNull LinearLayout leftCardCoverLL1, @NonNull TextView mainTitleTV1,
      @NonNull LinearLayout rightCardCoverLL1, @NonNull TextView titleLTV1,
      @NonNull TextView titleRTV1) {
    this.rootView = rootView;
    this.cardViewLeft1 = cardViewLeft1;
    this.cardViewRight1 = cardViewRight1;
    this.dateLTV1 = dateLTV1;
    this.dateRTV1 = dateRTV1;
    this.descriptionLTV = descriptionLTV;
    this.descriptionRTV1 = descriptionRTV1;
    this.layout1 = layout1;
    this.leftCardCoverLL1 = leftCardCoverLL1;
    this.mainTitleTV1 = mainTitleTV1;
    this.rightCardCoverLL1 = rightCardCoverLL1;
    this.titleLTV1 = titleLTV1;
    this.titleRTV1 = titleRTV1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is measured without parent layout params until some
    // code adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params. Attaching happens on the next
    // lines so the inflated root is always the View returned here.
    View root = inflater.inflate(R.layout.calendar_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The lookups run in alphabetical order of field name. For example, if both dateRTV1 and
    // titleLTV1 are absent, the break happens at dateRTV1 and only that ID appears in the message.
    missingId: {
      id = R.id.cardViewLeft1;
      // findChildViewById returns whatever type the assignment asks for. A view that has this ID
      // but is not a CardView therefore fails with ClassCastException here, not at the null check.
      CardView cardViewLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLeft1 == null) {
        break missingId;
      }

      id = R.id.cardViewRight1;
      CardView cardViewRight1 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRight1 == null) {
        break missingId;
      }

      id = R.id.dateLTV1;
      TextView dateLTV1 = ViewBindings.findChildViewById(rootView, id);
      if (dateLTV1 == null) {
        break missingId;
      }

      id = R.id.dateRTV1;
      TextView dateRTV1 = ViewBindings.findChildViewById(rootView, id);
      if (dateRTV1 == null) {
        break missingId;
      }

      id = R.id.descriptionLTV;
      TextView descriptionLTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLTV == null) {
        break missingId;
      }

      id = R.id.descriptionRTV1;
      TextView descriptionRTV1 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRTV1 == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.leftCardCoverLL1;
      LinearLayout leftCardCoverLL1 = ViewBindings.findChildViewById(rootView, id);
      if (leftCardCoverLL1 == null) {
        break missingId;
      }

      id = R.id.mainTitleTV1;
      TextView mainTitleTV1 = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTV1 == null) {
        break missingId;
      }

      id = R.id.rightCardCoverLL1;
      LinearLayout rightCardCoverLL1 = ViewBindings.findChildViewById(rootView, id);
      if (rightCardCoverLL1 == null) {
        break missingId;
      }

      id = R.id.titleLTV1;
      TextView titleLTV1 = ViewBindings.findChildViewById(rootView, id);
      if (titleLTV1 == null) {
        break missingId;
      }

      id = R.id.titleRTV1;
      TextView titleRTV1 = ViewBindings.findChildViewById(rootView, id);
      if (titleRTV1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new CalendarWidgetLayoutBinding((LinearLayout) rootView, cardViewLeft1, cardViewRight1,
          dateLTV1, dateRTV1, descriptionLTV, descriptionRTV1, layout1, leftCardCoverLL1,
          mainTitleTV1, rightCardCoverLL1, titleLTV1, titleRTV1);
    }
    // getResourceName gives the full "package:type/entry" form of the ID that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

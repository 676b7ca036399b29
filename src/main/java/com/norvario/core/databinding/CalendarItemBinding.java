/*
 * Wraps the calendar_item layout, a CardView root holding two text views and a plain View. The
 * inflate methods delegate to bind, and bind resolves the three children in a fixed order before
 * calling the private constructor. All fields are final and are assigned only there, so a binding
 * always points at one view tree.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class CalendarItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView eventTime;

  @NonNull
  public final AppCompatTextView eventTitle;

  @NonNull
  public final View eventTypeBg;

  private CalendarItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView eventTime,
      @NonNull AppCompatTextView eventTitle, @NonNull View eventTypeBg) {
    this.rootView = rootView;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
    this.eventTypeBg = eventTypeBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // For example, if event_time and event_title are found but event_type_bg is not, id still
    // holds R.id.event_type_bg when the break runs, so the exception message names that resource.
    missingId: {
      id = R.id.event_time;
      AppCompatTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_title;
      AppCompatTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.event_type_bg;
      // eventTypeBg is typed only as View, so any view class with this ID is accepted.
      View eventTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeBg == null) {
        break missingId;
      }

      return new CalendarItemBinding((CardView) rootView, eventTime, eventTitle, eventTypeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

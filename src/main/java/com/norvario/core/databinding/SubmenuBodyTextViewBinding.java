/*
 * Wraps submenu_body_text_view, a FrameLayout root with one TextView child. Either inflate
 * overload builds the tree and passes its root to bind, which finds the text view by id. It
 * returns the holder, or throws a NullPointerException naming the id when the view is absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

/**
 * Viewbinding generated java file for submenu_body_text_view.xml.
 */
public final class SubmenuBodyTextViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView submenuBodyText;

  private SubmenuBodyTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView submenuBodyText) {
    this.rootView = rootView;
    this.submenuBodyText = submenuBodyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuBodyTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are taken from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuBodyTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the call returns the new view itself; parent only lends
    // its layout params.
    View root = inflater.inflate(R.layout.submenu_body_text_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuBodyTextViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.submenu_body_text;
      TextView submenuBodyText = ViewBindings.findChildViewById(rootView, id);
      if (submenuBodyText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new SubmenuBodyTextViewBinding((FrameLayout) rootView, submenuBodyText);
    }
    // The exception message carries the full resource name of id, of the form
    // package:id/submenu_body_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

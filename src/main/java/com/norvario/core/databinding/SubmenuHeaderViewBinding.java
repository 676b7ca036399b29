/*
 * Wraps submenu_header_view, a FrameLayout root with one TextView. inflate builds the tree and
 * passes its root to bind. bind resolves the text view by id, or throws a NullPointerException
 * naming the missing id.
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
 * Viewbinding generated java file for submenu_header_view.xml.
 */
public final class SubmenuHeaderViewBinding implements ViewBinding {
  /**
   * Available through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView submenuHeaderText;

  private SubmenuHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView submenuHeaderText) {
    this.rootView = rootView;
    this.submenuHeaderText = submenuHeaderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the new view rather than parent; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.submenu_header_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuHeaderViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.submenu_header_text;
      TextView submenuHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (submenuHeaderText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new SubmenuHeaderViewBinding((FrameLayout) rootView, submenuHeaderText);
    }
    // The message ends in the full resource name, e.g. package:id/submenu_header_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the verticals fragment layout: a ScrollView root holding one required LinearLayout
 * container exposed as a field. inflate builds the layout and calls bind, which checks for the
 * container and throws if it is absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class VerticalsFragBinding implements ViewBinding {
  private final ScrollView rootView;

  public final LinearLayout verticalContainer;

  private VerticalsFragBinding(ScrollView rootView, LinearLayout verticalContainer) {
    this.rootView = rootView;
    this.verticalContainer = verticalContainer;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static VerticalsFragBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VerticalsFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachment off lets it supply layout parameters while this root
    // stays the one that is bound.
    View root = inflater.inflate(R.layout.verticals_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VerticalsFragBinding bind(View rootView) {
    // The lookup searches only under this root, so the same ID elsewhere in the window does not
    // satisfy it.
    int id = R.id.vertical_container;
    LinearLayout verticalContainer = ViewBindings.findChildViewById(rootView, id);
    if (verticalContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to ScrollView; any other root type throws ClassCastException.
    return new VerticalsFragBinding((ScrollView) rootView, verticalContainer);
  }
}

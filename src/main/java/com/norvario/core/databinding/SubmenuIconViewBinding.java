/*
 * Wraps submenu_icon_view, a FrameLayout root containing a LinearLayout. inflate builds the tree,
 * and bind finds the inner LinearLayout by id. It returns the holder, or throws a
 * NullPointerException naming the id when the layout is absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

/**
 * Viewbinding generated java file for submenu_icon_view.xml.
 */
public final class SubmenuIconViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout submenuIconsLinear;

  private SubmenuIconViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout submenuIconsLinear) {
    this.rootView = rootView;
    this.submenuIconsLinear = submenuIconsLinear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view unattached, without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned value as the new view; parent only provides layout params.
    View root = inflater.inflate(R.layout.submenu_icon_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuIconViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.submenu_icons_linear;
      LinearLayout submenuIconsLinear = ViewBindings.findChildViewById(rootView, id);
      if (submenuIconsLinear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new SubmenuIconViewBinding((FrameLayout) rootView, submenuIconsLinear);
    }
    // The message names the full resource, e.g. package:id/submenu_icons_linear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

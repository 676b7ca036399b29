/*
 * Binds the map_main_frag layout, a RelativeLayout root, to two fields: a MaterialIconView and the
 * project's NoSwipeViewPager. inflate creates the views and passes them to bind. bind finds both
 * children before it constructs the instance, and throws a NullPointerException naming the first
 * missing one otherwise.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.components.NoSwipeViewPager;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class MapMainFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialIconView fabToggle;

  @NonNull
  public final NoSwipeViewPager mapPager;

  private MapMainFragBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialIconView fabToggle, @NonNull NoSwipeViewPager mapPager) {
    this.rootView = rootView;
    this.fabToggle = fabToggle;
    this.mapPager = mapPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMainFragBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMainFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done in the next step, and only on
    // request.
    View root = inflater.inflate(R.layout.map_main_frag, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMainFragBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the missing view's id. fab_toggle is
      // checked before map_pager and wins if both are absent.
      id = R.id.fab_toggle;
      MaterialIconView fabToggle = ViewBindings.findChildViewById(rootView, id);
      if (fabToggle == null) {
        break missingId;
      }

      id = R.id.map_pager;
      // Assigned as the project's NoSwipeViewPager, so a view of another class with this id throws
      // ClassCastException.
      NoSwipeViewPager mapPager = ViewBindings.findChildViewById(rootView, id);
      if (mapPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new MapMainFragBinding((RelativeLayout) rootView, fabToggle, mapPager);
    }
    // getResourceName makes the message show the view's resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

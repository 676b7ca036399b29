/*
 * Binds the offender_watch_frag layout, a ConstraintLayout holding an empty-data title, a
 * NoSwipeViewPager, and a MaterialIconView inside a FrameLayout, to typed fields. The inflate
 * overloads build the hierarchy and pass its root to bind, which checks the four children in a
 * fixed order and returns the holder only if all are present. A missing child ends binding with a
 * NullPointerException naming its resource.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.components.NoSwipeViewPager;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class OffenderWatchFragBinding implements ViewBinding {
  /**
   * Returned by getRoot and set only from the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyDataTitle;

  @NonNull
  public final NoSwipeViewPager mapPager;

  @NonNull
  public final MaterialIconView offenderwatchFab;

  @NonNull
  public final FrameLayout offenderwatchFabFrame;

  private OffenderWatchFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyDataTitle, @NonNull NoSwipeViewPager mapPager,
      @NonNull MaterialIconView offenderwatchFab, @NonNull FrameLayout offenderwatchFabFrame) {
    this.rootView = rootView;
    this.emptyDataTitle = emptyDataTitle;
    this.mapPager = mapPager;
    this.offenderwatchFab = offenderwatchFab;
    this.offenderwatchFabFrame = offenderwatchFabFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffenderWatchFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffenderWatchFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater fit the root's layout params to
    // that parent without adding it; adding is left to the branch below.
    View root = inflater.inflate(R.layout.offender_watch_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffenderWatchFragBinding bind(@NonNull View rootView) {
    // Stays assigned after the labeled block so the error path knows which lookup failed, for
    // example offenderwatch_fab_frame when the other three were found.
    int id;
    missingId: {
      id = R.id.emptyDataTitle;
      TextView emptyDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataTitle == null) {
        break missingId;
      }

      id = R.id.map_pager;
      NoSwipeViewPager mapPager = ViewBindings.findChildViewById(rootView, id);
      if (mapPager == null) {
        break missingId;
      }

      id = R.id.offenderwatch_fab;
      MaterialIconView offenderwatchFab = ViewBindings.findChildViewById(rootView, id);
      if (offenderwatchFab == null) {
        break missingId;
      }

      id = R.id.offenderwatch_fab_frame;
      FrameLayout offenderwatchFabFrame = ViewBindings.findChildViewById(rootView, id);
      if (offenderwatchFabFrame == null) {
        break missingId;
      }

      return new OffenderWatchFragBinding((ConstraintLayout) rootView, emptyDataTitle, mapPager,
          offenderwatchFab, offenderwatchFabFrame);
    }
    // The message joins a fixed prefix with the full resource name returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the tag_along_view_trips layout and gives typed access to its ConstraintLayout root and
 * its one RecyclerView. Both inflate overloads inflate the layout and hand the result to bind.
 * bind can also be called directly on a view that is already inflated, and it throws if the
 * RecyclerView cannot be found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class TagAlongViewTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvViewTrips;

  private TagAlongViewTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvViewTrips) {
    this.rootView = rootView;
    this.rvViewTrips = rvViewTrips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagAlongViewTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagAlongViewTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching
    // happens in the next step, so a null parent is fine when attachToParent is false.
    View root = inflater.inflate(R.layout.tag_along_view_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagAlongViewTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that, after the break, it still holds the id that
      // failed and the error message can name it.
      id = R.id.rvViewTrips;
      RecyclerView rvViewTrips = ViewBindings.findChildViewById(rootView, id);
      if (rvViewTrips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the supplied view is not a
      // ConstraintLayout.
      return new TagAlongViewTripsBinding((ConstraintLayout) rootView, rvViewTrips);
    }
    // The numeric id is turned into its resource name, so a missing view is reported as something
    // like package:id/rvViewTrips rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

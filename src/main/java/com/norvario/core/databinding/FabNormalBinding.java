/*
 * Binds the fab_normal layout to a typed holder for its top-level FrameLayout and the icon inside
 * it. That FrameLayout is itself the fab. inflate builds the view tree and passes it to bind,
 * which checks the single required child before calling the private constructor.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class FabNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both, so changes made through fab
   * affect the root.
   */
  @NonNull
  public final FrameLayout fab;

  @NonNull
  public final MaterialIconView fabIcon;

  private FabNormalBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fab,
      @NonNull MaterialIconView fabIcon) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabIcon = fabIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent, which matters for the
    // FrameLayout casts in bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fab_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabNormalBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      // The fab is the root itself, so no lookup is done and no ID is set; only fab_icon below can
      // fail.
      FrameLayout fab = (FrameLayout) rootView;

      id = R.id.fab_icon;
      MaterialIconView fabIcon = ViewBindings.findChildViewById(rootView, id);
      if (fabIcon == null) {
        break missingId;
      }

      return new FabNormalBinding((FrameLayout) rootView, fab, fabIcon);
    }
    // id can only hold fab_icon here, since that is the one lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

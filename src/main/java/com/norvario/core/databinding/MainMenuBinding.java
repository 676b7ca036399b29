/*
 * Binds the main_menu layout, a ConstraintLayout root holding two LinearLayouts and a FrameLayout,
 * to typed fields. Inflation goes through bind, which resolves the three children in id order and
 * throws with the resource name of the first one not found. The root appears both as getRoot() and
 * as manifestRoot, which are the same ConstraintLayout instance.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class MainMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout manifestBottom;

  @NonNull
  public final FrameLayout manifestFill;

  /**
   * Same instance as rootView. It is never looked up, so it can never be the view reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout manifestRoot;

  @NonNull
  public final LinearLayout manifestTop;

  private MainMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout manifestBottom, @NonNull FrameLayout manifestFill,
      @NonNull ConstraintLayout manifestRoot, @NonNull LinearLayout manifestTop) {
    this.rootView = rootView;
    this.manifestBottom = manifestBottom;
    this.manifestFill = manifestFill;
    this.manifestRoot = manifestRoot;
    this.manifestTop = manifestTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    // attachToParent true with a null parent fails on this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup sets id first, so after a break the message names exactly that view. For
      // example, with manifest_fill absent, manifest_bottom is found, id stays at
      // R.id.manifest_fill, and manifest_top is not checked.
      id = R.id.manifest_bottom;
      LinearLayout manifestBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (manifestBottom == null) {
        break missingId;
      }

      id = R.id.manifest_fill;
      FrameLayout manifestFill = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (manifestFill == null) {
        break missingId;
      }

      // Placed between lookups without touching id. A root that is not a ConstraintLayout throws
      // ClassCastException here, before manifest_top is searched.
      ConstraintLayout manifestRoot = (ConstraintLayout) rootView;

      id = R.id.manifest_top;
      LinearLayout manifestTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (manifestTop == null) {
        break missingId;
      }

      return new MainMenuBinding((ConstraintLayout) rootView, manifestBottom, manifestFill,
          manifestRoot, manifestTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

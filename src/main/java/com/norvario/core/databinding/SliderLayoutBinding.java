/*
 * Binds the slider_layout layout, whose RelativeLayout root also serves as sliderContainer,
 * together with a ViewFlipper child. Inflate builds the tree and passes it to bind. Bind casts the
 * root and then makes one lookup by id. It throws a NullPointerException naming slider_flipper if
 * that child is absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SliderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout sliderContainer;

  @NonNull
  public final ViewFlipper sliderFlipper;

  private SliderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout sliderContainer, @NonNull ViewFlipper sliderFlipper) {
    this.rootView = rootView;
    this.sliderContainer = sliderContainer;
    this.sliderFlipper = sliderFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the RelativeLayout root comes back. A null parent with attachToParent
    // true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The cast comes first, so a non-RelativeLayout root throws ClassCastException before
      // slider_flipper is looked up.
      RelativeLayout sliderContainer = (RelativeLayout) rootView;

      id = R.id.slider_flipper;
      // This is the only lookup, so slider_flipper is the only id the exception can ever name.
      ViewFlipper sliderFlipper = ViewBindings.findChildViewById(rootView, id);
      if (sliderFlipper == null) {
        break missingId;
      }

      return new SliderLayoutBinding((RelativeLayout) rootView, sliderContainer, sliderFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

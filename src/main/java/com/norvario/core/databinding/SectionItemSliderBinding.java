/*
 * Binds a slider layout: a RelativeLayout root holding a DiscreteSeekBar, the sectionMin and
 * sectionMax text views, a sectionText label and an inner RelativeLayout. inflate produces the
 * tree, and bind resolves five children, stopping at the first one that is absent. A binding
 * therefore exists only when the layout supplies all five.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class SectionItemSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is only a text view; this binding does not set its text to match the seek bar's range.
   */
  @NonNull
  public final AppCompatTextView sectionMax;

  @NonNull
  public final AppCompatTextView sectionMin;

  @NonNull
  public final DiscreteSeekBar sectionSlider;

  @NonNull
  public final AppCompatTextView sectionText;

  /**
   * An inner container, separate from rootView, found by its own id, slider_layout.
   */
  @NonNull
  public final RelativeLayout sliderLayout;

  private SectionItemSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView sectionMax, @NonNull AppCompatTextView sectionMin,
      @NonNull DiscreteSeekBar sectionSlider, @NonNull AppCompatTextView sectionText,
      @NonNull RelativeLayout sliderLayout) {
    this.rootView = rootView;
    this.sectionMax = sectionMax;
    this.sectionMin = sectionMin;
    this.sectionSlider = sectionSlider;
    this.sectionText = sectionText;
    this.sliderLayout = sliderLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_item_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemSliderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The five lookups run max, min, slider, text, layout. If the seek bar and the inner layout
    // are both missing, the message names section_slider, the earlier of the two.
    missingId: {
      id = R.id.section_max;
      AppCompatTextView sectionMax = ViewBindings.findChildViewById(rootView, id);
      if (sectionMax == null) {
        break missingId;
      }

      id = R.id.section_min;
      AppCompatTextView sectionMin = ViewBindings.findChildViewById(rootView, id);
      if (sectionMin == null) {
        break missingId;
      }

      id = R.id.section_slider;
      // DiscreteSeekBar comes from the imported discreteseekbar library. The layout must use that
      // class under section_slider, or the assignment throws ClassCastException.
      DiscreteSeekBar sectionSlider = ViewBindings.findChildViewById(rootView, id);
      if (sectionSlider == null) {
        break missingId;
      }

      id = R.id.section_text;
      AppCompatTextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.slider_layout;
      RelativeLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      // Unlike several other bindings in this package, this one has no separate field for the
      // root; it is reached only through getRoot.
      return new SectionItemSliderBinding((RelativeLayout) rootView, sectionMax, sectionMin,
          sectionSlider, sectionText, sliderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

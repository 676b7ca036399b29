/*
 * Gives typed access to the fourteen child views of the digest_detail_frag layout, held under a
 * LinearLayout root. The views mix platform widgets with library views such as CarouselView,
 * MaterialIconView and DiscreteSeekBar. Either inflate overload builds the tree and ends in bind,
 * and bind can also be called on a root inflated elsewhere. bind looks the ids up in a fixed order
 * and stops at the first missing view with an exception naming it, so a binding is only returned
 * with every field filled.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.components.CarouselView;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class DigestDetailFragBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the public fields are all views found inside it by
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigA;

  @NonNull
  public final RelativeLayout bottomBarDigest;

  @NonNull
  public final CarouselView digestCarousel;

  @NonNull
  public final TextView digestDate;

  @NonNull
  public final WebView digestDescription;

  @NonNull
  public final MaterialIconView digestNext;

  @NonNull
  public final Button digestOption1;

  @NonNull
  public final Button digestOption2;

  @NonNull
  public final MaterialIconView digestPrev;

  @NonNull
  public final TextView digestTitle;

  @NonNull
  public final TextView fontSizePopup;

  @NonNull
  public final DiscreteSeekBar fontSlider;

  @NonNull
  public final RelativeLayout fontSliderContainer;

  @NonNull
  public final TextView littleA;

  private DigestDetailFragBinding(@NonNull LinearLayout rootView, @NonNull TextView bigA,
      @NonNull RelativeLayout bottomBarDigest, @NonNull CarouselView digestCarousel,
      @NonNull TextView digestDate, @NonNull WebView digestDescription,
      @NonNull MaterialIconView digestNext, @NonNull Button digestOption1,
      @NonNull Button digestOption2, @NonNull MaterialIconView digestPrev,
      @NonNull TextView digestTitle, @NonNull TextView fontSizePopup,
      @NonNull DiscreteSeekBar fontSlider, @NonNull RelativeLayout fontSliderContainer,
      @NonNull TextView littleA) {
    this.rootView = rootView;
    this.bigA = bigA;
    this.bottomBarDigest = bottomBarDigest;
    this.digestCarousel = digestCarousel;
    this.digestDate = digestDate;
    this.digestDescription = digestDescription;
    this.digestNext = digestNext;
    this.digestOption1 = digestOption1;
    this.digestOption2 = digestOption2;
    this.digestPrev = digestPrev;
    this.digestTitle = digestTitle;
    this.fontSizePopup = fontSizePopup;
    this.fontSlider = fontSlider;
    this.fontSliderContainer = fontSliderContainer;
    this.littleA = littleA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigestDetailFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigestDetailFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; when attachToParent is set, the root is attached by
    // addView instead, which needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.digest_detail_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigestDetailFragBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; breaking out of the labelled block leaves it
    // pointing at the view that was not found.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, so if both big_a and little_a were absent the
      // error would name big_a, the first one tried.
      id = R.id.big_a;
      TextView bigA = ViewBindings.findChildViewById(rootView, id);
      if (bigA == null) {
        break missingId;
      }

      id = R.id.bottom_bar_digest;
      RelativeLayout bottomBarDigest = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarDigest == null) {
        break missingId;
      }

      id = R.id.digest_carousel;
      // findChildViewById's result is cast to the declared type at this assignment, so a view
      // under this id that is not a CarouselView fails with ClassCastException instead of the
      // missing-view error.
      CarouselView digestCarousel = ViewBindings.findChildViewById(rootView, id);
      if (digestCarousel == null) {
        break missingId;
      }

      id = R.id.digest_date;
      TextView digestDate = ViewBindings.findChildViewById(rootView, id);
      if (digestDate == null) {
        break missingId;
      }

      id = R.id.digest_description;
      // The description is bound as a WebView, so the layout's digest_description entry must be a
      // WebView or a subclass of it.
      WebView digestDescription = ViewBindings.findChildViewById(rootView, id);
      if (digestDescription == null) {
        break missingId;
      }

      id = R.id.digest_next;
      MaterialIconView digestNext = ViewBindings.findChildViewById(rootView, id);
      if (digestNext == null) {
        break missingId;
      }

      id = R.id.digest_option_1;
      Button digestOption1 = ViewBindings.findChildViewById(rootView, id);
      if (digestOption1 == null) {
        break missingId;
      }

      id = R.id.digest_option_2;
      Button digestOption2 = ViewBindings.findChildViewById(rootView, id);
      if (digestOption2 == null) {
        break missingId;
      }

      id = R.id.digest_prev;
      MaterialIconView digestPrev = ViewBindings.findChildViewById(rootView, id);
      if (digestPrev == null) {
        break missingId;
      }

      id = R.id.digest_title;
      TextView digestTitle = ViewBindings.findChildViewById(rootView, id);
      if (digestTitle == null) {
        break missingId;
      }

      id = R.id.font_size_popup;
      TextView fontSizePopup = ViewBindings.findChildViewById(rootView, id);
      if (fontSizePopup == null) {
        break missingId;
      }

      id = R.id.font_slider;
      DiscreteSeekBar fontSlider = ViewBindings.findChildViewById(rootView, id);
      if (fontSlider == null) {
        break missingId;
      }

      id = R.id.font_slider_container;
      RelativeLayout fontSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (fontSliderContainer == null) {
        break missingId;
      }

      id = R.id.little_a;
      TextView littleA = ViewBindings.findChildViewById(rootView, id);
      if (littleA == null) {
        break missingId;
      }

      // Every local here is non-null by the checks above; the root cast throws ClassCastException
      // if the given view is not a LinearLayout.
      return new DigestDetailFragBinding((LinearLayout) rootView, bigA, bottomBarDigest,
          digestCarousel, digestDate, digestDescription, digestNext, digestOption1, digestOption2,
          digestPrev, digestTitle, fontSizePopup, fontSlider, fontSliderContainer, littleA);
    }
    // Only reached through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

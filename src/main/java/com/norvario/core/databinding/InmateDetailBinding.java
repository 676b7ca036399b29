/*
 * Holds typed references to the children of the inmate_detail layout so callers avoid repeated
 * view lookups. Both inflate methods inflate the layout detached and then hand the root to bind;
 * bind also accepts a root that was inflated elsewhere. bind looks up each required child in a
 * fixed order and either returns a binding with every field set or throws for the first id it
 * cannot find. The root must be a LinearLayout, and it serves both as getRoot's result and as the
 * inmateRoot field.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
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

public final class InmateDetailBinding implements ViewBinding {
  /**
   * Set by casting the bound root rather than by lookup, so it is the same object as inmateRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigA;

  @NonNull
  public final LinearLayout detailButtonList;

  @NonNull
  public final Button extraButton;

  @NonNull
  public final DiscreteSeekBar fontSlider;

  @NonNull
  public final RelativeLayout fontSliderContainer;

  @NonNull
  public final CarouselView inmateCarousel;

  @NonNull
  public final TextView inmateDate;

  @NonNull
  public final WebView inmateDetail;

  @NonNull
  public final TextView inmateName;

  @NonNull
  public final LinearLayout inmateRoot;

  @NonNull
  public final RelativeLayout lastContainer;

  @NonNull
  public final TextView littleA;

  @NonNull
  public final RelativeLayout nextContainer;

  @NonNull
  public final MaterialIconView nextInmate;

  @NonNull
  public final RelativeLayout poweredBy;

  @NonNull
  public final ImageView poweredByLogo;

  @NonNull
  public final MaterialIconView previousInmate;

  @NonNull
  public final Button vineLinkButton;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * succeeded; the constructor stores references and checks nothing itself.
   */
  private InmateDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView bigA,
      @NonNull LinearLayout detailButtonList, @NonNull Button extraButton,
      @NonNull DiscreteSeekBar fontSlider, @NonNull RelativeLayout fontSliderContainer,
      @NonNull CarouselView inmateCarousel, @NonNull TextView inmateDate,
      @NonNull WebView inmateDetail, @NonNull TextView inmateName,
      @NonNull LinearLayout inmateRoot, @NonNull RelativeLayout lastContainer,
      @NonNull TextView littleA, @NonNull RelativeLayout nextContainer,
      @NonNull MaterialIconView nextInmate, @NonNull RelativeLayout poweredBy,
      @NonNull ImageView poweredByLogo, @NonNull MaterialIconView previousInmate,
      @NonNull Button vineLinkButton) {
    this.rootView = rootView;
    this.bigA = bigA;
    this.detailButtonList = detailButtonList;
    this.extraButton = extraButton;
    this.fontSlider = fontSlider;
    this.fontSliderContainer = fontSliderContainer;
    this.inmateCarousel = inmateCarousel;
    this.inmateDate = inmateDate;
    this.inmateDetail = inmateDetail;
    this.inmateName = inmateName;
    this.inmateRoot = inmateRoot;
    this.lastContainer = lastContainer;
    this.littleA = littleA;
    this.nextContainer = nextContainer;
    this.nextInmate = nextInmate;
    this.poweredBy = poweredBy;
    this.poweredByLogo = poweredByLogo;
    this.previousInmate = previousInmate;
    this.vineLinkButton = vineLinkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static InmateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout params come from it; inflation is
   * always detached, and attaching happens by hand afterwards, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static InmateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inmate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws only once the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * The first null breaks out of the labeled block, so the exception names only the first missing
   * view. Example: if big_a and detail_button_list are found but extra_button is not, id still
   * holds R.id.extra_button when control leaves the block, and the message ends with that
   * resource's full name.
   */
  @NonNull
  public static InmateDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.big_a;
      TextView bigA = ViewBindings.findChildViewById(rootView, id);
      if (bigA == null) {
        break missingId;
      }

      id = R.id.detail_button_list;
      LinearLayout detailButtonList = ViewBindings.findChildViewById(rootView, id);
      if (detailButtonList == null) {
        break missingId;
      }

      id = R.id.extra_button;
      Button extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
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

      id = R.id.inmate_carousel;
      CarouselView inmateCarousel = ViewBindings.findChildViewById(rootView, id);
      if (inmateCarousel == null) {
        break missingId;
      }

      id = R.id.inmate_date;
      TextView inmateDate = ViewBindings.findChildViewById(rootView, id);
      if (inmateDate == null) {
        break missingId;
      }

      id = R.id.inmate_detail;
      WebView inmateDetail = ViewBindings.findChildViewById(rootView, id);
      if (inmateDetail == null) {
        break missingId;
      }

      id = R.id.inmate_name;
      TextView inmateName = ViewBindings.findChildViewById(rootView, id);
      if (inmateName == null) {
        break missingId;
      }

      // The child lookup searches only the root's descendants, never the root itself, so
      // inmateRoot comes from a cast; a root that is not a LinearLayout throws ClassCastException
      // here instead of the missing-view message.
      LinearLayout inmateRoot = (LinearLayout) rootView;

      id = R.id.last_container;
      RelativeLayout lastContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastContainer == null) {
        break missingId;
      }

      id = R.id.little_a;
      TextView littleA = ViewBindings.findChildViewById(rootView, id);
      if (littleA == null) {
        break missingId;
      }

      id = R.id.next_container;
      RelativeLayout nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
        break missingId;
      }

      id = R.id.next_inmate;
      MaterialIconView nextInmate = ViewBindings.findChildViewById(rootView, id);
      if (nextInmate == null) {
        break missingId;
      }

      id = R.id.powered_by;
      RelativeLayout poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.powered_by_logo;
      ImageView poweredByLogo = ViewBindings.findChildViewById(rootView, id);
      if (poweredByLogo == null) {
        break missingId;
      }

      id = R.id.previous_inmate;
      MaterialIconView previousInmate = ViewBindings.findChildViewById(rootView, id);
      if (previousInmate == null) {
        break missingId;
      }

      id = R.id.vine_link_button;
      Button vineLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (vineLinkButton == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and inmateRoot refer to the
      // same view.
      return new InmateDetailBinding((LinearLayout) rootView, bigA, detailButtonList, extraButton,
          fontSlider, fontSliderContainer, inmateCarousel, inmateDate, inmateDetail, inmateName,
          inmateRoot, lastContainer, littleA, nextContainer, nextInmate, poweredBy, poweredByLogo,
          previousInmate, vineLinkButton);
    }
    // Reached only after a break; getResourceName turns the recorded numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

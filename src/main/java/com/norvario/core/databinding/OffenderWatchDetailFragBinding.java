/*
 * Binds the offender_watch_detail_frag layout, a ConstraintLayout with twenty-three views looked
 * up beneath it, to typed public fields. A screen can then reach its text views, buttons, font
 * slider, map, carousel, WebView and navigation icons without further lookups. inflate builds the
 * tree and passes its root to bind, which finds each child in the same order as the fields, takes
 * offenderRoot from the root itself, and only then constructs the holder. The first missing id
 * stops binding with a NullPointerException naming that id, so none of the later children are
 * checked.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.components.CarouselView;
import com.norvario.core.components.SpecialMapView;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class OffenderWatchDetailFragBinding implements ViewBinding {
  /**
   * The layout root, kept private and typed as ConstraintLayout; offenderRoot below refers to the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bigA;

  @NonNull
  public final Button cvSubmitTip1;

  @NonNull
  public final LinearLayout detailButtonLinearLayoutOffenderWatch;

  /**
   * Comes from the discreteseekbar library imported above; bind treats it like any other required
   * child.
   */
  @NonNull
  public final DiscreteSeekBar fontSlider;

  @NonNull
  public final RelativeLayout fontSliderContainer;

  @NonNull
  public final RelativeLayout lastContainer;

  @NonNull
  public final TextView littleA;

  @NonNull
  public final Button locationBasedAlerts;

  /**
   * Typed to the app's SpecialMapView, so the view at map_view_small must be that class for the
   * assignment in bind to hold.
   */
  @NonNull
  public final SpecialMapView mapViewSmall;

  @NonNull
  public final RelativeLayout nextContainer;

  @NonNull
  public final MaterialIconView nextOffender;

  @NonNull
  public final TextView offenderAddressTv;

  @NonNull
  public final CarouselView offenderCaro;

  /**
   * A WebView child; bind only locates it and loads nothing into it.
   */
  @NonNull
  public final WebView offenderDetailView;

  @NonNull
  public final TextView offenderDistanceTV;

  @NonNull
  public final Button offenderIdAlerts;

  @NonNull
  public final LinearLayout offenderLinLayout;

  @NonNull
  public final TextView offenderNameTv;

  /**
   * Not a looked-up child. bind fills it by casting the root, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout offenderRoot;

  @NonNull
  public final ScrollView offenderScrollView;

  @NonNull
  public final TextView offenderStatusTv;

  @NonNull
  public final ImageView offenderWatchDetailButton;

  @NonNull
  public final MaterialIconView previousOffender;

  @NonNull
  public final Button safetyAppButton;

  /**
   * Arguments follow the field order exactly. Many share a type (several TextView, Button,
   * RelativeLayout and LinearLayout parameters), so swapping two of the same type still compiles;
   * any edit must keep the call in bind and this signature aligned.
   */
  private OffenderWatchDetailFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bigA, @NonNull Button cvSubmitTip1,
      @NonNull LinearLayout detailButtonLinearLayoutOffenderWatch,
      @NonNull DiscreteSeekBar fontSlider, @NonNull RelativeLayout fontSliderContainer,
      @NonNull RelativeLayout lastContainer, @NonNull TextView littleA,
      @NonNull Button locationBasedAlerts, @NonNull SpecialMapView mapViewSmall,
      @NonNull RelativeLayout nextContainer, @NonNull MaterialIconView nextOffender,
      @NonNull TextView offenderAddressTv, @NonNull CarouselView offenderCaro,
      @NonNull WebView offenderDetailView, @NonNull TextView offenderDistanceTV,
      @NonNull Button offenderIdAlerts, @NonNull LinearLayout offenderLinLayout,
      @NonNull TextView offenderNameTv, @NonNull ConstraintLayout offenderRoot,
      @NonNull ScrollView offenderScrollView, @NonNull TextView offenderStatusTv,
      @NonNull ImageView offenderWatchDetailButton, @NonNull MaterialIconView previousOffender,
      @NonNull Button safetyAppButton) {
    this.rootView = rootView;
    this.bigA = bigA;
    this.cvSubmitTip1 = cvSubmitTip1;
    this.detailButtonLinearLayoutOffenderWatch = detailButtonLinearLayoutOffenderWatch;
    this.fontSlider = fontSlider;
    this.fontSliderContainer = fontSliderContainer;
    this.lastContainer = lastContainer;
    this.littleA = littleA;
    this.locationBasedAlerts = locationBasedAlerts;
    this.mapViewSmall = mapViewSmall;
    this.nextContainer = nextContainer;
    this.nextOffender = nextOffender;
    this.offenderAddressTv = offenderAddressTv;
    this.offenderCaro = offenderCaro;
    this.offenderDetailView = offenderDetailView;
    this.offenderDistanceTV = offenderDistanceTV;
    this.offenderIdAlerts = offenderIdAlerts;
    this.offenderLinLayout = offenderLinLayout;
    this.offenderNameTv = offenderNameTv;
    this.offenderRoot = offenderRoot;
    this.offenderScrollView = offenderScrollView;
    this.offenderStatusTv = offenderStatusTv;
    this.offenderWatchDetailButton = offenderWatchDetailButton;
    this.previousOffender = previousOffender;
    this.safetyAppButton = safetyAppButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffenderWatchDetailFragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffenderWatchDetailFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attaching is a separate step, and
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.offender_watch_detail_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffenderWatchDetailFragBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup and breaks on null, so when control reaches the code
    // after the block, id holds the first missing view. For example, if big_a through font_slider
    // are found but font_slider_container is not, id is font_slider_container and the remaining
    // eighteen lookups never run.
    int id;
    missingId: {
      id = R.id.big_a;
      TextView bigA = ViewBindings.findChildViewById(rootView, id);
      if (bigA == null) {
        break missingId;
      }

      id = R.id.cv_submit_tip1;
      Button cvSubmitTip1 = ViewBindings.findChildViewById(rootView, id);
      if (cvSubmitTip1 == null) {
        break missingId;
      }

      id = R.id.detail_button_linear_layout_offender_watch;
      LinearLayout detailButtonLinearLayoutOffenderWatch = ViewBindings.findChildViewById(rootView, id);
      if (detailButtonLinearLayoutOffenderWatch == null) {
        break missingId;
      }

      id = R.id.font_slider;
      // The type comes from the declared local, so a view with this id but an incompatible class
      // fails here with ClassCastException rather than causing a null break.
      DiscreteSeekBar fontSlider = ViewBindings.findChildViewById(rootView, id);
      if (fontSlider == null) {
        break missingId;
      }

      id = R.id.font_slider_container;
      RelativeLayout fontSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (fontSliderContainer == null) {
        break missingId;
      }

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

      id = R.id.location_based_alerts;
      Button locationBasedAlerts = ViewBindings.findChildViewById(rootView, id);
      if (locationBasedAlerts == null) {
        break missingId;
      }

      id = R.id.map_view_small;
      SpecialMapView mapViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (mapViewSmall == null) {
        break missingId;
      }

      id = R.id.next_container;
      RelativeLayout nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
        break missingId;
      }

      id = R.id.next_offender;
      MaterialIconView nextOffender = ViewBindings.findChildViewById(rootView, id);
      if (nextOffender == null) {
        break missingId;
      }

      id = R.id.offender_address_tv;
      TextView offenderAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (offenderAddressTv == null) {
        break missingId;
      }

      id = R.id.offender_caro;
      CarouselView offenderCaro = ViewBindings.findChildViewById(rootView, id);
      if (offenderCaro == null) {
        break missingId;
      }

      id = R.id.offender_detail_view;
      WebView offenderDetailView = ViewBindings.findChildViewById(rootView, id);
      if (offenderDetailView == null) {
        break missingId;
      }

      // offender_distance_TV and offender_linLayout keep their mixed-case resource names; the R.id
      // constants must match the layout exactly.
      id = R.id.offender_distance_TV;
      TextView offenderDistanceTV = ViewBindings.findChildViewById(rootView, id);
      if (offenderDistanceTV == null) {
        break missingId;
      }

      id = R.id.offender_id_alerts;
      Button offenderIdAlerts = ViewBindings.findChildViewById(rootView, id);
      if (offenderIdAlerts == null) {
        break missingId;
      }

      id = R.id.offender_linLayout;
      LinearLayout offenderLinLayout = ViewBindings.findChildViewById(rootView, id);
      if (offenderLinLayout == null) {
        break missingId;
      }

      id = R.id.offender_name_tv;
      TextView offenderNameTv = ViewBindings.findChildViewById(rootView, id);
      if (offenderNameTv == null) {
        break missingId;
      }

      // The root itself is the offender_root view, so it is cast instead of looked up. This is the
      // one field not checked for null, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout offenderRoot = (ConstraintLayout) rootView;

      id = R.id.offender_scroll_view;
      ScrollView offenderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (offenderScrollView == null) {
        break missingId;
      }

      id = R.id.offender_status_tv;
      TextView offenderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (offenderStatusTv == null) {
        break missingId;
      }

      id = R.id.offender_watch_detail_button;
      ImageView offenderWatchDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (offenderWatchDetailButton == null) {
        break missingId;
      }

      id = R.id.previous_offender;
      MaterialIconView previousOffender = ViewBindings.findChildViewById(rootView, id);
      if (previousOffender == null) {
        break missingId;
      }

      id = R.id.safety_app_button;
      Button safetyAppButton = ViewBindings.findChildViewById(rootView, id);
      if (safetyAppButton == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the root is cast again here for the
      // private rootView field.
      return new OffenderWatchDetailFragBinding((ConstraintLayout) rootView, bigA, cvSubmitTip1,
          detailButtonLinearLayoutOffenderWatch, fontSlider, fontSliderContainer, lastContainer,
          littleA, locationBasedAlerts, mapViewSmall, nextContainer, nextOffender,
          offenderAddressTv, offenderCaro, offenderDetailView, offenderDistanceTV, offenderIdAlerts,
          offenderLinLayout, offenderNameTv, offenderRoot, offenderScrollView, offenderStatusTv,
          offenderWatchDetailButton, previousOffender, safetyAppButton);
    }
    // Resolves the int id to its full resource name so the exception message identifies the
    // missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

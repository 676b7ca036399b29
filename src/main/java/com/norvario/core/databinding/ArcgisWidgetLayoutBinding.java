/*
 * Gives typed access to the views in the arcgis_widget_layout resource: text labels, values paired
 * with CardViews, two image buttons and a lastRefreshed text. inflate creates the layout and
 * passes its root to bind. bind looks up thirteen children in a fixed order and builds the
 * binding, or throws naming the first id it cannot find. The root must be a LinearLayout, and it
 * is exposed both as the root and as arcgis.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ArcgisWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final LinearLayout arcgis;

  @NonNull
  public final TextView evacLabel;

  @NonNull
  public final TextView evacValue;

  /**
   * The value TextViews and their CardViews are bound from separate ids, and each must be present.
   */
  @NonNull
  public final CardView evacValueCard;

  @NonNull
  public final TextView forecastConeLabel;

  @NonNull
  public final TextView forecastZoneValue;

  @NonNull
  public final CardView forecastZoneValueCard;

  /**
   * Typed ImageButton and bound from the snake-case id info_tab_btn, unlike the camel-case ids of
   * the text fields.
   */
  @NonNull
  public final ImageButton infoTabBtn;

  @NonNull
  public final TextView lastRefreshed;

  @NonNull
  public final ImageButton refreshTabBtn;

  @NonNull
  public final TextView zoneLetterAddress;

  @NonNull
  public final TextView zoneLetterTitle;

  @NonNull
  public final TextView zoneLetterValue;

  @NonNull
  public final CardView zoneLetterValueCard;

  private ArcgisWidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout arcgis,
      @NonNull TextView evacLabel, @NonNull TextView evacValue, @NonNull CardView evacValueCard,
      @NonNull TextView forecastConeLabel, @NonNull TextView forecastZoneValue,
      @NonNull CardView forecastZoneValueCard, @NonNull ImageButton infoTabBtn,
      @NonNull TextView lastRefreshed, @NonNull ImageButton refreshTabBtn,
      @NonNull TextView zoneLetterAddress, @NonNull TextView zoneLetterTitle,
      @NonNull TextView zoneLetterValue, @NonNull CardView zoneLetterValueCard) {
    this.rootView = rootView;
    this.arcgis = arcgis;
    this.evacLabel = evacLabel;
    this.evacValue = evacValue;
    this.evacValueCard = evacValueCard;
    this.forecastConeLabel = forecastConeLabel;
    this.forecastZoneValue = forecastZoneValue;
    this.forecastZoneValueCard = forecastZoneValueCard;
    this.infoTabBtn = infoTabBtn;
    this.lastRefreshed = lastRefreshed;
    this.refreshTabBtn = refreshTabBtn;
    this.zoneLetterAddress = zoneLetterAddress;
    this.zoneLetterTitle = zoneLetterTitle;
    this.zoneLetterValue = zoneLetterValue;
    this.zoneLetterValueCard = zoneLetterValueCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArcgisWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArcgisWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the widget root, not parent, so bind receives the right
    // view.
    View root = inflater.inflate(R.layout.arcgis_widget_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArcgisWidgetLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check.
      LinearLayout arcgis = (LinearLayout) rootView;

      // Lookups follow this order. If evacLabel and zoneLetterTitle are both missing, only
      // evacLabel is reported.
      id = R.id.evacLabel;
      TextView evacLabel = ViewBindings.findChildViewById(rootView, id);
      if (evacLabel == null) {
        break missingId;
      }

      id = R.id.evacValue;
      TextView evacValue = ViewBindings.findChildViewById(rootView, id);
      if (evacValue == null) {
        break missingId;
      }

      id = R.id.evacValueCard;
      CardView evacValueCard = ViewBindings.findChildViewById(rootView, id);
      if (evacValueCard == null) {
        break missingId;
      }

      id = R.id.forecastConeLabel;
      TextView forecastConeLabel = ViewBindings.findChildViewById(rootView, id);
      if (forecastConeLabel == null) {
        break missingId;
      }

      id = R.id.forecastZoneValue;
      TextView forecastZoneValue = ViewBindings.findChildViewById(rootView, id);
      if (forecastZoneValue == null) {
        break missingId;
      }

      id = R.id.forecastZoneValueCard;
      CardView forecastZoneValueCard = ViewBindings.findChildViewById(rootView, id);
      if (forecastZoneValueCard == null) {
        break missingId;
      }

      // Each field is bound from exactly the id written beside it. This one and refresh_tab_btn
      // use snake case, while the rest use camel case.
      id = R.id.info_tab_btn;
      ImageButton infoTabBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoTabBtn == null) {
        break missingId;
      }

      // Typed TextView, so the view with id lastRefreshed must be a TextView or a subclass, or the
      // assignment's cast throws.
      id = R.id.lastRefreshed;
      TextView lastRefreshed = ViewBindings.findChildViewById(rootView, id);
      if (lastRefreshed == null) {
        break missingId;
      }

      id = R.id.refresh_tab_btn;
      ImageButton refreshTabBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshTabBtn == null) {
        break missingId;
      }

      id = R.id.zoneLetterAddress;
      TextView zoneLetterAddress = ViewBindings.findChildViewById(rootView, id);
      if (zoneLetterAddress == null) {
        break missingId;
      }

      id = R.id.zoneLetterTitle;
      TextView zoneLetterTitle = ViewBindings.findChildViewById(rootView, id);
      if (zoneLetterTitle == null) {
        break missingId;
      }

      id = R.id.zoneLetterValue;
      TextView zoneLetterValue = ViewBindings.findChildViewById(rootView, id);
      if (zoneLetterValue == null) {
        break missingId;
      }

      id = R.id.zoneLetterValueCard;
      CardView zoneLetterValueCard = ViewBindings.findChildViewById(rootView, id);
      if (zoneLetterValueCard == null) {
        break missingId;
      }

      // The cast root fills both rootView and arcgis, so getRoot and arcgis return one view.
      return new ArcgisWidgetLayoutBinding((LinearLayout) rootView, arcgis, evacLabel, evacValue,
          evacValueCard, forecastConeLabel, forecastZoneValue, forecastZoneValueCard, infoTabBtn,
          lastRefreshed, refreshTabBtn, zoneLetterAddress, zoneLetterTitle, zoneLetterValue,
          zoneLetterValueCard);
    }
    // For example, a missing refresh_tab_btn gives a message ending in ":id/refresh_tab_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps every view the map_detail2 layout needs into final typed fields on one object: a
 * NestedScrollView root plus twenty-three descendants. These range from text views and cards to a
 * WebView, a RecyclerView, a ViewPager and the project's SpecialMapView and WormDotsIndicator.
 * Callers inflate through either overload or pass an inflated root to bind, and both routes
 * converge in bind, which resolves the descendants one at a time in alphabetical id order. All
 * twenty-three are required: the first absent id aborts binding with a NullPointerException
 * carrying its resource name, so a constructed binding never exposes a null field.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norvario.core.R;
import com.norvario.core.components.SpecialMapView;
import com.norvario.core.components.WormDotsIndicator;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class MapDetail2Binding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. bind casts the inflated root to NestedScrollView, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout addressHeader;

  @NonNull
  public final LinearLayout detailButtonLinearLayout;

  @NonNull
  public final Button detailButtonTitle;

  @NonNull
  public final ConstraintLayout detailDateCard;

  @NonNull
  public final MaterialIconView mapChevron;

  @NonNull
  public final AppCompatTextView mapDetailAddress;

  @NonNull
  public final AppCompatTextView mapDetailDate;

  @NonNull
  public final TextView mapDetailDateHeader;

  @NonNull
  public final WebView mapDetailDescription;

  @NonNull
  public final CardView mapDetailDescriptionCard;

  /**
   * Project component types are bound exactly like platform widgets. The casts in bind require the
   * layout to declare these classes, or subclasses, for their ids.
   */
  @NonNull
  public final WormDotsIndicator mapDetailDots;

  @NonNull
  public final TextView mapDetailHeader;

  @NonNull
  public final RecyclerView mapDetailList;

  @NonNull
  public final SpecialMapView mapDetailMap2;

  @NonNull
  public final ImageView mapDetailPin;

  /**
   * A LinearLayout found by a child lookup under rootView, so it is a different view from the
   * NestedScrollView returned by getRoot.
   */
  @NonNull
  public final LinearLayout mapDetailRoot;

  @NonNull
  public final AppCompatTextView mapDetailSubtitle;

  @NonNull
  public final AppCompatTextView mapDetailTags;

  @NonNull
  public final AppCompatTextView mapDetailTitle;

  @NonNull
  public final ViewPager mapDetailViewPager;

  @NonNull
  public final TextView mapTextDetail;

  @NonNull
  public final ConstraintLayout mapTitleHolder;

  @NonNull
  public final CardView tagsCard;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check. The
   * argument order must match the call at the end of bind: several parameters share a type (five
   * AppCompatTextViews, three TextViews), so a swap would still compile and would bind the wrong
   * views.
   */
  private MapDetail2Binding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout addressHeader, @NonNull LinearLayout detailButtonLinearLayout,
      @NonNull Button detailButtonTitle, @NonNull ConstraintLayout detailDateCard,
      @NonNull MaterialIconView mapChevron, @NonNull AppCompatTextView mapDetailAddress,
      @NonNull AppCompatTextView mapDetailDate, @NonNull TextView mapDetailDateHeader,
      @NonNull WebView mapDetailDescription, @NonNull CardView mapDetailDescriptionCard,
      @NonNull WormDotsIndicator mapDetailDots, @NonNull TextView mapDetailHeader,
      @NonNull RecyclerView mapDetailList, @NonNull SpecialMapView mapDetailMap2,
      @NonNull ImageView mapDetailPin, @NonNull LinearLayout mapDetailRoot,
      @NonNull AppCompatTextView mapDetailSubtitle, @NonNull AppCompatTextView mapDetailTags,
      @NonNull AppCompatTextView mapDetailTitle, @NonNull ViewPager mapDetailViewPager,
      @NonNull TextView mapTextDetail, @NonNull ConstraintLayout mapTitleHolder,
      @NonNull CardView tagsCard) {
    this.rootView = rootView;
    this.addressHeader = addressHeader;
    this.detailButtonLinearLayout = detailButtonLinearLayout;
    this.detailButtonTitle = detailButtonTitle;
    this.detailDateCard = detailDateCard;
    this.mapChevron = mapChevron;
    this.mapDetailAddress = mapDetailAddress;
    this.mapDetailDate = mapDetailDate;
    this.mapDetailDateHeader = mapDetailDateHeader;
    this.mapDetailDescription = mapDetailDescription;
    this.mapDetailDescriptionCard = mapDetailDescriptionCard;
    this.mapDetailDots = mapDetailDots;
    this.mapDetailHeader = mapDetailHeader;
    this.mapDetailList = mapDetailList;
    this.mapDetailMap2 = mapDetailMap2;
    this.mapDetailPin = mapDetailPin;
    this.mapDetailRoot = mapDetailRoot;
    this.mapDetailSubtitle = mapDetailSubtitle;
    this.mapDetailTags = mapDetailTags;
    this.mapDetailTitle = mapDetailTitle;
    this.mapDetailViewPager = mapDetailViewPager;
    this.mapTextDetail = mapTextDetail;
    this.mapTitleHolder = mapTitleHolder;
    this.tagsCard = tagsCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root's own layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Passing false keeps inflate returning the
    // layout's own root instead of parent, which bind needs for its NestedScrollView cast.
    View root = inflater.inflate(R.layout.map_detail2, parent, false);
    // attachToParent true with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDetail2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the lookup in progress and is the only state that survives a break; the code after
    // the block turns it into the resource name for the message. The block always ends in a
    // return, so reaching the throw always means some lookup returned null.
    missingId: {
      // Worked case: address_header and detail_button_linear_layout are found but
      // detail_button_title is not. id still equals R.id.detail_button_title at the break, and the
      // remaining twenty lookups are skipped. The message names that one id even if later views
      // are also missing.
      id = R.id.address_header;
      RelativeLayout addressHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressHeader == null) {
        break missingId;
      }

      id = R.id.detail_button_linear_layout;
      LinearLayout detailButtonLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.detail_button_title;
      Button detailButtonTitle = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detailButtonTitle == null) {
        break missingId;
      }

      id = R.id.detail_date_card;
      ConstraintLayout detailDateCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailDateCard == null) {
        break missingId;
      }

      id = R.id.map_chevron;
      MaterialIconView mapChevron = (MaterialIconView) ViewBindings.findChildViewById(rootView, id);
      if (mapChevron == null) {
        break missingId;
      }

      id = R.id.map_detail_address;
      AppCompatTextView mapDetailAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailAddress == null) {
        break missingId;
      }

      id = R.id.map_detail_date;
      AppCompatTextView mapDetailDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailDate == null) {
        break missingId;
      }

      id = R.id.map_detail_date_header;
      TextView mapDetailDateHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailDateHeader == null) {
        break missingId;
      }

      id = R.id.map_detail_description;
      WebView mapDetailDescription = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailDescription == null) {
        break missingId;
      }

      id = R.id.map_detail_description_card;
      CardView mapDetailDescriptionCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailDescriptionCard == null) {
        break missingId;
      }

      id = R.id.map_detail_dots;
      WormDotsIndicator mapDetailDots = (WormDotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailDots == null) {
        break missingId;
      }

      id = R.id.map_detail_header;
      TextView mapDetailHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailHeader == null) {
        break missingId;
      }

      id = R.id.map_detail_list;
      RecyclerView mapDetailList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailList == null) {
        break missingId;
      }

      // A view with this id but of another class raises ClassCastException here, not the
      // missing-view exception.
      id = R.id.map_detail_map2;
      SpecialMapView mapDetailMap2 = (SpecialMapView) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailMap2 == null) {
        break missingId;
      }

      id = R.id.map_detail_pin;
      ImageView mapDetailPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailPin == null) {
        break missingId;
      }

      id = R.id.map_detail_root;
      LinearLayout mapDetailRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailRoot == null) {
        break missingId;
      }

      id = R.id.map_detail_subtitle;
      AppCompatTextView mapDetailSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.map_detail_tags;
      AppCompatTextView mapDetailTags = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailTags == null) {
        break missingId;
      }

      id = R.id.map_detail_title;
      AppCompatTextView mapDetailTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailTitle == null) {
        break missingId;
      }

      id = R.id.map_detail_view_pager;
      ViewPager mapDetailViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (mapDetailViewPager == null) {
        break missingId;
      }

      id = R.id.map_text_detail;
      TextView mapTextDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapTextDetail == null) {
        break missingId;
      }

      id = R.id.map_title_holder;
      ConstraintLayout mapTitleHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapTitleHolder == null) {
        break missingId;
      }

      id = R.id.tags_card;
      CardView tagsCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tagsCard == null) {
        break missingId;
      }

      // rootView is cast only here, after all twenty-three lookups succeed, so a wrong root type
      // surfaces as ClassCastException only when every child was found.
      return new MapDetail2Binding((NestedScrollView) rootView, addressHeader,
          detailButtonLinearLayout, detailButtonTitle, detailDateCard, mapChevron, mapDetailAddress,
          mapDetailDate, mapDetailDateHeader, mapDetailDescription, mapDetailDescriptionCard,
          mapDetailDots, mapDetailHeader, mapDetailList, mapDetailMap2, mapDetailPin, mapDetailRoot,
          mapDetailSubtitle, mapDetailTags, mapDetailTitle, mapDetailViewPager, mapTextDetail,
          mapTitleHolder, tagsCard);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, the name
    // ends in id/tags_card when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

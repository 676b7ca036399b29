/*
 * Gives typed access to the eighteen child views of the page_frag layout under its RelativeLayout
 * root. These are text fields for the title, subtitle, date and translation, a scroll view, a web
 * view, a single image, a carousel, left and right icons, a font slider with its container and its
 * two letter labels, button lists, a floating button and vineLinkButton. The inflate overloads
 * build the tree from the layout resource and hand its root to bind. bind resolves every child by
 * id in a fixed order and either returns a binding holding all of them or throws for the first id
 * not found. Each field is final and set once by the private constructor, which only bind calls.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.components.CarouselView;
import com.norvario.core.components.MultiFab;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class PageFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bigA;

  @NonNull
  public final LinearLayout detailButtonList;

  @NonNull
  public final LinearLayout extraButtonLayout;

  @NonNull
  public final DiscreteSeekBar fontSlider;

  /**
   * Bound separately from fontSlider; bind requires both to exist, whatever their nesting in the
   * layout.
   */
  @NonNull
  public final RelativeLayout fontSliderContainer;

  @NonNull
  public final TextView littleA;

  @NonNull
  public final CarouselView pageCarousel;

  @NonNull
  public final TextView pageDate;

  @NonNull
  public final MultiFab pageFab;

  @NonNull
  public final MaterialIconView pageLeft;

  @NonNull
  public final MaterialIconView pageRight;

  @NonNull
  public final ScrollView pageScroll;

  @NonNull
  public final ImageView pageSingleImage;

  @NonNull
  public final TextView pageSubtitle;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView pageTranslation;

  @NonNull
  public final WebView pageWebview;

  @NonNull
  public final Button vineLinkButton;

  private PageFragBinding(@NonNull RelativeLayout rootView, @NonNull TextView bigA,
      @NonNull LinearLayout detailButtonList, @NonNull LinearLayout extraButtonLayout,
      @NonNull DiscreteSeekBar fontSlider, @NonNull RelativeLayout fontSliderContainer,
      @NonNull TextView littleA, @NonNull CarouselView pageCarousel, @NonNull TextView pageDate,
      @NonNull MultiFab pageFab, @NonNull MaterialIconView pageLeft,
      @NonNull MaterialIconView pageRight, @NonNull ScrollView pageScroll,
      @NonNull ImageView pageSingleImage, @NonNull TextView pageSubtitle,
      @NonNull TextView pageTitle, @NonNull TextView pageTranslation, @NonNull WebView pageWebview,
      @NonNull Button vineLinkButton) {
    this.rootView = rootView;
    this.bigA = bigA;
    this.detailButtonList = detailButtonList;
    this.extraButtonLayout = extraButtonLayout;
    this.fontSlider = fontSlider;
    this.fontSliderContainer = fontSliderContainer;
    this.littleA = littleA;
    this.pageCarousel = pageCarousel;
    this.pageDate = pageDate;
    this.pageFab = pageFab;
    this.pageLeft = pageLeft;
    this.pageRight = pageRight;
    this.pageScroll = pageScroll;
    this.pageSingleImage = pageSingleImage;
    this.pageSubtitle = pageSubtitle;
    this.pageTitle = pageTitle;
    this.pageTranslation = pageTranslation;
    this.pageWebview = pageWebview;
    this.vineLinkButton = vineLinkButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built detached and its layout parameters from the XML are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree itself, so the returned view is the layout root rather
    // than the parent. When attachToParent is true, the root is added by hand, and a null parent
    // then fails at addView.
    View root = inflater.inflate(R.layout.page_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFragBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Eighteen lookups run in the order written here, and each one walks the root's subtree but
      // never matches the root itself. The first that returns null ends the block, so if page_fab
      // and page_title are both absent, only page_fab is reported.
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

      id = R.id.extra_button_layout;
      LinearLayout extraButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraButtonLayout == null) {
        break missingId;
      }

      id = R.id.font_slider;
      // Found by its own id rather than through fontSliderContainer, so it may sit anywhere below
      // the root.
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

      id = R.id.page_carousel;
      CarouselView pageCarousel = ViewBindings.findChildViewById(rootView, id);
      if (pageCarousel == null) {
        break missingId;
      }

      id = R.id.page_date;
      TextView pageDate = ViewBindings.findChildViewById(rootView, id);
      if (pageDate == null) {
        break missingId;
      }

      id = R.id.page_fab;
      MultiFab pageFab = ViewBindings.findChildViewById(rootView, id);
      if (pageFab == null) {
        break missingId;
      }

      id = R.id.page_left;
      MaterialIconView pageLeft = ViewBindings.findChildViewById(rootView, id);
      if (pageLeft == null) {
        break missingId;
      }

      id = R.id.page_right;
      MaterialIconView pageRight = ViewBindings.findChildViewById(rootView, id);
      if (pageRight == null) {
        break missingId;
      }

      id = R.id.page_scroll;
      ScrollView pageScroll = ViewBindings.findChildViewById(rootView, id);
      if (pageScroll == null) {
        break missingId;
      }

      id = R.id.page_single_image;
      ImageView pageSingleImage = ViewBindings.findChildViewById(rootView, id);
      if (pageSingleImage == null) {
        break missingId;
      }

      id = R.id.page_subtitle;
      TextView pageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pageSubtitle == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.page_translation;
      TextView pageTranslation = ViewBindings.findChildViewById(rootView, id);
      if (pageTranslation == null) {
        break missingId;
      }

      id = R.id.page_webview;
      // A WebView is looked up like any other child; binding only finds it and does not configure
      // it.
      WebView pageWebview = ViewBindings.findChildViewById(rootView, id);
      if (pageWebview == null) {
        break missingId;
      }

      id = R.id.vine_link_button;
      Button vineLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (vineLinkButton == null) {
        break missingId;
      }

      // The root is cast only after all eighteen children are found, so a root that is not a
      // RelativeLayout raises ClassCastException only when no child is missing.
      return new PageFragBinding((RelativeLayout) rootView, bigA, detailButtonList,
          extraButtonLayout, fontSlider, fontSliderContainer, littleA, pageCarousel, pageDate,
          pageFab, pageLeft, pageRight, pageScroll, pageSingleImage, pageSubtitle, pageTitle,
          pageTranslation, pageWebview, vineLinkButton);
    }
    // Reached only through a break, so id holds the failing lookup. A missing vine_link_button,
    // for example, gives a message ending in a name of the form package:id/vine_link_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to submenu_social_banner_item: a CardView root with a banner image, a second
 * image inside its own card, and title and type texts. inflate builds the tree, and bind resolves
 * five children in a fixed order (banner image, image, image card, title, type), throwing for the
 * first one absent. The root card is also exposed as submenuSocialBannerBackground, so that field
 * and getRoot return the same object.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

/**
 * Viewbinding generated java file for submenu_social_banner_item.xml.
 */
public final class SubmenuSocialBannerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView; it is the same object as submenuSocialBannerBackground.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView socialBannerImage;

  @NonNull
  public final ImageView socialImage;

  @NonNull
  public final CardView socialImageCard;

  @NonNull
  public final TextView socialTitleText;

  @NonNull
  public final TextView socialTypeText;

  /**
   * Filled from the root in bind, not by an id lookup.
   */
  @NonNull
  public final CardView submenuSocialBannerBackground;

  private SubmenuSocialBannerItemBinding(@NonNull CardView rootView,
      @NonNull ImageView socialBannerImage, @NonNull ImageView socialImage,
      @NonNull CardView socialImageCard, @NonNull TextView socialTitleText,
      @NonNull TextView socialTypeText, @NonNull CardView submenuSocialBannerBackground) {
    this.rootView = rootView;
    this.socialBannerImage = socialBannerImage;
    this.socialImage = socialImage;
    this.socialImageCard = socialImageCard;
    this.socialTitleText = socialTitleText;
    this.socialTypeText = socialTypeText;
    this.submenuSocialBannerBackground = submenuSocialBannerBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuSocialBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuSocialBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the result as the inflated card rather than parent; parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.submenu_social_banner_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuSocialBannerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so at any break it names the child that was just missed.
      id = R.id.social_banner_image;
      ImageView socialBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (socialBannerImage == null) {
        break missingId;
      }

      id = R.id.social_image;
      ImageView socialImage = ViewBindings.findChildViewById(rootView, id);
      if (socialImage == null) {
        break missingId;
      }

      id = R.id.social_image_card;
      CardView socialImageCard = ViewBindings.findChildViewById(rootView, id);
      if (socialImageCard == null) {
        break missingId;
      }

      id = R.id.social_title_text;
      TextView socialTitleText = ViewBindings.findChildViewById(rootView, id);
      if (socialTitleText == null) {
        break missingId;
      }

      id = R.id.social_type_text;
      TextView socialTypeText = ViewBindings.findChildViewById(rootView, id);
      if (socialTypeText == null) {
        break missingId;
      }

      // This cast comes after all five lookups, so a root that is not a CardView throws
      // ClassCastException only once every child has been found.
      CardView submenuSocialBannerBackground = (CardView) rootView;

      return new SubmenuSocialBannerItemBinding((CardView) rootView, socialBannerImage, socialImage,
          socialImageCard, socialTitleText, socialTypeText, submenuSocialBannerBackground);
    }
    // Example: with both images and the image card found but no title, id holds social_title_text
    // and that name is reported, while social_type_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

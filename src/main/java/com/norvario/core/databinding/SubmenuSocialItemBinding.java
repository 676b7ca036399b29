/*
 * Keeps direct references to the views of one social submenu item card, so callers skip repeated
 * id lookups. Both inflate overloads build the layout and pass its root to bind. bind looks up the
 * image, its frame and the two text views by id, casts the root itself to a card, and throws if
 * any child is missing. All fields are final once built.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SubmenuSocialItemBinding implements ViewBinding {
  /**
   * The inflated root card; bind passes this same object as submenuSocialBackground, so both
   * fields refer to one view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView socialImage;

  @NonNull
  public final FrameLayout socialImageCard;

  @NonNull
  public final TextView socialTitleText;

  @NonNull
  public final TextView socialTypeText;

  @NonNull
  public final CardView submenuSocialBackground;

  private SubmenuSocialItemBinding(@NonNull CardView rootView, @NonNull ImageView socialImage,
      @NonNull FrameLayout socialImageCard, @NonNull TextView socialTitleText,
      @NonNull TextView socialTypeText, @NonNull CardView submenuSocialBackground) {
    this.rootView = rootView;
    this.socialImage = socialImage;
    this.socialImageCard = socialImageCard;
    this.socialTitleText = socialTitleText;
    this.socialTypeText = socialTypeText;
    this.submenuSocialBackground = submenuSocialBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuSocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent,
    // while the addView below does the attaching; attachToParent true with a null parent fails on
    // that call.
    View root = inflater.inflate(R.layout.submenu_social_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuSocialItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks straight to the error path with id still holding the id that
    // failed, so the message names the first missing view in this fixed order.
    missingId: {
      id = R.id.social_image;
      ImageView socialImage = ViewBindings.findChildViewById(rootView, id);
      if (socialImage == null) {
        break missingId;
      }

      id = R.id.social_image_card;
      FrameLayout socialImageCard = ViewBindings.findChildViewById(rootView, id);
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

      // The background is the root itself; a root that is not a CardView throws ClassCastException
      // here.
      CardView submenuSocialBackground = (CardView) rootView;

      return new SubmenuSocialItemBinding((CardView) rootView, socialImage, socialImageCard,
          socialTitleText, socialTypeText, submenuSocialBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the page_sheriff_welcome layout to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads parse the layout and pass the result to bind.
 * bind looks up each of seven child views by id in a fixed order and builds the binding only if
 * all of them are found. When a lookup fails, bind throws a NullPointerException naming the first
 * missing id, so a partly filled binding is never returned. The root must be a LinearLayout, and
 * getRoot hands it back.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class PageSheriffWelcomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, held privately and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView descriptionWeb;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView sheriffCounty;

  @NonNull
  public final ImageView sheriffImage;

  @NonNull
  public final CardView sheriffImageCircle;

  @NonNull
  public final AppCompatTextView sheriffName;

  @NonNull
  public final ConstraintLayout sheriffTopCard;

  private PageSheriffWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull WebView descriptionWeb, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView sheriffCounty, @NonNull ImageView sheriffImage,
      @NonNull CardView sheriffImageCircle, @NonNull AppCompatTextView sheriffName,
      @NonNull ConstraintLayout sheriffTopCard) {
    this.rootView = rootView;
    this.descriptionWeb = descriptionWeb;
    this.scrollView = scrollView;
    this.sheriffCounty = sheriffCounty;
    this.sheriffImage = sheriffImage;
    this.sheriffImageCircle = sheriffImageCircle;
    this.sheriffName = sheriffName;
    this.sheriffTopCard = sheriffTopCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSheriffWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSheriffWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below so that bind always receives this layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.page_sheriff_welcome, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSheriffWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent the exception names
      // description_web before the others.
      id = R.id.description_web;
      WebView descriptionWeb = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWeb == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sheriff_county;
      AppCompatTextView sheriffCounty = ViewBindings.findChildViewById(rootView, id);
      if (sheriffCounty == null) {
        break missingId;
      }

      id = R.id.sheriff_image;
      ImageView sheriffImage = ViewBindings.findChildViewById(rootView, id);
      if (sheriffImage == null) {
        break missingId;
      }

      id = R.id.sheriff_image_circle;
      CardView sheriffImageCircle = ViewBindings.findChildViewById(rootView, id);
      if (sheriffImageCircle == null) {
        break missingId;
      }

      id = R.id.sheriff_name;
      AppCompatTextView sheriffName = ViewBindings.findChildViewById(rootView, id);
      if (sheriffName == null) {
        break missingId;
      }

      id = R.id.sheriff_top_card;
      ConstraintLayout sheriffTopCard = ViewBindings.findChildViewById(rootView, id);
      if (sheriffTopCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a LinearLayout, even if every
      // child was found.
      return new PageSheriffWelcomeBinding((LinearLayout) rootView, descriptionWeb, scrollView,
          sheriffCounty, sheriffImage, sheriffImageCircle, sheriffName, sheriffTopCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

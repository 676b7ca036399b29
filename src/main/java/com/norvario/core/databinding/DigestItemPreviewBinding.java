/*
 * Gives typed access to the six child views of the digest_item_preview layout under a CardView
 * root. It reads the same id constants as DigestItemBinding, but declares digestDescription as an
 * AppCompatTextView and digestIcon as a MaterialIconView. Its bind therefore needs a tree whose
 * views have these types. Either inflate overload ends in bind, which fails on the first id it
 * cannot find.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class DigestItemPreviewBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot, which returns it as the CardView produced by the cast
   * in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView digestDate;

  @NonNull
  public final AppCompatTextView digestDescription;

  @NonNull
  public final MaterialIconView digestIcon;

  @NonNull
  public final ImageView digestImage;

  @NonNull
  public final AppCompatTextView digestSource;

  @NonNull
  public final AppCompatTextView digestTitle;

  private DigestItemPreviewBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView digestDate, @NonNull AppCompatTextView digestDescription,
      @NonNull MaterialIconView digestIcon, @NonNull ImageView digestImage,
      @NonNull AppCompatTextView digestSource, @NonNull AppCompatTextView digestTitle) {
    this.rootView = rootView;
    this.digestDate = digestDate;
    this.digestDescription = digestDescription;
    this.digestIcon = digestIcon;
    this.digestImage = digestImage;
    this.digestSource = digestSource;
    this.digestTitle = digestTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DigestItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is left detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigestItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the root is added by addView only
    // when attachToParent is true; a null parent with that flag set throws NullPointerException.
    View root = inflater.inflate(R.layout.digest_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigestItemPreviewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, once a break leaves the block, it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.digest_date;
      AppCompatTextView digestDate = ViewBindings.findChildViewById(rootView, id);
      if (digestDate == null) {
        break missingId;
      }

      id = R.id.digest_description;
      AppCompatTextView digestDescription = ViewBindings.findChildViewById(rootView, id);
      if (digestDescription == null) {
        break missingId;
      }

      id = R.id.digest_icon;
      // The result is cast to MaterialIconView at this assignment, so a digest_icon view of
      // another type throws ClassCastException here rather than the missing-view exception.
      MaterialIconView digestIcon = ViewBindings.findChildViewById(rootView, id);
      if (digestIcon == null) {
        break missingId;
      }

      id = R.id.digest_image;
      ImageView digestImage = ViewBindings.findChildViewById(rootView, id);
      if (digestImage == null) {
        break missingId;
      }

      id = R.id.digest_source;
      AppCompatTextView digestSource = ViewBindings.findChildViewById(rootView, id);
      if (digestSource == null) {
        break missingId;
      }

      id = R.id.digest_title;
      AppCompatTextView digestTitle = ViewBindings.findChildViewById(rootView, id);
      if (digestTitle == null) {
        break missingId;
      }

      return new DigestItemPreviewBinding((CardView) rootView, digestDate, digestDescription,
          digestIcon, digestImage, digestSource, digestTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

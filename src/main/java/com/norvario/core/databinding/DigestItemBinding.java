/*
 * Gives typed access to the six child views of the digest_item layout, whose root is a CardView.
 * Either inflate overload ends in bind, which can also bind a tree inflated elsewhere. bind finds
 * each id in turn and throws on the first one absent, naming it. DigestItemPreviewBinding uses the
 * same id constants, but here digestDescription is declared as a TextView and digestIcon as an
 * ImageView.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DigestItemBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView digestDate;

  @NonNull
  public final TextView digestDescription;

  @NonNull
  public final ImageView digestIcon;

  @NonNull
  public final ImageView digestImage;

  @NonNull
  public final AppCompatTextView digestSource;

  @NonNull
  public final AppCompatTextView digestTitle;

  private DigestItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView digestDate,
      @NonNull TextView digestDescription, @NonNull ImageView digestIcon,
      @NonNull ImageView digestImage, @NonNull AppCompatTextView digestSource,
      @NonNull AppCompatTextView digestTitle) {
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
  public static DigestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.digest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigestItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after a break names the missing view.
    int id;
    missingId: {
      id = R.id.digest_date;
      AppCompatTextView digestDate = ViewBindings.findChildViewById(rootView, id);
      if (digestDate == null) {
        break missingId;
      }

      id = R.id.digest_description;
      TextView digestDescription = ViewBindings.findChildViewById(rootView, id);
      if (digestDescription == null) {
        break missingId;
      }

      id = R.id.digest_icon;
      // Declared as ImageView, so any view under digest_icon that is an ImageView or a subclass of
      // it binds here.
      ImageView digestIcon = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all six views are found; the cast throws ClassCastException if the root
      // is not a CardView.
      return new DigestItemBinding((CardView) rootView, digestDate, digestDescription, digestIcon,
          digestImage, digestSource, digestTitle);
    }
    // Resolves the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

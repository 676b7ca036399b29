/*
 * Wraps the news_blog_article_medium layout, a CardView holding an article image, preview,
 * timestamp, title and a FrameLayout. Both inflate overloads end in bind, which looks up the five
 * children by ID and builds the object only when all are present. Otherwise bind throws a
 * NullPointerException carrying the resource name of the first missing one. Only the image and
 * frame IDs differ from the large article layout; preview, timestamp and title use the shared IDs.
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

public final class NewsBlogArticleMediumBinding implements ViewBinding {
  /**
   * The root card returned by getRoot(); bind casts the given view to CardView only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView articleImageMedium;

  @NonNull
  public final TextView articlePreview;

  @NonNull
  public final TextView articleTimestamp;

  @NonNull
  public final TextView articleTitle;

  /**
   * Looked up by the maskableFrameLayout2 ID, not the large layout's maskableFrameLayout, so the
   * two bindings are not interchangeable on the same view.
   */
  @NonNull
  public final FrameLayout maskableFrameLayout2;

  private NewsBlogArticleMediumBinding(@NonNull CardView rootView,
      @NonNull ImageView articleImageMedium, @NonNull TextView articlePreview,
      @NonNull TextView articleTimestamp, @NonNull TextView articleTitle,
      @NonNull FrameLayout maskableFrameLayout2) {
    this.rootView = rootView;
    this.articleImageMedium = articleImageMedium;
    this.articlePreview = articlePreview;
    this.articleTimestamp = articleTimestamp;
    this.articleTitle = articleTitle;
    this.maskableFrameLayout2 = maskableFrameLayout2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBlogArticleMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBlogArticleMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the card root for bind, while a given parent
    // still shapes its layout params. The addView call below runs only when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.news_blog_article_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBlogArticleMediumBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup means the break below leaves id on the failing view; the
      // checks stop at the first null, so later views are not examined.
      id = R.id.article_image_medium;
      ImageView articleImageMedium = ViewBindings.findChildViewById(rootView, id);
      if (articleImageMedium == null) {
        break missingId;
      }

      id = R.id.article_preview;
      TextView articlePreview = ViewBindings.findChildViewById(rootView, id);
      if (articlePreview == null) {
        break missingId;
      }

      id = R.id.article_timestamp;
      TextView articleTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (articleTimestamp == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.maskableFrameLayout2;
      FrameLayout maskableFrameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (maskableFrameLayout2 == null) {
        break missingId;
      }

      return new NewsBlogArticleMediumBinding((CardView) rootView, articleImageMedium,
          articlePreview, articleTimestamp, articleTitle, maskableFrameLayout2);
    }
    // Example: if article_image_medium is found but article_preview is not, id is
    // R.id.article_preview and getResourceName turns it into the package:id/article_preview name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the news_blog_article_small layout, a CardView with an article image, preview, timestamp
 * and title, exposed as typed fields. Both inflate overloads end in bind, which requires all four
 * children and otherwise throws a NullPointerException naming the first missing ID. Unlike the
 * large and medium bindings, it has no frame field and looks its image up by the article_image ID.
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

public final class NewsBlogArticleSmallBinding implements ViewBinding {
  /**
   * The root card returned by getRoot(); bind casts the given view to CardView after the four
   * lookups succeed, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articlePreview;

  @NonNull
  public final TextView articleTimestamp;

  @NonNull
  public final TextView articleTitle;

  private NewsBlogArticleSmallBinding(@NonNull CardView rootView, @NonNull ImageView articleImage,
      @NonNull TextView articlePreview, @NonNull TextView articleTimestamp,
      @NonNull TextView articleTitle) {
    this.rootView = rootView;
    this.articleImage = articleImage;
    this.articlePreview = articlePreview;
    this.articleTimestamp = articleTimestamp;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBlogArticleSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBlogArticleSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the card root that bind expects. Attaching
    // happens below only when attachToParent is true, and then the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.news_blog_article_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBlogArticleSmallBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each lookup records its ID in id first, so when one returns null the break reports that
      // view; lookups run in this order and stop at the first miss.
      id = R.id.article_image;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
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

      return new NewsBlogArticleSmallBinding((CardView) rootView, articleImage, articlePreview,
          articleTimestamp, articleTitle);
    }
    // Example: if image, preview and timestamp are found but article_title is not, id is
    // R.id.article_title and the message ends with its package:id/article_title resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

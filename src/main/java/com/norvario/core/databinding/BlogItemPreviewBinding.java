/*
 * Binds the blog_item_preview layout to typed fields: a CardView root with a carousel image, a
 * LinearLayout content container, date, description and title texts, and a MaterialIconView.
 * inflate passes the new tree to bind, which uses the root as blogCard and then looks up each
 * child by id in order. The first absent child aborts binding with a NullPointerException naming
 * its resource.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class BlogItemPreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView blogCard;

  @NonNull
  public final ImageView blogCarousel;

  /**
   * Here the content container is a LinearLayout, not the ConstraintLayout used by the other blog
   * item bindings; if the layout gives this id another view type, bind fails with
   * ClassCastException at the typed assignment.
   */
  @NonNull
  public final LinearLayout blogContent;

  @NonNull
  public final AppCompatTextView blogDate;

  @NonNull
  public final AppCompatTextView blogDescription;

  /**
   * Icon view from the material icon library; it is required like every other field.
   */
  @NonNull
  public final MaterialIconView blogMore;

  @NonNull
  public final AppCompatTextView blogTitle;

  private BlogItemPreviewBinding(@NonNull CardView rootView, @NonNull CardView blogCard,
      @NonNull ImageView blogCarousel, @NonNull LinearLayout blogContent,
      @NonNull AppCompatTextView blogDate, @NonNull AppCompatTextView blogDescription,
      @NonNull MaterialIconView blogMore, @NonNull AppCompatTextView blogTitle) {
    this.rootView = rootView;
    this.blogCard = blogCard;
    this.blogCarousel = blogCarousel;
    this.blogContent = blogContent;
    this.blogDate = blogDate;
    this.blogDescription = blogDescription;
    this.blogMore = blogMore;
    this.blogTitle = blogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then calls addView manually; a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.blog_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogItemPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as blogCard; a root that is not a CardView throws ClassCastException
      // before any lookup runs, so the failure path never sees an unassigned id.
      CardView blogCard = (CardView) rootView;

      id = R.id.blog_carousel;
      ImageView blogCarousel = ViewBindings.findChildViewById(rootView, id);
      if (blogCarousel == null) {
        break missingId;
      }

      id = R.id.blog_content;
      LinearLayout blogContent = ViewBindings.findChildViewById(rootView, id);
      if (blogContent == null) {
        break missingId;
      }

      id = R.id.blog_date;
      AppCompatTextView blogDate = ViewBindings.findChildViewById(rootView, id);
      if (blogDate == null) {
        break missingId;
      }

      id = R.id.blog_description;
      AppCompatTextView blogDescription = ViewBindings.findChildViewById(rootView, id);
      if (blogDescription == null) {
        break missingId;
      }

      id = R.id.blog_more;
      MaterialIconView blogMore = ViewBindings.findChildViewById(rootView, id);
      if (blogMore == null) {
        break missingId;
      }

      id = R.id.blog_title;
      AppCompatTextView blogTitle = ViewBindings.findChildViewById(rootView, id);
      if (blogTitle == null) {
        break missingId;
      }

      // All lookups have succeeded at this point, so every @NonNull field receives a real view.
      return new BlogItemPreviewBinding((CardView) rootView, blogCard, blogCarousel, blogContent,
          blogDate, blogDescription, blogMore, blogTitle);
    }
    // For example, a layout without blog_more reaches this point after the carousel, content, date
    // and description lookups succeed, and the message reports blog_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

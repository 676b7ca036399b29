/*
 * Binds the blog_item layout to typed fields: a CardView root with a barrier, a content container,
 * date, description and title texts, an image, and a second card. Both inflate overloads end in
 * bind, which resolves the barrier first, takes the root as blogCard, then finds the remaining
 * children in order. The first missing child stops binding and is named in a NullPointerException,
 * so a returned instance never has a null field.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class BlogItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views from a group of referenced
   * views and draws nothing itself.
   */
  @NonNull
  public final Barrier blogBarrier;

  @NonNull
  public final CardView blogCard;

  @NonNull
  public final ConstraintLayout blogContent;

  @NonNull
  public final AppCompatTextView blogDate;

  @NonNull
  public final AppCompatTextView blogDescription;

  @NonNull
  public final ImageView blogImage;

  /**
   * A second CardView found among the root's children, distinct from blogCard, which is the root
   * itself.
   */
  @NonNull
  public final CardView blogImageHolder;

  @NonNull
  public final AppCompatTextView blogTitle;

  private BlogItemBinding(@NonNull CardView rootView, @NonNull Barrier blogBarrier,
      @NonNull CardView blogCard, @NonNull ConstraintLayout blogContent,
      @NonNull AppCompatTextView blogDate, @NonNull AppCompatTextView blogDescription,
      @NonNull ImageView blogImage, @NonNull CardView blogImageHolder,
      @NonNull AppCompatTextView blogTitle) {
    this.rootView = rootView;
    this.blogBarrier = blogBarrier;
    this.blogCard = blogCard;
    this.blogContent = blogContent;
    this.blogDate = blogDate;
    this.blogDescription = blogDescription;
    this.blogImage = blogImage;
    this.blogImageHolder = blogImageHolder;
    this.blogTitle = blogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps one path for both cases; with
    // attachToParent true, a non-null parent is required.
    View root = inflater.inflate(R.layout.blog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Unlike the other item bindings, a child is looked up before the root cast, so a missing
      // barrier is reported before the root type is checked.
      id = R.id.blog_barrier;
      Barrier blogBarrier = ViewBindings.findChildViewById(rootView, id);
      if (blogBarrier == null) {
        break missingId;
      }

      // blogCard is the root itself; the cast throws ClassCastException on a root that is not a
      // CardView, and no null check is needed.
      CardView blogCard = (CardView) rootView;

      id = R.id.blog_content;
      ConstraintLayout blogContent = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.blog_image;
      ImageView blogImage = ViewBindings.findChildViewById(rootView, id);
      if (blogImage == null) {
        break missingId;
      }

      id = R.id.blog_image_holder;
      CardView blogImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (blogImageHolder == null) {
        break missingId;
      }

      id = R.id.blog_title;
      AppCompatTextView blogTitle = ViewBindings.findChildViewById(rootView, id);
      if (blogTitle == null) {
        break missingId;
      }

      // The root and blogCard are the same instance, passed twice into the constructor.
      return new BlogItemBinding((CardView) rootView, blogBarrier, blogCard, blogContent, blogDate,
          blogDescription, blogImage, blogImageHolder, blogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

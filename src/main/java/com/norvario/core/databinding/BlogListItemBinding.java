/*
 * Wraps the inflated blog list item layout, whose root is a CardView, and keeps direct references
 * to its image and title views. Both inflate overloads end in bind. bind looks up each required
 * child by ID and either builds the binding or throws with the name of the first view it cannot
 * find. blogListCard is not a child: it is the root itself.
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

public final class BlogListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView blogImage;

  @NonNull
  public final CardView blogListCard;

  @NonNull
  public final AppCompatTextView blogTitle;

  private BlogListItemBinding(@NonNull CardView rootView, @NonNull ImageView blogImage,
      @NonNull CardView blogListCard, @NonNull AppCompatTextView blogTitle) {
    this.rootView = rootView;
    this.blogImage = blogImage;
    this.blogListCard = blogListCard;
    this.blogTitle = blogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters. Attaching
    // happens by hand below, and passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.blog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.blog_image;
      ImageView blogImage = ViewBindings.findChildViewById(rootView, id);
      if (blogImage == null) {
        break missingId;
      }

      // The root doubles as blogListCard, so this cast throws ClassCastException if the layout
      // root is not a CardView.
      CardView blogListCard = (CardView) rootView;

      id = R.id.blog_title;
      AppCompatTextView blogTitle = ViewBindings.findChildViewById(rootView, id);
      if (blogTitle == null) {
        break missingId;
      }

      return new BlogListItemBinding((CardView) rootView, blogImage, blogListCard, blogTitle);
    }
    // This line is reached only after a break. If the image exists but the title does not, id
    // holds R.id.blog_title here, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the inmate_cell_preview layout, a CardView root with two required children: a date
 * TextView and an ImageView. inflate builds the tree and passes it to bind, which returns a
 * binding only when both ids are found and otherwise throws a NullPointerException naming the
 * first missing one.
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

public final class InmateCellPreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up under the same admit_date id as in InmateCellBinding, in a different layout.
   */
  @NonNull
  public final TextView admitDate;

  @NonNull
  public final ImageView blogCarousel;

  private InmateCellPreviewBinding(@NonNull CardView rootView, @NonNull TextView admitDate,
      @NonNull ImageView blogCarousel) {
    this.rootView = rootView;
    this.admitDate = admitDate;
    this.blogCarousel = blogCarousel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InmateCellPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InmateCellPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs only the root's LayoutParams; addView below attaches when asked, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.inmate_cell_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InmateCellPreviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // admit_date is checked first, so if both views are absent the message names admit_date and
    // blog_carousel is never searched.
    missingId: {
      id = R.id.admit_date;
      TextView admitDate = ViewBindings.findChildViewById(rootView, id);
      if (admitDate == null) {
        break missingId;
      }

      id = R.id.blog_carousel;
      ImageView blogCarousel = ViewBindings.findChildViewById(rootView, id);
      if (blogCarousel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new InmateCellPreviewBinding((CardView) rootView, admitDate, blogCarousel);
    }
    // Reached only by a break, with id at the failed lookup; getResourceName supplies its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

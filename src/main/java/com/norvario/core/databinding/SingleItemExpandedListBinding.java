/*
 * Binds the single_item_expanded_list layout to final fields. The fields are the CardView root, a
 * CarouselView, a LinearLayout, an arrow ImageView, a RelativeLayout, a WebView and a title
 * TextView. Inflate hands the new tree to bind. Bind can also take a view inflated elsewhere. Bind
 * first takes cardLayout from the root itself, then looks up six children by id in a fixed order.
 * It throws a NullPointerException naming the first absent id, so every field of a returned
 * binding is non-null.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.synnapps.carouselview.CarouselView;

public final class SingleItemExpandedListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final CarouselView carouselViewFAQ;

  @NonNull
  public final LinearLayout cellView;

  @NonNull
  public final ImageView dropDownArrow;

  @NonNull
  public final RelativeLayout expandedView;

  /**
   * A WebView found by id like the other children. Bind only finds it and does no setup on it.
   */
  @NonNull
  public final WebView singleItemDescription;

  @NonNull
  public final TextView singleItemTitle;

  private SingleItemExpandedListBinding(@NonNull CardView rootView,
      @NonNull CardView cardLayout, @NonNull CarouselView carouselViewFAQ,
      @NonNull LinearLayout cellView, @NonNull ImageView dropDownArrow,
      @NonNull RelativeLayout expandedView, @NonNull WebView singleItemDescription,
      @NonNull TextView singleItemTitle) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.carouselViewFAQ = carouselViewFAQ;
    this.cellView = cellView;
    this.dropDownArrow = dropDownArrow;
    this.expandedView = expandedView;
    this.singleItemDescription = singleItemDescription;
    this.singleItemTitle = singleItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemExpandedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, returning a detached CardView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemExpandedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the CardView itself is returned. If attachToParent is true, parent
    // must be non-null or the addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.single_item_expanded_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemExpandedListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before any id is checked.
      CardView cardLayout = (CardView) rootView;

      // The lookup order is carouselViewFAQ, cell_view, drop_down_arrow, expanded_view,
      // single_item_description, single_item_title. If the last two are absent, the exception
      // names single_item_description.
      id = R.id.carouselViewFAQ;
      CarouselView carouselViewFAQ = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewFAQ == null) {
        break missingId;
      }

      id = R.id.cell_view;
      LinearLayout cellView = ViewBindings.findChildViewById(rootView, id);
      if (cellView == null) {
        break missingId;
      }

      id = R.id.drop_down_arrow;
      ImageView dropDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropDownArrow == null) {
        break missingId;
      }

      id = R.id.expanded_view;
      RelativeLayout expandedView = ViewBindings.findChildViewById(rootView, id);
      if (expandedView == null) {
        break missingId;
      }

      id = R.id.single_item_description;
      WebView singleItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (singleItemDescription == null) {
        break missingId;
      }

      id = R.id.single_item_title;
      TextView singleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleItemTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardLayout.
      return new SingleItemExpandedListBinding((CardView) rootView, cardLayout, carouselViewFAQ,
          cellView, dropDownArrow, expandedView, singleItemDescription, singleItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

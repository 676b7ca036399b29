/*
 * Gives typed access to the views of one wellness_check_history_item row, whose root is a
 * CardView. inflate builds the row and passes its root to bind. bind casts the root, looks up a
 * checkbox, date, image, result and time, and builds an instance with fixed fields. A missing
 * child raises an exception naming its id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WellnessCheckHistoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, since bind fills both from the root itself.
   */
  @NonNull
  public final CardView wellnessCheckItem;

  @NonNull
  public final CheckBox wellnessItemCheckbox;

  @NonNull
  public final AppCompatTextView wellnessItemDate;

  @NonNull
  public final ImageView wellnessItemImage;

  @NonNull
  public final AppCompatTextView wellnessItemResult;

  @NonNull
  public final AppCompatTextView wellnessItemTime;

  private WellnessCheckHistoryItemBinding(@NonNull CardView rootView,
      @NonNull CardView wellnessCheckItem, @NonNull CheckBox wellnessItemCheckbox,
      @NonNull AppCompatTextView wellnessItemDate, @NonNull ImageView wellnessItemImage,
      @NonNull AppCompatTextView wellnessItemResult, @NonNull AppCompatTextView wellnessItemTime) {
    this.rootView = rootView;
    this.wellnessCheckItem = wellnessCheckItem;
    this.wellnessItemCheckbox = wellnessItemCheckbox;
    this.wellnessItemDate = wellnessItemDate;
    this.wellnessItemImage = wellnessItemImage;
    this.wellnessItemResult = wellnessItemResult;
    this.wellnessItemTime = wellnessItemTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellnessCheckHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; a list adapter would normally call the three-argument form
    // with its parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellnessCheckHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the row's own CardView root.
    View root = inflater.inflate(R.layout.wellness_check_history_item, parent, false);
    if (attachToParent) {
      // Adding by hand needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellnessCheckHistoryItemBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the error path can name the one that failed.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-CardView root throws ClassCastException at
      // once, not the missing-view exception.
      CardView wellnessCheckItem = (CardView) rootView;

      // Lookups go in a fixed order and the first missing id breaks out of the block.
      id = R.id.wellness_item_checkbox;
      CheckBox wellnessItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (wellnessItemCheckbox == null) {
        break missingId;
      }

      id = R.id.wellness_item_date;
      AppCompatTextView wellnessItemDate = ViewBindings.findChildViewById(rootView, id);
      if (wellnessItemDate == null) {
        break missingId;
      }

      id = R.id.wellness_item_image;
      ImageView wellnessItemImage = ViewBindings.findChildViewById(rootView, id);
      if (wellnessItemImage == null) {
        break missingId;
      }

      id = R.id.wellness_item_result;
      AppCompatTextView wellnessItemResult = ViewBindings.findChildViewById(rootView, id);
      if (wellnessItemResult == null) {
        break missingId;
      }

      id = R.id.wellness_item_time;
      AppCompatTextView wellnessItemTime = ViewBindings.findChildViewById(rootView, id);
      if (wellnessItemTime == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as wellnessCheckItem.
      return new WellnessCheckHistoryItemBinding((CardView) rootView, wellnessCheckItem,
          wellnessItemCheckbox, wellnessItemDate, wellnessItemImage, wellnessItemResult,
          wellnessItemTime);
    }
    // Example: if only wellness_item_time is absent, the first four lookups succeed. id holds
    // R.id.wellness_item_time and the message ends in id/wellness_item_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

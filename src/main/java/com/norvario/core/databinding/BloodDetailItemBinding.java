/*
 * Binds a log item layout with a CardView root to typed fields: four AppCompatTextViews (date,
 * rate, time, mercury) and two ImageViews (colour box and delete). container is not looked up; it
 * is the root view cast again. Every inflate call goes through bind. bind either returns a binding
 * with every field set or throws NullPointerException naming the first missing child in its check
 * order.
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

public final class BloodDetailItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView bloodDate;

  @NonNull
  public final AppCompatTextView bloodRate;

  @NonNull
  public final AppCompatTextView bloodTime;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView deleteLogButton;

  @NonNull
  public final AppCompatTextView mercuryMeasure;

  @NonNull
  public final ImageView rateColorBox;

  private BloodDetailItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView bloodDate,
      @NonNull AppCompatTextView bloodRate, @NonNull AppCompatTextView bloodTime,
      @NonNull CardView container, @NonNull ImageView deleteLogButton,
      @NonNull AppCompatTextView mercuryMeasure, @NonNull ImageView rateColorBox) {
    this.rootView = rootView;
    this.bloodDate = bloodDate;
    this.bloodRate = bloodRate;
    this.bloodTime = bloodTime;
    this.container = container;
    this.deleteLogButton = deleteLogButton;
    this.mercuryMeasure = mercuryMeasure;
    this.rateColorBox = rateColorBox;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only provides layout params. The later
    // addView attaches by hand, and it fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.blood_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodDetailItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.blood_date;
      AppCompatTextView bloodDate = ViewBindings.findChildViewById(rootView, id);
      if (bloodDate == null) {
        break missingId;
      }

      id = R.id.blood_rate;
      AppCompatTextView bloodRate = ViewBindings.findChildViewById(rootView, id);
      if (bloodRate == null) {
        break missingId;
      }

      id = R.id.blood_time;
      AppCompatTextView bloodTime = ViewBindings.findChildViewById(rootView, id);
      if (bloodTime == null) {
        break missingId;
      }

      // container comes from the root, not from a child search. This cast runs after the date,
      // rate and time lookups. If those succeed and the root is not a CardView, ClassCastException
      // is thrown here, even if delete_log_button is also missing.
      CardView container = (CardView) rootView;

      id = R.id.delete_log_button;
      ImageView deleteLogButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteLogButton == null) {
        break missingId;
      }

      id = R.id.mercury_measure;
      AppCompatTextView mercuryMeasure = ViewBindings.findChildViewById(rootView, id);
      if (mercuryMeasure == null) {
        break missingId;
      }

      id = R.id.rate_color_box;
      ImageView rateColorBox = ViewBindings.findChildViewById(rootView, id);
      if (rateColorBox == null) {
        break missingId;
      }

      // rootView and container are the same object, passed once as the private root and once as
      // the public field.
      return new BloodDetailItemBinding((CardView) rootView, bloodDate, bloodRate, bloodTime,
          container, deleteLogButton, mercuryMeasure, rateColorBox);
    }
    // If only mercury_measure is missing, id still holds R.id.mercury_measure at this point, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

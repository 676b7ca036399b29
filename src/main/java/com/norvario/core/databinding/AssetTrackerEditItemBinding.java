/*
 * Holds direct references to the views of the asset_tracker_edit_item layout: a ScrollView root,
 * five EditText inputs, the TextView etPurchaseDate, three ImageViews with their TextView labels,
 * nine plain line Views and several TextView captions. Both inflate methods build the view tree
 * and then call bind. A root built elsewhere can also go straight to bind. bind looks up every
 * child by id in a fixed order and throws on the first one it cannot find. Once bind returns, the
 * object does no further work and only exposes its final fields.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class AssetTrackerEditItemBinding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot; bind passes the same object for this field and for
   * editItemView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Not looked up by id: it is the root itself cast to ScrollView, so it is always the same view
   * as rootView.
   */
  @NonNull
  public final ScrollView editItemView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etItem;

  @NonNull
  public final EditText etPurchaseAmount;

  /**
   * Declared as TextView rather than EditText, unlike the other et fields, so callers reach only
   * TextView methods through it; bind also looks it up as a TextView.
   */
  @NonNull
  public final TextView etPurchaseDate;

  @NonNull
  public final EditText etRoom;

  @NonNull
  public final EditText etSerialNumber;

  @NonNull
  public final ImageView imageviewOne;

  @NonNull
  public final ImageView imageviewThree;

  @NonNull
  public final ImageView imageviewTwo;

  /**
   * line1 to line9 are typed as plain View, so bind accepts a view of any class under those ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final TextView tvImageOne;

  @NonNull
  public final TextView tvImageThree;

  @NonNull
  public final TextView tvImageTwo;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPurchaseAmount;

  @NonNull
  public final TextView tvPurchaseDate;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvSerialNumber;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself stores them without checks.
   */
  private AssetTrackerEditItemBinding(@NonNull ScrollView rootView, @NonNull ScrollView editItemView,
      @NonNull EditText etDescription, @NonNull EditText etItem, @NonNull EditText etPurchaseAmount,
      @NonNull TextView etPurchaseDate, @NonNull EditText etRoom, @NonNull EditText etSerialNumber,
      @NonNull ImageView imageviewOne, @NonNull ImageView imageviewThree,
      @NonNull ImageView imageviewTwo, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6,
      @NonNull View line7, @NonNull View line8, @NonNull View line9, @NonNull TextView tvImageOne,
      @NonNull TextView tvImageThree, @NonNull TextView tvImageTwo, @NonNull TextView tvItemName,
      @NonNull TextView tvPurchaseAmount, @NonNull TextView tvPurchaseDate,
      @NonNull TextView tvRoom, @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.editItemView = editItemView;
    this.etDescription = etDescription;
    this.etItem = etItem;
    this.etPurchaseAmount = etPurchaseAmount;
    this.etPurchaseDate = etPurchaseDate;
    this.etRoom = etRoom;
    this.etSerialNumber = etSerialNumber;
    this.imageviewOne = imageviewOne;
    this.imageviewThree = imageviewThree;
    this.imageviewTwo = imageviewTwo;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.tvImageOne = tvImageOne;
    this.tvImageThree = tvImageThree;
    this.tvImageTwo = tvImageTwo;
    this.tvItemName = tvItemName;
    this.tvPurchaseAmount = tvPurchaseAmount;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvRoom = tvRoom;
    this.tvSerialNumber = tvSerialNumber;
  }

  /**
   * Returns the same object as editItemView, because bind passes the root in both positions.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore get no LayoutParams from a
   * container, and nothing is attached.
   */
  @NonNull
  public static AssetTrackerEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView runs on it and
   * a null parent throws NullPointerException.
   */
  @NonNull
  public static AssetTrackerEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams suited to it, while attachToRoot
    // stays false so the returned view is the layout root itself. Attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.asset_tracker_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that is a ScrollView and contains every id below, whether it was inflated
   * here or elsewhere; any other root throws.
   */
  @NonNull
  public static AssetTrackerEditItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found, for use in the message below the block.
    int id;
    // Every break jumps past the return to the throw, so the method either returns a binding with
    // all fields set or throws; it never returns a partial one.
    missingId: {
      // A root of another class fails here with ClassCastException before any id is searched.
      ScrollView editItemView = (ScrollView) rootView;

      id = R.id.et_description;
      // findChildViewById searches below rootView, and its result is cast on assignment to
      // EditText, so a view of another class under this id throws ClassCastException instead of
      // breaking out.
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_item;
      EditText etItem = ViewBindings.findChildViewById(rootView, id);
      if (etItem == null) {
        break missingId;
      }

      id = R.id.et_purchase_amount;
      EditText etPurchaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (etPurchaseAmount == null) {
        break missingId;
      }

      id = R.id.et_purchase_date;
      TextView etPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (etPurchaseDate == null) {
        break missingId;
      }

      id = R.id.et_room;
      EditText etRoom = ViewBindings.findChildViewById(rootView, id);
      if (etRoom == null) {
        break missingId;
      }

      id = R.id.et_serial_number;
      EditText etSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSerialNumber == null) {
        break missingId;
      }

      id = R.id.imageview_one;
      ImageView imageviewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageviewOne == null) {
        break missingId;
      }

      id = R.id.imageview_three;
      ImageView imageviewThree = ViewBindings.findChildViewById(rootView, id);
      if (imageviewThree == null) {
        break missingId;
      }

      id = R.id.imageview_two;
      ImageView imageviewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTwo == null) {
        break missingId;
      }

      // The lookups run in field order, so if several ids are missing only the first one reached
      // is named; with line1 and line2 both absent, the error names line1.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.tv_image_one;
      TextView tvImageOne = ViewBindings.findChildViewById(rootView, id);
      if (tvImageOne == null) {
        break missingId;
      }

      id = R.id.tv_image_three;
      TextView tvImageThree = ViewBindings.findChildViewById(rootView, id);
      if (tvImageThree == null) {
        break missingId;
      }

      id = R.id.tv_image_two;
      TextView tvImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTwo == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_purchase_amount;
      TextView tvPurchaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseAmount == null) {
        break missingId;
      }

      id = R.id.tv_purchase_date;
      TextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDate == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // Reached only after all 26 lookups have succeeded. The root was already cast once above, so
      // this second cast cannot fail.
      return new AssetTrackerEditItemBinding((ScrollView) rootView, editItemView, etDescription,
          etItem, etPurchaseAmount, etPurchaseDate, etRoom, etSerialNumber, imageviewOne,
          imageviewThree, imageviewTwo, line1, line2, line3, line4, line5, line6, line7, line8,
          line9, tvImageOne, tvImageThree, tvImageTwo, tvItemName, tvPurchaseAmount,
          tvPurchaseDate, tvRoom, tvSerialNumber);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a missing
    // et_room gives a name ending in id/et_room, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

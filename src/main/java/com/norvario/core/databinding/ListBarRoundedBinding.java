/*
 * Binds the list_bar_rounded layout, a CardView root containing two ImageViews and a TextView, to
 * typed fields. The inflate overloads produce the root view and pass it to bind. bind checks the
 * three children in order and throws a NullPointerException naming the first absent id. The root
 * is exposed twice, through getRoot and through listBarCard, and both refer to the same CardView.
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

public final class ListBarRoundedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final CardView listBarCard;

  @NonNull
  public final ImageView listChevron;

  @NonNull
  public final ImageView listItemImage;

  @NonNull
  public final TextView listItemText;

  private ListBarRoundedBinding(@NonNull CardView rootView, @NonNull CardView listBarCard,
      @NonNull ImageView listChevron, @NonNull ImageView listItemImage,
      @NonNull TextView listItemText) {
    this.rootView = rootView;
    this.listBarCard = listBarCard;
    this.listChevron = listChevron;
    this.listItemImage = listItemImage;
    this.listItemText = listItemText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBarRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBarRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.list_bar_rounded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBarRoundedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // listBarCard is the root itself, so it needs no lookup or null check. A root that is not a
      // CardView fails here with ClassCastException instead of the missing-view message, and it
      // fails before any child is searched.
      CardView listBarCard = (CardView) rootView;

      id = R.id.list_chevron;
      ImageView listChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listChevron == null) {
        break missingId;
      }

      id = R.id.list_item_image;
      ImageView listItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemImage == null) {
        break missingId;
      }

      id = R.id.list_item_text;
      TextView listItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemText == null) {
        break missingId;
      }

      return new ListBarRoundedBinding((CardView) rootView, listBarCard, listChevron, listItemImage,
          listItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

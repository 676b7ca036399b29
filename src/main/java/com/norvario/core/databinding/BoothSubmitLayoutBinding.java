/*
 * Binds the submit confirmation card: inflate turns the layout into a view tree, and bind looks up
 * the body and header text, the cancel and confirm buttons and the dismiss icon under the card,
 * storing each in a final field. The root card is stored twice, as rootView and as
 * boothSubmitContainer, so both refer to the same object. A binding is returned only with every
 * field filled; if any lookup fails, bind throws and no partial binding exists.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class BoothSubmitLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView boothSubmitBody;

  @NonNull
  public final Button boothSubmitCancel;

  @NonNull
  public final Button boothSubmitConfirm;

  /**
   * Same object as rootView; bind assigns it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final CardView boothSubmitContainer;

  @NonNull
  public final MaterialIconView boothSubmitDismiss;

  @NonNull
  public final TextView boothSubmitHeader;

  private BoothSubmitLayoutBinding(@NonNull CardView rootView, @NonNull TextView boothSubmitBody,
      @NonNull Button boothSubmitCancel, @NonNull Button boothSubmitConfirm,
      @NonNull CardView boothSubmitContainer, @NonNull MaterialIconView boothSubmitDismiss,
      @NonNull TextView boothSubmitHeader) {
    this.rootView = rootView;
    this.boothSubmitBody = boothSubmitBody;
    this.boothSubmitCancel = boothSubmitCancel;
    this.boothSubmitConfirm = boothSubmitConfirm;
    this.boothSubmitContainer = boothSubmitContainer;
    this.boothSubmitDismiss = boothSubmitDismiss;
    this.boothSubmitHeader = boothSubmitHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoothSubmitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoothSubmitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached; attachment, if asked for,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.booth_submit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoothSubmitLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.booth_submit_body;
      // findChildViewById searches only the root's descendants, so this id must sit below the
      // card; a null here leaves id set to this view's id for the error message.
      TextView boothSubmitBody = ViewBindings.findChildViewById(rootView, id);
      if (boothSubmitBody == null) {
        break missingId;
      }

      id = R.id.booth_submit_cancel;
      Button boothSubmitCancel = ViewBindings.findChildViewById(rootView, id);
      if (boothSubmitCancel == null) {
        break missingId;
      }

      id = R.id.booth_submit_confirm;
      Button boothSubmitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (boothSubmitConfirm == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root; the cast throws ClassCastException
      // if the layout's top element is not a CardView.
      CardView boothSubmitContainer = (CardView) rootView;

      id = R.id.booth_submit_dismiss;
      MaterialIconView boothSubmitDismiss = ViewBindings.findChildViewById(rootView, id);
      if (boothSubmitDismiss == null) {
        break missingId;
      }

      id = R.id.booth_submit_header;
      TextView boothSubmitHeader = ViewBindings.findChildViewById(rootView, id);
      if (boothSubmitHeader == null) {
        break missingId;
      }

      return new BoothSubmitLayoutBinding((CardView) rootView, boothSubmitBody, boothSubmitCancel,
          boothSubmitConfirm, boothSubmitContainer, boothSubmitDismiss, boothSubmitHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

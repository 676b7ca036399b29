/*
 * Binds the booth popup layout to typed fields: a CardView root holding seven CardView action
 * buttons, a header TextView, two MaterialIconView icons and a ScrollView. inflate creates the
 * hierarchy from R.layout.booth_popup and always finishes in bind. bind resolves eleven children
 * by ID and throws NullPointerException naming the first missing one. boothPopupContainer is not a
 * child but the root cast to CardView, so it and getRoot() return the same object. Every field is
 * final and set once in the private constructor.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class BoothPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView boothButtonAddress;

  @NonNull
  public final CardView boothButtonCall;

  @NonNull
  public final CardView boothButtonEmail;

  @NonNull
  public final CardView boothButtonSave;

  @NonNull
  public final CardView boothButtonScan;

  @NonNull
  public final CardView boothButtonShare;

  @NonNull
  public final CardView boothButtonWebsite;

  @NonNull
  public final CardView boothPopupContainer;

  @NonNull
  public final MaterialIconView boothPopupDismiss;

  @NonNull
  public final TextView boothPopupHeader;

  @NonNull
  public final MaterialIconView boothPopupPlaceholder;

  @NonNull
  public final ScrollView scrollViewBoothPopup;

  /**
   * The constructor is private, so instances come only from bind, after bind has checked each
   * looked-up view for null.
   */
  private BoothPopupBinding(@NonNull CardView rootView, @NonNull CardView boothButtonAddress,
      @NonNull CardView boothButtonCall, @NonNull CardView boothButtonEmail,
      @NonNull CardView boothButtonSave, @NonNull CardView boothButtonScan,
      @NonNull CardView boothButtonShare, @NonNull CardView boothButtonWebsite,
      @NonNull CardView boothPopupContainer, @NonNull MaterialIconView boothPopupDismiss,
      @NonNull TextView boothPopupHeader, @NonNull MaterialIconView boothPopupPlaceholder,
      @NonNull ScrollView scrollViewBoothPopup) {
    this.rootView = rootView;
    this.boothButtonAddress = boothButtonAddress;
    this.boothButtonCall = boothButtonCall;
    this.boothButtonEmail = boothButtonEmail;
    this.boothButtonSave = boothButtonSave;
    this.boothButtonScan = boothButtonScan;
    this.boothButtonShare = boothButtonShare;
    this.boothButtonWebsite = boothButtonWebsite;
    this.boothPopupContainer = boothPopupContainer;
    this.boothPopupDismiss = boothPopupDismiss;
    this.boothPopupHeader = boothPopupHeader;
    this.boothPopupPlaceholder = boothPopupPlaceholder;
    this.scrollViewBoothPopup = scrollViewBoothPopup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoothPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoothPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the attach step explicit. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.booth_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoothPopupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // The seven button lookups run first. If a layout lacks booth_button_call but has everything
    // else, the method breaks out with id equal to R.id.booth_button_call.
    missingId: {
      id = R.id.booth_button_address;
      CardView boothButtonAddress = ViewBindings.findChildViewById(rootView, id);
      if (boothButtonAddress == null) {
        break missingId;
      }

      id = R.id.booth_button_call;
      CardView boothButtonCall = ViewBindings.findChildViewById(rootView, id);
      if (boothButtonCall == null) {
        break missingId;
      }

      id = R.id.booth_button_email;
      CardView boothButtonEmail = ViewBindings.findChildViewById(rootView, id);
      if (boothButtonEmail == null) {
        break missingId;
      }

      id = R.id.booth_button_save;
      CardView boothButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (boothButtonSave == null) {
        break missingId;
      }

      id = R.id.booth_button_scan;
      CardView boothButtonScan = ViewBindings.findChildViewById(rootView, id);
      if (boothButtonScan == null) {
        break missingId;
      }

      id = R.id.booth_button_share;
      CardView boothButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (boothButtonShare == null) {
        break missingId;
      }

      id = R.id.booth_button_website;
      CardView boothButtonWebsite = ViewBindings.findChildViewById(rootView, id);
      if (boothButtonWebsite == null) {
        break missingId;
      }

      // This cast sits between the button lookups and the icon lookups. On a non-CardView root it
      // throws ClassCastException before the dismiss icon, header, placeholder and scroll view are
      // checked.
      CardView boothPopupContainer = (CardView) rootView;

      id = R.id.booth_popup_dismiss;
      MaterialIconView boothPopupDismiss = ViewBindings.findChildViewById(rootView, id);
      if (boothPopupDismiss == null) {
        break missingId;
      }

      id = R.id.booth_popup_header;
      TextView boothPopupHeader = ViewBindings.findChildViewById(rootView, id);
      if (boothPopupHeader == null) {
        break missingId;
      }

      id = R.id.booth_popup_placeholder;
      MaterialIconView boothPopupPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (boothPopupPlaceholder == null) {
        break missingId;
      }

      id = R.id.scroll_view_booth_popup;
      ScrollView scrollViewBoothPopup = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewBoothPopup == null) {
        break missingId;
      }

      // rootView is passed twice: as the private root and as boothPopupContainer.
      return new BoothPopupBinding((CardView) rootView, boothButtonAddress, boothButtonCall,
          boothButtonEmail, boothButtonSave, boothButtonScan, boothButtonShare, boothButtonWebsite,
          boothPopupContainer, boothPopupDismiss, boothPopupHeader, boothPopupPlaceholder,
          scrollViewBoothPopup);
    }
    // Only a break reaches this point, and id then names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

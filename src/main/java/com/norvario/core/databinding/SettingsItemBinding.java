/*
 * Binds the settings_item layout, a CardView root with an icon view, a LinearLayout container, an
 * ImageView and a title, to final fields. Inflate hands the new tree to bind, which can also take
 * an already inflated view. Bind looks up four children by id. It takes settingsCard from the root
 * itself instead of a lookup, so getRoot and settingsCard return the same CardView. Any absent
 * child ends bind with a NullPointerException carrying the resource name of that id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialIconView itemGo;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final CardView settingsCard;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final AppCompatTextView settingsTitle;

  private SettingsItemBinding(@NonNull CardView rootView, @NonNull MaterialIconView itemGo,
      @NonNull CardView settingsCard, @NonNull LinearLayout settingsContainer,
      @NonNull ImageView settingsIcon, @NonNull AppCompatTextView settingsTitle) {
    this.rootView = rootView;
    this.itemGo = itemGo;
    this.settingsCard = settingsCard;
    this.settingsContainer = settingsContainer;
    this.settingsIcon = settingsIcon;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the CardView unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the CardView is what comes back. The manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Item_go is the first id checked, so a layout missing it reports item_go even if later
      // children are also absent.
      id = R.id.item_go;
      MaterialIconView itemGo = ViewBindings.findChildViewById(rootView, id);
      if (itemGo == null) {
        break missingId;
      }

      // The root is cast rather than looked up. Because the cast follows the item_go check, a
      // non-CardView root that also lacks item_go fails with the missing-id exception, not
      // ClassCastException.
      CardView settingsCard = (CardView) rootView;

      id = R.id.settings_container;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      // Settings_title is checked last. It is named only when item_go, settings_container and
      // settings_icon were all found.
      id = R.id.settings_title;
      AppCompatTextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      return new SettingsItemBinding((CardView) rootView, itemGo, settingsCard, settingsContainer,
          settingsIcon, settingsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

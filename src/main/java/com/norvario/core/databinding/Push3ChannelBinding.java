/*
 * Binds the push3_channel layout to typed fields: two MaterialIconView buttons, a PIN EditText, a
 * channel name label and a Switch. The LinearLayout root is exposed a second time as labelChannel.
 * The inflate overloads hand the parsed layout to bind, which looks up five children by id in a
 * fixed order. bind throws a NullPointerException naming the first one missing and builds the
 * binding only when all are present.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class Push3ChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialIconView buttonLock;

  @NonNull
  public final MaterialIconView buttonSound;

  @NonNull
  public final EditText editPin;

  @NonNull
  public final LinearLayout labelChannel;

  @NonNull
  public final AppCompatTextView textChannelName;

  /**
   * Typed as the framework Switch, so the layout's toggle view must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final Switch toggle;

  private Push3ChannelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialIconView buttonLock, @NonNull MaterialIconView buttonSound,
      @NonNull EditText editPin, @NonNull LinearLayout labelChannel,
      @NonNull AppCompatTextView textChannelName, @NonNull Switch toggle) {
    this.rootView = rootView;
    this.buttonLock = buttonLock;
    this.buttonSound = buttonSound;
    this.editPin = editPin;
    this.labelChannel = labelChannel;
    this.textChannelName = textChannelName;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Push3ChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Push3ChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached; the addView below is the only attach step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.push3_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Push3ChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_lock;
      MaterialIconView buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
        break missingId;
      }

      id = R.id.button_sound;
      MaterialIconView buttonSound = ViewBindings.findChildViewById(rootView, id);
      if (buttonSound == null) {
        break missingId;
      }

      id = R.id.edit_pin;
      EditText editPin = ViewBindings.findChildViewById(rootView, id);
      if (editPin == null) {
        break missingId;
      }

      // Not looked up: the root itself is reused, so this field never triggers the missing-view
      // path. The cast throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout labelChannel = (LinearLayout) rootView;

      id = R.id.text_channel_name;
      AppCompatTextView textChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelName == null) {
        break missingId;
      }

      // Last lookup. For example, with text_channel_name present and toggle absent, id is
      // R.id.toggle when the block is left, and the message names toggle's resource.
      id = R.id.toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new Push3ChannelBinding((LinearLayout) rootView, buttonLock, buttonSound, editPin,
          labelChannel, textChannelName, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

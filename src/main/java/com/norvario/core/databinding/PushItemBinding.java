/*
 * Binds the push_item layout, whose CardView root holds a constraint container, an image, and
 * channel, title and description texts. Both inflate overloads feed the root into bind, which
 * finds the five children by ID in a fixed order and throws NullPointerException naming the first
 * absent one. The root is exposed twice, through getRoot and through the public root field, as one
 * object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class PushItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView pushChannel;

  @NonNull
  public final ConstraintLayout pushContainer;

  @NonNull
  public final TextView pushDescription;

  @NonNull
  public final ImageView pushImage;

  @NonNull
  public final TextView pushTitle;

  /**
   * Same CardView as rootView, set from the cast root in bind.
   */
  @NonNull
  public final CardView root;

  private PushItemBinding(@NonNull CardView rootView, @NonNull TextView pushChannel,
      @NonNull ConstraintLayout pushContainer, @NonNull TextView pushDescription,
      @NonNull ImageView pushImage, @NonNull TextView pushTitle, @NonNull CardView root) {
    this.rootView = rootView;
    this.pushChannel = pushChannel;
    this.pushContainer = pushContainer;
    this.pushDescription = pushDescription;
    this.pushImage = pushImage;
    this.pushTitle = pushTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout params are dropped and the caller must attach the
   * root itself.
   */
  @NonNull
  public static PushItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent but leaves
    // attaching to the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.push_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves it on the missing ID; with push_image
      // absent, push_channel through push_description pass and the error names push_image.
      id = R.id.push_channel;
      TextView pushChannel = ViewBindings.findChildViewById(rootView, id);
      if (pushChannel == null) {
        break missingId;
      }

      id = R.id.push_container;
      ConstraintLayout pushContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushContainer == null) {
        break missingId;
      }

      id = R.id.push_description;
      TextView pushDescription = ViewBindings.findChildViewById(rootView, id);
      if (pushDescription == null) {
        break missingId;
      }

      id = R.id.push_image;
      ImageView pushImage = ViewBindings.findChildViewById(rootView, id);
      if (pushImage == null) {
        break missingId;
      }

      id = R.id.push_title;
      TextView pushTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushTitle == null) {
        break missingId;
      }

      // Cast instead of looked up, since findChildViewById searches only below the root; a root
      // that is not a CardView throws ClassCastException.
      CardView root = (CardView) rootView;

      return new PushItemBinding((CardView) rootView, pushChannel, pushContainer, pushDescription,
          pushImage, pushTitle, root);
    }
    // getResourceName expands the integer ID into its resource name so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a card layout with an icon, an image list, a text view and an upload button, all under a
 * CardView root. The tree is built by inflate, and bind then resolves each of the four children by
 * id, in order. The instance is made only when all four exist.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class SectionImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialIconView imageIcon;

  /**
   * The list is only located here; this binding does not set its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final AppCompatTextView sectionImagesUploaded;

  @NonNull
  public final Button uploadImageForm;

  private SectionImageBinding(@NonNull CardView rootView, @NonNull MaterialIconView imageIcon,
      @NonNull RecyclerView imageList, @NonNull AppCompatTextView sectionImagesUploaded,
      @NonNull Button uploadImageForm) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.imageList = imageList;
    this.sectionImagesUploaded = sectionImagesUploaded;
    this.uploadImageForm = uploadImageForm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here when called from the one-argument overload; the inflater then gives
    // the card root no layout params.
    View root = inflater.inflate(R.layout.section_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups go icon, list, text, button, and the value left in id at a break is the first of
    // these that is absent. For example, a layout lacking only the button reports
    // upload_image_form.
    missingId: {
      id = R.id.image_icon;
      MaterialIconView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_list;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.section_images_uploaded;
      AppCompatTextView sectionImagesUploaded = ViewBindings.findChildViewById(rootView, id);
      if (sectionImagesUploaded == null) {
        break missingId;
      }

      id = R.id.upload_image_form;
      Button uploadImageForm = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageForm == null) {
        break missingId;
      }

      // The root is cast only now, after all four children were found, so a wrong root type shows
      // up after the missing-view checks.
      return new SectionImageBinding((CardView) rootView, imageIcon, imageList,
          sectionImagesUploaded, uploadImageForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the map_detail_item2 layout, whose root is a CardView, so callers can reach its six named
 * child views through final fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind resolves every child once and hands them all to the private constructor, so a
 * finished instance holds only non-null views. The one-argument overload inflates with no parent.
 * The three-argument one can add the result to a parent afterwards. bind throws if any child is
 * absent or if the root is not a CardView.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class MapDetailItem2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so that its static type stays CardView rather than
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialIconView mapChevron;

  @NonNull
  public final TextView mapDetailHeader;

  @NonNull
  public final MaterialIconView mapDetailIcon;

  @NonNull
  public final AppCompatTextView mapTextContent;

  @NonNull
  public final LinearLayout mapTextDetail;

  @NonNull
  public final AppCompatTextView mapTextTitle;

  private MapDetailItem2Binding(@NonNull CardView rootView, @NonNull MaterialIconView mapChevron,
      @NonNull TextView mapDetailHeader, @NonNull MaterialIconView mapDetailIcon,
      @NonNull AppCompatTextView mapTextContent, @NonNull LinearLayout mapTextDetail,
      @NonNull AppCompatTextView mapTextTitle) {
    this.rootView = rootView;
    this.mapChevron = mapChevron;
    this.mapDetailHeader = mapDetailHeader;
    this.mapDetailIcon = mapDetailIcon;
    this.mapTextContent = mapTextContent;
    this.mapTextDetail = mapTextDetail;
    this.mapTextTitle = mapTextTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDetailItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDetailItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when the view is not attached, so the inflater can build layout
    // params for the root from it. The third argument is always false, so the inflater never adds
    // the view itself.
    View root = inflater.inflate(R.layout.map_detail_item2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDetailItem2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a break leaves the block it still holds the
      // id of the view that was not found. If map_chevron and map_text_title are both absent,
      // map_chevron is reported because it is checked first.
      id = R.id.map_chevron;
      MaterialIconView mapChevron = ViewBindings.findChildViewById(rootView, id);
      if (mapChevron == null) {
        break missingId;
      }

      id = R.id.map_detail_header;
      TextView mapDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (mapDetailHeader == null) {
        break missingId;
      }

      id = R.id.map_detail_icon;
      MaterialIconView mapDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapDetailIcon == null) {
        break missingId;
      }

      id = R.id.map_text_content;
      AppCompatTextView mapTextContent = ViewBindings.findChildViewById(rootView, id);
      if (mapTextContent == null) {
        break missingId;
      }

      id = R.id.map_text_detail;
      LinearLayout mapTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (mapTextDetail == null) {
        break missingId;
      }

      id = R.id.map_text_title;
      AppCompatTextView mapTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapTextTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a CardView, even when all six
      // children were found.
      return new MapDetailItem2Binding((CardView) rootView, mapChevron, mapDetailHeader,
          mapDetailIcon, mapTextContent, mapTextDetail, mapTextTitle);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

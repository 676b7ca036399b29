/*
 * Wraps the dialog_layout_map_search layout, whose root is a ScrollView, and exposes its search
 * field, spinners, buttons, switch and containers as final fields. Callers get an instance from
 * inflate, which inflates the layout and hands the root to bind, or call bind directly on a view
 * they already have. bind looks up each required child by ID in a fixed order. It throws one
 * exception naming the first ID it cannot find, so a binding is returned only when every field
 * holds a view.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

/**
 * Holds view references only, with no listeners or other state; each field is final and is set
 * once by the private constructor, which only bind calls.
 */
public final class DialogLayoutMapSearchBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, and getRoot hands it back typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout dialogMapSearchContainer;

  @NonNull
  public final AppCompatTextView mapLabelFilterDate;

  @NonNull
  public final Button mapSearch;

  @NonNull
  public final Button mapSearchCancel;

  @NonNull
  public final RelativeLayout mapSearchCityContainer;

  @NonNull
  public final AppCompatSpinner mapSearchCitySelect;

  @NonNull
  public final Button mapSearchClear;

  @NonNull
  public final RelativeLayout mapSearchCountyContainer;

  @NonNull
  public final AppCompatSpinner mapSearchCountySelect;

  @NonNull
  public final TextView mapSearchDash;

  @NonNull
  public final RelativeLayout mapSearchDateContainer;

  @NonNull
  public final Button mapSearchEnd;

  @NonNull
  public final SwitchCompat mapSearchFavorites;

  @NonNull
  public final Button mapSearchStart;

  @NonNull
  public final RelativeLayout mapSearchTagsContainer;

  @NonNull
  public final AppCompatSpinner mapSearchTagsSelect;

  @NonNull
  public final AppCompatSpinner mapSearchTypeSelect;

  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout searchBar;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so the non-null promise
   * on each field depends on bind.
   */
  private DialogLayoutMapSearchBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout dialogMapSearchContainer, @NonNull AppCompatTextView mapLabelFilterDate,
      @NonNull Button mapSearch, @NonNull Button mapSearchCancel,
      @NonNull RelativeLayout mapSearchCityContainer, @NonNull AppCompatSpinner mapSearchCitySelect,
      @NonNull Button mapSearchClear, @NonNull RelativeLayout mapSearchCountyContainer,
      @NonNull AppCompatSpinner mapSearchCountySelect, @NonNull TextView mapSearchDash,
      @NonNull RelativeLayout mapSearchDateContainer, @NonNull Button mapSearchEnd,
      @NonNull SwitchCompat mapSearchFavorites, @NonNull Button mapSearchStart,
      @NonNull RelativeLayout mapSearchTagsContainer, @NonNull AppCompatSpinner mapSearchTagsSelect,
      @NonNull AppCompatSpinner mapSearchTypeSelect, @NonNull EditText search,
      @NonNull LinearLayout searchBar) {
    this.rootView = rootView;
    this.dialogMapSearchContainer = dialogMapSearchContainer;
    this.mapLabelFilterDate = mapLabelFilterDate;
    this.mapSearch = mapSearch;
    this.mapSearchCancel = mapSearchCancel;
    this.mapSearchCityContainer = mapSearchCityContainer;
    this.mapSearchCitySelect = mapSearchCitySelect;
    this.mapSearchClear = mapSearchClear;
    this.mapSearchCountyContainer = mapSearchCountyContainer;
    this.mapSearchCountySelect = mapSearchCountySelect;
    this.mapSearchDash = mapSearchDash;
    this.mapSearchDateContainer = mapSearchDateContainer;
    this.mapSearchEnd = mapSearchEnd;
    this.mapSearchFavorites = mapSearchFavorites;
    this.mapSearchStart = mapSearchStart;
    this.mapSearchTagsContainer = mapSearchTagsContainer;
    this.mapSearchTagsSelect = mapSearchTagsSelect;
    this.mapSearchTypeSelect = mapSearchTypeSelect;
    this.search = search;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams for the root from its layout
   * attributes, and the view is not attached anywhere.
   */
  @NonNull
  public static DialogLayoutMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply the root's LayoutParams without attaching it.
    // Attaching is left to addView below, so the value used is the inflated root and not the
    // parent, which the inflater would return if asked to attach.
    View root = inflater.inflate(R.layout.dialog_layout_map_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing, bind throws and the root is left
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogLayoutMapSearchBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed.
    int id;
    // Each step sets id and then searches, breaking out on null; only a run in which every lookup
    // succeeds reaches the return inside the block. The code after the block therefore runs only
    // on failure, and the first absent view in this order is the one reported.
    missingId: {
      id = R.id.dialog_map_search_container;
      // findChildViewById searches the views below rootView and does not match rootView itself.
      LinearLayout dialogMapSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogMapSearchContainer == null) {
        break missingId;
      }

      id = R.id.map_label_filter_date;
      AppCompatTextView mapLabelFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (mapLabelFilterDate == null) {
        break missingId;
      }

      id = R.id.map_search;
      Button mapSearch = ViewBindings.findChildViewById(rootView, id);
      if (mapSearch == null) {
        break missingId;
      }

      id = R.id.map_search_cancel;
      Button mapSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchCancel == null) {
        break missingId;
      }

      id = R.id.map_search_city_container;
      RelativeLayout mapSearchCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchCityContainer == null) {
        break missingId;
      }

      id = R.id.map_search_city_select;
      AppCompatSpinner mapSearchCitySelect = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchCitySelect == null) {
        break missingId;
      }

      id = R.id.map_search_clear;
      Button mapSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchClear == null) {
        break missingId;
      }

      id = R.id.map_search_county_container;
      RelativeLayout mapSearchCountyContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchCountyContainer == null) {
        break missingId;
      }

      id = R.id.map_search_county_select;
      AppCompatSpinner mapSearchCountySelect = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchCountySelect == null) {
        break missingId;
      }

      id = R.id.map_search_dash;
      TextView mapSearchDash = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchDash == null) {
        break missingId;
      }

      id = R.id.map_search_date_container;
      RelativeLayout mapSearchDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchDateContainer == null) {
        break missingId;
      }

      id = R.id.map_search_end;
      Button mapSearchEnd = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchEnd == null) {
        break missingId;
      }

      id = R.id.map_search_favorites;
      SwitchCompat mapSearchFavorites = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchFavorites == null) {
        break missingId;
      }

      id = R.id.map_search_start;
      Button mapSearchStart = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchStart == null) {
        break missingId;
      }

      id = R.id.map_search_tags_container;
      RelativeLayout mapSearchTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchTagsContainer == null) {
        break missingId;
      }

      id = R.id.map_search_tags_select;
      AppCompatSpinner mapSearchTagsSelect = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchTagsSelect == null) {
        break missingId;
      }

      id = R.id.map_search_type_select;
      AppCompatSpinner mapSearchTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchTypeSelect == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type fails here with
      // ClassCastException, after all children were found.
      return new DialogLayoutMapSearchBinding((ScrollView) rootView, dialogMapSearchContainer,
          mapLabelFilterDate, mapSearch, mapSearchCancel, mapSearchCityContainer,
          mapSearchCitySelect, mapSearchClear, mapSearchCountyContainer, mapSearchCountySelect,
          mapSearchDash, mapSearchDateContainer, mapSearchEnd, mapSearchFavorites, mapSearchStart,
          mapSearchTagsContainer, mapSearchTagsSelect, mapSearchTypeSelect, search, searchBar);
    }
    // getResourceName turns the int ID into its full resource name. For example, if map_search_end
    // were absent, the name would end in id/map_search_end. It throws Resources.NotFoundException
    // for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException instead of producing a binding with a
    // null field; concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

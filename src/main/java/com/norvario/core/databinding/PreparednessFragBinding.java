/*
 * Binds the preparedness_frag layout to a tab bar, a ViewPager and a TextView; its LinearLayout
 * root also appears as preparednessList. The inflate overloads parse the layout and defer to bind.
 * bind looks up prepared_tab, prepared_viewPager and preparedness_todo in that order and throws a
 * NullPointerException naming the first one not found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvario.core.R;

public final class PreparednessFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the tab and pager references are held here; nothing in this class connects them to each
   * other.
   */
  @NonNull
  public final TabLayout preparedTab;

  @NonNull
  public final ViewPager preparedViewPager;

  @NonNull
  public final LinearLayout preparednessList;

  @NonNull
  public final TextView preparednessTodo;

  private PreparednessFragBinding(@NonNull LinearLayout rootView, @NonNull TabLayout preparedTab,
      @NonNull ViewPager preparedViewPager, @NonNull LinearLayout preparednessList,
      @NonNull TextView preparednessTodo) {
    this.rootView = rootView;
    this.preparedTab = preparedTab;
    this.preparedViewPager = preparedViewPager;
    this.preparednessList = preparednessList;
    this.preparednessTodo = preparednessTodo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreparednessFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreparednessFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root even when a parent is given,
    // which bind relies on.
    View root = inflater.inflate(R.layout.preparedness_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreparednessFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.prepared_tab;
      TabLayout preparedTab = ViewBindings.findChildViewById(rootView, id);
      if (preparedTab == null) {
        break missingId;
      }

      id = R.id.prepared_viewPager;
      ViewPager preparedViewPager = ViewBindings.findChildViewById(rootView, id);
      if (preparedViewPager == null) {
        break missingId;
      }

      // Assigned from the root instead of looked up, so this field can never be the missing view
      // reported below. At this point id still holds the prepared_viewPager value.
      LinearLayout preparednessList = (LinearLayout) rootView;

      id = R.id.preparedness_todo;
      TextView preparednessTodo = ViewBindings.findChildViewById(rootView, id);
      if (preparednessTodo == null) {
        break missingId;
      }

      // The root is cast here and above to the same object, so rootView and preparednessList refer
      // to one LinearLayout.
      return new PreparednessFragBinding((LinearLayout) rootView, preparedTab, preparedViewPager,
          preparednessList, preparednessTodo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

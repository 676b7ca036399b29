/*
 * Binds the faq_frag layout: a LinearLayout root holding a search cell, the FAQ RecyclerView with
 * its holder, an empty-state image, a no-results text and a paging spinner. inflate creates the
 * view tree and bind looks up each of the six children by ID in a fixed order. It stops at the
 * first absent one. Only when all six are found does the private constructor run, so every public
 * field is non-null for the life of the binding.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class FaqFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cellSearcher;

  @NonNull
  public final RecyclerView faqRv;

  @NonNull
  public final RelativeLayout faqRvHolder;

  @NonNull
  public final ImageView noEntries;

  @NonNull
  public final TextView noResultsTV;

  @NonNull
  public final ProgressBar paginationLoading;

  private FaqFragBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cellSearcher,
      @NonNull RecyclerView faqRv, @NonNull RelativeLayout faqRvHolder,
      @NonNull ImageView noEntries, @NonNull TextView noResultsTV,
      @NonNull ProgressBar paginationLoading) {
    this.rootView = rootView;
    this.cellSearcher = cellSearcher;
    this.faqRv = faqRv;
    this.faqRvHolder = faqRvHolder;
    this.noEntries = noEntries;
    this.noResultsTV = noResultsTV;
    this.paginationLoading = paginationLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. With false
    // the inflater returns the layout root rather than parent, so bind searches and casts the
    // right view.
    View root = inflater.inflate(R.layout.faq_frag, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqFragBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.cellSearcher;
      FrameLayout cellSearcher = ViewBindings.findChildViewById(rootView, id);
      // Each null check breaks out with id still set, so checks after a miss never run.
      if (cellSearcher == null) {
        break missingId;
      }

      id = R.id.faq_rv;
      RecyclerView faqRv = ViewBindings.findChildViewById(rootView, id);
      if (faqRv == null) {
        break missingId;
      }

      id = R.id.faq_rv_holder;
      RelativeLayout faqRvHolder = ViewBindings.findChildViewById(rootView, id);
      if (faqRvHolder == null) {
        break missingId;
      }

      id = R.id.no_entries;
      ImageView noEntries = ViewBindings.findChildViewById(rootView, id);
      if (noEntries == null) {
        break missingId;
      }

      id = R.id.noResultsTV;
      TextView noResultsTV = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTV == null) {
        break missingId;
      }

      id = R.id.pagination_loading;
      ProgressBar paginationLoading = ViewBindings.findChildViewById(rootView, id);
      if (paginationLoading == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; a root of another type passed
      // to bind fails here with ClassCastException.
      return new FaqFragBinding((LinearLayout) rootView, cellSearcher, faqRv, faqRvHolder,
          noEntries, noResultsTV, paginationLoading);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, a missing faq_rv yields a name ending in id/faq_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

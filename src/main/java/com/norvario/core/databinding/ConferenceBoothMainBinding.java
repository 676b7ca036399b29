/*
 * Binds the conference_booth_main screen: a ConstraintLayout root holding a search bar, a
 * RecyclerView inside a frame, toggle and submit cards, a ToggleButtonLayout from an outside
 * library, and text views for counts and the last submission. Inflation runs through inflate into
 * bind. bind collects ten children by ID plus the root, then builds a holder whose public fields
 * the screen reads directly. A missing child aborts the whole bind with an exception naming it, so
 * a partly filled holder is never returned.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.lanvivex.togglebuttonlayout.ToggleButtonLayout;

public final class ConferenceBoothMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView boothRecycler;

    @NonNull
    public final EditText boothSearch;

    @NonNull
    public final LinearLayout boothSearchBar;

    @NonNull
    public final CardView boothSubmitCard;

    @NonNull
    public final TextView boothSubmitText;

    @NonNull
    public final CardView boothToggleCard;

    @NonNull
    public final ToggleButtonLayout boothTrackerToggle;

    /**
     * Refers to the same object as rootView and getRoot. bind assigns it by casting the root, not
     * by a lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView lastSubmission;

    @NonNull
    public final FrameLayout recyclerContainer;

    @NonNull
    public final TextView visitedBoothsCount;

    private ConferenceBoothMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView boothRecycler, @NonNull EditText boothSearch,
            @NonNull LinearLayout boothSearchBar, @NonNull CardView boothSubmitCard,
            @NonNull TextView boothSubmitText, @NonNull CardView boothToggleCard,
            @NonNull ToggleButtonLayout boothTrackerToggle, @NonNull ConstraintLayout container,
            @NonNull TextView lastSubmission, @NonNull FrameLayout recyclerContainer,
            @NonNull TextView visitedBoothsCount) {
        this.rootView = rootView;
        this.boothRecycler = boothRecycler;
        this.boothSearch = boothSearch;
        this.boothSearchBar = boothSearchBar;
        this.boothSubmitCard = boothSubmitCard;
        this.boothSubmitText = boothSubmitText;
        this.boothToggleCard = boothToggleCard;
        this.boothTrackerToggle = boothTrackerToggle;
        this.container = container;
        this.lastSubmission = lastSubmission;
        this.recyclerContainer = recyclerContainer;
        this.visitedBoothsCount = visitedBoothsCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConferenceBoothMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): the root is neither attached nor given
        // container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConferenceBoothMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that bind receives the layout's own root. Had the
        // inflater attached it, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.conference_booth_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static ConferenceBoothMainBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; a missing one breaks out with its ID.
        int id;
        // Each failed lookup jumps past the return to the shared throw, carrying the last ID
        // assigned. For example, if only last_submission is absent, the first seven lookups and
        // the container cast succeed. id then becomes last_submission, and that name goes into the
        // message.
        missingId: {
            id = R.id.booth_recycler;
            RecyclerView boothRecycler = ViewBindings.findChildViewById(rootView, id);
            if (boothRecycler == null) {
                break missingId;
            }

            id = R.id.booth_search;
            EditText boothSearch = ViewBindings.findChildViewById(rootView, id);
            if (boothSearch == null) {
                break missingId;
            }

            id = R.id.booth_search_bar;
            LinearLayout boothSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (boothSearchBar == null) {
                break missingId;
            }

            id = R.id.booth_submit_card;
            CardView boothSubmitCard = ViewBindings.findChildViewById(rootView, id);
            if (boothSubmitCard == null) {
                break missingId;
            }

            id = R.id.booth_submit_text;
            TextView boothSubmitText = ViewBindings.findChildViewById(rootView, id);
            if (boothSubmitText == null) {
                break missingId;
            }

            id = R.id.booth_toggle_card;
            CardView boothToggleCard = ViewBindings.findChildViewById(rootView, id);
            if (boothToggleCard == null) {
                break missingId;
            }

            id = R.id.booth_tracker_toggle;
            // The view under this ID must be a ToggleButtonLayout or a subclass, or this
            // assignment fails with ClassCastException.
            ToggleButtonLayout boothTrackerToggle = ViewBindings.findChildViewById(rootView, id);
            if (boothTrackerToggle == null) {
                break missingId;
            }

            // findChildViewById does not match the root view itself, so the root is reached by
            // casting. A root of another type throws ClassCastException here, before the remaining
            // lookups run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.last_submission;
            TextView lastSubmission = ViewBindings.findChildViewById(rootView, id);
            if (lastSubmission == null) {
                break missingId;
            }

            id = R.id.recycler_container;
            FrameLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
            if (recyclerContainer == null) {
                break missingId;
            }

            id = R.id.visited_booths_count;
            TextView visitedBoothsCount = ViewBindings.findChildViewById(rootView, id);
            if (visitedBoothsCount == null) {
                break missingId;
            }

            return new ConferenceBoothMainBinding((ConstraintLayout) rootView, boothRecycler,
                    boothSearch, boothSearchBar, boothSubmitCard, boothSubmitText, boothToggleCard,
                    boothTrackerToggle, container, lastSubmission, recyclerContainer,
                    visitedBoothsCount);
        }
        // The name is looked up through the root's Resources, so the message carries the ID in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the gallery_frag layout, a RelativeLayout with a RecyclerView and a text placeholder, to
 * typed fields. inflate creates the layout and passes its root to bind. bind finds both children
 * by id or throws a NullPointerException that names the first absent one.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class GalleryFragBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up before the recycler, so if both children are missing, the error names
     * empty_search_placeholder.
     */
    @NonNull
    public final TextView emptySearchPlaceholder;

    /**
     * The only list view in the layout. The binding stores the reference and attaches no adapter
     * or layout manager.
     */
    @NonNull
    public final RecyclerView galleryRecycler;

    private GalleryFragBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView emptySearchPlaceholder, @NonNull RecyclerView galleryRecycler) {
        this.rootView = rootView;
        this.emptySearchPlaceholder = emptySearchPlaceholder;
        this.galleryRecycler = galleryRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gallery_frag, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryFragBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.empty_search_placeholder;
            TextView emptySearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (emptySearchPlaceholder == null) {
                break missingId;
            }

            id = R.id.gallery_recycler;
            // Reached only after the placeholder was found, so a failure here always reports
            // gallery_recycler.
            RecyclerView galleryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (galleryRecycler == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after both lookups succeed, so a wrong root
            // type appears as ClassCastException only when both children exist.
            return new GalleryFragBinding((RelativeLayout) rootView, emptySearchPlaceholder,
                    galleryRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the gallery_detail_preview layout, a LinearLayout that holds an image and a title, to
 * typed fields. GalleryDetailFragBinding calls bind on three of its child views to build its left,
 * center and right previews. inflate gives the same binding for a newly inflated copy of the
 * layout.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class GalleryDetailPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, because bind takes it from the root itself rather
     * than from a child lookup.
     */
    @NonNull
    public final LinearLayout galleryDetailPreview;

    @NonNull
    public final AppCompatImageView galleryImage;

    @NonNull
    public final AppCompatTextView galleryTitle;

    private GalleryDetailPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout galleryDetailPreview, @NonNull AppCompatImageView galleryImage,
            @NonNull AppCompatTextView galleryTitle) {
        this.rootView = rootView;
        this.galleryDetailPreview = galleryDetailPreview;
        this.galleryImage = galleryImage;
        this.galleryTitle = galleryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryDetailPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryDetailPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. A true attachToParent needs a non-null
        // parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.gallery_detail_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryDetailPreviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any missing-id report.
            LinearLayout galleryDetailPreview = (LinearLayout) rootView;

            // Only the image and the title are searched for. If gallery_title is absent, the
            // exception below names gallery_title.
            id = R.id.gallery_image;
            AppCompatImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
            if (galleryImage == null) {
                break missingId;
            }

            id = R.id.gallery_title;
            AppCompatTextView galleryTitle = ViewBindings.findChildViewById(rootView, id);
            if (galleryTitle == null) {
                break missingId;
            }

            return new GalleryDetailPreviewBinding((LinearLayout) rootView, galleryDetailPreview,
                    galleryImage, galleryTitle);
        }
        // Builds the message from the resource name of the id left in id, so it names the view
        // that failed rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

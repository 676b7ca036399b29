/*
 * Binds the gallery_detail_frag layout to typed fields: an image, two icon views, a title and
 * three nested preview bindings. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves each required child in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. Each preview field is a
 * GalleryDetailPreviewBinding built by that class's own bind on the matching child view, so a
 * fault inside a preview is raised from there.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class GalleryDetailFragBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the root view to
     * ConstraintLayout, so a layout with a different top element fails with ClassCastException
     * once every child lookup has succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView galleryDetailImage;

    @NonNull
    public final MaterialIconView galleryDetailLeft;

    @NonNull
    public final MaterialIconView galleryDetailRight;

    @NonNull
    public final TextView galleryDetailTitle;

    /**
     * Each of the three preview fields wraps one child view in its own
     * GalleryDetailPreviewBinding, which gives access to that preview's image and title.
     */
    @NonNull
    public final GalleryDetailPreviewBinding galleryPreviewCenter;

    @NonNull
    public final GalleryDetailPreviewBinding galleryPreviewLeft;

    @NonNull
    public final GalleryDetailPreviewBinding galleryPreviewRight;

    private GalleryDetailFragBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView galleryDetailImage, @NonNull MaterialIconView galleryDetailLeft,
            @NonNull MaterialIconView galleryDetailRight, @NonNull TextView galleryDetailTitle,
            @NonNull GalleryDetailPreviewBinding galleryPreviewCenter,
            @NonNull GalleryDetailPreviewBinding galleryPreviewLeft,
            @NonNull GalleryDetailPreviewBinding galleryPreviewRight) {
        this.rootView = rootView;
        this.galleryDetailImage = galleryDetailImage;
        this.galleryDetailLeft = galleryDetailLeft;
        this.galleryDetailRight = galleryDetailRight;
        this.galleryDetailTitle = galleryDetailTitle;
        this.galleryPreviewCenter = galleryPreviewCenter;
        this.galleryPreviewLeft = galleryPreviewLeft;
        this.galleryPreviewRight = galleryPreviewRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the inflater has no parent to build layout
     * params from.
     */
    @NonNull
    public static GalleryDetailFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryDetailFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params that match the parent's
        // type while still returning the inflated root rather than the parent. Attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.gallery_detail_frag, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any required id that is absent ends the labelled block and leads to the exception at the
     * end, so a binding with a null field is never returned.
     */
    @NonNull
    public static GalleryDetailFragBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The lookups run in field order, so the reported id is the first missing one in that
            // order. For example, if gallery_detail_right and gallery_detail_title are both
            // absent, the message names gallery_detail_right.
            id = R.id.gallery_detail_image;
            AppCompatImageView galleryDetailImage = ViewBindings.findChildViewById(rootView, id);
            if (galleryDetailImage == null) {
                break missingId;
            }

            id = R.id.gallery_detail_left;
            MaterialIconView galleryDetailLeft = ViewBindings.findChildViewById(rootView, id);
            if (galleryDetailLeft == null) {
                break missingId;
            }

            id = R.id.gallery_detail_right;
            MaterialIconView galleryDetailRight = ViewBindings.findChildViewById(rootView, id);
            if (galleryDetailRight == null) {
                break missingId;
            }

            id = R.id.gallery_detail_title;
            TextView galleryDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (galleryDetailTitle == null) {
                break missingId;
            }

            id = R.id.gallery_preview_center;
            View galleryPreviewCenter = ViewBindings.findChildViewById(rootView, id);
            if (galleryPreviewCenter == null) {
                break missingId;
            }
            // Delegates to the preview binding, which casts this child to LinearLayout and checks
            // its own image and title ids. Its exception passes out of this bind unchanged.
            GalleryDetailPreviewBinding binding_galleryPreviewCenter = GalleryDetailPreviewBinding.bind(galleryPreviewCenter);

            id = R.id.gallery_preview_left;
            View galleryPreviewLeft = ViewBindings.findChildViewById(rootView, id);
            if (galleryPreviewLeft == null) {
                break missingId;
            }
            GalleryDetailPreviewBinding binding_galleryPreviewLeft = GalleryDetailPreviewBinding.bind(galleryPreviewLeft);

            id = R.id.gallery_preview_right;
            View galleryPreviewRight = ViewBindings.findChildViewById(rootView, id);
            if (galleryPreviewRight == null) {
                break missingId;
            }
            GalleryDetailPreviewBinding binding_galleryPreviewRight = GalleryDetailPreviewBinding.bind(galleryPreviewRight);

            return new GalleryDetailFragBinding((ConstraintLayout) rootView, galleryDetailImage, galleryDetailLeft,
                    galleryDetailRight, galleryDetailTitle, binding_galleryPreviewCenter,
                    binding_galleryPreviewLeft, binding_galleryPreviewRight);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException itself if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

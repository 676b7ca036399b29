/*
 * Binds the image_container layout, a FrameLayout around one ImageView, to typed fields. inflate
 * creates the layout and passes its root to bind. bind finds the image by id and wraps it with the
 * frame, or throws a NullPointerException naming the id if it is absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ImageContainerBinding implements ViewBinding {
    /**
     * The frame is the root, returned by getRoot. bind casts to FrameLayout only after the image
     * is found.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The only child that is looked up, with id image.
     */
    @NonNull
    public final ImageView image;

    private ImageContainerBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly. Otherwise the parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.image_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageContainerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the missing view.
        int id;
        missingId: {
            // The single required id. If it is absent, the block ends and the message gives the
            // resource name of image.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new ImageContainerBinding((FrameLayout) rootView, image);
        }
        // Because image is the only id checked, it is the only name this message can report.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the image_blog_widget_layout layout, whose root is a single ImageView. bind null-checks
 * and casts that root and uses it for both fields, so there is no missing-id path.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvario.core.R;

public final class ImageBlogWidgetLayoutBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * Refers to the same ImageView as rootView, because bind takes both from the root.
     */
    @NonNull
    public final ImageView imageBlogWidgetImage;

    private ImageBlogWidgetLayoutBinding(@NonNull ImageView rootView,
            @NonNull ImageView imageBlogWidgetImage) {
        this.rootView = rootView;
        this.imageBlogWidgetImage = imageBlogWidgetImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageBlogWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageBlogWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. It must be non-null when attachToParent is true,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.image_blog_widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageBlogWidgetLayoutBinding bind(@NonNull View rootView) {
        // A null root would pass the cast below unchanged, so this check is what stops a binding
        // with null fields. It throws NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than ImageView throws ClassCastException here.
        ImageView imageBlogWidgetImage = (ImageView) rootView;
        return new ImageBlogWidgetLayoutBinding((ImageView) rootView, imageBlogWidgetImage);
    }
}

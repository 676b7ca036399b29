/*
 * Binds the header_widget_layout layout, a RelativeLayout, to fourteen typed child fields: five
 * image views, three linear layouts and six text views. inflate creates the layout and passes its
 * root to bind. bind looks up each child by id in a fixed order, stores the id being searched
 * before each lookup, and stops at the first one that is absent. If all fourteen are found, it
 * casts the root and builds the binding. Otherwise it throws a NullPointerException naming the id
 * where the search stopped.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class HeaderWidgetLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The five image fields come from ids imageView1_A through imageView1_C and imageView2_A
     * through imageView2_B. Each field name is its id with the underscore removed.
     */
    @NonNull
    public final ImageView imageView1A;

    @NonNull
    public final ImageView imageView1B;

    @NonNull
    public final ImageView imageView1C;

    @NonNull
    public final ImageView imageView2A;

    @NonNull
    public final ImageView imageView2B;

    /**
     * Three containers looked up by ids layout1, layout2 and layout3. Only their references are
     * held.
     */
    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final LinearLayout layout2;

    @NonNull
    public final LinearLayout layout3;

    /**
     * The six text fields come from ids subtitleTV_A to subtitleTV_C and titleTV_A to titleTV_C,
     * again named without the underscore.
     */
    @NonNull
    public final TextView subtitleTVA;

    @NonNull
    public final TextView subtitleTVB;

    @NonNull
    public final TextView subtitleTVC;

    @NonNull
    public final TextView titleTVA;

    @NonNull
    public final TextView titleTVB;

    @NonNull
    public final TextView titleTVC;

    private HeaderWidgetLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageView1A, @NonNull ImageView imageView1B,
            @NonNull ImageView imageView1C, @NonNull ImageView imageView2A,
            @NonNull ImageView imageView2B, @NonNull LinearLayout layout1,
            @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
            @NonNull TextView subtitleTVA, @NonNull TextView subtitleTVB,
            @NonNull TextView subtitleTVC, @NonNull TextView titleTVA, @NonNull TextView titleTVB,
            @NonNull TextView titleTVC) {
        this.rootView = rootView;
        this.imageView1A = imageView1A;
        this.imageView1B = imageView1B;
        this.imageView1C = imageView1C;
        this.imageView2A = imageView2A;
        this.imageView2B = imageView2B;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.subtitleTVA = subtitleTVA;
        this.subtitleTVB = subtitleTVB;
        this.subtitleTVC = subtitleTVC;
        this.titleTVA = titleTVA;
        this.titleTVB = titleTVB;
        this.titleTVC = titleTVC;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. A true attachToParent requires a non-null
        // parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.header_widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is all image views, then the layouts, then the subtitles, then the titles. Only
     * the first missing id in that order is reported.
     */
    @NonNull
    public static HeaderWidgetLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // For example, if imageView2_B and titleTV_C are both absent, the search stops here at
            // imageView2_B and titleTV_C is never checked.
            id = R.id.imageView1_A;
            ImageView imageView1A = ViewBindings.findChildViewById(rootView, id);
            if (imageView1A == null) {
                break missingId;
            }

            id = R.id.imageView1_B;
            ImageView imageView1B = ViewBindings.findChildViewById(rootView, id);
            if (imageView1B == null) {
                break missingId;
            }

            id = R.id.imageView1_C;
            ImageView imageView1C = ViewBindings.findChildViewById(rootView, id);
            if (imageView1C == null) {
                break missingId;
            }

            id = R.id.imageView2_A;
            ImageView imageView2A = ViewBindings.findChildViewById(rootView, id);
            if (imageView2A == null) {
                break missingId;
            }

            id = R.id.imageView2_B;
            ImageView imageView2B = ViewBindings.findChildViewById(rootView, id);
            if (imageView2B == null) {
                break missingId;
            }

            // The layouts are searched only after all five image views are found, so a missing
            // layout is reported only when the images are present.
            id = R.id.layout1;
            LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout2;
            LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout3;
            LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            // The subtitles are checked before the titles, so a layout missing subtitleTV_C and
            // titleTV_A reports subtitleTV_C.
            id = R.id.subtitleTV_A;
            TextView subtitleTVA = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTVA == null) {
                break missingId;
            }

            id = R.id.subtitleTV_B;
            TextView subtitleTVB = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTVB == null) {
                break missingId;
            }

            id = R.id.subtitleTV_C;
            TextView subtitleTVC = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTVC == null) {
                break missingId;
            }

            id = R.id.titleTV_A;
            TextView titleTVA = ViewBindings.findChildViewById(rootView, id);
            if (titleTVA == null) {
                break missingId;
            }

            id = R.id.titleTV_B;
            TextView titleTVB = ViewBindings.findChildViewById(rootView, id);
            if (titleTVB == null) {
                break missingId;
            }

            // Last lookup. Passing it means all fourteen children exist.
            id = R.id.titleTV_C;
            TextView titleTVC = ViewBindings.findChildViewById(rootView, id);
            if (titleTVC == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every lookup has succeeded, so a wrong
            // root type is noticed only when all children exist.
            return new HeaderWidgetLayoutBinding((RelativeLayout) rootView, imageView1A, imageView1B,
                    imageView1C, imageView2A, imageView2B, layout1, layout2, layout3, subtitleTVA,
                    subtitleTVB, subtitleTVC, titleTVA, titleTVB, titleTVC);
        }
        // The id still held in id is the one that failed. getResourceName turns it into the
        // readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Circular tile with a caption and an icon that runs a delegate when tapped. The content
 * constructors store the text, hex colours, image or URL, and flags, then call setUpViews, which
 * reads those fields; the context-only constructor skips it. The color string does up to three
 * jobs: it tints a local icon, colours the caption when no textColor is given, and colours the
 * circle background unless a fill colour replaces it.
 */
package com.norvario.core.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvario.core.R;
import com.norvario.core.base.BaseView;
import com.norvario.core.transactions.Delegate;

public class CircleView extends BaseView {

    //region Fields

    Drawable image;
    String imageURL;

    Delegate feature;

    String text, textColor;
    String color, bgHex;

    boolean useCircle;
    boolean useFill;

    String alpha;
    //endregion

    //region Constructors
    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, String name, String color, String textColor, Drawable image, Delegate feature, boolean mask) {
        super(context);

        this.text = name;
        this.color = color;
        this.textColor = textColor;
        this.image = image;
        this.feature = feature;
        this.useCircle = mask;

        setUpViews();
    }

    public CircleView(Context context, String name, String color, String textColor, String imageURL, Delegate feature, boolean mask) {
        super(context);

        this.text = name;
        this.color = color;
        this.textColor = textColor;
        this.imageURL = imageURL;
        this.feature = feature;
        this.useCircle = mask;

        setUpViews();
    }

    public CircleView(Context context, String name, String color, String textColor, Drawable image, Delegate feature, boolean mask, boolean useFill, String bgColor) {
        super(context);

        this.text = name;
        this.color = color;
        this.textColor = textColor;
        this.image = image;
        this.feature = feature;
        this.useCircle = mask;
        this.useFill = useFill;
        this.bgHex = bgColor;

        setUpViews();
    }

    public CircleView(Context context, String name, String color, String textColor, String imageURL, Delegate feature, boolean mask, boolean useFill, String bgColor) {
        super(context);

        this.text = name;
        this.color = color;
        this.textColor = textColor;
        this.imageURL = imageURL;
        this.feature = feature;
        this.useCircle = mask;
        this.useFill = useFill;
        this.bgHex = bgColor;

        setUpViews();
    }
    //endregion

    void setUpViews() {
        findViewById(R.id.circle_root).setOnClickListener(v -> feature.execute());

        TextView textView = findViewById(R.id.circle_text);
        textView.setText(text);

        ImageView img = findViewById(R.id.circle);
        // A non-empty URL takes precedence over the drawable and is loaded through Glide.
        if (mAct.isNullOrEmpty(imageURL)) {
            img.setImageDrawable(image);
        } else {
            Glide.with(mAct).load(imageURL).into(img);
        }

        // With mask false the background drawable is made fully transparent, leaving only the
        // icon.
        if (!useCircle)
            img.getBackground().setAlpha(0);

        // textColor wins over color for the caption; with neither set the layout's text colour
        // stays.
        if (!mAct.isNullOrEmpty(textColor)) {
            textView.setTextColor(Color.parseColor(textColor));
        } else if (!mAct.isNullOrEmpty(color)){
            textView.setTextColor(Color.parseColor(color));
        }

        if (!mAct.isNullOrEmpty(color)) {
            // Only local drawables are tinted, so images loaded from a URL keep their own colours.
            if (mAct.isNullOrEmpty(imageURL))
                img.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);

            // Example: useFill true with bgHex "#FF0000" paints red with SRC_OVER; useFill true
            // with empty bgHex paints color with SRC_OVER; useFill false always uses color with
            // SRC_ATOP.
            img.getBackground().setColorFilter(Color.parseColor(useFill && !mAct.isNullOrEmpty(bgHex) ? bgHex : color),
                    useFill ? PorterDuff.Mode.SRC_OVER : PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Hides icon and caption only; the root keeps its background and click handler.
     */
    public void hideForeground() {
        findViewById(R.id.circle).setVisibility(GONE);
        findViewById(R.id.circle_text).setVisibility(GONE);
    }

    @Override
    protected void inflate() {
        inflate(mAct, R.layout.circle_view, this);
    }
}

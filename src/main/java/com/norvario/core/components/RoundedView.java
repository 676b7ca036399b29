/*
 * Builds a clickable tile with a tinted background, a bold title, and an icon taken from either an
 * image URL or a drawable. The two programmatic constructors store their values, using the one
 * text colour for both text and icon, then call initView, which applies them to the views of
 * whichever layout inflate picked from the type string. Tapping the tile runs the stored delegate.
 */
package com.norvario.core.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvario.core.R;
import com.norvario.core.base.BaseView;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.error.OCVLog;
import com.norvario.core.transactions.Delegate;

import java.util.Locale;

public class RoundedView extends BaseView {
    private String title;
    private String color;
    private String textHex;
    private String imageURL;
    private String type;
    private String iconHex;
    private Delegate feature;

    private Drawable image;

    public RoundedView(Context context) {
        super(context);
    }

    public RoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundedView(CoordinatorActivity fManager, String title, String color, String txtColor, String type, String imageURL, Delegate feature) {
        super(fManager, false);
        this.title = title;
        this.type = type;
        this.color = color;
        this.imageURL = imageURL;
        this.textHex = txtColor;
        this.iconHex = txtColor;
        this.feature = feature;

        initView();
    }

    public RoundedView(CoordinatorActivity fManager, String title, String color, String txtColor, String type, Drawable image, Delegate feature) {
        super(fManager, false);
        this.title = title;
        this.color = color;
        this.textHex = txtColor;
        this.iconHex = txtColor;
        this.type = type;
        this.image = image;
        this.feature = feature;

        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        FrameLayout layout = (FrameLayout) findViewById(R.id.section1_background);
        Drawable newBg = layout.getBackground();
        // color must be a string Color.parseColor accepts, such as "#FF0000"; this call sits
        // outside any try block, so an invalid value throws out of initView.
        newBg.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        layout.setBackground(newBg);

        TextView textView = (TextView) findViewById(R.id.section1_text);
        textView.setText(title);
        textView.setTypeface(null, Typeface.BOLD);
        try {
            // The text colour is uppercased with an English locale before parsing; an invalid or
            // null value is only logged and the layout's default text colour stays.
            textView.setTextColor(Color.parseColor(textHex.toUpperCase(Locale.ENGLISH)));
        } catch (Exception e) {
            OCVLog.d("OCV - Error", "textColor for the list item is not a valid color");
        }
        ImageView image;
        try {
            image = (ImageView) findViewById(R.id.section1_icon);
            // A non-empty URL wins and is loaded by Glide; the drawable is used only without a
            // URL, and with neither the icon is left as the layout defines it.
            if (mAct.isNullOrEmpty(imageURL) && this.image != null) {
                image.setImageDrawable(this.image);
            } else if (!mAct.isNullOrEmpty(imageURL)) {
                Glide.with(mAct).load(imageURL).into(image);
            }
        } catch (Exception e) {
            // Any exception from finding or filling the icon is logged rather than thrown, so the
            // click handler below is still installed when the icon step fails.
            OCVLog.d("OCV - Error", "Layout doesn't have image");
        }
        setOnClickListener(view -> feature.execute());
    }

    @Override
    protected void inflate() {
        // type must be non-null: "6" or "rounded" selects the rounded layout and every other value
        // the ghost layout.
        if (type.equals("6") || type.equals("rounded")) {
            inflate(mAct, R.layout.section1_rounded, this);
        } else {
            inflate(mAct, R.layout.section1_ghost, this);
        }
    }
}

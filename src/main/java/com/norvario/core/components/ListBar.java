/*
 * Tappable list row with a caption, an optional leading image, a trailing chevron, and a click
 * that runs a delegate. Content constructors store their fields and then call initView, which
 * fills the views from those fields. inflate reads isRounded to choose between the card layout and
 * the plain layout. Colours arrive as hex strings and are parsed with Color.parseColor; parse
 * failures are caught and logged rather than thrown.
 */
package com.norvario.core.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.norvario.core.R;
import com.norvario.core.base.BaseView;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.error.OCVLog;
import com.norvario.core.transactions.Delegate;

import java.util.Locale;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

@SuppressWarnings("FieldCanBeLocal")
public class ListBar extends BaseView {

    private String title;
    private String indicatorHex;
    private String textHex;
    private String iconHex;
    private String buttonHex;
    private Drawable image;
    private String imageURL;
    private boolean useIndicator;
    private Delegate feature;
    private boolean isRounded;

    public ListBar(Context context) {
        super(context);
    }

    public ListBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListBar(Context context, String title, String textHex, String iconHex, Delegate feature, boolean useIndicator) {
        super(context);
        this.title = title;
        this.textHex = textHex;
        this.iconHex = iconHex;
        this.feature = feature;
        this.useIndicator = useIndicator;
        initView();
    }

    public ListBar(Context context, String title, String textHex, String iconHex, Delegate feature, boolean useIndicator, boolean isRounded, String buttonHex) {
        super(context);
        this.title = title;
        this.textHex = textHex;
        this.iconHex = iconHex;
        this.feature = feature;
        this.useIndicator = useIndicator;
        this.isRounded = isRounded;
        this.buttonHex = buttonHex;
        initView();
    }

    public ListBar(Context context, String title, String image, String textHex, String iconHex, Delegate feature, boolean useIndicator) {
        super(context, false);
        this.title = title;
        this.imageURL = image;
        this.textHex = textHex;
        this.iconHex = iconHex;
        this.feature = feature;
        this.useIndicator = useIndicator;
        initView();
    }

    public ListBar(Context context, String title, String image, String textHex, String iconHex, Delegate feature, boolean useIndicator, boolean isRounded, String buttonHex) {
        super(context, false);

        this.title = title;
        imageURL = image;
        this.textHex = textHex;
        this.iconHex = iconHex;
        this.feature = feature;
        this.useIndicator = useIndicator;
        this.isRounded = isRounded;
        this.buttonHex = buttonHex;
        initView();
    }

    public ListBar(CoordinatorActivity act, String title, Drawable image, String textHex, String iconHex, Delegate feature, boolean useIndicator) {
        super(act, false);

        this.title = title;
        this.textHex = textHex;
        this.iconHex = iconHex;
        this.image = image;
        this.feature = feature;
        this.useIndicator = useIndicator;
        initView();
    }

    public ListBar(Context context, String title, Drawable image, String textHex, String iconHex, Delegate feature, boolean useIndicator, boolean isRounded, String buttonHex) {
        super(context, false);
        this.title = title;
        this.image = image;
        this.textHex = textHex;
        this.iconHex = iconHex;
        this.feature = feature;
        this.useIndicator = useIndicator;
        this.isRounded = isRounded;
        this.buttonHex = buttonHex;
        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        TextView text;

        // In rounded mode the caption is looked up inside the card.
        if (isRounded) {
            CardView card = findViewById(R.id.list_bar_card);
            text = card.findViewById(R.id.list_item_text);

            // A null buttonHex leaves the card's colour as laid out; an empty one applies the app
            // colour; anything else is parsed as a hex colour.
            if (buttonHex != null) {
                if (!buttonHex.equals("")) {
                    card.setCardBackgroundColor(Color.parseColor(buttonHex));
                } else {
                    mAct.updateBGToAppColor(card);
                }
            }
        } else {
            text = findViewById(R.id.list_item_text);
        }

        // A null title keeps whatever text the layout already has.
        if (title != null) {
            text.setText(title);
        }
        text.setVisibility(VISIBLE);

        ImageView chevron = findViewById(R.id.list_chevron);
        chevron.setImageDrawable(MaterialDrawableBuilder.with(mAct)
                .setIcon(MaterialDrawableBuilder.IconValue.CHEVRON_RIGHT).build());

        ImageView img = findViewById(R.id.list_item_image);
        // A URL wins over a drawable, and iconHex tinting applies only to drawable images.
        if (!mAct.isNullOrEmpty(imageURL)) {
            Glide.with(mAct).load(imageURL).into(img);
            img.setVisibility(VISIBLE);
        } else if (image != null) {
            img.setImageDrawable(image);
            img.setVisibility(VISIBLE);

            if (!mAct.isNullOrEmpty(iconHex)) {
                try {
                    // An invalid iconHex is logged and the image stays untinted.
                    img.setColorFilter(Color.parseColor(iconHex), PorterDuff.Mode.SRC_ATOP);
                } catch (Exception e) {
                    OCVLog.d("OCV - Error", "iconHex for the list item is not a valid color");
                }
            }
        } else {
            img.setVisibility(GONE);
        }

        try {
            // One try covers both colours, so a bad or null textHex also leaves the chevron
            // untinted; the chevron falls back to textHex when indicatorHex is empty.
            text.setTextColor(Color.parseColor(textHex.toUpperCase(Locale.ENGLISH)));
            chevron.setColorFilter(Color.parseColor((mAct.isNullOrEmpty(indicatorHex) ? textHex : indicatorHex)), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            OCVLog.d("OCV - Error", "textColor for the list item is not a valid color");
        }

        // TODO - REDO THIS IF STATEMENT, LOOKS LIKE RUBBISH
        if (useIndicator && !isRounded) {
            chevron.setVisibility(VISIBLE);
        } else {
            chevron.setVisibility((img.getVisibility() == VISIBLE) ? INVISIBLE : GONE);
        }

        // The whole row is the click target.
        setOnClickListener(v -> feature.execute());
    }

    @Override
    protected void inflate() {
        // Uses whatever isRounded holds when this runs, so the rounded layout is only chosen if
        // the field is set before inflation.
        if (isRounded) {
            inflate(mAct, R.layout.list_bar_rounded, this);
        } else {
            inflate(mAct, R.layout.list_bar, this);
        }
    }
}

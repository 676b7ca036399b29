// Stands in for net.steamcrafted.materialiconlib.MaterialDrawableBuilder (Material Design Icons library, not served).
// The icon font is art that isn't here: build() gives a blank 24dp placeholder (an empty ring) in the asked colour.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class MaterialDrawableBuilder {

    /** The icons the app asks for. */
    public enum IconValue {
        ARROW_COLLAPSE_RIGHT, ARROW_UP, CALENDAR, CHECK, CHEVRON_RIGHT, CLOSE, CONTACTS, CONTENT_SAVE,
        DOTS_HORIZONTAL, DOTS_VERTICAL, EMAIL, FACEBOOK, GOOGLE_MAPS, GOOGLE_PLUS, IMAGE, IMAGE_ALBUM, INSTAGRAM,
        LIBRARY_BOOKS, LINKEDIN, MAGNIFY, MAP, MENU, MESSAGE, PERISCOPE, PHONE, PHONE_CLASSIC, PINTEREST,
        SEND_SECURE, SHARE_VARIANT, SNAPCHAT, STAR, STAR_OUTLINE, TABLE_SEARCH, TEXTBOX, TWITTER, VIMEO, WEB, YOUTUBE
    }

    private final Context context;
    private IconValue icon;
    private int color = Color.BLACK;

    private MaterialDrawableBuilder(Context context) {
        this.context = context;
    }

    public static MaterialDrawableBuilder with(Context context) {
        return new MaterialDrawableBuilder(context);
    }

    public MaterialDrawableBuilder setIcon(IconValue icon) {
        this.icon = icon;
        return this;
    }

    public MaterialDrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public Drawable build() {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(Math.round(24 * density), Math.round(24 * density));
        drawable.setStroke(Math.round(2 * density), color);
        return drawable;
    }
}

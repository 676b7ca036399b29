// Stands in for net.steamcrafted.materialiconlib.MaterialDrawableBuilder (Material Design Icons library, not served).
// The icon font is art that isn't here: build() gives a 24dp solid shape in the asked colour, a circle, square or
// rounded square by icon, so that neighbouring icons differ; STAR_OUTLINE is a ring, unlike the filled STAR.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class MaterialDrawableBuilder {

    /** The icons the app asks for. */
    public enum IconValue {
        /**
         * Holds only the icons the app uses, unlike the library's full icon set.
         */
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
        // Shape follows enum order, so inserting a value reshapes every later icon.
        int kind = icon == null ? 0 : icon.ordinal() % 3;
        drawable.setShape(kind == 0 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(kind == 2 ? 6 * density : 0);
        drawable.setSize(Math.round(24 * density), Math.round(24 * density));
        if (icon == IconValue.STAR_OUTLINE) drawable.setStroke(Math.round(2 * density), color);
        else drawable.setColor(color);
        return drawable;
    }
}

// Stands in for net.steamcrafted.materialiconlib.MaterialIconView (Material Design Icons library, not served):
// an ImageView showing MaterialDrawableBuilder's placeholder for its icon, in its colour.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class MaterialIconView extends AppCompatImageView {
    private MaterialDrawableBuilder.IconValue icon;
    private int color = Color.BLACK;

    public MaterialIconView(Context context) {
        super(context);
        refresh();
    }

    /**
     * XML attributes for the icon and its colour are not read here, unlike the library, so the
     * icon stays null until setIcon is called.
     */
    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public MaterialIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refresh();
    }

    public MaterialDrawableBuilder.IconValue getIcon() {
        return icon;
    }

    public void setIcon(MaterialDrawableBuilder.IconValue icon) {
        this.icon = icon;
        refresh();
    }

    public void setColor(int color) {
        this.color = color;
        refresh();
    }

    private void refresh() {
        setImageDrawable(MaterialDrawableBuilder.with(getContext()).setIcon(icon).setColor(color).build());
    }
}

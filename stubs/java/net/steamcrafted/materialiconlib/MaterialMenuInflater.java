// Stands in for net.steamcrafted.materialiconlib.MaterialMenuInflater (Material Design Icons library, not served):
// inflates the menu resource with the platform MenuInflater and tints the items' icons with the default colour.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;

public class MaterialMenuInflater extends MenuInflater {
    private Integer defaultColor;

    private MaterialMenuInflater(Context context) {
        super(context);
    }

    public static MaterialMenuInflater with(Context context) {
        return new MaterialMenuInflater(context);
    }

    public MaterialMenuInflater setDefaultColor(int color) {
        defaultColor = color;
        return this;
    }

    @Override
    public void inflate(int menuRes, Menu menu) {
        super.inflate(menuRes, menu);
        for (int i = 0; defaultColor != null && i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) icon.mutate().setTint(defaultColor);
        }
    }
}

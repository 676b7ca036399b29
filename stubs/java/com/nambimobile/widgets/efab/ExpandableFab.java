// Stands in for com.nambimobile.widgets.efab.ExpandableFab (nambimobile's ExpandableFab library, not served):
// the button of an ExpandableFabLayout that opens and closes its FabOptions; efabIcon is its image.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.core.content.ContextCompat;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ExpandableFab extends FloatingActionButton {

    public ExpandableFab(Context context) {
        super(context);
        readIcon(null);
    }

    public ExpandableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        readIcon(attrs);
    }

    public ExpandableFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readIcon(attrs);
    }

    private void readIcon(AttributeSet attrs) {
        int icon = ExpandableFabLayout.attributeResource(attrs, "efabIcon");
        if (icon != 0) {
            setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
        } else if (getDrawable() == null) {
            // With neither the attribute nor a src, this stub shows a plain white circle, where
            // the library shows its own plus icon.
            setImageDrawable(ExpandableFabLayout.defaultIcon(getContext()));
        }
    }

    public Drawable getEfabIcon() {
        return getDrawable();
    }

    public void setEfabIcon(Drawable icon) {
        setImageDrawable(icon);
    }
}

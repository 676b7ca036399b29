// Stands in for com.nambimobile.widgets.efab.FabOption (nambimobile's ExpandableFab library, not served):
// one option button of an ExpandableFabLayout, with its label beside it; fabOptionIcon is its image.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabOption extends FloatingActionButton {
    private TextView label;

    public FabOption(Context context) {
        super(context);
        init(null);
    }

    public FabOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FabOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        label = new AppCompatTextView(getContext());
        int margin = Math.round(8 * getResources().getDisplayMetrics().density);
        label.setPadding(margin, 0, margin, 0);
        label.setText(ExpandableFabLayout.attributeText(getContext(), attrs, "label_text"));
        label.setOnClickListener(v -> performClick());
        int icon = ExpandableFabLayout.attributeResource(attrs, "fabOptionIcon");
        if (icon != 0) {
            setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
        } else if (getDrawable() == null) {
            setImageDrawable(ExpandableFabLayout.defaultIcon(getContext()));
        }
    }

    /**
     * This stub returns a plain TextView, whereas the library's label is its own Label view type.
     */
    public TextView getLabel() {
        return label;
    }

    public Drawable getFabOptionIcon() {
        return getDrawable();
    }

    public void setFabOptionIcon(Drawable icon) {
        setImageDrawable(icon);
    }
}

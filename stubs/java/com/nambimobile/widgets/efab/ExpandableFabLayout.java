// Stands in for com.nambimobile.widgets.efab.ExpandableFabLayout (nambimobile's ExpandableFab library, not served):
// gathers the FabOptions found inside it (each with its label) into a column at its bottom end, shown and
// hidden by clicking the ExpandableFab found inside it.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public class ExpandableFabLayout extends FrameLayout {

    public ExpandableFabLayout(Context context) {
        super(context);
    }

    public ExpandableFabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableFabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int margin = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout options = new LinearLayout(getContext());
        options.setOrientation(LinearLayout.VERTICAL);
        options.setGravity(Gravity.END);
        options.setVisibility(GONE);
        List<View> found = new ArrayList<>();
        collect(this, found);
        View fab = null;
        for (View view : found) {
            if (view instanceof ExpandableFab) {
                fab = view;
                continue;
            }
            ((ViewGroup) view.getParent()).removeView(view);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            row.setPadding(0, 0, 0, margin / 2);
            row.addView(((FabOption) view).getLabel());
            row.addView(view);
            options.addView(row);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(margin, margin, margin, margin);
        addView(options, lp);
        if (fab != null) {
            // The click only shows or hides the column at once. The library animates the options
            // and dims the screen behind them, which this stub does not do.
            fab.setOnClickListener(v -> options.setVisibility(options.getVisibility() == VISIBLE ? GONE : VISIBLE));
        }
    }

    /** The ExpandableFab and FabOptions among the descendants, in layout order. */
    private static void collect(ViewGroup parent, List<View> found) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ExpandableFab || child instanceof FabOption) {
                found.add(child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, found);
            }
        }
    }

    /** The library's default icon when the layout gives none: a solid white circle (the art isn't here). */
    static Drawable defaultIcon(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setSize(Math.round(24 * density), Math.round(24 * density));
        circle.setColor(Color.WHITE);
        return circle;
    }

    /** The resource id given to a library attribute (app:name="@...") in the layout, or 0. */
    static int attributeResource(AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeResourceValue(i, 0);
        }
        return 0;
    }

    /** The text given to a library attribute (literal or @string) in the layout, or null. */
    static String attributeText(Context context, AttributeSet attrs, String name) {
        int res = attributeResource(attrs, name);
        if (res != 0) return context.getString(res);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeValue(i);
        }
        return null;
    }
}

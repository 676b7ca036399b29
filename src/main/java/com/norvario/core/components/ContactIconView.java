/*
 * An image view meant to stay square: onMeasure passes the width's measure spec to the image view
 * for both dimensions, so the height is measured under exactly the width's constraints.
 */
package com.norvario.core.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A square ImageView: its height always equals its width.
 */
public class ContactIconView extends AppCompatImageView {

    public ContactIconView(Context context) {
        super(context);
    }

    public ContactIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of, say, 48dp, both dimensions resolve to 48dp.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

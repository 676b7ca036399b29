package com.norvario.core.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Worm-style page indicator for a ViewPager: holds the (final) dotsindicator library's
 * WormDotsIndicator, which gets this view's XML attributes (dotsColor, dotsSize, ...).
 */
public class WormDotsIndicator extends FrameLayout {

    private final com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator dots;

    public WormDotsIndicator(Context context) {
        this(context, null);
    }

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WormDotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dots = new com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator(context, attrs, defStyleAttr);
        dots.setId(NO_ID);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setViewPager(ViewPager viewPager) {
        dots.setViewPager(viewPager);
    }

    public void setDotsClickable(boolean dotsClickable) {
        dots.setDotsClickable(dotsClickable);
    }
}

package com.norvario.core.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Worm-style page indicator for a ViewPager: holds the (final) dotsindicator library's
 * WormDotsIndicator, which gets this view's XML attributes (dotsColor, dotsSize, ...).
 * The screens call setViewPager before they give the pager its adapter: the dots attach once it has one.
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
        if (viewPager.getAdapter() != null) {
            dots.setViewPager(viewPager);
            return;
        }
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                if (newAdapter == null) return;
                pager.removeOnAdapterChangeListener(this);
                dots.setViewPager(pager);
            }
        });
    }

    public void setDotsClickable(boolean dotsClickable) {
        dots.setDotsClickable(dotsClickable);
    }
}

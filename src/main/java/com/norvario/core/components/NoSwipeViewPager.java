/*
 * A ViewPager whose touch handling depends on one flag: while the flag is off, the pager neither
 * intercepts nor handles touches, so only setCurrentItem changes pages. FragmentPager turns the
 * flag on.
 */
package com.norvario.core.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages change only through code (setCurrentItem), not by swiping,
 * unless swiping is turned on.
 */
public class NoSwipeViewPager extends ViewPager {

    /**
     * Off by default, so a pager built from XML ignores swipes until setSwipeable(true) is called.
     */
    private boolean swipeable = false;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSwipeable() {
        return swipeable;
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: when swiping is off, super is never called and returning false
        // leaves every touch to the child views.
        return swipeable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeable && super.onTouchEvent(ev);
    }
}

package com.norvario.core.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

/**
 * A MapView that can be panned inside a scrolling parent: while it is touched the parent
 * may not take the touch events.
 */
public class SpecialMapView extends MapView {

    public SpecialMapView(Context context) {
        super(context);
    }

    public SpecialMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

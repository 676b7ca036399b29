// Stands in for com.mig35.carousellayoutmanager.CarouselLayoutManager (Azoft's CarouselLayoutManager, not served):
// lays the items out in a row like a LinearLayoutManager and, after each layout or scroll, lets its
// PostLayoutListener transform every child by its distance from the centre (in item widths); items more than
// maxVisibleItems from the centre are hidden.
package com.mig35.carousellayoutmanager;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends LinearLayoutManager {
    private PostLayoutListener postLayoutListener;
    private int maxVisibleItems = 3;

    /** Transforms one child; itemPositionToCenterDiff is 0 for the centred item, +-1 for its neighbours. */
    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        super(null, orientation, false);
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    /** How many items may show on each side of the centred one. */
    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    private void transformChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float width = Math.max(1, getDecoratedMeasuredWidth(child));
            float diff = (childCenter - center) / width;
            child.setAlpha(Math.abs(diff) > maxVisibleItems + 0.5f ? 0f : 1f);
            if (postLayoutListener != null) postLayoutListener.transformChild(child, diff, getOrientation());
        }
    }
}

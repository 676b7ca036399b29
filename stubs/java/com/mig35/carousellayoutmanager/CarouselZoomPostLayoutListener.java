// Stands in for com.mig35.carousellayoutmanager.CarouselZoomPostLayoutListener (Azoft's CarouselLayoutManager, not served):
// shrinks each item the further it is from the centre.
package com.mig35.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        // Not the library's scale curve. Here an item 1 off centre gets 0.67 and one 2 off gets
        // 0.5.
        float scale = 1f / (1f + 0.5f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}

// Stands in for com.mig35.carousellayoutmanager.CenterScrollListener (Azoft's CarouselLayoutManager, not served):
// when a scroll stops, scrolls on so that the item nearest the centre is centred.
package com.mig35.carousellayoutmanager;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getChildCount() == 0) return;
        int center = recyclerView.getWidth() / 2;
        int offset = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int childOffset = (child.getLeft() + child.getRight()) / 2 - center;
            if (Math.abs(childOffset) < Math.abs(offset)) offset = childOffset;
        }
        if (offset != 0) recyclerView.smoothScrollBy(offset, 0);
    }
}

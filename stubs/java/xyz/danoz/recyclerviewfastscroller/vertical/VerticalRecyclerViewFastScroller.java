// Stands in for xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller (danoz73's
// RecyclerViewFastScroller, built on the unserved support library): a track with a handle that follows the
// RecyclerView's scrolling; dragging the handle scrolls the list and shows the section title indicator.
package xyz.danoz.recyclerviewfastscroller.vertical;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;

/**
 * Draws a light grey track and a grey handle at the right edge, moves the handle as the attached
 * list scrolls, and on a drag scrolls the list to the matching item and shows its section title.
 * Track and handle sizes and colours are fixed in this stub, and any rfs_ styled attributes in the
 * XML are ignored, unlike the library, which reads bar and handle colours and backgrounds from
 * them.
 */
public class VerticalRecyclerViewFastScroller extends FrameLayout {
    private View handle;
    private RecyclerView recyclerView;
    private SectionTitleIndicator<?> sectionIndicator;
    private boolean dragging;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            if (!dragging && range > 0) moveHandle((float) rv.computeVerticalScrollOffset() / range);
        }
    };

    public VerticalRecyclerViewFastScroller(Context context) {
        super(context);
        init();
    }

    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        View track = new View(getContext());
        track.setBackgroundColor(Color.LTGRAY);
        LayoutParams trackParams = new LayoutParams(Math.round(4 * density), LayoutParams.MATCH_PARENT, Gravity.END);
        trackParams.rightMargin = Math.round(2 * density); // centred under the handle
        addView(track, trackParams);
        handle = new View(getContext());
        handle.setBackgroundColor(Color.GRAY);
        addView(handle, new LayoutParams(Math.round(8 * density), Math.round(48 * density), Gravity.END));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setSectionIndicator(SectionTitleIndicator<?> sectionIndicator) {
        this.sectionIndicator = sectionIndicator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (sectionIndicator != null) sectionIndicator.setVisibility(INVISIBLE);
            return true;
        }
        dragging = true;
        int span = getHeight() - handle.getHeight();
        float progress = span <= 0 ? 0 : Math.max(0, Math.min(1, (event.getY() - handle.getHeight() / 2f) / span));
        moveHandle(progress);
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) return true;
        int position = Math.round(progress * (adapter.getItemCount() - 1));
        recyclerView.scrollToPosition(position);
        if (sectionIndicator != null && adapter instanceof SectionIndexer) {
            SectionIndexer indexer = (SectionIndexer) adapter;
            Object[] sections = indexer.getSections();
            int section = indexer.getSectionForPosition(position);
            if (sections != null && section >= 0 && section < sections.length) {
                showSection(sectionIndicator, sections[section]);
                sectionIndicator.setProgress(progress);
                sectionIndicator.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> void showSection(SectionTitleIndicator<T> indicator, Object section) {
        indicator.setSection((T) section);
    }

    private void moveHandle(float progress) {
        handle.setY(progress * (getHeight() - handle.getHeight()));
    }
}

// Stands in for com.cooltechworks.views.shimmer.ShimmerRecyclerView (sharish's ShimmerRecyclerView, not served):
// a loading placeholder list that shows its app:shimmer_demo_layout row app:shimmer_demo_child_count times
// (10 by default), without the shimmer animation.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library, this stub has no way to switch between the placeholder rows and the real
 * list, and no shimmer layout manager type attribute.
 */
public class ShimmerRecyclerView extends RecyclerView {

    public ShimmerRecyclerView(Context context) {
        super(context);
        init(null);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        int layout = 0;
        int count = 10;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("shimmer_demo_layout".equals(attrs.getAttributeName(i))) layout = attrs.getAttributeResourceValue(i, 0);
            if ("shimmer_demo_child_count".equals(attrs.getAttributeName(i))) count = attrs.getAttributeIntValue(i, count);
        }
        if (layout == 0) return;
        final int demoLayout = layout;
        final int demoCount = count;
        // The placeholder rows are always laid out in a vertical list.
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(demoLayout, parent, false);
                return new ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return demoCount;
            }
        });
    }
}

/*
 * Lists every asset as a title with a checkbox and collects the ticked ones in shareListItems,
 * which the caller reads once the user confirms sharing. Ticks survive view recycling because each
 * bind derives the checkbox state from shareListItems.
 */
package com.norvario.core.features.asset_tracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvario.core.R;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.models.AssetTracker;

import java.util.ArrayList;
import java.util.List;

public class AssetTrackerShareFragmentAdapter extends RecyclerView.Adapter<AssetTrackerShareFragmentAdapter.ViewHolder>{
    private final List<AssetTracker> items;
    /**
     * Filled in the order boxes are ticked. contains and remove rely on AssetTracker equality.
     */
    public final List<AssetTracker> shareListItems = new ArrayList<>();

    /**
     * Only the item list is kept; the context and activity are accepted but not stored.
     */
    public AssetTrackerShareFragmentAdapter(Context mContext, CoordinatorActivity mAct, List<AssetTracker> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.asset_tracker_share_asset_rv, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewholder, final int i) {
        final AssetTracker tracker = items.get(i);

        viewholder.shareTitle.setText(tracker.getItemName() != null ? tracker.getItemName() : "No title available");
        // The old listener is cleared before setChecked, so restoring state on a recycled holder
        // cannot fire the previous row's listener and add or remove the wrong tracker.
        viewholder.check.setOnCheckedChangeListener(null);
        viewholder.check.setChecked(shareListItems.contains(tracker));
        viewholder.check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                shareListItems.add(tracker);
            } else {
                shareListItems.remove(tracker);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox check;
        public final TextView shareTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            check = itemView.findViewById(R.id.assetCheckBox);
            shareTitle = itemView.findViewById(R.id.shareTitle);
        }
    }
}

/*
 * Base view holder that calls the bindViews hook from its constructor, before any subclass field
 * initializers run, so children can be looked up via findViewById.
 */
package com.norvario.core.base.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom RecyclerView ViewHolder
 **/
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        bindViews();
    }

    public void bindViews() {}
}

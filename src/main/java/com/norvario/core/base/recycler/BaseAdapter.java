/*
 * Generic RecyclerView adapter that attaches itself to the given list when built and keeps two
 * vectors: the caller's source list and a working vector that filter() rebuilds through the
 * inFilter hook. Binding and counting read the source list until filter() is first called, and
 * from then on read the filtered vector. add and remove update both vectors and send per-item
 * change notices. Subclasses supply holder creation and binding, and may override onEmpty and
 * onNonEmpty, which getItemCount fires on every count.
 */
package com.norvario.core.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Vector;

/**
 * Custom RecyclerView Adapters
 **/
public abstract class BaseAdapter<ViewHolder extends BaseViewHolder, ItemType> extends RecyclerView.Adapter<ViewHolder> {

    private final int layoutId;

    protected Vector<ItemType> items = new Vector<>();

    private String filter;
    protected Vector<ItemType> unfilteredItems;

    private boolean filtered = false;

    private final Context context;

    public BaseAdapter(Context context, RecyclerView recyclerView, Vector<ItemType> items, int layoutId) {
        recyclerView.setAdapter(this);
        // Holds the caller's own vector, so add and remove here also change the caller's list,
        // while items starts as a separate copy.
        this.unfilteredItems = items;
        if (items != null) {
            this.items.addAll(items);
        }
        this.layoutId = layoutId;
        this.context = context;
    }

    protected View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return instantiateViewHolder(parent, viewType);
    }

    protected abstract ViewHolder instantiateViewHolder(ViewGroup parent, int viewType);

    protected View getView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Until filter() has run once, positions index unfilteredItems, so items is ignored even
        // though it was filled in the constructor.
        onBind(holder, (filtered) ? items.get(position) : unfilteredItems.get(position), position);
    }
    public abstract void onBind(ViewHolder holder, final ItemType type, int index);

    public void filter(String filter) {
        filtered = true;
        Vector<ItemType> items = new Vector<>();
        this.filter = filter;

        for (ItemType i: unfilteredItems) {
            if (inFilter(i, filter)) {
                items.add(i);
            }
        }
        // Replaces the vector rather than editing it, so a vector obtained earlier from getItems
        // keeps its old contents.
        this.items = items;

        notifyDataSetChanged();
    }

    /**
     * Accepting everything makes filter() a full copy unless overridden; add() also calls this
     * with the last filter string, which is null if filter() never ran.
     */
    protected boolean inFilter(ItemType item, String filter) {
        return true;
    }

    public void remove(ItemType item) {
        // The index is read before removal so the notice carries the item's old position; -1 for
        // an absent item sends no notice.
        int index = items.indexOf(item);
        items.remove(item);
        unfilteredItems.remove(item);
        if (index >= 0) {
            notifyItemRemoved(index);
        }
    }

    public void add(ItemType item) {
        unfilteredItems.add(item);
        if (inFilter(item, filter)) {
            // After setItems both fields are one vector, so adding again here would list the item
            // twice.
            if (items != unfilteredItems) {
                items.add(item);
            }
            // New items always go at the end, e.g. with 3 visible rows the notice is for position
            // 3.
            notifyItemInserted(items.size() - 1);
        }
    }

    public void clearItems() {
        // Iterate over a copy, since remove() modifies the list
        for (ItemType item: new Vector<>(items)) {
            remove(item);
        }
    }

    public Vector<ItemType> getItems() {
        return items;
    }

    public void setItems(Vector<ItemType> items) {
        this.items = items;
        this.unfilteredItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // RecyclerView may call this often, so the empty hooks fire repeatedly, not only when the
        // count changes.
        int count = (filtered) ? (items != null ? items.size() : 0) : (unfilteredItems != null ? unfilteredItems.size() : 0);

        if (count == 0) {
            onEmpty();
        } else {
            onNonEmpty();
        }

        return count;
    }

    protected void onEmpty() {}
    protected void onNonEmpty() {}
}

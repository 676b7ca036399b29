/*
 * Shows a floating action button that opens and closes a vertical list of further action buttons.
 * initView finds the list, hides it and wires the main button to toggle it and swap its icon;
 * setFabOptions then fills the list from icon and action pairs, each row running its action on
 * click. The main button and every list button take the app colour as background, except that a
 * white app colour is replaced by a black tint.
 */
package com.norvario.core.components;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvario.core.R;
import com.norvario.core.base.BaseView;
import com.norvario.core.base.recycler.BaseAdapter;
import com.norvario.core.base.recycler.BaseViewHolder;
import com.norvario.core.transactions.Delegate;

import java.util.Arrays;
import java.util.Vector;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class MultiFab extends BaseView {
    /**
     * Assigned in initView; setFabOptions dereferences it, so setFabOptions must only be called
     * after initView has run.
     */
    private RecyclerView drawer;
    public MultiFab(Context context) {
        super(context);
    }

    public MultiFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflate() {
        inflate(mAct, R.layout.fab_drawer, this);
    }

    public void setFabOptions(Pair<IconValue, Delegate>... items) {
        // The layout manager is set only once, so repeated calls to setFabOptions replace the
        // adapter but keep the existing manager.
        if (drawer.getLayoutManager() == null) {
            drawer.setLayoutManager(new LinearLayoutManager(mAct));
        }
        View extendedFab = findViewById(R.id.fab);
        // An app colour equal to the white resource is not applied; the background is tinted black
        // with SRC_ATOP instead, and the same check is repeated for each row in onBind and for the
        // main button in initView.
        if (mAct.getAppColor() == getResources().getColor(R.color.white)) {
            extendedFab.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        } else {
            mAct.updateBGToAppColor(extendedFab);
        }
        // The varargs array is copied into a new Vector; each Pair's first value is the row icon
        // and its second the action, bound to one fab_normal row.
        drawer.setAdapter(new BaseAdapter<FabViewHolder, Pair<IconValue, Delegate>>(mAct, drawer, new Vector<>(Arrays.asList(items)), R.layout.fab_normal) {
            @Override
            protected FabViewHolder instantiateViewHolder(ViewGroup parent, int viewType) {
                return new FabViewHolder(getView(parent));
            }

            @Override
            public void onBind(FabViewHolder holder, final Pair<IconValue, Delegate> item, int position) {
                if (mAct.getAppColor() == getResources().getColor(R.color.white)) {
                    holder.itemView.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                } else {
                    mAct.updateBGToAppColor(holder.itemView);
                }
                holder.fabIcon.setIcon(item.first);

                // Each row's click runs only its own item's delegate; the drawer stays open
                // afterwards.
                holder.itemView.setOnClickListener(view -> item.second.execute());
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        drawer = (RecyclerView) findViewById(R.id.fab_drawer);
        drawer.setVisibility(View.GONE);
        View extendedFab = findViewById(R.id.fab);
        if (mAct.getAppColor() == getResources().getColor(R.color.white)) {
            extendedFab.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        } else {
            mAct.updateBGToAppColor(extendedFab);
        }
        MaterialIconView imageView = (MaterialIconView) extendedFab.findViewById(R.id.fab_icon);
        // Each click flips the drawer between GONE and VISIBLE, then picks the icon from the new
        // state: DOTS_VERTICAL when hidden, CLOSE when shown.
        extendedFab.setOnClickListener(view -> {
            drawer.setVisibility(drawer.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            imageView.setIcon(drawer.getVisibility() == View.GONE ? IconValue.DOTS_VERTICAL : IconValue.CLOSE);
        });
    }

    /**
     * Holds the icon of one drawer row; bindViews looks it up by fab_icon inside that row's view.
     */
    class FabViewHolder extends BaseViewHolder {
        MaterialIconView fabIcon;
        public FabViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews() {
            fabIcon = (MaterialIconView) findViewById(R.id.fab_icon);
        }
    }
}

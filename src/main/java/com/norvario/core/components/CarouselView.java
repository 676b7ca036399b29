/*
 * Horizontal image carousel: inflate builds a RecyclerView whose carousel layout manager zooms
 * items around the center, shows at most three, and snaps to center on scroll. The items array is
 * the shared state read by the inner adapter; both setList overloads replace it and ask the
 * adapter to redraw. Each bound cell either runs its item's delegate on tap or opens an image
 * dialog for its URL. It shows either a Glide-loaded thumbnail or the item's drawable.
 */
package com.norvario.core.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mig35.carousellayoutmanager.CarouselLayoutManager;
import com.mig35.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.mig35.carousellayoutmanager.CenterScrollListener;
import com.norvario.core.R;
import com.norvario.core.base.BaseView;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.models.CarouselItem;

import java.util.List;

public class CarouselView extends BaseView {

    //region Fields

    CarouselItem[] items;
    RecyclerView recyclerView;
    CarouselLayoutManager cLManager;

    /**
     * Applied at bind time only; setScale sends no notice, so cells already bound keep the old
     * scale until rebound.
     */
    private ImageView.ScaleType imageAspect = ImageView.ScaleType.FIT_CENTER;
    //endregion

    //region Constructors

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //endregion

    //region Data Methods

    public void setList(CarouselItem... items) {
        this.items = items;

        // Relies on recyclerView having been set by inflate().
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setScale(ImageView.ScaleType type) {
        imageAspect = type;
    }

    public void setList(List<CarouselItem> items) {
        // Copies into a fresh array of matching size, so later edits to the passed List do not
        // reach the carousel.
        this.items = new CarouselItem[items.size()];

        for (int i = 0; i < items.size(); i++) {
            this.items[i] = items.get(i);
        }

        recyclerView.getAdapter().notifyDataSetChanged();
    }
    //endregion

    @Override
    protected void inflate() {
        inflate(mContext, R.layout.carousel_view, this);

        recyclerView = findViewById(R.id.carousel_list);
        recyclerView.setAdapter(new CarouselAdapter());
        cLManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, false);
        cLManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        cLManager.setMaxVisibleItems(3);

        recyclerView.setLayoutManager(cLManager);
        recyclerView.addOnScrollListener(new CenterScrollListener());
        recyclerView.setHasFixedSize(true);
    }

    class CarouselAdapter extends RecyclerView.Adapter<CarouselHolder> {

        @Override
        public CarouselHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CarouselHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.carousel_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final CarouselHolder holder, final int position) {

            // Items are read by the holder's adapter position, and the click lambdas read it again
            // at tap time, so a tap uses the position the holder has then.
            if (items[holder.getAdapterPosition()].delegate != null) {
                holder.image.setOnClickListener(view -> items[holder.getAdapterPosition()].delegate.execute());
            } else {
                holder.image.setOnClickListener(view -> OCVDialog.createImageDialog(mAct, items[holder.getAdapterPosition()].imageUrl));
                // The image view's id is set to the position only in this dialog branch.
                holder.image.setId(holder.getAdapterPosition());
            }
            holder.image.setScaleType(imageAspect);

            // Glide is used only when imageUrl is non-empty and the activity is alive, but it
            // loads the thumbnail field; otherwise the item's drawable is shown.
            if (items[holder.getAdapterPosition()].imageUrl != null &&
                    !items[holder.getAdapterPosition()].imageUrl.equals("") && !mAct.isDestroyed()) {
                Glide.with(mAct).load(items[holder.getAdapterPosition()].thumbnail).into(holder.image);
            } else {
                holder.image.setImageDrawable(items[holder.getAdapterPosition()].image);
            }
        }

        @Override
        public int getItemCount() {
            // A null array, before any setList call, counts as zero items.
            return (items != null) ? items.length : 0;
        }
    }

    private class CarouselHolder extends RecyclerView.ViewHolder {

        final ImageView image;

        public CarouselHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.carousel_item);
        }
    }
}

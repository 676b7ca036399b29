/*
 * Recycler adapter that shows the form's chosen images with Glide and lets each row remove its
 * image. Removing an image deletes it from fragment.images, decrements the count in the
 * one-element current array, and rewrites the "Images Uploaded" label against max. The adapter is
 * then notified of the removed row. Anyone holding the same current array sees the lowered count.
 */
package com.norvario.core.features.form

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.models.OCVImage
import java.util.Vector

class FormFragmentBindClosure(
    private val recyclerView: RecyclerView,
    private val fragment: FormFragment,
    private val current: IntArray,
    private val max: Int,
    private val imagesUploaded: TextView,
    activity: CoordinatorActivity,
    vector: Vector<OCVImage>,
    layoutId: Int
) : BaseAdapter<FormFragment.ImageViewHolder, OCVImage>(
    activity,
    recyclerView,
    vector,
    layoutId
) {
    override fun instantiateViewHolder(parent: ViewGroup, viewType: Int) =
        FormFragment.ImageViewHolder(getView(parent))

    override fun onBind(holder: FormFragment.ImageViewHolder, item: OCVImage, position: Int) {
        holder.image?.also {
            Glide.with(fragment)
                .load(item.filePath)
                .into(it)
        }
        // Removes the image and updates the upload counter
        holder.remove?.setOnClickListener {
            // The position is read at click time, because earlier removals shift rows without
            // rebinding them; it is NO_POSITION while the row is detached or a layout is pending.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            fragment.images.removeAt(pos)
            current[0] = current[0] - 1
            // For example, with current[0] at 3 and max at 5, one removal shows "Images Uploaded:
            // 2/5".
            imagesUploaded.text = "Images Uploaded: ${current[0]}/${max}"
            recyclerView.adapter!!.notifyItemRemoved(pos)
        }
    }
}

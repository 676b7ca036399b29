/*
 * Shows a Vector of InfoItem as a list that mixes section headers and contact cards, backed by
 * BaseAdapter. getItemViewType maps each item to view type 0 or 1, and instantiateViewHolder uses
 * that type to pick the section_header or emergency_contact_item layout. onBind then fills the
 * holder that was built. Both layouts share the EmergencyContactHolder type, so onBind only
 * touches the header field for headers and only the contact fields otherwise. The fragment
 * supplies the inflation context (mAct) and the deleteContact handler used on long click.
 */
package com.norvario.core.features.emergency_info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.models.InfoItem

import java.util.Objects
import java.util.Vector

class EmergencyContactsFragmentBuildRecyclerViewClosure(private val fragment: EmergencyContactsFragment, activity: CoordinatorActivity, recycler: RecyclerView, items: Vector<InfoItem>, buffer: Int) : BaseAdapter<EmergencyContactsFragment.EmergencyContactHolder, InfoItem>(activity, recycler, items, buffer) {
    /**
     * Header items get type 0 and all others type 1, and instantiateViewHolder relies on exactly
     * these two values. For example, an item with header = true at position 0 gets type 0 and is
     * inflated from section_header.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].header) 0 else 1
    }

    override fun instantiateViewHolder(parent: ViewGroup?, viewType: Int): EmergencyContactsFragment.EmergencyContactHolder {
        return if (viewType == 0) {
            EmergencyContactsFragment.EmergencyContactHolder(
                    LayoutInflater.from(fragment.mAct).inflate(
                            R.layout.section_header, parent, false))
        } else EmergencyContactsFragment.EmergencyContactHolder(
                LayoutInflater.from(fragment.mAct).inflate(
                        R.layout.emergency_contact_item, parent, false))
    }

    override fun onBind(holder: EmergencyContactsFragment.EmergencyContactHolder?, item: InfoItem?, position: Int) {
        // Headers set only their title and return early, so the contact fields, which a
        // section_header view may not contain, are never dereferenced for them.
        if (item!!.header) {
            holder!!.headerInfoType!!.text = item.title
            return
        }
        // A title that fails the activity's isNullOrEmpty check is shown as "No Name".
        holder!!.name!!.text = if (!fragment.mAct.isNullOrEmpty(item.title)) item.title else "No Name"
        // Holders are recycled, so the GONE branch also clears the visibility an earlier item with
        // an image left behind.
        if (item.image != null) {
            Glide.with(fragment.mAct).load(item.image.filePath).into(holder.image!!)
            holder.imageholder?.visibility = View.VISIBLE
        } else {
            holder.imageholder?.visibility = View.GONE
        }
        // The listener is replaced on every bind and captures the position at bind time.
        // deleteContact's result is the Boolean the long-click listener returns.
        holder.itemView.setOnLongClickListener { fragment.deleteContact(item, position) }

        // A recycled holder still contains the rows added for its previous item, and without this
        // clear the rows would pile up on each bind.
        holder.layout!!.removeAllViews()
        // Each block below adds one labelled row only when its field passes the isNullOrEmpty
        // check. The block order sets the display order: Relation, Birthday, Address, Phone, Home
        // Phone, Medical Info, Description, Policy Number. For example, an item with only an
        // address and a phone gets two rows, Address first and then Phone.
        run {
            if (!fragment.mAct.isNullOrEmpty(item.type)) {
                // Inflating with attachToRoot false applies the parent's layout params, and the
                // explicit addView below then adds the view exactly once.
                val tv = LayoutInflater.from(fragment.mAct).inflate(
                        R.layout.my_info_text_view, holder.layout, false) as TextView
                tv.text = "Relation: " + item.type
                holder.layout!!.addView(tv)
            }
        }
        run {
            if (!fragment.mAct.isNullOrEmpty(item.birthday)) {
                val tv = LayoutInflater.from(fragment.mAct).inflate(
                        R.layout.my_info_text_view, holder.layout, false) as TextView
                tv.text = "Birthday: " + item.birthday
                holder.layout!!.addView(tv)
            }
        }
        run {
            if (!fragment.mAct.isNullOrEmpty(item.address)) {
                val tv = LayoutInflater.from(fragment.mAct).inflate(
                        R.layout.my_info_text_view, holder.layout, false) as TextView
                tv.text = "Address: " + item.address
                holder.layout!!.addView(tv)
            }
        }
        run {
            if (!fragment.mAct.isNullOrEmpty(item.phone)) {
                val tv = LayoutInflater.from(fragment.mAct).inflate(
                        R.layout.my_info_text_view, holder.layout, false) as TextView
                tv.text = "Phone: " + item.phone
                holder.layout!!.addView(tv)
            }
        }
        run {
            if (!fragment.mAct.isNullOrEmpty(item.homePhone)) {
                val tv = LayoutInflater.from(fragment.mAct).inflate(
                        R.layout.my_info_text_view, holder.layout, false) as TextView
                tv.text = "Home Phone: " + item.homePhone
                holder.layout!!.addView(tv)
            }
        }
        run {
            if (!fragment.mAct.isNullOrEmpty(item.medInfo)) {
                val tv = LayoutInflater.from(fragment.mAct).inflate(
                        R.layout.my_info_text_view, holder.layout, false) as TextView
                tv.text = "Medical Info: " + item.medInfo
                holder.layout!!.addView(tv)
            }
        }
        run {
            if (!fragment.mAct.isNullOrEmpty(item.description)) {
                val tv = LayoutInflater.from(fragment.mAct).inflate(
                        R.layout.my_info_text_view, holder.layout, false) as TextView
                tv.text = "Description: " + item.description
                holder.layout!!.addView(tv)
            }
        }
        run {
            if (!fragment.mAct.isNullOrEmpty(item.policyNo)) {
                val tv = LayoutInflater.from(fragment.mAct).inflate(
                        R.layout.my_info_text_view, holder.layout, false) as TextView
                tv.text = "Policy Number: " + item.policyNo
                holder.layout!!.addView(tv)
            }
        }
        if (item.image != null) {
            Glide.with(fragment.mAct).load(item.image.filePath).into(holder.image!!)
            holder.image!!.visibility = View.VISIBLE
        } else {
            holder.imageholder!!.visibility = View.GONE
        }
    }

    /**
     * The count is the full size of items, header entries included.
     */
    override fun getItemCount(): Int {
        return Objects.requireNonNull(items.size)
    }
}

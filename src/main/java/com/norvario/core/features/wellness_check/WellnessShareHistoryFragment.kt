/*
 * Lists past wellness-check results as checkable cards and shares a plain-text summary of the ones
 * the user picks. onViewInflated loads the items, gives each one an unchecked flag in
 * checkedVector and binds the cards. Each card tap flips its flag and recounts the selection,
 * which updates the label, the button's alpha and unlocked. The share button needs unlocked, then
 * shareItems builds text from the checked items, passes it to mAct.share, and this fragment is
 * popped. Positions in items and in checkedVector must stay aligned.
 */
package com.norvario.core.features.wellness_check

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.features.wellness_check.WellnessCheckFragment.WellnessCheckButtonViewHolder
import com.norvario.core.features.wellness_check.WellnessCheckFragment.WellnessCheckItem
import com.norvario.core.utility.OCVArgs
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Vector

class WellnessShareHistoryFragment : OCVFragment() {

    val shareRecycler by lazy { findViewById<RecyclerView>(R.id.wellness_history) }
    val numSelected by lazy { findViewById<AppCompatTextView>(R.id.selected_tv) }
    val historyButton by lazy { findViewById<Button>(R.id.share_button) }

    /**
     * One flag per item at the same index as its adapter position. onBind and the click handlers
     * read and write it, and shareItems reads it.
     */
    val checkedVector = Vector<Boolean>()

    /**
     * True only while the latest recount found at least one checked card; the share button uses it
     * to decide between alerting and sharing.
     */
    var unlocked = false
    var items: Vector<WellnessCheckItem>? = Vector<WellnessCheckItem>()

    override fun onViewInflated() {
        // Reads the list from the "items" argument. The loop adds one false per entry, so every
        // card starts unchecked and checkedVector's size matches items.
        items = (arguments["items"] as Vector<WellnessCheckItem>)
        for (i in items!!)
            checkedVector.add(false)

        shareRecycler.layoutManager = LinearLayoutManager(mAct)
        shareRecycler.adapter = object : BaseAdapter<WellnessCheckButtonViewHolder, WellnessCheckItem>(mAct, shareRecycler, items, R.layout.wellness_check_history_item) {
            override fun instantiateViewHolder(parent: ViewGroup?, viewType: Int): WellnessCheckButtonViewHolder {
                return WellnessCheckButtonViewHolder(getView(parent))
            }

            override fun onBind(holder: WellnessCheckButtonViewHolder?, data: WellnessCheckItem?, position: Int) {
                val onlyDate = SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH)
                holder!!.date!!.text = onlyDate.format(data!!.date)

                val onlyTime = SimpleDateFormat("h:mm aaa", Locale.ENGLISH)
                holder.time!!.text = onlyTime.format(data.date)

                // Holders are recycled, so the card's first background is stored in a tag once
                // (Unit if it had none). A card that was red can then get it back in the else
                // branch; as? Drawable turns a stored Unit into null, which clears the background.
                if (holder.card!!.getTag(R.id.wellness_item_checkbox) == null)
                    holder.card!!.setTag(R.id.wellness_item_checkbox, holder.card!!.background ?: Unit)
                if (data.result) {
                    Glide.with(mAct).load(R.drawable.ic_wellness_check_healthcare).apply(RequestOptions().fitCenter()).into(holder.image!!)
                    holder.result!!.text = "Contact your healthcare provider"
                    holder.card!!.setBackgroundResource(R.drawable.wellness_cardview_border_red)
                } else {
                    holder.image!!.setImageResource(R.drawable.ic_wellness_checkmark)
                    holder.result!!.text = "No Test Needed"
                    holder.card!!.background = holder.card!!.getTag(R.id.wellness_item_checkbox) as? Drawable
                }
                val card = holder.card!!
                val box = card.findViewById<CheckBox>(R.id.wellness_item_checkbox)
                // The checkbox state comes from checkedVector, not from the view, so a recycled
                // holder never shows another row's check.
                box!!.isChecked = checkedVector[position]
                card.setOnClickListener {
                    box!!.isChecked = box!!.isChecked != true
                    checkedVector[position] = box.isChecked

                    // Recounts every flag on each tap. For example, flags true, false, true give
                    // "2 Selected", full alpha and unlocked = true; all false gives "None
                    // Selected" and half alpha.
                    var selectedNum = 0
                    for (i in 0 until checkedVector.size)
                        if (checkedVector[i])
                            selectedNum += 1

                    if (selectedNum == 0) {
                        numSelected.text = "None Selected"
                        historyButton.alpha = 0.5f
                        unlocked = false
                    } else {
                        numSelected.text = "$selectedNum Selected"
                        historyButton.alpha = 1.0f
                        unlocked = true
                    }
                }

                // This listener is set again on every bind, and each setting replaces the one
                // before it.
                historyButton.setOnClickListener { v ->
                    if (!unlocked)
                        OCVDialog.createAlertDialog(mAct, "No Answer Selected", "You must select an answer before " +
                                "continuing")
                    else {
                        shareItems(checkedVector)
                        mAct.fragmentCoordinator.popBackStack(this@WellnessShareHistoryFragment)
                    }
                }
            }

        }
    }

    /**
     * Adds a block for each checked index: the result line, the date with the full month name and
     * the hour in two digits, each response on its own line, then the notes. Blank lines separate
     * the blocks. If nothing is checked, the shared string is empty.
     */
    private fun shareItems(selections: Vector<Boolean>) {
        val sz = items!!.size
        var str = ""
        for (i in 0 until sz) {
            if (selections[i]) {
                str += if (items!![i].result)
                    "Contact Your Healthcare Provider\n"
                else
                    "No Test Needed\n"
                val fullDate = SimpleDateFormat("MMMM d, yyyy 'at' hh:mm aaa", Locale.ENGLISH)
                str += fullDate.format(items!![i].date) + "\n\n"
                str += "Your Responses:"
                for (response in 0 until items!![i].responses.size) {
                    str += "\n${items!![i].responses[response]}"
                }
                str += "\n\n"
                str += "Notes:\n${items!![i].notes}"
                str += "\n\n"
            }
        }
        mAct.share(str)
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = WellnessShareHistoryFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Sets the layout that holds the recycler, the count label and the share button.
     */
    override fun setLayoutID() {
        layoutID = R.layout.wellness_share_history
    }

    override fun onClick(v: View?) {}
}

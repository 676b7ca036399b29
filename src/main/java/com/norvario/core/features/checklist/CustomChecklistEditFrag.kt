/*
 * Lets the user add, check, uncheck and remove custom checklist entries, shown in a list under a
 * "Custom" header. checklistItems holds the whole checklist. customEntries is rebuilt from it by
 * cacheCustomChecklists as the slice from the "Custom" title onward, and it is the list the
 * adapter is built with. Each edit changes checklistItems first, then rebuilds and caches that
 * slice through the activity's transaction coordinator, then refreshes the adapter. The options
 * menu toggles a deleting mode that shows a delete button on each entry row.
 */
package com.norvario.core.features.checklist

import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.models.ParsedChecklistItem
import com.norvario.core.utility.OCVArgs

import java.util.Locale
import java.util.Vector

import net.steamcrafted.materialiconlib.MaterialMenuInflater

class CustomChecklistEditFrag : OCVFragment() {

    /**
     * Assigned in build; the add button, row listeners and menu handler all call
     * notifyDataSetChanged on it.
     */
    lateinit var adapter: BaseAdapter<NewChecklistHolder, ParsedChecklistItem>
    /**
     * The adapter's list. After build it is never reassigned, only cleared and refilled in place
     * by cacheCustomChecklists.
     */
    var customEntries: Vector<ParsedChecklistItem> = Vector()
    var checklistItems: Vector<ParsedChecklistItem> = Vector()
    /**
     * When true, onBind shows the delete button on every entry row; the options menu flips it.
     */
    var deleting: Boolean = false

    val recyclerView by lazy { findViewById<RecyclerView>(R.id.checklist_custom_items_recycler) }
    val customEditText by lazy { findViewById<EditText>(R.id.custom_item_edit_text) }

    override fun setLayoutID() {
        layoutID = R.layout.checklist_edit_custom_entries
    }

    override fun onViewInflated() {
        mAct.startLoading()
        setHasOptionsMenu(true)
        // Both lists are read only when "customEntries" was passed; otherwise both stay the empty
        // Vectors they start as.
        if (arguments.get("customEntries") != null) {
            customEntries =
                arguments.get("customEntries") as Vector<ParsedChecklistItem>
            checklistItems =
                arguments.get("checklistItems") as Vector<ParsedChecklistItem>
        }
        // build runs inside runOnUiThread, and it ends the loading state begun just above.
        mAct.runOnUiThread {
            build()
        }
    }

    private fun build() {
        mAct.stopLoading()

        findViewById<Button>(R.id.custom_add_item_button).setOnClickListener {
            // A non-empty custom slice means the "Custom" header is already present, so only the
            // new entry is appended at the end of checklistItems.
            if (customEntries.isNotEmpty()) {
                val ent = ParsedChecklistItem(customEditText.text.toString(), false, false)
                checklistItems.add(ent)
                cacheCustomChecklists()
                cacheChecklists(ent)
                adapter.notifyDataSetChanged()
            } else {
                // First custom entry: add the "Custom" header before it
                val header = ParsedChecklistItem("Custom", true, false)
                val entry =
                    ParsedChecklistItem(customEditText.text.toString(), false, false)
                checklistItems.add(header)
                cacheChecklists(header)
                checklistItems.add(entry)
                cacheChecklists(entry)
                cacheCustomChecklists()
                adapter.notifyDataSetChanged()
            }
            // The field is cleared after either branch, so the next tap starts from empty text.
            customEditText.setText("")
        }

        recyclerView.layoutManager = LinearLayoutManager(mAct)
        adapter = object : BaseAdapter<NewChecklistHolder, ParsedChecklistItem>(
            mAct,
            recyclerView,
            customEntries,
            -99996
        ) {
            override fun instantiateViewHolder(viewGroup: ViewGroup, viewType: Int): NewChecklistHolder? {
                var rtn: NewChecklistHolder? = null
                when (viewType) {
                    0 -> rtn = NewChecklistHolder(
                        inflate(R.layout.checklist_detail_edit_item, viewGroup)
                    )
                    1 -> rtn = NewChecklistHolder(
                        inflate(R.layout.checklist_title, viewGroup)
                    )
                }
                return rtn
            }

            override fun inFilter(item: ParsedChecklistItem, newText: String?): Boolean {
                return if (newText != null && newText != "") {
                    // Titles are lowercased with Locale.ENGLISH before the substring test; a null
                    // or empty query lets every item through.
                    if (item.title.toLowerCase(Locale.ENGLISH).contains(newText)) {
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }
            }

            override fun getItemViewType(position: Int): Int {
                // Positions index customEntries, so the header, when present, is position 0 and
                // gets view type 1.
                return if (customEntries[position].isHeader) 1
                else 0
            }

            override fun onBind(vh: NewChecklistHolder, t: ParsedChecklistItem, position: Int) {
                vh.title!!.text = t.title

                // Only entry rows get the card, checkbox and delete wiring; header rows bind just
                // the title.
                if (getItemViewType(position) == 0) {
                    vh.card!!.setOnClickListener{
                        // The checkbox state is flipped first and then copied into the item, so
                        // the model follows what the user sees.
                        vh.checkbox!!.isChecked = !vh.checkbox!!.isChecked
                        t.checked = vh.checkbox!!.isChecked
                        cacheCustomChecklists()
                        cacheChecklists(t)
                    }

                    vh.checkbox!!.isChecked = t.checked

                    vh.deleteItemButton!!.visibility = if (deleting) View.VISIBLE else View.GONE
                    vh.deleteItemButton!!.setOnClickListener {
                        // Example: with checklistItems [A, Custom, X], deleting X leaves [A,
                        // Custom]. The trailing header is removed too, giving [A], and the rebuilt
                        // custom slice is empty.
                        checklistItems.remove(t)
                        // Drop the header once no custom entries follow it
                        if (checklistItems.lastElement().title == "Custom") {
                            checklistItems.remove(checklistItems.lastElement())
                        }
                        cacheCustomChecklists()
                        adapter.notifyDataSetChanged()
                    }

                }
            }
        }
        // Rebuilding here makes the displayed list match the slice of checklistItems from "Custom"
        // onward, whatever list the arguments supplied.
        cacheCustomChecklists()
        adapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val arr = TypedValue()
        // The theme's foregroundColor is resolved and its raw data used as the default tint for
        // the menu icons.
        mAct.theme.resolveAttribute(R.attr.foregroundColor, arr, true)
        val color = arr.data
        MaterialMenuInflater.with(context)
            .setDefaultColor(color)
            .inflate(R.menu.menu_new_checklist_custom, menu)

        menu.findItem(R.id.checklist_menu_edit)
            .setOnMenuItemClickListener {
                // Either branch refreshes the adapter so onBind reapplies delete-button visibility
                // to every row.
                if (deleting) {
                    deleting = false
                    adapter.notifyDataSetChanged()
                } else {
                    deleting = true
                    adapter.notifyDataSetChanged()
                }
                true
            }
    }

    fun cacheChecklists(checklistItem: ParsedChecklistItem) {
        // Stores one item's checked state under the "Checklist" group, keyed by its title.
        mAct.transactionCoordinator.cache("Checklist", checklistItem.title, checklistItem.checked)
    }

    // Custom entries are everything from the "Custom" header onward
    fun cacheCustomChecklists() {
        // Example: [A, B, Custom, X, Y] yields [Custom, X, Y]. The flag never resets, so
        // everything after the first "Custom" title is kept. With no such title the slice is
        // empty.
        customEntries.clear()
        var flag = false
        for (entry in checklistItems) {
            if (entry.title == "Custom") flag = true
            if (flag) customEntries.add(entry)
        }
        mAct.transactionCoordinator.cache("Checklist", "CustomChecklistEntries", customEntries)
    }

    class NewChecklistHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * All four views are null until bindViews runs. Header rows use checklist_title, and
         * onBind touches only title on them.
         */
        var title: AppCompatTextView? = null
        var checkbox: CheckBox? = null
        var card: CardView? = null
        var deleteItemButton: ImageView? = null

        override fun bindViews() {
            title = findViewById(R.id.title)
            checkbox = findViewById(R.id.checkbox)
            card = findViewById(R.id.container)
            deleteItemButton = findViewById(R.id.delete_item_button)
        }
    }

    override fun onClick(v: View) {}

    override fun onBackPressed(): Boolean {
        return true
    }

    companion object {

        @JvmStatic
        fun newInstance(
            args: OCVArgs,
            activity: CoordinatorActivity
        ): BaseFragment {
            val rtn = CustomChecklistEditFrag()
            rtn.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            rtn.setArguments(bundle)
            return rtn
        }
    }
}

/*
 * Shows an emergency supply checklist as one RecyclerView of section headers and checkable items,
 * built by flattening each feed section together with the user's own items for that section. The
 * flat row list, the section titles and the custom items are stored through
 * mAct.transactionCoordinator under the "emergencyInfo" group. A cached row list is used in place
 * of a rebuild from the feed, so the checkmarks it holds are kept. onViewInflated loads or
 * rebuilds the rows, then build tints the add button and creates the adapter; onResume reloads
 * from the cache and recreates the adapter. Adding an item goes through a section picker dialog
 * and then an item dialog, followed by a rebuild, caching and a rerun of onViewInflated.
 */
package com.norvario.core.features.emergency_info

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.models.EmergencyChecklistItem as ChecklistFeedItem
import com.norvario.core.models.EmergencyInfoContent
import com.norvario.core.models.EmergencyInfoFeed
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.Vector
import net.steamcrafted.materialiconlib.MaterialIconView

class EmergencyChecklistFragment : OCVFragment() {


    companion object {

        /**
         * @param args An [OCVArgs] instantiation. The fragment expects a [EmergencyInfoFeed] object
         * @param activity A [CoordinatorActivity] (required)
         *
         * @return [BaseFragment] Instance with passed in bundle args and CoordAct
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = EmergencyChecklistFragment()
            fragment.coordinatorAct = activity
            val bundle = Bundle()
            bundle.putSerializable("args", args)

            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.emergency_checklist_frag
    }

    /**
     * Read from the fragment arguments in onViewInflated; setItems and mergeFeedAndCustomItems
     * dereference it and its checklist with !!, so it must be set before any rebuild.
     */
    var data: EmergencyInfoFeed? = null

    val addChecklistItemButton: MaterialIconView by lazy {
        findViewById(R.id.emergency_info_fab)
    }

    /**
     * Replaced by a new adapter on each buildRecyclerView call, which runs from build and from
     * onResume.
     */
    private lateinit var adapter: BaseAdapter<EmergencyChecklistFragment.EmergencyChecklistHolder, EmergencyChecklistFragment.EmergencyChecklistItem>
    val linearLayoutManager = LinearLayoutManager(mAct)

    /**
     * One holder class serves all four row layouts; onBind touches only headerChecklistType for
     * header rows and only the other three views for item rows.
     */
    class EmergencyChecklistHolder(itemView: View) : BaseViewHolder(itemView) {
        var descriptionInfoButton: ImageView? = null
        var supplyName: AppCompatTextView? = null
        var headerChecklistType: AppCompatTextView? = null
        var checkbox: CheckBox? = null

        override fun bindViews() {
            descriptionInfoButton = findViewById(R.id.checklist_description)
            supplyName = findViewById(R.id.checklist_item_name)
            headerChecklistType = findViewById(R.id.header_title_tv)
            checkbox = findViewById(R.id.checklist_checkbox)
        }


    }

    /**
     * One row of the flattened list: viewType 0 is a section header that uses only sectionTitle,
     * while 1, 2 and 3 are the first, middle and last item of a section and carry title,
     * description and the checkmark state.
     */
    class EmergencyChecklistItem(
        var sectionTitle: String?,
        var viewType: Int?
    ) : Serializable {

        var title: String? = null
        var description: String? = null
        var isCheckmarked: Boolean = false

    }

    val recyclerView: RecyclerView by lazy {
        findViewById(R.id.emergency_checklist)
    }

    /**
     * Flattened rows in display order, shared with the adapter and cached as a whole on every
     * checkbox change.
     */
    var items: Vector<EmergencyChecklistItem>? = Vector()
    /**
     * User-added items keyed by section title; mergeFeedAndCustomItems appends them after the feed
     * items of the section with the same title.
     */
    var customItems = HashMap<String, Vector<ChecklistFeedItem>>()
    /**
     * Section titles in feed order, offered by the section picker dialog and cached next to the
     * rows.
     */
    var sections = Vector<String>()

    /**
     * Loading starts here and stops in buildRecyclerView.
     */
    override fun onViewInflated() {
        mAct.startLoading()
        data = arguments.get("data") as EmergencyInfoFeed
        loadItems()
        // Only an empty or missing cached list triggers a rebuild from the feed; rebuilt rows
        // start unchecked because setItems creates new row objects.
        if (items.isNullOrEmpty()) {
            loadCustomItems()
            setItems()
            cacheItems()
        }

        build()
    }

    private fun build() {

        mAct.getNavBarColor().let {
            // The icon takes the nav bar color unless isLightColor reports that color as light, in
            // which case it is tinted black.
            addChecklistItemButton.setColorFilter(if (mAct.isLightColor(it)) Color.BLACK else it)
            addChecklistItemButton.setOnClickListener {
                // The picker returns the chosen section title, which addCustomChecklistItem uses
                // as the key into customItems.
                OCVDialog.createInitialInfoChecklistDialog(mAct, sections, object : ReturnDelegate<String> {
                    override fun receive(returnValue: String) {
                        addCustomChecklistItem(returnValue)
                    }

                    override fun error(e: String) {

                    }
                })
            }
        }
        buildRecyclerView()
    }

    private fun buildRecyclerView() {
        mAct.stopLoading()
        linearLayoutManager.isSmoothScrollbarEnabled = true
        recyclerView.layoutManager = linearLayoutManager
        adapter = object : BaseAdapter<EmergencyChecklistFragment.EmergencyChecklistHolder, EmergencyChecklistFragment.EmergencyChecklistItem>(
            mAct, recyclerView, items, R.layout.emergency_checklist_first_item
        )  {
            override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): EmergencyChecklistHolder {
                val emergencyChecklistHolder: EmergencyChecklistHolder
                val itemLayoutView: View
                // create a new view
                when (viewType) {
                    1 -> {
                        itemLayoutView =
                            LayoutInflater.from(mAct)
                                .inflate(R.layout.emergency_checklist_first_item, parent, false)
                        emergencyChecklistHolder = EmergencyChecklistHolder(itemLayoutView)


                    }
                    2 -> {
                        itemLayoutView =
                            LayoutInflater.from(mAct).inflate(
                                R.layout.emergency_checklist_middle_item,
                                parent, false
                            )

                        emergencyChecklistHolder = EmergencyChecklistHolder(itemLayoutView)

                    }
                    3 -> {
                        itemLayoutView =
                            LayoutInflater.from(mAct).inflate(
                                R.layout.emergency_checklist_last_item,
                                parent, false
                            )
                        emergencyChecklistHolder = EmergencyChecklistHolder(itemLayoutView)

                    }
                    else -> {
                        itemLayoutView =
                            LayoutInflater.from(mAct).inflate(R.layout.section_header, parent, false)

                        emergencyChecklistHolder = EmergencyChecklistHolder(itemLayoutView)

                    }
                }
                return emergencyChecklistHolder
            }

            override fun getItemViewType(position: Int): Int {
                // Every row built by setItems has a viewType from 0 to 3, which the !! here relies
                // on.
                return items[position].viewType!!
            }

            override fun onBind(
                viewHolder: EmergencyChecklistHolder?,
                data: EmergencyChecklistItem?,
                position: Int
            ) {

                val params = viewHolder?.itemView!!.layoutParams as RecyclerView.LayoutParams
                // The margin is assigned on every bind, including 0, because recycled views keep
                // the previous row's params. For example, the final row of the whole list gets
                // 60dp, the last item of any other section gets 15dp and every other row gets 0.
                params.bottomMargin = when {
                    position == items.lastIndex -> mAct.getDP(60)
                    data!!.viewType == 3 -> mAct.getDP(15)
                    else -> 0
                }
                viewHolder.itemView.layoutParams = params

                when (data!!.viewType) {
                    0 -> {
                        viewHolder.headerChecklistType!!.text = data.sectionTitle

                    }
                    else -> {
                        // normal section
                        viewHolder.supplyName!!.text = data.title

                        viewHolder.descriptionInfoButton!!.setOnClickListener {
                            OCVDialog.createAlertDialog(mAct, data.title, data.description)
                        }

                        viewHolder.checkbox!!.isChecked = data.isCheckmarked
                        // The box is driven from the row's flag rather than its own toggle: both
                        // are set to the negation of isCheckmarked, then the whole row list is
                        // cached so the change persists.
                        viewHolder.checkbox!!.setOnClickListener {
                            viewHolder.checkbox!!.isChecked = !data.isCheckmarked
                            data.isCheckmarked = !data.isCheckmarked
                            cacheItems()
                        }
                    }
                }
            }

        }
    }

    /**
     * Rows and section titles go under separate keys, and loadItems reads the same two keys back.
     */
    internal fun cacheItems() {
        mAct.transactionCoordinator.cache(
            "emergencyInfo", "checklistItems", items
        )
        mAct.transactionCoordinator.cache(
            "emergencyInfo", "checklistSections", sections
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadItems() {
        // A missing entry falls back to an empty Vector, which makes onViewInflated rebuild from
        // the feed.
        items =
            mAct.transactionCoordinator.load(
                "emergencyInfo", "checklistItems"
            ) as Vector<EmergencyChecklistItem>? ?: Vector()
        sections =
            mAct.transactionCoordinator.load(
                "emergencyInfo", "checklistSections"
            ) as Vector<String>? ?: Vector()
    }

    /**
     * Called only after a custom item is added; custom items are stored apart from the rows so
     * that later rebuilds can merge them in again.
     */
    private fun cacheCustomItems() {
        mAct.transactionCoordinator.cache(
            "emergencyInfo", "customItems", customItems
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadCustomItems() {
        // A missing entry gives an empty map, so mergeFeedAndCustomItems then adds nothing from
        // it.
        customItems =
            mAct.transactionCoordinator.load(
                "emergencyInfo", "customItems"
            ) as HashMap<String, Vector<ChecklistFeedItem>>? ?: HashMap()
    }

    /**
     * Reloads rows and custom items from the cache and builds a new adapter over them, without
     * going back to the feed.
     */
    override fun onResume() {
        super.onResume()
        loadItems()
        loadCustomItems()
        buildRecyclerView()
    }

    /**
     * Clearing first lets this be called repeatedly without duplicating rows or section titles.
     */
    private fun setItems() {
        if (!items.isNullOrEmpty()) {
            items?.clear()
        }
        if (sections.isNotEmpty()) {
            sections.clear()
        }
        // Each section becomes a header row followed by its merged items; a section with three
        // items yields types 0, 1, 2, 3 once the last row is changed to 3 below.
        for (checklistSection in data!!.checklist!!) {
            sections.add(checklistSection.sectionTitle)
            val combinedSectionItems = mergeFeedAndCustomItems(checklistSection)
            combinedSectionItems.let {
                // header
                var item =
                    EmergencyChecklistItem(checklistSection.sectionTitle, 0)
                items!!.add(item)
                for ((i, data) in it.withIndex()) {
                    // The first item of a section gets type 1 and every later one gets 2.
                    val viewType = if (i + 1 == 1) 1 else 2

                    item = EmergencyChecklistItem(
                        checklistSection.sectionTitle,
                        viewType
                    )
                    item.title = data.title
                    item.description = data.description
                    items!!.add(item)
                }
                // item now refers to the last row added, so a section with a single item ends with
                // type 3 rather than 1.
                item.viewType = 3
            }
        }
    }

    /**
     * Feed items come first, then any custom items stored under the same section title;
     * section.items must be non-null.
     */
    private fun mergeFeedAndCustomItems(section: EmergencyInfoContent): ArrayList<ChecklistFeedItem> {
        val combinedSectionItems = ArrayList<ChecklistFeedItem>()
        combinedSectionItems.addAll(section.items!!)
        if (customItems[section.sectionTitle] != null) {
            customItems[section.sectionTitle]?.let {
                combinedSectionItems.addAll(it)
            }
        }
        return combinedSectionItems
    }

    /**
     * A Vector must exist for the section before the dialog opens, since the ?.add in receive
     * would otherwise drop the new item.
     */
    internal fun addCustomChecklistItem(sectionTitle: String) {
        if (customItems[sectionTitle] == null) {
            customItems[sectionTitle] = Vector()
        }

        OCVDialog.createInfoChecklistItemDialog(mAct, object : ReturnDelegate<ChecklistFeedItem> {
            override fun receive(returnValue: ChecklistFeedItem) {
                customItems[sectionTitle]?.add(returnValue)
                // Rows are rebuilt with the new item and then persisted with the custom items;
                // onViewInflated then finds a non-empty cache, skips another rebuild and recreates
                // the adapter.
                setItems()
                cacheItems()
                cacheCustomItems()
                onViewInflated()
            }

            override fun error(e: String) {

            }
        })
    }

    override fun onClick(v: View?) {

    }

}

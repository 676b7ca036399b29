/*
 * Downloads a checklist feed and flattens its sections into one vector of header and entry rows.
 * It restores checked states and custom entries from the activity's transaction cache, then shows
 * the rows in a searchable RecyclerView. The download callback fills checklistItems through
 * processItems and checkCache, and the adapter, the CSV share action and the cache helpers all
 * read and change that same vector in place. Tapping an entry toggles it and writes its state and
 * the custom-entry block back to the cache. The add button opens an edit page and reruns the whole
 * load when that page is popped.
 */
package com.norvario.core.features.checklist

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.QuickTextWatcher
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.error.OCVLog
import com.norvario.core.models.CheckItem
import com.norvario.core.models.ChecklistFeed
import com.norvario.core.models.ParsedChecklistItem
import com.norvario.core.parsers.ChecklistController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import java.io.File
import java.io.FileWriter
import java.util.Locale
import java.util.Vector
import kotlin.jvm.JvmStatic

class NewChecklistFragment : OCVFragment() {
    /**
     * Created in build(), so it exists only after a successful load; onResume touches it only when
     * onResumeFlag is set, and only the add button, which build also creates, sets that flag.
     */
    lateinit var adapter: BaseAdapter<ChecklistHolder, ParsedChecklistItem>

    // View bindings
    val recyclerView by lazy { findViewById(R.id.checklist_recycler) as RecyclerView }
    val search by lazy { findViewById(R.id.search) as EditText }

    /**
     * Last feed received; stays null until the download callback gets a non-null value.
     */
    var data: ChecklistFeed? = null
    /**
     * Each section title becomes a header row followed by its entries, and any cached custom
     * entries are appended after all feed rows.
     */
    var checklistItems: Vector<ParsedChecklistItem>? = null

    lateinit var subtypes: ArrayList<String>
    /**
     * Set by the add button so that the next onResume refreshes the adapter once and then clears
     * it.
     */
    var onResumeFlag = false
    /**
     * Rebuilt on every getItemViewType call while search text is non-empty, holding the rows that
     * match the lowercased query.
     */
    var filteredSearchItems = Vector<ParsedChecklistItem>()
    /**
     * Filled by cacheCustomChecklists with every row from the first one titled "Custom" to the
     * end, and passed to the edit page.
     */
    val customEntries = Vector<ParsedChecklistItem>()

    override fun setLayoutID() {
        layoutID = R.layout.new_checklist_frag
    }

    /**
     * Runs on first inflation and again whenever the custom-edit page is popped, so each run
     * downloads the feed again and replaces checklistItems.
     */
    override fun onViewInflated() {
        // Read the subtypes passed to this page
        if (arguments.get("subtypes") != null) {
            // The "subtypes" flags decide whether the add button and the clear menu item are
            // shown; a missing argument means no flags.
            @Suppress("unchecked_cast")
            subtypes = (arguments.get("subtypes") as ArrayList<String>)
        } else {
            subtypes = ArrayList()
        }

        // start build
        mAct.startLoading()
        // Makes the framework call onCreateOptionsMenu, which reads subtypes, so subtypes must
        // already be set above.
        setHasOptionsMenu(true)

        val controller = ChecklistController(mAct)
        // The feed key comes from the "feed" argument, and the callback posts all UI work through
        // runOnUiThread.
        controller.download(arguments.get("feed") as String, object: ReturnDelegate<ChecklistFeed> {
            override fun receive(value: ChecklistFeed?) {
                if (value != null) {
                    data = value
                    // checkCache runs before the custom entries are appended, so restored
                    // per-title states apply only to feed rows, while custom entries keep the
                    // checked flag stored in their cached vector.
                    checklistItems = processItems(data!!.sections!!)
                    checkCache()
                    if (mAct.transactionCoordinator.load("Checklist", "CustomChecklistEntries") != null) {
                        @Suppress("unchecked_cast")
                        checklistItems!!.addAll(mAct.transactionCoordinator.load("Checklist", "CustomChecklistEntries") as Vector<ParsedChecklistItem>)
                    }
                    // place on UI
                    mAct.runOnUiThread { build() }
                } else {
                    // A null feed goes down the same path as a failed request: it is logged,
                    // loading stops, and the list is never built.
                    error("Checklist Feed Request Returned Null")
                }
            }

            override fun error(error: String?) {
                OCVLog.e("OCV - Key not found", error)
                mAct.runOnUiThread { mAct.stopLoading() }
            }
        })
    }

    /**
     * Example: section A with items [x, y] and section B with none gives [A, x, y, B], with the
     * titles flagged as headers and every row unchecked. A null list gives an empty vector.
     */
    private fun processItems(rawItems: List<CheckItem>?): Vector<ParsedChecklistItem> {
        val newItems = Vector<ParsedChecklistItem>()
        if (rawItems != null) {
            for (item in rawItems) {
                newItems.add(ParsedChecklistItem(item.title.toString(), true, false))
                if (item.items != null) {
                    for (entry in item.items!!) {
                        newItems.add(ParsedChecklistItem(entry, false, false))
                    }
                }
            }
        }
        return newItems
    }

    /**
     * Runs on the UI thread after a successful load. It ends the loading indicator, then wires the
     * add button, the adapter and the search watcher.
     */
    private fun build() {
        mAct.stopLoading()

        // Build add button
        val add_button = findViewById(R.id.custom_add_button) as Button
        add_button.visibility = View.GONE
        // Any of the three spellings reveals the button; Kotlin's `or` evaluates both sides.
        if (subtypes.contains("mutatable") or subtypes.contains("add") or subtypes.contains("custom")) {
                add_button.visibility = View.VISIBLE
        }

        val fragment = this
        add_button.setOnClickListener {
            onResumeFlag = true
            // When the edit page is popped, the listener reruns onViewInflated, which reloads the
            // feed and the cached custom entries.
            val new_checklist = CustomChecklistEditFrag.newInstance(OCVArgs( SerialPair("customEntries", customEntries), SerialPair("checklistItems", checklistItems)), mAct)
            mAct.fragmentCoordinator.addOnFragmentPoppedListener({ fragment.onViewInflated() }, new_checklist)
            mAct.fragmentCoordinator.newFragment(new_checklist)
        }

        // Build recycler
        recyclerView.layoutManager = LinearLayoutManager(mAct)
        // View type 0 is an entry row and type 1 is a section header, as returned by
        // getItemViewType.
        adapter = object: BaseAdapter<ChecklistHolder, ParsedChecklistItem>(mAct, recyclerView, checklistItems, -99904) {
            override fun instantiateViewHolder(parent: ViewGroup?, viewType: Int): ChecklistHolder? {
                when (viewType) {
                    0 -> {
                        val view: View = inflate(R.layout.checklist_detail_item, parent)
                        return ChecklistHolder(view)
                    }
                    1 -> {
                        val viewb:View = inflate(R.layout.checklist_title, parent)
                        return ChecklistHolder(viewb)
                    }
                }
                // Any other view type yields no holder.
                return null
            }

            // Callers pass the filter already lowercased with Locale.ENGLISH and the title is
            // lowercased the same way; a null or empty filter matches every row.
            override fun inFilter(item: ParsedChecklistItem?, filter: String?): Boolean {
                if (filter != null && filter != "") {
                    return item!!.title.toLowerCase(Locale.ENGLISH).contains(filter)
                }
                return true
            }

            // While a query is present, position indexes the filtered rows, so they are rebuilt
            // from checklistItems before the header flag is read. Example: query "ba" over
            // [Fruit(header), banana, apple] gives [banana], so position 0 is type 0.
            override fun getItemViewType(position: Int): Int {
                if (search.text != null && search.text.toString() != "") {
                    filteredSearchItems.clear()
                    for (cell in checklistItems!!) {
                        val filter = search.text.toString().toLowerCase(Locale.ENGLISH)
                        if (inFilter(cell, filter)) {
                            filteredSearchItems.add(cell)
                        }
                    }
                    if (filteredSearchItems[position].isHeader) {
                        return 1
                    }
                } else
                if (checklistItems!![position].isHeader) {
                    return 1
                }
                return 0
            }

            // Only entry rows get the checkbox and click handler; header rows just show their
            // title.
            override fun onBind(holder: ChecklistHolder?, item: ParsedChecklistItem?, position: Int) {
                holder!!.title!!.text = item!!.title
                if (getItemViewType(position) == 0) {
                    holder.card!!.setOnClickListener {
                        // Flips the checkbox, copies the result into the item, then caches the
                        // custom block and this item's state by title.
                        holder.checkbox!!.isChecked = !holder.checkbox!!.isChecked
                        item.checked = holder.checkbox!!.isChecked
                        cacheCustomChecklists()
                        cacheChecklists(item)
                    }
                    // Reset on every bind because holders are reused across rows.
                    holder.checkbox!!.isChecked = item.checked
                }
            }
        }

        // Monitor search view for changes.
        search.addTextChangedListener(object: QuickTextWatcher() {
            override fun onTextUpdated(text: String) {
                val filter = text.toLowerCase(Locale.ENGLISH)

                // Filtering goes through inFilter, and the list is hidden when nothing matches.
                adapter.filter(filter)
                if (adapter.itemCount == 0) {
                    recyclerView.visibility = View.GONE
                } else {
                    recyclerView.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onResume() {
        // If just came back from an add, just update items.
        if (onResumeFlag) {
            adapter.notifyDataSetChanged()
            onResumeFlag = false
        }
        super.onResume()
    }

    // Build the menu options for this page
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The theme's foregroundColor attribute is resolved to a colour int and used as the
        // default tint for the menu icons.
        super.onCreateOptionsMenu(menu, inflater)
        val tv = TypedValue()
        mAct.theme.resolveAttribute(R.attr.foregroundColor, tv, true)
        val font = tv.data

        val i = MaterialMenuInflater.with(context)
                .setDefaultColor(font)
        i.inflate(R.menu.menu_new_checklist, menu)

        val fragment = this
        val item_delete = menu.findItem(R.id.delete_checks)
        item_delete.setOnMenuItemClickListener {
            // Clearing all checks happens only after the user confirms in a dialog that receives
            // this fragment.
            val delegate = NewChecklistFragmentOnCreateOptionsMenuClosure1x1(fragment)
            OCVDialog.createConfirmClearAllChecksDialog(mAct, delegate)
            true
        }
        val item_share = menu.findItem(R.id.checklist_menu_share)
        item_share.setOnMenuItemClickListener {
            // Exports the checklist as a CSV file and shares it through a chooser
            val fileLocation = File(mAct.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.absolutePath + File.separator + "Exported_Checklist.csv")
            val fileWriter = FileWriter(fileLocation)
            val col = ", "
            val newLine = "\n"
            // Writes a three-column header row separated by ", ", then one line per row from
            // toStringCSV.
            fileWriter.append("Titles and Checklist Items" + col + "New Section" + col + "Checked" + newLine)
            for (cellItem in checklistItems!!) {
                fileWriter.append(cellItem.toStringCSV() + newLine)
            }
            fileWriter.flush()
            fileWriter.close()
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/csv"
            // The authority packageName + ".provider" must match the FileProvider declared in the
            // manifest, or getUriForFile throws.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mAct, mAct.packageName + ".provider", fileLocation))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            intent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
            // Lets the receiving app read the content URI without holding storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, "Share File"))
            true
        }

        // If page doesn't want a reset, we remove the option.
        if (subtypes.contains("noReset") or subtypes.contains("noclear") or subtypes.contains("noClear")) {
            val clear_option = menu.findItem(R.id.delete_checks)
            clear_option.isVisible = false
        }
    }

    /**
     * Keyed by title, so entries that share a title also share one cached state.
     */
    internal fun cacheChecklists(cell: ParsedChecklistItem) {
        mAct.transactionCoordinator.cache("Checklist", cell.title, cell.checked)
    }

    /**
     * Example: rows [A, x, Custom, c1, c2] give [Custom, c1, c2]. If no row is titled "Custom", an
     * empty vector is cached. The match ignores the header flag.
     */
    internal fun cacheCustomChecklists() {
        customEntries.clear()
        var marker = false
        for (item in checklistItems!!) {
            if (item.title == "Custom") {
                marker = true
            }
            if (marker) {
                customEntries.add(item)
            }
        }
        mAct.transactionCoordinator.cache("Checklist", "CustomChecklistEntries", customEntries)
    }

    internal fun checkCache() {
        for (item in checklistItems!!) {
            // Only entry rows are restored, and a cached value is cast to Boolean.
            if (!item.isHeader && mAct.transactionCoordinator.load("Checklist", item.title) != null) {
                item.checked = mAct.transactionCoordinator.load("Checklist", item.title) as Boolean
            }
        }
    }

    override fun onClick(v: View?) {}

    // Holds data views together as one object for reuse
    class ChecklistHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * These views stay null until bindViews runs; onBind uses the checkbox and card only for
         * entry rows.
         */
        var title: AppCompatTextView? = null
        var checkbox: CheckBox? = null
        var card: CardView? = null

        override fun bindViews() {
            title = findViewById(R.id.title) as AppCompatTextView?
            checkbox = findViewById(R.id.checkbox) as CheckBox?
            card = findViewById(R.id.container) as CardView?
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // The args are stored under "args"; the activity is set directly on the fragment
            // rather than passed through the bundle.
            val f = NewChecklistFragment()
            f.coordinatorAct = activity
            val b = Bundle()
            b.putSerializable("args", args)
            f.setArguments(b)
            return f
        }
    }
}

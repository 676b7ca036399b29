/*
 * Shows a checklist read from a feed as a list of checkable rows and headers. onViewInflated
 * starts loading, and build parses the feed on a background thread. The result arrives through
 * ChecklistLoadDelegate, which sets items and calls bind to attach the adapter and stop loading.
 * Ticking a box writes into items. onPause caches the items, which the delegate later reads to
 * restore check states. The share menu turns items into plain text.
 */
package com.norvario.core.features.checklist

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.models.ChecklistItem
import com.norvario.core.parsers.OCVChecklistParser
import com.norvario.core.utility.OCVArgs
import java.util.Vector
import net.steamcrafted.materialiconlib.MaterialMenuInflater

class OCVChecklistFragment : OCVFragment() {

    /**
     * Set only by ChecklistLoadDelegate; the adapter, the share action and onPause all read it,
     * and reading it before it is set throws.
     */
    lateinit var items: Vector<ChecklistItem>

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the share item never appears.
        this.setHasOptionsMenu(true)
    }

    public override fun onViewInflated() {
        // Matched by stopLoading at the end of bind, which runs only after a successful load.
        this.mAct.startLoading()
        this.build()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        try {
            val typedValue = TypedValue()
            val theme = this.mAct.theme
            // The theme's foreground colour tints the menu icons, the same colour used for header
            // text.
            theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
            val meniColor = typedValue.data

            MaterialMenuInflater
                    .with(this.context)
                    .setDefaultColor(meniColor)
                    .inflate(R.menu.menu_basic_share, menu)

            menu.findItem(R.id.menu_share).setOnMenuItemClickListener {
                // Example: items "Water" (checked) and "Food" give "Items:\nWater [✔]\nFood [ ]";
                // headers are listed the same way.
                var list = "Items:"

                for (c in items) {
                    list += "\n${c.title}${if (c.isChecked) " [\u2714]" else " [ ]"}"
                }

                this.mAct.share(list)

                // Returning false leaves the click unconsumed, so normal menu handling still runs.
                false
            }
        } catch (e: Exception) {
            // Any failure is only logged, so the screen may have no share item.
            Log.e("OCV - Layout Error", "Menu failed to inflate")
        }
    }

    fun build() {
        val t = Thread(Runnable {
            // Lowering priority keeps parsing from competing with the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            val feed = arguments.get("feed") as String
            OCVChecklistParser.parse(ChecklistLoadDelegate(this), feed)
        })
        t.start()
        // Registers the thread with the network coordinator.
        this.mAct.networkCoordinator.addThread(t)
    }

    fun bind() {
        // Called from ChecklistLoadDelegate once items is set; it builds a new adapter each time.
        val rec = findViewById(R.id.checklist_recyclerview) as RecyclerView
        rec.layoutManager = LinearLayoutManager(this.context)

        val adapt = object : RecyclerView.Adapter<ChecklistItemViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChecklistItemViewHolder {
                val v = LayoutInflater.from(context).inflate(R.layout.checklist_detail_item, parent, false)
                return ChecklistItemViewHolder(v)
            }

            override fun onBindViewHolder(holder: ChecklistItemViewHolder, position: Int) {
                val item = items[position]

                // Type 1 rows get a checkbox; every other type is drawn as a bold header without
                // one.
                if (item.type == 1) { //If the item is a check list item
                    val typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    holder.title.text = item.title
                    holder.checkbox.visibility = View.VISIBLE
                    // The listener is cleared first so that setting isChecked on a recycled holder
                    // does not write this row's state into the item it showed before.
                    holder.checkbox.setOnCheckedChangeListener(null)
                    holder.checkbox.isChecked = item.isChecked
                    // Writes go straight into items, so the share text and the onPause cache see
                    // every toggle.
                    holder.checkbox.setOnCheckedChangeListener { _, isChecked ->
                        items[position].isChecked = isChecked
                    }
                    holder.title.setTextColor(Color.BLACK)
                    holder.title.typeface = typeface
                    holder.container.setCardBackgroundColor(Color.LTGRAY)
                } else { //Header item

                    val typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                    val typedValue = TypedValue()
                    val theme = mAct.theme
                    theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
                    val foreground = typedValue.data

                    holder.title.text = item.title
                    holder.title.typeface = typeface
                    holder.checkbox.visibility = View.GONE
                    // Headers use the app colour as background and the theme foreground for text.
                    holder.container.setCardBackgroundColor(CoordinatorActivity.appColor)
                    holder.title.setTextColor(foreground)
                }
            }

            override fun getItemCount(): Int {
                return items.size
            }

        }

        rec.adapter = adapt

        this.mAct.stopLoading()
    }

    override fun onPause() {
        super.onPause()
        // Guards against pausing before the load has set items; nothing is cached then.
        if (this::items.isInitialized) {
            this.mAct.transactionCoordinator.cache("checklist", "checkitems", this.items)
        }
    }

    override fun onClick(v: View?) {

    }

    override fun setLayoutID() {
        layoutID = R.layout.checklist_frag
    }

    /**
     * Row holder for the adapter. bindViews looks up the card, title and checkbox, and throws if
     * the row layout lacks any of them.
     */
    inner class ChecklistItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

        lateinit var container: CardView
        lateinit var title: TextView
        lateinit var checkbox: CheckBox

        override fun bindViews() {
            container = itemView.findViewById(R.id.container)!!
            title = itemView.findViewById(R.id.title)!!
            checkbox = itemView.findViewById(R.id.checkbox)!!
        }
    }

    companion object {

        /**
         * Builds a new instance of the Checklist Fragment
         * @param args The bundle containing the feed from which the checklist will be built
         * @param activity The parent activity
         * @return The new fragment
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // Sets the parent activity and stores args under "args" before the fragment is
            // attached.
            val frag: BaseFragment = OCVChecklistFragment()
            frag.coordinatorAct = activity

            val bundle = Bundle()
            bundle.putSerializable("args", args)
            frag.setArguments(bundle)
            return frag
        }
    }
}

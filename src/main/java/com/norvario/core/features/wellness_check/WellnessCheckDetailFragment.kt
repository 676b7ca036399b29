/*
 * Shows one saved wellness check: its result text and icon, its date, and a two-page pager with an
 * information page and a notes page. onViewInflated reads the item from the arguments and calls
 * bind to fill the views. The delete and share menu actions and onStop all go through cache. cache
 * reloads the stored list for the "WellnessCheck" key and the "feed" argument, then removes the
 * item or puts it back with the typed notes. The deleted flag is shared state: once a delete is
 * confirmed, onStop no longer saves the item again.
 */
package com.norvario.core.features.wellness_check

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.features.wellness_check.WellnessCheckFragment.WellnessCheckItem
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Vector

class WellnessCheckDetailFragment : OCVFragment() {
    /**
     * Wellness Check Detail mainly shows the user a viewpager of the notes and the
     * information about their wellness check. The viewpager handles much of the layout code.
     * The only other chunk of notable layout code missing is the share item fun.
     */

    //region Variables
    var deleted : Boolean = false

    /**
     * Each view property here is found with findViewById on its first read and reused after that.
     */
    val image: ImageView by lazy {
        findViewById<ImageView>(R.id.wellness_detail_image)
    }

    val result: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.wellness_detail_result)
    }

    val date: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.wellness_detail_date)
    }

    val viewPager: ViewPager by lazy {
        findViewById<ViewPager>(R.id.viewPager)
    }

    val tabLayout: TabLayout by lazy {
        findViewById<TabLayout>(R.id.tab_layout)
    }

    /**
     * cache copies this view's text into wellnessItem.notes each time it saves with replace set to
     * true.
     */
    val notes : EditText by lazy {
        findViewById<EditText>(R.id.wellness_detail_notes)
    }

    /**
     * Set in onViewInflated; bind, shareItem and cache all read it, so onViewInflated must run
     * before any of them.
     */
    lateinit var wellnessItem : WellnessCheckItem
    //endregion

    //region Lifecycle
    override fun onViewInflated() {
        wellnessItem = arguments["item"] as WellnessCheckItem

        setHasOptionsMenu(true)
        bind()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        try {
            val foregroundColor = TypedValue()
            // With resolveRefs true, data holds the resolved foregroundColor value, which is used
            // as the tint for the menu icons.
            mAct.theme.resolveAttribute(R.attr.foregroundColor, foregroundColor, true)
            val title = foregroundColor.data

            MaterialMenuInflater
                .with(context)
                .setDefaultColor(title)
                .inflate(R.menu.menu_wellness_detail, menu)
        } catch (e: Exception) {
            // Any failure while resolving or inflating is only logged, which leaves the menu
            // without the delete and share items.
            Log.e("OCV - Layout Error", "Menu failed to inflate")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_delete -> {
                // Nothing changes until the user confirms. Then the item is dropped from the
                // stored list, the flag stops onStop from saving it again, and this fragment is
                // popped.
                OCVDialog.createAlertDialog(mAct, "Are you sure you wish to delete this wellness check?", "Delete", "No") {
                    cache(false, wellnessItem)
                    deleted = true
                    mAct.fragmentCoordinator.popBackStack(this)
                }
            }
            R.id.menu_share -> {
                // cache copies the typed notes into wellnessItem first, so the shared text
                // includes them.
                cache(true, wellnessItem)
                shareItem(wellnessItem)
            }
        }

        // Returns the superclass result for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        //Not used in this class
    }

    fun bind() {
        // A true result means the check advises contacting a provider; false means no test is
        // needed. Each case sets its own text and icon.
        if (wellnessItem.result) {
            result.text = "Contact Your Healthcare Provider"
            Glide.with(mAct).load(R.drawable.ic_wellness_check_healthcare).apply(RequestOptions().fitCenter()).into(image)
        } else {
            result.text = "No Test Needed"
            Glide.with(mAct).load(R.drawable.ic_wellness_checkmark).apply(RequestOptions().fitCenter()).into(image)
        }
        val month = SimpleDateFormat("MMMM d, yyyy h:mm aaa", Locale.ENGLISH)
        date.text = month.format(wellnessItem.date)

        // The adapter uses childFragmentManager so its two pages are nested in this fragment.
        // setupWithViewPager then makes one tab per page from getPageTitle.
        viewPager.adapter = WellnessAdapter(childFragmentManager)
        tabLayout.setupWithViewPager(viewPager, true)
    }

    fun shareItem(item: WellnessCheckItem) {
        var text = ""

        if (item.result) {
            text += "Contact Your Healthcare Provider\n"
        } else {
            text += "No Test Needed\n"
        }

        // The quoted 'at' is literal text, and hh pads the hour to two digits, unlike the h used
        // in bind.
        val month = SimpleDateFormat("MMMM d, yyyy 'at' hh:mm aaa", Locale.ENGLISH)

        text += month.format(item.date)

        text += "\n\n"

        text += "Your Responses:"

        // Each response goes on its own line under the heading, in list order.
        for (i in 0 until item.responses.size) {
            text += "\n${item.responses[i]}"
        }

        text += "\n\n"

        text += "Notes:\n${item.notes}\n"

        // With two responses the text is: result line, date line, blank line, "Your Responses:",
        // one line per response, blank line, "Notes:", the notes, then a trailing newline.
        mAct.share(text)
    }

    override fun onStop() {
        super.onStop()

        // Saves the typed notes whenever the fragment stops, unless a delete was confirmed.
        if (!deleted) {
            cache(true, arguments["item"] as WellnessCheckItem)
        }
    }

    fun cache(replace : Boolean, item : WellnessCheckItem) {
        // Loads the stored list for this feed; the cast yields null when nothing is stored.
        var vector : Vector<WellnessCheckItem>? =
            mAct.transactionCoordinator.load("WellnessCheck", arguments["feed"] as String) as Vector<WellnessCheckItem>?

        if (vector == null || vector.isEmpty()) {
            // A missing or empty list becomes a new Vector, so the steps below and the final save
            // always have a list to work on.
            vector = Vector()
        }

        // The position is read before the removal so the item can be put back in the same place.
        // For example, with [A, B, C] and item B, i is 1 and the list becomes [A, C].
        val i = vector.indexOf(item)

        vector.remove(item)

        if (replace) {
            wellnessItem.notes = notes.text.toString()
            // With replace set, B goes back at index 1, giving [A, B, C]. An item that was not in
            // the list has i of -1 and is not added. With replace false the removal stands, which
            // is how delete works.
            if (i >= 0) vector.add(i, item)
        }

        // The whole list is written back, even when nothing in it changed.
        mAct.transactionCoordinator.cache("WellnessCheck", arguments["feed"] as String, vector)
    }

    override fun setLayoutID() {
        layoutID = R.layout.wellness_check_detail_frag
    }
    //endregion

    //region View Pager
    private inner class WellnessAdapter(manager : FragmentManager) : FragmentStatePagerAdapter(manager) {

        /**
         * Position 0 is the information page and every other position is the notes page. Both
         * pages get the same title, item and feed arguments.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> {
                WellnessDetailInfoFragment.newInstance(
                    OCVArgs(
                        SerialPair("title", arguments["title"]),
                        SerialPair("item", arguments["item"] as WellnessCheckItem),
                        SerialPair("feed", arguments["feed"])
                    ),
                    mAct
                )
            }
            else -> {
                WellnessDetailNotesFragment.newInstance(
                    OCVArgs(
                        SerialPair("title", arguments["title"]),
                        SerialPair("item", arguments["item"] as WellnessCheckItem),
                        SerialPair("feed", arguments["feed"])
                    ),
                    mAct
                )
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) {
                "Information"
            } else
                "Notes"
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager treat every page as changed when the adapter is
            // notified, so both pages are rebuilt.
            return POSITION_NONE
        }
    }
    //endregion

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment =
            WellnessCheckDetailFragment().also { fragment ->
                fragment.setCoordinatorAct(activity)
                // The arguments are stored under the "args" key, and the coordinator activity is
                // set before the fragment is returned.
                fragment.setArguments(Bundle().also { bundle ->
                    bundle.putSerializable("args", args)
                })
            }
    }
}

/*
 * Shows a wellness-check screen. It gets its feed from the "feed" argument: an https URL is
 * downloaded through WellnessCheckController, and any other string is parsed as JSON with Moshi.
 * Either way, build runs on the UI thread to set up the history list, the placeholder and the
 * buttons. Saved check items are loaded from the activity's transaction coordinator under
 * "WellnessCheck" and the feed string, once in build and again on every onResume. Each of the
 * status, quiz and share-history buttons pushes a fragment whose pop reruns onViewInflated, so the
 * whole feed load starts over on return.
 */
package com.norvario.core.features.wellness_check

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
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
import com.norvario.core.error.OCVLog
import com.norvario.core.models.WellnessCheckFeed
import com.norvario.core.parsers.WellnessCheckController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable
import java.util.Date
import java.util.Vector

class WellnessCheckFragment : OCVFragment()
{
    
    /**
     * Replaced with a new adapter on every buildRecyclerView call, so it always wraps the items
     * vector current at that moment.
     */
    private var adapter: BaseAdapter<WellnessCheckButtonViewHolder, WellnessCheckItem>? = null
    /**
     * Set by getFeed before build runs. The placeholder code in build and onResume dereferences
     * data!!.content!!, so it must be non-null there.
     */
    var data: WellnessCheckFeed? = null
    /**
     * Stays false until build has run once. onResume checks it so it does not touch the
     * placeholder text, which needs data, before the feed has arrived.
     */
    var loaded: Boolean = false
    /**
     * After build or onResume this is never null: a missing stored history is replaced with an
     * empty Vector.
     */
    var items: Vector<WellnessCheckItem>? = Vector()
    
    /**
     * The lazy lookups resolve on first access, so these views may only be read after the layout
     * is inflated; build is the first to touch them.
     */
    val todaysStatus: Button by lazy {
        findViewById(R.id.todays_wellness_check) as Button
    }
    val completeWellnessCheck: Button by lazy {
        findViewById(R.id.complete_wellness_check) as Button
    }
    val shareHistory: Button by lazy {
        findViewById(R.id.wellness_share_history) as Button
    }
    val twoButtons: LinearLayout by lazy {
        findViewById(R.id.wellness_check_buttons) as LinearLayout
    }
    val placeholderImage: AppCompatImageView by lazy {
        findViewById(R.id.wellness_placeholder_image) as AppCompatImageView
    }
    val placeholder: AppCompatTextView by lazy {
        findViewById(R.id.wellness_placeholder) as AppCompatTextView
    }
    val placeholderTitle: AppCompatTextView by lazy {
        findViewById(R.id.wellness_placeholder_title) as AppCompatTextView
    }
    val recyclerView: RecyclerView by lazy {
        findViewById(R.id.wellness_history) as RecyclerView
    }
    
    /**
     * A single manager instance is kept and reassigned to the RecyclerView on every
     * buildRecyclerView call.
     */
    val linearLayoutManager = LinearLayoutManager(mAct)

    override fun onViewInflated()
    {

        // The loading indicator started here is stopped in build, in the download error callback,
        // or in the parse catch block.
        mAct.startLoading()
        
        // Holds either an https URL or the feed's JSON text itself; getFeed decides which by its
        // prefix.
        val feed: String = arguments.get("feed") as String
        
        getFeed(feed)
        
    }

    private fun getFeed(url: String)
    {

        if(url.startsWith("https://"))
        {

            val controller = WellnessCheckController(mAct)

            controller.download(url, object : ReturnDelegate<WellnessCheckFeed> {

                override fun receive(value: WellnessCheckFeed?)
                {

                    // A null result is passed on to this object's own error override, so it ends
                    // in the same log and toast as a failed download.
                    if (value != null)
                    {

                        data = value

                        // The delegate may be called off the main thread, and build changes views,
                        // so it is posted to the UI thread.
                        mAct.runOnUiThread {

                            build()
                        }
                    } else
                    {

                        error("WellnessCheckFeed Request Returned Null")
                    }
                }

                override fun error(error: String)
                {

                    OCVLog.e("OCV - Key not found", error)

                    // The loading indicator and toast are view work, so they are run on the UI
                    // thread like build.
                    mAct.runOnUiThread {

                        mAct.stopLoading()
                        mAct.displayToast("Unable to load Wellness Check")
                    }
                }
            })
        }
        else
        {

            try
            {

                // KotlinJsonAdapterFactory lets Moshi build the adapter for the Kotlin model class
                // through reflection.
                val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

                val jsonAdapter = moshi.adapter(WellnessCheckFeed::class.java)

                // fromJson returns null for a JSON literal null, and in that case build is
                // skipped.
                data = jsonAdapter.fromJson(url)

                if (data != null)
                {

                    mAct.runOnUiThread {

                        build()
                    }
                }
            } catch (e: Exception)
            {

                // Any failure to parse or map the JSON is logged and the loading indicator is
                // stopped; data keeps whatever it held before.
                OCVLog.e("OCV - WellnessCheckFeed parse failed", e.toString())

                mAct.stopLoading()


            }
        }
    }
    
    private fun build()
    {
        
        loaded = true

        // The stored history for this feed, keyed by the same feed string the fragment was opened
        // with; the cast to Vector is unchecked.
        items = mAct.transactionCoordinator.load("WellnessCheck", (arguments.get("feed") as String)) as Vector<WellnessCheckItem>?

        if(items == null || items!!.isEmpty())
        {

            // Swapping null for an empty vector lets the rest of build and the click listeners use
            // items!! safely; an empty history stays empty.
            val vec: Vector<WellnessCheckItem> = Vector()

            items = vec
        }

        linearLayoutManager.isSmoothScrollbarEnabled = true

        // Since items was made non-null just above, this branch is chosen only by emptiness: zero
        // items show the placeholder, one or more show the list.
        if(items == null || items!!.isEmpty())
        {

            placeholderImage.visibility = View.VISIBLE
            // The feed's placeholder strings are rendered as HTML; this throws if the feed has no
            // content object.
            placeholderTitle.text = Html.fromHtml(data!!.content!!.wellnessCheckHistoryPlaceholderTitle)
            placeholderTitle.visibility = View.VISIBLE
            placeholder.text = Html.fromHtml(data!!.content!!.wellnessCheckHistoryPlaceholder)
            placeholder.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
        else
        {

            placeholderImage.visibility = View.GONE
            placeholderTitle.visibility = View.GONE
            placeholder.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }

        buildRecyclerView()
        
        // The two-button container is reused here: the top button is hidden and the bottom one
        // becomes a share action.
        val topButton = twoButtons.findViewById<Button>(R.id.wellness_check_top_button)
        val bottomButton = twoButtons.findViewById<Button>(R.id.wellness_check_bottom_button)

        bottomButton!!.text = "Share This Feature"
        topButton!!.visibility = View.GONE

        bottomButton.setOnClickListener {

            mAct.share("Check out the Wellness Check feature to record and share your daily wellness checks")
        }
        
        todaysStatus.setOnClickListener {

            // Hands the current items and feed to the status screen in serialized form, so that
            // screen gets its own copies of the values passed.
            val fragment = WellnessCheckStatusFragment.newInstance(
                
                OCVArgs(
                    
                    SerialPair("title", arguments.get("title")),
                    SerialPair("items", items as Serializable?),
                    SerialPair("data", data as Serializable?),
                    SerialPair("feed", arguments.get("feed"))
                ),
                mAct
            )

            // The listener is registered before the fragment is shown, so returning from it reruns
            // onViewInflated. That restarts loading and fetches the feed again, picking up any
            // newly saved checks.
            mAct.fragmentCoordinator.addOnFragmentPoppedListener({
                
                onViewInflated()
            }, fragment)
            
            mAct.fragmentCoordinator.newFragment(fragment)
        }

        completeWellnessCheck.setOnClickListener {

            // Unlike the status screen, the quiz gets no items, only the title, feed data and feed
            // string.
            val fragment = WellnessCheckQuizFragment.newInstance(

                OCVArgs(
                    
                    SerialPair("title", arguments.get("title")),
                    SerialPair("data", data as Serializable?),
                    SerialPair("feed", arguments.get("feed"))
                ),
                mAct
            )

            mAct.fragmentCoordinator.addOnFragmentPoppedListener({
                
                onViewInflated()
            }, fragment)

            mAct.fragmentCoordinator.newFragment(fragment)
        }

        shareHistory.setOnClickListener {

            // Sharing is refused while the history is empty, so the share screen is only opened
            // with at least one item.
            if(items == null || items!!.isEmpty())
            {
                
                mAct.displayToast("Complete a Wellness Check first!")
            }
            else
            {

                val fragment = WellnessShareHistoryFragment.newInstance(

                    OCVArgs(
                        
                        SerialPair("title", arguments.get("title")),
                        SerialPair("data", data as Serializable?),
                        SerialPair("items", items as Serializable?),
                        SerialPair("feed", arguments.get("feed"))
                    ),
                    mAct
                )

                mAct.fragmentCoordinator.addOnFragmentPoppedListener({
                    
                    onViewInflated()
                },fragment)

                mAct.fragmentCoordinator.newFragment(fragment)
            }
        }

        // Loading stops only after the views and listeners are set up, which ends the indicator
        // started in onViewInflated.
        mAct.stopLoading()
    }
    
    /**
     * Attaches the shared layout manager and creates a fresh adapter over the current items vector
     * with the wellness_check_item row layout. items must be non-null here, which build and
     * onResume ensure first.
     */
    private fun buildRecyclerView()
    {

        recyclerView.layoutManager = linearLayoutManager

        adapter = WellnessCheckFragmentBuildRecyclerViewClosure(
            
            this,
            mAct,
            recyclerView,
            items!!,
            R.layout.wellness_check_item
        )
    }
    
    override fun onResume()
    {

        super.onResume()

        // Reloaded on every resume so a history saved by a child screen shows without waiting for
        // a new download.
        items = mAct.transactionCoordinator.load("WellnessCheck", (arguments.get("feed") as String)) as Vector<WellnessCheckItem>?

        if(items == null || items!!.isEmpty())
        {

            val vec: Vector<WellnessCheckItem> = Vector()

            items = vec
        }

        // Before the first build, data may still be null, so the placeholder and list visibility
        // are left alone until loaded is true.
        if(loaded)
        {

            if(items == null || items!!.isEmpty())
            {

                placeholderImage.visibility = View.VISIBLE
                placeholderTitle.text = Html.fromHtml(data!!.content!!.wellnessCheckHistoryPlaceholderTitle)
                placeholderTitle.visibility = View.VISIBLE
                placeholder.text = Html.fromHtml(data!!.content!!.wellnessCheckHistoryPlaceholder)
                placeholder.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
            else
            {

                placeholderImage.visibility = View.GONE
                placeholderTitle.visibility = View.GONE
                placeholder.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }

        // Runs even before the first build; items is non-null at this point, so the adapter is
        // built over the possibly empty history.
        buildRecyclerView()
    }

    /**
     * All clicks are handled by listeners set in build, so this override does nothing.
     */
    override fun onClick(v: View?)
    {

    }

    override fun setLayoutID()
    {

        layoutID = R.layout.wellness_check_frag
    }

    /**
     * Holds the views for one history row; bindViews looks them up by id inside the row's layout.
     */
    class WellnessCheckButtonViewHolder(itemView: View) : BaseViewHolder(itemView) {

        var image: ImageView? = null
        var date: AppCompatTextView? = null
        var time: AppCompatTextView? = null
        var result: AppCompatTextView? = null
        var card: CardView? = null

        override fun bindViews()
        {

            image = findViewById(R.id.wellness_item_image) as ImageView
            date = findViewById(R.id.wellness_item_date) as AppCompatTextView
            time = findViewById(R.id.wellness_item_time) as AppCompatTextView
            result = findViewById(R.id.wellness_item_result) as AppCompatTextView
            card = findViewById(R.id.wellness_check_item) as CardView
        }
    }

    /**
     * A question paired with the choices picked for it, serializable so it can travel inside
     * fragment arguments as part of a WellnessCheckItem.
     */
    class WellnessCheckResponse(questionIn: String, choicesIn: Vector<String>) : Serializable {

        var question = questionIn
        var choices = choicesIn

        /**
         * With no choices the result is an empty string. For example, question "Fever?" with
         * choices ["No", "Mild"] gives "Fever?\n- No\n- Mild".
         */
        override fun toString(): String {

            return if(choices.size==0) {

                ""
            } else {

                var str = question
                choices.forEach {
                    str = str + "\n- " + it
                }
                str
            }

        }

        /**
         * Equality compares question and choices by value. The javaClass check makes an instance
         * of a subclass never equal to a base instance.
         */
        override fun equals(other: Any?): Boolean
        {

            if (this === other) return true

            if (other?.javaClass != javaClass) return false

            other as WellnessCheckResponse

            if (question != other.question) return false
            if (choices != other.choices) return false

            return true
        }

        /**
         * Built from the same two fields as equals, so equal responses always hash the same.
         */
        override fun hashCode(): Int
        {

            var result = question.hashCode()
            result = 31 * result + choices.hashCode()
            return result
        }
    }

    /**
     * One saved check in the history. Its lateinit fields must all be assigned before equals,
     * hashCode or display code reads them; reading one that is unset throws
     * UninitializedPropertyAccessException.
     */
    class WellnessCheckItem: Serializable {

        lateinit var date: Date
        var result = false
        lateinit var summary: String
        lateinit var secondaryTitle: String
        lateinit var secondary: String
        lateinit var responses: Vector<WellnessCheckResponse>
        var notes = ""

        /**
         * Two items are equal only when all seven fields match, including the date down to the
         * millisecond and the order of the responses.
         */
        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as WellnessCheckItem

            if (date != other.date) return false
            if (result != other.result) return false
            if (summary != other.summary) return false
            if (secondaryTitle != other.secondaryTitle) return false
            if (secondary != other.secondary) return false
            if (responses != other.responses) return false
            if (notes != other.notes) return false

            return true
        }

        /**
         * Combines the same seven fields as equals with the usual 31 multiplier, keeping hashCode
         * consistent with equals.
         */
        override fun hashCode(): Int
        {

            var i = date.hashCode()
            i = 31 * i + result.hashCode()
            i = 31 * i + summary.hashCode()
            i = 31 * i + secondaryTitle.hashCode()
            i = 31 * i + secondary.hashCode()
            i = 31 * i + responses.hashCode()
            i = 31 * i + notes.hashCode()

            return i
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment
        {

            val fragment = WellnessCheckFragment()

            fragment.setCoordinatorAct(activity)

            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)

            return fragment
        }
    }
}

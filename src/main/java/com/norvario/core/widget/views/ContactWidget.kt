/*
 * Shows one contact card inside a fragment. The card is driven by a JSON payload passed in the
 * fragment arguments. onViewInflated parses the payload and copies any translated fields for the
 * activity's language. initializeMe then wires up and colors one of two layouts, and
 * grabTheContactData downloads the contacts feed, falling back to the cache on error. The feed is
 * flattened by postProcess and shown by populateTheUI. The view maps, the layout fields, feed and
 * item are shared state: initializeMe must fill the maps before populateTheUI runs, and onClick
 * reads the item that populateTheUI stored.
 */
package com.norvario.core.widget.views

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.ContactEntry
import com.norvario.core.models.ContactsFeed
import com.norvario.core.models.WidgetPayload
import com.norvario.core.parsers.ContactsController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.OCVSnackbarPackage
import com.norvario.core.widget.models.ContactWidgetFeed
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.Vector

class ContactWidget : OCVFragment() {

    private val TAG = "ContactWidget - "

    private var mainBackground: LinearLayout? = null

    /**
     * Only the field matching the payload's layout gets set, and populateTheUI uses that to choose
     * between the round image and the background image.
     */
    private var layout1: ConstraintLayout? = null
    private var layout2: ConstraintLayout? = null

    /**
     * The keys are "title", "jobTitle", "address", "email", "phone" and "website". The card and
     * image maps reuse these keys, minus "title" and "jobTitle"; the card map adds "image" only
     * for layout1.
     */
    private var textViews: MutableMap<String, TextView>? = null
    private var cardViews: MutableMap<String, CardView>? = null
    private var imageViews: MutableMap<String, ImageView>? = null

    private var roundImage: ImageView? = null
    private var backgroundImage: ImageView? = null
    private var backgroundImageCover: ConstraintLayout? = null

    /**
     * Null until data arrives, so a click before then passes null to the transaction coordinator.
     */
    private var item: ContactEntry? = null

    /**
     * The URL from the payload serves as both the download source and, with "contacts", the cache
     * key; grabTheContactData dereferences it with !!.
     */
    private var feed: String? = null

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val frag: BaseFragment = ContactWidget()
            frag.setCoordinatorAct(activity)
            val arguments = Bundle()
            arguments.putSerializable("args", args)
            frag.setArguments(arguments)
            return frag
        }
    }

    override fun onViewInflated() {

        // Null or empty arguments leave the inflated layout untouched and start no download.
        this.arguments.let { it ->
            if (it.isNullOrEmpty()) return
            @Suppress("UNCHECKED_CAST")
            val payload = it["payload"] as String

            // The cast throws ClassCastException if the host activity is not a ManifestActivity.
            val act = mAct as ManifestActivity
            val codeLang = act.languageCode
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(ContactWidgetFeed::class.java)
            // Parsed as ContactWidgetFeed but typed as WidgetPayload so the translation lookup
            // works on the base type. A JSON literal null makes the !! throw.
            val pay: WidgetPayload = jsonAdapter.fromJson(payload)!!
            // English skips translation, as does any language with no entry in translationObject.
            if (codeLang != "en" && pay.translationObject?.containsKey(codeLang) == true) {
                try {
                    val langObject = pay.translationObject?.get(codeLang)

                    // Copy every non-empty translated field over the default values
                    langObject?.let {langObj ->
                        langObj::class.java.declaredFields.forEach { field ->
                            field.isAccessible = true
                            // Reflection reads every declared field of the translation object,
                            // private ones included. field.set throws if pay is not an instance of
                            // that field's declaring class; the catch below logs it and keeps the
                            // fields already copied.
                            val langValue = field.get(langObj)

                            langValue?.let {langVal ->
                                if (field.name != "translation" && !(langVal == "" && langVal is String)) {
                                    field.set(pay, langVal)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    (e.message ?: "Error with translating features").let {
                        Log.e("Translation", it)
                    }
                }
            }
            // Safe only because the payload was parsed as ContactWidgetFeed above.
            val contentFeed = pay as ContactWidgetFeed
            feed = contentFeed.url

            // Without a layout, no views are looked up and no download starts.
            contentFeed.layout?.let {
                initializeMe(contentFeed)
            } ?: run {
                Log.d(TAG, "onViewInflated: feed.layout is null before initializeMe()")
            }
        }
    }

    private fun populateTheUI(items: Vector<ContactEntry>, feed: ContactWidgetFeed) {
        // An empty list leaves every view as inflated and item unchanged.
        if (items.isEmpty()) return

        // Only the first flattened entry is shown. If a non-default group key comes first in the
        // feed map, that is the entry built from the key.
        item = items[0]
        textViews?.get("title")?.let {
            val title = item?.title ?: "<No Title>"
            it.text = title
        }
        // jobTitle has no card, so only its text view is hidden.
        if (item?.jobTitle.isNullOrEmpty()) {
            textViews?.get("jobTitle")?.visibility = View.GONE
        } else {
            textViews?.get("jobTitle")?.visibility = View.VISIBLE
            textViews?.get("jobTitle")?.text = item?.jobTitle
        }

        // The phone, email, address and website blocks follow one rule: empty hides the text and
        // its card, otherwise the text is shown and the icon routes taps to onClick.
        if (item?.phone.isNullOrEmpty()) {
            textViews?.get("phone")?.visibility = View.GONE
            cardViews?.get("phone")?.visibility = View.GONE
        } else {
            textViews?.get("phone")?.visibility = View.VISIBLE
            textViews?.get("phone")?.text = item?.phone
            imageViews?.get("phone")?.setOnClickListener(this)
        }

        if (item?.email.isNullOrEmpty()) {
            textViews?.get("email")?.visibility = View.GONE
            cardViews?.get("email")?.visibility = View.GONE
        } else {
            textViews?.get("email")?.visibility = View.VISIBLE
            textViews?.get("email")?.text = item?.email
            imageViews?.get("email")?.setOnClickListener(this)
        }

        if (item?.address.isNullOrEmpty()) {
            textViews?.get("address")?.visibility = View.GONE
            cardViews?.get("address")?.visibility = View.GONE
        } else {
            textViews?.get("address")?.visibility = View.VISIBLE
            textViews?.get("address")?.text = item?.address
            imageViews?.get("address")?.setOnClickListener(this)
        }

        if (item?.website.isNullOrEmpty()) {
            textViews?.get("website")?.visibility = View.GONE
            cardViews?.get("website")?.visibility = View.GONE
        } else {
            textViews?.get("website")?.visibility = View.VISIBLE
            textViews?.get("website")?.text = item?.website
            imageViews?.get("website")?.setOnClickListener(this)
        }

        val img = item?.image
        if (img.isNullOrEmpty()) {
            // The "image" card exists only in layout1, and backgroundImage is set only in layout2,
            // so each call affects just one layout.
            cardViews?.get("image")?.visibility = View.GONE
            backgroundImage?.visibility = View.GONE
        } else {
            // layout1 loads into the round image; when layout1 is null, layout2 loads into the
            // full background. imageAlpha must be non-null for layout2 with an image, or the !!
            // throws.
            this.layout1?.let {cl ->
                Glide.with(mAct as FragmentActivity).load(item!!.image).into(roundImage!!)
            } ?: this.layout2?.let {
                Glide.with(mAct as FragmentActivity).load(item!!.image).into(backgroundImage!!)
                backgroundImageCover?.alpha = feed.imageAlpha!!.toFloat()
            }
        }
    }

    private fun grabTheContactData(contactWidgetFeed: ContactWidgetFeed) {
        val cc = ContactsController(mAct)
        cc.download(feed!!, object : ReturnDelegate<ContactsFeed> {
            override fun receive(value: ContactsFeed?) {
                // A null response takes the same cache fallback path as a failed request.
                if (value == null) {
                    this.error("No Response")
                    return
                }

                val bucket = postProcess(value)
                // The raw feed is cached rather than the flattened list, which is why the error
                // path accepts both types.
                mAct.transactionCoordinator.cache("contacts", feed, value)
                populateTheUI(bucket, contactWidgetFeed)
            }

            override fun error(error: String?) {
                try {
                    // The cache message is shown before the load is attempted, so it appears even
                    // when the cache turns out to be unusable.
                    mAct.showCacheMessage()

                    @Suppress("UNCHECKED_CAST")
                    val cached = mAct.transactionCoordinator.load("contacts", feed)
                    // A cached value that is null or of any other type makes the cast throw, which
                    // leads to the retry snackbar.
                    val serializable = if (cached is ContactsFeed) postProcess(cached) else cached as Vector<ContactEntry>
                    populateTheUI(serializable, contactWidgetFeed)
                } catch (e: Exception) {
                    // Retry calls this method again with the same feed, so each failure can offer
                    // another retry.
                    mAct.displaySnackbar("There was an error loading the content. Would you like to retry?", OCVSnackbarPackage("Retry") {
                        grabTheContactData(contactWidgetFeed)
                    })

                    OCVLog.e("OCV - Critical Error", error)
                    Log.d(TAG, "build() - error: $error")
                }
            }
        })
    }

    /**
     * Each layout branch puts its own view IDs into the same maps, so populateTheUI and onClick
     * stay layout-agnostic. An unknown layout leaves the maps null, which turns populateTheUI into
     * no-ops.
     */
    private fun initializeMe(feed: ContactWidgetFeed) {
        mainBackground = findViewById(R.id.mainBackground)

        feed.layout?.let { layout ->
            when (layout) {
                "layout1" -> {
                    layout1 = findViewById(R.id.layout1)

                    textViews = mutableMapOf()
                    textViews!!["title"] = findViewById(R.id.titleTV_A)
                    textViews!!["jobTitle"] = findViewById(R.id.jobTitleTV_A)
                    textViews!!["address"] = findViewById(R.id.addressTV_A)
                    textViews!!["email"] = findViewById(R.id.emailTV_A)
                    textViews!!["phone"] = findViewById(R.id.phoneTV_A)
                    textViews!!["website"] = findViewById(R.id.websiteTV_A)

                    cardViews = mutableMapOf()
                    cardViews!!["phone"] = findViewById(R.id.phoneCardView_A)
                    cardViews!!["email"] = findViewById(R.id.emailCardView_A)
                    cardViews!!["address"] = findViewById(R.id.mapCardView_A)
                    cardViews!!["website"] = findViewById(R.id.websiteCardView_A)
                    // Only layout1 has a separate image card to hide when there is no image.
                    cardViews!!["image"] = findViewById(R.id.roundedIVCardView)

                    imageViews = mutableMapOf()
                    imageViews!!["phone"] = findViewById(R.id.phoneIB_A)
                    imageViews!!["email"] = findViewById(R.id.emailIB_A)
                    imageViews!!["address"] = findViewById(R.id.addressIB_A)
                    imageViews!!["website"] = findViewById(R.id.websiteIB_A)

                    roundImage = findViewById(R.id.roundedIV)

                    layout1?.visibility = View.VISIBLE

                    // Each hex value must be a string Color.parseColor accepts; otherwise it
                    // throws IllegalArgumentException, which is not caught here.
                    if (!feed.bgHex.isNullOrEmpty()) {
                        layout1?.setBackgroundColor(Color.parseColor(feed.bgHex))
                    }

                    if (!feed.fontHex.isNullOrEmpty()) {
                        for (text in textViews!!.values) {
                            text.setTextColor(
                                Color.parseColor(
                                    feed.fontHex
                                )
                            )
                        }
                    }

                    if (!feed.iconBGHex.isNullOrEmpty()) {
                        for (ib in imageViews!!.values) {
                            ib.setBackgroundColor(
                                Color.parseColor(
                                    feed.iconBGHex
                                )
                            )
                        }
                    }

                    if (!feed.iconHex.isNullOrEmpty()) {
                        for (ib in imageViews!!.values) {
                            // Tints the icon drawables, while iconBGHex above colors the views
                            // behind them.
                            ib.setColorFilter(Color.parseColor(feed.iconHex))
                        }
                    }
                }
                "layout2" -> {
                    layout2 = findViewById(R.id.layout2)
                    // Later given the payload's imageAlpha so it can dim the background image.
                    backgroundImageCover = findViewById(R.id.backgroundIVCover)

                    textViews = mutableMapOf()
                    textViews!!["title"] = findViewById(R.id.titleTV_B)
                    textViews!!["jobTitle"] = findViewById(R.id.jobTitleTV_B)
                    textViews!!["address"] = findViewById(R.id.addressTV_B)
                    textViews!!["email"] = findViewById(R.id.emailTV_B)
                    textViews!!["phone"] = findViewById(R.id.phoneTV_B)
                    textViews!!["website"] = findViewById(R.id.websiteTV_B)

                    cardViews = mutableMapOf()
                    cardViews!!["phone"] = findViewById(R.id.phoneCardView_B)
                    cardViews!!["email"] = findViewById(R.id.emailCardView_B)
                    cardViews!!["address"] = findViewById(R.id.mapCardView_B)
                    cardViews!!["website"] = findViewById(R.id.websiteCardView_B)

                    imageViews = mutableMapOf()
                    imageViews!!["phone"] = findViewById(R.id.phoneIB_B)
                    imageViews!!["email"] = findViewById(R.id.emailIB_B)
                    imageViews!!["address"] = findViewById(R.id.mapIB_B)
                    imageViews!!["website"] = findViewById(R.id.websiteIB_B)

                    backgroundImage = findViewById(R.id.backgroundIV)

                    layout2?.visibility = View.VISIBLE

                    if (!feed.bgHex.isNullOrEmpty()) {
                        layout2?.setBackgroundColor(Color.parseColor(feed.bgHex))
                    }

                    if (!feed.fontHex.isNullOrEmpty()) {
                        for (text in textViews!!.values) {
                            text.setTextColor(Color.parseColor(feed.fontHex))
                        }
                    }

                    if (!feed.iconBGHex.isNullOrEmpty()) {
                        for (ib in imageViews!!.values) {
                            ib.setBackgroundColor(Color.parseColor(feed.iconBGHex))
                        }
                    }

                    if (!feed.iconHex.isNullOrEmpty()) {
                        for (ib in imageViews!!.values) {
                            ib.setColorFilter(Color.parseColor(feed.iconHex))
                        }
                    }
                }
                else -> {}
            }
        }

        // Runs after the views are wired, so the asynchronous result always finds the maps filled,
        // whichever layout was chosen.
        grabTheContactData(feed)
    }

    override fun setLayoutID() {
        // The layout file holds both layouts, and initializeMe makes the chosen one visible.
        layoutID = R.layout.contact_widget_layout
    }

    override fun onClick(v: View?) {
        // Matches the tapped view by ID against the icons of the active layout and passes the
        // matching field of the displayed entry.
        if (v?.id == imageViews?.get("phone")?.id) {
            mAct.transactionCoordinator.call(item?.phone)
        } else if (v?.id == imageViews?.get("email")?.id) {
            mAct.transactionCoordinator.email(item?.email)
        } else if (v?.id == imageViews?.get("address")?.id) {
            mAct.transactionCoordinator.getDirections(item?.address)
        } else if (v?.id == imageViews?.get("website")?.id) {
            mAct.transactionCoordinator.openLink(item?.website)
        }
    }

    /**
     * Flattens the grouped feed in the map's iteration order. Each key other than "default" adds
     * an entry built from the key, followed by that key's entries. For example, "default"→[A],
     * "Staff"→[B, C] gives [A, ContactEntry("Staff"), B, C].
     */
    private fun postProcess(oldFeed: ContactsFeed): Vector<ContactEntry> {
        val vec = Vector<ContactEntry>()
        for (s in oldFeed.entries.keys) {
            if (s != "default") {
                vec.add(ContactEntry(s))
            }
            // A key whose list is null still contributes its key entry, unless the key is
            // "default".
            oldFeed.entries[s]?.let {
                for (contactEntry in it) {
                    vec.add(contactEntry)
                }
            }
        }
        return vec
    }
}

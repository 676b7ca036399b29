/*
 * Shows one page item as a profile: an image, a name, a county line and an HTML body in a WebView,
 * with either a share menu or a form-submission menu. Setup runs from onViewInflated, which reads
 * the arguments and either binds an item it already has or calls build to fetch one. build
 * downloads a feed or parses the about data. If that fails, it falls back to the copy that bind
 * caches under the same "page" key, and if that also fails, showError removes the fragment.
 * content is the shared state: onCreate restores it, onSaveInstanceState saves it, and bind
 * requires it to be non-null.
 */
package com.norvario.core.features.page

import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.error.OCVLog
import com.norvario.core.features.form.FormFragment
import com.norvario.core.models.BlogItem
import com.norvario.core.models.OCVItem
import com.norvario.core.parsers.AboutParser
import com.norvario.core.parsers.PageController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Vector
import net.steamcrafted.materialiconlib.MaterialMenuInflater

class PageSheriffFragment : OCVFragment() {
    var content: OCVItem? = null
    var left: View? = null
    var right: View? = null
    var imageView: ImageView? = null
    var date: AppCompatTextView? = null
    var title: AppCompatTextView? = null
    var county: AppCompatTextView? = null
    var description: WebView? = null
    var items: Vector<OCVItem>? = null
    /**
     * Both flags start as false and change only when the arguments carry the matching key; bind
     * reads them with !!.
     */
    private var showDate: Boolean? = false
    private var showTime: Boolean? = false

    override fun setLayoutID() {
        layoutID = R.layout.page_sheriff_welcome
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val typedValue = TypedValue()
        // Resolves the theme's foregroundColor attribute so the menu icons are tinted to match the
        // current theme.
        mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
        val color = typedValue.data
        val optionMenuInflater =
            MaterialMenuInflater.with(context).setDefaultColor(color)
        // A non-null, non-empty formDetailID selects the form menu; anything else, including a
        // missing key, falls back to the share menu.
        if (arguments!!["formDetailID"] != null && arguments!!["formDetailID"] != "") optionMenuInflater.inflate(
            R.menu.menu_page_form,
            menu
        ) else optionMenuInflater.inflate(R.menu.menu_basic_share, menu)
        menu.findItem(R.id.menu_share).setOnMenuItemClickListener {
            // Sharing does nothing while content is still null, for example before build's
            // download or parse has returned.
            val item = content ?: return@setOnMenuItemClickListener false
            // The description is HTML, so it is rendered to plain text before sharing.
            mAct.share(
                item.title,
                HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    .toString()
            )
            // Returning false leaves the click unconsumed, so normal menu handling still runs.
            false
        }

        // findItem returns null when the inflated menu has no send item, so this listener is set
        // only when such an item exists.
        if (menu.findItem(R.id.menu_send) != null) {
            menu.findItem(R.id.menu_send).setOnMenuItemClickListener {
                // Opens the form named by formDetailID in a new fragment titled Submission.
                mAct.fragmentCoordinator.newFragment(
                    FormFragment.newInstance(
                        OCVArgs(
                            SerialPair("title", "Submission"),
                            SerialPair("form", arguments!!["formDetailID"])
                        ), mAct
                    )
                )
                false
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a non-null item is stored; onCreate reads it back under the same key, so a
        // recreated fragment can bind without loading again.
        if (content != null) outState.putSerializable("content", content)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
        if (savedInstanceState != null) {
            content = savedInstanceState.getSerializable("content") as OCVItem?
        }
    }

    override fun onClick(v: View) {}
    override fun onViewInflated() {
        description = findViewById(R.id.description_web)
        title = findViewById(R.id.sheriff_name)
        county = findViewById(R.id.sheriff_county)
        imageView = findViewById(R.id.sheriff_image)
        title!!.typeface = ResourcesCompat.getFont(requireContext(), R.font.lato_black)
        county!!.typeface = ResourcesCompat.getFont(requireContext(), R.font.lato_black)
        if (arguments != null) {
            if (arguments!!.containsKey("item")) {
                // An item passed in the arguments replaces any content that onCreate restored.
                content = arguments!!["item"] as OCVItem?
            }
            if (arguments!!.containsKey("showDate")) {
                showDate = arguments!!["showDate"] as Boolean?
            }
            if (arguments!!.containsKey("showTime")) {
                showTime = arguments!!["showTime"] as Boolean?
            }
            if (arguments!!.containsKey("title")) {
                header = arguments!!["title"] as String?
            }
            if (arguments!!.containsKey("items")) {
                items = arguments!!["items"] as Vector<OCVItem>?
            } else header = "Loading"
        }
        // With no content, a feed or about key starts an asynchronous load; otherwise bind runs at
        // once, and any exception it throws here is logged instead of propagating.
        try {
            if (content == null && arguments != null && (arguments!!.containsKey("feed") || arguments!!.containsKey(
                    "about"
                ))
            ) build() else bind()
        } catch (e: Exception) {
            OCVLog.e("OCV - Critical Error", "No feed associated with this page.")
        }
    }

    private fun build() {
        // bind ends the loading state through finishLoading; on failure, showError runs instead.
        mAct.startLoading()
        // A null about value takes the feed path, where the feed argument is force-unwrapped and
        // so must be present.
        if (arguments!!["about"] == null) {
            PageController(mAct).download((arguments!!["feed"] as String?)!!, object :
                ReturnDelegate<BlogItem> {
                override fun receive(queriedFeed: BlogItem) {
                    content = OCVItem(queriedFeed)
                    bind()
                }

                override fun error(error: String) {
                    try {
                        // Falls back to the item that bind last cached under this feed key, or
                        // under about when no feed is given; a missing or mismatched entry goes to
                        // the catch.
                        content = mAct.transactionCoordinator.load(
                            "page",
                            if (arguments!!["feed"] != null) arguments!!["feed"] as String? else "about"
                        ) as OCVItem
                        bind()
                        mAct.displayToast("You are viewing cached content because we were unable to download the latest content.")
                    } catch (e: Exception) {
                        showError(error)
                    }
                }
            })
        } else {
            AboutParser.parse(object : ReturnDelegate<Vector<OCVItem>> {
                override fun receive(content: Vector<OCVItem>) {
                    // An empty result is routed to this delegate's error method, which tries the
                    // cache just as it does after a parse failure.
                    if (content.size > 0) {
                        this@PageSheriffFragment.content = content[0]
                        bind()
                    } else error("Information was not parsed, but was meant to be displayed.")
                }

                override fun error(error: String) {
                    try {
                        content = mAct.transactionCoordinator.load(
                            "page",
                            if (arguments!!["feed"] != null) arguments!!["feed"] as String? else "about"
                        ) as OCVItem
                        bind()
                        mAct.displayToast("You are viewing cached content because we were unable to download the latest content.")
                    } catch (e: Exception) {
                        showError(error)
                    }
                }
            })
        }
    }

    private fun showError(error: String) {
        // Tells the user, removes this fragment from the back stack, then logs the underlying
        // message.
        mAct.displaySnackbar("There was an error loading the content. Try again later", null)
        mAct.fragmentCoordinator.popBackStack(this as BaseFragment?)
        OCVLog.e("OCV - Critical Error", error)
    }

    private fun bind() {
        // Every bind rewrites the cache entry that the error paths in build read back.
        if (arguments!!["feed"] != null) mAct.transactionCoordinator.cache(
            "page",
            arguments!!["feed"] as String?,
            content
        ) else mAct.transactionCoordinator.cache("page", "about", content)
        // The image shows only when imageUrls is non-empty, but the picture loaded is the first
        // thumbUrls entry, and tapping it opens that same URL in an image dialog.
        if (content!!.imageUrls != null && content!!.imageUrls.size != 0) {
            imageView!!.visibility = View.VISIBLE
            val images: Vector<String?> = Vector()
            for (i in 0 until content!!.thumbUrls.size) images.add(content!!.thumbUrls[i])
            Glide.with(requireContext()).load(images[0]).into(imageView!!)
            imageView!!.setOnClickListener { OCVDialog.createImageDialog(mAct, images[0]) }
        } else {
            imageView!!.visibility = View.GONE
        }
        // The body holds the name and the county, each ended by a '/', followed by the HTML text
        val body = content!!.description
        // The cut points are fixed offsets from the first '/': if that slash is at body index 10,
        // nameHtml is body[0, 12) and rest starts at body index 17.
        val nameHtml = body.substring(
            0,
            body.indexOf("/", 0) + 2
        )
        val name = HtmlCompat.fromHtml(nameHtml, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        var text1: CharSequence = name
        var rest = body.substring(nameHtml.indexOf("/", 0) + 7)
        // The same pattern repeats inside rest: a '/' at index 4 makes countyHtml rest[0, 7) and
        // starts the description at rest index 9.
        val countyHtml = rest.substring(
            0,
            rest.indexOf("/", 0) + 3
        )
        val countyText = HtmlCompat.fromHtml(countyHtml, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        var text2: CharSequence = countyText
        val descriptionHtml = rest.substring(countyHtml.indexOf("/", 0) + 5)
        // Trimming removes spaces and control characters left over after the HTML is converted to
        // text.
        text1 = text1.toString().trim { it <= ' ' }
        text2 = text2.toString().trim { it <= ' ' }
        title!!.text = text1
        county!!.text = text2
        description!!.loadData(
            descriptionHtml,
            "text/html; charset=utf-8", "utf-8"
        )
        // Either flag shows the date; showTime also appends a 12-hour time with an AM/PM marker to
        // the month/day/year pattern.
        if (showDate!! || showTime!!) {
            val format = SimpleDateFormat(
                "M/dd/yyyy" + if (showTime!!) " hh:mm aa" else "",
                Locale.ENGLISH
            )
            try {
                date!!.text = format.format(content!!.date.time)
                date!!.visibility = View.VISIBLE
            } catch (e: Exception) {
                // A failure here is only logged, so the rest of bind still runs.
                OCVLog.d("OCV - Warning", "The post didn't have a proper date.")
            }
        }
        finishLoading()
        // An explicit title argument takes precedence over the item's own title, for both the
        // header and the toolbar.
        header = if (arguments!!.containsKey("title")) arguments!!["title"] as String? else content!!.title

        mAct.setToolbar(
            if (arguments!!.containsKey("title")) arguments!!["title"] as String? else content!!.title,
            null
        )
        // A true about flag hides the name view, while the county and the body stay visible.
        if (arguments!!["about"] != null) if ((arguments!!["about"] as Boolean?)!!) {
            title!!.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Stores the whole OCVArgs under the single args key and attaches the coordinator activity
         * before returning the fragment.
         */
        @JvmStatic fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = PageSheriffFragment()
            fragment.setCoordinatorAct(activity)
            val arguments = Bundle()
            arguments.putSerializable("args", args)
            fragment.setArguments(arguments)
            return fragment
        }
    }
}

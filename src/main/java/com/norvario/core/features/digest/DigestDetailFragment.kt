/*
 * Shows one digest entry in detail: title, relative and absolute time, an image carousel, the HTML
 * body in a WebView, a font size slider, and up to two action buttons whose targets depend on the
 * entry's type. The entry is read from arguments["item"]. The prev/next buttons, and horizontal
 * flings on the body, put a neighbour from arguments["items"] into that key and rerun
 * onViewInflated to rebuild the screen. The options menu offers sharing and, when a form ID was
 * passed, a form submission screen. Screens are opened through the activity's fragment
 * coordinator, and the chosen text size is kept in the activity's preferences.
 */
package com.norvario.core.features.digest

import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.CarouselView
import com.norvario.core.features.blog.PaginatedBlogFragment
import com.norvario.core.features.calendar.CalendarFragment
import com.norvario.core.features.form.FormFragment
import com.norvario.core.features.push_3.PushHistoryFragment
import com.norvario.core.features.push_3.Registration
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.CarouselItem
import com.norvario.core.models.DigestObject
import com.norvario.core.transactions.SocialMediaDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Vector

/**
 * Has no fields of its own, so everything shown is re-read from arguments each time the view is
 * bound.
 */
class DigestDetailFragment : OCVFragment() {
    override fun onClick(v: View) {}
    /**
     * Chooses the menu by whether a form ID was passed and tints its icons with the theme's
     * foregroundColor attribute. Returns without a menu when no item is set.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val digestObj = arguments!!["item"] as DigestObject? ?: return

        val typedValue = TypedValue()
        // With resolveRefs set to true, references are followed, so typedValue.data holds the
        // final color int.
        mAct!!.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
        @ColorInt val color = typedValue.data
        val menuInflater = MaterialMenuInflater.with(context)
                .setDefaultColor(color)

        // The form menu is used only when formDetailID is present and not empty. Otherwise the
        // basic share menu is used.
        if (arguments!!["formDetailID"] != null && arguments!!["formDetailID"] != "") {
            menuInflater.inflate(R.menu.menu_page_form, menu)
        } else {
            menuInflater.inflate(R.menu.menu_basic_share, menu)
        }

        menu.findItem(R.id.menu_share).setOnMenuItemClickListener {
            // The item is read again at click time, because prev/next may have replaced it after
            // the menu was built.
            val digestObj = arguments!!["item"] as DigestObject? ?: return@setOnMenuItemClickListener false
            val images = digestObj.images
            var imageAddons = ""
            if (images != null) {
                for (i in images) {
                    imageAddons += i.large + ", "
                }
            }
            // Drops the trailing separator. For example, images a and b build "a, b, ", which
            // becomes "a, b".
            if ((imageAddons?.endsWith(", "))!!) {
                imageAddons = imageAddons!!.substring(0, imageAddons.length - 2)
            }
            // The body uses content, then summary, then empty text, rendered to plain text. The
            // image line is appended only when the image list is non-null and not empty.
            mAct!!.share(digestObj.title,
                    Html.fromHtml(digestObj.content ?: digestObj.summary ?: "").toString() + if (images != null && images!!.isNotEmpty()) "\nView images(s): $imageAddons" else "")

            // Returning false leaves the click unconsumed, so normal options-item handling still
            // runs.
            false
        }

        // menu_send is looked up before use because only the form menu can contain it.
        if (menu.findItem(R.id.menu_send) != null) {
            menu.findItem(R.id.menu_send).setOnMenuItemClickListener {
                val args = OCVArgs(SerialPair("title", "Submission"),
                        SerialPair("form", arguments!!["formDetailID"]))

                mAct!!.fragmentCoordinator.newFragment(FormFragment.newInstance(args, mAct))
                false
            }
        }

    }

    /**
     * Binds the whole screen from the current item. It is also rerun by prev/next, so every
     * listener is set again on each call.
     */
    override fun onViewInflated() {
        setHasOptionsMenu(true)

        val digestObj = arguments!!["item"] as DigestObject

        val digestTitle = findViewById<TextView>(R.id.digest_title)

        digestTitle.text = digestObj.title

        val sdf = SimpleDateFormat("MMMM dd, yyyy @ hh:mm aa", Locale.ENGLISH)

        val digestDate = findViewById<TextView>(R.id.digest_date)
        val calendar = Calendar.getInstance()
        // epoch is in seconds, and multiplying by 1000 gives the milliseconds Calendar needs. For
        // example, 1,500 becomes 1,500,000.
        calendar.timeInMillis = digestObj.epoch!!.toLong() * 1000


        // getTimeDifference is given seconds again. The formatter gives the English month name and
        // 12-hour time with an AM/PM marker.
        digestDate.text = mAct!!.getTimeDifference(calendar.timeInMillis / 1000) + " | " + sdf.format(calendar.time)

        val option1 = findViewById<Button>(R.id.digest_option_1)
        val option2 = findViewById<Button>(R.id.digest_option_2)

        mAct!!.updateBGToAppColor(option1)
        mAct!!.updateBGToAppColor(option2)

        // Digest types: 5 push, 6 and 1 blog posts, 4 calendar, 3 facebook
        when (digestObj.type) {
            // Push: option1 opens push history with an analytics ID taken from the manifest
            // override when one is set. option2 opens the registration dialog.
            5 -> {
                option1.visibility = View.VISIBLE
                option1.text = "Show All Notifications"
                option1.setOnClickListener { v ->
                    val args = OCVArgs(SerialPair("title", "Push History"),
                            SerialPair("analyticsID", (mAct as ManifestActivity).manifest?.analyticsOverride?.pushHistory
                                    ?: "pushHistory"))

                    mAct!!.fragmentCoordinator.newFragment(PushHistoryFragment.newInstance(mAct, args))
                }
                option2.visibility = View.VISIBLE
                option2.text = "Manage Notification Channels"
                option2.setOnClickListener { v ->
                    Registration(mAct).initDialog()
                }
            }
            // Blog: option1 opens a paginated list of the same blog. option2 opens the entry's
            // link or a tip form prefilled with the title.
            6, 1 -> {
                option1.visibility = View.VISIBLE
                option1.text = "Show All Posts"
                option1.setOnClickListener { v ->
                    var blogFeed: String?
                    val subtypes = ArrayList<String>()


                    if (digestObj.type == 6) {
                        blogFeed = digestObj.blogIdentifier
                        subtypes.add("rtjb")
                    } else {
                        blogFeed = if (digestObj.blogIdentifier!!.startsWith("http://") || digestObj.blogIdentifier!!.startsWith("https://")) {
                            digestObj.blogIdentifier
                        } else {
                            "https://cdn.appvendor.example/vendorapps/" + mAct!!.apiCoordinator.appID + "/public/blog_" + digestObj.blogIdentifier + ".json"
                        }
                    }

                    val args = OCVArgs(SerialPair("title", digestObj.blogTitle),
                            SerialPair("subtypes", subtypes),
                            SerialPair("toolbar", true),
                            SerialPair("feed", blogFeed))

                    mAct!!.fragmentCoordinator.newFragment(PaginatedBlogFragment.newInstance(args, mAct))
                }

                // The button starts hidden and is shown only when a form ID was passed or a link
                // exists. The text and listener follow the same link check.
                option2.visibility = View.GONE
                option2.text = if (mAct!!.isNullOrEmpty(digestObj.link)) "Submit A Tip" else "Open Link"
                if (mAct!!.isNullOrEmpty(digestObj.link)) {
                    option2.setOnClickListener { v ->
                        val args = OCVArgs(SerialPair("title", "Submit A Tip"),
                                SerialPair("form", arguments!!["formDetailID"]),
                                SerialPair("analyticsID", arguments!!["formAnalyticsID"]),
                                SerialPair("formAutofillFieldID", arguments!!["formAutofillFieldID"]),
                                SerialPair("autofillFieldValue", digestObj.title))

                        mAct!!.fragmentCoordinator.newFragment(FormFragment.newInstance(args, mAct))
                    }
                } else {
                    option2.setOnClickListener { v -> mAct!!.transactionCoordinator.openLink(digestObj.link) }
                }

                if (arguments!!["formDetailID"] != null || !mAct!!.isNullOrEmpty(digestObj.link)) {
                    option2.visibility = View.VISIBLE
                }
            }
            // Calendar: the feed address is built from the app ID and the entry's calendarID.
            4 -> {
                option1.visibility = View.VISIBLE
                option1.text = "Show All Events"
                option1.setOnClickListener { v ->
                    val args = OCVArgs(SerialPair("title", digestObj.calendarTitle),
                            SerialPair("feed", "https://apps.appvendor.example/feed/calendar/" + mAct!!.apiCoordinator.appID + "/" + digestObj.calendarID))

                    mAct!!.fragmentCoordinator.newFragment(CalendarFragment.newInstance(args, mAct))
                }
                option2.visibility = View.GONE
            }
            // Facebook: opens the post by facebookPostID through SocialMediaDelegate. Types not
            // listed here leave both buttons' visibility, text and listeners unchanged.
            3 -> {
                option1.visibility = View.VISIBLE
                option1.text = "View Facebook Page"
                option1.setOnClickListener { v -> SocialMediaDelegate(mAct, "facebookPost", digestObj.title, digestObj.facebookPostID).execute() }
                option2.visibility = View.GONE
            }
        }

        mAct!!.updateBGToAppColor(findViewById(R.id.bottom_bar_digest))

        val carousel = findViewById<CarouselView>(R.id.digest_carousel)

        // The carousel is hidden when images is null or empty. Otherwise each image supplies its
        // large and small variants.
        if (digestObj.images == null || digestObj.images!!.isEmpty()) {
            carousel.visibility = View.GONE
        } else {
            carousel.visibility = View.VISIBLE
            val items = Vector<CarouselItem>()

            for (img in digestObj.images!!) {
                items.add(CarouselItem(img.large, img.small))
            }

            carousel.setList(items)
        }

        // Turns horizontal flings on the body into prev/next by clicking those buttons, so the
        // navigation logic lives only in their listeners.
        val mGestureDetector = GestureDetector(mAct, object : GestureDetector.SimpleOnGestureListener() {

            override fun onFling(event1: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {

                // When event1 is null, no swipe is checked and false is returned.
                if (event1 == null) {
                    return false
                }


                try {
                    // Too much vertical movement
                    if (Math.abs(event1.y - event2.y) > 250) {
                        return false
                    }

                    // right to left swipe
                    if (event1.x - event2.x > 300 && Math.abs(velocityX) > 200) {
                        findViewById<View>(R.id.digest_next).performClick()
                    } else if (event2.x - event1.x > 300 && Math.abs(velocityX) > 200) {
                        findViewById<View>(R.id.digest_prev).performClick()
                    }

                } catch (e: Exception) {
                }

                // The base listener's result is returned even after a swipe, so the fling is not
                // reported as consumed.
                return super.onFling(event1, event2, velocityX, velocityY)
            }
        })

        val digestDesc = findViewById<WebView>(R.id.digest_description)

        // The detector's result is returned from the touch listener. When it is false, the WebView
        // still handles the touch itself, for example for scrolling.
        digestDesc.setOnTouchListener { v, event -> mGestureDetector.onTouchEvent(event) }

        // content is preferred. summary is loaded only when content is null or empty and summary
        // is non-null; otherwise the WebView is not loaded here.
        if (digestObj.content.isNullOrEmpty()) {
            if (digestObj.summary != null) {
                digestDesc.loadDataWithBaseURL(null, digestObj.summary, "text/html", "utf-8", null)
            }
        } else {
            digestDesc.loadDataWithBaseURL(null, digestObj.content, "text/html", "utf-8", null)
        }

        val slider = findViewById<DiscreteSeekBar>(R.id.font_slider)

        // The range is 12 to 36. Each change sets the WebView's default font size and stores the
        // value under textSize.
        slider.min = 12
        slider.max = 36

        slider.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                digestDesc.settings.defaultFontSize = value
                mAct!!.preferences.edit().putInt("textSize", value).apply()
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        // The initial position comes from the stored size, or 14 when none is stored.
        slider.progress = mAct!!.preferences.getInt("textSize", 14)

        // Toggles the slider panel: GONE becomes VISIBLE, and any other state becomes GONE.
        findViewById<View>(R.id.font_size_popup).setOnClickListener { v -> findViewById<View>(R.id.font_slider_container).visibility = if (findViewById<View>(R.id.font_slider_container).visibility == View.GONE) View.VISIBLE else View.GONE }

        // prev and next find the neighbour index modulo the list size, and adding the size keeps
        // the operand non-negative. With 5 items, prev from index 0 gives (0-1+5)%5 = 4, and next
        // from index 4 gives (4+1+5)%5 = 0.
        val items = arguments!!["items"] as List<DigestObject>?

        findViewById<View>(R.id.digest_prev).setOnClickListener { v ->
            val newPos = (items!!.indexOf(digestObj) - 1 + items.size) % items.size
            // The neighbour replaces arguments["item"], and onViewInflated rebuilds every view and
            // listener from it.
            arguments!!.put("item", items[newPos])
            onViewInflated()
        }

        findViewById<View>(R.id.digest_next).setOnClickListener { v ->
            val newPos = (items!!.indexOf(digestObj) + 1 + items.size) % items.size
            arguments!!.put("item", items[newPos])
            onViewInflated()
        }
    }

    /**
     * Supplies the layout resource through layoutID.
     */
    override fun setLayoutID() {
        layoutID = R.layout.digest_detail_frag
    }

    companion object {

        /**
         * Attaches the coordinator activity, then stores args in a Bundle under "args" and sets
         * that Bundle as the fragment's arguments.
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = DigestDetailFragment()
            fragment.setCoordinatorAct(activity)

            val bundle = Bundle()

            bundle.putSerializable("args", args)

            fragment.setArguments(bundle)

            return fragment
        }
    }
}

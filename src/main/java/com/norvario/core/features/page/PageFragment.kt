/*
 * Shows one content item as a detail page: title, HTML body in a WebView, a single image or a
 * carousel, an optional date line, action buttons, a translation picker, a font-size slider and
 * wrap-around arrows through a list of sibling items. onViewInflated reads its settings from the
 * fragment arguments, then either binds an item it was given or calls build to fetch one from a
 * feed or from the about parser. A successful load goes to bind, which caches the item and fills
 * the views. A failed load goes to showCachedPage and, if nothing usable is cached, to showError.
 * The current item is kept in content, which bind, the share and send actions and
 * onSaveInstanceState all read.
 */
package com.norvario.core.features.page

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Pair
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.text.HtmlCompat

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.CarouselView
import com.norvario.core.components.MultiFab
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.error.OCVLog
import com.norvario.core.features.form.FormFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.builders.createDetailButtons
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.BlogItem
import com.norvario.core.models.ButtonObject
import com.norvario.core.models.CarouselItem
import com.norvario.core.models.DetailButton
import com.norvario.core.models.DetailButtonsArrayItem
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.LegalBlogFeed
import com.norvario.core.models.OCVItem
import com.norvario.core.models.SingleDetailButton
import com.norvario.core.parsers.AboutParser
import com.norvario.core.parsers.PageController
import com.norvario.core.transactions.Delegate
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.LanguageManager
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import com.norvario.core.utility.StringArrayListMoshiAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.Vector
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.JvmStatic

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialMenuInflater

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class PageFragment : OCVFragment() {
    /**
     * The item on screen. It is set from the arguments, a download, the cache, restored state or
     * the arrow buttons, and each bind call redraws the page from it.
     */
    var content: OCVItem? = null
    var left: View? = null
    var right: View? = null
    /**
     * Sibling items for the arrow buttons. The arrows are shown only when this holds more than one
     * item.
     */
    var items: Vector<OCVItem>? = null
    private var showDate: Boolean? = false
    private var showTime: Boolean? = false
    /**
     * Set only when the "showButton" argument is true. It stops bind from hiding the extra-button
     * row when the item has no buttons of its own.
     */
    private var showExtraButton = false

    /**
     * Switched to CENTER_CROP when the "detailImageAspectFill" subtype is present, and applied to
     * both the carousel and the single image.
     */
    private var imageAspect = ImageView.ScaleType.FIT_CENTER
    /**
     * Starts as an empty list, so the subtype checks have a list to test when no "subtypes"
     * argument is given.
     */
    private var subtypes: ArrayList<String>? = arrayListOf<String>()

    var carouselView: CarouselView? = null
    var singleImageView: ImageView? = null
    var title: TextView? = null
    var date: TextView? = null
    var webView: WebView? = null

    /**
     * Ratio 3/8 = 0.375, passed to the activity's ratio setters for both image views.
     */
    private val IMAGERATIO = 3.0 / 8.0

    /**
     * Menu icons are tinted with the theme's foregroundColor. The form menu is used only when
     * formDetailID is neither null nor empty; otherwise the share-only menu is inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val foregroundColor = TypedValue()
        mAct.theme.resolveAttribute(R.attr.foregroundColor, foregroundColor, true)

        val materialinflater = MaterialMenuInflater.with(context)
        materialinflater.setDefaultColor(foregroundColor.data)
        materialinflater.inflate(
            if (arguments["formDetailID"] != null && arguments["formDetailID"] != "") R.menu.menu_page_form else R.menu.menu_basic_share, menu
        )

        // Does nothing until an item is loaded. The description is run through fromHtml and
        // toString, so tags are stripped from the shared text.
        menu.findItem(R.id.menu_share).setOnMenuItemClickListener {
            val item = content ?: return@setOnMenuItemClickListener false
            mAct.share(item.title, HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
            false
        }

        // The send item is wired only when the inflated menu contains it.
        if (menu.findItem(R.id.menu_send) != null)
            menu.findItem(R.id.menu_send).setOnMenuItemClickListener {
                val item = content ?: return@setOnMenuItemClickListener false
                // Opens a form titled "Submission" that autofills the detail button's passthrough
                // field with this item's title. The ad feed is forwarded only when extend is true.
                val c = FormFragment.newInstance(
                    OCVArgs(
                        SerialPair("title", "Submission"),
                        SerialPair("formAutofillFieldID", (arguments["detailButton"] as DetailButton?)?.detailFormPassthroughFieldID),
                        SerialPair("autofillFieldValue", item.title),
                        SerialPair("form", arguments["formDetailID"]),
                        SerialPair("adFeed", if (extend) arguments["adFeed"] else null),
                        SerialPair("extend", extend)
                    ),
                    mAct
                )
                mAct.fragmentCoordinator.newFragment(c)
                false
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the item under "content", the key that onCreate reads back after recreation.
        content?.let { outState.putSerializable("content", it as Serializable) }
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        savedInstanceState?.let {
            content = it.getSerializable("content") as OCVItem?
        }
    }

    /**
     * The order matters here: subtypes must be read before the image views are configured, and all
     * arguments must be read before choosing between build and bind.
     */
    override fun onViewInflated() {
        if (arguments.containsKey("subtypes")) {
            subtypes = arguments["subtypes"] as ArrayList<String>?
        }

        if (subtypes!!.contains("detailImageAspectFill")) {
            imageAspect = ImageView.ScaleType.CENTER_CROP
        }
        webView = findViewById(R.id.page_webview)
        carouselView = findViewById(R.id.page_carousel)
        singleImageView = findViewById(R.id.page_single_image)
        date = findViewById(R.id.page_date)
        left = findViewById(R.id.page_left)
        right = findViewById(R.id.page_right)
        title = findViewById(R.id.page_title)
        // Both image views get the same scale type and the same 0.375 ratio, so switching between
        // one image and a carousel keeps the layout size.
        carouselView!!.setScale(imageAspect)
        singleImageView!!.scaleType = imageAspect
        mAct.setCarouselRatio(carouselView, IMAGERATIO)
        mAct.setImageRatio(singleImageView, IMAGERATIO)

        arguments?.let {
            // An "item" argument replaces whatever content holds at this point.
            if (it.containsKey("item")) content = it["item"] as OCVItem?
            if (it.containsKey("showDate")) showDate = it["showDate"] as Boolean?
            if (it.containsKey("showTime")) showTime = it["showTime"] as Boolean?
            if (it.containsKey("title")) header = it["title"] as String?
            if (it.containsKey("items")) items = it["items"] as Vector<OCVItem>?
            if (it.containsKey("showButton")) {
                // The "title" argument survives as the header only when showButton is true.
                // Otherwise the header reads "Loading" until setTitleAndContent replaces it.
                if (it["showButton"] as Boolean) showExtraButton = true
                else header = "Loading"
            } else header = "Loading"
        }

        try {
            // Fetches only when no item is at hand and a "feed" or "about" source exists;
            // otherwise it binds directly. Any exception from either path is logged as a missing
            // feed, and the page is left as it was.
            if (content == null && arguments != null && (arguments.containsKey("feed") || arguments.containsKey("about"))) build()
            else bind()
        } catch (ex: Exception) {
            OCVLog.e("OCV - Critical Error", "No feed associated with this page.")
        }
    }

    private fun build() {
        val scroll: ScrollView = findViewById(R.id.page_scroll)
        val fab: MultiFab = findViewById(R.id.page_fab)
        fab.visibility = View.VISIBLE

        // Each FAB option pairs an icon with a Delegate. The send option opens the same form as
        // the toolbar send item, but without the ad feed and extend arguments.
        val sendPair = Pair.create(MaterialDrawableBuilder.IconValue.SEND_SECURE, Delegate {
            val item = content ?: return@Delegate
            val c = FormFragment.newInstance(
                OCVArgs(
                    SerialPair("title", "Submission"),
                    SerialPair("formAutofillFieldID", (arguments["detailButton"] as DetailButton?)?.detailFormPassthroughFieldID),
                    SerialPair("autofillFieldValue", item.title),
                    SerialPair("form", arguments["formDetailID"])
                ),
                mAct
            )
            mAct.fragmentCoordinator.newFragment(c)
        })
        val sharePair = Pair.create(MaterialDrawableBuilder.IconValue.SHARE_VARIANT, Delegate {
            val item = content ?: return@Delegate
            mAct.share(item.title, HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
        })
        val scrollPair = Pair.create(MaterialDrawableBuilder.IconValue.ARROW_UP, Delegate {
            scroll.smoothScrollTo(0, 0)
        })

        // Example: with no toolbar and a form ID, the FAB offers send, share and scroll-to-top.
        // With a toolbar, it offers only scroll, since the menu already provides share. In the
        // remaining case it offers share and scroll.
        if (!usesToolbar && arguments["formDetailID"] != null && arguments["formDetailID"] != "")
            fab.setFabOptions(sendPair, sharePair, scrollPair)
        else if (usesToolbar) fab.setFabOptions(scrollPair)
        else fab.setFabOptions(sharePair, scrollPair)

        // Pairs with the finishLoading call at the end of bind.
        mAct.startLoading()

        if (arguments["about"] == null) {
            // A feed URL containing "public" is downloaded as a BlogItem through PageController.
            // Any other feed is fetched as raw JSON and parsed into a LegalBlogFeed.
            if ((arguments["feed"] as String).contains("public")) {
                val controller = PageController(mAct)
                controller.download(arguments["feed"] as String, object : ReturnDelegate<BlogItem> {
                    override fun receive(value: BlogItem) {
                        content = OCVItem(value)
                        bind()
                    }

                    override fun error(error: String) {
                        showCachedPage(error)
                    }
                })
            } else {
                // Results are posted to the UI thread because bind and showCachedPage touch views.
                // A null body calls this object's own error member, which takes precedence over
                // Kotlin's top-level error(), so it also falls back to the cache.
                mAct.apiCoordinator.GET(arguments["feed"] as String, object : ReturnDelegate<String> {
                    override fun receive(value: String?) {
                        value?.let {
                            content = OCVItem(getLegalFeed(it).data)
                            mAct.runOnUiThread { bind() }
                        } ?: error("No content")
                    }

                    override fun error(error: String) {
                        mAct.runOnUiThread { showCachedPage(error) }
                    }
                }, null, arrayListOf(), "")
            }
        } else AboutParser.parse(object : ReturnDelegate<Vector<OCVItem>?> {
            override fun receive(items: Vector<OCVItem>?) {
                if (items != null && items.size > 0) {
                    content = items[0]
                    bind()
                } else error("Information was not parsed, but was meant to be displayed.")
            }

            override fun error(error: String) {
                showCachedPage(error)
            }
        })
    }

    /**
     * Moshi is built with a string-list adapter and the reflective Kotlin adapter factory. The !!
     * throws when the JSON body is a literal null.
     */
    private fun getLegalFeed(response: String): LegalBlogFeed {
        return Moshi.Builder()
            .add(StringArrayListMoshiAdapter())
            .add(KotlinJsonAdapterFactory())
            .build().adapter(LegalBlogFeed::class.java).fromJson(response)!!
    }

    /** Shows the page cached for this feed, or the error when none is cached. */
    private fun showCachedPage(error: String) {
        try {
            // Reads from the same "page" key that bind writes to, using the feed URL or "about". A
            // missing entry fails the cast, and that failure, like one thrown inside bind, ends in
            // showError.
            content = mAct.transactionCoordinator.load("page", if (arguments["feed"] != null) arguments["feed"] as String else "about") as OCVItem
            bind()
            mAct.displayToast("You are viewing cached content because we were unable to download the latest content.")
        } catch (e: Exception) {
            showError(error)
        }
    }

    private fun showError(error: String) {
        mAct.displaySnackbar("There was an error loading the content. Try again later", null)
        // Removes this fragment after telling the user, so a failed page is never left blank on
        // screen.
        mAct.fragmentCoordinator.popBackStack(this)
        OCVLog.e("OCV - Critical Error", error)
    }

    private fun bind() {
        if (arguments["feed"] != null) {
            // Every bind overwrites the cache entry for this feed. That includes moves with the
            // arrows, so the last item viewed becomes the cached page.
            mAct.transactionCoordinator.cache("page", arguments["feed"] as String?, content)
        } else {
            mAct.transactionCoordinator.cache("page", "about", content)
        }

        // The "language" argument wins over the activity's current language code.
        val displayLanguage: String = if (arguments["language"] as String? == null) (mAct as ManifestActivity).languageCode
        else arguments["language"] as String

        // Example: display language "es" with title translations only for "en" and "fr" gives
        // "en". The body below still looks up "es" and falls back to the plain description when
        // there is no "es" entry.
        val defaultLanguage = getDefaultLanguage(displayLanguage, content!!.lang_title.keys.toList())

        if (content!!.lang_content.isEmpty()) {
            findViewById<TextView>(R.id.page_translation).visibility = View.GONE
        } else {
            setupTranslation(defaultLanguage)
        }

        val layout = findViewById<LinearLayout>(R.id.extra_button_layout)
        // remove buttons so they get remade
        layout.removeAllViews()
        // The row is cleared first because bind runs again on each arrow tap. If showExtraButton
        // is set and the item has no buttons, neither branch runs, so the row stays empty and
        // keeps its current visibility.
        if (!showExtraButton && !content!!.hasButton()) {
            layout.visibility = View.GONE
        } else if (content!!.hasButton()) {
            layout.visibility = View.VISIBLE
            for (buttonObj in content!!.buttons) {
                layout.addView(buildExtraButton(buttonObj))
            }
        }

        // Detail buttons
        val list = arguments["detailButtons"] as List<DetailButtonsArrayItem>?
        val formButton = arguments["detailButton"] as SingleDetailButton?
        val detailListLayout = findViewById<LinearLayout>(R.id.detail_button_list)
        createDetailButtons(mAct, detailListLayout, list, formButton, null, arguments["formDetailID"] as String?, content!!.title)

        // Vinelink button
        val vineButton = findViewById<Button>(R.id.vine_link_button)
        if (arguments["vineLinkButton"] != null) {
            vineButton.visibility = View.VISIBLE
            val buttonObject = arguments["vineLinkButton"] as FeatureObject
            vineButton.text = buttonObject.title;
            // Color.parseColor throws IllegalArgumentException for a malformed hex string. The SRC
            // blend mode replaces the background drawable's colour with backgroundHex.
            vineButton.setTextColor(Color.parseColor(buttonObject.textHex))
            vineButton.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(buttonObject.backgroundHex), BlendModeCompat.SRC)
            vineButton.setOnClickListener(View.OnClickListener {
                ManifestActionRunner.getInstance(mAct).runFeature((mAct as ManifestActivity).manifest, buttonObject)
            })
        }

        // One image URL shows a tappable single image. Two or more show the carousel. None, or the
        // "noImages" subtype, hides both views.
        if (content!!.imageUrls == null || content!!.imageUrls.size == 0 || subtypes!!.contains("noImages")) {
            carouselView!!.visibility = View.GONE
            singleImageView!!.visibility = View.GONE
        } else if (content!!.imageUrls.size <= 1) {
            carouselView!!.visibility = View.GONE
            Glide.with(mAct).load(content!!.imageUrls[0]).into(singleImageView!!)
            singleImageView!!.visibility = View.VISIBLE
            singleImageView!!.setOnClickListener {
                try {
                    OCVDialog.createImageDialog(mAct, content!!.imageUrls[0])
                } catch (ex: Exception) {
                    // A failed image dialog only leaves a Bugsnag breadcrumb, so the tap does
                    // nothing visible.
                    Bugsnag.leaveBreadcrumb("Image: ${content!!.imageUrls[0]} failed to create Image Dialog", mapOf(), BreadcrumbType.LOG)
                }
            }
        } else {
            singleImageView!!.visibility = View.GONE
            carouselView!!.visibility = View.VISIBLE
            val carouselItemList: Vector<CarouselItem> = Vector<CarouselItem>()
            // Pairs are built by index over thumbUrls, so each thumbnail needs a full-size URL at
            // the same index in imageUrls.
            for (i in 0 until content!!.thumbUrls.size) {
                val takeUrl = content!!.thumbUrls[i]
                val expandUrl = content!!.imageUrls[i]
                carouselItemList.add(CarouselItem(expandUrl, takeUrl))
            }
            carouselView!!.setList(carouselItemList)
        }

        setTitleAndContent(
            content!!.lang_title[defaultLanguage] ?: content!!.title,
            content!!.lang_content[displayLanguage] ?: content!!.description
        )

        if (showDate!!) {
            // The pattern is "M/dd/yyyy", plus " hh:mm aa" when showTime is set, and is formatted
            // in English.
            val dateFormat = "M/dd/yyyy" + if (showTime!!) " hh:mm aa" else ""
            val formatter = SimpleDateFormat(dateFormat, Locale.ENGLISH)
            try {
                // The time difference is computed in seconds. Text ending in "now" is kept as is;
                // any other text gets " ago". If this fails, the date view keeps its current
                // visibility and a warning is logged.
                val diff: String = mAct.getTimeDifference(content!!.date.timeInMillis / 1000).let {
                    "$it${if (!it.endsWith("now")) " ago" else ""}"
                }
                date!!.text = diff + " | " + formatter.format(content!!.date.time)
                date!!.visibility = View.VISIBLE
            } catch (e: Exception) {
                OCVLog.d("OCV - Warning", "The post didn't have a proper date.")
            }
        } else {
            date!!.visibility = View.GONE
        }

        if (arguments["newsLayout"] != null && arguments["newsLayout"] as Boolean) {
            title!!.typeface = ResourcesCompat.getFont(requireContext(), R.font.lato_black)
            date!!.typeface = ResourcesCompat.getFont(requireContext(), R.font.lato_black)
        }

        val subtitle = findViewById<TextView>(R.id.page_subtitle)
        if (arguments["extra"] != null) {
            subtitle.visibility = View.VISIBLE
            subtitle.text = arguments["extra"] as String?
        }

        // Uses the saved "textSize" preference, or 14 when none is stored.
        webView!!.settings.setDefaultFontSize(mAct.getPreferences().getInt("textSize", 14))

        if (items != null && items!!.size > 1) {
            // The left arrow shows the item at the index below, wrapping to the last; the right
            // arrow shows the index above, wrapping to the first. Example with three items at
            // index 0: left goes to 2 and right goes to 1. An item not in the list (index -1)
            // gives left = last and right = first.
            val next: OCVItem = items!![(items!!
                .indexOf(content) - 1).takeIf { it >= 0 }?.let { items!!.indexOf(content) - 1 } ?: items!!.size - 1]
            val prev: OCVItem = items!![Math.max((items!!.indexOf(content) + 1).takeIf { it < items!!.size } ?: 0, 0)]

            left!!.setOnClickListener {
                content = next
                // The tapped arrow's listener is cleared, then bind sets fresh listeners for the
                // new position.
                left!!.setOnClickListener(null)
                bind()
            }

            right!!.setOnClickListener {
                content = prev
                right!!.setOnClickListener(null)
                bind()
            }
        } else {
            left!!.visibility = View.GONE
            right!!.visibility = View.GONE
        }

        val slider: DiscreteSeekBar = findViewById(R.id.font_slider)
        // Font sizes run from 12 to 36. Each change resizes the WebView text and saves the size to
        // the same "textSize" preference read above.
        slider.min = 12
        slider.max = 36
        slider.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                webView!!.settings.setDefaultFontSize(value)
                mAct.getPreferences().edit().putInt("textSize", value).apply()
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) = Unit
        })
        slider.progress = mAct.getPreferences().getInt("textSize", 14)

        if (arguments["about"] != null && arguments["about"] as Boolean)
            // About pages hide the title view; the header and toolbar still get the title.
            title!!.visibility = View.GONE

        finishLoading()
    }

    private fun setupTranslation(selectedDefaultLanguage: String) {
        val translationButton = findViewById<TextView>(R.id.page_translation)
        translationButton.visibility = View.VISIBLE

        // The label shows the name for the chosen code, or "English" when LanguageManager does not
        // know the code.
        var defaultLanguageName: String = LanguageManager.getLanguageFromCode(selectedDefaultLanguage)?.languageName ?: "English"
        // shared with the language delegates, which replace the shown language
        val underlinedLanguage = AtomicReference<SpannableString?>()
        underlinedLanguage.set(SpannableString(defaultLanguageName))
        underlinedLanguage.get()!!.setSpan(UnderlineSpan(), 0, underlinedLanguage.get()!!.length, 0)
        translationButton.text = underlinedLanguage.get()

        // A new dialog is built on every tap. "en" is always listed first, followed by each
        // language with a title translation, in the order set by the comparator.
        translationButton.setOnClickListener {
            var dialog = Dialog(mAct)
            dialog.setContentView(LayoutInflater.from(mAct).inflate(R.layout.dialog_language_settings, null, false))
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.findViewById<TextView>(R.id.language_dialog_title).text = mAct.resources.getString(R.string.translate_language)
            dialog.findViewById<TextView>(R.id.widget_language_desc).visibility = View.GONE
            val divider = View(mAct)
            divider.setBackgroundColor(Color.GRAY);
            divider.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mAct.getDP(1))
            val languageContainer = dialog.findViewById<LinearLayout>(R.id.languages_container)
            languageContainer.addView(divider)
            // The delegates are given the shared label reference and the tapped translation view.
            buildLanguageButton("en", languageContainer, dialog,
                PageFragmentSetupTranslationClosure1x1(
                    underlinedLanguage,
                    it
                ))
            for (lang in content!!.lang_title.keys.sortedWith(PageFragmentSetupTranslationLambdaInlinedSortedByClosure11x1<String>())) {
                buildLanguageButton(lang, languageContainer, dialog, PageFragmentSetupTranslationClosure1x3(
                    underlinedLanguage,
                    it
                ))
            }
            dialog.findViewById<View>(R.id.cancel_btn).setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    private fun setTitleAndContent(titleText: String, contentText: String) {
        // Updating the header, the toolbar and the title view together keeps them in step when the
        // language is switched from the dialog.
        header = titleText
        mAct.setToolbar(header, null)
        title!!.text = titleText
        // Loaded with a null base URL as UTF-8 HTML.
        webView!!.loadDataWithBaseURL(null, contentText, "text/html", "utf-8", null)
    }

    override fun onClick(v: View) {
    }

    /**
     * The app-colour background is then tinted with the button's own backgroundColor in SRC mode.
     * The button has 15dp side margins, 5dp vertical margins and a 3dp elevation. Tapping it runs
     * the button's manifest action.
     */
    private fun buildExtraButton(buttonObj: ButtonObject): Button {
        var button = Button(mAct)
        button.foreground = ContextCompat.getDrawable(mAct, R.drawable.ripple_bg_rounded)
        button.setBackgroundResource(R.drawable.rounded_appcolor)
        mAct.updateBGToAppColor(button)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(mAct.getDP(15), mAct.getDP(5), mAct.getDP(15), mAct.getDP(5))
        button.layoutParams = layoutParams
        button.elevation = mAct.getDP(3).toFloat()
        button.text = buttonObj.title;
        button.setTextColor(Color.parseColor(buttonObj.textColor))
        button.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(buttonObj.backgroundColor), BlendModeCompat.SRC)
        button.setOnClickListener {
            ManifestActionRunner.getInstance(mAct).runFeature((mAct as ManifestActivity).manifest, buttonObj.action)
        }
        return button
    }

    private fun buildLanguageButton(language: String, container: LinearLayout, dialog: Dialog, delegate: ReturnDelegate<String>) {
        val languageButton = Button(mAct, null, R.style.OCVOption)
        // Falls back to an empty label when LanguageManager does not know the code.
        languageButton.text = LanguageManager.getLanguageFromCode(language)?.languageName ?: ""
        languageButton.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_bg_rounded)
        languageButton.textSize = 25F
        languageButton.textAlignment = View.TEXT_ALIGNMENT_CENTER
        languageButton.setPadding(mAct.getDP(10), mAct.getDP(10), mAct.getDP(10), mAct.getDP(10))
        languageButton.setOnClickListener {
            // Unlike bind, the title and the body here use the same chosen language, each falling
            // back to the untranslated text. The delegate is told the choice only after the page
            // has been redrawn.
            setTitleAndContent(
                content!!.lang_title[language] ?: content!!.title,
                content!!.lang_content[language] ?: content!!.description
            )
            delegate.receive(language)
            dialog.dismiss()
        }

        // Add button with end divider
        container.addView(languageButton)
        val divider = View(mAct)
        divider.setBackgroundColor(Color.GRAY);
        divider.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mAct.getDP(1))
        // Each language button is followed by a 1dp grey divider, matching the divider added at
        // the top of the list.
        container.addView(divider)
    }

    private fun getDefaultLanguage(userLanguage: String, supportedLanguages: List<String>): String {
        // Example: "fr" among ["en", "fr"] stays "fr", while "de" becomes "en".
        return if(!supportedLanguages.contains(userLanguage)) "en"
        else userLanguage
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // The OCVArgs are stored in the bundle under "args", and the coordinating activity is
            // attached before the fragment is returned.
            val fragment: BaseFragment = PageFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.page_frag
    }
}

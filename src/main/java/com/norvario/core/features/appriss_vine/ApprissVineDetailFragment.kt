/*
 * Shows one record from the "inmate" argument: its title, its HTML content in a WebView, an
 * optional photo carousel and a button that either runs a configured manifest feature or opens the
 * notifications screen. onViewInflated reads the arguments, fills the views and calls
 * parseCharges. When the charges request succeeds or fails, parseCharges reloads the WebView on
 * the UI thread and then calls setupArrowsAndSeekBar, which wires previous and next navigation and
 * the font slider. Navigating rewrites the "inmate" argument and calls onViewInflated again, so
 * the whole view and the charges request are redone for each step. The options menu shares the
 * text and can save the first photo.
 */
package com.norvario.core.features.appriss_vine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.CarouselView
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.error.OCVLog
import com.norvario.core.features.inmate_search.InmateNotificationsFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.ApprissInmateItem
import com.norvario.core.models.CarouselItem
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.OCVSnackbarPackage
import com.norvario.core.utility.SerialPair

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Vector

import net.steamcrafted.materialiconlib.MaterialMenuInflater

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class ApprissVineDetailFragment : OCVFragment() {
    lateinit var inmate: ApprissInmateItem
    /**
     * Holds only the HTML cut from the charges response; the error path sets it to an empty string
     * so later concatenations still work.
     */
    lateinit var charges: String
    lateinit var inmatesList: Vector<ApprissInmateItem>
    lateinit var inmateContent : WebView
    /**
     * Only ever set to true in onViewInflated, so once an argument turns it on it stays on for the
     * life of the fragment.
     */
    var noVINEDetail = false
    lateinit var seekBar: DiscreteSeekBar
    lateinit var register: Button
    lateinit var stage: String
    var usePhotos = false
    var manageNotificationDetailText = ""
    /**
     * When not empty, the button runs this manifest feature instead of opening the notifications
     * screen.
     */
    var manageNotificationDetailFeatureID = ""

    override fun setLayoutID() {
        layoutID = R.layout.inmate_detail
    }

    /**
     * Runs on first inflation, after the notifications screen is popped and after each arrow tap.
     * The startLoading call here is matched by a stopLoading call in the charges callbacks.
     */
    override fun onViewInflated() {
        mAct.startLoading()
        setHasOptionsMenu(true)

        // Missing keys fall back to false or an empty string through the nullable casts.
        usePhotos = (arguments["usePhotos"] as Boolean?) ?: false

        manageNotificationDetailText = (arguments["apprissNotificationDetailText"] as String?) ?: ""
        manageNotificationDetailFeatureID = (arguments["apprissNotificationDetailFeatureID"] as String?) ?: ""


        if ((arguments["noVINEDetail"] as Boolean?) == true) {
            noVINEDetail = true
        }

        inmate = arguments["inmate"] as ApprissInmateItem
        inmatesList = arguments["inmates"] as Vector<ApprissInmateItem>

        val inmateName = findViewById<TextView>(R.id.inmate_name)
        inmateName.text = inmate.title

        inmateContent = findViewById<WebView>(R.id.inmate_detail)
        seekBar = findViewById<DiscreteSeekBar>(R.id.font_slider)

        stage = arguments["apprissStage"] as String

        // Shows the content alone first; parseCharges later reloads it with the charges HTML
        // appended.
        inmateContent.loadData(inmate.content!!, "text/html; charset=utf-8", "utf-8")

        var carousel = findViewById<CarouselView>(R.id.inmate_carousel)
        mAct.setCarouselRatio(carousel, .3)
        if (!usePhotos) {
            carousel.visibility = View.GONE
        } else {
            val carouselItems = ArrayList<CarouselItem>()

            for (image in inmate.images) {
                carouselItems.add(CarouselItem(image.large, image.small))
            }

            carousel.setList(carouselItems)
        }

        inmateContent.setBackgroundColor(Color.TRANSPARENT)

        register = findViewById<Button>(R.id.extra_button)

        if (noVINEDetail) {
            register.visibility = View.GONE
        } else {
            register.visibility = View.VISIBLE
        }

        mAct.updateBGToAppColor(register)

        // An empty configured text falls back to the built-in label.
        if (manageNotificationDetailText.isNotEmpty()) {
            register.text = manageNotificationDetailText
        } else {
            register.text = "Notify Me of Status Change"
        }

        // Checks run in order: a configured feature, then connectivity, then custody status; each
        // stops the click when it applies.
        register.setOnClickListener {
            // A configured feature replaces the built-in notification screen
            if (manageNotificationDetailFeatureID.isNotEmpty()) {
                val runner = ManifestActionRunner.getInstance(mAct)
                val manifest = (mAct as ManifestActivity).manifest
                // If the activity has no manifest or the feature id is unknown, nothing runs and
                // the click still ends here.
                manifest?.features?.get(manageNotificationDetailFeatureID)?.let { runner.runFeature(manifest, it) }
                return@setOnClickListener
            }


            if (!mAct.networkCoordinator.checkInternet()) {
                mAct.displayToast("There seems to be a problem with your internet connection")
                return@setOnClickListener
            }

            // Matches substrings, so any status containing "OUT" or "TRANSFERRED" gets the denial
            // alert instead of the notifications screen.
            if (inmate.custodyStatus!!.contains("OUT") || inmate.custodyStatus!!.contains("TRANSFERRED")) {
                OCVDialog.createAlertDialog(mAct, resources.getString(R.string.deny_notifications_title), resources.getString(R.string.deny_notifications_desc))
                return@setOnClickListener
            }

            // Passes the current "inmate" argument, which arrow navigation keeps in step with the
            // inmate field; the same extend value goes under both "ads" and "extend".
            val frag = InmateNotificationsFragment.newInstance(mAct, OCVArgs(
                    SerialPair("inmate", arguments["inmate"]),
                    SerialPair("apiKey", arguments["apiKey"]),
                    SerialPair("useSMS", arguments["useSMS"]),
                    SerialPair("appriss", true),
                    SerialPair("classic", arguments["classic"]),
                    SerialPair("apprissStage", stage),
                    SerialPair("ads", extend),
                    SerialPair("extend", extend)
            ))

            // Registered before the fragment is pushed, so popping it re-runs onViewInflated and
            // fetches the charges again.
            mAct.fragmentCoordinator.addOnFragmentPoppedListener( {
                onViewInflated()
            }, frag)
            mAct.fragmentCoordinator.newFragment(frag)
        }

        parseCharges()
    }

    @Suppress("UNCHECKED_CAST")
    fun parseCharges() {
        val params = ArrayList<android.util.Pair<String, String>>()
        params.add(android.util.Pair("agencyId", inmate.agencyID))
        params.add(android.util.Pair("siteId", inmate.siteID))
        // An "appID" argument overrides the app_id string resource.
        params.add(android.util.Pair("appId", arguments["appID"] as String? ?: resources.getString(R.string.app_id)))
        params.add(android.util.Pair("stage", stage))

        val url = "https://api.example/prod/charges/${inmate.entryID!!.id}"
        mAct.apiCoordinator.GET(url, object: ReturnDelegate<String> {
            override fun receive(item: String?) {
                // A null body or an empty JSON object goes to the error path, so the content still
                // shows, without charges.
                if (item == null || item == "{}") {
                    error(item)
                    return
                }

                // Keep only the HTML part of the response
                val start = item.indexOf("<", 0)
                // The substring runs from the first '<' to the last '>' inclusive: for
                // "xx<p>A</p>yy", start is 2 and end is 9, giving "<p>A</p>". A body with no '<'
                // gives start -1, the substring throws and the error path runs.
                val end = item.lastIndexOf(">")
                try {
                    charges = item.substring(IntRange(start, end))
                } catch(e: Exception) {
                    error(e.message)
                    return
                }

                // Caches the charges HTML under "charges" with a key built from the inmate id.
                mAct.transactionCoordinator.cache("charges", "inmate ${inmate.inmateID}", charges)

                // WebView and loading calls go through runOnUiThread so they run on the UI thread
                // whichever thread delivers the response.
                mAct.runOnUiThread {
                    inmateContent.loadData("${inmate.content}$charges", "text/html; charset=utf-8", "utf-8" )

                    mAct.stopLoading()
                    setupArrowsAndSeekBar()
                }
            }

            // Keeps the view usable without charges. Only if that throws is the spinner stopped
            // and a snackbar offered whose Retry restarts loading and calls parseCharges again.
            override fun error(error: String?) {
                try {
                    charges = ""
                    mAct.displayToast("Error getting charges")

                    mAct.runOnUiThread {
                        inmateContent.loadData("${inmate.content}$charges", "text/html; charset=utf-8", "utf-8" )

                        mAct.stopLoading()
                        setupArrowsAndSeekBar()
                    }
                } catch (e: Exception) {
                    mAct.runOnUiThread {
                        mAct.stopLoading()
                    }

                    mAct.displaySnackbar("There was an error loading the content. Would you like to retry?", OCVSnackbarPackage(
                            "Retry"
                    ) {
                        mAct.startLoading()
                        parseCharges()
                    })

                    OCVLog.e("OCV - Critical Error", error)
                }
            }

        }, android.util.Pair("x-api-key", arguments["apiKey"] as String), params, "")
    }

    /**
     * Reached only after a charges response, so the controls that arrow navigation disabled are
     * turned back on here.
     */
    fun setupArrowsAndSeekBar() {
        seekBar.isClickable = true
        register.isClickable = true

        val last = findViewById<RelativeLayout>(R.id.last_container)
        val next = findViewById<RelativeLayout>(R.id.next_container)

        last.setOnClickListener {
            inmateContent.loadData("", "text/html; charset=utf-8", "utf-8")

            // Wraps around to the end of the list
            val index = (inmatesList.size + inmatesList.indexOf(inmate) - 1) % inmatesList.size
            inmate = inmatesList[index] as ApprissInmateItem

            // Updating the arguments lets the re-run of onViewInflated and any later notifications
            // screen see the newly chosen inmate.
            arguments["inmate"] = inmate
            arguments["title"] = (arguments["inmate"] as ApprissInmateItem).title
            mAct.setToolbar((arguments["inmate"] as ApprissInmateItem).title, null)

            onViewInflated()

            // Listeners are cleared and the controls disabled until the next charges response
            // calls setupArrowsAndSeekBar again, so a second tap can't start another navigation
            // while loading.
            next.setOnClickListener(null)
            last.setOnClickListener(null)

            register.isClickable = false
            seekBar.isClickable = false
        }

        next.setOnClickListener {
            inmateContent.loadData("", "text/html; charset=utf-8", "utf-8")

            // Wraps forward: with 5 items at index 4, (5 + 4 + 1) % 5 gives 0, the first item.
            val index = (inmatesList.size + inmatesList.indexOf(inmate) + 1) % inmatesList.size
            inmate = inmatesList[index] as ApprissInmateItem

            arguments["inmate"] = inmate
            arguments["title"] = (arguments["inmate"] as ApprissInmateItem).title
            mAct.setToolbar((arguments["inmate"] as ApprissInmateItem).title, null)

            onViewInflated()

            next.setOnClickListener(null)
            last.setOnClickListener(null)

            register.isClickable = false
            seekBar.isClickable = false
        }

        // Font size ranges from 12 to 36 and starts from the saved "textSize" preference, 14 if
        // none is saved; each change is applied to the WebView and saved.
        seekBar.min = 12
        seekBar.max = 36
        seekBar.progress = mAct.preferences.getInt("textSize", 14)
        seekBar.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                inmateContent.settings.defaultFontSize = value
                mAct.preferences.edit().putInt("textSize", value).apply()
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks the network coordinator to cancel its threads when the fragment is destroyed.
        mAct.networkCoordinator.cancelThreads()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val typedValue = TypedValue()

        // The resolved foreground color tints the inflated menu icons.
        mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)

        MaterialMenuInflater
                .with(context)
                .setDefaultColor(typedValue.data)
                .inflate(R.menu.menu_inmates, menu)

        menu.findItem(R.id.menu_inmates_share).setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_inmates_share) {
                val dateFormat = SimpleDateFormat("MMMM dd, yyyy 'at' HH:mm:ss", Locale.ENGLISH)

                if (!mAct.isNullOrEmpty(inmate.title)) {
                    val calendar = Calendar.getInstance()

                    // The stored value is in seconds, so it is multiplied by 1000 for
                    // milliseconds: 90 seconds becomes 90000 ms.
                    calendar.timeInMillis = (inmate.date!!.sec!! * 1000)

                    var content = "${dateFormat.format(calendar.time)}\n\n"

                    // The shared text is the formatted date, a blank line, then the content and
                    // charges HTML turned into plain text by Html.fromHtml.
                    mAct.share(inmate.title, content + Html.fromHtml("${inmate.content}$charges"))

                    // A one-element array lets the background block hand the decoded bitmap to the
                    // completion block.
                    val image: Array<Bitmap?> = arrayOfNulls(1)

                    if (usePhotos && inmate.images.isNotEmpty()) {
                        // The first block downloads and decodes the first photo's large image off
                        // the UI thread. The second block then shows a toast and inserts the
                        // bitmap into MediaStore, titled with the trimmed image URL.
                        mAct.networkCoordinator.runAsync(null, {
                            try {
                                val `in` = java.net.URL(inmate.images[0].large).openConnection().getInputStream()
                                image[0] = BitmapFactory.decodeStream(`in`)
                                Log.d("Image Download Success", "Inmate Search image saved")
                            } catch (e: Exception) {
                                Log.e("Image Download Failed", e.toString())
                            }
                        }, {
                            mAct.displayToast("Image saved successfully.")
                            android.provider.MediaStore.Images.Media.insertImage(mAct.contentResolver, image[0], inmate.images[0].large!!.trim(), "Downloaded from inmateSearch")
                        })
                    }
                } else {
                    mAct.displayToast("Nothing to share")
                }
            }
            // Returns true so the menu click counts as handled.
            true
        }

    }

    override fun onClick(v: View?) {}


    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity) : BaseFragment {
            val frag = ApprissVineDetailFragment()
            frag.setCoordinatorAct(activity)

            val fragmentBundle = Bundle()
            fragmentBundle.putSerializable("args", args)
            frag.setArguments(fragmentBundle)

            return frag
        }
    }
}

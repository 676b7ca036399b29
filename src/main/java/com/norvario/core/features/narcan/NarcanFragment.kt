/*
 * Shows a screen built from a NarcanFeed: the "feed" argument is either an https URL downloaded
 * through NarcanController or inline JSON parsed with Moshi. Once the feed is stored in data,
 * build() runs on the UI thread to color the background, size and load the header image, add one
 * styled button per feed button, and wire the begin image button. The loading indicator starts in
 * onViewInflated and is stopped on every success and failure path. The begin button opens
 * NarcanHelpFragment and reloads this screen when that fragment is popped.
 */
package com.norvario.core.features.narcan

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.NarcanButton
import com.norvario.core.models.NarcanFeed
import com.norvario.core.parsers.NarcanController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.overrideColor
import com.norvario.core.utility.SerialPair
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

class NarcanFragment : OCVFragment() {
    companion object {
        /**
         * Binds the coordinator activity and stores args under "args" before the fragment is
         * shown.
         */
        @JvmStatic fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = NarcanFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args as Serializable)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Null until a feed loads; build and buildExtraButton dereference it with !!, so they must
     * only run after it is set.
     */
    var data: NarcanFeed? = null

    /**
     * Resolved on first access, which happens in build after the layout is inflated.
     */
    val linearLayout by lazy { findViewById<LinearLayout>(R.id.narcan_linear) }
    val imageView by lazy { findViewById<ImageView>(R.id.narcan_image) }
    val buttonLayout by lazy { findViewById<LinearLayout>(R.id.narcan_button_layout) }
    val beginButton by lazy { findViewById<ImageView>(R.id.narcan_begin) }

    override fun onViewInflated() {
        // Paired with a stopLoading call on each outcome of getFeed and at the end of build.
        mAct.startLoading()

        val f = arguments.get("feed") as String
        getFeed(f)
    }

    private fun getFeed(url: String) {
        // Only an https prefix is treated as remote; any other string, including an http URL, goes
        // to the JSON parser and lands in the catch if it is not valid feed JSON.
        if (url.startsWith("https://")) {
            NarcanController(mAct).download(url, object : ReturnDelegate<NarcanFeed> {
                override fun receive(value: NarcanFeed?) {
                    if (value != null) {
                        data = value
                        mAct.runOnUiThread { build() }
                    } else {
                        // Calls this object's own error method, so a null result is logged and the
                        // loader stopped like any other failure.
                        error("NarcanFeed Request Returned Null")
                    }
                }

                override fun error(error: String) {
                    OCVLog.e("OCV - Key not found", error)
                    // Posted to the UI thread, as build is in receive.
                    mAct.runOnUiThread { mAct.stopLoading() }
                }
            })
        } else {
            // Not a URL: the feed itself is inline JSON
            try {
                // Inline path runs on the calling thread, so stopLoading is called directly below.
                val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                val jsonAdapter: JsonAdapter<NarcanFeed> = moshi.adapter(NarcanFeed::class.java)
                data = jsonAdapter.fromJson(url)
                if (data != null) {
                    mAct.runOnUiThread { build() }
                } else {
                    mAct.stopLoading()
                }
            } catch (e: Exception) {
                OCVLog.e("OCV - NarcanFeed parse failed", e.toString())
                mAct.stopLoading()
            }
        }
    }

    private fun build() {
        // Parse fails if backgroundHex is not a color string Color.parseColor accepts.
        linearLayout.setBackgroundColor(Color.parseColor(data!!.backgroundHex!!))
        // Header height is screen width times headerImageRatio; e.g. 1080 px wide with ratio 0.5
        // gives 540 px.
        imageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (mAct.window.windowManager.defaultDisplay.width * data!!.headerImageRatio!!).toInt())
        Glide.with(mAct).load(data!!.headerImageURL!!).into(imageView)

        // Cleared because build runs again each time the help fragment is popped, which would
        // otherwise duplicate the extra buttons.
        buttonLayout.removeAllViews()
        if (data!!.buttons != null && data!!.buttons!!.isNotEmpty()) {
            for (button in data!!.buttons!!) {
                val btn = buildExtraButton(button)

                buttonLayout.addView(btn)
            }
        }

        beginButton.setOnClickListener {
            val frag = NarcanHelpFragment.newInstance(OCVArgs(
                    SerialPair("title", arguments.get("title")),
                    SerialPair("data", data),
                    SerialPair("toolbar", false),
                    SerialPair("feed", arguments.get("feed"))
            ), mAct)
            // Registered before pushing the fragment so that popping it re-runs onViewInflated,
            // refetching the feed and rebuilding the screen.
            mAct.fragmentCoordinator.addOnFragmentPoppedListener({onViewInflated()}, frag)
            mAct.fragmentCoordinator.newFragment(frag)
        }
        // Swaps the image for a pressed look; ACTION_CANCEL restores it when the gesture is
        // aborted.
        beginButton.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    beginButton.setImageResource(R.drawable.narcan_button_pressed)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    beginButton.setImageResource(R.drawable.narcan_button_unpressed)
                }
            }
            // Forwarding to the view's own onTouchEvent keeps the click listener above firing.
            v?.onTouchEvent(event) ?: true
        }

        mAct.stopLoading()
    }

    /**
     * Reads the text and background colors from data, so it must be called after the feed is set.
     */
    private fun buildExtraButton(buttonObj: NarcanButton): Button {
        val button = Button(mAct)

        button.setBackgroundResource(R.drawable.rounded_border_button)
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 8 dp side margins and 6 dp vertical margins between stacked buttons.
        params.setMargins(mAct.getDP(8), mAct.getDP(6), mAct.getDP(8), mAct.getDP(6))
        button.layoutParams = params
        button.elevation = mAct.getDP(3).toFloat()
        button.text = buttonObj.title
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        button.isAllCaps = false
        button.minHeight = mAct.getDP(44)
        button.setTextColor(Color.parseColor(data!!.buttonTextHex))
        button.typeface = Typeface.DEFAULT_BOLD
        // Recolors the rounded background drawable with buttonBackgroundHex via overrideColor.
        button.background.overrideColor(Color.parseColor(data!!.buttonBackgroundHex!!))

        button.setOnClickListener {
            val instance = ManifestActionRunner.getInstance(mAct)
            // Requires the host activity to be a ManifestActivity; any other host throws a
            // ClassCastException on click.
            val manifest = (mAct as ManifestActivity).manifest
            val feature = manifest!!.features[buttonObj.action]
            // An action with no matching manifest feature does nothing.
            if (feature != null) {
                instance.runFeature(manifest, feature)
            }
        }

        return button
    }

    override fun setLayoutID(){
        // Layout holding narcan_linear, narcan_image, narcan_button_layout and narcan_begin looked
        // up above.
        layoutID = R.layout.narcan_frag
    }

    /**
     * Clicks are handled by the listeners set in build and buildExtraButton.
     */
    override fun onClick(view: View) { }
}

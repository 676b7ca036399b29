/*
 * Shows one inmate entry taken from the fragment's arguments and lets the user step through its
 * sibling entries without leaving the screen. onViewInflated reads "inmate" and "inmates", then
 * bind fills the name, date, HTML description, image carousel, detail buttons and optional
 * VINELink button. setupArrowsAndSeekBar wires the arrows and the font slider. The arrows call
 * show, which swaps the current inmate, writes it back into the arguments and rebinds the same
 * views in place. The "textSize" preference is shared: bind reads it for the web view and the
 * slider writes it on every change.
 */
package com.norvario.core.features.inmate_search

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.CarouselView
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.builders.createDetailButtons
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.CarouselItem
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.OCVItem
import com.norvario.core.models.SingleDetailButton
import com.norvario.core.utility.OCVArgs

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Vector

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

/**
 * Detail of an inmate entry of a blog ("inmate" OCVItem), with arrows through the other "inmates",
 * photos, detail buttons and the optional VINELink button.
 */
class InmateDetailFragment : OCVFragment() {

    lateinit var inmate: OCVItem
    var inmates: Vector<OCVItem>? = null

    override fun setLayoutID() {
        layoutID = R.layout.inmate_detail
    }

    override fun onViewInflated() {
        inmate = arguments["inmate"] as OCVItem
        inmates = arguments["inmates"] as Vector<OCVItem>?
        bind()
        setupArrowsAndSeekBar()
    }

    private fun bind() {
        // A missing "subtypes" entry acts as an empty list, so the date and images show unless
        // "noDate" or "noImages" is listed.
        val subtypes = arguments["subtypes"] as ArrayList<String>? ?: ArrayList()
        findViewById<TextView>(R.id.inmate_name).text = inmate.title

        val date = findViewById<TextView>(R.id.inmate_date)
        if (inmate.date == null || subtypes.contains("noDate")) {
            date.visibility = View.GONE
        } else {
            date.visibility = View.VISIBLE
            // Formats in US English with the full month name and no leading zero on the day.
            date.text = SimpleDateFormat("MMMM d, yyyy", Locale.US).format(inmate.date.time)
        }

        val content = findViewById<WebView>(R.id.inmate_detail)
        content.setBackgroundColor(Color.TRANSPARENT)
        // Uses the same "textSize" key the slider saves to, with 14 when nothing has been saved.
        content.settings.defaultFontSize = mAct.getPreferences().getInt("textSize", 14)
        // A null description loads an empty page rather than leaving the previous entry's text.
        content.loadData(inmate.description ?: "", "text/html; charset=utf-8", "utf-8")

        val carousel = findViewById<CarouselView>(R.id.inmate_carousel)
        if (inmate.imageUrls.isNullOrEmpty() || subtypes.contains("noImages")) {
            carousel.visibility = View.GONE
        } else {
            carousel.visibility = View.VISIBLE
            mAct.setCarouselRatio(carousel, 1.0)
            // Each image is paired with the thumbnail at the same index and falls back to the full
            // image when there is none. For example, 3 images and 1 thumbnail give a thumbnail for
            // index 0 and full images as thumbnails for indices 1 and 2.
            carousel.setList(inmate.imageUrls.indices.map { CarouselItem(inmate.imageUrls[it], inmate.thumbUrls?.getOrNull(it) ?: inmate.imageUrls[it]) })
        }

        findViewById<Button>(R.id.extra_button).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.powered_by).visibility = View.GONE

        createDetailButtons(mAct, findViewById<LinearLayout>(R.id.detail_button_list), null,
            arguments["detailButton"] as SingleDetailButton?, null, arguments["formDetailID"] as String?, inmate.title)

        val vineButton = findViewById<Button>(R.id.vine_link_button)
        val vineLink = arguments["vineLinkButton"] as FeatureObject?
        if (vineLink == null) {
            vineButton.visibility = View.GONE
        } else {
            vineButton.visibility = View.VISIBLE
            vineButton.text = vineLink.title
            vineButton.setTextColor(Color.parseColor(vineLink.textHex))
            // SRC mode paints the button's background drawable entirely in the configured colour.
            vineButton.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(vineLink.backgroundHex), BlendModeCompat.SRC)
            vineButton.setOnClickListener {
                ManifestActionRunner.getInstance(mAct).runFeature((mAct as ManifestActivity).manifest, vineLink)
            }
        }
    }

    private fun setupArrowsAndSeekBar() {
        val last = findViewById<RelativeLayout>(R.id.last_container)
        val next = findViewById<RelativeLayout>(R.id.next_container)
        val list = inmates
        // With no list or a single entry there is nothing to step to, so both arrows are hidden.
        if (list == null || list.size < 2) {
            last.visibility = View.GONE
            next.visibility = View.GONE
        } else {
            // Wraps around at both ends of the list
            last.setOnClickListener { show(list[(list.size + list.indexOf(inmate) - 1) % list.size]) }
            // The index is looked up again on each click because show replaces inmate. With 5
            // entries, next from index 4 gives 0 and last from index 0 gives (5+0-1)%5=4. If
            // inmate is not in the list, indexOf returns -1, so next opens index 0.
            next.setOnClickListener { show(list[(list.indexOf(inmate) + 1) % list.size]) }
        }

        val seekBar = findViewById<DiscreteSeekBar>(R.id.font_slider)
        // The slider covers 12 to 36, and the saved size sets its starting position.
        seekBar.min = 12
        seekBar.max = 36
        seekBar.progress = mAct.getPreferences().getInt("textSize", 14)
        seekBar.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                // Each change is applied at once and saved, so a later bind uses the same size.
                findViewById<WebView>(R.id.inmate_detail).settings.defaultFontSize = value
                mAct.getPreferences().edit().putInt("textSize", value).apply()
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {}
        })
    }

    private fun show(item: OCVItem) {
        inmate = item
        // Keeps the arguments in step with the shown entry for any code that reads "inmate" or
        // "title" from them.
        arguments["inmate"] = item
        arguments["title"] = item.title
        mAct.setToolbar(item.title, null)
        // The arrow listeners need no rewiring because they read inmate at click time.
        bind()
    }

    override fun onClick(v: View?) {}

    companion object {
        fun newInstance(activity: CoordinatorActivity, args: OCVArgs): BaseFragment {
            val fragment = InmateDetailFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            // The activity is set before the arguments, and the args travel serialized under the
            // "args" key.
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}

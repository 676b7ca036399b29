/*
 * Builds a horizontal row of feature buttons from a list of feature keys, looking up each key in
 * the activity's manifest and picking the look from the manifest's section0Type. buildSection0
 * wraps each button in its own weighted ConstraintLayout and inflates a layout chosen by style and
 * position. setSection0ButtonTextAndImage sets the click, title and icon, and updateButtonColor
 * tints backgrounds. Some styles put thin dividers between buttons. Every wrapper is passed to
 * resizeSection0Buttons so its height follows the row after layout.
 */
package com.norvario.core.manifest.builders

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.manifest.runners.ManifestResourceRunner
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.MainManifestFeed
import java.util.Vector

class SectionZeroBuilder(val mAct: CoordinatorActivity) {

    /**
     * The cast and the !! run during construction, so building from an activity that is not a
     * ManifestActivity, or before its manifest is set, throws at once.
     */
    val manifest: MainManifestFeed = (mAct as ManifestActivity).manifest!!

    fun buildSection0(section0: List<String>, inflater: LayoutInflater): LinearLayout {
        Log.d("Section0", "Building")

        val views: Vector<View> = Vector()
        val root = LinearLayout(mAct)
        root.setBackgroundColor(Color.parseColor(manifest.section0BGHex))
        root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        // The weight sum equals the number of keys and each wrapper has weight 1, so three keys
        // give each wrapper a third of the leftover width; dividers are not counted in the sum.
        root.weightSum = section0.size.toFloat()
        root.orientation = LinearLayout.HORIZONTAL

        section0.forEach {
            // A key missing from features gives null; its wrapper is still inflated and added, but
            // title, icon and click are left as the layout defines them.
            val feature = manifest.features[it]

            val main = ConstraintLayout(mAct)
            main.layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
            // Wrappers are recorded for every style, so resizeSection0Buttons can later match each
            // one to the row height.
            views.add(main)

            var sectionRoot: View

            when (manifest.section0Type) {
                "rounded" -> {
                    // With attachToRoot true, inflate returns the wrapper itself, so later lookups
                    // search the inflated content inside it.
                    sectionRoot = inflater.inflate(R.layout.section0rounded, main, true)
                    if (feature != null) setSection0ButtonTextAndImage(sectionRoot, feature)
                    val bgRoot = sectionRoot.findViewById<ImageView>(R.id.section0_background)
                    updateButtonColor(bgRoot, manifest.section0FillHex!!)
                    root.addView(main)
                }

                "transparent" -> {
                    sectionRoot = inflater.inflate(R.layout.section0_trans, main, true)
                    if (feature != null) setSection0ButtonTextAndImage(sectionRoot, feature)
                    root.addView(main)
                }

                "pill" -> {
                    // Position picks the layout: first key gets the left edge, last gets the right
                    // edge, others the centre; a single key counts as first. indexOf finds the
                    // first match, so in ["a","b","a"] the second "a" also gets the left edge and
                    // a divider after it.
                    sectionRoot = if (section0.indexOf(it) == 0) {
                        inflater.inflate(R.layout.section0edge_left, main, true)
                            .findViewById<View>(R.id.section0_root)
                    } else if (section0.indexOf(it) == section0.size-1) {
                        inflater.inflate(R.layout.section0edge_right, main, true)
                            .findViewById<View>(R.id.section0_root)
                    } else {
                        inflater.inflate(R.layout.section0center, main, true)
                            .findViewById<View>(R.id.section0_root)
                    }
                    if (feature != null) setSection0ButtonTextAndImage(sectionRoot, feature)
                    updateButtonColor(sectionRoot, manifest.section0FillHex!!)
                    root.addView(main)
                    var buttonPadding = buildDividerView(true)
                    // Adds a divider after every button except the last, so three keys produce two
                    // dividers.
                    if (section0.indexOf(it) != section0.size-1) root.addView(buttonPadding)
                }

                "shadow" -> {
                    // Exactly one key uses the standalone shadow layout; otherwise index 0 gets
                    // the left layout and every later key, middle ones included, gets the right
                    // layout.
                    sectionRoot = if (section0.size == 1) {
                        inflater.inflate(R.layout.section0_shadow, main, true)
                            .findViewById(R.id.section0_root)
                    } else if (section0.indexOf(it) == 0) {
                        inflater.inflate(R.layout.section0_shadow_left, main, true)
                            .findViewById(R.id.section0_root)
                    } else {
                        inflater.inflate(R.layout.section0_shadow_right, main, true)
                            .findViewById(R.id.section0_root)
                    }
                    if (feature != null) setSection0ButtonTextAndImage(sectionRoot, feature)
                    val bgRoot = sectionRoot.findViewById<ImageView>(R.id.section0_background)
                        // A non-empty backgroundHex on the feature overrides the manifest fill; a
                        // null feature falls back to the fill.
                        updateButtonColor(bgRoot, if(mAct.isNullOrEmpty(feature?.backgroundHex))
                            manifest.section0FillHex!! else feature!!.backgroundHex!!)
                    root.addView(main)
                }

                "ghost" -> {
                    sectionRoot = inflater.inflate(R.layout.section0ghost, main, true)
                        .findViewById(R.id.section0_root)
                    if (feature != null) setSection0ButtonTextAndImage(sectionRoot, feature)
                    // Ghost buttons are tinted with the text colour rather than the fill colour.
                    updateButtonColor(sectionRoot, manifest.section0TextHex!!)
                    root.addView(main)
                }

                else -> {
                    sectionRoot = inflater.inflate(R.layout.section0normal, main, true)
                    if (feature != null) setSection0ButtonTextAndImage(sectionRoot, feature)
                    root.addView(main)
                    // Passing false gives full-height dividers with no margins; the pill style
                    // passes true for 4dp top and bottom insets.
                    val buttonPadding = buildDividerView(false)
                    if (section0.indexOf(it) != section0.size-1) root.addView(buttonPadding)
                }
            }
        }

        resizeSection0Buttons(root, views)
        return root
    }

    private fun setSection0ButtonTextAndImage(sectionRoot: View, feature: FeatureObject) {
        // The click goes on section0_background when the layout has one, otherwise on the view
        // passed in.
        val clickableView = if(sectionRoot.findViewById<View>(R.id.section0_background) != null)
            sectionRoot.findViewById<View>(R.id.section0_background) else sectionRoot

        clickableView.setOnClickListener {
            (mAct as ManifestActivity).setWidgetDoNotHideToolbar(true)
            ManifestActionRunner.getInstance(mAct).runFeature(manifest, feature) }

        val field = sectionRoot.findViewById<TextView>(R.id.section0_text)
        field.text = feature.title
        field.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        field.setTextColor(Color.parseColor(manifest.section0TextHex))

        val icon = sectionRoot.findViewById<ImageView>(R.id.section0_icon)
        // Icon precedence: a named image from ManifestResourceRunner, tinted only if
        // section0IconHex is set, then imageURL loaded through Glide, else the icon is hidden.
        if(!mAct.isNullOrEmpty(feature.image)) {
            val parser = ManifestResourceRunner.getInstance(mAct)!!
            icon.setImageDrawable(parser.getMenuIcon(feature.image))
            if(!mAct.isNullOrEmpty(this.manifest.section0IconHex))
                icon.setColorFilter(Color.parseColor(manifest.section0IconHex))
        } else if(!mAct.isNullOrEmpty(feature.imageURL)) {
            Glide.with(mAct).load(feature.imageURL).into(icon)
        } else icon.visibility = View.GONE
    }

    private fun updateButtonColor(bgRoot: View, buttonHex: String) {
        val unwrappedDrawable = bgRoot.background
        // mutate gives this view its own drawable state, so the colour filter does not carry over
        // to other views using the same drawable resource.
        val wrappedDrawable = unwrappedDrawable.mutate()
        // SRC_ATOP paints the colour only over the drawable's non-transparent pixels, keeping its
        // shape and corners.
        wrappedDrawable.setColorFilter(Color.parseColor(buttonHex), PorterDuff.Mode.SRC_ATOP)
        bgRoot.background = wrappedDrawable
    }

    private fun buildDividerView(pill: Boolean): View {
        val buttonPadding = View(mAct)
        // A 1dp-wide divider that fills the row height, coloured with the text colour below.
        val params = ViewGroup.MarginLayoutParams(mAct.getDP(1), ViewGroup.MarginLayoutParams.MATCH_PARENT)
        if(pill) params.setMargins(0, mAct.getDP(4), 0, mAct.getDP(4))
        buttonPadding.layoutParams = params
        buttonPadding.setBackgroundColor(Color.parseColor(manifest.section0TextHex))
        return buttonPadding
    }

    // Stretches every button to the row's measured height after each layout pass
    private fun resizeSection0Buttons(root: View, hotButtons: Vector<View>) {
        root.viewTreeObserver.addOnGlobalLayoutListener { hotButtons.forEach {
            val layoutParams = it.layoutParams
            // Layout params are only reassigned when the height differs, so a pass where heights
            // already match does not request another layout.
            if (layoutParams.height != root.measuredHeight) {
                layoutParams.height =  root.measuredHeight
                it.layoutParams = layoutParams
            }
        } }
    }

}

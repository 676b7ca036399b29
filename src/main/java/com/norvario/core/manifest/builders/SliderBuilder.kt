/*
 * Builds the slider header from the manifest's slider settings. The result is a RelativeLayout
 * sized to screen width times sliderRatio, holding a Slider and one of two sets of decorations.
 * When withButtons is present, a weighted row of CircleView feature buttons covers the slider.
 * Otherwise the slider can get a settings shortcut, a header/footer band that makes the container
 * taller, and a translucent overlay band drawn over it. Taps on the container and the buttons go
 * through ManifestActionRunner.runFeature, and taps on the shortcut open a settings fragment. The
 * manifest is read once, at construction, so the builder must be created from a ManifestActivity
 * whose manifest is already loaded.
 */
package com.norvario.core.manifest.builders

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import androidx.core.widget.TextViewCompat

import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.components.CircleView
import com.norvario.core.components.Slider
import com.norvario.core.features.settings.SettingsFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.manifest.runners.ManifestResourceRunner
import com.norvario.core.models.MainManifestFeed
import com.norvario.core.models.SliderObject
import com.norvario.core.transactions.Delegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * Holds only the activity and its manifest; every view is created fresh on each buildSlider call.
 */
class SliderBuilder(val mAct: CoordinatorActivity) {

    /**
     * Casts the activity to ManifestActivity and forces its manifest non-null at construction.
     * Another activity type throws ClassCastException, and a null manifest throws
     * NullPointerException, before any build call.
     */
    val manifest: MainManifestFeed = (mAct as ManifestActivity).manifest!!

    /**
     * Returns the outer container for the caller to add to its own hierarchy; the inflater is used
     * only for the settings shortcut layout. Every size comes from screen width times sliderRatio:
     * a 1080px display with ratio "0.5" gives a 540px slider. manifest.slider and sliderRatio must
     * be non-null, or the !! operators throw.
     */
    fun buildSlider(inflater: LayoutInflater) : RelativeLayout {
        val sobj = manifest.slider
        val rl2 = RelativeLayout(mAct)
        // The display width is in pixels and is read again for each size below. Because every size
        // uses the same formula, the container, slider and bands agree on the slider height.
        val w = mAct.window.windowManager.defaultDisplay.width
        val h = (w * sobj!!.sliderRatio!!.toFloat()).toInt()
        rl2.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h)
        // Tapping the container runs the feature named by asButtonKey; with no key, or a key
        // missing from manifest.features, the tap does nothing.
        rl2.setOnClickListener {
            if (sobj.asButtonKey != null) {
                val fo = manifest.features[sobj.asButtonKey]
                if (fo != null) {
                    ManifestActionRunner.getInstance(mAct).runFeature(manifest, fo)
                }
            }
        }
        val slideLinkArray = sobj.sliderLink
        val time = sobj.sliderDelay
        // The slider receives the link list and the delay exactly as stored in the manifest.
        val slider = Slider(mAct, slideLinkArray, time)
        val width = mAct.window.windowManager.defaultDisplay.width
        val height = (width * sobj.sliderRatio!!.toFloat()).toInt()
        slider.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        // The generated id lets sibling views be positioned relative to the slider with ALIGN_TOP.
        slider.id = View.generateViewId()
        if (sobj.withHeaderOrFooter != null) {
            // Only the exact string "yes" adds the separator; any other value adds the slider
            // alone.
            if (sobj.withHeaderOrFooter.useSeparatorLine == "yes") {
                rl2.addView(slider)
                val horizontalSeparator = View(mAct)
                // separatorLineiOSHeight is parsed with toInt before going through getDP, so a
                // non-numeric value throws NumberFormatException.
                val height = mAct.getDP(sobj.withHeaderOrFooter.separatorLineiOSHeight.toInt())
                val sepParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height)
                // The line is aligned to the slider's top edge and added after the slider, so it
                // draws on top of it.
                sepParams.addRule(RelativeLayout.ALIGN_TOP,slider.id)
                // Color.parseColor throws IllegalArgumentException for a hex string it cannot
                // parse.
                horizontalSeparator.setBackgroundColor(Color.parseColor(sobj.withHeaderOrFooter.separatorLineHex))
                horizontalSeparator.layoutParams = sepParams
                rl2.addView(horizontalSeparator)
            } else {
                rl2.addView(slider)
            }
        } else {
            rl2.addView(slider)
        }
        // A withButtons block excludes everything in the else branch: with buttons there is no
        // settings shortcut, header/footer band or overlay.
        if (sobj.withButtons != null) {
            val bttnWrapper = LinearLayout(mAct)
            // The row fills the container, so the buttons cover the whole slider area.
            bttnWrapper.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (!mAct.isNullOrEmpty(sobj.withButtons.bgHex)) {
                bttnWrapper.setBackgroundColor(getSliderBGColor(sobj))
            }
                // weightSum counts every listed key, and each added button has weight 1. For
                // example, 4 keys give each button a quarter of the width, and a key skipped below
                // still keeps its quarter, which stays blank.
                bttnWrapper.weightSum = sobj.withButtons.buttons.size.toFloat()
                for (bttn in sobj.withButtons.buttons) {
                    val fo = manifest.features[bttn]
                    if (fo == null) continue
                    // A non-empty imageURL gives a remote image. Otherwise the feature's image
                    // name is resolved to a menu icon through ManifestResourceRunner, whose
                    // getInstance must be non-null. The final argument is true for any buttonType
                    // other than exactly "normal", null included.
                    if (!mAct.isNullOrEmpty(fo!!.imageURL)) {
                        val cv = CircleView(mAct, fo.title, sobj.withButtons.textHex, sobj.withButtons.textHex, fo.imageURL, Delegate { ManifestActionRunner.getInstance(mAct).runFeature(manifest, fo) }, (sobj.withButtons.buttonType != "normal"))
                        cv.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
                        bttnWrapper.addView(cv)
                    } else {
                        val cv = CircleView(mAct, fo.title, sobj.withButtons.textHex, sobj.withButtons.textHex, ManifestResourceRunner.getInstance(mAct)!!.getMenuIcon(fo.image), Delegate { ManifestActionRunner.getInstance(mAct).runFeature(manifest, fo) }, (sobj.withButtons.buttonType != "normal"))
                        cv.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
                        bttnWrapper.addView(cv)
                    }
                }
                // The listener is attached before the row is added. It receives the row, the
                // slider and this builder, and runs on global layout passes.
                bttnWrapper.viewTreeObserver.addOnGlobalLayoutListener(SliderBuilderBuildSliderClosure2(bttnWrapper, slider, this))
                // The 10-unit inset on every side keeps the buttons off the slider's edges.
                bttnWrapper.setPadding(mAct.getDP(10), mAct.getDP(10), mAct.getDP(10), mAct.getDP(10))
                rl2.addView(bttnWrapper)
        } else {
            // Settings shortcut placed in one corner of the slider
            if (sobj.sliderShowsSettings) {
                // The layout is chosen only by the "Left" suffix, so the position must be
                // non-null, or !! throws. "topLeft" and "bottomLeft" take the left layout; any
                // other value takes the right one.
                val view = inflater.inflate(if (sobj.sliderShowsSettingsPosition!!.endsWith("Left")) {
                    R.layout.settings_left
                } else {
                    R.layout.settings_right
                }, null, false)
                rl2.addView(view)
                // Fresh RelativeLayout params replace the ones set by addView, so the cast on the
                // next line always succeeds and rules can be added.
                view.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val lp = view.layoutParams as RelativeLayout.LayoutParams
                // Top positions align with the slider's top, and bottom positions pin to the
                // container's bottom. Any other string adds no rule, which leaves the view at the
                // container's top-left.
                when (sobj.sliderShowsSettingsPosition) {
                    "topLeft" -> lp.addRule(RelativeLayout.ALIGN_TOP, slider.id)
                    "topRight" -> {
                        lp.addRule(RelativeLayout.ALIGN_TOP, slider.id)
                        lp.addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                    "bottomRight" -> {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_END)
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    }
                    "bottomLeft" -> lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                view.layoutParams = lp
                val title = view.findViewById<TextView>(R.id.settings_text)
                val icon = view.findViewById<MaterialIconView>(R.id.settings_icon)
                // Text and icon take the configured colour, and the background is tinted to
                // contrast with it: black behind a colour isLightColor judges light, white
                // otherwise.
                if (!mAct.isNullOrEmpty(sobj.sliderShowsSettingsHex)) {
                    title.setTextColor(Color.parseColor(sobj.sliderShowsSettingsHex))
                    icon.setColor(Color.parseColor(sobj.sliderShowsSettingsHex))
                    val bg = view.findViewById<View>(R.id.settings_bg).background
                    bg.setColorFilter(if (mAct.isLightColor(Color.parseColor(sobj.sliderShowsSettingsHex))) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }, PorterDuff.Mode.SRC_ATOP)
                    view.findViewById<View>(R.id.settings_bg).background = bg
                }
                // Only the exact string "false" hides the text; the icon always stays visible.
                if (sobj.sliderShowsSettingsTextAndIcon == false.toString()) {
                    title.visibility = View.GONE
                } else {
                    title.visibility = View.VISIBLE
                }
                view.setOnClickListener {
                    // The analytics ID passed to the settings screen is the manifest override when
                    // present, otherwise "settings".
                    mAct.fragmentCoordinator.newFragment(SettingsFragment.newInstance(OCVArgs(SerialPair("analyticsID", manifest.analyticsOverride?.settings ?: "settings")), mAct))
                }
            }
            // Header or footer band that extends the slider's height
            if (sobj.withHeaderOrFooter != null) {
                // Builds the header/footer band: a full-size wrapper holds the coloured band, the
                // side and centre icons, and the text block.
                val sliderOverlay = sobj.withHeaderOrFooter
                val trueHeaderFooterWrapper = RelativeLayout(mAct)
                trueHeaderFooterWrapper.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                rl2.addView(trueHeaderFooterWrapper)
                val headerFooterWrapper = RelativeLayout(mAct)
                // The band height is slider height times sliderOverlayPercentOfSlideriOS used as a
                // fraction: 540 × "0.2" = 108px.
                val header = mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat() * sliderOverlay.sliderOverlayPercentOfSlideriOS.toFloat()
                headerFooterWrapper.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, header.toInt())

                // The container grows to slider height plus band height (540 + 108 = 648), so the
                // band sits beside the slider instead of covering it.
                val headerWrapperHeight = mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat() * sliderOverlay.sliderOverlayPercentOfSlideriOS.toFloat() + mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()
                rl2.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerWrapperHeight.toInt())
                // The alpha is scaled from 0–1 to 0–255, so "0.5" gives 127. A bad hex or alpha is
                // caught, the band is left without a background, and the build continues.
                try {
                    headerFooterWrapper.setBackgroundColor(ColorUtils.setAlphaComponent(Color.parseColor(sliderOverlay.sliderOverlayBackgroundHex), (sliderOverlay.sliderOverlayBackgroundAlpha.toFloat() * 255).toInt()))
                } catch (e: Exception) {
                }
                // The band lives inside the full-size wrapper so it can be pinned to the wrapper's
                // top or bottom.
                trueHeaderFooterWrapper.addView(headerFooterWrapper)
                val centerIcon = ImageView(mAct)
                val leftIcon = ImageView(mAct)
                val rightIcon = ImageView(mAct)
                // Icon heights use the percentage times 0.01, unlike the band's fraction: 540 ×
                // "30" × 0.01 = 162px. Widths wrap their content.
                centerIcon.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeCenterPercentOfSliderHeight.toFloat() * 0.01).toInt())
                leftIcon.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeLeftPercentOfSliderHeight.toFloat() * 0.01).toInt())
                rightIcon.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeRightPercentOfSliderHeight.toFloat() * 0.01).toInt())
                // FIT_START and FIT_END push the side images against the left and right edges.
                centerIcon.scaleType = ImageView.ScaleType.FIT_CENTER
                leftIcon.scaleType = ImageView.ScaleType.FIT_START
                rightIcon.scaleType = ImageView.ScaleType.FIT_END
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderLargeCenterImageURL)) {
                    Glide.with(mAct).load(sliderOverlay.sliderLargeCenterImageURL).into(centerIcon)
                }
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderLargeLeftImageURL)) {
                    // "weather" and "settings" are keywords: ManifestBuilder builds a widget
                    // around the icon view with the given rules, and that widget is added to the
                    // band. Any other value is loaded as an image URL through Glide.
                    when (sliderOverlay.sliderLargeLeftImageURL) {
                        "weather" -> headerFooterWrapper.addView(ManifestBuilder.buildWeatherWidget(mAct, sliderOverlay.sliderOverlayBackgroundHex, leftIcon, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL))
                        "settings" -> headerFooterWrapper.addView(ManifestBuilder.buildSettingsWidget(mAct, sliderOverlay.sliderOverlayBackgroundHex, leftIcon, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL))
                        else -> Glide.with(mAct).load(sliderOverlay.sliderLargeLeftImageURL).into(leftIcon)
                    }
                }
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderLargeRightImageURL)) {
                    when (sliderOverlay.sliderLargeRightImageURL) {
                        "weather" -> headerFooterWrapper.addView(ManifestBuilder.buildWeatherWidget(mAct, sliderOverlay.sliderOverlayBackgroundHex, rightIcon, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL))
                        "settings" -> headerFooterWrapper.addView(ManifestBuilder.buildSettingsWidget(mAct, sliderOverlay.sliderOverlayBackgroundHex, rightIcon, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL))
                        else -> Glide.with(mAct).load(sliderOverlay.sliderLargeRightImageURL).into(rightIcon)
                    }
                }
                // The icons go into the outer wrapper, not the band, because their heights come
                // from the slider height rather than the band height.
                trueHeaderFooterWrapper.addView(centerIcon)
                trueHeaderFooterWrapper.addView(leftIcon)
                trueHeaderFooterWrapper.addView(rightIcon)
                val centerParams = centerIcon.layoutParams as RelativeLayout.LayoutParams
                centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                val leftParams = leftIcon.layoutParams as RelativeLayout.LayoutParams
                leftParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                val rightParams = rightIcon.layoutParams as RelativeLayout.LayoutParams
                rightParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                // With "bottom", the band and the icons are pinned to the wrapper's bottom while
                // the slider stays at the top. Any other value pins the slider to the bottom,
                // which puts the band above it. The band's cast works because addView turned its
                // plain params into RelativeLayout params.
                if (sliderOverlay.sliderOverlayPosition == "bottom") {
                    centerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    leftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    (headerFooterWrapper.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    rightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                } else {
                    (slider.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                centerIcon.id = View.generateViewId()
                leftIcon.id = View.generateViewId()
                rightIcon.id = View.generateViewId()
                // The title text size is applied in dip only when the font size parses as an
                // integer; other values are ignored.
                val title = AppCompatTextView(mAct)
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderOverlayTitleTextHex)) {
                    title.setTextColor(Color.parseColor(sliderOverlay.sliderOverlayTitleTextHex))
                }
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderOverlayTitleFontSize)) {
                    sliderOverlay.sliderOverlayTitleFontSize.toIntOrNull()?.let { title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.toFloat()) }
                }
                // The vertical block fills the band and centres the title and subtitle within it.
                val mainBlockText = LinearLayout(mAct)
                mainBlockText.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                mainBlockText.orientation = LinearLayout.VERTICAL
                mainBlockText.gravity = Gravity.CENTER_VERTICAL
                headerFooterWrapper.addView(mainBlockText)
                title.text = sliderOverlay.sliderOverlayTitle
                title.typeface = Typeface.DEFAULT_BOLD
                title.id = View.generateViewId()
                title.maxLines = 1
                title.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                title.setPadding(mAct.getDP(3),mAct.getDP(3),mAct.getDP(3),0)
                // Uniform autosize uses the defaults unless the size parses above 12. For example,
                // "18" limits the text to 12–18sp in 1sp steps, while 12, a smaller value or a
                // non-numeric size keeps the defaults.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(title, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                val titleMaxSize = sliderOverlay.sliderOverlayTitleFontSize.toIntOrNull()
                if (titleMaxSize != null && titleMaxSize > 12) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(title, 12,titleMaxSize,1, TypedValue.COMPLEX_UNIT_SP)
                }
                val subtitle = AppCompatTextView(mAct)
                TextViewCompat.setAutoSizeTextTypeWithDefaults(subtitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                val subtitleMaxSize = sliderOverlay.sliderOverlaySubtitleFontSize.toIntOrNull()
                if (subtitleMaxSize != null && subtitleMaxSize > 12) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(subtitle, 12,subtitleMaxSize,1, TypedValue.COMPLEX_UNIT_SP)
                }
                subtitle.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                subtitle.setPadding(mAct.getDP(3),mAct.getDP(3),mAct.getDP(3),mAct.getDP(3))
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderOverlaySubtitleTextHex)) {
                    subtitle.setTextColor(Color.parseColor(sliderOverlay.sliderOverlaySubtitleTextHex))
                }
                subtitle.text = sliderOverlay.sliderOverlaySubtitle
                subtitle.id = View.generateViewId()
                headerFooterWrapper.id = View.generateViewId()
                val titleParams = title.layoutParams as RelativeLayout.LayoutParams
                // Both text margins reuse the icon-height formula: with a left percentage of 20 on
                // a 540px slider, the text starts 108px from the start edge.
                titleParams.setMargins(((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeLeftPercentOfSliderHeight.toFloat() * 0.01).toInt(),0,((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeRightPercentOfSliderHeight.toFloat() * 0.01).toInt(),0)
                val subParams = subtitle.layoutParams as RelativeLayout.LayoutParams
                subParams.setMargins(((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeLeftPercentOfSliderHeight.toFloat() * 0.01).toInt(),0,((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeRightPercentOfSliderHeight.toFloat() * 0.01).toInt(),0)
                headerFooterWrapper.id = View.generateViewId()
                // An empty or unrecognised alignment leaves the default gravity on both text
                // views.
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderOverlayTextAlignment)) {
                    when (sliderOverlay.sliderOverlayTextAlignment) {
                        "left" -> {
                            title.gravity = Gravity.START
                            subtitle.gravity = Gravity.START
                        }
                        "right" -> {
                            title.gravity = Gravity.END
                            subtitle.gravity = Gravity.END
                        }
                        "center" -> {
                            title.gravity = Gravity.CENTER
                            subtitle.gravity = Gravity.CENTER
                        }
                    }
                }
                // The title is added before the subtitle, so it sits above it in the vertical
                // block.
                mainBlockText.addView(title)
                mainBlockText.addView(subtitle)
            }
            // Translucent band drawn over the slider itself
            if (sobj.overlay != null) {
                // Builds the overlay band: a full-size wrapper aligned to the slider's top. It is
                // added after the slider so it draws over it, and the container height is not
                // changed, so the band covers part of the slider.
                val sliderOverlay = sobj.overlay
                val headerFooterWrapper = RelativeLayout(mAct)
                headerFooterWrapper.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                (headerFooterWrapper.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_TOP, slider.id)
                rl2.addView(headerFooterWrapper)

                val overlaySub = RelativeLayout(mAct)
                // Same fraction formula as the header band: 540 × "0.25" = 135px.
                val header = mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat() * sliderOverlay.sliderOverlayPercentOfSlideriOS.toFloat()
                overlaySub.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, header.toInt())
                // There is no try here, so an unparseable hex or alpha throws out of buildSlider;
                // an alpha of "0.6" gives 153.
                overlaySub.setBackgroundColor(ColorUtils.setAlphaComponent(Color.parseColor(sliderOverlay.sliderOverlayBackgroundHex), (sliderOverlay.sliderOverlayBackgroundAlpha.toFloat() * 255).toInt()))
                headerFooterWrapper.addView(overlaySub)
                // These pixel values serve both as square icon sizes and as text margins: 540 ×
                // "15" × 0.01 = 81px.
                val leftMargin = ((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeLeftPercentOfSliderHeight.toFloat() * 0.01)
                val rightMargin = ((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeRightPercentOfSliderHeight.toFloat() * 0.01)
                val leftIcon = ImageView(mAct)
                val rightIcon = ImageView(mAct)
                // The side icons are squares of their margin size, and FIT_CENTER scales the image
                // inside each square.
                leftIcon.layoutParams = RelativeLayout.LayoutParams(leftMargin.toInt(), leftMargin.toInt())
                rightIcon.layoutParams = RelativeLayout.LayoutParams(rightMargin.toInt(), rightMargin.toInt())
                leftIcon.scaleType = ImageView.ScaleType.FIT_CENTER
                rightIcon.scaleType = ImageView.ScaleType.FIT_CENTER
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderLargeLeftImageURL)) {
                    Glide.with(mAct).load(sliderOverlay.sliderLargeLeftImageURL).into(leftIcon)
                }
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderLargeRightImageURL)) {
                    Glide.with(mAct).load(sliderOverlay.sliderLargeRightImageURL).into(rightIcon)
                }
                headerFooterWrapper.addView(leftIcon)
                headerFooterWrapper.addView(rightIcon)
                val rightParams = rightIcon.layoutParams as RelativeLayout.LayoutParams
                rightParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                // With "bottom", the coloured band and both icons are pinned to the wrapper's
                // bottom, which spans the slider. Otherwise they stay at its top.
                if (sliderOverlay.sliderOverlayPosition == "bottom") {
                    val leftParams = leftIcon.layoutParams as RelativeLayout.LayoutParams
                    leftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    (overlaySub.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    rightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                leftIcon.id = View.generateViewId()
                rightIcon.id = View.generateViewId()
                val title = AppCompatTextView(mAct)
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderOverlayTitleTextHex)) {
                    title.setTextColor(Color.parseColor(sliderOverlay.sliderOverlayTitleTextHex))
                }
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderOverlayTitleFontSize)) {
                    sliderOverlay.sliderOverlayTitleFontSize.toIntOrNull()?.let { title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.toFloat()) }
                }
                val mainBlockText = LinearLayout(mAct)
                mainBlockText.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                mainBlockText.orientation = LinearLayout.VERTICAL
                mainBlockText.gravity = Gravity.CENTER_VERTICAL
                overlaySub.addView(mainBlockText)
                title.text = sliderOverlay.sliderOverlayTitle
                title.typeface = Typeface.DEFAULT_BOLD
                title.id = View.generateViewId()
                title.maxLines = 1
                title.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The tag strings are fixed, while every id here is generated, so the tags are the
                // only stable handle on these views.
                title.tag = "sliderOverlayTitle"
                title.setPadding(mAct.getDP(4),mAct.getDP(4), mAct.getDP(4), mAct.getDP(2))
                TextViewCompat.setAutoSizeTextTypeWithDefaults(title, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                val titleMaxSize = sliderOverlay.sliderOverlayTitleFontSize.toIntOrNull()
                // The overlay allows autosize down to 8sp, compared with 12sp in the header band;
                // "14" gives a 8–14sp range.
                if (titleMaxSize != null && titleMaxSize > 8) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(title, 8,titleMaxSize,1, TypedValue.COMPLEX_UNIT_SP)
                }
                val subtitle = AppCompatTextView(mAct)
                TextViewCompat.setAutoSizeTextTypeWithDefaults(subtitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                val subtitleMaxSize = sliderOverlay.sliderOverlaySubtitleFontSize.toIntOrNull()
                if (subtitleMaxSize != null && subtitleMaxSize > 8) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(subtitle, 8,subtitleMaxSize,1, TypedValue.COMPLEX_UNIT_SP)
                }
                subtitle.setPadding(mAct.getDP(4),mAct.getDP(2), mAct.getDP(4), mAct.getDP(2))
                // Without a subtitle colour, the title is stretched to full height and centred
                // vertically instead of leaving room for a coloured subtitle.
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderOverlaySubtitleTextHex)) {
                    subtitle.setTextColor(Color.parseColor(sliderOverlay.sliderOverlaySubtitleTextHex))
                } else {
                    title.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    (title.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL)
                    (title.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_BOTTOM, overlaySub.id)
                    (title.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_TOP, overlaySub.id)
                }
                subtitle.text = sliderOverlay.sliderOverlaySubtitle
                subtitle.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // This padding replaces the one set a few lines above.
                subtitle.setPadding(mAct.getDP(6),0,mAct.getDP(6),mAct.getDP(6))
                subtitle.tag = "sliderOverlaySubtitle"
                subtitle.id = View.generateViewId()
                val titleParams = title.layoutParams as RelativeLayout.LayoutParams
                // The margins equal the icon squares, so the text runs between the left and right
                // icons: 81px on each side in the example above.
                titleParams.setMargins(((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeLeftPercentOfSliderHeight.toFloat() * 0.01).toInt(),0,((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeRightPercentOfSliderHeight.toFloat() * 0.01).toInt(),0)
                val subParams = subtitle.layoutParams as RelativeLayout.LayoutParams
                subParams.setMargins(((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeLeftPercentOfSliderHeight.toFloat() * 0.01).toInt(),0,((mAct.window.windowManager.defaultDisplay.width * sobj.sliderRatio!!.toFloat()) * sliderOverlay.sliderLargeRightPercentOfSliderHeight.toFloat() * 0.01).toInt(),0)
                overlaySub.id = View.generateViewId()
                if (!mAct.isNullOrEmpty(sliderOverlay.sliderOverlayTextAlignment)) {
                    when (sliderOverlay.sliderOverlayTextAlignment) {
                        "left" -> {
                            // Here the gravity is combined with CENTER_VERTICAL, so side-aligned
                            // text also stays vertically centred.
                            title.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            subtitle.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        }
                        "right" -> {
                            title.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            subtitle.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        }
                        "center" -> {
                            title.gravity = Gravity.CENTER
                            subtitle.gravity = Gravity.CENTER
                        }
                    }
                }
                mainBlockText.addView(title)
                mainBlockText.addView(subtitle)
            }
        }
        // The sizes are fixed in pixels from the display width read during this call.
        return rl2
    }

    /**
     * Applies the configured alpha to bgHex: "0.8" becomes 204 of 255. withButtons and bgAlpha
     * must be non-null, and the only caller checks that bgHex is non-empty first.
     */
    private fun getSliderBGColor(sliderObject: SliderObject): Int {
        val color = Color.parseColor(sliderObject.withButtons!!.bgHex)
        return ColorUtils.setAlphaComponent(color, (sliderObject.withButtons.bgAlpha!!.toFloat() * 255).toInt())
    }
}

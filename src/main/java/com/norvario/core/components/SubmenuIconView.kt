/*
 * Builds one submenu icon item from a FeatureObject. It sets the title and its colour, loads the
 * icon from a URL or from a manifest resource, tints or hides the circular background, and runs
 * the delegate when the item is tapped. Colour values on the feature take priority, and the hex
 * strings passed to the constructor are used only when those values are empty. The constructor
 * sets the circle flags before calling setupViews, because setupViews reads them.
 */
package com.norvario.core.components

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseView
import com.norvario.core.manifest.runners.ManifestResourceRunner
import com.norvario.core.models.FeatureObject
import com.norvario.core.transactions.Delegate

class SubmenuIconView : BaseView {

    val buttonHex: String
    val circleHex : String
    val textHex : String
    var showCircle = false
    var filledCircle = false
    val feature: FeatureObject
    val delegate: Delegate

    constructor(mAct: Context, subtype: String?, buttonHex: String, circleHex: String, textHex: String, feature: FeatureObject, delegate: Delegate) : super(mAct) {

        this.buttonHex = buttonHex
        this.circleHex = circleHex
        this.textHex = textHex
        this.feature = feature
        this.delegate = delegate

        // "circle" turns on only the circle, and "filledCircle" turns on the circle and the fill.
        // Any other subtype, including null, leaves both flags false.
        if (subtype == "circle") {
            showCircle = true
        } else if (subtype == "filledCircle") {
            showCircle = true
            filledCircle = true
        }

        setupViews()
    }

    // The activity-typed mAct field inherited from BaseView is used below.
    private fun setupViews() {

        val text = findViewById<TextView>(R.id.submenu_icon_text)
        val image = findViewById<ImageView>(R.id.submenu_icon_image)

        text.text = feature.title

        // feature.textHex is used when it is non-empty, otherwise the constructor's textHex;
        // Color.parseColor throws IllegalArgumentException on an unparseable string.
        text.setTextColor(Color.parseColor(when (super.mAct.isNullOrEmpty(feature.textHex)) { false -> feature.textHex ; true -> textHex}))

        // A non-empty imageURL wins over image; when both are empty, only a log line is written
        // and the ImageView keeps its layout default.
        when {
            super.mAct.isNullOrEmpty(feature.imageURL) == false -> {
                // The cast requires the context to be a FragmentActivity, otherwise it throws
                // ClassCastException.
                Glide.with(super.mAct as FragmentActivity).load(feature.imageURL).into(image)
            }
            super.mAct.isNullOrEmpty(feature.image) == false -> {
                val runner = ManifestResourceRunner.getInstance(super.mAct)
                image.setImageDrawable(runner!!.getMenuIcon(feature.image))

                // Only resource icons are tinted, with iconHex or else buttonHex; URL images keep
                // their own colours.
                image.setColorFilter(Color.parseColor(when (super.mAct.isNullOrEmpty(feature.iconHex)) { false -> feature.iconHex ; true -> buttonHex}))
            }
            else -> Log.i("Submenu", "You must have either an imageURL or image for feature \"${feature.title}\" in an icons submenu section")
        }

        when (showCircle) {
            // The circle's colour is backgroundHex or else circleHex; a filled circle blends with
            // SRC_OVER and an outline with SRC_ATOP. With no circle, the background is made fully
            // transparent.
            true -> image.background.setColorFilter(Color.parseColor(when (super.mAct.isNullOrEmpty(feature.backgroundHex)) { false -> feature.backgroundHex ; true -> circleHex}), when (filledCircle) { true -> PorterDuff.Mode.SRC_OVER ; else -> PorterDuff.Mode.SRC_ATOP})
            else -> image.background.setAlpha(0)
        }

        val constraint = findViewById<ConstraintLayout>(R.id.submenu_icon_constraint)
        // The whole constraint layout is the tap target, not only the image.
        constraint.setOnClickListener { delegate.execute() }
    }

    override fun inflate() {
        inflate(super.mAct, R.layout.submenu_icon_item, this)
    }

}

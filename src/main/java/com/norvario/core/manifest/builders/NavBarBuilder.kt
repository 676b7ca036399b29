/*
 * Builds the toolbar for a manifest-driven screen from a set of nav bar settings. The constructor
 * packs the loose settings into a NavBar and pulls the manifest and the all-in-one flag from the
 * activity. That means the activity must be a ManifestActivity whose manifest is already non-null.
 * buildNavBar first turns those settings into a FoobarObject (line count, title, icon slots), then
 * reads that object to configure the inflated layout. It wires the left, centre and right icons,
 * some of which run manifest features through ManifestActionRunner when tapped.
 */
package com.norvario.core.manifest.builders

import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.manifest.runners.ManifestResourceRunner
import com.norvario.core.models.FoobarObject
import com.norvario.core.models.MainManifestFeed
import com.norvario.core.models.NavBar
import com.norvario.core.utility.NavBarTranslation

/*
* Builds the navigation bar (a toolbar populated from a FoobarObject) from the nav bar settings.
* */
class NavBarBuilder(
        val mAct: CoordinatorActivity,
        showNavBar: Boolean?,
        showWeather: Boolean?,
        showSettings: Boolean?,
        title: String,
        imageURL: String?,
        leftButtonFeatureID: String?,
        bgHex: String?,
        textHex: String?,
        translation: Map<String, NavBar>?,
        navBarObject: NavBar?
) {

    /**
     * Assembled from the individual constructor arguments; every later read of navBarObject inside
     * buildNavBar refers to this property.
     */
    var navBarObject: NavBar = NavBar(showNavBar, showWeather, showSettings, title, imageURL, leftButtonFeatureID, bgHex, textHex, translation)
    //Might as well pull the Manifest from the Activity since we declared it as a generic CoordinatorActivity
    val manifest: MainManifestFeed = (mAct as ManifestActivity).manifest!!

    /**
     * Read once at construction; when true, the left slot always gets the hamburger widget and all
     * other left-icon settings are ignored.
     */
    val allInOne = (mAct as ManifestActivity).isAllInOnePublic

    /**
     * Inside this initializer the name navBarObject resolves to the constructor parameter, not the
     * property above. So navBar holds the NavBar passed in (possibly null), while navBarObject
     * holds the one rebuilt from the loose arguments.
     */
    var navBar: NavBar? = navBarObject

    /*
    * Returns a RelativeLayout that can be added directly to the View in the Activity (i.e. setContentView(...))
    *
    * A FoobarObject is filled from the nav bar settings, and from its values the toolbar layout
    * (title and subtitle TextViews and three ImageViews) is built.
    * */
    fun buildNavBar(inflater: LayoutInflater, usesToolbar: Boolean): RelativeLayout? {

        // Apply the translation for the current language
        if (navBar != null) {
            // Runs only when a NavBar was passed in; it receives both the rebuilt settings and the
            // passed ones, and its result is not kept.
            NavBarTranslation(mAct as ManifestActivity, navBarObject, navBar!!)
        }

        // Inflated with no parent and attachToRoot false, so the returned layout is detached and
        // the caller must add it to a view tree.
        val toolbar = inflater.inflate(R.layout.toolbar, null, false) as RelativeLayout


        // Intermediate description of the toolbar; everything below reads layout choices from this
        // object rather than straight from the settings.
        val navBarObj = FoobarObject()
        // An image replaces the text title: numLines "0" hides all text and shows the image in the
        // centre slot. Otherwise a single title line is used.
        if (!mAct.isNullOrEmpty(navBarObject.imageURL)) {
            navBarObj.numLines = "0"
            navBarObj.centerIcon = navBarObject.imageURL
        }
        else {
            navBarObj.numLines = "1"
            navBarObj.topLineText = navBarObject.title

        }


        // Settings gear icon
        if (navBarObject.showSettings == true) {
            // Only an explicit true shows the gear; null counts as false.
            navBarObj.rightIcon = "settings"
        }
        else {
            navBarObj.rightIcon = null
        }

        // bgHex must be a string Color.parseColor accepts, e.g. "#336699", which paints both the
        // toolbar and, via setNavBarColor, the activity's nav bar. Without it the toolbar falls
        // back to the manifest's primaryHex.
        if (!mAct.isNullOrEmpty(navBarObject.bgHex)) {
            mAct.setNavBarColor(navBarObject.bgHex)
            toolbar.setBackgroundColor(Color.parseColor(navBarObject.bgHex))


        }
        else {
            toolbar.setBackgroundColor(Color.parseColor(manifest.primaryHex))
        }
        // The toolbar is still fully built and returned; it is only hidden.
        if (usesToolbar) {
            toolbar.visibility = View.GONE;
        }

        val topLineLayout = toolbar.findViewById<TextView>(R.id.foobar_title)
        val bottomLineLayout = toolbar.findViewById<TextView>(R.id.foobar_subtitle)
        // numLines is only ever "0" or "1" when set here, so the "zero"/"one" spellings and any
        // other value are not reached from this method.
        when (navBarObj.numLines) {
            "zero", "0" -> {
                toolbar.findViewById<View>(R.id.foobar_text).visibility = View.GONE
                topLineLayout.visibility = View.GONE
                // MATCH_PARENT params replace the layout's own, so any rules the XML placed on the
                // title are dropped.
                topLineLayout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                bottomLineLayout.visibility = View.GONE
            }
            "one", "1" -> bottomLineLayout.visibility = View.GONE
        }

        // Title color: the nav bar text color when shown and set, otherwise the contrast color
        navBarObj.topLineTextColor = if (navBarObject.showNavBar == true && !mAct.isNullOrEmpty(navBarObject.textHex)) {
            navBarObject.textHex
        } else {
            // Example: showNavBar null with textHex "#FFFFFF" still takes this branch, because
            // null is not true.
            mAct.getContrastColorHex()
        }

        topLineLayout.text = navBarObj.topLineText
        // An unparseable colour is logged and the title keeps its layout colour instead of
        // aborting the build.
        try {
            topLineLayout.setTextColor( Color.parseColor(navBarObj.topLineTextColor ) )
        }
        catch (e: Exception) {
            Log.e("ManifestBuilder toolbar", "Error setting TopLine's text color: $e" )
        }
        // Font and gravity are applied only when an alignment is set. An alignment other than
        // center, left or right leaves the gravity unchanged.
        if (navBarObj.topLineTextAlignment != null) {
            topLineLayout.setTypeface(
                    null, if (navBarObj.topLineFont == "bold") Typeface.BOLD else Typeface.NORMAL)
            when (navBarObj.topLineTextAlignment) {
                "center" -> topLineLayout.gravity = Gravity.CENTER
                "left" -> topLineLayout.gravity = Gravity.START
                "right" -> topLineLayout.gravity = Gravity.END
            }
        }

        bottomLineLayout.text = navBarObj.bottomLineText
        //Always set second line to black or white depending on BG color of the entire toolbar
        try {
            // Based on manifest.primaryHex rather than bgHex, so a custom background does not
            // change the subtitle colour: white on a dark primary colour, black on a light one.
            bottomLineLayout.setTextColor( if (!mAct.isLightColor(Color.parseColor(manifest.primaryHex))) Color.WHITE else Color.BLACK )
        }
        catch (e: Exception) {
            Log.e("ManifestBuilder toolbar", "Error setting TopLine's text color: $e" )
        }
        if (navBarObj.bottomLineTextAlignment != null) {
            // Uses the sans-serif-light family, with bold applied as a style on top when
            // bottomLineFont is "bold".
            bottomLineLayout.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL),
                    if (navBarObj.bottomLineFont == "bold") Typeface.BOLD else Typeface.NORMAL)
            when (navBarObj.bottomLineTextAlignment) {
                "center" -> bottomLineLayout.gravity = Gravity.CENTER
                "left" -> bottomLineLayout.gravity = Gravity.START
                "right" -> bottomLineLayout.gravity = Gravity.END
            }
        }
        // The left slot follows a fixed priority: hamburger (all-in-one), then the configured
        // feature button, then weather, then leftIcon.
        val leftIconLayout = toolbar.findViewById<ImageView>(R.id.foobar_left_icon)
        if (allInOne) {
            val hamburger = ManifestBuilder.buildHamburgerWidget(mAct, navBarObject.bgHex, leftIconLayout, 20, 15)
            toolbar.addView( hamburger )
            // INVISIBLE rather than GONE keeps the slot's space in the RelativeLayout, so views
            // placed relative to it keep their position.
            leftIconLayout.visibility = View.INVISIBLE

        }
        // Left button opens the configured feature
        else if (navBarObject.leftButtonFeatureID != null) {

            // An empty ID hides the button. An ID whose feature has neither image nor imageURL
            // leaves the layout's default icon visible, with no click handler.
            if (navBarObject.leftButtonFeatureID == "") {
                leftIconLayout.visibility = View.INVISIBLE
            }
            else if (!mAct.isNullOrEmpty(manifest.features[navBarObject.leftButtonFeatureID]?.image)) {
                val feature = manifest.features[navBarObject.leftButtonFeatureID]
                // A non-empty image can only be found on a non-null feature, so feature is
                // non-null here. The icon comes from the local menu icons, tinted with the
                // feature's iconHex or else the nav bar text colour.
                leftIconLayout.setImageDrawable(ManifestResourceRunner.getInstance(mAct)!!.getMenuIcon(feature?.image))
                val hex = if (feature != null && feature.iconHex != null)
                {
                    feature.iconHex
                }
                else
                {
                    navBarObject.textHex
                }
                if (!mAct.isNullOrEmpty(hex)) {
                    leftIconLayout.setColorFilter(Color.parseColor(hex))
                }
                leftIconLayout.setOnClickListener(View.OnClickListener { if (feature != null) ManifestActionRunner.getInstance(mAct).runFeature(manifest, feature) })
            }
            else if(!mAct.isNullOrEmpty(manifest.features[navBarObject.leftButtonFeatureID]?.imageURL)) {
                val feature = manifest.features[navBarObject.leftButtonFeatureID]
                // The tint is cleared so the remote image shows in its own colours.
                leftIconLayout.imageTintList = null
                Glide.with(mAct).load(feature?.imageURL).into(leftIconLayout)
                leftIconLayout.setOnClickListener(View.OnClickListener { if (feature != null) ManifestActionRunner.getInstance(mAct).runFeature(manifest, feature) })
            }
        }
        else if (navBarObject.showWeather == true) {
            val weatherWidget = ManifestBuilder.buildWeatherWidget(mAct, navBarObj.backgroundColor, leftIconLayout, 20, 15)
            toolbar.addView( weatherWidget )
        }
        //when no icon for left, render invisible view as if it were there
        else if (mAct.isNullOrEmpty(navBarObj.leftIcon)) {
            leftIconLayout.visibility = View.INVISIBLE
        }
        else if (navBarObj.leftIcon == "settings") {
            val settingsWidget = ManifestBuilder.buildSettingsWidget(mAct, navBarObj.backgroundColor, leftIconLayout, 20, 15)
            toolbar.addView(settingsWidget)
        }
        else {
            Glide.with(mAct).load(navBarObj.leftIcon).into(leftIconLayout)
        }

        val rightIconLayout = toolbar.findViewById<ImageView>(R.id.foobar_right_icon)
        // rightIcon is only set to "settings" or null in this method, so the Glide branch below is
        // not reached from here.
        if (mAct.isNullOrEmpty(navBarObj.rightIcon)) {
            rightIconLayout.visibility = View.INVISIBLE
        } else if (navBarObj.rightIcon == "settings") {//Settings gear icon
            val settingsWidget = ManifestBuilder.buildSettingsWidget(mAct, navBarObj.backgroundColor, rightIconLayout, 21, 15)
            toolbar.addView(settingsWidget)
        }
        else {
            Glide.with(mAct).load(navBarObj.rightIcon).into(rightIconLayout)
        }

        // With an imageURL, centerIcon holds that URL and is loaded with Glide. The settings
        // drawable path applies only when centerIcon is exactly "settings".
        if (mAct.isNullOrEmpty(navBarObj.centerIcon)) {
            toolbar.findViewById<View>(R.id.foobar_center_icon).visibility = View.GONE
        } else {
            toolbar.findViewById<View>(R.id.foobar_center_icon).visibility = View.VISIBLE
            val centerIcon = toolbar.findViewById<ImageView>(R.id.foobar_center_icon)
            if (navBarObj.centerIcon == "settings") {
                centerIcon.setImageDrawable(mAct.getResources().getDrawable(R.drawable.settings))
                // Tint the settings icon with the title color
                if (!mAct.isNullOrEmpty(navBarObj.topLineTextColor)) {
                    centerIcon.setColorFilter(Color.parseColor(navBarObj.topLineTextColor))
                }
                centerIcon.setOnClickListener(View.OnClickListener {
                    // The settings feature is looked up at tap time rather than when the toolbar
                    // is built.
                    val feature = ManifestBuilder.getSettingsFeature(mAct as ManifestActivity)
                    ManifestActionRunner.getInstance(mAct).runFeature(manifest, feature)
                })
            } else {
                Glide.with(mAct).load(navBarObj.centerIcon).into(centerIcon)
            }
        }
        return toolbar
    }


}

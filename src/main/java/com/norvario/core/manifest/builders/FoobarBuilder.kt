/*
 * Inflates the foobar layout and fills it from a FoobarObject: a background color with alpha, a
 * title and a subtitle line, and left, right and center icon slots. buildFoobar first overwrites
 * fields of the FoobarObject in place with the translation for the activity's language code, so
 * every later step reads translated values. Each icon slot is hidden when empty, filled with a
 * settings or weather widget from ManifestBuilder, or loaded as an image with Glide. The
 * constructor casts the activity to ManifestActivity and asserts its manifest is non-null, and the
 * center settings icon later runs its feature against that stored manifest.
 */
package com.norvario.core.manifest.builders

import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.FoobarObject
import com.norvario.core.models.MainManifestFeed
import java.lang.reflect.Field

class FoobarBuilder(val mAct: CoordinatorActivity, val foobarObject: FoobarObject) {
    val manifest: MainManifestFeed = (mAct as ManifestActivity).manifest!!

    /**
     * Copies each declared field of the translated object onto foobarObject when its value is
     * non-null and not an empty string, skipping the "translation" field itself. For example, a
     * translation for "es" with topLineText "Hola" and bottomLineText "" changes only topLineText.
     * Any exception ends the loop, and fields copied before it stay overwritten.
     */
    private fun languageAdjustments(mAct: ManifestActivity, foobarObject: FoobarObject) {
        val languageCode = mAct.languageCode
        // English is treated as the base language, so no lookup is made for "en".
        if (languageCode == "en") {
            return
        }

        val translationAvailable = foobarObject.translation != null && foobarObject.translation!!.containsKey(languageCode)
        if (!translationAvailable) {
            return
        }

        // Reflectively override properties of foobarObject with non-null translated values
        try {
            val translationMap = foobarObject.translation
            val translatedObject = translationMap?.get(languageCode)
            val clazz = translatedObject?.javaClass

            // Get all fields from the class
            val fields: Array<Field> = clazz?.declaredFields ?: arrayOf()
            // Iterate over all fields
            for (field: Field in fields) {
                // Need to set fields as accessible
                field.isAccessible = true
                // Get the value of the field from the instance
                val value = field.get(translatedObject)

                // Check if the value is not null (and if it's a string, it's not empty)
                if (value != null && field.name != "translation" && !(value is String && value == "")) {
                    // Set the field value in the target object
                    field.set(foobarObject, value)
                }
            }
        } catch (e: Exception) {
            // Catch any potential reflection issues
        }
    }

    fun buildFoobar(inflater: LayoutInflater): RelativeLayout {
        Log.d("FooBar", "Building")
        val layout = inflater.inflate(R.layout.foobar, null, false) as RelativeLayout

        //Adjust attributes based on language
        languageAdjustments(mAct as ManifestActivity, foobarObject)

        // alpha is a fraction stored as a string and scaled to 0–255 with truncation: "0.5" gives
        // 127, "1" gives 255.
        layout.setBackgroundColor(
            ColorUtils.setAlphaComponent(
                Color.parseColor(foobarObject.backgroundColor),
                (255 * foobarObject.alpha.toFloat()).toInt()
            )
        )

        val foobarTitle = layout.findViewById<TextView>(R.id.foobar_title)
        val foobarSubtitle = layout.findViewById<TextView>(R.id.foobar_subtitle)

        // "0" or "zero" hides the whole text block and both lines. "1" or "one" hides only the
        // subtitle and lets the title fill the space, auto-sizing from 16 to 20 sp in 2 sp steps.
        // Any other value leaves both lines shown at their layout defaults.
        when(foobarObject.numLines){
             "0", "zero" -> {
                 layout.findViewById<View>(R.id.foobar_text).visibility = View.GONE
                foobarTitle.visibility = View.GONE
                foobarSubtitle.visibility = View.GONE
                foobarTitle.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(foobarTitle, 16, 20, 2, TypedValue.COMPLEX_UNIT_SP)
            }
            "1","one" -> {
                foobarSubtitle.visibility = View.GONE
                foobarTitle.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(foobarTitle, 16, 20, 2, TypedValue.COMPLEX_UNIT_SP)
            }
        }

        foobarTitle.text = foobarObject.topLineText

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and this
        // catch keeps the title's default color in that case.
        try {
            val topLineTextColorstring = foobarObject.topLineTextColor
            foobarTitle.setTextColor(Color.parseColor(topLineTextColorstring)) // may throw exception
        } catch (e: Exception) {}

        // Font and alignment are applied only when an alignment is set, so topLineFont "bold" on
        // its own has no effect. An alignment other than left, right or center keeps the current
        // gravity.
        if (foobarObject.topLineTextAlignment != null) {
            foobarTitle.setTypeface(
                null, if (foobarObject.topLineFont == "bold")
                    Typeface.BOLD
                else
                    Typeface.NORMAL
            )

            when (foobarObject.topLineTextAlignment) {
                "left" -> foobarTitle.gravity = android.view.Gravity.START
                "right" -> foobarTitle.gravity = android.view.Gravity.END
                "center" -> foobarTitle.gravity = android.view.Gravity.CENTER
            }
        }

        foobarSubtitle.text = foobarObject.bottomLineText

        try {
            foobarSubtitle.setTextColor(Color.parseColor(foobarObject.bottomLineTextColor)) // may throw exception
        } catch (e: Exception) {}

        // The subtitle uses the sans-serif-light family as its base, with bold or normal style
        // applied on top.
        if(foobarObject.bottomLineTextAlignment != null){
            foobarSubtitle.setTypeface(
                Typeface.create("sans-serif-light", Typeface.NORMAL),
                if(foobarObject.bottomLineFont == "bold")Typeface.BOLD else Typeface.NORMAL)
            when(foobarObject.bottomLineTextAlignment){
                "left"  -> foobarSubtitle.gravity = android.view.Gravity.START
                "right"  -> foobarSubtitle.gravity = android.view.Gravity.END
                "center"  -> foobarSubtitle.gravity = android.view.Gravity.CENTER
            }
        }

        // Left Icon
        val leftIcon = layout.findViewById<ImageView>(R.id.foobar_left_icon)
        // Branch order matters: an empty value makes the icon INVISIBLE, which keeps its space in
        // the layout. "settings" and "weather" add a ManifestBuilder widget aligned to the
        // parent's start and centered vertically. Any other value is passed to Glide as the image
        // source.
        when {
            mAct.isNullOrEmpty(foobarObject.leftIcon) -> {
                leftIcon.visibility = View.INVISIBLE
            }
            foobarObject.leftIcon == "settings" -> {
                layout.addView(
                    ManifestBuilder.buildSettingsWidget(
                        mAct,
                        foobarObject.backgroundColor,
                        leftIcon,
                        RelativeLayout.ALIGN_PARENT_START,
                        RelativeLayout.CENTER_VERTICAL
                    )
                )
            }
            foobarObject.leftIcon == "weather" -> {
                layout.addView(
                    ManifestBuilder.buildWeatherWidget(
                        mAct,
                        foobarObject.backgroundColor,
                        leftIcon,
                        RelativeLayout.ALIGN_PARENT_START,
                        RelativeLayout.CENTER_VERTICAL
                    )
                )
            }
            else -> {
                Glide.with(mAct as FragmentActivity)
                    .load(foobarObject.leftIcon)
                    .into(leftIcon)

                leftIcon.contentDescription = "Button"
            }
        }

        // Right Icon
        val rightIcon = layout.findViewById<ImageView>(R.id.foobar_right_icon)
        // Same branches as the left icon, but widgets are aligned with ALIGN_PARENT_RIGHT rather
        // than a start or end rule.
        when {
            mAct.isNullOrEmpty(foobarObject.rightIcon) -> {
                rightIcon.visibility = View.INVISIBLE
            }
            foobarObject.rightIcon == "settings" -> {
                layout.addView(
                    ManifestBuilder.buildSettingsWidget(
                        mAct,
                        foobarObject.backgroundColor,
                        rightIcon,
                        RelativeLayout.ALIGN_PARENT_RIGHT,
                        RelativeLayout.CENTER_VERTICAL
                    )
                )
            }
            foobarObject.rightIcon == "weather" -> {
                layout.addView(
                    ManifestBuilder.buildWeatherWidget(
                        mAct,
                        foobarObject.backgroundColor,
                        rightIcon,
                        RelativeLayout.ALIGN_PARENT_RIGHT,
                        RelativeLayout.CENTER_VERTICAL
                    )
                )
            }
            else -> {
                Glide.with(mAct as FragmentActivity)
                    .load(foobarObject.rightIcon)
                    .into(rightIcon)

                rightIcon.contentDescription = "Button"
            }
        }

        // Unlike the side icons, an empty center icon is GONE, so it takes up no space.
        if (mAct.isNullOrEmpty(foobarObject.centerIcon)) {
            layout.findViewById<View>(R.id.foobar_center_icon).visibility = View.GONE
        } else {
            layout.findViewById<View>(R.id.foobar_center_icon).visibility = View.VISIBLE

            val centerIcon = layout.findViewById<ImageView>(R.id.foobar_center_icon)
            // The settings center icon is tinted with the title text color when that color parses.
            // Tapping it runs the settings feature from ManifestBuilder through
            // ManifestActionRunner.
            if (foobarObject.centerIcon == "settings") {
                centerIcon.setImageDrawable(mAct.resources.getDrawable(R.drawable.settings))
                try { centerIcon.setColorFilter(Color.parseColor(foobarObject.topLineTextColor)) } catch (e: Exception) {}
                centerIcon.setOnClickListener {
                    val actionRunner = ManifestActionRunner.getInstance(mAct)
                    val manifest = this.manifest
                    val feature = ManifestBuilder.getSettingsFeature(mAct)
                    actionRunner.runFeature(manifest, feature)
                }
            } else {
                Glide.with(mAct as FragmentActivity)
                    .load(foobarObject.centerIcon)
                    .into(centerIcon)
            }
        }
        return layout
    }
}

/*
 * Builds a RelativeLayout holding an image loaded with Glide, with optional button slots on the
 * left and right. buildImage first applies imageTranslation to the ImageObject, then creates the
 * side buttons to get their generated view IDs, and places the image between them with END_OF and
 * START_OF rules. The image height comes either from displayHeight scaled to dp or from the
 * image's aspect ratio and the display width. The constructor casts the activity to
 * ManifestActivity and asserts that its manifest is non-null.
 */
package com.norvario.core.manifest.builders

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.ImageObject
import com.norvario.core.models.MainManifestFeed
import com.norvario.core.utility.imageTranslation

class ImageBuilder(val mAct: CoordinatorActivity) {
    val manifest: MainManifestFeed = (mAct as ManifestActivity).manifest!!

    fun buildImage(image: ImageObject): RelativeLayout {
        // Adjust any translatable elements of image based on selected languageCode
        imageTranslation(mAct as ManifestActivity, image)

        val layout = RelativeLayout(mAct)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Create left and right buttons if necessary
        val leftButtonID = buildImageButton(image, layout, true)
        // A returned ID of -1 means that side has no button, and later rules skip it.
        val rightButtonID = buildImageButton(image, layout, false)

        // Hide the masks when neither side holds anything other than an "empty" value
        if ((image.leftButton == null || image.leftButton == "empty")
            && (image.rightButton == null || image.rightButton == "empty")
        ) {
            if (image.leftButton != null) {
                layout.findViewById<View>(leftButtonID).visibility = View.GONE
            }
            if (image.rightButton != null) {
                layout.findViewById<View>(rightButtonID).visibility = View.GONE
            }
        }

        // Actual image
            val imageView = ImageView(mAct)
            // "fill" crops the image to fill its bounds. Any other or missing value fits the whole
            // image and also gets 12 dp of padding above and below.
            val fillIsDisplayType = !mAct.isNullOrEmpty(image.displayType) && image.displayType == "fill"
            imageView.scaleType = if (fillIsDisplayType)
                ImageView.ScaleType.CENTER_CROP
            else
                ImageView.ScaleType.FIT_CENTER


            val imageLayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (leftButtonID != -1) {
                imageLayoutParams.addRule(RelativeLayout.END_OF, leftButtonID)
            }
            if (rightButtonID != -1) {
                imageLayoutParams.addRule(RelativeLayout.START_OF, rightButtonID)
            }
            if (!mAct.isNullOrEmpty(image.bgColorHex)) {
                layout.setBackgroundColor(getImageBGColor(image))
            }
            // Empty or "fit" derives the height from the image's real size. Otherwise
            // displayHeight is a number scaled by 0.7 before dp conversion: "200" becomes
            // getDP(140).
            if (mAct.isNullOrEmpty(image.displayHeight) || image.displayHeight == "fit") {
                // Calculate height from the image's actual dimensions.
                imageLayoutParams.height = calculateImageFitHeight(image)
            } else {
                // Grab height from the image object.
                imageLayoutParams.height = mAct.getDP((image.displayHeight!!.toInt() * .7).toInt())
            }

            // When not filling give the image some padding.
            if (!fillIsDisplayType) {
                imageView.setPadding(0, mAct.getDP(12), 0, mAct.getDP(12))
            }

            Glide.with(mAct as FragmentActivity)
                .load(image.url)
                .into(imageView)

            imageView.layoutParams = imageLayoutParams

            layout.addView(imageView)

        return layout
    }

    /**
     * Returns the generated view ID for the side's button, or -1 when that side's value is empty.
     * The location picks top, bottom or center, and defaults to CENTER_VERTICAL. The "empty"
     * placeholder is always centered vertically at 60x40 dp, while the weather and settings
     * widgets receive the chosen vertical rule and the bare ImageView.
     */
    private fun buildImageButton(image: ImageObject, imageLayout: RelativeLayout, left: Boolean): Int {
            var buttonID = -1
            val imageButton = if (left) image.leftButton else image.rightButton
            val buttonLocation = if (left) image.leftButtonLocation else image.rightButtonLocation
            val imageAlignRule = if (left) RelativeLayout.ALIGN_PARENT_START else RelativeLayout.ALIGN_PARENT_END
            var verticalLocation = RelativeLayout.CENTER_VERTICAL
            if (!mAct.isNullOrEmpty(imageButton)) {
                when (buttonLocation) {
                    "top" -> verticalLocation = RelativeLayout.ALIGN_PARENT_TOP
                    "bottom" -> verticalLocation = RelativeLayout.ALIGN_PARENT_BOTTOM
                    "center" -> verticalLocation = RelativeLayout.CENTER_VERTICAL
                }

                buttonID = View.generateViewId()

                val buttonLayout = RelativeLayout.LayoutParams(mAct.getDP(60), mAct.getDP(40))
                val buttonView = ImageView(mAct)

                when (imageButton) {
                    "empty" -> {
                            buttonLayout.addRule(RelativeLayout.CENTER_VERTICAL)
                            buttonLayout.addRule(imageAlignRule)
                            buttonView.layoutParams = buttonLayout
                            imageLayout.addView(buttonView)
                            buttonView.id = buttonID
                    }
                    "weather" -> {
                            val widget = ManifestBuilder.buildWeatherWidget(
                                mAct,
                                image.bgColorHex,
                                buttonView,
                                imageAlignRule,
                                verticalLocation
                            )
                            widget.id = buttonID
                            imageLayout.addView(widget)
                    }
                    "settings" -> {

                            val widget = ManifestBuilder.buildSettingsWidget(
                                mAct,
                                image.bgColorHex,
                                buttonView,
                                imageAlignRule,
                                verticalLocation
                            )
                            widget.id = buttonID
                            imageLayout.addView(widget)
                    }
                }
            }
            return buttonID
    }

    private fun getImageBGColor(image: ImageObject): Int {
        // backgroundAlpha is a fraction string: "0.25" gives 63. Without it, the background is
        // fully opaque at 255.
        val bgAlpha = if (!mAct.isNullOrEmpty(image.backgroundAlpha)) (image.backgroundAlpha.toFloat() * 0xFF).toInt() else 0xFF
            val c = Color.parseColor(image.bgColorHex)
                return ColorUtils.setAlphaComponent(c, bgAlpha)
    }

    private fun calculateImageFitHeight(image: ImageObject): Int {
            // The height-to-width ratio is multiplied by the display width in pixels. For example,
            // a 1200-wide by 600-high image on a 1080 px display gives 0.5 × 1080 = 540 px, which
            // is not converted to dp, unlike the displayHeight branch.
            val coefficient = image.actualImageHeight!!.toDouble() / image.actualImageWidth!!.toInt()
            return (coefficient * mAct.window.windowManager.defaultDisplay.width).toInt()
    }
}

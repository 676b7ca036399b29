package com.norvario.core.widget

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

/**
 * Pages left of the current one slide normally, while the page on the right stays in place, fades
 * and shrinks behind it.
 */
class DepthPageTransformer(): ViewPager2.PageTransformer {

    companion object {
        private const val MIN_SCALE = 0.75f
    }

    override fun transformPage(view: View, position: Float) {
        view.apply {
            val pageWidth = width
            when {
                // Only alpha is set for off-screen pages, so their other properties keep whatever
                // values they had last.
                position < -1 -> { // This page is way off-screen to the left.
                            alpha = 0f
                }
                // Every property is reset here because a page shown on the right keeps its fade,
                // offset and scale until this branch runs again.
                position <= 0 -> { // Use the default slide transition when moving to the left page
                    alpha = 1f
                    translationX = 0f
                    translationZ = 0f
                    scaleX = 1f
                    scaleY = 1f

                }
                // Example: position 0.5 gives alpha 0.5 and scale 0.75 + 0.25 * 0.5 = 0.875. At
                // position 1 the page is fully transparent at MIN_SCALE.
                position <= 1 -> { // Fade the page out.
                    alpha = 1 - position

                    // Counteract the default slide transition
                    translationX = pageWidth * -position
                    // Move it behind the left page
                    translationZ = -1f

                    // Scale the page down (between MIN_SCALE and 1)
                    val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position)))
                    scaleX = scaleFactor
                    scaleY = scaleFactor
                }
                else -> { // This page is way off-screen to the right.
                    alpha = 0f
                }
            }
        }
    }
}

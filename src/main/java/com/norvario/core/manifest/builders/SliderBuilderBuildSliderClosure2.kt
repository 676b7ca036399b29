/*
 * A global-layout listener that sizes each CircleView in a button row to a square that fits the
 * slider's measured height. It unregisters itself on its first call, so it runs only once.
 */
package com.norvario.core.manifest.builders

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.norvario.core.R
import com.norvario.core.components.CircleView
import com.norvario.core.components.Slider

class SliderBuilderBuildSliderClosure2 internal constructor(private val buttonLayout: LinearLayout, private val slider: Slider,
                           private val builder: SliderBuilder): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        buttonLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

        (0 until buttonLayout.childCount).forEach {
            val child = buttonLayout.getChildAt(it)
            if(child is CircleView) {
                val layoutParams = child.findViewById<View>(R.id.circle_constraint).layoutParams

                // Reserves the title's measured height plus 20% for the text under the circle.
                val titleTextHeight = (child.findViewById<View>(R.id.circle_text).measuredHeight * 1.20).toInt()
                val maxSize = Integer.MAX_VALUE
                // Example: slider 300px, title 50px gives 60, and 20dp at density 2 is 40, so the
                // square side is 300 − 60 − 40 = 200. Taking the min with MAX_VALUE leaves the
                // result unchanged.
                val result = Math.min(slider.measuredHeight - titleTextHeight - builder.mAct.getDP(20), maxSize)
                layoutParams.height = result
                layoutParams.width = result
                child.findViewById<View>(R.id.circle_constraint).layoutParams = layoutParams

                // The inner padding is one twelfth of the side, using integer division: 200 gives
                // 16.
                val pad = result / 12
                child.findViewById<View>(R.id.circle).setPadding(pad, pad, pad, pad)
            }
        }
    }
}

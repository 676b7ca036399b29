// Stands in for the ToggleButtonLayout library (not served) that ToggleView, from the app's sources, belongs to.
package com.lanvivex.togglebuttonlayout

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes

internal object Utils {

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which rounds to 5.
     */
    fun dpToPx(context: Context, dp: Int): Int =
        Math.round(dp * context.resources.displayMetrics.density)

    fun getThemeAttrDrawable(context: Context, @AttrRes attr: Int): Drawable? {
        val a = context.obtainStyledAttributes(intArrayOf(attr))
        val drawable = a.getDrawable(0)
        a.recycle()
        return drawable
    }
}

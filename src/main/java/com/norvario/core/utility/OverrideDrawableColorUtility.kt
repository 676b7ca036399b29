/*
 * Sets a drawable's fill color in place for gradient, shape and plain color drawables; any other
 * Drawable subclass is left unchanged.
 */
package com.norvario.core.utility

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable

fun Drawable.overrideColor(colorInt: Int) {
    when (this) {
        is GradientDrawable -> setColor(colorInt)
        is ShapeDrawable -> paint.color = colorInt
        is ColorDrawable -> color = colorInt
    }
}

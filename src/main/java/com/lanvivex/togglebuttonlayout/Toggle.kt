// Stands in for the ToggleButtonLayout library (not served) that ToggleView, from the app's sources, belongs to.
package com.lanvivex.togglebuttonlayout

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.IdRes

/**
 * One option of a [ToggleButtonLayout] (from a menu item: id, icon, title).
 */
class Toggle(@IdRes val id: Int, val icon: Drawable?, val title: CharSequence?) {

    /**
     * Both setters are internal, so code outside this module can read the selection and view but
     * never change them.
     */
    var isSelected = false
        internal set

    /** The view showing this toggle in its layout */
    var toggleView: View? = null
        internal set
}

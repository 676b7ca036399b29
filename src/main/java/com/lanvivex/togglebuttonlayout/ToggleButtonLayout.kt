// Stands in for the ToggleButtonLayout library (not served) that ToggleView, from the app's sources, belongs to.
package com.lanvivex.togglebuttonlayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuInflater
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.annotation.MenuRes

/**
 * A row of toggles, one per item of the menu given in `app:menu`; exactly one is selected at a
 * time. Clicking a toggle selects it and calls [onToggledListener].
 */
class ToggleButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val toggles = mutableListOf<Toggle>()
    private val selectedColor: Int

    /** Called with the layout, the clicked toggle and whether it is now selected */
    var onToggledListener: ((toggleButtonLayout: ToggleButtonLayout, toggle: Toggle, selected: Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        val value = TypedValue()
        // The resolved data is used directly as the highlight colour; light gray is used when the
        // theme defines no colorControlHighlight.
        selectedColor = if (context.theme.resolveAttribute(android.R.attr.colorControlHighlight, value, true))
            value.data else Color.LTGRAY
        val a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButtonLayout, defStyleAttr, 0)
        val menuId = a.getResourceId(R.styleable.ToggleButtonLayout_menu, 0)
        // The attribute array is recycled before inflating, since only the menu id is needed from
        // it.
        a.recycle()
        // An id of zero means no app:menu was given, so the layout starts with no toggles.
        if (menuId != 0) {
            inflateMenu(menuId)
        }
    }

    private fun inflateMenu(@MenuRes menuId: Int) {
        // The PopupMenu only supplies an empty Menu to inflate into; it is never shown.
        val menu = PopupMenu(context, this).menu
        MenuInflater(context).inflate(menuId, menu)
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            addToggle(Toggle(item.itemId, item.icon, item.title))
        }
    }

    private fun addToggle(toggle: Toggle) {
        val view = ToggleView(context, toggle, null)
        view.textView?.gravity = Gravity.CENTER
        view.setOnClickListener {
            // Every toggle is rewritten on each click, so at most one stays selected; clicking the
            // selected toggle again keeps it selected, and the listener then receives true.
            for (other in toggles) {
                setSelected(other, other === toggle)
            }
            onToggledListener?.invoke(this, toggle, toggle.isSelected)
        }
        toggle.toggleView = view
        toggles.add(toggle)
        // Zero width with weight 1 splits the row equally among all toggles.
        addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    private fun setSelected(toggle: Toggle, selected: Boolean) {
        toggle.isSelected = selected
        toggle.toggleView?.isSelected = selected
        toggle.toggleView?.setBackgroundColor(if (selected) selectedColor else Color.TRANSPARENT)
    }

    /**
     * Returns the backing list itself, so it reflects toggles added later.
     */
    fun getToggles(): List<Toggle> = toggles
}

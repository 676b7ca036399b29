/*
 * Keeps the holder's drop-down pinned to its first entry. Choosing any other entry, or losing the
 * selection, resets it to position 0.
 */
package com.norvario.core.features.form

import android.view.View
import android.widget.AdapterView

class SectionControllerFieldAdapterOnBindClosure4(private val holder: SectionController.FieldViewHolder) :
        AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Position 0 itself is left alone, so the reset's own selection event changes nothing
        // further.
        if (position != 0) {
            holder.dropDown!!.setSelection(0)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        holder.dropDown!!.setSelection(0)
    }
}

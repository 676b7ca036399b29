/*
 * Text watcher that copies the field's text into the controller's values map under the field's ID
 * on every keystroke, then removes the row's background.
 */
package com.norvario.core.features.form

import android.text.Editable
import android.text.TextWatcher
import com.norvario.core.models.Field

class SectionControllerFieldAdapterOnBindClosure(
    private val controller: SectionController,
    private val item: Field,
    private val holder: SectionController.FieldViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The map always holds the whole current text, not just the change.
        controller.values[item.fieldID] = s.toString()
        if (holder.itemView.background != null) {
            holder.itemView.background = null
        }
    }

    override fun afterTextChanged(s: Editable) {}
}

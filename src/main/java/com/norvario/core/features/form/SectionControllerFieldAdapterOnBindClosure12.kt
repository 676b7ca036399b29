/*
 * Listens for seek bar moves and stores the value in the controller's values map under the field's
 * ID. It then removes the row's background, whether or not the user made the move.
 */
package com.norvario.core.features.form

import com.norvario.core.models.Field
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class SectionControllerFieldAdapterOnBindClosure12(
    private val controller: SectionController,
    private val item: Field,
    private val holder: SectionController.FieldViewHolder
) :
        DiscreteSeekBar.OnProgressChangeListener {
    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
        // The raw integer passed to the listener is stored, not the scaled label text. The start
        // and stop touch callbacks do nothing.
        controller.values[item.fieldID] = value
        if (holder.itemView.background != null) {
            holder.itemView.background = null
        }
    }

    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}

    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {}
}

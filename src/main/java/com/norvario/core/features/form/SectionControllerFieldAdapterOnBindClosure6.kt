/*
 * Records the chosen string for a single-choice drop-down in the controller's values map, keyed by
 * the field's ID.
 */
package com.norvario.core.features.form

import android.view.View
import android.widget.AdapterView
import com.norvario.core.models.Field

class SectionControllerFieldAdapterOnBindClosure6(
    private val controller: SectionController,
    private val item: Field,
    private val items: List<String>
) :
        AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The items list must line up with the spinner's entries, or the lookup takes the wrong
        // string or goes out of range.
        controller.values[item.fieldID] = items[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Losing the selection stores the literal "empty".
        controller.values[item.fieldID] = "empty"
    }
}

/*
 * Records the key of the chosen dropdown item into a shared AtomicReference that other code can
 * read later. The spinner position is used directly as an index into dropdownItems, so the list
 * must be in the adapter's order.
 */
package com.norvario.core.features.app_pin_protection

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.norvario.core.models.DropdownObject
import java.util.concurrent.atomic.AtomicReference

class PinProtectionFragmentSetupViewsClosure5(private val dropdownEdit: Spinner,
                                   private val dropdownSelectedKey: AtomicReference<String?>,
                                   private val dropdownItems: List<DropdownObject>): AdapterView.OnItemSelectedListener {
    /**
     * With nothing selected, the previously stored key stays in place.
     */
    override fun onNothingSelected(p0: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        dropdownEdit.setSelection(pos)
        //Get the key at this position in the list
        dropdownSelectedKey.set(dropdownItems[pos].key)
    }
}

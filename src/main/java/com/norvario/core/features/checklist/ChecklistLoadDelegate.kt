/*
 * Loads a checklist into the fragment and restores saved check states. receive stores the parsed
 * items on the fragment and calls bind. It then copies each cached item's check state onto the
 * first loaded item with an equal title. error leaves the screen and shows the message.
 */
package com.norvario.core.features.checklist

import com.norvario.core.error.OCVLog
import com.norvario.core.models.ChecklistItem
import com.norvario.core.transactions.ReturnDelegate
import java.util.Vector

class ChecklistLoadDelegate internal constructor(private val fragment: OCVChecklistFragment) : ReturnDelegate<Vector<ChecklistItem>> {

    override fun receive(value: Vector<ChecklistItem>?) {
        // A null value throws here, before anything is bound.
        fragment.items = value!!
        fragment.bind()

        try {
            val cache = fragment.mAct.transactionCoordinator.load("checklist", "checkitems") as Vector<ChecklistItem>

            // Example: cached "Water" checked copies true onto the loaded "Water"; loaded items
            // with no cached title keep their parsed state.
            for (item in cache) {
                for (item2 in fragment.items) {
                    if (item2.title == item.title) {
                        item2.isChecked = item.isChecked
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as no cache or a failed cast, ends up here and leaves the items as
            // parsed.
            OCVLog.d("OCV - Caching Error", "No items cached, leaving all as unchecked")
        }

    }

    override fun error(error: String) {
        // Popping the back stack before the toast removes the checklist screen that could not
        // load.
        fragment.mAct.fragmentCoordinator.popBackStack()
        fragment.mAct.displayToast(error)
    }

}

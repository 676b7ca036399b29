/*
 * One-shot location listener for a GPS field. On the first fix it detaches itself from the
 * activity's location coordinator. It then writes "lat, lon" into the holder's text field, enables
 * the pull button, labels it "CLEAR", and stores the same text as the field's value.
 */
package com.norvario.core.features.form

import com.norvario.core.models.Field
import com.norvario.core.transactions.LocationUpdateDelegate

class SectionControllerFieldAdapterOnBindDelegateClosure10x1(
    private val controller: SectionController,
    private val holder: SectionController.FieldViewHolder,
    private val item: Field
) :
        LocationUpdateDelegate {

    override fun onLocationChanged(lat: Double, lon: Double) {
        // Removing itself first means later location updates do not overwrite the field.
        controller.mAct.locationCoordinator.removeDelegate(this)
        // The views are updated on the UI thread.
        controller.mAct.runOnUiThread {
            holder.gps!!.setText("$lat, $lon")
            holder.gpsPull!!.isEnabled = true
            holder.gpsPull!!.text = "CLEAR"
            // The value is read back from the text field, so the stored value matches what is
            // shown, for example "51.5, -0.12".
            controller.values[item.fieldID] = holder.gps!!.text.toString()
            if (holder.itemView.background != null) {
                holder.itemView.background = null
            }
        }
    }

    override fun onLocationNotFound() {}
}

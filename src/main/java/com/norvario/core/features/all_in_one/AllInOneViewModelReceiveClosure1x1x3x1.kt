/*
 * Handles location updates for AllInOneViewModel. It stores the position, puts a rounded distance
 * in miles on each shown department, then selects the Location sort and re-sorts.
 */
package com.norvario.core.features.all_in_one

import android.location.Location
import com.norvario.core.transactions.LocationUpdateDelegate
import java.util.Locale

class AllInOneViewModelReceiveClosure1x1x3x1 internal constructor(private val viewModel: AllInOneViewModel) :
    LocationUpdateDelegate {
    override fun onLocationChanged(lat: Double, lon: Double) {
        viewModel.userLocation = Pair(lat, lon)

        // Only the currently shown list, which may be search-filtered, gets distances.
        val liveList = viewModel._departmentsList.value
        for (dept in liveList) {
            val results = FloatArray(1)
            Location.distanceBetween(
                viewModel.userLocation!!.first,
                viewModel.userLocation!!.second,
                dept.lat,
                dept.long,
                results
            )
            val meters = results[0]
            // Converts meters to miles, so 1609.344 m gives about 1.0.
            val miles = meters * 0.00062137119
            dept.formattedDistance.value = String.format(Locale.US, "%.2f", miles).toDouble()
        }

        if(!viewModel.sortItems.contains("Location")) {
            viewModel.sortItems.add("Location")
        }


        viewModel.sortIndex.value = 2

        viewModel.sortDepartmentList()
    }

    /**
     * Without a location, distances and sort order stay as they were.
     */
    override fun onLocationNotFound() { }
}

/*
 * Filter option for a map: a value, a checked flag and optional nested secondary filters.
 */
package com.norvario.core.models

class MapFilter(
    var value: String = "",
    var isChecked: Boolean = false,
    var secondaryFilters: List<MapFilter>? = null
) : Comparable<MapFilter> {

    companion object {
        var primaryFilterTitle: String? = null
        var secondaryFilterTitle: String? = null
    }

    /**
     * Sorting compares only value, case-sensitively, so "Zoo" comes before "apple".
     */
    override fun compareTo(other: MapFilter): Int {
        return this.value.compareTo(other.value)
    }


}

/*
 * Models a map feed read from JSON (points, pin types, filters, tags, dates, version) plus
 * unannotated paging, search and filtering state. getPinType resolves a type name with fixed
 * fallbacks; getSecondaryFilters reads parsedFilters, which is transient and stays null until
 * assigned, yielding an empty list.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class MapV4Feed(
var filteredPins: MutableList<MapPoint> = ArrayList(),
@Json(name = "filterPrimary")
var filterPrimary: MapPrimaryFilter?,
@Json(name = "filterSecondary")
var filterSecondary: MapSecondaryFilter?,
var isFiltering: Boolean = false,
@Json(name = "minDate")
var minDate: Any?,
@Json(name = "maxDate")
var maxDate: Any?,
var pager:Int = 0,
@Json(name = "pinTypes")
var pinTypes: Map<String, PinType>?,
@Json(name = "points")
var points: List<MapPoint> = ArrayList(),
var searchFavoritesOnly:Boolean = false,
var searchText:String = "",
@Json(name = "tags")
var tags: List<String>?,
var userStartDate:Long = 0,
var userEndDate:Long = 0,
@Json(name = "version")
var version: Int?
) : Serializable {

    // transient helpers
    @Transient var parsedFilters: List<MapFilter>? = null
    @Transient var parsedTags: List<MapTag>? = null


    fun getPinType(name: String):PinType {
        // The name "userGenerated" bypasses the map and gets a PinType titled with that name, its
        // other fields left at their defaults.
        if (name == "userGenerated") {
            val defPin = PinType()
            defPin.title = name
            return defPin
        }

        pinTypes?.keys?.forEach { key ->
            if (key == name) {
                // A matching key whose value is null falls through to the red filled-circle
                // default below.
                pinTypes?.get(key)?.let { return pinTypes?.get(key)!! }
            }
        }

        val defPin = PinType()
        defPin.title = "Default"
        defPin.pinColor = PinType.PinColor.RED
        defPin.pinIcon = PinType.PinIcon.FILLEDCIRCLE

        return defPin

    }

    fun getSecondaryFilters(): List<MapFilter> {
        val filters = mutableListOf<MapFilter>()
        this.parsedFilters?.forEach {
            if (it.isChecked) {
                it.secondaryFilters?.forEach {
                    // Skips empty values and equal duplicates, keeping first-seen order across all
                    // checked filters.
                    if (it.value.isNotEmpty() && !filters.contains(it)) {
                        filters.add(it)
                    }
                }
            }
        }
        return filters.toList()
    }


}

/*
 * Tag text with a checked flag, ordered by comparing its text case-sensitively and ignoring the
 * flag.
 */
package com.norvario.core.models

class MapTag(
    var value: String = "",
    var isChecked: Boolean = false
): Comparable<MapTag> {
	override fun compareTo(other: MapTag): Int {
		return this.value.compareTo(other.value)
	}
}

/*
 * Sorts calendar items by raw start date in ascending order; compareValues places items with a
 * null start date first.
 */
package com.norvario.core.features.calendar

import com.norvario.core.models.OCVCalendarItem

import java.util.Comparator

import kotlin.comparisons.compareValues

class CalendarFragmentPostProcessInlinedSortedByClosure : Comparator<OCVCalendarItem> {
    override fun compare(obj1: OCVCalendarItem, obj2: OCVCalendarItem): Int {
        return compareValues(obj1.startDateRaw, obj2.startDateRaw)
    }
}

/*
 * compare casts both items to AllInOneDepartmentParsing whatever T is, so nothing else may be
 * passed to it.
 */
package com.norvario.core.features.all_in_one

// Orders parsed departments by title.
class AllInOneViewModelReceiveInlinedSortedByClosure1x1x1<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as AllInOneDepartmentParsing).title, (o2 as AllInOneDepartmentParsing).title)
    }
}

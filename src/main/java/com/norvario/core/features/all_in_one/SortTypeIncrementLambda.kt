/*
 * Advances the view model's sort type, and throws if the fragment's vm is null.
 */
package com.norvario.core.features.all_in_one

import kotlin.Unit

internal class SortTypeIncrementLambda(private val fragment: AllInOneFragment): Function0<Unit> {
    override operator fun invoke() {
        fragment.vm!!.incrementSortType()
    }
}

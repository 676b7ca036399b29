/*
 * Advances the fragment's naviIndex state by one on each invocation.
 */
package com.norvario.core.features.all_in_one

import kotlin.Unit

internal class NaviIndexIncrementLambda(private val fragment: AllInOneFragment): Function0<Unit> {
    override operator fun invoke() {
        fragment.naviIndex.value += 1
    }
}

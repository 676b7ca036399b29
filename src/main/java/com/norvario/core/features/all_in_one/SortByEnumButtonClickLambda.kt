/*
 * A click handler that only forwards to the supplied increment function.
 */
package com.norvario.core.features.all_in_one

import kotlin.Unit

internal class SortByEnumButtonClickLambda(private val increment: Function0<Unit>): Function0<Unit> {
    override operator fun invoke() {
        increment.invoke()
    }
}

/*
 * Returns a fixed offset of minus 40 dp in pixels and ignores its argument, e.g. density 2 gives
 * -80.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class LocationManifestListOffsetLambda(private val density: Density): Function1<Int, Int> {
    override operator fun invoke(it: Int): Int {
        return -density.run { Dp(40F).roundToPx() }
    }
}

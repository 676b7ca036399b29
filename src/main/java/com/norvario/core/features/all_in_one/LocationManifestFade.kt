/*
 * A singleton function object, so the one instance can be passed wherever a draw lambda over
 * ContentDrawScope is expected.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Draws the content and fades its bottom edge out to transparent.
object LocationManifestFade: Function1<ContentDrawScope, Unit> {
    override fun invoke(content: ContentDrawScope) {
        with(content) {
            drawContent()
            // DstIn keeps the drawn content only where the gradient is opaque. Content is fully
            // kept down to 90% of the height and fades to nothing at the bottom.
            drawRect(
                brush = Brush.verticalGradient(0.9f to androidx.compose.ui.graphics.Color.White, 1f to androidx.compose.ui.graphics.Color.Transparent),
                blendMode = BlendMode.DstIn
            )
        }
    }
}

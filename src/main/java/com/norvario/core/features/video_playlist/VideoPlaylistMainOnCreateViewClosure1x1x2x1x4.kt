/*
 * Compose semantics block that sets the accessibility content description to "Currently Playing:"
 * on whatever element it is applied to.
 */
package com.norvario.core.features.video_playlist

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object VideoPlaylistMainOnCreateViewClosure1x1x2x1x4:
    (SemanticsPropertyReceiver) -> Unit
{
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Currently Playing:"
    }
}

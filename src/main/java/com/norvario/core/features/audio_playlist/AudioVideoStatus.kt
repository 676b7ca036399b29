package com.norvario.core.features.audio_playlist

import androidx.compose.ui.graphics.Color

/**
 * Progress states of an audio or video item, each with a display title and color.
 */

enum class AudioVideoStatus(val statusTitle: String, val color: Color) {
    /**
     * Colors parse once when the enum loads; a malformed hex string throws and breaks every
     * status.
     */
    NOT_STARTED("NOT STARTED", color = Color(android.graphics.Color.parseColor("#000000"))),
    IN_PROGRESS("IN PROGRESS", color = Color(android.graphics.Color.parseColor("#E69F00"))),
    COMPLETED("COMPLETED", color = Color(android.graphics.Color.parseColor("#009E73"))),
    /**
     * Same black as NOT_STARTED, so only the title tells them apart.
     */
    NEW("NEW", color = Color(android.graphics.Color.parseColor("#000000")))
}

package com.norvario.core.features.weather

// Weather Location Source
enum class LocationUnits {
    /**
     * Reordering these constants changes their ordinal values.
     */
    APP,
    LOCAL
}

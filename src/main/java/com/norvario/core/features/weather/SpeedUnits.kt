package com.norvario.core.features.weather

// Speed Units
enum class SpeedUnits {
    /**
     * Reordering these constants changes their ordinal values.
     */
    MPH,
    KMH,
    MS
}

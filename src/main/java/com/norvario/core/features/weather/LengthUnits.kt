/*
 * Offers two length units to choose between: miles and kilometers.
 */
package com.norvario.core.features.weather

// Length Units
enum class LengthUnits {
    MILES,
    KILOMETERS
}

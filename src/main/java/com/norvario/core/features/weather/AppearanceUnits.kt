/*
 * Gives four appearance choices: system, light, dark and auto.
 */
package com.norvario.core.features.weather

// Appearance Modes
enum class AppearanceUnits {
    SYSTEM,
    LIGHT,
    DARK,
    AUTO
}

/*
 * Offers two temperature scales to choose between: Fahrenheit and Celsius.
 */
package com.norvario.core.features.weather

// Temperature Units
enum class TemperatureUnits {
    FAHRENHEIT,
    CELSIUS
}

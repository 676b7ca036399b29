/*
 * Names seven hourly data options, from temperature through UV index.
 */
package com.norvario.core.features.weather

enum class HourlyMenu {
    TEMPERATURE,
    FEELSLIKE,
    PRECIPPROB,
    PRECIPRATE,
    WIND,
    HUMIDITY,
    UVINDEX
}

/*
 * Serializable record of one dropped pin: its coordinates, its time and an optional battery
 * percentage.
 */
package com.norvario.core.features.tagalong

import java.io.Serializable
import java.util.Date

class DroppedPin(
    val lat: Double,
    val long: Double,
    val date: Date,
    val batteryPercent: Int?
    ) : Serializable

/*
 * Holds one forecast period that Moshi reads from JSON, with each property filled from the key
 * named in its @Json annotation. Each measurement comes in both unit systems as separate fields,
 * such as Celsius and Fahrenheit or kilometres and miles per hour. Nothing here converts between
 * them or checks that a pair agrees. Besides single readings, the model carries max, min and
 * average variants for temperature, feels-like, dewpoint, humidity and wind, so one class can
 * describe a period whether the payload gives point values, ranges or both.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Only validTime, dateTimeISO, title and description are non-null, and each takes N/A when built
 * without that argument. Every other property is nullable, so callers must handle null for any
 * reading, including timestamp, uvi and isDay. Java serialization works because every property is
 * a String, Int, Double or Boolean, and those types are all serializable. As a data class it also
 * gets value-based equals, hashCode and copy.
 */
data class WeatherHourlyItem(
    @Json(name = "timestamp")
    val timestamp: Int?,

    @Json(name = "validTime")
    val validTime: String="N/A",

    @Json(name = "dateTimeISO")
    val dateTimeISO: String="N/A",

    @Json(name = "title")
    val title: String="N/A",

    @Json(name = "description")
    val description: String="N/A",

    @Json(name = "icon")
    val icon: String?,

    @Json(name = "maxTempC")
    val maxTempC:  Double?,

    @Json(name = "maxTempF")
    val maxTempF:  Double?,

    @Json(name = "minTempC")
    val minTempC:  Double?,

    @Json(name = "minTempF")
    val minTempF:  Double?,

    @Json(name = "avgTempC")
    val avgTempC: Double?,

    @Json(name = "avgTempF")
    val avgTempF: Double?,

    @Json(name = "tempC")
    val tempC: Double?,

    @Json(name = "tempF")
    val tempF: Double?,

    @Json(name = "maxFeelslikeC")
    val maxFeelslikeC:  Double?,

    @Json(name = "maxFeelslikeF")
    val maxFeelslikeF:  Double?,

    @Json(name = "minFeelslikeC")
    val minFeelslikeC:  Double?,

    @Json(name = "minFeelslikeF")
    val minFeelslikeF:  Double?,

    @Json(name = "avgFeelslikeC")
    val avgFeelslikeC: Double?,

    @Json(name = "avgFeelslikeF")
    val avgFeelslikeF: Double?,

    @Json(name = "feelslikeC")
    val feelslikeC: Double?,

    @Json(name = "feelslikeF")
    val feelslikeF: Double?,

    @Json(name = "maxDewpointC")
    val maxDewpointC:  Double?,

    @Json(name = "maxDewpointF")
    val maxDewpointF:  Double?,

    @Json(name = "minDewpointC")
    val minDewpointC:  Double?,

    @Json(name = "minDewpointF")
    val minDewpointF:  Double?,

    @Json(name = "avgDewpointC")
    val avgDewpointC: Double?,

    @Json(name = "avgDewpointF")
    val avgDewpointF: Double?,

    @Json(name = "dewpointC")
    val dewpointC: Double?,

    @Json(name = "dewpointF")
    val dewpointF: Double?,

    @Json(name = "maxHumidity")
    val maxHumidity:  Double?,

    @Json(name = "minHumidity")
    val minHumidity:  Double?,

    @Json(name = "humidity")
    val humidity:  Double?,

    @Json(name = "probOfPrecip")
    val probOfPrecip:  Double?,

    @Json(name = "precipMM")
    val precipMM:  Double?,

    @Json(name = "precipIN")
    val precipIN:  Double?,

    @Json(name = "pressureMB")
    val pressureMB:  Double?,

    @Json(name = "pressureIN")
    val pressureIN:  Double?,

    @Json(name = "windDirDEG")
    val windDirDEG:  Double?,

    @Json(name = "windSpeedKPH")
    val windSpeedKPH:  Double?,

    @Json(name = "windSpeedMPH")
    val windSpeedMPH:  Double?,

    @Json(name = "windGustKPH")
    val windGustKPH:  Double?,

    @Json(name = "windGustMPH")
    val windGustMPH:  Double?,

    @Json(name = "windDirMaxDEG")
    val windDirMaxDEG:  Double?,

    @Json(name = "windSpeedMaxKPH")
    val windSpeedMaxKPH:  Double?,

    @Json(name = "windSpeedMaxMPH")
    val windSpeedMaxMPH:  Double?,

    @Json(name = "windDirMinDEG")
    val windDirMinDEG:  Double?,

    @Json(name = "windSpeedMinKPH")
    val windSpeedMinKPH:  Double?,

    @Json(name = "windSpeedMinMPH")
    val windSpeedMinMPH:  Double?,

    @Json(name = "visibilityKM")
    val visibilityKM:  Double?,

    @Json(name = "visibilityMI")
    val visibilityMI:  Double?,

    @Json(name = "uvi")
    val uvi:  Int?,

    @Json(name = "isDay")
    val isDay:  Boolean?

): Serializable

/*
 * Three parsers turn a JSON string into a zone, forecast cone or evacuation feed object using
 * Moshi's reflective Kotlin adapter.
 */
package com.norvario.core.widget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun getZoneResponseFeed(str: String): ZoneResponseFeed {

    // Each call builds a fresh Moshi and adapter; nothing is cached between calls.
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val adapter: JsonAdapter<ZoneResponseFeed> = moshi.adapter(ZoneResponseFeed::class.java)

    // The !! turns a JSON literal null into a NullPointerException. Malformed or mismatched JSON
    // fails inside fromJson instead.
    return adapter.fromJson(str)!!
}

fun getForecastConeResponseFeed(str: String): ForecastConeResponseFeed {

    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val adapter: JsonAdapter<ForecastConeResponseFeed> = moshi.adapter(ForecastConeResponseFeed::class.java)

    return adapter.fromJson(str)!!
}

fun getEvacuationResponseFeed(str: String): EvacuationResponseFeed {

    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val adapter: JsonAdapter<EvacuationResponseFeed> = moshi.adapter(EvacuationResponseFeed::class.java)

    return adapter.fromJson(str)!!
}

/*
 * Parses a JSON string into a MapPointExtra, building a new Moshi with Kotlin reflection adapters
 * on every call.
 */
@file:JvmName("MapV4FeedKt")

package com.norvario.core.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun parseMapExtra(extra: String): MapPointExtra? {
    val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    val jsonAdapter = moshi.adapter(MapPointExtra::class.java)
    return jsonAdapter.fromJson(extra)
}

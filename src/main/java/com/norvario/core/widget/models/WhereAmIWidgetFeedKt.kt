/*
 * Decodes a JSON string into WhereAmIWidgetFeed with reflective Kotlin Moshi. A literal null
 * throws NullPointerException, and a missing bgHex keeps its white default.
 */
@file:JvmName("WhereAmIWidgetFeedKt")

package com.norvario.core.widget.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun getWhereAmIWidgetFeed(str: String): WhereAmIWidgetFeed {
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    return (moshi.adapter(WhereAmIWidgetFeed::class.java)).fromJson(str)!!
}

/*
 * Turns a JSON string into a BlogExtra; the JvmName makes Java callers see the class BlogFeedKt
 * rather than the default BlogFeedKtKt.
 */
@file:JvmName("BlogFeedKt")

package com.norvario.core.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun parseExtra(extra: String): BlogExtra {
    val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    val jsonAdapter = moshi.adapter(BlogExtra::class.java)
    // fromJson returns null for the JSON literal null, which the !! turns into a
    // NullPointerException; malformed input throws from Moshi.
    return jsonAdapter.fromJson(extra)!!
}

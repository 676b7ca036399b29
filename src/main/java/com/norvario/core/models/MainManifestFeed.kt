package com.norvario.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun getManifestFeed(str: String): ManifestAPIResponse {
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    val adapter: JsonAdapter<ManifestAPIResponse>? = moshi.adapter(ManifestAPIResponse::class.java)

    return adapter?.fromJson(str)!!
}

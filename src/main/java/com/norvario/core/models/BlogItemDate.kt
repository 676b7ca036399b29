/*
 * Date of an entry kept as separate nullable sec and usec Long values, exactly as received.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class BlogItemDate(
    @field:Json(name = "sec")
    val sec: Long?,
    @field:Json(name = "usec")
    val usec: Long?
): Serializable

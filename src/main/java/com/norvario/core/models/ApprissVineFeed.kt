/*
 * Holds a feed response: optional paging details plus its inmate entries.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * entries cannot be null, though pagination can.
 */
data class ApprissVineFeed(
    @Json(name = "pagination") val pagination: ApprissPagination?,
    @Json(name = "entries") val entries: List<ApprissInmateItem>
): Serializable

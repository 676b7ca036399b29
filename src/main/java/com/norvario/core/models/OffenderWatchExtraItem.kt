/*
 * Wraps the list of extra buttons that a pin may carry.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class OffenderWatchExtraItem(
    @Json(name = "buttons") val buttons: List<OffenderExtraButton>
) : Serializable

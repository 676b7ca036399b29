/*
 * Push settings read by Moshi: an optional list of channel names to register and a wizard flag.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class PushConfigObject(
    @Json(name="registerChannels") val registerChannels: List<String>?,
    @Json(name="showPushWizard") val showPushWizard: Boolean = true) : Serializable

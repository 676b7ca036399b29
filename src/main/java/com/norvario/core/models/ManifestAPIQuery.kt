/*
 * Holds the query block of a manifest API result: app ID, manifest key, platform, version and
 * build, all nullable strings, so missing keys parse as null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class ManifestAPIQuery(@field:Json(name = "appID") val appID: String?,
                            @field:Json(name = "manifestKey") val manifestKey: String?,
                            @field:Json(name = "platform") val platform: String?,
                            @field:Json(name = "version") val version: String?,
                            @field:Json(name = "build") val build: String?): Serializable {
}

/*
 * One manifest API result: query and manifest must be present and non-null, while manifestKey and
 * error may be absent and then read as null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class ManifestAPIResults(@field:Json(name = "query") val query: ManifestAPIQuery,
                              @field:Json(name = "manifestKey") val manifestKey: String?,
                              @field:Json(name = "manifest") val manifest: MainManifestFeed,
                              @field:Json(name = "error") val error: String?
                              ): Serializable {
}

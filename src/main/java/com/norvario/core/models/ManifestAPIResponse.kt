/*
 * Outer wrapper of the manifest reply; its required "Results" key fills results.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class ManifestAPIResponse(@Json(name = "Results") val results: ManifestAPIResults) : Serializable {

}

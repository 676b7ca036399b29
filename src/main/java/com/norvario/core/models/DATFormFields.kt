/*
 * A form made of sections; saveImage is false when the constructor leaves it out.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class DATFormFields(
    @Json(name = "customFields") val customFields: List<FormSection>,
    @Json(name = "saveImage") val saveImage: Boolean = false
): Serializable

package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Represents a text button with an action.
 *
 * @property action The action associated with the button.
 * @property buttonText The text displayed on the button.
 */
data class ActionTextButton(
    @field:Json(name = "action") val action: String,
    @field:Json(name = "buttonText") val buttonText: String
): Serializable

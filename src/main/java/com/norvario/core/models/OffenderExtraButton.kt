/*
 * Describes one decoded extra button and exposes its fields through the DetailButton interface.
 * The colour strings default to a white background with black text when the Kotlin constructor
 * receives no value for them.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class OffenderExtraButton(
    @Json(name = "buttonTitle") val buttonTitle: String,
    @Json(name = "action") val action: FeatureObject,
    @Json(name = "buttonBackgroundColor") val buttonBackgroundColor: String = "#FFFFFF",
    @Json(name = "buttonTextColor") val buttonTextColor: String = "#000000"
) : Serializable, DetailButton {

    override val detailTitle: String
        get() = buttonTitle

    override val detailFeatureOrID: FeatureObject
        get() = action

    /**
     * This button always returns null here, so it never supplies a form passthrough field ID.
     */
    override val detailFormPassthroughFieldID: String?
        get() = null

    override val detailTextColor: String
        get() = buttonTextColor

    override val detailBackgroundColor: String
        get() = buttonBackgroundColor

}

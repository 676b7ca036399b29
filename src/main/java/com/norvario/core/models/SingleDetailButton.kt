package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * A DetailButton with an extra formPassthroughFieldID field
 * for passing a value into the detail's form.
 */
data class SingleDetailButton(
        @Json(name="buttonTitle") var buttonTitle: String?,
        @Json(name="action") var action: String,
        @Json(name="buttonTextColor") var buttonTextColor: String = "#000000",
        @Json(name="buttonBackgroundColor") var buttonBackgroundColor: String = "#ffffff",
        var formPassthroughFieldID: String? = null) : Serializable, DetailButton {
    // No-arg constructor with the default values.
    constructor() : this(null, "", "#000000", "#ffffff")

    // These come from the DetailButton interface.
    override val detailTitle: String? get() = buttonTitle
    /**
     * The action string serves as the detail's feature or ID.
     */
    override val detailFeatureOrID: String get() = action
    /**
     * Unless given, colors fall back to black text on a white background.
     */
    override val detailTextColor: String get() = buttonTextColor
    override val detailBackgroundColor: String get() = buttonBackgroundColor
    /**
     * Null by default; set it to pass a value into the detail's form.
     */
    override val detailFormPassthroughFieldID: String? get() = formPassthroughFieldID
}

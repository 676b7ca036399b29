/*
 * A button read from JSON that meets DetailButton by forwarding each detail property to its
 * matching mutable field.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * If left out when the object is built, the text is black on a white background; the fields are
 * var, so later changes show through the getters.
 */
data class DetailButtonsArrayItem(
    @Json(name = "buttonTitle") var buttonTitle: String?,
    @Json(name = "action") var action: String,
    @Json(name = "buttonTextColor") var buttonTextColor: String = "#000000",
    @Json(name = "buttonBackgroundColor") var buttonBackgroundColor: String = "#ffffff",
    @Json(name = "formPassthroughFieldID") var formPassthroughFieldID: String?
): Serializable, DetailButton {

    override val detailTitle: String? get() {
        return buttonTitle
    }

    /**
     * Narrows the interface's Any to String, so code that holds this class gets the action without
     * a cast.
     */
    override val detailFeatureOrID: String get() {
        return action
    }

    override val detailTextColor: String get() {
        return buttonTextColor
    }

    override val detailBackgroundColor: String get() {
        return buttonBackgroundColor
    }

    override val detailFormPassthroughFieldID: String? get() {
        return formPassthroughFieldID
    }
}

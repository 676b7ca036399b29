package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class DetailButtonsArrayItem(
    @Json(name = "buttonTitle") var buttonTitle: String?,
    @Json(name = "action") var action: String,
    @Json(name = "buttonTextColor") var buttonTextColor: String = "#000000",
    @Json(name = "buttonBackgroundColor") var buttonBackgroundColor: String = "#ffffff",
    @Json(name = "formPassthroughFieldID") var formPassthroughFieldID: String?
): Serializable, DetailButton {

    override fun getDetailTitle(): String? {
        return buttonTitle
    }

    override fun getDetailFeatureOrID(): String {
        return action
    }

    override fun getDetailTextColor(): String {
        return buttonTextColor
    }

    override fun getDetailBackgroundColor(): String {
        return buttonBackgroundColor
    }

    override fun getDetailFormPassthroughFieldID(): String? {
        return formPassthroughFieldID
    }
}

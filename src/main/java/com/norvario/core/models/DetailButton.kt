package com.norvario.core.models

interface DetailButton {
    fun getDetailTitle(): String?
    fun getDetailFeatureOrID(): Any
    fun getDetailTextColor(): String
    fun getDetailBackgroundColor(): String
    fun getDetailFormPassthroughFieldID(): String?
}

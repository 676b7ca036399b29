package com.norvario.core.models

interface WidgetPayload {
    fun getTranslationObject(): MutableMap<String, Any>?
}

/*
 * Contract for payloads that expose an optional string-keyed translationObject map.
 */
package com.norvario.core.models

interface WidgetPayload {
    val translationObject: Map<String, Any>?
}

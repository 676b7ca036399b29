/*
 * Serializable onboarding feed model; Moshi maps the JSON "popups" array onto the popups list.
 */
package com.norvario.core.features.onboarding_popup

import com.norvario.core.models.PopupObject
import com.squareup.moshi.Json
import java.io.Serializable

data class StaticOnboardingPopupFeed(@field:Json(name = "popups") val popups: MutableList<PopupObject>): Serializable

/*
 * Holds string settings that Moshi reads and writes under the names given in @field:Json, and that
 * Java serialization can handle through Serializable. Five fields have non-null constructor
 * defaults, and the rest default to null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * translation nests further FoobarObject values by string key, so the structure is recursive;
 * serialization succeeds only if the map instance itself is serializable.
 */
data class FoobarObject(
    @field:Json(name = "alpha")
    var alpha: String = "1.0",
    @field:Json(name = "backgroundColor")
    var backgroundColor: String = "#FFFFFF",
    @field:Json(name = "bottomLineFont")
    var bottomLineFont: String = "normal",
    @field:Json(name = "bottomLineText")
    var bottomLineText: String? = null,
    @field:Json(name = "bottomLineTextAlignment")
    var bottomLineTextAlignment: String? = null,
    @field:Json(name = "bottomLineTextColor")
    var bottomLineTextColor: String? = null,
    @field:Json(name = "centerIcon")
    var centerIcon: String? = null,
    @field:Json(name = "leftIcon")
    var leftIcon: String? = null,
    @field:Json(name = "rightIcon")
    var rightIcon: String? = null,
    @field:Json(name = "numLines")
    var numLines: String = "Two",
    @field:Json(name = "topLineFont")
    var topLineFont: String = "normal",
    @field:Json(name = "topLineText")
    var topLineText: String? = null,
    @field:Json(name = "topLineTextAlignment")
    var topLineTextAlignment: String? = null,
    @field:Json(name = "topLineTextColor")
    var topLineTextColor: String? = null,
    @field:Json(name = "translation")
    var translation: Map<String, FoobarObject>? = null
): Serializable

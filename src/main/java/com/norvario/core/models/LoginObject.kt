/*
 * Holds the login page configuration read from JSON through Moshi field names, nesting footer,
 * list footer, button, dropdown and agency request objects. Being Serializable, the whole tree can
 * be passed or stored as one value, provided the nested types are Serializable too.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Every field except subtypes is nullable, so callers must handle missing values. Subtypes
 * defaults to an empty list and never needs a null check.
 */
data class LoginObject(
    @Json(name = "authType")
    val authType: String?,

    @Json(name = "deleteAccountFeature")
    val deleteAccountFeature: String?,

    @Json(name = "dropdownItems")
    val dropdownItems: List<DropdownObject>?,

    @Json(name = "emptySearchPlaceholderText")
    val emptySearchPlaceholderText: String?,

    @Json(name = "forgotPasswordButton")
    val forgotPasswordButton: ActionTextButton?,

    @Json(name = "footer")
    val footer: LoginFooter?,

    @Json(name = "listFooter")
    val listFooter: LoginListFooter?,

    @Json(name = "logoUrl")
    val logoUrl: String?,

    @Json(name = "passwordPlaceholder")
    val passwordPlaceholder: String?,

    @Json(name = "pinID")
    val pinID: String?,

    @Json(name = "registerButton")
    val registerButton: ActionTextButton?,

    @Json(name = "requestAgency")
    val requestAgency: LoginRequestAgency?,

    @Json(name = "showDeleteAccount")
    val showDeleteAccount: Boolean?,

    @Json(name = "subtitle")
    val subtitle: String?,

    @Json(name = "subtypes")
    val subtypes: List<String> = emptyList(),

    @Json(name = "title")
    val title: String?,

    @Json(name = "usernamePlaceholder")
    val usernamePlaceholder: String?
) : Serializable

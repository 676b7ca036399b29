package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * An individual feature from the manifest, or dashboard
 *
 * Some features won't have the associated properties for the type. For those,
 * just leave the parameter optional
 */
data class FeatureObject (

    /**
     * The URL the ads feed if available
     */
    @Json(name =  "adsFeed")
    var adsFeed: String? = null,

    /**
     * The name of the analytics to report against
     */
    @Json(name =  "analyticsName")
    var analyticsName: String? = null,

    /**
     * The URL for the corresponding android app to open
     */
    @Json(name =  "androidURL")
    var androidURL: String? = null,

    /**
     * The querying field to match from a pin object
     */
    @Json(name =  "appID")
    var appID: String? = null,

    /**
     * The text to display for the registration button
     */
    @Json(name =  "apprissRegistrationText")
    val apprissRegistrationText: String? = null,

    /**
     * The ID of the feature for the apprissRegistrationText button
     */
    @Json(name =  "apprissRegistrationFeatureID")
    val apprissRegistrationFeatureID: String? = null,

    /**
     * The ID of the feature for the apprissRegistrationDetailText button
     */
    @Json(name =  "apprissRegistrationDetailFeatureID")
    val apprissRegistrationDetailFeatureID: String? = null,

    /**
     * The text to display for the apprissRegistrationDetail button
     */
    @Json(name =  "apprissRegistrationDetailText")
    val apprissRegistrationDetailText: String? = null,

    /**
     * The HEX string for the background
     */
    @Json(name =  "backgroundHex")
    var backgroundHex: String? = null,

    /**
     * The alpha with float
     */
    @Json(name =  "buttonAlpha")
    var buttonAlpha: String? = null,

    /**
     * The colors and title of a blog entry's button opening this feature
     */
    @Json(name =  "buttonBackgroundColor")
    var buttonBackgroundColor: String? = null,

    @Json(name =  "buttonTextColor")
    var buttonTextColor: String? = null,

    @Json(name =  "buttonTitle")
    var buttonTitle: String? = null,

    /**
     * Who to CC in an email
     */
    @Json(name =  "cc")
    var cc: List<String>? = null,

    /**
     * The featureID and text to display for the service detail screen
     */
    @Json(name =  "detailButton")
    var detailButton: SingleDetailButton? = null,

    /**
     * The featureID and text to display for the service detail screen
     */
    @Json(name =  "detailButtons")
    var detailButtons: List<DetailButtonsArrayItem>? = null,

    /**
     * What to display as the title of the error field
     */
    @Json(name =  "emptyDataTitle")
    var emptyDataTitle: String? = null,

    /**
     * Who to BCC in an email
     */
    @Json(name =  "emailBCC")
    var emailBCC: List<String>? = null,

    /**
     * The field identifier for the autofill information
     */
    @Json(name =  "formAutofillFieldID")
    var formAutofillFieldID: String? = null,

    /**
     * The identifier of the form detail
     */
    @Json(name =  "formDetailID")
    var formDetailID: String? = null,

    /**
     * Filename of the full image
     */
    @Json(name =  "fullImage")
    var fullImage: String? = null,

    /**
     * Hex code for the icon's color
     */
    @Json(name =  "iconHex")
    var iconHex: String? = null,

    /**
     * The image resource name for the feature
     */
    @Json(name =  "image")
    var image: String? = null,

    /**
     * The image for the item to load from
     */
    @Json(name =  "imageURL")
    var imageURL: String? = null,

    /**
     * The image to load for the item when inactive
     */
    @Json(name =  "inactiveImageURL")
    var inactiveImageURL: String? = null,

    /**
     * If the inactive image should be tinted
     */
    @Json(name =  "inactiveImageURLUseTint")
    var inactiveImageURLUseTint: Boolean = false,

    /**
     * If there is a single message basic popup message
     */
    @Json(name =  "message")
    var message: String? = null,

    /**
     * The pin ID to use for the item
     */
    @Json(name =  "pinID")
    var pinID: String? = null,

    /**
     * The identifier of the popup
     */
    @Json(name =  "popupID")
    var popupID: String? = null,

    /**
     * The featureIDs of the onboarding popups that need opened
     */
    @Json(name =  "onboardingPopups")
    var onboardingPopups: List<String>? = null,

    /**
     * If a value should be remembered
     */
    @Json(name =  "rememberPin")
    var rememberPin: Boolean? = null,

    /**
     * IF the feature is returning the user back to the previous view
     */
    var onReturn: Boolean =  false,

    /**
     * URL for the webview to go through for registration
     */
    @Json(name =  "signupURL")
    var signupURL: String? = null,

    /**
     * The name of the submenu to drill down
     */
    @Json(name =  "submenuID")
    var submenuID: String? = null,

    /**
     * The name of the subtypes
     */
    @Json(name =  "subtypes")
    var subtypes: List<String>? = null,

    /**
     * What to label the email
     */
    @Json(name =  "subject")
    var subject: String? = null,

    /**
     * Hex code for the text's color
     */
    @Json(name =  "textHex")
    var textHex: String? = null,

    /**
     *  The title diplay text for the view
     */
    @Json(name =  "title")
    var title: String? = null,

    /**
     * Translated versions of this feature
     */
    @Json(name =  "translation")
    var translation: Map<String, FeatureObject>? = null,

    /**
     * Defines as what type to present the data
     */
    @Json(name =  "type")
    var type: String? = null,

    /**
     * The URL to load to the webview
     */
    @Json(name =  "url")
    var url: String? = null
): Serializable

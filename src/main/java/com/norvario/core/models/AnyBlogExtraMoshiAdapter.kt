package com.norvario.core.models

import com.squareup.moshi.FromJson

/**
 * Moshi adapter for converting JSON objects into `BlogExtra` instances, specifically designed to handle cases where
 * the JSON representation needs custom parsing logic.
 */
class AnyBlogExtraMoshiAdapter {

    /**
     * Custom JSON deserializer for the `BlogExtra` object.
     *
     * This function is annotated with @FromJson to indicate Moshi's usage for making custom JSON to object conversions.
     * When the JSON for `BlogExtra` is a map, it parses the map to construct a `BlogExtra` object, including handling
     * any nested structures like buttons.
     *
     * @param any The dynamic object representing the `BlogExtra` JSON structure.
     * @return The parsed `BlogExtra` object or `null` if the input JSON is not a map.
     */
    @FromJson
    fun extraFromJson(any: Any?): BlogExtra? =
        (any as? Map<*, *>)?.let { map ->
            BlogExtra(
                link = map["link"] as String?, // Extracting the "link" field
                featureID = map["featureID"] as String?, // Extracting the "featureID" field
                buttons = ((map["buttons"] as ArrayList<Map<*, *>>?)?.map { obj ->
                    BlogButton(
                        action = (obj["action"] as Any).let { featureObject ->
                            mapToFeatureObject(featureObject as Map<*, *>) // Converting button action to FeatureObject
                        },
                        buttonBackgroundColor = obj["buttonBackgroundColor"] as String, // Extracting button background color
                        buttonTextColor = obj["buttonTextColor"] as String, // Extracting button text color
                        buttonTitle = obj["buttonTitle"] as String // Extracting button title
                    )
                } ?: ArrayList()),
            )
        }

    /**
     * Custom deserializer for `FeatureObject` instances.
     *
     * Similar to `extraFromJson`, this function is used to handle custom parsing logic for `FeatureObject` instances.
     *
     * @param any The dynamic object representing the `FeatureObject` JSON structure.
     * @return The parsed `FeatureObject` or `null` if the input JSON is not a map.
     */
    @FromJson
    fun featureObjectFromJson(any: Any?): FeatureObject? =
        (any as? Map<*, *>)?.let { obj -> mapToFeatureObject(obj) }

    /**
     * Helper function to convert a JSON map to a `FeatureObject`.
     *
     * This method encapsulates the logic for parsing a map (sourced from JSON) into a `FeatureObject`. It is used
     * internally by both `extraFromJson` and `featureObjectFromJson`.
     *
     * @param obj The JSON map representing a `FeatureObject`.
     * @return The resulting `FeatureObject`.
     */
    private fun mapToFeatureObject(obj: Map<*, *>): FeatureObject = FeatureObject().also {
        // Parsing of various fields of FeatureObject...
        if (obj["detailButton"] is Map<*, *>) {
            // Each field is set only when its JSON value has the expected type; other values are
            // ignored, and FeatureObject's own default stays.
            it.detailButton = mapToDetailButton(obj["detailButton"] as Map<*, *>)
        }
        if (obj["buttonTitle"] is String) {
            it.buttonTitle = obj["buttonTitle"] as String
        }
        // A string "action" fills url, but a string "url" later overwrites it, so "url" wins when
        // both keys appear.
        if (obj["action"] is String) {
            it.url = obj["action"] as String
        }
        if (obj["buttonTextColor"] is String) {
            it.buttonTextColor = obj["buttonTextColor"] as String
        }
        if (obj["buttonBackgroundColor"] is String) {
            it.buttonBackgroundColor = obj["buttonBackgroundColor"] as String
        }
        if (obj["title"] is String) {
            it.title = obj["title"] as String
        }
        if (obj["type"] is String) {
            it.type = obj["type"] as String
        }
        // Only a JSON array, which Moshi decodes as an ArrayList, is taken; any other shape leaves
        // subtypes untouched.
        if (obj["subtypes"] is ArrayList<*>) {
            it.subtypes = obj["subtypes"] as List<String>?
        }
        if (obj["url"] is String) {
            it.url = obj["url"] as String?
        }
        if (obj["image"] is String) {
            it.image = obj["image"] as String?
        }
        if (obj["imageURL"] is String) {
            it.imageURL = obj["imageURL"] as String?
        }
        if (obj["formAutofillFieldID"] is String) {
            it.formAutofillFieldID = obj["formAutofillFieldID"] as String?
        }
        if (obj["formDetailID"] is String) {
            it.formDetailID = obj["formDetailID"] as String?
        }
        if (obj["analyticsName"] is String) {
            it.analyticsName = obj["analyticsName"] as String?
        }
        if (obj["pinID"] is String) {
            it.pinID = obj["pinID"] as String?
        }
        if (obj["popupID"] is String) {
            it.popupID = obj["popupID"] as String?
        }
        // submenuID is the fallback analyticsName and is used only when none was given. It must
        // run after the analyticsName check above.
        if (it.analyticsName == null && obj["submenuID"] is String) {
            it.analyticsName = obj["submenuID"] as String?
        }
        // submenuID replaces url only when url is exactly the empty string; a null url is kept.
        // This runs last so it sees the url set from "action" or "url".
        if (it.url == "" && obj["submenuID"] is String) {
            it.url = obj["submenuID"] as String?
        }
    }

    /**
     * Converts a JSON map to a `SingleDetailButton`.
     *
     * This function is responsible for parsing detailed button information from a JSON map into a `SingleDetailButton`
     * object. It handles various attributes such as button titles, actions, and styling properties (text color and
     * background color).
     *
     * @param detailButtonObj The JSON map representing a `SingleDetailButton`.
     * @return The resulting `SingleDetailButton` object containing parsed button information.
     */
    private fun mapToDetailButton(detailButtonObj: Map<*, *>): SingleDetailButton =
        SingleDetailButton().also { button ->
            if (detailButtonObj["buttonTitle"] is String) {
                // The same type-guarded pattern applies here: keys that are missing or of the
                // wrong type keep SingleDetailButton's defaults.
                button.buttonTitle = detailButtonObj["buttonTitle"] as String
            }
            if (detailButtonObj["action"] is String) {
                button.action = detailButtonObj["action"] as String
            }
            if (detailButtonObj["buttonTextColor"] is String) {
                button.buttonTextColor = detailButtonObj["buttonTextColor"] as String
            }
            if (detailButtonObj["buttonBackgroundColor"] is String) {
                button.buttonBackgroundColor = detailButtonObj["buttonBackgroundColor"] as String
            }
        }

}

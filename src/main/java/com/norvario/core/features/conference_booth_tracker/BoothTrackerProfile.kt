/*
 * Holds a booth-tracker user profile that can be serialized, checks whether its required fields
 * are filled, and exports it as a keyed map or as a JSON-shaped string. The isComplete check gates
 * toString, which prints the field values only once the profile is complete.
 */
package com.norvario.core.features.conference_booth_tracker

import java.io.Serializable
import java.util.HashMap

class BoothTrackerProfile : Serializable {
    var name: String? = null
    var workEmail: String? = null
    var workPhone: String? = null
    var jobTitle: String? = null
    var county: String? = null
    var stateString: String? = null
    var stateIndex: Int? = null
    var showState = true
    var verified = false

    /**
     * Because && binds tighter than ||, a missing stateIndex fails the check only when showState
     * is true. For example, with showState false, stateIndex null and every other field set, the
     * result is true.
     */
    val isComplete: Boolean
        get() {
            // A state is only required while the state field is shown
            if (name.isNullOrEmpty() || jobTitle.isNullOrEmpty() || county.isNullOrEmpty() || stateIndex == null && showState) {
                return false
            }
            return !workPhone.isNullOrEmpty() && !workEmail.isNullOrEmpty()
        }

    fun equals(other: BoothTrackerProfile): Boolean {
        return name.equals(other.name) && jobTitle.equals(other.jobTitle) && county.equals(other.county)
                && stateIndex == other.stateIndex && workPhone.equals(other.workPhone)
                && workEmail.equals(other.workEmail) && verified == other.verified
    }

    fun setState(stateIndex: Int, stateString: String) {
        this.stateIndex = stateIndex
        this.stateString = stateString
    }

    /**
     * Null fields are left out of the map rather than stored, and verified is always written under
     * the Sheriff key. The state is not included in the map.
     */
    fun toHashMap(): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        if (name != null) hashMap["Name"] = name!!
        if (jobTitle != null) hashMap["Title"] = jobTitle!!
        if (county != null) hashMap["County"] = county!!
        if (workPhone != null) hashMap["Phone"] = workPhone!!
        if (workEmail != null) hashMap["Email"] = workEmail!!
        hashMap["Sheriff"] = verified
        return hashMap
    }

    override fun toString(): String {
        return if (!isComplete) "Profile has not been set up!" else """
               {
               "county": "$county",
               "jobTitle": "$jobTitle",
               "name": "$name",
               "state": "$stateString",
               "verification": "$verified",
               "workEmail": "$workEmail",
               "workPhone": "$workPhone"
               }
               """.trimIndent()
    }
}

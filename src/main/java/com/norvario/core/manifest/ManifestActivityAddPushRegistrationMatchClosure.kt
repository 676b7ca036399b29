/*
 * Matches a push configuration to the captured department by comparing departmentID with the
 * department's id.
 */
package com.norvario.core.manifest

import com.norvario.core.features.all_in_one.AllInOneDepartment
import com.norvario.core.features.all_in_one.AllInOnePublicPushConfig

internal class ManifestActivityAddPushRegistrationMatchClosure(private val dept: AllInOneDepartment) : (AllInOnePublicPushConfig?) -> Boolean {
    override fun invoke(config: AllInOnePublicPushConfig?): Boolean {
        // A null config throws NullPointerException from !! instead of returning false.
        return config!!.departmentID == dept.id
    }
}

package com.norvario.core.features.all_in_one

import java.io.Serializable

/**
 * A serializable record of a department's push channel and its registration flag.
 */
class AllInOnePublicPushConfig(
    var departmentID: String,
    var pushChannelName: String,
    var registered: Boolean
) : Serializable

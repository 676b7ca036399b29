package com.norvario.core.manifest.builders

import com.norvario.core.error.OCVLog
import com.norvario.core.models.SubmenuSocialMediaFeed
import com.norvario.core.transactions.ReturnDelegate

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SocialFeedReturnDelegate(private val continuation: Continuation<SubmenuSocialMediaFeed?>) : ReturnDelegate<SubmenuSocialMediaFeed> {
    override fun receive(value: SubmenuSocialMediaFeed?) {
        if (value == null) {
            // error() already resumes the continuation
            error("SocialMediaComboFeed Request Returned Null")
            return
        }
        continuation.resume(value)
    }

    override fun error(error: String) {
        OCVLog.e("OCV - Key not found", error)
        continuation.resume(null)
    }
}

package com.norvario.core.manifest.builders

import android.view.View

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.models.SubmenuSocialMediaFeed

internal class SocialFeedViewBuilder(private val feed: SubmenuSocialMediaFeed?, private val builder: SubmenuBuilder, private val mAct: CoordinatorActivity) {
    fun invoke(): View {
        return if (feed != null) {
            builder.buildSocialMediaView(feed, mAct)
        } else {
            View(mAct)
        }
    }
}

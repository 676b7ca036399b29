package com.norvario.core.manifest.builders

import android.view.View

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.models.SubmenuItem
import com.norvario.core.models.SubmenuSocialMediaFeed
import com.norvario.core.parsers.SubmenuSocialMediaController

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns the social feed return delegate into a suspending call, then builds the feed view on the main thread
 */
internal class SubmenuBuilderGetSocialFeedClosure2(private val item: SubmenuItem, private val mAct: CoordinatorActivity, private val builder: SubmenuBuilder) : suspend (CoroutineScope) -> View {
    override suspend fun invoke(scope: CoroutineScope): View {
        val feed = suspendCoroutine<SubmenuSocialMediaFeed?> {
            val url = item.url!!
            if (url.startsWith("https://")) {
                SubmenuSocialMediaController(mAct).download(item.url, SocialFeedReturnDelegate(it))
            } else {
                it.resume(null)
            }
        }
        return withContext(Dispatchers.Main) {
            val viewBuilder = SocialFeedViewBuilder(feed, builder, mAct)
            viewBuilder.invoke()
        }
    }

}

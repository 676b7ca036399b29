/*
 * Fetches the social media combo feed in the same way. The base URL and feed name come from the
 * feed string, and the call runs on an IO thread. On the main thread, onResult gets the response's
 * data or the error message.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.SocialMediaComboFeed
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SocialMediaController(mAct: CoordinatorActivity) : Controller<SocialMediaComboFeed>(mAct) {

    override fun download(feed: String, onResult: ReturnDelegate<SocialMediaComboFeed>) {

        val socialFeed = feed.split("public/")[0]
        val socialMediaPluginFeedName =  feed.split("/public/")[1]

        val observable = getRetrofit(socialFeed).create(APICoordinator.API::class.java)
            .getSocialMediaFeed(socialMediaPluginFeedName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        var disposable: Disposable? = null
        // The lambdas read disposable through the closure, and ?. skips disposal if a callback
        // runs before subscribe has returned and assigned it.
        disposable = observable.subscribe ({ internalObject ->
            onResult.receive(internalObject.data)
            disposable?.dispose()
        })
        {
            onResult.error(it.message)
            disposable?.dispose()
        }
    }
}

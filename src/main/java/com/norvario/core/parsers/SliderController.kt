/*
 * Fetches a slider feed. The feed string is split into a base URL and a feed name, and the API
 * built on that base is called on an IO thread. The result, or the error message, reaches onResult
 * on the main thread.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.SliderFeed
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SliderController(mAct: CoordinatorActivity) : Controller<SliderFeed>(mAct) {

    override fun download(feed: String, onResult: ReturnDelegate<SliderFeed>) {

        // Base URL up to "public/", feed name after "/public/"
        var sliderFeed = feed.substring(0, feed.indexOf("public/"))
        // For example, "srv/api/public/news" gives the base "srv/api/" and the name "news". A feed
        // lacking "public/" throws here or on the line above.
        var feedName =  feed.split("/public/")[1]

        val observable = getRetrofit(sliderFeed).create(APICoordinator.API::class.java)
            .getSliderFeed(feedName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        var disposable: Disposable? = null
        disposable = observable.subscribe ({ internalObjects ->
            onResult.receive(internalObjects)
            disposable?.dispose()
        })
        { error ->
            error.printStackTrace()
            onResult.error(error.message)
            disposable?.dispose()
        }
    }
}

/*
 * Fetches a wellness-check feed through Retrofit and RxJava. download splits the feed address into
 * a base URL and a feed ID, makes the request on the io scheduler, and delivers the feed's data or
 * the error message to onResult on the Android main thread, disposing the subscription afterward.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.WellnessCheckFeed
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WellnessCheckController (mAct: CoordinatorActivity) : Controller<WellnessCheckFeed>(mAct) {
    override fun download(feed: String, onResult: ReturnDelegate<WellnessCheckFeed>) {
        var subscription: Disposable? = null
        // For a feed of "base/public/id", baseURL is "base/" and feedID is "id"; if feed does not
        // contain "public/", substring or get(1) throws.
        val baseURL: String = feed.substring(0, feed.indexOf("public/"))
        val feedID = feed.split("/public/").get(1)
        subscription = getRetrofit(baseURL).create(APICoordinator.API::class.java)
            .getWellnessCheckFeed(feedID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onResult.receive(it.data)
                    subscription?.dispose()
                },
                { error ->
                    error.printStackTrace()
                    onResult.error(error.message ?: error.toString())
                    subscription?.dispose()
                }
            )
    }
}

/*
 * Fetches the gallery feed by splitting the URL around its '/public/' segment. It delivers the
 * whole parsed GalleryFeed, or an error text, to the ReturnDelegate on the main thread.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.GalleryFeed
import com.norvario.core.transactions.ReturnDelegate

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GalleryController(mAct: CoordinatorActivity) : Controller<GalleryFeed>(mAct) {
    override fun download(feed: String, onResult: ReturnDelegate<GalleryFeed>) {
        var disposable: Disposable? = null
        val base = feed.substring(0, feed.indexOf("public/"))
        val api = getRetrofit(base).create(APICoordinator.API::class.java)
        val observable = api.getGalleryFeed(
            feed.split("/public/")[1])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The whole response goes to receive, and both callbacks dispose the subscription after
        // notifying the delegate.
        disposable = observable.subscribe({
            onResult.receive(it)
            disposable?.dispose()
        }, {
            it.printStackTrace()
            // Uses toString when the message is null, so the error text is never null.
            onResult.error(it.message ?: it.toString())
            disposable?.dispose()
        })
    }
}

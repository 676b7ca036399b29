/*
 * Retrieves the conference booth tracker feed through Retrofit and RxJava. Its data, or an error
 * text, goes to a ReturnDelegate on the main thread.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.BoothTrackerFeed
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ConferenceBoothController(mAct: CoordinatorActivity): Controller<BoothTrackerFeed>(mAct) {
    override fun download(feed: String, onResult: ReturnDelegate<BoothTrackerFeed>) {
        var disposable: Disposable? = null

        // If the URL lacks "public/", indexOf returns -1 and substring throws before any request
        // is made.
        disposable = getRetrofit(feed.substring(0, feed.indexOf("public/"))).create(
            APICoordinator.API::class.java)
            .getConferenceBoothFeed(feed.split("/public/")[1])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onResult.receive(result.data)
                disposable?.dispose()
            }, { e->e.printStackTrace()
                // If the exception's message is null, its toString is used instead, so the
                // delegate always receives text.
                onResult.error(e.message ?: e.toString())
                disposable?.dispose()
            })
    }
}

/*
 * Downloads a location notification feed and hands it to a ReturnDelegate. The feed URL is split
 * into a Retrofit base URL and a final path segment. The request runs on the IO scheduler, and the
 * result or error is delivered on the main thread.
 */
package com.norvario.core.features.location_notification

import android.annotation.SuppressLint
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.parsers.Controller
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LocationNotifController(mAct: CoordinatorActivity): Controller<LocationNotificationFeed>(mAct) {
    @SuppressLint("CheckResult")
    override fun download(feed: String, onResult: ReturnDelegate<LocationNotificationFeed>) {
        var disposable: Disposable? = null
        val str = feed.substring(0, feed.lastIndexOf('/')+1)
        val api = getRetrofit(str).create(APICoordinator.API::class.java)
        val f = feed.substring(feed.lastIndexOf('/')+1)
        disposable = api.getPublicLocationsFeed(f)
            .subscribeOn(Schedulers.io()) //specify which thread things happen on
            .observeOn(AndroidSchedulers.mainThread()) //tell us the results on the main thread so we can access ui stuff
            .subscribe( {
                onResult.receive(it.data)
                // Each callback disposes the subscription once its single result or error has been
                // passed on.
                disposable?.dispose()
            }, {
                onResult.error(it.message)
                disposable?.dispose()
            })
    }
}

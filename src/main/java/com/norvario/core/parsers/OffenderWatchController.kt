/*
 * Fetches an offender-watch feed on the IO scheduler and hands the parsed result, or the error
 * message, to the delegate on the main thread.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.OffenderWatchFeed
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OffenderWatchController(mAct: CoordinatorActivity) : Controller<OffenderWatchFeed>(mAct) {

    override fun download(feed: String, onResult: ReturnDelegate<OffenderWatchFeed>) {
        var disposable: Disposable? = null
        disposable = getRetrofit(feed.substring(0,feed.lastIndexOf('/') + 1)).create(APICoordinator.API::class.java).getSexOffenderFeed(feed.substring(feed.lastIndexOf('/') + 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ feedData ->
            onResult.receive(feedData)
            disposable?.dispose()
        }, {
            onResult.error(it.message)
            disposable?.dispose()
        })
    }

}

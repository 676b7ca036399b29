/*
 * Fetches the MapV3 feed and passes the response, already a List of MapV3Point, to the delegate as
 * it is. The URL is split into a base and a sheet id, the request runs on the IO scheduler, and
 * the result arrives on the main thread.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.MapV3Point
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MapV3Controller(mAct: CoordinatorActivity) : Controller<List<MapV3Point>>(mAct) {

    override fun download(feed: String, onResult: ReturnDelegate<List<MapV3Point>>) {
        val baseUrl = feed.substring(0, feed.indexOf("public/"))
        val spreadsheetId = feed.split("/public/")[1]

        // The callbacks capture this variable and dispose it after delivering. The ?. means
        // nothing is disposed if a callback runs before it is assigned.
        var disposable: Disposable? = null
        disposable = getRetrofit(baseUrl)
                .create(APICoordinator.API::class.java)
                .getMapV3Feed(spreadsheetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { feedData ->
                            onResult.receive(feedData)
                            disposable?.dispose()
                        },
                        { error ->
                            error.printStackTrace()
                            // The message falls back to toString, so the error text is never null.
                            onResult.error(error.message ?: error.toString())
                            disposable?.dispose()
                        }
                )
    }

}

/*
 * Loads a MapV4Feed by deriving a Retrofit base URL and a sheet id from the feed string. The
 * request runs on the IO scheduler, and the feed's data goes to the delegate on the main thread.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.MapV4Feed
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MapV4Controller(mAct: CoordinatorActivity) : Controller<MapV4Feed>(mAct) {

    override fun download(feed: String, onResult: ReturnDelegate<MapV4Feed>) {
        // The text before "public/" is the base and the text after "/public/" is the id. Without
        // that marker, substring or the [1] index throws.
        val baseUrl = feed.substring(0, feed.indexOf("public/"))
        val spreadsheetId = feed.split("/public/")[1]

        // The subscription disposes itself from inside whichever callback fires, after the
        // delegate has been told.
        var disposable: Disposable? = null
        disposable = getRetrofit(baseUrl)
                .create(APICoordinator.API::class.java)
                .getMapFeed(spreadsheetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { feedData ->
                            onResult.receive(feedData.data)
                            disposable?.dispose()
                        },
                        { error ->
                            error.printStackTrace()
                            // Uses toString when the error carries no message.
                            onResult.error(error.message ?: error.toString())
                            disposable?.dispose()
                        }
                )
    }

}

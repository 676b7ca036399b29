/*
 * Downloads the preparedness feed by splitting its URL around the public/ segment, then passes the
 * response's data field, or an error text, to the delegate on the main thread.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.PreparednessFeed
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PreparednessController(mAct: CoordinatorActivity) : Controller<PreparednessFeed>(mAct) {

        override fun download(feed: String, onResult: ReturnDelegate<PreparednessFeed>) {
            // Base url => everything before "public/"
            // Page path => everything after "/public/"

            var disposable: Disposable? = null
            disposable = getRetrofit(feed.substring(0, feed.indexOf("public/")))
                    .create(APICoordinator.API::class.java)
                    .getPreparednessFeed(feed.split("/public/")[1])
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ internal ->
                        onResult.receive(internal.data)
                        disposable?.dispose()
                    }, {
                        it.printStackTrace()
                        // Falls back to the throwable's toString when its message is null, so the
                        // delegate always gets non-null text.
                        onResult.error(it.message ?: it.toString())
                        disposable?.dispose()
                    })
        }

}

/*
 * Downloads a single blog page whose URL holds a public/ segment, then passes the response's data
 * to the delegate on the main thread, or a fixed failure text if the request fails.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.BlogItem
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PageController(mAct: CoordinatorActivity) : Controller<BlogItem>(mAct) {

    override fun download(feed: String, onResult: ReturnDelegate<BlogItem>) {
        // Base url => everything before "public/"
        // Page path => everything after "/public/"

        var disposable: Disposable? = null
        disposable = getRetrofit(feed.substring(0, feed.indexOf("public/")))
                .create(APICoordinator.API::class.java)
                .getPage(feed.split("/public/")[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ internal ->
                    onResult.receive(internal.data)
                    disposable?.dispose()
                }, {
                    onResult.error("Failed to download")
                    disposable?.dispose()
                })
    }

}

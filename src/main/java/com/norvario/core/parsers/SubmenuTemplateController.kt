/*
 * Fetches a submenu template by splitting the feed string at its last slash into a base URL and a
 * feed name, then passes the response's data to onResult on the main thread.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.SubmenuTemplate
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SubmenuTemplateController(mAct: CoordinatorActivity) : Controller<SubmenuTemplate>(mAct) {

    override fun download(feed: String, onResult: ReturnDelegate<SubmenuTemplate>) {

        // The base keeps the trailing slash, so "srv/menus/main" splits into "srv/menus/" and
        // "main". When there is no slash, lastIndexOf gives -1 and the name is the whole feed.
        val feedURL = feed.substring(0, feed.lastIndexOf('/') + 1)
        val submenuFeedName =  feed.substring(feed.lastIndexOf('/') + 1)

        val observable = getRetrofit(feedURL).create(APICoordinator.API::class.java)
            .getSubmenuTemplateFeed(submenuFeedName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        var disposable: Disposable? = null
        disposable = observable.subscribe ({ internalObject ->
            onResult.receive(internalObject.data)
            disposable?.dispose()
        })
        {

            // On error the subscription is only disposed, and onResult is not called.
            disposable?.dispose()
        }
    }
}

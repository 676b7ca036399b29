/*
 * Downloads a checklist feed with Retrofit on an IO thread. Its data, or the error message, goes
 * to a ReturnDelegate on the main thread.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.ChecklistFeed
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ChecklistController(mAct: CoordinatorActivity) : Controller<ChecklistFeed>(mAct) {
    override fun download(feed: String, onResult: ReturnDelegate<ChecklistFeed>) {
        var disposable: Disposable? = null

        // The base is the text before the first "public/", and the request path is the text after
        // the first "/public/".
        disposable = getRetrofit(feed.substring(0, feed.indexOf("public/"))).create(
            APICoordinator.API::class.java
        )
            .getChecklistFeed(feed.split("/public/")[1])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onResult.receive(result.data)
                disposable?.dispose()
            }, { e ->
                e.printStackTrace()
                // The stack trace is printed first, and then the message is forwarded; the message
                // may be null.
                onResult.error(e.message)
                disposable?.dispose()
            })
    }
}

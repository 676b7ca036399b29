/*
 * Downloads the reminders feed, splitting the URL around public/ in the same way as the page and
 * preparedness downloads, and passes the data field or the error message to the delegate on the
 * main thread.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.Reminder
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReminderController(mAct: CoordinatorActivity) : Controller<Reminder>(mAct) {

        override fun download(feed: String, onResult: ReturnDelegate<Reminder>) {
            var disposable: Disposable? = null
                disposable = getRetrofit(feed.substring(0,feed.indexOf("public/"))).create(APICoordinator.API::class.java).getRemindersFeed(feed.split("/public/")[1]).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({internal ->
                onResult.receive(internal.data)
                disposable?.dispose()
                }, {
                // The throwable's message goes through unchanged, so the delegate can get null
                // here.
                onResult.error(it.message)
                disposable?.dispose()
                })
        }

}

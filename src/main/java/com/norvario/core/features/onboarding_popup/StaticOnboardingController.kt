/*
 * Fetches the static onboarding popup feed and hands its data to a ReturnDelegate on the main
 * thread. The full feed URL is split at its last slash: the part up to and including the slash
 * becomes the Retrofit base, and the rest names the resource requested through the API interface.
 * The request runs on the io scheduler.
 */
package com.norvario.core.features.onboarding_popup

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.parsers.Controller
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StaticOnboardingController(mAct: CoordinatorActivity) :
    Controller<StaticOnboardingPopupFeed>(
        mAct
    ) {
    override fun download(feed: String, onResult: ReturnDelegate<StaticOnboardingPopupFeed>) {
        // Declared before the subscription so both callbacks can dispose it once a result or an
        // error arrives.
        var disposable: Disposable ?= null
        val baseURL = feed.substring(0, feed.lastIndexOf ('/', feed.length) + 1)
        val service = getRetrofit(baseURL).create(APICoordinator.API::class.java)

        disposable = service.getStaticOnboardingFeed(feed.substring(feed.lastIndexOf('/', feed.length) + 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onResult.receive(it.data)
                disposable?.dispose()
            },{
                onResult.error(it.message)
                disposable?.dispose()
            })
    }
}

/*
 * Fetches the dynamic water calculator feed from a full URL split at its last '/'. It passes the
 * response's data field, not the whole response, to the ReturnDelegate on the main thread, or the
 * error message on failure.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.features.dynamic_water_calculator.WaterCalcFeed
import com.norvario.core.transactions.ReturnDelegate

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DynamicWaterCalculatorController(mAct: CoordinatorActivity) : Controller<WaterCalcFeed>(mAct) {
    override fun download(feed: String, onResult: ReturnDelegate<WaterCalcFeed>) {
        var disposable: Disposable? = null
        val base = feed.substring(0, feed.lastIndexOf('/') + 1)
        val api = getRetrofit(base).create(APICoordinator.API::class.java)
        val observable =
            api.getWaterCalcFeed(feed.substring(feed.lastIndexOf('/') + 1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposable = observable.subscribe({
            // Unwraps the response so the caller receives only its data content.
            onResult.receive(it.data)
            disposable?.dispose()
        }, {
            // The throwable's message can be null and is passed on as is.
            onResult.error(it.message)
            disposable?.dispose()
        })
    }
}

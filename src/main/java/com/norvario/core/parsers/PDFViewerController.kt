/*
 * Fetches a PDF feed on the IO scheduler, takes the data field from the response and hands it, or
 * the error message, to the delegate on the main thread.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.features.pdf_viewer.PDFFeedData
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PDFViewerController(mAct: CoordinatorActivity) : Controller<PDFFeedData>(mAct) {

    override fun download(feed: String, onResult: ReturnDelegate<PDFFeedData>) {
        var disposable: Disposable? = null
        // Splits at the last slash into base and path, so a feed with no slash gives an empty base
        // and the whole string as the path.
        disposable = getRetrofit(feed.substring(0,feed.lastIndexOf('/') + 1)).create(APICoordinator.API::class.java).getPDFFeed(feed.substring(feed.lastIndexOf('/') + 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ internal ->
            onResult.receive(internal.data)
            disposable?.dispose()
        }, {
            onResult.error(it.message)
            disposable?.dispose()
        })
    }

}

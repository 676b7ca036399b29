/*
 * Fetches an audio/video playlist feed through Retrofit and RxJava. The feed URL is split at its
 * last slash into a base and a final segment. The data or the error message goes to the
 * ReturnDelegate on the main thread.
 */
package com.norvario.core.parsers

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.AudioVideoPlaylistFeed
import com.norvario.core.transactions.ReturnDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AudioPlaylistController(mAct: CoordinatorActivity): Controller<AudioVideoPlaylistFeed>(
    mAct) {
    override fun download(feed: String, onResult: ReturnDelegate<AudioVideoPlaylistFeed>) {
        var disposable: Disposable? = null

        val apifeed = feed.substring(0, feed.lastIndexOf('/', feed.length) + 1)
        val api = getRetrofit(apifeed).create(APICoordinator.API::class.java)
        // The segment after the last slash, "list" in the example above.
        val dir = feed.substring(feed.lastIndexOf('/', feed.length) + 1)
        disposable = api
            .getAudioPlaylistFeed(dir)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onResult.receive(result.data)
                disposable?.dispose()
            }, { e ->
                onResult.error(e.message)
                disposable?.dispose()
            })

    }
}

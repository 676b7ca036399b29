/*
 * Runs one push history fetch at a time on an IO scope, blocks each caller until that fetch
 * finishes, and returns the last stored result. After a fetch ends, the job stays stored for
 * throttleTime milliseconds. Calls made in that window join the finished job and reuse the cached
 * result, whatever appId and token they pass.
 */
package com.norvario.core.features.push_3

import android.util.Log
import com.bugsnag.android.Bugsnag
import com.norvario.ObvetorClient
import com.norvario.model.PushHistoryGet
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/// This class wraps the push client and throttles push history calls.
class ThrottledPushClient(val client: ObvetorClient) {

    // MARK: - Private
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    // MARK: - Internal
    internal val throttleTime: Long = 5000
    internal var pushHistoryJob: AtomicReference<Job?> = AtomicReference(null)
    /**
     * Starts as an empty PushHistoryGet and keeps its earlier value when a fetch throws.
     */
    private var pushHistoryResult: AtomicReference<PushHistoryGet> = AtomicReference(PushHistoryGet())

    // MARK: - API
    fun getPushHistory(appId: String, token: String): PushHistoryGet {
        if(pushHistoryJob.get() == null) {
            pushHistoryJob.set(scope.launch {
                Log.d("PUSH_CALL", "pushHistoryGet")
                Bugsnag.leaveBreadcrumb("ThrottledPushClient getPushHistory() pushHistoryGet")

                try {
                    val r = client.pushHistoryGet(appId, "", token, "")
                    pushHistoryResult.set(r)
                }catch (ex: Exception){
                    Log.e("Push History", "Throttled push client failed")
                }
                // Keep the finished job for throttleTime so later calls reuse the last result
                scope.launch {
                    delay(throttleTime)
                    pushHistoryJob.set(null)
                }
            })
        }
        // Blocks the calling thread until the stored job completes. If that job has already
        // finished, the result returns at once.
        var r = runBlocking {
            pushHistoryJob.get()!!.join()
            pushHistoryResult.get()
        }
        return r
    }

}

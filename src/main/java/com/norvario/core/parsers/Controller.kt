/*
 * Shared base for the feed controllers: subclasses implement download and call getRetrofit, which
 * builds a fresh Retrofit with a Moshi converter and an RxJava2 call adapter over an OkHttp
 * client. Every client built here reuses one disk cache per directory from the companion map. Its
 * interceptor rewrites each request's Cache-Control header according to hasConnection at the
 * moment the request goes out.
 */
package com.norvario.core.parsers

import android.content.Context
import android.net.ConnectivityManager
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.models.AnyBlogExtraMoshiAdapter
import com.norvario.core.models.ColorAdapter
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.StringArrayListMoshiAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.File
import java.util.Date

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

abstract class Controller<T>(val mAct: CoordinatorActivity) {
    abstract fun download(feed: String, onResult: ReturnDelegate<T>)

    /**
     * Built anew on each call; the converter uses it to parse response bodies, reading and writing
     * Date fields as RFC 3339 strings.
     */
    protected fun getMoshi(): Moshi =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(ColorAdapter()).add(AnyBlogExtraMoshiAdapter()).add(StringArrayListMoshiAdapter()).build()

    /**
     * activeNetworkInfo is null when no network is active, and that counts as offline here.
     */
    protected fun hasConnection(): Boolean {
        val cm = mAct.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        return (networkInfo != null && networkInfo.isConnected)
    }

    protected fun getClient(cacheDir: File): OkHttpClient {
        return OkHttpClient.Builder()
            .cache(sharedCache(cacheDir)).addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // Online: short cache lifetime; offline: serve cached responses up to a week old
                    val originalRequest = chain.request()

                    val request = if (hasConnection()) {
                        originalRequest.newBuilder().header("Cache-Control", "public, max-age=5")
                            .build()
                    } else {
                        // 60 * 60 * 24 * 7 = 604800 seconds; with no cached copy, OkHttp answers
                        // an only-if-cached request with a 504 instead of going to the network.
                        originalRequest.newBuilder().header(
                            "Cache-Control",
                            "public, only-if-cached, max-stale=${60 * 60 * 24 * 7}"
                        ).build()
                    }
                    return chain.proceed(request)
                }

            })
    .build()
    }

    protected fun getRetrofit(base: String): Retrofit {
        // The client caches under the activity's cacheDir, so controllers using the same directory
        // share one Cache.
        return Retrofit.Builder().baseUrl(base).client(getClient(mAct.cacheDir))
            .addConverterFactory(MoshiConverterFactory.create(getMoshi()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
    }

    companion object {
        /**
         * Keyed by directory so that each directory maps to a single Cache object, created on
         * first use.
         */
        private val caches = HashMap<File, Cache>()

        /**
         * Synchronized so that concurrent first calls for one directory cannot create two Cache
         * instances; each cache holds up to 10 * 1024 * 1024 = 10485760 bytes.
         */
        @Synchronized
        private fun sharedCache(dir: File): Cache =
            caches.getOrPut(dir) { Cache(dir, 10 * 1024 * 1024) }
    }
}

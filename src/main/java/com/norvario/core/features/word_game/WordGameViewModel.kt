/*
 * Loads a word game's words and dictionary and exposes them as a StateFlow, choosing between a
 * network fetch and a local cache in the constructor. A timestamp stored under OCVGame1/CacheDate
 * picks the path. If it is absent or at least seven days old, a fetch runs and rewrites both the
 * timestamp and the cached data; otherwise the cached WordGameCache is read. The dictionary is
 * flattened to a list of its values when cached and rebuilt into a map when read back.
 */
package com.norvario.core.features.word_game

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.manifest.ManifestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WordGameViewModel(
    gameID: String, xAPIKey: String, mAct: ManifestActivity
) : ViewModel() {

    /**
     * Starts as an empty WordGameFeed until a loading coroutine assigns fetched or cached data, so
     * collectors see this default first.
     */
    private val _wordGameFeed: MutableStateFlow<WordGameFeed> = MutableStateFlow(WordGameFeed())
    val wordGameFeed: StateFlow<WordGameFeed> = _wordGameFeed

    init {
        Log.e("Game","url is ${gameID}")
        if (gameID.contains("/public/")) {
            val substring = gameID.substring(0,gameID.indexOf("/public/"))
            Log.e("Game","base url is ${substring}/public/")
            Log.e("Game","other part of url is ${gameID.split("/public/")[1]}")
        }

        val currentTime = System.currentTimeMillis()
        // CacheDate holds the millis of the last fetch, and expiry adds 7*24*60*60*1000 =
        // 604,800,000 ms, so data fetched at time T is reused until T + 604,800,000.
        val wordData = mAct.transactionCoordinator.load("OCVGame1", "CacheDate") as Long?
        val oneWeekInMillis = wordData?.let { ((it + 7 * 24 * 60 * 60 * 1000)) }

        if (wordData == null) {
            println("Bobby Cache Null")
            if (gameID != "") {
                viewModelScope.launch {
                    // Fetching assumes gameID contains "/public/": for "a/public/b" the base URL
                    // is "a/public/" and the path passed to getWordGame with the API key is "b".
                    var api = APICoordinator.create("${gameID.substring(0,gameID.indexOf("/public/"))}/public/")
                    val call = api.getWordGame("${gameID.split("/public/")[1]}",xAPIKey)
                    _wordGameFeed.value = call.data
                    // The timestamp is written after the fetch returns and before the word data is
                    // cached.
                    mAct.transactionCoordinator.cache(
                        "OCVGame1",
                        "CacheDate",
                        System.currentTimeMillis()
                    )
                    // Only the dictionary map's value lists are cached, and their keys are dropped
                    // here and rebuilt when the cache is read.
                    val dictionaryList = call.data.dictionary!!.toList().map { it.second }
                    val cacheObject = WordGameCache()
                    cacheObject.words = call.data.words
                    cacheObject.dictionary = dictionaryList
                    mAct.transactionCoordinator.cache("OCVGame1", "WordData", cacheObject)
                }
            }
        } else if (currentTime >= oneWeekInMillis!!) {
            println("Bobby Cache Expired")
            if (gameID != "") {
                viewModelScope.launch {
                    var api = APICoordinator.create("${gameID.substring(0,gameID.indexOf("/public/"))}/public/")
                    val call = api.getWordGame("${gameID.split("/public/")[1]}",xAPIKey)
                    _wordGameFeed.value = call.data
                    mAct.transactionCoordinator.cache("OCVGame1", "CacheDate", System.currentTimeMillis())
                    val dictionaryList = call.data.dictionary!!.toList().map { it.second }
                    val cacheObject = WordGameCache()
                    cacheObject.words = call.data.words
                    cacheObject.dictionary = dictionaryList
                    mAct.transactionCoordinator.cache("OCVGame1", "WordData", cacheObject)
                }            }
        } else {
            println("Bobby Cache Used")
            // Cache reads run on Dispatchers.IO, while the fetch branches use the default
            // viewModelScope dispatcher.
            viewModelScope.launch(Dispatchers.IO) {
                val cachedWordObject =
                    mAct.transactionCoordinator.load("OCVGame1", "WordData") as WordGameCache
                val newTeam = WordGameFeed()
                newTeam.words = cachedWordObject.words
                // Keys are rebuilt from the length of each list's first word, so a list starting
                // with CRANE is keyed "5", and if two lists share that length only the last one is
                // kept.
                newTeam.dictionary = cachedWordObject.dictionary!!.associateBy { it[0].length.toString() }
                _wordGameFeed.value = newTeam
            }
        }
    }
}

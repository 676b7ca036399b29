/*
 * Downloads a contacts feed once, when the view model is created, and turns it into a map from
 * section name to entries that the screen reads through flashcardFeed. The map starts with a
 * combined "All Sections" entry and then lists each feed section in the feed's own order. The
 * resulting list is cached under "gameIIContacts", keyed by the feed URL. A null feed and a failed
 * download both end in the delegate's error handler. resetAllSectionsCache works separately and
 * clears the per-section cache entries for that same URL.
 */
package com.norvario.core.features.flash_card_game

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.ContactEntry
import com.norvario.core.models.ContactsFeed
import com.norvario.core.parsers.ContactsController
import com.norvario.core.transactions.ReturnDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FlashCardOptionsViewModel(
    mAct: ManifestActivity,
    feedURL: String
) : ViewModel() {

    private val _flashcardFeed = MutableStateFlow<Map<String, List<ContactEntry>>>(mapOf())
    val flashcardFeed: StateFlow<Map<String, List<ContactEntry>>>
        get() = _flashcardFeed

    init {
        viewModelScope.launch {

            ContactsController(mAct)
                .download(
                    feedURL,
                    object : ReturnDelegate<ContactsFeed> {
                        override fun receive(value: ContactsFeed?) {
                            if (value == null) {
                                // Inside this anonymous object, error resolves to the delegate's
                                // own error method below, so a null feed takes the
                                // download-failure path and then returns without publishing
                                // anything.
                                error("No content")
                                Log.d("ERROR", "build() - receive: No content")
                                return
                            }

                            val list = mutableListOf<Pair<String, List<ContactEntry>>>()

                            val allSections = mutableListOf<ContactEntry>()
                            // Flattens every section into one list, so an entry that appears in
                            // two sections appears twice here.
                            value.entries.forEach { (_, v) -> allSections.addAll(v) }

                            // "All Sections" only holds entries that have an image
                            list.add(
                                "All Sections" to allSections.filter { it.image != null }
                            )

                            // Real sections are added after the combined one; if the feed has a
                            // section literally named "All Sections", toMap later lets that pair
                            // replace the combined list.
                            value.entries.forEach { (k, v) ->
                                list.add(k to v)
                            }


                            if (list.isNotEmpty()) {

                                mAct.transactionCoordinator.cache(
                                    "gameIIContacts",
                                    feedURL,
                                    list
                                )
                            }

                            // toMap keeps insertion order, so collectors see "All Sections" first
                            // and then the feed's sections.
                            _flashcardFeed.value = list.toMap()

                            mAct.transactionCoordinator.cache(
                                "gameIIContacts",
                                feedURL,
                                list
                            )

                        }

                        // Shows the cached-content message; only if that throws does it fall back
                        // to a retry snackbar and log the error text.
                        override fun error(error: String) {
                            try {
                                mAct.showCacheMessage()
                            } catch (e: Exception) {
                                mAct.displaySnackbar("There was an error loading the content. Would you like to retry?", null)
                                OCVLog.e("OCV - Critical Error", error)
                            }
                        }
                    }
                )
        }
    }

    /**
     * Clears each section's cache by storing null under the section name prefixed to the URL, e.g.
     * "Staff" and the feed URL give the key "Staff" followed by that URL; run executes
     * synchronously and launches no coroutine.
     */
    fun resetAllSectionsCache(mAct: ManifestActivity, feedURL: String, sectionList: Array<String>) {
        viewModelScope.run {
            sectionList.forEach {
                mAct.transactionCoordinator.cache(
                    "oCVGameIISectionCache",
                    "$it$feedURL",
                    null
                )
            }
        }
    }
}

/*
 * Packs the feed URL, parsed contacts and chosen section into arguments, builds the flash card
 * game fragment from them and hands it to the activity's fragment coordinator. Both states are
 * read when the lambda runs, so a tap uses the section and contacts current at that moment.
 */
package com.norvario.core.features.flash_card_game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.norvario.core.models.ContactEntry
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import java.io.Serializable

/**
 * Lambda to open Flash Card Game.
 * @param feedURL String?
 * @param flashCardSection MutableState<String>
 * @param fragment FlashCardOptionsMenuFrag
 * @param contacts State<Map<String, List<ContactEntry>>?>
 */
internal class FlashCardOptionsMenuFragOnCreateViewClosure1x1x2x3x1(
    private val feedURL: String?,
    private val flashCardSection: MutableState<String>,
    private val fragment: FlashCardOptionsMenuFrag,
    private val contacts: State<Map<String, List<ContactEntry>>?>,
) : () -> Unit {

    override fun invoke() {
        val args = OCVArgs(
            SerialPair("title", "Flash Card"),
            SerialPair("feed", feedURL),
            SerialPair("url", feedURL),
            SerialPair("parsedContacts", contacts.value as Serializable),
            SerialPair("flashCardSection", flashCardSection.value),
        )
        // mAct must be set here, because the !! throws before any fragment is built.
        val newFrag = FlashCardGameFrag.newInstance(args, fragment.mAct!!)
        fragment.mAct.fragmentCoordinator.newFragment(newFrag)
    }
}

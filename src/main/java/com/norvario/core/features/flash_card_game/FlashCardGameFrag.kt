/*
 * Shows a flash-card game over one section of a contacts feed as a Compose screen. It reads the
 * feed URL, section name and parsed contacts from the fragment arguments, then keeps its game
 * state in remembered Compose state: the full section list, the current deck, the memorized list
 * from the cache, a load flag, the chosen card, the flip flag and a game-state string. While the
 * load flag is true, each composition asks the view model for the cached memorized list. Two
 * effects, restarted by the cache size and by the flip flag or deck size, hand these states to
 * their handlers. The card, its buttons and the completion dialog are all driven by that shared
 * state.
 */
package com.norvario.core.features.flash_card_game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.ContactEntry
import com.norvario.core.models.viewModelProviderFactoryOf
import com.norvario.core.utility.OCVArgs

/**
 * "Who is this" flash-card game over one section of a contacts feed. Memorized contacts are cached
 * per section and leave the deck; the game is completed when the deck is empty.
 */
class FlashCardGameFrag : OCVFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A cast of a missing argument to the non-null String type throws, so the url and
                // flashCardSection arguments are required.
                val feedURL = arguments["url"] as String
                val flashCardSection = arguments["flashCardSection"] as String
                val parsedContacts = arguments["parsedContacts"] as Map<String, List<ContactEntry>>

                // The view model is keyed by section name plus feed URL, so each section of each
                // feed gets its own instance in the owner's store.
                val vm = viewModel<FlashCardGameViewModel>(
                    key = flashCardSection + feedURL,
                    factory = viewModelProviderFactoryOf(FlashCardGameFragOnCreateViewVmClosure1x1x1)
                )
                // `remember` without keys computes this once for the composition's lifetime, so
                // later argument changes do not rebuild the list.
                val allContactsFromSection = remember { (parsedContacts[flashCardSection] ?: emptyList()).toMutableStateList() }
                val contactsFromCurrentSection = remember { allContactsFromSection.toMutableStateList() }
                // The value stays null until loadCache returns, and the counter shows 0 while it
                // is null.
                val memorizedContactsFromCache = remember { mutableStateOf<SnapshotStateList<ContactEntry>?>(null) }
                // It starts true so the first composition loads the cache. The same state object
                // goes to loadCache and to the Memorized handler.
                val loadFlag = remember { mutableStateOf(true) }
                // An empty ContactEntry is the placeholder card until the effect keyed on the flip
                // flag and deck size sets a contact.
                val chosenContact = remember { mutableStateOf(ContactEntry()) }
                val flashCardFlipped = remember { mutableStateOf(false) }
                val flashCardGameState = remember { mutableStateOf("miku") }

                // (Re)load the memorized contacts whenever the cache was written
                if (loadFlag.value) {
                    // This call sits in the composition body, not in an effect, so it runs again
                    // on every recomposition for as long as loadFlag.value stays true.
                    memorizedContactsFromCache.value = vm.loadCache(
                        mAct as ManifestActivity, feedURL, flashCardSection, loadFlag, allContactsFromSection
                    )
                }
                // The key is the cached list's size, so the effect restarts whenever the memorized
                // count changes, including the first change from null to a size.
                LaunchedEffect(
                    memorizedContactsFromCache.value?.size,
                    block = FlashCardGameFragOnCreateViewClosure1x1x1x1(contactsFromCurrentSection, memorizedContactsFromCache)
                )
                // The effect restarts each time the card flips either way and each time the deck
                // size changes.
                LaunchedEffect(
                    flashCardFlipped.value, contactsFromCurrentSection.size,
                    block = FlashCardGameFragOnCreateViewClosure1x1x2x1(contactsFromCurrentSection, chosenContact, flashCardFlipped)
                )

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(android.graphics.Color.parseColor("#EEEEEE")))
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(flashCardSection, fontSize = 20.sp)
                    // For example, 3 cached entries in a 10-contact section read "3 of 10
                    // memorized".
                    Text(
                        "${memorizedContactsFromCache.value?.size ?: 0} of ${allContactsFromSection.size} memorized",
                        color = Color.Gray
                    )

                    if (contactsFromCurrentSection.isNotEmpty()) {
                        val contact = chosenContact.value
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp)
                                .aspectRatio(0.8f)
                                .clickable(onClick = FlashCardGameFragOnCreateViewClosure1x1x3x2x1(flashCardFlipped)),
                            shape = RoundedCornerShape(18.dp)
                        ) {
                            Column(
                                modifier = Modifier.padding(16.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The front shows only the image, the prompt and the job title.
                                // The name and description appear only after the flip.
                                if (!flashCardFlipped.value) {
                                    // The image is skipped for both a null and an empty image
                                    // string.
                                    if (!contact.image.isNullOrEmpty()) {
                                        AsyncImage(
                                            model = contact.image,
                                            contentDescription = "Who is this?",
                                            modifier = Modifier.fillMaxWidth().weight(1f),
                                            contentScale = ContentScale.Fit
                                        )
                                    }
                                    Text("Who is this?", fontSize = 22.sp, textAlign = TextAlign.Center)
                                    contact.jobTitle?.let { Text(it, color = Color.Gray, textAlign = TextAlign.Center) }
                                } else {
                                    Text(contact.title, fontSize = 26.sp, textAlign = TextAlign.Center)
                                    contact.jobTitle?.let { Text(it, fontSize = 18.sp, color = Color.Gray, textAlign = TextAlign.Center) }
                                    contact.description?.let { Text(it, textAlign = TextAlign.Center) }
                                }
                            }
                        }

                        // An unflipped card offers only Reveal. A flipped card offers the two
                        // answer buttons instead.
                        if (!flashCardFlipped.value) {
                            Button(
                                onClick = FlashCardGameFragOnCreateViewClosure1x1x3x4x1(flashCardFlipped),
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                                modifier = Modifier.fillMaxWidth()
                            ) { Text("Reveal") }
                        } else {
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                Button(
                                    onClick = FlashCardGameFragOnCreateViewClosure1x1x3x6x1x1x1(flashCardFlipped),
                                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                                    modifier = Modifier.weight(1f)
                                ) { Text("Still Learning") }
                                // The Memorized handler receives the cache state, chosen contact,
                                // view model, fragment, feed URL, section, load flag, deck, flip
                                // flag and game state.
                                Button(
                                    onClick = FlashCardGameFragOnCreateViewClosure1x1x3x6x2x1x1(
                                        memorizedContactsFromCache, chosenContact, vm, this@FlashCardGameFrag, feedURL,
                                        flashCardSection, loadFlag, contactsFromCurrentSection, flashCardFlipped, flashCardGameState
                                    ),
                                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                                    modifier = Modifier.weight(1f)
                                ) { Text("Memorized") }
                            }
                        }
                    }
                }

                // A section with no contacts at all shows this dialog at once, because its deck
                // starts empty.
                if (flashCardGameState.value == "gameCompleted" || contactsFromCurrentSection.isEmpty()) {
                    AlertDialog(
                        onDismissRequest = FlashCardGameFragOnCreateViewClosure1x1x4,
                        buttons = { FlashCardGameFragOnCreateViewClosure1x1x5(flashCardGameState, this@FlashCardGameFrag)() },
                        title = { Text("Congratulations!") },
                        text = { Text("You have memorized every card of $flashCardSection.") }
                    )
                }
            }
        }
    }

    /**
     * Following functions are inherited and are not used by this fragment
     */
    override fun setLayoutID() {}
    override fun onViewInflated() {}
    override fun onClick(view: View?) {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = FlashCardGameFrag()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}

/*
 * Shows the section picker of the flash-card game as a Compose screen backed by a view model keyed
 * by the feed URL. The view model's flashcardFeed is collected as state: a map from section name
 * to its contact entries. That map drives one radio row per section, the Play button's enabled
 * state, and the section names given to the reset dialog. The selected section, the dialog flag
 * and the section-name holder are remembered state. Each button handler is built from this state
 * together with the fragment.
 */
package com.norvario.core.features.flash_card_game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.models.viewModelProviderFactoryOf
import com.norvario.core.utility.OCVArgs
import java.util.concurrent.atomic.AtomicReference

/**
 * Section selector of the flash-card game: pick a section of the contacts feed and play it, open
 * the contacts, or reset the memorized cards of every section.
 */
class FlashCardOptionsMenuFrag : OCVFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The URL may be null. It serves as both the view model key and an input to the
                // factory.
                val feedURL = arguments["url"] as String?
                val viewModel = viewModel<FlashCardOptionsViewModel>(
                    key = feedURL,
                    factory = viewModelProviderFactoryOf(
                        FlashCardOptionsMenuFragOnCreateViewViewModelClosure1x1x1x1(this@FlashCardOptionsMenuFrag, feedURL)
                    )
                )
                val contacts = viewModel.flashcardFeed.collectAsState()
                // The default "All Sections" is only playable if the feed map has a key with
                // exactly that name. Otherwise Play stays disabled until a row is picked.
                val flashCardSection = remember { mutableStateOf("All Sections") }
                val confirmDialogShowing = remember { mutableStateOf(false) }
                val sectionList = remember { AtomicReference<Array<String>?>(null) }
                sectionList.set(contacts.value.keys.toTypedArray())

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(android.graphics.Color.parseColor("#EEEEEE")))
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("Choose a section", fontSize = 20.sp, modifier = Modifier.padding(8.dp))
                    // Rows follow the map's iteration order. Tapping the row or its radio button
                    // selects the same section.
                    contacts.value.forEach { (section, entries) ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { flashCardSection.value = section },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = flashCardSection.value == section,
                                onClick = { flashCardSection.value = section }
                            )
                            Text(section, modifier = Modifier.weight(1f))
                            // Shows the number of entries in that section.
                            Text("${entries.size}", color = Color.Gray, modifier = Modifier.padding(end = 8.dp))
                        }
                    }

                    Button(
                        onClick = FlashCardOptionsMenuFragOnCreateViewClosure1x1x2x3x1(
                            feedURL, flashCardSection, this@FlashCardOptionsMenuFrag, contacts
                        ),
                        enabled = !contacts.value[flashCardSection.value].isNullOrEmpty(),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                    ) { Text("Play") }

                    Button(
                        onClick = FlashCardOptionsMenuFragOnCreateViewClosure1x1x2x1x1(this@FlashCardOptionsMenuFrag, feedURL),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                    ) { Text("Contacts") }

                    Button(
                        onClick = FlashCardOptionsMenuFragOnCreateViewClosure1x1x2x4x1x1(confirmDialogShowing),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                    ) { Text("Reset Progress") }
                }

                // The dialog's buttons are rebuilt on each recomposition while it shows, from the
                // dialog flag, view model, fragment, URL and section-name holder.
                if (confirmDialogShowing.value) {
                    val buttons = FlashCardOptionsMenuFragOnCreateViewClosure1x1x4(
                        confirmDialogShowing, viewModel, this@FlashCardOptionsMenuFrag, feedURL, sectionList
                    )
                    AlertDialog(
                        onDismissRequest = FlashCardOptionsMenuFragOnCreateViewClosure1x1x3x1(confirmDialogShowing),
                        title = { Text("Reset Progress") },
                        text = { Text("This clears the memorized cards of every section.") },
                        buttons = { buttons() }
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
            val fragment: BaseFragment = FlashCardOptionsMenuFrag()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}

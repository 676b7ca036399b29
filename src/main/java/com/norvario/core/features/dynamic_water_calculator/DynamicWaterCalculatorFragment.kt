/*
 * Renders the whole calculator in Compose inside a ComposeView, backed by a
 * DynamicWaterCalcViewModel keyed by the feed URL. The view model exposes the feed's rate types
 * and default type as flows. The screen keeps its own remembered state for the chosen title and
 * key, subtitle, gallons text, menu state and result cards. Two launched effects work with that
 * state: one restarts whenever the chosen title or the feed changes, and the other starts once.
 * The calculate button and each card's close icon pass that same state to closures along with the
 * view model.
 */
package com.norvario.core.features.dynamic_water_calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.BasicSpacer
import com.norvario.core.models.viewModelProviderFactoryOf
import com.norvario.core.utility.OCVArgs

/**
 * Water bill estimator: the user picks a rate type of the feed, enters the gallons used and gets
 * a card with the estimated total. Cards are cached per feed and can be removed one by one.
 */
class DynamicWaterCalculator : OCVFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        mAct.startLoading()
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when that
            // view is destroyed rather than when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Arguments are read again on each recomposition of this block; a missing
                // "subtypes" becomes an empty list.
                val feedURL = arguments["url"] as String?
                val subtypes = arguments["subtypes"] as ArrayList<String>? ?: ArrayList()

                // Keying by feedURL gives each feed its own view model within the same owner; a
                // null URL falls back to the default key.
                val vm = viewModel<DynamicWaterCalcViewModel>(
                    key = feedURL,
                    factory = viewModelProviderFactoryOf(
                        DynamicWaterCalculatorOnCreateViewVmClosure1x1x1(this@DynamicWaterCalculator, feedURL, subtypes)
                    )
                )
                // Collected as Compose state, so each new feed map or default type recomposes this
                // content.
                val waterCalcFeed = vm.waterCalcFeed.collectAsState()
                val defaultType = vm.waterCalcDefaultType.collectAsState()
                val literalGallonInput = vm.getLiteralGallonInput()

                // remember keeps these values across recompositions only; they start empty again
                // when the view is recreated.
                val selectedDropdownTitle = remember { mutableStateOf("") }
                val selectedDropdownKey = remember { mutableStateOf("") }
                val subtitle = remember { mutableStateOf("") }
                val gallonInput = remember { mutableStateOf("") }
                val dropdownExpanded = remember { mutableStateOf(false) }
                // A snapshot state list, so adding or removing a card recomposes the results.
                val calculationCardData = remember { mutableStateListOf<CardData>() }

                // Start with the feed's default rate type
                if (selectedDropdownTitle.value.isEmpty()) {
                    selectedDropdownTitle.value = waterCalcFeed.value[defaultType.value]?.title
                        ?: waterCalcFeed.value.values.firstOrNull()?.title ?: ""
                }

                // Restarts whenever the chosen title or the feed map changes. It gets the subtitle
                // and key holders together with the view model and the two state values.
                LaunchedEffect(
                    selectedDropdownTitle.value, waterCalcFeed.value,
                    block = DynamicWaterCalculatorOnCreateViewClosure1x1x1(
                        subtitle, selectedDropdownKey, vm, waterCalcFeed, selectedDropdownTitle
                    )
                )
                // Keyed on Unit, so it starts once when this content enters composition and is not
                // restarted by later recompositions.
                LaunchedEffect(
                    Unit,
                    block = DynamicWaterCalculatorOnCreateViewClosure1x1x2(
                        vm, feedURL, this@DynamicWaterCalculator, calculationCardData
                    )
                )

                // The whole screen scrolls as one column: input card, rate tiers, then results.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(android.graphics.Color.parseColor("#EEEEEE")))
                        .verticalScroll(rememberScrollState())
                        .padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Input card: rate type, gallons used and the calculate button
                    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp)) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            Box {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable { dropdownExpanded.value = true }
                                        .padding(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(selectedDropdownTitle.value, fontSize = 18.sp, modifier = Modifier.weight(1f))
                                    Icon(Icons.Filled.ArrowDropDown, contentDescription = "Choose a rate type")
                                }
                                DropdownMenu(
                                    expanded = dropdownExpanded.value,
                                    onDismissRequest = { dropdownExpanded.value = false }
                                ) {
                                    waterCalcFeed.value.values.forEach { rateType ->
                                        DropdownMenuItem(onClick = {
                                            selectedDropdownTitle.value = rateType.title
                                            dropdownExpanded.value = false
                                        }) { Text(rateType.title) }
                                    }
                                }
                            }
                            // Omitted while empty, so no blank line takes space.
                            if (subtitle.value.isNotEmpty()) {
                                Text(subtitle.value, color = Color.Gray, modifier = Modifier.padding(horizontal = 8.dp))
                            }
                            BasicSpacer()
                            TextField(
                                value = gallonInput.value,
                                onValueChange = DynamicWaterCalculatorOnCreateViewClosure1x1x3x1x2x1x1(gallonInput),
                                label = { DynamicWaterCalculatorOnCreateViewClosure1x1x3x1x2x2(literalGallonInput)() },
                                modifier = Modifier.fillMaxWidth(),
                                singleLine = true,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.White)
                            )
                            BasicSpacer()
                            // The closure receives the view model, the chosen key, the gallons
                            // text, the card list, the feed URL, the fragment, the ComposeView and
                            // the label text.
                            Button(
                                onClick = DynamicWaterCalculatorOnCreateViewClosure1x1x3x1x3(
                                    vm, selectedDropdownKey, gallonInput, calculationCardData, feedURL,
                                    this@DynamicWaterCalculator, this@apply, literalGallonInput
                                ),
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color(CoordinatorActivity.appColor)),
                                content = ComposableSingletons.DynamicWaterCalculatorKt.`lambda-1`
                            )
                        }
                    }
                    BasicSpacer()

                    // Rate tiers of the chosen rate type
                    if (selectedDropdownKey.value.isNotEmpty()) vm.getSortedRates()?.forEach { usage ->
                        Text(usage.title, fontSize = 14.sp, modifier = Modifier.fillMaxWidth())
                        usage.note?.let { Text(it, fontSize = 12.sp, color = Color.Gray, modifier = Modifier.fillMaxWidth()) }
                    }
                    BasicSpacer()

                    // Results, newest first
                    calculationCardData.forEachIndexed { i, card ->
                        Card(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), shape = RoundedCornerShape(18.dp)) {
                            Column(modifier = Modifier.padding(12.dp)) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Box(modifier = Modifier.weight(1f)) { CenteredText(card.title, 20) }
                                    IconButton(
                                        onClick = DynamicWaterCalculatorOnCreateViewClosure1x1x3x3x1x1x2x1(
                                            calculationCardData, i, vm, feedURL, this@DynamicWaterCalculator
                                        ),
                                        modifier = Modifier.semantics(
                                            properties = DynamicWaterCalculatorOnCreateViewClosure1x1x3x3x1x1x1x1(card)
                                        )
                                    ) { Icon(Icons.Filled.Close, contentDescription = null) }
                                }
                                card.subtitle?.let { CenteredText(it, 14) }
                                CenteredText(card.usage, 16)
                                // The escaped \$ prints a literal dollar sign in front of
                                // card.total exactly as stored, with no currency formatting
                                // applied here.
                                CenteredText("\$${card.total}", 28)
                                CenteredText(card.date, 12)
                            }
                        }
                    }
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
            // As in the blog fragment, the activity is attached first and the OCVArgs are then
            // serialised under "args".
            val fragment: BaseFragment = DynamicWaterCalculator()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}

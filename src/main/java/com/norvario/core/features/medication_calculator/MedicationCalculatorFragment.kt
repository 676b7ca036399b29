/*
 * Shows a weight-based medication dose calculator as a Compose UI hosted in a fragment.
 * onCreateView builds a ComposeView that gets a MedicationCalculatorViewModel keyed by the "url"
 * argument, collects its feed and draws nothing until the feed's medicine list is non-null.
 * MedCalcScreen then stacks a weight-entry card above a scrolling list of results. Both parts read
 * the view model's weight text, pagers and converted weights, so a new weight or a pager switch
 * recomposes every dose. Each result multiplies the weight in kilograms by the adult or child
 * mg/kg rate chosen by the age pager and caps it at the medicine's maximum.
 */
package com.norvario.core.features.medication_calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.BasicSpacer
import com.norvario.core.components.HPagerWithAnimation
import com.norvario.core.models.MedicationCalculatorFeed
import com.norvario.core.models.MedicationCalculatorItem
import com.norvario.core.models.viewModelProviderFactoryOf
import com.norvario.core.utility.OCVArgs
import kotlin.math.min

/**
 * The whole view comes from onCreateView, so the layout, click and inflation hooks inherited from
 * OCVFragment are left with empty bodies.
 */
class MedicationCalculatorFragment: OCVFragment() {
    companion object {
        /**
         * JvmStatic exposes newInstance as a real static method to Java callers as well as Kotlin.
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity):
                BaseFragment = MedicationCalculatorFragment().apply {
            // The coordinator activity is set directly on the new instance before any lifecycle
            // callback runs.
            this.coordinatorAct = activity
            // The OCVArgs object is stored as a Serializable under the "args" key of the
            // fragment's argument bundle.
            setArguments(Bundle().apply { this.putSerializable("args", args) })
        }
    }

    override fun setLayoutID() {
    }

    override fun onClick(v: View?) {
    }

    override fun onViewInflated() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {

        // The return type is narrowed to ComposeView; no XML layout is inflated and the inflater
        // and container go unused.
        return ComposeView(requireContext())
            .apply {
                // The composition is disposed when the fragment's view lifecycle is destroyed, not
                // when the ComposeView is merely detached from its window.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    val url = arguments.get("url") as String
                    // remember keyed on the fragment keeps one closure instance across
                    // recompositions, so the factory wraps the same object each time.
                    val viewModelProviderFactory = viewModelProviderFactoryOf(remember(this@MedicationCalculatorFragment) {
                        MedicationCalculatorFragmentOnCreateViewViewModelClosure1x1x1x1(this@MedicationCalculatorFragment)
                    })

                    // Using the url as the key gives each distinct url its own view model in the
                    // store, while repeat compositions with the same url reuse the existing one.
                    val medicationCalculatorViewModel = viewModel<MedicationCalculatorViewModel>(
                        key = url, factory = viewModelProviderFactory
                    )

                    // collectAsState turns the feed stream into Compose state, so each new
                    // emission recomposes this content.
                    val medCalcFeed by medicationCalculatorViewModel.medCalcFeed.collectAsState()
                    // Until medicines is non-null the content returns early and renders empty;
                    // this guard is what the non-null assertion in PatientResults depends on.
                    if(medCalcFeed.medicines == null) return@setContent

                    MedCalcScreen(
                        viewModel = medicationCalculatorViewModel,
                        feed = medCalcFeed
                    )
                }
            }
    }

    @Composable
    fun MedCalcScreen(
        viewModel: MedicationCalculatorViewModel,
        feed: MedicationCalculatorFeed
    ) {
        val focusManager = LocalFocusManager.current
        // Turning off decor fitting lets the window deliver IME insets to Compose, which
        // keyboardAsState needs; the call repeats on every recomposition with the same value.
        WindowCompat.setDecorFitsSystemWindows(mAct.window, false)
        val keyboardState = keyboardAsState()

        // The effect restarts whenever the keyboard opens or closes, because the visibility flag
        // is its key, and the block receives both the focus manager and the live keyboard state.
        LaunchedEffect(
            keyboardState.value,
            MedicationCalculatorFragmentMedCalcScreenClosure(focusManager, keyboardState)
        )

        Column(
            modifier = Modifier
                .background(color = Color(android.graphics.Color.parseColor("#EEEEEE")))
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weight card sits fixed at the top while only the results column below it
            // scrolls.
            PatientWeightCard(viewModel, focusManager)
            PatientResults(feed, viewModel)
        }
    }

    @Composable
    fun PatientWeightCard(
        viewModel: MedicationCalculatorViewModel,
        focusManager: FocusManager
    ) {
        // The first padding is the margin outside the white rounded card; the second one, applied
        // after clip and background, is the spacing inside it.
        Column(
            modifier = Modifier
                .padding(12.dp)
                .clip(shape = RoundedCornerShape(18.dp))
                .background(color = Color(android.graphics.Color.parseColor("#FFFFFF")))
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Patient Weight",
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 4.dp, bottom = 4.dp)
                    .align(alignment = Alignment.Start),
                color = Color(android.graphics.Color.parseColor("#1A1A1A")),
                fontSize = 12.sp
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .border(
                        width = 2.dp,
                        color = Color.Black,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.profile),
                    contentDescription = "Patient Weight",
                    modifier = Modifier.size(40.dp),
                    colorFilter = ColorFilter.tint(color = Color.LightGray)
                )

                // Each edit is handed to the view model through the closure, and the field shows
                // whatever weightText then holds, so the view model decides what text is kept.
                TextField(
                    value = viewModel.weightText.value,
                    onValueChange = MedicationCalculatorFragmentPatientWeightCardClosure1x1x2(viewModel),
                    modifier = Modifier.padding(end = 6.dp, bottom = 6.dp),
                    textStyle = TextStyle(fontSize = 16.sp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = MedicationCalculatorFragmentPatientWeightCardClosure1x1x1(focusManager)),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.White)
                )
            }

            BasicSpacer(size = 10)
            // Page order matters: the titles are listed in the same index order as the pager's
            // pages.
            HPagerWithAnimation(
                pagerState = viewModel.weightPager,
                listOfTitles = listOf("Lbs", "Kgs")
            )
            BasicSpacer(size = 10)
            // Index 0 is Adult and 1 is Child; MedicationResult tests agePager.value == 0 to pick
            // the adult rate, so swapping these titles would swap the rates shown.
            HPagerWithAnimation(
                pagerState = viewModel.agePager,
                listOfTitles = listOf("Adult", "Child")
            )
            BasicSpacer(size = 10)

            // The converted weights in both units come from the view model, so this line shows the
            // exact kilogram value that every dose below is multiplied by.
            Text(
                text = "Patient weight for calculations: ${viewModel.weightInKgs} kgs or ${viewModel.weightInLbs} lbs",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 6.dp, top = 6.dp, end = 6.dp),
                color = Color(android.graphics.Color.parseColor("#333333")),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun PatientResults(
        feed: MedicationCalculatorFeed,
        viewModel: MedicationCalculatorViewModel
    ) {
        // Only this column scrolls, so a long medicine list moves under the fixed weight card.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .background(Color.White),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "MEDICINE DOSAGE",
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(6.dp),
                    color = Color.Black,
                    fontSize =  16.sp,
                    textAlign = TextAlign.Center
                )

                // The weighted spacer takes all remaining row width, pushing the CALCULATION
                // heading to the right edge.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = "CALCULATION",
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(6.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }

            // The non-null assertion holds because setContent returns before MedCalcScreen
            // whenever medicines is null.
            feed.medicines!!.forEach { medicationItem ->
                MedicationResult(medicationItem, viewModel)
            }
        }
    }

    @Composable
    fun MedicationResult(
        medicationItem: MedicationCalculatorItem,
        viewModel: MedicationCalculatorViewModel
    ) {
        Row(
            modifier = Modifier
                .padding(8.dp)
                .clip(shape = RoundedCornerShape(18.dp))
                .background(color = Color(android.graphics.Color.parseColor("#FFFFFF")))
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text column gets 60% of the row width, leaving the rest for the spacer and the
            // dose figure.
            Column(
                modifier = Modifier.fillMaxWidth(0.6f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = medicationItem.title, fontSize = 16.sp)
                // Subtitle and description are optional and take no space at all when null.
                medicationItem.subtitle?.let {
                    Text(text = it, fontSize = 16.sp, modifier = Modifier.padding(vertical = 2.dp))
                }
                medicationItem.description?.let {
                    Text(text = it, fontSize = 16.sp, modifier = Modifier.padding(vertical = 2.dp))
                }
                // The rate shown here is chosen by the same age-pager test as the calculated dose,
                // so the label and the figure always agree.
                Text(
                    text = "Dosage: " + (if (viewModel.agePager.value == 0)
                        medicationItem.adultDosageMGPerKG else
                        medicationItem.childDosageMGPerKG)
                            + " mg/kg",
                    fontSize = 16.sp
                )
            }

            // The spacer pushes the dose to the right; the dose is weightInKgs times the selected
            // rate, so 20 kg at a child rate of 15 mg/kg gives 300.00 mg, or 250.00 mg when
            // maxDosageMG is 250, while a null maximum becomes Double.MAX_VALUE and min just
            // returns the product; String.format uses the default locale, so the decimal separator
            // may be a comma.
            Spacer(modifier = Modifier.weight(1f))
            // The calculated dose is capped at the medicine's maximum dose, when one is given
            Text(
                text = "${String.format("%.2f", min(
                    (medicationItem.maxDosageMG ?: Double.MAX_VALUE),
                    (viewModel.weightInKgs.toDouble() *
                            (if (viewModel.agePager.value == 0)
                                medicationItem.adultDosageMGPerKG else
                                medicationItem.childDosageMGPerKG)))
                )} mg",
                modifier = Modifier
                    .wrapContentHeight(),
                color = Color(android.graphics.Color.parseColor("#000000")),
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Right
            )
        }
    }

    @Composable
    fun keyboardAsState(): State<Boolean> {
        // The keyboard counts as visible whenever the IME inset has any bottom height, measured in
        // pixels with the current density.
        val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
        // rememberUpdatedState returns the same State object on every recomposition and only
        // updates its value, so the effect holding it always reads the current visibility.
        return rememberUpdatedState(newValue = isImeVisible)
    }
}

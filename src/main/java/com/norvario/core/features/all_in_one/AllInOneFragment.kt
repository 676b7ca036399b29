/*
 * Shows a Compose screen that switches on naviIndex between a get-started page and the department
 * list. onCreateView skips the first page when the cache holds false for showGetStarted, then
 * builds a ComposeView whose content fetches the AllInOneViewModel, stores it in vm and draws one
 * of the two pages. The list page keeps the search text, the selected department and the dialog
 * type in remembered states, which it passes to the list builder and dialog helpers. newInstance
 * binds a new fragment to a CoordinatorActivity and attaches serialised arguments.
 */
package com.norvario.core.features.all_in_one

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel

import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.BasicSpacer
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.viewModelProviderFactoryOf
import com.norvario.core.utility.OCVArgs

/**
 * All-in-One department picker: a "get started" page, then the searchable, sortable list of
 * departments (favourites first) with access-code login and per-department push switches.
 */
class AllInOneFragment : OCVFragment() {

    /**
     * Null until the Compose content first runs, then reassigned on every composition to the
     * instance that viewModel returns.
     */
    var vm: AllInOneViewModel? = null
    /**
     * A state object shared with SearchBarMain, so its value outlives recompositions of the list.
     */
    val newEditFlag: MutableState<Boolean> = mutableStateOf(false)
    /**
     * 0 shows GetStarted and any other value shows DepartmentList; writing it recomposes the
     * content.
     */
    val naviIndex: MutableState<Int> = mutableStateOf(0)

    fun accessMAct(): CoordinatorActivity = mAct

    /**
     * Left empty because the view is a ComposeView returned from onCreateView, not an inflated
     * layout.
     */
    override fun setLayoutID() {}

    override fun onViewInflated() {}

    override fun onClick(v: View?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only a cached false skips to the list. No cached value, or true, leaves index 0, the
        // get-started page.
        if (mAct.transactionCoordinator.load("AllInOne", "showGetStarted") == false) naviIndex.value = 1
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle of the fragment's view, so the
            // composition survives detach and reattach but ends when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // viewModel returns the same instance on later recompositions; the factory that
                // wraps the fragment is used only when no instance exists yet.
                val model = viewModel<AllInOneViewModel>(factory = viewModelProviderFactoryOf(AllInOneViewModelProvider(this@AllInOneFragment)))
                vm = model
                if (naviIndex.value == 0) GetStarted() else DepartmentList(model)
            }
        }
    }

    @Composable
    private fun GetStarted() {
        Column(
            modifier = Modifier.fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text((mAct as ManifestActivity).manifest?.title ?: "", fontWeight = FontWeight.Bold, fontSize = 22.sp, textAlign = TextAlign.Center)
            BasicSpacer(10)
            Text("Find your agency to see its app.", textAlign = TextAlign.Center)
            BasicSpacer(20)
            Button(onClick = NaviIndexIncrementLambda(this@AllInOneFragment)) { Text("Get Started") }
        }
    }

    @Composable
    private fun DepartmentList(model: AllInOneViewModel) {
        val activity = mAct as ManifestActivity
        // Each new list emitted by departmentsList recomposes this page.
        val departments by model.departmentsList.collectAsState()
        // Remembered states survive recomposition but reset when the list page leaves the
        // composition.
        val searchState = remember { mutableStateOf("") }
        val selectedDepartment = remember { mutableStateOf<AllInOneDepartment?>(null) }
        // the cards only set it, the access code dialog reads it as nullable
        @Suppress("UNCHECKED_CAST")
        val selectedForCards = selectedDepartment as MutableState<AllInOneDepartment>
        val showAccessCodeDialog = remember { mutableStateOf(AccessDialogType.GONE) }
        // False when the login object, its subtypes or the searchOnly entry is missing.
        val isSearchOnly = activity.originalLoginObject?.subtypes?.contains("searchOnly") == true
        // The index where the favourites end, which works because every sort puts favourites
        // first. For example, two favourites followed by others gives 2, a list of 4 favourites
        // gives 4 rather than -1, and an empty list gives 0.
        val firstNonFavorite = departments.indexOfFirst { !it.isFavorite.value }.let { if (it == -1) departments.size else it }
        val density = LocalDensity.current

        Box(modifier = Modifier.fillMaxSize().background(Color(0xFFEEEEEE))) {
            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                BasicSpacer(10)
                SearchBarMain(searchState.value, SearchTextChangedLambda(this@AllInOneFragment, searchState), activity, newEditFlag, model)
                Row(modifier = Modifier.fillMaxWidth(0.9f).padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("Sort by: ${model.getSortingString()}", color = LINK_COLOR,
                        modifier = Modifier.clickable(onClick = SortByEnumButtonClickLambda(SortTypeIncrementLambda(this@AllInOneFragment))))
                    Text("Use Access Code", color = LINK_COLOR, modifier = Modifier.clickable(onClick = ShowAccessCodeAction(showAccessCodeDialog)))
                }
                // The 0.99 alpha makes the layer render offscreen, so whatever
                // LocationManifestFade draws is composited with the list content only.
                LazyColumn(
                    modifier = Modifier.weight(1f).fillMaxWidth().graphicsLayer(alpha = 0.99f).drawWithContent(LocationManifestFade),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The header item appears only when at least one favourite leads the list.
                    if (firstNonFavorite != 0) item { LocationManifestItem(this@AllInOneFragment) }
                    // The builder returns a function over the LazyColumn's scope, which is applied
                    // here to add the department items.
                    LocationManifestListBuilder(firstNonFavorite, departments, this@AllInOneFragment, isSearchOnly, searchState.value,
                        selectedForCards, showAccessCodeDialog, departments.size).invoke(this)
                }
                // This block slides in only while the search text is empty and slides out once the
                // user types.
                AnimatedVisibility(
                    visible = searchState.value.isEmpty(),
                    enter = slideInVertically(initialOffsetY = LocationManifestListOffsetLambda(density)),
                    exit = slideOutVertically(targetOffsetY = LocationManifestListOffsetLambda(density))
                ) {
                    activity.manifest?.let { LocationManifestListHolderContent(it, this@AllInOneFragment)(this) }
                }
            }
            // Any type other than GONE opens the dialog; dismissing it goes through
            // HideAccessCodeAction with the same state.
            if (showAccessCodeDialog.value != AccessDialogType.GONE) {
                Dialog(onDismissRequest = HideAccessCodeAction(showAccessCodeDialog)) {
                    AccessCodeDialogContent(this@AllInOneFragment, showAccessCodeDialog, selectedDepartment).invoke()
                }
            }
            if (model.showDeleteDepartmentDialog.value) {
                Dialog(onDismissRequest = AllInOneFragmentDeleteFavoriteDialogClosure(model)) {
                    DeleteFavoriteDialogCard(model, activity)
                }
            }
        }
    }

    /**
     * Card asking for an access code; onSubmit receives the entered code.
     */
    @Composable
    fun AccessCodeDialog(showAccessCodeDialog: MutableState<AccessDialogType>, titleText: String, onSubmit: (String) -> Unit) {
        // Remembered inside the dialog, so the field starts empty each time the dialog reopens.
        val accessCode = remember { mutableStateOf("") }
        Card(shape = RoundedCornerShape(14.dp), backgroundColor = Color.White, elevation = 8.dp) {
            AllInOneFragmentAccessCodeDialogClosure(titleText, accessCode, showAccessCodeDialog, onSubmit).invoke()
        }
    }

    companion object {
        /**
         * The same colour as the #0645AD of the privacy policy link.
         */
        private val LINK_COLOR = Color(0xFF0645AD)

        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = AllInOneFragment()
            // The coordinator activity is attached to the new instance before the arguments are
            // set and before the fragment is shown.
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            // Stored under the key args; putSerializable requires OCVArgs to be Serializable.
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}

/**
 * Builds the confirm handler of the delete-favourite dialog from the model and the activity; the
 * cancel handler below needs only the model.
 */
internal fun deleteFavoriteClick(activity: ManifestActivity, model: AllInOneViewModel): () -> Unit =
    AllInOneFragmentDeleteFavoriteDialogClosure2x1x1x1(model, activity)

internal fun cancelFavoriteClick(model: AllInOneViewModel): () -> Unit =
    AllInOneFragmentDeleteFavoriteDialogClosure2x1x1x2(model)

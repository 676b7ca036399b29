/*
 * Shows a dynamic asset tracker as Compose UI inside a fragment: an equipment list screen and an
 * add/edit form, switched by the `navigation` flow and fed by a view model that is built once per
 * URL. Completed forms are kept in the coordinator's cache under the "DAT" group and keyed by the
 * analytics ID. `cacheCompletedForm` writes or replaces an entry there, `deleteDATItem` removes
 * one, and `EquipmentScreen` reads the list back on each composition. `shareCards` renders the
 * cached forms as plain text for a send intent. Back handling and `onDestroy` reset the activity's
 * back-silencing flag.
 */
package com.norvario.core.features.dynamic_asset_tracker

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bugsnag.android.Bugsnag
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.BasicSpacer
import com.norvario.core.features.dynamic_asset_tracker.form_components.DATFormComponent
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.DATCacheDisplayItem
import com.norvario.core.models.DATCompletedForm
import com.norvario.core.models.DATDataItem
import com.norvario.core.models.DynamicAssetTrackerFeed
import com.norvario.core.models.viewModelProviderFactoryOf
import com.norvario.core.utility.OCVArgs
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicReference

class DynamicAssetTrackerFragment : OCVFragment() {
    override fun setLayoutID() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposing on view-tree lifecycle destruction ties the composition to the fragment's
            // view rather than to the window, so it is released when the view goes away.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // The URL also serves as the view model key, so two tracker fragments with
                // different URLs get separate view models and feeds inside the same owner.
                var url = arguments.get("url") as String
                val vm: DynamicAssetTrackerViewModel = viewModel(
                    key = url,
                    factory = viewModelProviderFactoryOf(
                        DynamicAssetTrackerFragmentOnCreateViewViewModelClosure1x1x1(this@DynamicAssetTrackerFragment)
                    )
                )
                // Collecting as state makes the whole content recompose each time the view model
                // publishes a new feed.
                val datFeed by vm.datFeed.collectAsState()

                // Until the feed carries form fields nothing is drawn, because both screens
                // dereference `formFields` with `!!`.
                if(datFeed.formFields != null) {
                    val navigation by navigation.collectAsState()

                    // Only 0 and 1 render a screen; any other value leaves the content empty.
                    when(navigation){
                        0 -> {
                            EquipmentScreen(
                                viewModel = vm,
                                feed = datFeed,
                                goToAddScreen = DynamicAssetTrackerFragmentOnCreateViewClosure1x1x1(this@DynamicAssetTrackerFragment),
                            )
                        }
                        1 -> {
                            AddScreen(
                                viewModel = vm,
                                feed = datFeed,
                                goToEquipmentScreen = DynamicAssetTrackerFragmentOnCreateViewClosure1x1x2(this@DynamicAssetTrackerFragment),
                            )
                        }
                    }
                }
            }
        }
    }

    // 0 = equipment list, 1 = add/edit form
    internal val navigation = MutableStateFlow(0)

    @Composable
    fun EquipmentScreen(
        viewModel: DynamicAssetTrackerViewModel,
        feed: DynamicAssetTrackerFeed,
        goToAddScreen: () -> Unit
    ){
        // This runs on every recomposition of the list screen, so the toolbar title is reapplied
        // each time.
        mAct.setToolbar("My Equipment", null)

        // The cache is read again on every recomposition, so entries written by
        // `cacheCompletedForm` or removed by `deleteDATItem` show up the next time this screen
        // composes. A missing cache yields null, which is passed on to the closures as is.
        val cacheFormObj = mAct.transactionCoordinator.load("DAT", arguments.get("analyticsID") as String) as List<DATCompletedForm>?
        val cardIsClicked = AtomicReference<MutableState<DATCompletedForm?>?>(remember { mutableStateOf<DATCompletedForm?>(null) })

        Scaffold(
            floatingActionButton = { DynamicAssetTrackerFragmentEquipmentScreenClosure(cacheFormObj, this, feed, viewModel, goToAddScreen)() },
            floatingActionButtonPosition = FabPosition.End,
            backgroundColor = Color.Transparent,
            content = { DynamicAssetTrackerFragmentEquipmentScreenClosure2(cacheFormObj, feed, this, cardIsClicked)(it) }
        )

        // `cardIsClicked` starts as null and is handed to the content closure; once it holds a
        // form, the edit/delete dialog is composed over the list.
        if(cardIsClicked.get()!!.value != null) itemActionDialog(cardIsClicked.get()!!, viewModel)
    }

    @Composable
    fun AddScreen(
        viewModel: DynamicAssetTrackerViewModel,
        feed: DynamicAssetTrackerFeed,
        goToEquipmentScreen: () -> Unit,
    ){
        mAct.setToolbar("Add", null)

        // Starts from the image of the item being edited, or an empty string for a new item; the
        // empty string is what selects the add-image tile below.
        val imageURL = AtomicReference<MutableState<String>?>(remember { mutableStateOf(viewModel.editingItem?.imageFileLocation ?: "") })

        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // The form data is one flat list over all sections, so each field is indexed past the earlier sections
            var fieldOffset = 0
            // `viewModel.data` must hold at least one entry per field across all sections, in
            // section order. For example, with sections of 3 and 2 fields, the second section's
            // fields read entries 3 and 4.
            feed.formFields!!.customFields.forEach { item ->

                Text(text = item.title!!)

                item.fields.forEachIndexed { i, field ->
                    DATFormComponent(
                        feed = feed,
                        subDropdowns = viewModel.subDropdowns,
                        formItem = field,
                        errors = viewModel.data[fieldOffset + i].errors,
                        response = viewModel.data[fieldOffset + i].response,
                    )

                    BasicSpacer(14)
                }

                // The offset moves forward after each section so the next section's fields
                // continue the flat indexing.
                fieldOffset += item.fields.size
            }

            // The image picker is shown only when the form definition enables saved images.
            if(feed.formFields!!.saveImage) {

                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {

                    if (imageURL.get()!!.value == "") {
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .background(Color.White)
                                .padding(5.dp)
                                .clickable {
                                    // The closure receives the shared `imageURL` state, so
                                    // whatever image the coordinator returns can flip this block
                                    // from the add tile to the preview.
                                    mAct.transactionCoordinator.askForImageUploadTake(
                                        DynamicAssetTrackerFragmentAddScreenClosure1x2x1x1(imageURL)
                                    )
                                }
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.add),
                                "add icon",
                                modifier = Modifier.size(25.dp)
                            )
                        }
                    } else {

                        println("imageURL in AndroidView: " + imageURL.get()!!.value)

                        // The preview is 90% wide and 75 dp tall; tapping it runs a closure over
                        // the same `imageURL` state.
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .fillMaxWidth(0.9f)
                                .height(75.dp)
                                .clickable(onClick = DynamicAssetTrackerFragmentAddScreenClosure1x2x3(imageURL))
                        ) {
                            // No update lambda is given, so the view's own factory closure must
                            // read the image location when the view is created.
                            AndroidView(
                                factory = DynamicAssetTrackerFragmentAddScreenClosure1x2x4x1(imageURL),
                            )
                        }
                    }
                }
            }

            BasicSpacer(14)

            // The button colour comes from the activity's app colour, which requires `mAct` to be
            // a `ManifestActivity`, or the cast throws.
            Card(
                shape = RoundedCornerShape(14.dp),
                backgroundColor = Color((mAct as ManifestActivity).appColor),
                elevation = 4.dp,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .clickable(
                        onClick = DynamicAssetTrackerFragmentAddScreenClosure1x3(
                            viewModel,
                            this@DynamicAssetTrackerFragment,
                            feed,
                            imageURL,
                            goToEquipmentScreen
                        )
                    )
            ){
                Text(
                    text = "Submit",
                    fontSize = 18.sp,
                    color = Color(android.graphics.Color.parseColor(mAct.contrastColorHex)),
                    modifier = Modifier.padding(12.dp)
                )
            }

            BasicSpacer(14)
        }
    }

    @Composable
    private fun itemActionDialog(state: MutableState<DATCompletedForm?>, model: DynamicAssetTrackerViewModel){
        // Both dialog colours come from the app manifest's nav bar settings; a missing manifest or
        // an invalid hex string throws here.
        val navColor = Color(android.graphics.Color.parseColor((mAct as ManifestActivity).parser.appManifest!!.navBarColor))
        val navToggledColor = Color(android.graphics.Color.parseColor((mAct as ManifestActivity).parser.appManifest!!.navBarTextColor))

        val isConfirmingDelete = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
        val headerText = AtomicReference<MutableState<String>?>(remember { mutableStateOf("Edit Asset") })
        val firstButtonText = AtomicReference<MutableState<String>?>(remember { mutableStateOf("Edit") })
        val secondButtonText = AtomicReference<MutableState<String>?>(remember { mutableStateOf("Delete") })

        // The three labels are rewritten from `isConfirmingDelete` on every composition, so
        // flipping that one flag is enough to swap the dialog between its edit and confirm-delete
        // wording.
        if(isConfirmingDelete.get()!!.value){
            headerText.get()!!.value = "Confirm Delete?"
            firstButtonText.get()!!.value = "Delete"
            secondButtonText.get()!!.value = "Cancel"
        }
        else {
            headerText.get()!!.value = "Edit Asset"
            firstButtonText.get()!!.value = "Edit"
            secondButtonText.get()!!.value = "Delete"
        }

        Dialog(
            onDismissRequest = remember(state) { DynamicAssetTrackerFragmentItemActionDialogClosure1x1(state) },
            content = { DynamicAssetTrackerFragmentItemActionDialogClosure2(
                navColor,
                firstButtonText,
                isConfirmingDelete,
                secondButtonText,
                headerText,
                navToggledColor,
                model,
                state,
                this
            )() }
        )
    }

    /**
     * Turns the flat form responses into a `DATCompletedForm` and stores it in the cache list.
     * `oldCacheItem` selects the entry to replace, and `imageURL` must be non-null.
     */
    internal fun cacheCompletedForm(feed: DynamicAssetTrackerFeed, data: List<DATDataItem>, oldCacheItem: DATCompletedForm?, imageURL: MutableState<String>?){
        var newCompletedForm = DATCompletedForm()

        data.forEach { item ->
            var newValue = item.response.value

            when(item.formItem.type){
                // For type 100, the dropdown is looked up by the field's own ID and the chosen
                // title is swapped for that item's ID. For example, a response "Ladder" whose item
                // has id "17" is stored as "17"; with no match the raw text is kept.
                100 -> {
                    var masterMatch = feed.dropdowns?.get(item.formItem.fieldID)
                    if(masterMatch != null){
                        var itemMatch = masterMatch.items?.find { it.title == item.response.value }
                        if(itemMatch != null){
                            itemMatch.id?.let { newValue = it }
                        }
                    }
                }
                // For type 200, the owning dropdown is the one whose `subfieldID` equals this
                // field's ID. Its nested item lists are flattened and searched by title, and the
                // match's ID is stored in place of the title.
                200 -> {
                    var dropdownMatch = feed.dropdowns?.values?.find { it.subfieldID == item.formItem.fieldID }
                    if(dropdownMatch != null){
                        var itemMatch = dropdownMatch.items?.flatMap { it.items }?.find { it.title == item.response.value }
                        if(itemMatch != null){
                            itemMatch.id?.let { newValue = it }
                        }
                    }
                }
            }

            // Every data item adds exactly one display item, so the saved field order follows
            // `data`.
            newCompletedForm.fields.add(
                DATCacheDisplayItem(
                    item.formItem.fieldID,
                    newValue,
                    item.formItem.type
                )
            )

        }

        // The image location is stored as is; an empty string means no image was chosen.
        newCompletedForm.imageFileLocation = imageURL!!.value

        var cacheList = mAct.transactionCoordinator.load("DAT", arguments.get("analyticsID") as String) as MutableList<DATCompletedForm>?
        if(cacheList == null){
            mAct.transactionCoordinator.cache("DAT", arguments.get("analyticsID") as String, mutableListOf<DATCompletedForm>(newCompletedForm))
        } else {

            // Entries matched by the closure built from `oldCacheItem` are removed first, so an
            // edit replaces its earlier entry instead of adding a second one.
            cacheList.removeIf(DynamicAssetTrackerFragmentCacheCompletedFormClosure2(oldCacheItem))

            // The new or edited form always goes to the end of the list, so edited items move
            // last.
            cacheList.add(newCompletedForm)
            mAct.transactionCoordinator.cache("DAT", arguments.get("analyticsID") as String, cacheList)
        }
    }

    internal fun deleteDATItem(item: DATCompletedForm){
        // If nothing is cached there is nothing to delete and the method returns without writing.
        var cacheList = mAct.transactionCoordinator.load("DAT", arguments.get("analyticsID") as String) as MutableList<DATCompletedForm>? ?: return
        // Removal uses `equals` and drops only the first matching element before the list is
        // written back.
        cacheList.remove(item)
        mAct.transactionCoordinator.cache("DAT", arguments.get("analyticsID") as String, cacheList)
    }

    /**
     * Builds a plain-text summary of the cached forms and sends it through `ACTION_SEND`. Any
     * failure, including a failed `!!` lookup or no activity to handle the intent, is caught and
     * logged, and nothing is sent.
     */
    internal fun shareCards(cachedCards: List<DATCompletedForm>, feed: DynamicAssetTrackerFeed){
        try {
            var textList = "Tracked Assets:\n\n"

            for (card in cachedCards){
                // Each card must contain a type-200 field. Its stored ID is resolved back to the
                // sub-item title, which becomes the card's heading line.
                var dropdown = card.fields.find { it.type == 200 }!!
                var dropdownField = feed.dropdowns!!.values.find { it.subfieldID == dropdown.fieldID }
                var val1_select = dropdownField!!.items!!.flatMap { it.items }.find { it.id == dropdown.response }

                textList += val1_select!!.title + "\n"

                var textField = card.fields.find { it.type == 100 }!!
                var textFieldObj = feed.formFields?.customFields?.flatMap { it.fields }?.find { it.fieldID == textField.fieldID }
                // The type-100 response holds an item ID, so it is mapped back to a title through
                // the dropdown keyed by that field's ID, with a fallback label when no item
                // matches.
                var textFieldResponse = feed.dropdowns!![textField.fieldID]?.items?.find { it.id == textField.response }?.title ?: "Unknown response"
                var textFieldTitle = textFieldObj?.title ?: "Unknown title"

                textList += "$textFieldTitle: $textFieldResponse\n"

                // Every field other than type 100, including the type-200 field already used for
                // the heading, is then listed with its stored value.
                for (item in card.fields){
                    if(item.type != 100){
                        var itemKey = feed.formFields?.customFields?.flatMap { it.fields }?.find { it.fieldID == item.fieldID }?.title ?: "Unknown title"
                        var value = item.response

                        // Empty responses are left out, so unanswered optional fields do not
                        // appear in the shared text.
                        if(value.isNotEmpty()) {
                            textList += "$itemKey: ${value}\n"
                        }
                    }
                }

                // A blank line separates one card from the next.
                textList += "\n"
            }

            // The intent is started directly rather than through a chooser.
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, textList)
                type = "text/plain"
            }
            startActivity(shareIntent)
        }
        catch (e: Exception){
            Log.e("DynamicAssetTrackerFrag", "shareCards: Error", e)
            Bugsnag.leaveBreadcrumb("DynamicAssetTrackerFrag - Exception: $e")
        }
    }

    override fun onBackPressed(): Boolean {
        // On the form screen, back returns to the list and turns off back silencing; on the list
        // it only returns false.
        if (navigation.value == 1) {
            navigation.value = 0
            (mAct as ManifestActivity).setSilenceBack(false)
        }

        return false
    }

    override fun onDestroy() {
        (mAct as ManifestActivity).setSilenceBack(false)
        super.onDestroy()
    }

    override fun onClick(v: View?) {}

    override fun onViewInflated() {}

    companion object {
        @JvmStatic
        fun newInstance(
            args: OCVArgs,
            activity: CoordinatorActivity
        ): BaseFragment {
            val fragment: BaseFragment = DynamicAssetTrackerFragment()
            // The coordinator activity is set before arguments, so `mAct` is available to the
            // fragment as soon as it starts.
            fragment.setCoordinatorAct(activity)

            val bundle = Bundle()
            // The arguments are stored as one serializable object under the "args" key.
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}

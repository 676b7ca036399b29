package com.norvario.core.features.dynamic_asset_tracker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf

import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.DATCompletedForm

import java.util.concurrent.atomic.AtomicReference

/**
 * An action when the user confirm to either view the form for the item or delete it.
 */
class DynamicAssetTrackerFragmentItemActionDialogClosure2x1x2(
    private val deleteConfirmFlag: AtomicReference<MutableState<Boolean>?>,
    private val viewModel: DynamicAssetTrackerViewModel,
    private val item: MutableState<DATCompletedForm?>,
    private val fragment: DynamicAssetTrackerFragment
) : ()  -> Unit {
    override fun invoke() {
        //Not in delete confirmation: open the selected item's form
        if(!deleteConfirmFlag.get()!!.value){
            //Allow user to edit their properties
            viewModel.subDropdowns.keys.forEach {
                // Replaces every sub-dropdown list before loading, so options from a previously
                // opened item do not carry over.
                viewModel.subDropdowns[it] = mutableStateListOf()
            }
            // item.value must be non-null here.
            viewModel.setData(item.value!!)
            fragment.navigation.value = 1
            (fragment.mAct as ManifestActivity).setSilenceBack(true)
            // Cleared last, because setData and deleteDATItem above still read it.
            item.value = null
        }
        //Are you sure you want to delete this item (Yes, or No)
        else {
            fragment.deleteDATItem(item.value!!)
            item.value = null
        }
    }
}

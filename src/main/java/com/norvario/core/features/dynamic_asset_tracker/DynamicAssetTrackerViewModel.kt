/*
 * Fetches a dynamic asset tracker feed and holds per-field response state for a form editor. The
 * init block loads the feed asynchronously, creates an empty sub-dropdown list for each dropdown's
 * subfield ID, and builds one DATDataItem per field across all custom field groups. resetData
 * rebuilds those items blank. setData fills them from a completed form, turning stored option IDs
 * into titles. Both need the feed to have loaded, since they dereference formFields with !!.
 */
package com.norvario.core.features.dynamic_asset_tracker

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.DATCompletedForm
import com.norvario.core.models.DATDataItem
import com.norvario.core.models.DATSubDropdownOption
import com.norvario.core.models.DynamicAssetTrackerFeed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DynamicAssetTrackerViewModel(url: String, xAPIKey: String) : ViewModel() {
    
    private val _datFeed = MutableStateFlow(DynamicAssetTrackerFeed())
    val datFeed: StateFlow<DynamicAssetTrackerFeed>
        get() = _datFeed
    
    /** Form fields of the feed, each paired with its current response */
    var data: List<DATDataItem> = mutableListOf()
        private set
    
    /**
     * For cascading dropdowns, stores [subfieldID] keys to mutableStateListOf of their
     * available [DATSubDropdownOption] items
     */
    val subDropdowns: MutableMap<String, SnapshotStateList<DATSubDropdownOption>> = mutableMapOf()
    
    /** The completed form whose data is currently loaded by [setData] */
    var editingItem: DATCompletedForm? = null
        private set
    
    init {
        // The feed loads once, in viewModelScope. Until it completes, data is empty and datFeed
        // holds a default feed.
        viewModelScope.launch {
            // For a URL of the form X/public/Y, the service is built on X/public/ and Y is passed
            // as the path. If "/public/" is absent, indexOf returns -1 and substring throws.
            val endpoint = url.substring(0, url.indexOf("/public/"))
            val service = APICoordinator.create("$endpoint/public/")
            val feed = service.getDynamicAssetTracker(url.split("/public/")[1], xAPIKey)
            _datFeed.value = feed.data
            
            // Init sub dropdownsMap
            _datFeed.value.dropdowns?.forEach { (_, dropdown) ->
                subDropdowns[dropdown.subfieldID!!] = mutableStateListOf()
            }
            
            // Init standard data state
            data = _datFeed.value.formFields!!.customFields.flatMap { it.fields }.map { DATDataItem(
                formItem = it,
                errors = mutableStateListOf(),
                response = mutableStateOf("")
            )}
        }
    }
    
    /**
     * Clears editingItem and replaces data with new items that have empty responses and no errors.
     */
    fun resetData() {
        editingItem = null
        data = _datFeed.value.formFields!!.customFields.flatMap { it.fields }.map { DATDataItem(
            formItem = it,
            errors = mutableStateListOf(),
            response = mutableStateOf("")
        )}
    }
    
    fun setData(formItem: DATCompletedForm) {
        editingItem = formItem
        
        data.forEach {
            // Every loaded field must appear in the completed form, otherwise !! throws.
            val field = formItem.fields.firstOrNull { field -> field.fieldID == it.formItem.fieldID }!!
            
            when (field.type) {
                // A miss in the option lookup leaves the response unchanged and the subfield's
                // list empty.
                100 -> { // Dropdown response id -> options id
                    val response = _datFeed.value.dropdowns?.get(field.fieldID)?.items?.firstOrNull { option -> option.id == field.response }
                    if (response != null) it.response.value = response.title
                    
                    val subDropdown = subDropdowns[_datFeed.value.dropdowns?.get(field.fieldID)?.subfieldID]
                    // The subfield's option list is refilled with the chosen option's children, so
                    // the dependent type-200 field offers matching choices.
                    subDropdown?.clear()
                    if (response != null) {
                        response.items?.let { items -> subDropdown?.addAll(items) }
                    }
                }
                200 -> { // Sub dropdown id -> options in parent dropdown
                    // Finds the dropdown whose subfieldID is this field, flattens all its options'
                    // children, and takes the matching title. Any miss throws.
                    it.response.value = _datFeed.value.dropdowns!!.values.firstOrNull { dropdown -> dropdown.subfieldID == field.fieldID }!!.items!!.flatMap { item -> item.items }.firstOrNull { subdropdown -> subdropdown.id == field.response }!!.title
                }
                else -> {
                    // Other field types copy the stored response as-is.
                    it.response.value = field.response
                }
            }
        }
    }
}

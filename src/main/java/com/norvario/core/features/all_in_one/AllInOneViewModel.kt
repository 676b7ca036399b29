/*
 * Holds the state for a list of departments: a flow the UI observes, a plain list that search
 * filters from, and cached favorites and push-channel registrations. Construction loads both
 * caches, then sends a POST request whose response goes to AllInOneViewModelClosure1x1. Searching
 * filters the plain list and then re-sorts it. Every change to favorites or registrations is
 * written back through transactionCoordinator.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.features.push_3.Push3Handler
import com.norvario.core.manifest.ManifestActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AllInOneViewModel(mAct: ManifestActivity) : ViewModel() {
    /**
     * Exposed read-only through departmentsList. Every sort or filter replaces the whole value
     * with a new SnapshotStateList, so collectors of the flow see each change.
     */
    internal val _departmentsList: MutableStateFlow<SnapshotStateList<AllInOneDepartment>> = MutableStateFlow(mutableStateListOf())
    val departmentsList: StateFlow<SnapshotStateList<AllInOneDepartment>>
        get() = _departmentsList

    /**
     * searchFilterDepartments filters this list rather than the shown one, so clearing the search
     * brings every department back.
     */
    var immutableDepartmentsList: List<AllInOneDepartment> = emptyList()

    /**
     * Latitude first, then longitude. It stays null until a location update arrives.
     */
    var userLocation: Pair<Double, Double>? = null
    
    /**
     * Both fields take whatever the cache returns, which can be null, so the methods below create
     * or null-check them before use.
     */
    var departmentFavoritesList: MutableList<String>? = null
    var pushChannelList: MutableList<AllInOnePublicPushConfig>? = ArrayList()

    init {
        viewModelScope.launch {
            // A missing cache entry leaves the field null.
            departmentFavoritesList = mAct.transactionCoordinator.load("AllInOnePublic", "CachedFavorites") as MutableList<String>?
            pushChannelList = mAct.transactionCoordinator.load("AllInOnePublic", "CachedPushRegistrations") as MutableList<AllInOnePublicPushConfig>?

            val params = ArrayList<android.util.Pair<String, String>>()
            params.add(android.util.Pair("appID", mAct.resources.getString(R.string.app_id)))
            // The response is handled by AllInOneViewModelClosure1x1, which receives this view
            // model and the activity. The request sends the app ID as its only parameter and the
            // key string as a header.
            mAct.apiCoordinator.POST("https://app.api.vendor.example/prod/allinonelist",
                AllInOneViewModelClosure1x1(this@AllInOneViewModel, mAct),
                android.util.Pair("x-api-key", mAct.resources.getString(R.string.aws_api_key)),
                params)
        }
    }


    /**
     * Appends the id without checking for it, so adding the same department twice stores its id
     * twice. The whole list is then written to the cache.
     */
    fun addFavoriteToCache(mAct: ManifestActivity, dept: AllInOneDepartment) {
        if(departmentFavoritesList == null) { departmentFavoritesList = ArrayList() }
        departmentFavoritesList!!.add(dept.id)

        mAct.transactionCoordinator.cache("AllInOnePublic", "CachedFavorites", departmentFavoritesList)
    }

    /**
     * If no favorites were ever loaded or added, nothing is removed, but the null list is still
     * written to the cache.
     */
    fun removeFavoriteFromCache(mAct: ManifestActivity, dept: AllInOneDepartment) {
        departmentFavoritesList?.removeIf(AllInOneViewModelRemoveFavoriteFromCacheClosure(dept)::invoke)

        mAct.transactionCoordinator.cache("AllInOnePublic", "CachedFavorites", departmentFavoritesList)
    }


    /**
     * This only flips an entry already in pushChannelList and never creates one. A department with
     * no cached config gets an error toast on the UI thread instead. The list is cached in either
     * case.
     */
    fun addPushRegistration(mAct: ManifestActivity, dept: AllInOneDepartment) {
        if(pushChannelList == null) { pushChannelList = ArrayList() }
        val cachedRegistration = pushChannelList!!.find { it.departmentID == dept.id }
        if(cachedRegistration != null) {
            cachedRegistration.registered = true
            // Keeps the department's observable flag in step with the cached entry.
            dept.isPushRegistered().value = true

            Push3Handler.registerHiddenChannelList(mAct as CoordinatorActivity, listOf(cachedRegistration.pushChannelName))
        } else {
            mAct.runOnUiThread { mAct.displayToast("There was an error registering for the channel") }
        }

        mAct.transactionCoordinator.cache("AllInOnePublic", "CachedPushRegistrations", pushChannelList)
    }

    /**
     * Works like addPushRegistration, except that a missing entry is ignored without any message.
     */
    fun removePushRegistration(mAct: ManifestActivity,dept: AllInOneDepartment) {
        val channelConfig = pushChannelList?.find { it.departmentID == dept.id }
        if(channelConfig != null) {
            channelConfig.registered = false
            dept.isPushRegistered().value = false

            Push3Handler.deregisterHiddenChannelList(mAct as CoordinatorActivity, listOf(channelConfig.pushChannelName))
        }

        mAct.transactionCoordinator.cache("AllInOnePublic", "CachedPushRegistrations", pushChannelList)
    }

    /**
     * Returns true whenever a config exists for the department, even one whose registered flag is
     * false.
     */
    fun checkPushRegistration(dept: AllInOneDepartment): Boolean {
        if(pushChannelList == null) { pushChannelList = ArrayList() }
        val cachedRegistration = pushChannelList!!.find { it.departmentID == dept.id }
        if(cachedRegistration != null) { return true }
        return false
    }

    fun sortDepartmentList() {
        val sortedList: List<AllInOneDepartment>
        // Each named sort compares by a first key and breaks ties with a second. Any other string
        // falls back to the generic comparator.
        val comp: Comparator<AllInOneDepartment> = when(getSortingString()) {
            "Department" -> { compareBy(AllInOneViewModelSortDepartmentListComparatorClosure, AllInOneViewModelSortDepartmentListComparatorClosure2) }
            "City" -> { compareBy(AllInOneViewModelSortDepartmentListComparatorClosure3, AllInOneViewModelSortDepartmentListComparatorClosure4) }
            "Location" -> { compareBy(AllInOneViewModelSortDepartmentListComparatorClosure5, AllInOneViewModelSortDepartmentListComparatorClosure6) }
            else -> { AllInOneViewModelSortDepartmentListInlinedCompareByClosure<AllInOneDepartment>() }
        }
        sortedList = _departmentsList.value.sortedWith(comp)
        _departmentsList.value = sortedList.toMutableStateList()
    }

    internal val sortItems = mutableStateListOf("Department", "City", "Location")
    /**
     * Starts at 2, the "Location" entry.
     */
    internal val sortIndex = mutableStateOf(2)
    /**
     * Cycles through sortItems and re-sorts. With three items the index goes 0 → 1 → 2 → 0.
     */
    fun incrementSortType() {
        if(sortIndex.value < (sortItems.size - 1)) {
            sortIndex.value++
        } else { sortIndex.value = 0 }
        sortDepartmentList()
    }
    fun getSortingString(): String { return sortItems[sortIndex.value] }


    fun searchFilterDepartments(searchText: String) {
        val filteredList = immutableDepartmentsList.filter {
            // Matching ignores case and checks the title or the subtitle. An empty search matches
            // every department, since every string contains the empty string.
            it.title.lowercase().contains(searchText.lowercase()) ||
                    it.subtitle.lowercase().contains(searchText.lowercase())
        }

        _departmentsList.value = filteredList.toMutableStateList()

        // The filtered result is re-sorted so it keeps the current sort order.
        sortDepartmentList()
    }

    /**
     * State for the delete dialog: the department it refers to and whether the dialog is shown.
     */
    var departmentToDelete: AllInOneDepartment? = null
    val showDeleteDepartmentDialog = mutableStateOf(false)
}

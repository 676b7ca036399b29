/*
 * Handles the HTTP result of the department list. It parses the JSON body with Moshi and wraps
 * each parsed department with favourite and push flags taken from the view model's caches. It then
 * publishes and sorts the list on the UI thread, and registers for location updates only when a
 * location permission is already granted. Parse failures go to error, which logs the failure and
 * shows a toast.
 */
package com.norvario.core.features.all_in_one

import android.util.Pair

import androidx.compose.runtime.toMutableStateList

import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.transactions.ReturnDelegate
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import cz.msebera.android.httpclient.StatusLine

/**
 * Receives the All-in-One department list: builds the departments (favourite and push states from the
 * caches), sorts them and then orders them by distance once the user's location is known.
 */
internal class AllInOneViewModelClosure1x1(private val viewModel: AllInOneViewModel, private val mAct: ManifestActivity) :
    ReturnDelegate<Pair<StatusLine, String>> {

    override fun receive(value: Pair<StatusLine, String>?) {
        // A null pair, a null JSON result or a malformed body all throw here and go to error.
        val result = try {
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(AllInOneResponse::class.java).fromJson(value!!.second)!!.results
        } catch (e: Exception) {
            error(e.toString())
            return
        }
        // Null caches count as not favourite and not registered. Push needs a channel with the
        // same department id whose registered flag is true.
        val departments = result.allInOne.sortedWith(AllInOneViewModelReceiveInlinedSortedByClosure1x1x1()).map { parsed ->
            AllInOneDepartment(parsed, viewModel.departmentFavoritesList?.contains(parsed.id) == true,
                viewModel.pushChannelList?.find { it.departmentID == parsed.id }?.registered == true)
        }
        mAct.runOnUiThread {
            viewModel.immutableDepartmentsList = departments
            viewModel._departmentsList.value = departments.toMutableStateList()
            viewModel.sortDepartmentList()
            // When neither location permission is granted, requestLocationPermissions asks for
            // them and returns false, so no delegate is added on this pass.
            if (mAct.permissionCoordinator.requestLocationPermissions()) {
                mAct.locationCoordinator.addLocationDelegate(AllInOneViewModelReceiveClosure1x1x3x1(viewModel))
            }
        }
    }

    override fun error(error: String?) {
        OCVLog.e("OCV - Parse Error", error)
        mAct.runOnUiThread { mAct.displayToast("Unable to load the list of agencies") }
    }
}

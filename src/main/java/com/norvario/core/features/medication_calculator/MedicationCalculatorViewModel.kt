/*
 * Holds the medication calculator feed and the weight entry state. On construction it splits the
 * URL at "/public/", builds an API client for the base, fetches the feed with the key and
 * publishes it through a StateFlow, keeping the empty default on any failure. The weight getters
 * combine the entered text with the unit pager to give both units.
 */
package com.norvario.core.features.medication_calculator

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.models.MedicationCalculatorFeed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class MedicationCalculatorViewModel(url: String, xAPIKey: String) : ViewModel() {

    // Feed
    private val _medCalcFeed: MutableStateFlow<MedicationCalculatorFeed> =
        MutableStateFlow(MedicationCalculatorFeed())


    init {
        viewModelScope.launch {
            try {
            // The API base is everything up to and including "/public/"; the rest is the request path
            val baseURL = url.substring(0, url.indexOf("/public/"))
            val api: APICoordinator.API = APICoordinator.create(
                "$baseURL/public/"
            )
            val url: String = url.split("/public/")[1]
            val res = api.getMedicationCalculator(
                url, xAPIKey
            )

            _medCalcFeed.value = res.data
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Keep the default empty feed when the request cannot be made or fails
            }
        }
    }

    // StateFlow for data results
    val medCalcFeed: StateFlow<MedicationCalculatorFeed>
        get() = _medCalcFeed

    //weightBar
    val weightText = mutableStateOf("")
    /**
     * 0 means the text is in pounds and any other value means kilograms, as the getters below
     * assume.
     */
    val weightPager = mutableStateOf(0)
    val agePager = mutableStateOf(0)

    //weightMultiplier
    val weightInLbs: String
        get() {
            return  if (weightPager.value == 0) {
                weightText.value.ifEmpty { "0" }
            } else {
                weightText.value.toDoubleOrNull()?.let {
                    // E.g. 70 kg becomes "154.3"; unparsable text gives "0".
                    String.format("%.1f", it * 2.20462)
                } ?: "0"
            }
        }

    val weightInKgs: String
        get() {
            return if (weightPager.value == 0) {
                weightText.value.toDoubleOrNull()?.let {
                    // E.g. 154 lb gives 69.85, shown as "69.9".
                    String.format("%.1f", it / 2.20462)
                } ?: "0"
            } else {
                weightText.value.ifEmpty { "0" }
            }
        }

}

/*
 * Downloads a water rate feed, exposes its rate types and default type as state flows, and prices
 * a gallon entry by summing tiered charges into a CardData for display. Callers pick a rate type
 * and call sortUsageDataItems with it before calculateWaterUsage, since the sorted tiers are the
 * state those two calls share. Result cards can be cached and reloaded per feed URL through the
 * activity's transaction coordinator.
 */
package com.norvario.core.features.dynamic_water_calculator

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.parsers.DynamicWaterCalculatorController
import com.norvario.core.transactions.ReturnDelegate
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DynamicWaterCalcViewModel(mAct: ManifestActivity, feedURL: String, subtypes: ArrayList<String>?, ) : ViewModel() {
    /**
     * Maps rate type IDs to their data; it stays empty until a download succeeds, so lookups
     * before then yield null.
     */
    private val _waterCalcFeed = MutableStateFlow<Map<String, RateTypeData>>(emptyMap())
    private val _waterCalcDefaultType = MutableStateFlow("")
    /**
     * Tiers of the selected rate type in ascending usageMin order; null until sortUsageDataItems
     * finds the given ID.
     */
    private var sortedRates: List<UsageData>? = null
    fun getSortedRates(): List<UsageData>? {
        return sortedRates
    }

    fun setSortedRates(sortedRates: List<UsageData>?) {
        this.sortedRates = sortedRates
    }

    private val literalGallonInput: Boolean

    init {
        // A null subtypes list counts as false, so entries are then read as thousands of gallons.
        literalGallonInput = subtypes?.contains("literalGallonInput") ?: false

        viewModelScope.launch {
            // Throws ClassCastException unless the activity is a CoordinatorActivity.
            val dynamicWaterCalculatorController = DynamicWaterCalculatorController(mAct as CoordinatorActivity)
            dynamicWaterCalculatorController.download(
                feedURL,
                object : ReturnDelegate<WaterCalcFeed> {
                    override fun receive(value: WaterCalcFeed?) {
                        if (value == null) {
                            val error = "No content"
                            // Inside this object the call resolves to the delegate's own error
                            // override, so an empty result also stops loading and tries the cache
                            // message.
                            error(error)
                            Log.d("ERROR", "build() - receive: $error")
                            return
                        }
                        _waterCalcFeed.value = value.rateTypes
                        _waterCalcDefaultType.value = value.defaultType
                        mAct.stopLoading()
                    }

                    override fun error(error: String) {
                        mAct.stopLoading()
                        // If showing the cached-content message throws, this falls back to a retry
                        // snackbar and logs the original error text.
                        try {
                            mAct.showCacheMessage()
                        } catch (e: java.lang.Exception) {
                            mAct.displaySnackbar("There was an error loading the content. Would you like to retry?", null)
                            OCVLog.e("OCV - Critical Error", error)
                        }
                    }
                }
            )
        }
    }

    val waterCalcFeed: StateFlow<Map<String, RateTypeData>>
        get() = _waterCalcFeed

    val waterCalcDefaultType: StateFlow<String>
        get() = _waterCalcDefaultType

    // returns the literalGallonInput value
    fun getLiteralGallonInput(): Boolean {
        return literalGallonInput
    }

    // places the sorted usage items into the sortedRates list
    fun sortUsageDataItems(rateTypeID: String) {
        val rateTypeData = waterCalcFeed.value[rateTypeID]
        // An unknown ID or a missing usage list sets null here, which makes every later total 0.0.
        sortedRates = rateTypeData?.usage?.sortedBy { it.usageMin }
    }

    // calculate the water usage and return CardData
    fun calculateWaterUsage(rateTypeID: String, gallonInput: Int): CardData {
        // if literalGallonInput is false, we need to multiply the entered value by 1000 since we calculate based on gallons and not thousands of gallons

        var originalAmount = gallonInput
        // In thousands mode, inputs above 2,147,483 overflow Int.
        val actualAmount = if (literalGallonInput) originalAmount else originalAmount * 1000

        var total = 0.0
        // Flat tiers (per null) add amount once usage reaches usageMin; rated tiers charge amount
        // for every "per" units of usage between usageMin and usageMax, or above usageMin when
        // usageMax is null. Example: 8 thousand gallons gives 8000; tier 0 to 5000 at 2.5 per 1000
        // adds 12.5, an open tier from 5000 at 3 per 1000 adds 9, so the total is 21.5.
        sortedRates?.let {
            for (item in it) {
                val usageMin = item.usageMin.toDouble()
                val usageMax = item.usageMax?.toDouble()
                if (item.per == null && actualAmount >= usageMin) {
                    total += item.amount
                } else if (item.per != null) {
                    if (actualAmount >= usageMin) {
                        if (usageMax == null) {
                            total += (actualAmount - usageMin) * item.amount / item.per!!
                        } else if (actualAmount >= usageMax) {
                            total += (usageMax - usageMin) * item.amount / item.per!!
                        } else {
                            total += (actualAmount - usageMin) * item.amount / item.per!!
                        }
                    }
                }
            }
        }

        // Continuing the example, 21.5 becomes "21.50".
        val usageValue: String = convert(total)

        // get the todays date to add to card
        val cal = Calendar.getInstance()
        // Full standalone month name, two-digit day and four-digit year, in the default locale.
        val dateFormat = SimpleDateFormat("LLLL dd, yyyy")
        val formattedDate = dateFormat.format(cal.time)

        // Null when the rate type is unknown or has no subtitle.
        val subUnit = waterCalcFeed.value[rateTypeID]?.subtitle ?: null

        // usage label in gallons or thousands of gallons, depending on literalGallonInput
        val unitValue = if (literalGallonInput) "$gallonInput gallons" else "$gallonInput thousand gallons"
        // Unknown rate type IDs give an empty title.
        return CardData(waterCalcFeed.value[rateTypeID]?.title ?: "", subUnit, unitValue, usageValue, formattedDate)
    }

    // Formats the passed double with grouping commas and two decimals.
    fun convert(`val`: Double): String {
        // Groups thousands and always prints two decimals, so 1234.5 gives "1,234.50", while 0.5
        // gives ".50" because no integer digit is required.
        val df = DecimalFormat("#,###.00")
        df.isDecimalSeparatorAlwaysShown = false
        return df.format(`val`).toString()
    }

    // Caches the calculator items after each calculation
    fun cacheCardData(
        feedURL: String,
        mAct: ManifestActivity,
        cardData: List<CardData>,
    ) {
        // Keying by feed URL keeps each feed's card list separate; loadCardData reads the same
        // category and key.
        mAct.transactionCoordinator
            .cache("dynamicWaterCalc", "waterCalc$feedURL", cardData)
    }

    // Loads the cache of the card data if saved to show to users (see sibling method - cacheCardData)
    fun loadCardData(feedURL: String, mAct: ManifestActivity): List<CardData>? {
        // An empty saved list is treated the same as nothing saved, so both return null.
        val cardData = mAct.transactionCoordinator.load("dynamicWaterCalc", "waterCalc$feedURL") as List<CardData>?
        return if (cardData.isNullOrEmpty()) null else cardData
    }
}

/*
 * Draws one labelled form row and picks its input widget from the item's numeric type, giving
 * every widget the same errors list and response state. Types 100 and 200 are linked through the
 * sub-dropdown map. The parent dropdown gets the list stored under its configuration's subfield
 * ID, and a sub-dropdown reads the list stored under its own field ID, so both work on one list.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norvario.core.models.DATError
import com.norvario.core.models.DATSubDropdownOption
import com.norvario.core.models.DynamicAssetTrackerFeed
import com.norvario.core.models.FormItem

@Composable
public fun DATFormComponent(
    feed: DynamicAssetTrackerFeed,
    subDropdowns: Map<String, SnapshotStateList<DATSubDropdownOption>>,
    formItem: FormItem,
    errors: List<DATError>,
    response: MutableState<String>,
) {
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier.padding(start = 10.dp),
    ) {
        // An optional value of 0 marks the field as required: a title "Name" gives "Name:*", and
        // any other value gives "Name:".
        Text(
            text = "${formItem.title}:${if(formItem.optional == 0) "*" else ""}",
        )

        // Any type value not listed here, such as 5, shows only the label.
        when (formItem.type) {
            0 -> DATTextFieldFormItem(formItem, errors, response)
            1 -> DATTextAreaFormItem(formItem, errors, response)
            2 -> DATTimePickerFormItem(formItem, errors, response)
            3 -> DATDateFormItem(formItem, errors, response)
            4 -> DATDropdownFormItem(formItem, errors, response)
            100 -> {
                // The feed's dropdowns map must hold this field ID with a non-null subfield ID,
                // and the sub-dropdown map must hold that subfield ID, or the non-null assertions
                // throw.
                val dropdownConfig = feed.dropdowns!![formItem.fieldID]!!
                DATDynamicDropdown(
                    feed = feed,
                    subDropdownList = subDropdowns[dropdownConfig.subfieldID!!]!!,
                    formItem = formItem,
                    errors = errors,
                    response = response,
                )
            }
            200 -> DATDynamicSubDropdown(
                optionsList = subDropdowns[formItem.fieldID]!!,
                formItem = formItem,
                errors = errors,
                response = response,
            )
            6 -> DATRadioButtonsFormItem(formItem, errors, response)
            7 -> DATDateTimeFormItem(formItem, errors, response)
            8 -> DATBoolFormItem(formItem, errors, response)
            9 -> DATGPSFormItem(formItem, errors, response)
            10 -> DATSliderFormItem(formItem, errors, response)
        }
    }
}

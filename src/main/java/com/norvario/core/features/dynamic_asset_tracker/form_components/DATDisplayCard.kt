/*
 * Builds a card for one completed asset form by joining its answers with the feed's definitions.
 * The type 200 answer holds an item id, which is looked up across the nested items of every
 * dropdown to find the equipment. The equipment supplies the title, subtitle, fallback image and
 * feature buttons. Every other non-empty answer is printed as "title: value", with titles taken
 * from the feed's custom fields by fieldID. The card keeps no state; each recomposition recomputes
 * everything from the arguments.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.components.BasicSpacer
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.DATCompletedForm
import com.norvario.core.models.DynamicAssetTrackerFeed

/**
 * One tracked asset on the "My Equipment" screen: its photo, the chosen equipment (type 200 sub-dropdown)
 * with its subtitle, every other non-empty answer, and the equipment's feature buttons.
 * Tapping the card hands the item to [onClick] (edit/delete dialog).
 */
@Composable
fun DATDisplayCard(
    item: DATCompletedForm,
    feed: DynamicAssetTrackerFeed,
    mAct: CoordinatorActivity,
    onClick: (DATCompletedForm) -> Unit
) {
    // All custom-field definitions in one list, used to title answers by fieldID; empty when the
    // feed has none.
    val formItems = feed.formFields?.customFields?.flatMap { it.fields } ?: listOf()
    // Only the first type 200 answer is used. Dropdowns are flattened two levels deep and the
    // first item whose id equals the response is taken, giving null when none matches.
    val equipment = item.fields.find { it.type == 200 }?.let { field ->
        feed.dropdowns?.values?.flatMap { it.items ?: listOf() }?.flatMap { it.items }?.find { it.id == field.response }
    }
    // A stored photo path wins over the equipment's image. With neither, the image and its spacer
    // are left out.
    val imageURL = if (!item.imageFileLocation.isNullOrEmpty()) Uri.parse(item.imageFileLocation) else equipment?.imageURL

    Card(
        shape = RoundedCornerShape(10.dp),
        elevation = 4.dp,
        modifier = Modifier
            .fillMaxWidth(0.9f)
            .clickable { onClick(item) }
    ) {
        Column(modifier = Modifier.padding(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (imageURL != null) {
                    AsyncImage(
                        model = imageURL,
                        contentDescription = "Asset Image",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(75.dp)
                            .clip(RoundedCornerShape(10.dp))
                    )
                    BasicSpacer(10)
                }
                Column {
                    Text(text = equipment?.title ?: "Unknown equipment", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    if (!equipment?.subtitle.isNullOrEmpty()) {
                        Text(text = equipment!!.subtitle!!, fontSize = 14.sp)
                    }
                    // The type 200 answer is skipped here because it already supplies the heading,
                    // and empty answers are hidden.
                    item.fields.filter { it.type != 200 && it.response.isNotEmpty() }.forEach { field ->
                        val title = formItems.find { it.fieldID == field.fieldID }?.title ?: "Unknown title"
                        // Dynamic dropdown answers are stored by id
                        val value = if (field.type == 100) {
                            // Looks only in the dropdown keyed by this field's own fieldID; an id
                            // that is not found is shown as the raw response.
                            feed.dropdowns?.get(field.fieldID)?.items?.find { it.id == field.response }?.title ?: field.response
                        } else field.response
                        Text(text = "$title: $value", fontSize = 14.sp)
                    }
                }
            }
            // Buttons refer to features by id, and ids missing from feed.features produce no
            // button.
            equipment?.buttons?.forEach { featureID ->
                val feature = feed.features?.get(featureID) ?: return@forEach
                Button(
                    onClick = {
                        ManifestActionRunner.getInstance(mAct).runFeature((mAct as ManifestActivity).manifest, feature)
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(android.graphics.Color.parseColor(equipment.buttonsFillHex ?: "#FFFFFF")),
                        contentColor = Color(android.graphics.Color.parseColor(equipment.buttonsTextHex ?: "#000000"))
                    ),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = feature.title ?: "")
                }
            }
        }
    }
}

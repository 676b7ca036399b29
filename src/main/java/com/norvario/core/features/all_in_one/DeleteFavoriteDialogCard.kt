/*
 * Renders a white rounded card asking the user to confirm unfavoriting the view model's
 * departmentToDelete. Below the prompt, two full-width text rows separated by dividers act as
 * buttons. Delete takes its click handler from deleteFavoriteClick(activity, model), and Cancel
 * takes its handler from cancelFavoriteClick(model). Both handler functions are called while the
 * card is composed, not when the row is tapped, and whatever they return becomes the onClick.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norvario.core.manifest.ManifestActivity

@Composable
fun DeleteFavoriteDialogCard(model: AllInOneViewModel, activity: ManifestActivity) {
    Card(
        shape = RoundedCornerShape(14.dp),
        backgroundColor = Color.White,
        elevation = 8.dp
    ) {
        Column(modifier = Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "Remove Department", fontWeight = FontWeight.Bold)
            // The !! throws if departmentToDelete is null, so the caller must set it before this
            // card is composed.
            Text(
                text = "Do you want to unfavorite ${model.departmentToDelete!!.title}?",
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(vertical = 8.dp)
            )
            Divider(color = Color.DarkGray, thickness = 1.dp)
            // Modifier order matters here. fillMaxWidth comes first, then clickable, then padding,
            // so the whole full-width row including its vertical padding is the tap target, not
            // just the text glyphs.
            Text(
                text = "Delete",
                color = androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor("#F64951")),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = deleteFavoriteClick(activity, model))
                    .padding(vertical = 10.dp))
            Divider(color = Color.DarkGray, thickness = 1.dp)
            // Mirrors the Delete row. Only the text, colour and click handler differ.
            Text(
                text = "Cancel",
                color = androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor("#0645AD")),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = cancelFavoriteClick(model))
                    .padding(vertical = 10.dp))
        }
    }
}

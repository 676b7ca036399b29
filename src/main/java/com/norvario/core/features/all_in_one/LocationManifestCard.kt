/*
 * Renders one tappable department card showing a title, a subtitle, an optional distance line and
 * an optional image. Tapping it either hands the department to an access-code dialog through the
 * caller's selectedDepartment and showAccessCodeDialog states, or, when the department has no
 * code, marks it favorite, caches it through the view model and starts the public login on the
 * activity. All shared state is caller-owned MutableState, so the screens reading it recompose
 * when the card changes it.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.norvario.core.components.BasicSpacer
import com.norvario.core.manifest.ManifestActivity

@Composable
fun LocationManifestCard(
    deptClass: AllInOneDepartment,
    selectedDepartment: MutableState<AllInOneDepartment>,
    showAccessCodeDialog: MutableState<AccessDialogType>,
    mAct: ManifestActivity,
    newEditFlag: MutableState<Boolean>,
    vm: AllInOneViewModel
) {
    BasicSpacer(15)

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .fillMaxWidth(0.9f)
            .clickable {
                // departments with an access code ask for it first; others log in directly
                if (deptClass.accessCode != null){
                    // Records which department the access-code dialog should act on.
                    selectedDepartment.value = deptClass
                    showAccessCodeDialog.value = AccessDialogType.DEPARTMENT
                } else {
                    mAct.hideKeyboard()
                    // The flag is cleared before login starts.
                    newEditFlag.value = false
                    // Sets the favorite flag in memory, then the view model caches the department,
                    // and only then does login run.
                    deptClass.isFavorite().value = true
                    vm.addFavoriteToCache(mAct, deptClass)
                    mAct.allInOnePublicLogin(deptClass.id, deptClass)
                }
            }
            .padding(6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {

            Column(modifier = Modifier.weight(0.75f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(deptClass.title, modifier = Modifier.padding(5.dp), fontWeight = FontWeight.Bold, fontSize = 18.sp)
                // The suffix is added only when accessCode is non-null, the same test the tap
                // handler uses to choose the dialog path.
                Text(
                    deptClass.subtitle + if (deptClass.accessCode != null) " \uD83D\uDD12" else "",
                    modifier = Modifier.padding(5.dp),
                    color = Color.DarkGray,
                    fontSize = 16.sp
                )
                // The distance line appears only when this call returns true. Reading
                // formattedDistance.value makes the card recompose when the distance updates.
                if (mAct.permissionCoordinator.requestLocationPermissions()){
                    Text(
                        "${deptClass.formattedDistance.value} miles away",
                        modifier = Modifier.padding(5.dp),
                        color = Color.DarkGray,
                        fontSize = 16.sp
                    )
                }
            }

            // With no image, the 0.75-weight text column takes the whole row, because weights are
            // shared only among the children present. With an image, text and image split the row
            // 3:1.
            deptClass.image?.let { dImage ->
                AsyncImage(
                    model = dImage,
                    contentDescription = "Image for ${deptClass.title}",
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(0.25f)
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                )
            }


        }
    }

}

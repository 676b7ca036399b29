/*
 * Draws one favorite department as a white rounded card inside a centered row. Tapping the card
 * hides the keyboard and starts the activity's public login for that department's id. Tapping the
 * star marks the department for the view model's delete dialog. The card shows the title and
 * subtitle, a distance line when the permission check passes, an optional image, and a push toggle
 * for departments that pass the push check. While the shared edit flag is true, a red minus button
 * beside the card removes the favorite, and the three-argument Switch at the end drives push
 * registration from the department's own state.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.norvario.core.R
import com.norvario.core.components.BasicSpacer
import com.norvario.core.manifest.ManifestActivity

@Composable
fun LocationFavoriteManifestCard(deptClass: AllInOneDepartment, mAct: ManifestActivity, newEditFlag: MutableState<Boolean>, vm: AllInOneViewModel) {

    BasicSpacer(15)
    // The card takes 90% of the width, which leaves room in the same centered row for the minus
    // button in edit mode.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {

        Box(modifier = Modifier
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .fillMaxWidth(0.9f)
            .clickable {
                mAct.hideKeyboard()
                // Only the department id identifies the target here; the second argument is passed
                // as null.
                mAct.allInOnePublicLogin(deptClass.id, null)
            }
            .padding(6.dp),
            contentAlignment = Alignment.TopStart) {

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                Icon(
                    painter = painterResource(id = R.drawable.ic_star),
                    contentDescription ="star",
                    modifier = Modifier
                        .clickable {
                            // The flag is set before the department is stored, but both writes
                            // happen in the same click handler, so the dialog reads
                            // departmentToDelete only on a later recomposition.
                            vm.showDeleteDepartmentDialog.value = true
                            vm.departmentToDelete = deptClass
                        },
                    tint = Color(android.graphics.Color.parseColor("#DECD00"))
                )

                BasicSpacer(8)

                Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    )   {

                        // The 0.75/0.25 weights split the row with the image. When image is null,
                        // this is the only weighted child and takes all the remaining width.
                        Column(
                            modifier = Modifier
                                .weight(0.75f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = deptClass.title,
                                modifier = Modifier.padding(5.dp),
                                fontWeight = FontWeight.Bold,
                                fontSize = 18.sp
                            )
                            Text(
                                text = deptClass.subtitle,
                                modifier = Modifier.padding(5.dp),
                                color = Color.DarkGray,
                                fontSize = 16.sp
                            )

                            // This runs on every recomposition, and the distance line appears only
                            // while it returns true.
                            if (mAct.permissionCoordinator.requestLocationPermissions()) {

                                // The label always appends "miles away" to whatever
                                // formattedDistance holds, with no unit conversion here.
                                Text(
                                    text = "${deptClass.formattedDistance.value} miles away",
                                    modifier = Modifier.padding(5.dp),
                                    color = Color.DarkGray,
                                    fontSize = 16.sp
                                )
                            }

                        }
                        // With no image, nothing is drawn and the text column fills the row.
                        deptClass.image?.let {
                            AsyncImage(
                                model = it,
                                contentDescription = "Image for ${deptClass.title}",
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(0.25f)
                                    .padding(
                                        horizontal = 10.dp,
                                        vertical = 5.dp
                                    )
                            )
                        }
                    }

                    // The divider and the toggle row only appear for departments that this check
                    // accepts.
                    if(vm.checkPushRegistration(deptClass)) {
                        Divider(
                            color = Color.Black,
                            thickness = 1.dp,
                            modifier = Modifier.padding(horizontal = 5.dp)
                        )

                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                            Text(text = "Push Notifications", modifier = Modifier.weight(0.8f))
                            // The three arguments make this call resolve to the local Switch
                            // below, not the material one.
                            Switch(deptClass,mAct,vm)
                        }
                    }


                }
            }
        }

        // Reading the flag's value here makes the minus button appear and disappear as edit mode
        // is toggled.
        if(newEditFlag.value) {
            BasicSpacer(4)
            Box(modifier = Modifier
                .clip(shape = CircleShape)
                .size(25.dp)
                .background(color = Color.Red)
                .clickable {
                    // The favorite state is cleared first, then the cache and push registration
                    // are dropped, and the list is sorted last so it reflects the removal.
                    deptClass.isFavorite().value = false
                    vm.removeFavoriteFromCache(mAct, deptClass)
                    vm.removePushRegistration(mAct, deptClass)
                    vm.sortDepartmentList()
                }, contentAlignment = Alignment.Center
            ) {
                Text(text = "-", color = Color.White)
            }
            BasicSpacer(4)
        }
    }
}

/**
 * Same name as the material Switch but a different parameter list, so calls with a department
 * resolve here.
 */
@Composable
fun Switch(dept: AllInOneDepartment, mAct: ManifestActivity, vm: AllInOneViewModel) {
    Switch(
        checked = dept.isPushRegistered().value,
        onCheckedChange = {
            if (it) {
                vm.addPushRegistration(mAct, dept)

            } else {
                vm.removePushRegistration(mAct, dept)
            }
        },
    )
}

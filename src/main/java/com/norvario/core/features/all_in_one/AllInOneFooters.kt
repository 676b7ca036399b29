/*
 * Renders footer content for login screens from manifest data. The footer is an optional tappable
 * image followed by a stack of rounded buttons, and each of them runs a feature through
 * ManifestActionRunner. LoginFooterView reads its footer from the activity's current manifest and
 * resolves each button key through manifest.features. LoginListFooterView and RequestAgencyView
 * read from originalLoginObject, whose entries are already feature objects, and only hand the
 * manifest parameter on to runFeature. Each composable returns before drawing anything when an
 * object on its path is null.
 */
package com.norvario.core.features.all_in_one

import android.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norvario.core.components.BasicSpacer
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.MainManifestFeed

@Composable
fun LoginFooterView(
    mAct: ManifestActivity
) {

    // Each early return leaves the composable empty, so a missing manifest, login or footer means
    // no footer at all.
    val manifest = mAct.manifest ?: return
    val loginObject = manifest.login ?: return
    val footerObject = loginObject.footer ?: return


    // image logo for the login
    if (!mAct.isNullOrEmpty(footerObject.footerImage)) {
        val url = footerObject.footerImage
        // A null footerImageHeight falls back to a 60dp tall image.
        val size = footerObject.footerImageHeight?.toInt() ?: 60
        AsyncImage(
            model = url,
            contentDescription = "Image for Splash Screen",
            modifier = Modifier
                .height(size.dp)
                .clickable {

                    // this action must have a FEATURE IN ORDER TO BE ABLE TO TO RUN, if not featureObject will be null

                    val featureObject = manifest.features[footerObject.footerImageAction]
                    // footerImageAction is a key into manifest.features, and a tap with an unknown
                    // key does nothing.
                    if (featureObject != null) ManifestActionRunner.getInstance(mAct).runFeature(manifest, featureObject)

                },
            contentScale = ContentScale.Fit
        )
    }


    if (footerObject.buttons != null) {

        for (item in footerObject.buttons!!) {


            // This is return, not continue, so a missing key also stops every later button; for
            // keys [a, b, c] with b missing, only a is drawn.
            val featureObject = manifest.features[item] ?: return


            // Background defaults to white, and backgroundHex must be in a form Color.parseColor
            // accepts or it throws IllegalArgumentException.
            var color = Color.parseColor("#ffffff")
            if (featureObject.backgroundHex != null) {
                color = Color.parseColor(featureObject.backgroundHex!!)
            }

            // you need a spacer if there are more than one button to be rendered
            Spacer(modifier = Modifier.size(8.dp))

            // The 8dp spacer above is emitted before every button, including the first, so it also
            // separates the first button from the image.
            val cornerRadius = 14f;
            val cardShape = RoundedCornerShape(cornerRadius.dp)

            // Text color contrasts with the background: black when isLightColor reports the
            // background as light, white otherwise.
            val materialColors = ButtonDefaults.textButtonColors(
                backgroundColor = ComposeColor(color),
                contentColor =
                if (mAct.isLightColor(color)) ComposeColor(Color.parseColor("#000000"))
                else ComposeColor(Color.parseColor("#ffffff"))
            )

            // The shadow uses the same 14dp rounded shape as the button so its outline follows the
            // button's corners.
            val modifier = Modifier.height(48.dp).fillMaxWidth()
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(cornerRadius.dp)
                )

            TextButton(
                onClick = {
                    ManifestActionRunner.getInstance(mAct).runFeature(manifest, featureObject)
                },
                modifier = modifier,
                shape = cardShape,
                colors = materialColors
            ) {
                // A feature used as a button must have a non-null title.
                Text(featureObject.title!!)
            }
        }


    }


}

@Composable
fun LoginListFooterView(
    irrelevantManifest: MainManifestFeed,
    mAct: ManifestActivity
) {


    // Footer data comes from originalLoginObject rather than the manifest parameter, which is only
    // forwarded to runFeature.
    val loginObject = mAct.originalLoginObject ?: return
    val footerObject = loginObject.listFooter ?: return


    // image logo for the login
    if (!mAct.isNullOrEmpty(footerObject.footerImage)) {
        val url = footerObject.footerImage
        val size = footerObject.footerImageHeight?.toInt() ?: 60
        AsyncImage(
            model = url,
            contentDescription = "Image for Splash Screen",
            modifier = Modifier
                .height(size.dp)
                .clickable {
                    // Here footerImageAction is already a feature object and is run without
                    // lookup, while a null action ignores the tap.
                    val imageAction = footerObject.footerImageAction ?: return@clickable
                    ManifestActionRunner.getInstance(mAct).runFeature(
                        irrelevantManifest,
                        imageAction
                    )
                },
            contentScale = ContentScale.Fit
        )
    }


    if (footerObject.buttons != null) {

        // Buttons here hold feature objects directly, so there is no lookup and no early exit
        // stopping later buttons.
        for (featureObject in footerObject.buttons!!) {


            var color = Color.parseColor("#ffffff")
            if (featureObject.backgroundHex != null) {
                color = Color.parseColor(featureObject.backgroundHex!!)
            }

            // you need a spacer if there are more than one button to be rendered
            Spacer(modifier = Modifier.size(8.dp))

            val cornerRadius = 14f;
            val cardShape = RoundedCornerShape(cornerRadius.dp)

            val materialColors = ButtonDefaults.textButtonColors(
                backgroundColor = ComposeColor(color),
                contentColor =
                if (mAct.isLightColor(color)) ComposeColor(Color.parseColor("#000000"))
                else ComposeColor(Color.parseColor("#ffffff"))
            )

            // fillMaxWidth(0.9f) takes 90% of the available width, e.g. 324dp in a 360dp-wide
            // parent.
            val modifier = Modifier.height(48.dp).fillMaxWidth(0.9f)
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(cornerRadius.dp)
                )

            TextButton(
                onClick = {
                    ManifestActionRunner.getInstance(mAct).runFeature(
                        irrelevantManifest,
                        featureObject
                    )
                },
                modifier = modifier,
                shape = cardShape,
                colors = materialColors
            ) {
                Text(featureObject.title!!)
            }
        }


    }


}


@Composable
fun RequestAgencyView(
    irrelevantManifest: MainManifestFeed,
    mAct: ManifestActivity
) {

    val loginObject = mAct.originalLoginObject ?: return
    val agencyObject = loginObject.requestAgency ?: return

    // Only a login whose subtypes include "searchOnly" shows the agency request; any other subtype
    // returns with nothing drawn.
    if(!mAct.originalLoginObject!!.subtypes.contains("searchOnly")) {
        return
    }

    // The title and the action text are each optional and drawn independently, both centered at
    // 90% width.
    if (agencyObject.titleText != null) {
        Text(
            agencyObject.titleText!!, modifier = Modifier.fillMaxWidth(0.9f),
            color = ComposeColor.Gray,
            textAlign = TextAlign.Center
        )
    }

    if (agencyObject.buttonText != null) {

        // The action text is drawn in a fixed link blue, and a tap runs agencyObject.feature when
        // one is set.
        Text(
            agencyObject.buttonText!!, modifier = Modifier.fillMaxWidth(0.9f)
                .clickable {
                    val featureObject = agencyObject.feature ?: return@clickable
                    ManifestActionRunner.getInstance(mAct).runFeature(
                        irrelevantManifest,
                        featureObject
                    )
                },
            color = ComposeColor(Color.parseColor("#0645AD")),
            textAlign = TextAlign.Center
        )

    }

    // The spacer is added whenever the searchOnly check passes, even if both texts are null.
    BasicSpacer(6)


}

/*
 * Builds a screen of logo tiles, each of which opens a fixed web address through the hosting
 * activity's transaction coordinator. The companion factory attaches the coordinator activity and
 * stores the arguments in a bundle. Once the view is inflated, onViewInflated adds one inflated
 * row per entry to the vertical container.
 */
package com.norvario.core.features.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.utility.OCVArgs

class VerticalsFragment : OCVFragment() {

    /**
     * Holds one tile's drawable resource id, the address it opens and the text announced for it.
     */
    inner class VerticalsItem (val imageRes: Int, val link:String, val description: String)

    override fun onViewInflated() {
        val items = listOf(
            VerticalsItem(R.drawable.ocv_logo_sheriff, "https://www.amberhub.example", "Amber Hub.example"),
            VerticalsItem(R.drawable.ocv_logo_police, "https://www.birchhub.example", "Birch Hub.example"),
            VerticalsItem(R.drawable.ocv_logo_public_health, "https://www.cedarhub.example", "Cedar Hub.example"),
            VerticalsItem(R.drawable.ocv_logo_fire, "https://www.deltahub.example", "Delta Hub.example"),
            VerticalsItem(R.drawable.ocv_logo_ema, "https://www.emberhub.example", "Ember Hub.example"),
            VerticalsItem(R.drawable.ocv_logo_gov, "https://fernhub.example", "Fern Hub.example"),
            VerticalsItem(R.drawable.utility_app, "https://www.granitehub.example", "Granite Hub.example"),
            VerticalsItem(R.drawable.ocv_logo_apps, "https://www.harborhub.example", "Harbor Hub")
        )
        val container = findViewById<LinearLayout>(R.id.vertical_container)
        for(item in items){
            // With a null parent, attributes on the row's root in the XML are not applied; addView
            // later gives the row the container's default layout parameters.
            val layout = layoutInflater.inflate(R.layout.verticals_item, null)
            val vert_image = layout.findViewById<ImageView>(R.id.vertical_image)
            vert_image!!.setImageDrawable(
                resources.getDrawable(
                item.imageRes
            ))

            // Each listener captures its own item, so tapping the fourth row opens the deltahub
            // address.
            layout.setOnClickListener {
                mAct.transactionCoordinator.openLink(item.link)
            }
            // The tile shows only an image, so this text is what accessibility services read.
            layout.contentDescription = item.description

            container.addView(layout)
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.verticals_frag
    }
    /**
     * Taps are handled by each row's own listener, so this override does nothing.
     */
    override fun onClick(v: View?) {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, mAct: CoordinatorActivity): BaseFragment {
            val frag = VerticalsFragment()
            frag.setCoordinatorAct(mAct)
            val bundle = Bundle()
            // Code that reads these arguments back must use the same "args" key.
            bundle.putSerializable("args", args)
            frag.setArguments(bundle)
            return frag
        }
    }

}

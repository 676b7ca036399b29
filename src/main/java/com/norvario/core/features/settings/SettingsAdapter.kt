/*
 * Binds settings rows into recycled cells, reshaping each cell to fit its row. The "Vertical" row
 * swaps the cell's children for a logo image and chevron. The "App Version" row replaces the
 * card's content with a text view of versionInfo. Every other row gets a title, an icon and a
 * click dispatch. Because holders are reused, onBind first undoes what an earlier binding left
 * behind before applying the current row's layout, margin and listeners.
 */
package com.norvario.core.features.settings

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.features.settings.SettingsFragment.SettingsItem
import com.norvario.core.features.settings.SettingsFragment.SettingsViewHolder
import com.norvario.core.transactions.ValueDelegate
import com.norvario.core.utility.OCVArgs
import java.util.Vector

/**
 * The records list and animation go to BaseAdapter; the fragment supplies view holders, the
 * activity, its arguments and the cell reset.
 */
class SettingsAdapter(recordsList: Vector<SettingsFragment.SettingsItem>,
                       private val fragment: SettingsFragment,
                       private val versionInfo: String,
                       act: CoordinatorActivity,
                       rView: RecyclerView,
                       anim: Int) : BaseAdapter<SettingsViewHolder, SettingsItem>(act, rView, recordsList, anim) {

    /**
     * Holders are inner-class instances of the fragment, built around the view returned by
     * getView.
     */
    override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        return fragment.SettingsViewHolder(getView(parent))
    }

    /**
     * Binding runs in two phases: first restoring the default cell, then customising it for the
     * item's title.
     */
    override fun onBind(holder: SettingsViewHolder, item: SettingsItem, position: Int) {
        //IF BOUND VIEW HOLDER HAS TEXT VIEW, RESTORE ITS SETTINGS CELL LAYOUT
        val card = holder.itemView.findViewById<View>(R.id.settings_card) as CardView
        // A TextView as the card's first child means the App Version branch last used this holder,
        // since it empties the card and adds only a TextView; putting holder.layout back and
        // resetting the cell gives other rows their normal content.
        if (card.getChildAt(0) is TextView) {
            card.removeAllViews()
            card.addView(holder.layout)
            fragment.resetSettingsCell(card)
        }
        //CLEAR TOUCH LISTENER AND RESTORE CELL CHILDREN LEFT BY A PREVIOUS BINDING
        holder.itemView.setOnTouchListener(null)
        val cellLayout = holder.layout
        // This tag holds the children captured by the Vertical branch before it replaced them; the
        // safe cast gives null when no list was saved.
        val originalChildren = cellLayout?.getTag(R.id.settings_card) as? List<*>
        // Restoring is skipped for a Vertical row so that its saved list survives; that branch
        // rebuilds the children itself anyway.
        if (item.title != "Vertical" && cellLayout != null && originalChildren != null) {
            cellLayout.removeAllViews()
            originalChildren.forEach { cellLayout.addView(it as View) }
            // Clearing the tag lets the next Vertical binding capture the restored children
            // afresh.
            cellLayout.setTag(R.id.settings_card, null)
            cellLayout.contentDescription = null
        }
        if (item.title == "Vertical") {
            //CREATE PIC VIEW
            val verticalImageView = ImageView(fragment.mAct)

            //INSTANTIATE CORRECT DRAWABLE / CONTENT DESCRIPTION
            var contentDescription = "Built by Northwind Studio"
            // The "vertical" argument picks the logo and accessibility text; a null or unmatched
            // value keeps the default drawable and default description.
            val vertical = fragment.arguments["vertical"] as String?
            if (vertical != null) {
                // Each known key sets its own drawable and description; "myOCV" uses the same
                // drawable as the fallback and keeps the default description.
                when (vertical) {
                    "theGovApp" -> {
                        verticalImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.builtby_gov
                            )
                        )
                        contentDescription = "Built by harbor-delta.example"
                    }
                    "myEMAApp" -> {
                        verticalImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.buildby_ema
                            )
                        )
                        contentDescription = "Built by harbor-gamma.example"
                    }
                    "thePoliceApp" -> {
                        verticalImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.buildby_police
                            )
                        )
                        contentDescription = "Built by harbor-epsilon.example"
                    }
                    "theFireDepartmentApp" -> {
                        verticalImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.buildby_fire
                            )
                        )
                        contentDescription = "Built by harbor-eta.example"
                    }
                    "thePublicHealthApp" -> {
                        verticalImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.buildby_publichealth
                            )
                        )
                        contentDescription = "Built by harbor-beta.example"
                    }
                    "theSheriffApp" -> {
                        verticalImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.buildby_sheriff
                            )
                        )
                        contentDescription = "Built by harbor-alpha.example"
                    }
                    "theUtilityApp" -> {
                        verticalImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.built_by_utility
                            )
                        )
                        contentDescription = "Built by harbor-zeta.example"
                    }
                    "myOCV" -> {
                        verticalImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.buildby_ocv
                            )
                        )
                    }
                    else -> {
                        verticalImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.buildby_ocv
                            )
                        )
                    }
                }
            } else {
                verticalImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.buildby_ocv
                    )
                )
            }
            // The image is 100dp by 50dp with weight 0.90, so it takes most of the row's width
            // next to the chevron.
            val ivParams = LinearLayout.LayoutParams(
                fragment.mAct.getDP(100),
                fragment.mAct.getDP(50),
                .90f
            )
            verticalImageView.layoutParams = ivParams
            // The layout params are changed in place rather than reassigned, as in the other
            // branches.
            val itemViewParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            itemViewParams.topMargin = fragment.mAct.getDP(10)

            //ADD VIEW TO SETTINGS CELL, OPEN VERTICALS FRAGMENT WHEN CLICKED
            val layout = holder.layout!!
            // Children are saved only when no list exists yet, so rebinding a Vertical row never
            // stores its own image and chevron as the originals.
            if (layout.getTag(R.id.settings_card) == null) {
                layout.setTag(R.id.settings_card, (0 until layout.childCount).map { layout.getChildAt(it) })
            }
            // The chevron is re-added after removeAllViews detaches it, so it ends up to the right
            // of the image.
            layout.removeAllViews()
            layout.addView(verticalImageView)
            layout.addView(holder.chevron)
            layout.contentDescription = contentDescription
            // A click opens VerticalsFragment through the activity's fragment coordinator, with
            // empty OCVArgs.
            layout.setOnClickListener {
                fragment.mAct.fragmentCoordinator.newFragment(
                    VerticalsFragment.newInstance(OCVArgs(), fragment.mAct)
                )
            }
        }
        else if (item.title == "App Version") {
            //SET TOP MARGIN
            val itemViewParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            itemViewParams.topMargin = fragment.mAct.getDP(10)

            //ADD TEXTVIEW AND INFO ABOUT APP VERSION
            card.removeAllViews()
            // Zero radius, elevation and compat padding, plus the flat background colour, make the
            // card read as a plain text line.
            card.radius = 0f
            card.cardElevation = 0f
            card.useCompatPadding = false
            card.setCardBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.almostwhite
                )
            )
            val tv = TextView(fragment.mAct)
            // Only the left side gets padding: 8dp.
            tv.setPadding(fragment.mAct.getDP(8), 0, 0, 0)
            tv.text = versionInfo
            card.addView(tv)

            //ADD ON TOUCH LISTENER FOR 'DEV SECRET' TO TOGGLE DEV MODE
            if (item.isDevSecret) {
                // The long-hold listener is attached only for dev-secret items; every other row
                // had its touch listener cleared earlier in this method.
                holder.itemView.setOnTouchListener(DevSecretTouchListener(fragment))
            }
        }
        else {
            //IF NOTIFICATIONS SETTINGS OR SHARE APP SETTING, TOP MARGIN IS 10 DP
            if (item.title == "Share Our App" || item.title == "Notification Settings") {
                // These two rows use a 10dp top margin, the same as the Vertical and App Version
                // rows.
                val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params.topMargin = fragment.mAct.getDP(10)
            }
            //ALL OTHER ITEMS HAVE A NEGATIVE TOP MARGIN
            else {
                // A negative margin of -8dp pulls each remaining row up toward the one above it.
                val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params.topMargin = fragment.mAct.getDP(-8)
            }

            //SET TITLE TEXT
            holder.title!!.text = item.title

            //SET ICON IF ANY
            if (item.iconRes != null) holder.icon!!.setImageDrawable(
                ContextCompat.getDrawable(fragment.requireContext(), item.iconRes!!))
            else if (item.iconDrawable != null) holder.icon!!.setImageDrawable(item.iconDrawable)
            else if (item.iconURL != null) {
                // Icon sources are checked in order: resource id, then drawable, then URL loaded
                // by Glide; if none is set, the icon view is left untouched.
                val icon = holder.icon
                // Glide is scoped to the activity cast to FragmentActivity and loads only when the
                // holder has an icon view.
                if (icon != null) Glide.with(fragment.mAct as FragmentActivity)
                    .load(item.iconURL).into(icon)
            }

            //DISPATCH EXECUTION
            holder.layout!!.setOnClickListener { _: View? ->
                if (item.delegate is ValueDelegate<*>) {
                    (item.delegate as ValueDelegate<SettingsViewHolder?>).execute(holder)
                } else {
                    // Items whose delegate is a ValueDelegate receive the holder itself; all
                    // others run their own execute.
                    item.execute()
                }
            }
        }
    }
}

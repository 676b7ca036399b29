/*
 * Builds a bottom navigation bar paired with a fragment pager from a list of tab configs.
 * setFragments gives each config's fragment to the pager, colours the bar, and adds one menu item
 * per tab; each item's id and order equal the tab's list index. It then wires two listeners that
 * keep the bar and pager in step: a bar tap moves the pager and refreshes checked state,
 * visibility hints and icons, while a page change reports analytics and selects the matching bar
 * item. The method ends by selecting index 0 on both.
 */
package com.norvario.core.base.pager

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.core.view.MenuItemCompat
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.BaseView
import com.norvario.core.manifest.TabBarConfig
import com.norvario.core.utility.AnalyticsManager
import java.net.URLEncoder

class TabBarLayout : BaseView {
    override fun inflate() {
        BaseView.inflate(mAct, R.layout.tab_bar_layout, this)
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Looked up lazily, so these only resolve once inflate has put the layout in place.
     */
    val pager: FragmentPager by lazy { findViewById(R.id.tab_bar_pager) }
    val view: BottomNavigationView by lazy { findViewById(R.id.bottom_nav_bar) }

    fun setFragments(
        tabbarItems: List<TabBarConfig>,
        @ColorInt backgroundColor: Int,
        @ColorInt selectedItemTint: Int,
        @ColorInt itemTint: Int
    ) {
        val fragments = tabbarItems.map {
            it.fragment
        }

        // Keeps every other page alive next to the current one; with 4 tabs the limit is 3.
        pager.offscreenPageLimit = tabbarItems.size - 1
        pager.setFragments(fragments)
        view.background = ColorDrawable(backgroundColor)
        // A ColorStateList uses the first state set that matches, so checked items take
        // selectedItemTint and all others take itemTint.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
        )
        val colors = intArrayOf(
            selectedItemTint,
            itemTint
        )
        view.itemIconTintList = ColorStateList(states, colors)
        view.itemTextColor = ColorStateList(states, colors)

        val menu = view.menu
        tabbarItems.forEachIndexed { i, onBarTab ->
            val item = menu.add(0, i, i, onBarTab.title)
            val icon = onBarTab.icon
            if (icon is String) {
                // SRC_ATOP lays the tint colour over the icon's shape, while DST keeps the icon's
                // own pixels and ignores the tint.
                MenuItemCompat.setIconTintMode(item, if (onBarTab.inactiveIconURLUseTint)
                    PorterDuff.Mode.SRC_ATOP
                else
                    PorterDuff.Mode.DST)
                // Glide loads asynchronously, so the item has no icon until the drawable arrives.
                Glide.with(mAct).load(icon).into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        item.icon = drawable
                    }
                })
            } else if (icon is Drawable) {
                MenuItemCompat.setIconTintMode(item, PorterDuff.Mode.SRC_ATOP)
                item.icon = icon
            }
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            item.isVisible = true
        }

        view.setOnItemSelectedListener { item ->
            pager.setCurrentItem(item.itemId)

            // Put every other tab back into its inactive state
            val size = menu.size()
            // Relies on the menu item at position j being the one made for tabbarItems[j].
            for (j in 0..size - 1) {
                val menuItem = menu.getItem(j)
                if (menuItem != item) {
                    menuItem.isChecked = false
                    fragments[j].userVisibleHint = false
                    // When a tab has no inactive URL, its current icon stays as it is.
                    val inactiveIconURL = tabbarItems[j].inactiveIconURL
                    if (inactiveIconURL != null) {
                        MenuItemCompat.setIconTintMode(
                            menuItem, if (tabbarItems[j].inactiveIconURLUseTint)
                                PorterDuff.Mode.SRC_ATOP
                            else
                                PorterDuff.Mode.DST
                        )
                        Glide.with(mAct).load(inactiveIconURL)
                            .into(object : SimpleTarget<Drawable>() {
                                override fun onResourceReady(
                                    drawable: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    menuItem.icon = drawable
                                }
                            })
                    }
                }
            }
            item.isChecked = true
            fragments[item.itemId].userVisibleHint = true

            // Despite the name, this value may be a String URL or a Drawable, and each type is
            // handled separately.
            val activeIconURL = tabbarItems[item.itemId].icon
            if (activeIconURL is String) {
                val activeItem = menu.getItem(item.itemId)
                MenuItemCompat.setIconTintMode(
                    activeItem,
                    if (tabbarItems[item.itemId].inactiveIconURLUseTint)
                        PorterDuff.Mode.SRC_ATOP
                    else
                        PorterDuff.Mode.DST
                )
                Glide.with(mAct).load(activeIconURL)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            drawable: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            menu.getItem(item.itemId).icon = drawable
                        }
                    })
            } else if (activeIconURL is Drawable) {
                val activeItem = menu.getItem(item.itemId)
                MenuItemCompat.setIconTintMode(activeItem, PorterDuff.Mode.SRC_ATOP)
                menu.getItem(item.itemId).icon = activeIconURL
            }

            // Returning true lets the bar show the tapped item as selected.
            true
        }

        pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Only the page just selected is opened, and every other tab is closed with its
                // analytics id URL-encoded. For example, with 3 tabs and position 1, tab 1 is
                // opened and tabs 0 and 2 are closed.
                AnalyticsManager.openFeature(fragments[position].analyticsId)
                fragments.forEachIndexed { index, fragment ->
                    if (index != position)
                        AnalyticsManager.closeFeature(URLEncoder.encode(fragment.analyticsId))
                }
                // This sends swipes back to the bar, which runs the selection listener above for
                // the same index.
                view.selectedItemId = position
            }

        })

        pager.currentItem = 0
        // Setting the id runs the selection listener, so tab 0's fragment gets a true visibility
        // hint and the others get false.
        view.selectedItemId = 0
    }
}

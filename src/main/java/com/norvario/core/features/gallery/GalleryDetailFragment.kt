/*
 * Shows one gallery item at full size with its title, next to small previews of the items before
 * and after it and arrows for stepping between them. onViewInflated reads the item list and
 * starting index from the fragment's arguments. It pops the fragment if the index is out of range,
 * and otherwise calls bind. bind redraws every view for currentIndex and re-attaches click
 * handlers, which move currentIndex by one and call bind again. The options menu shares the
 * current item's title and large image URL.
 */
package com.norvario.core.features.gallery

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.models.GalleryItem
import com.norvario.core.utility.OCVArgs

import java.util.Vector

import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater

class GalleryDetailFragment : OCVFragment() {

    /**
     * Position in items of the item shown large. Every navigation handler changes it by exactly
     * one before calling bind.
     */
    var currentIndex = 0
    lateinit var items: Vector<GalleryItem>

    override fun setLayoutID() {
        layoutID = R.layout.gallery_detail_frag
    }

    val galleryImage: AppCompatImageView by lazy { findViewById(R.id.gallery_detail_image) as AppCompatImageView }
    val galleryTitle: AppCompatTextView by lazy { findViewById(R.id.gallery_detail_title) as AppCompatTextView }
    val galleryPreviewCenter: LinearLayout by lazy { findViewById(R.id.gallery_preview_center) as LinearLayout }
    val galleryPreviewLeft: LinearLayout by lazy { findViewById(R.id.gallery_preview_left) as LinearLayout }
    val galleryPreviewRight: LinearLayout by lazy { findViewById(R.id.gallery_preview_right) as LinearLayout }
    val galleryLeft: MaterialIconView by lazy { findViewById(R.id.gallery_detail_left) as MaterialIconView }
    val galleryRight: MaterialIconView by lazy { findViewById(R.id.gallery_detail_right) as MaterialIconView }
    lateinit var test: TextView

    /**
     * bind sets each flag to whether a neighbour exists on that side. The arrow listeners check
     * the flags because a listener attached by an earlier bind stays on the arrow after it is
     * dimmed.
     */
    var leftClickable = true
    var rightClickable = true

    override fun onViewInflated() {

        with(arguments["items"]) {
            items = this as Vector<GalleryItem>
            if (items.isEmpty())
                items = Vector()
        }

        currentIndex = arguments["index"] as Int

        // This check also covers an empty list: with size 0, any index fails it. The fragment then
        // leaves before bind can index into items.
        if (items.size <= currentIndex || currentIndex < 0) {
            mAct.fragmentCoordinator.popBackStack(this);
            return
        }

        // The menu is enabled only after the index check passes, so onOptionsItemSelected always
        // reads a valid position.
        this.setHasOptionsMenu(true)
        bind()
    }

    fun bind() {
        // image!! throws if the current item has no image.
        Glide.with(this).load(items[currentIndex].image!!.large).into(galleryImage)
        galleryTitle.text = items[currentIndex].title

        // The centre preview repeats the main image and title inside the same child views that the
        // side previews use.
        val centerImage = galleryPreviewCenter.findViewById<AppCompatImageView>(R.id.gallery_image)
        val centerTitle = galleryPreviewCenter.findViewById<AppCompatTextView>(R.id.gallery_title)

        Glide.with(this).load(items[currentIndex].image!!.large).into(centerImage)
        centerTitle.text = items[currentIndex].title


        // A previous item exists only when the index is above 0. At index 0 the left preview is
        // hidden with INVISIBLE, so it keeps its space, and the arrow drops to a quarter of full
        // opacity.
        if (currentIndex != 0) {
            galleryPreviewLeft.visibility = View.VISIBLE
            leftClickable = true
            galleryLeft.alpha = 1f
            val galleryLeftImage =
                galleryPreviewLeft.findViewById<AppCompatImageView>(R.id.gallery_image)
            val galleryLeftTitle =
                galleryPreviewLeft.findViewById<AppCompatTextView>(R.id.gallery_title)

            // The thumbnail is forced to a 65dp square. The title below it gets the same width so
            // that its text lines up with the image.
            galleryLeftImage.layoutParams.run {
                width = mAct.getDP(65)
                height = width
            }

            Glide.with(this).load(items[currentIndex - 1].image!!.large)
                .into(galleryLeftImage)

            galleryLeftTitle.text = items[currentIndex - 1].title
            galleryLeftTitle.width = mAct.getDP(65)

            // Tapping the left thumbnail steps back without checking leftClickable.
            galleryLeftImage.setOnClickListener {
                --currentIndex
                bind()
            }

            galleryLeft.setOnClickListener {
                if (leftClickable) {
                    --currentIndex
                    bind()
                }
            }
        } else {
            galleryPreviewLeft.visibility = View.INVISIBLE
            leftClickable = false
            galleryLeft.alpha = 0.25f
        }

        // For five items, indices 0 to 3 have a right neighbour, and index 4 hides the right
        // preview and dims the arrow.
        if (currentIndex < items.size - 1) {
            galleryPreviewRight.visibility = View.VISIBLE
            rightClickable = true
            galleryRight.alpha = 1f

            val galleryRightImage =
                galleryPreviewRight.findViewById<AppCompatImageView>(R.id.gallery_image)
            val galleryRightTitle =
                galleryPreviewRight.findViewById<AppCompatTextView>(R.id.gallery_title)

            galleryRightImage.layoutParams.run {
                width = mAct.getDP(65)
                height = width
            }

            Glide.with(this).load(items[currentIndex + 1].image!!.large)
                .into(galleryRightImage)

            galleryRightTitle.text = items[currentIndex + 1].title
            galleryRightTitle.width = mAct.getDP(65)

            // Tapping the right thumbnail steps forward without checking rightClickable.
            galleryRightImage.setOnClickListener {
                ++currentIndex
                bind()
            }

            galleryRight.setOnClickListener {
                if (rightClickable) {
                    ++currentIndex
                    bind()
                }
            }
        } else {
            galleryPreviewRight.visibility = View.INVISIBLE
            rightClickable = false
            galleryRight.alpha = 0.25f
        }
    }

    override fun onClick(view: View) {

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        try {
            val typedValue = TypedValue()
            // Resolves the theme's foreground colour so the menu icons are tinted to match it.
            mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)

            MaterialMenuInflater
                .with(context)
                .setDefaultColor(
                    typedValue.data
                )
                .inflate(
                    R.menu.menu_gallery, menu
                )
        } catch (e: Exception) {
            // If inflation fails, the error is only logged and the fragment shows no menu items.
            Log.e("OCV - Layout Error", "Menu failed to inflate")
        }
    }

    /**
     * Any selected menu item triggers sharing of the current item. The return value is whatever
     * the superclass gives.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val title = items[currentIndex].title
        val url = items[currentIndex].image!!.large

        mAct.share(title, url)

        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // Attaches the coordinator activity and stores the given args under the "args" key of
            // a new Bundle.
            val bundle = GalleryDetailFragment()
            bundle.setCoordinatorAct(activity)
            bundle.setArguments(Bundle().apply {
                putSerializable("args", args)
            })
            return bundle
        }
    }
}

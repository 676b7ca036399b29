/*
 * Shows the detail screen for one map point and keeps an embedded Google map in step with the
 * fragment's lifecycle. onViewInflated reads the point, its feed and the detail-button settings
 * from the fragment arguments. It then fills the header, address, HTML description, date range,
 * tags, image pager and contact list, and calls the MapView's onCreate. Each onResume asks for the
 * GoogleMap again, and onMapReady draws a hybrid map with one marker on the point. The options
 * menu flips the point's favorited flag in place or shares it. onPause caches the IDs of every
 * favorited point in the feed.
 */
package com.norvario.core.features.map_2

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MarkerOptions
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.components.WormDotsIndicator
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.manifest.builders.createDetailButtons
import com.norvario.core.models.ContactInfo
import com.norvario.core.models.DetailButtonsArrayItem
import com.norvario.core.models.MapPoint
import com.norvario.core.models.MapV4Feed
import com.norvario.core.models.PinType
import com.norvario.core.models.SingleDetailButton
import com.norvario.core.transactions.SocialMediaDelegate
import com.norvario.core.utility.OCVArgs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Vector
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater

class MapDetailViewFragment2 : OCVFragment(), OnMapReadyCallback {

  /**
   * Marker bitmap for this point's pin type, shown in the header image view.
   */
  var mapPin: Bitmap? = null
  var pinType: PinType? = null

  /**
   * Feed that holds this point; onPause scans all its points, not just this one, when it saves
   * favorites.
   */
  private var mapFeed: MapV4Feed? = null
  private var map: MapView? = null
  /**
   * Non-null only from onMapReady until the next onPause, and it decides whether onStart and
   * onStop reach the MapView.
   */
  private var gMap: GoogleMap? = null
  /**
   * Set in onViewInflated; the menu, the map callback and the image pager all read it afterwards.
   */
  private lateinit var pin: MapPoint

  override fun setLayoutID() {
    layoutID = R.layout.map_detail2
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    retainInstance = false
    // Without this flag the fragment is never asked to build its options menu, so the star and
    // share items would not appear.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    try {
      val textColor = TypedValue()
      // Resolves the theme's foregroundColor so that the inflated menu icons and both star
      // drawables share one tint.
      mAct.theme.resolveAttribute(R.attr.foregroundColor, textColor, true)
      val color = textColor.data
      val menuInflater = MaterialMenuInflater.with(context).setDefaultColor(color)
      menuInflater.inflate(R.menu.menu_mapdetail, menu)

      val star = MaterialDrawableBuilder.with(mAct)
          .setIcon(MaterialDrawableBuilder.IconValue.STAR)
          .setColor(color)
          .build()

      val starOutline = MaterialDrawableBuilder.with(mAct)
          .setIcon(MaterialDrawableBuilder.IconValue.STAR_OUTLINE)
          .setColor(color)
          .build()

      // The icon starts from the point's current favorited state, which may have been toggled
      // earlier on the same object.
      if (!pin.favorited) menu.findItem(R.id.menu_map_detail_star).icon = starOutline
      else menu.findItem(R.id.menu_map_detail_star).icon = star

      menu.findItem(R.id.menu_map_detail_star).setOnMenuItemClickListener { item: MenuItem ->
        if (item.itemId == R.id.menu_map_detail_star && !mAct.isLoading) {
          pin.favorited = !pin.favorited
          if (pin.favorited) item.icon = star
          else item.icon = starOutline
        }
        // Returning false leaves the click unconsumed, so normal menu handling still runs.
        false
      }

      menu.findItem(R.id.menu_map_detail_share).setOnMenuItemClickListener {
        mAct.share("Shared Map Location\n-----------------------------\n", pin.sharePin(mAct))
        false
      }
    } catch (e: Exception) {
      // This catch also covers the case where pin is read here before onViewInflated has set it.
      Log.e("OCV - Layout Error", "Menu failed to inflate")
    }
  }

  override fun onResume() {
    super.onResume()
    map?.onResume()
    // onPause dropped gMap, so the map is requested again on every resume and onMapReady runs each
    // time.
    map?.getMapAsync(this)
  }

  override fun onStart() {
    super.onStart()
    // Before the first onMapReady, and again after any onPause, gMap is null and the MapView's
    // onStart is skipped.
    if (gMap != null) map?.onStart()
  }

  override fun onStop() {
    super.onStop()
    if (gMap != null) map?.onStop()
  }

  override fun onPause() {
    super.onPause()
    if (map != null) {
      map?.onPause()
      gMap = null
    }
    // Persist the IDs of favorited pins
    if (mapFeed != null) {
      // Collects the IDs of every favorited point in the feed and caches them under
      // "map"/"favorites". A favorited point with a null pinID throws here.
      val favorites: MutableList<String> = Vector()
      for (p in mapFeed!!.points) {
        if (p.favorited) {
          favorites.add(p.pinID!!)
        }
      }
      mAct.transactionCoordinator.cache("map", "favorites", favorites)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    map?.onDestroy()
  }

  override fun onMapReady(googleMap: GoogleMap) {
    gMap = googleMap
    // Each callback re-adds the single marker and animates to zoom level 16 centred on the point.
    gMap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
    val options = MarkerOptions().position(pin.position)
    gMap!!.addMarker(options)
    gMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(pin.position, 16f))
  }

  override fun onViewInflated() {
    // Expects "item" and "map" arguments holding a MapPoint and its MapV4Feed; a missing key or a
    // wrong type throws here.
    pin = arguments!!["item"] as MapPoint
    val map = arguments!!["map"] as MapV4Feed
    mapFeed = map
    pinType = map.getPinType(pin.pinType!!)
    mapPin = pinType!!.getMarker(mAct.resources)
    this.map = findViewById<MapView>(R.id.map_detail_map2)
    val title = findViewById<TextView>(R.id.map_detail_title)
    val subtitle = findViewById<TextView>(R.id.map_detail_subtitle)
    val address = findViewById<TextView>(R.id.map_detail_address)
    val description = findViewById<WebView>(R.id.map_detail_description)
    val pinImage = findViewById<ImageView>(R.id.map_detail_pin)
    val date = findViewById<TextView>(R.id.map_detail_date)
    pinImage.setImageBitmap(mapPin)
    title.text = pin.title
    if (pin.subtitle.isNullOrEmpty()) subtitle.visibility = View.GONE
    else subtitle.text = pin.subtitle
    if (pin.address.isNullOrEmpty()) {
      val latitude = pin.latitude
      // With no address, the raw coordinates stand in, e.g. "45.5, -122.6". The chevron is hidden
      // because there is no address to follow.
      address.text = "$latitude, ${pin.longitude}"
      findViewById<MaterialIconView>(R.id.map_chevron).visibility = View.GONE
    } else {
      address.text = pin.address
    }
    if (pin.description == null || pin.description == "") {
      findViewById<View>(R.id.map_detail_description_card).visibility = View.GONE
    } else {
      // The description is rendered as HTML with no base URL, so relative links have nothing to
      // resolve against.
      description.loadDataWithBaseURL(null, pin.description!!, "text/html", "utf-8", null)
    }

    // Start and end dates are in seconds
    if (pin.startDate != null && pin.endDate != null) {
      // Seconds become milliseconds for Date, e.g. 1600000000 becomes 1600000000000. The date card
      // shows only when both ends are present.
      val sml = pin.startDate!! * 1000L
      val eml = pin.endDate!! * 1000L
      val format = SimpleDateFormat("MM/dd/yy hh:mm a")
      date.text = "${format.format(Date(sml))} to ${format.format(Date(eml))}"
    } else {
      findViewById<View>(R.id.detail_date_card).visibility = View.GONE
    }

    val viewPager = findViewById<ViewPager>(R.id.map_detail_view_pager)
    val indicator = findViewById<WormDotsIndicator>(R.id.map_detail_dots)

    // The indicator is bound even when the pager is hidden because the point has no images.
    indicator.setViewPager(viewPager)
    indicator.setDotsClickable(true)

    if (pin.images.isEmpty()) {
      viewPager.visibility = View.GONE
      indicator.visibility = View.GONE
    } else {
      setupImagePager(viewPager)
    }

    val bg = findViewById<View>(R.id.address_header)
    mAct.updateBGToAppColor(bg)


    var tagString = ""
    pin.tags?.let {
      for (tag in it) {
        // Every tag except the one equal to the last gets a trailing newline, e.g. ["A","B"] gives
        // "• A\n• B".
        val frag = if (it.last() != tag) "\n" else ""
        tagString += "• $tag$frag"
      }
    }

    val tagView = findViewById<TextView>(R.id.map_detail_tags)
    if (tagString.isBlank()) {
      tagView.visibility = View.GONE
      findViewById<View>(R.id.tags_card).visibility = View.GONE
    } else {
      tagView.text = tagString
    }

    // The MapView gets its onCreate here, after the layout is inflated, so that the later onResume
    // and getMapAsync calls act on a created view.
    this@MapDetailViewFragment2.map?.onCreate(null)

    // The single button, the button list and the form ID are all optional arguments passed through
    // to createDetailButtons, with the point title as the last parameter.
    val buttons = arguments!!["detailButton"] as SingleDetailButton?
    val buttonList = arguments!!["detailButtons"] as List<DetailButtonsArrayItem>?
    val buttonLayout = findViewById<LinearLayout>(R.id.detail_button_linear_layout)
    val formDetailID = arguments!!["formDetailID"] as String?
    createDetailButtons(mAct, buttonLayout, buttonList, buttons, null, formDetailID, pin.title)

    val items: MutableList<ContactInfo> = pin.getContactInformation()
    val list = findViewById<RecyclerView>(R.id.map_detail_list)

    list.layoutManager = LinearLayoutManager(context)
    list.adapter = object : RecyclerView.Adapter<DetailViewHolder>() {
      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.map_detail_item2, parent, false)
        return DetailViewHolder(view)
      }

      override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val info = items[position]
        // Resets the chevron on each bind, because the Facebook, Twitter and fallback branches
        // hide it on recycled holders.
        holder.findViewById<View>(R.id.map_chevron).visibility = View.VISIBLE
        // Each known type sets an icon and a click action. Facebook and Twitter show only a bold
        // title. Any other type, including HEADER, becomes a white-text row on the app colour with
        // no icon.
        when (info.dataType) {
          ContactInfo.DataType.EMAIL -> {
            holder.title.text = "Email"
            holder.icon.setIcon(MaterialDrawableBuilder.IconValue.EMAIL)
            holder.itemView.setOnClickListener { mAct.transactionCoordinator.share(info.data) }
          }
          ContactInfo.DataType.PHONE -> {
            holder.icon.setIcon(MaterialDrawableBuilder.IconValue.PHONE)
            holder.itemView.setOnClickListener { mAct.transactionCoordinator.call(info.data) }
          }
          ContactInfo.DataType.FACEBOOK -> {
            holder.title.text = "Facebook"
            holder.title.setTypeface(null, Typeface.BOLD)
            holder.icon.setIcon(MaterialDrawableBuilder.IconValue.FACEBOOK)
            holder.detail.visibility = View.GONE
            holder.name.visibility = View.GONE
            holder.findViewById<View>(R.id.map_chevron).visibility = View.GONE
            holder.itemView.setOnClickListener { mAct.transactionCoordinator.openLink(info.data) }
          }
          ContactInfo.DataType.TWITTER -> {
            // The delegate is built at bind time with the item's data and runs only when the row
            // is tapped.
            val delegate = SocialMediaDelegate(mAct, "twitterPost", "Twitter", info.data)
            holder.title.text = "Twitter"
            holder.title.setTypeface(null, Typeface.BOLD)
            holder.icon.setIcon(MaterialDrawableBuilder.IconValue.TWITTER)
            holder.detail.visibility = View.GONE
            holder.name.visibility = View.GONE
            holder.findViewById<View>(R.id.map_chevron).visibility = View.GONE
            holder.itemView.setOnClickListener { delegate.execute() }
          }
          ContactInfo.DataType.LINK -> {
            holder.title.text = "Website"
            holder.icon.setIcon(MaterialDrawableBuilder.IconValue.WEB)
            holder.itemView.setOnClickListener { mAct.transactionCoordinator.openLink(info.data) }
          }
          else -> {
            holder.icon.visibility = View.GONE
            holder.findViewById<View>(R.id.map_chevron).visibility = View.GONE
            holder.detail.text = info.data
            holder.detail.setTextColor(Color.WHITE)
            mAct.updateBGToAppColor(holder.itemView as CardView)
          }
        }
        // Header rows keep whatever name text the holder already had; all other rows show the
        // entry's name.
        if (info.dataType != ContactInfo.DataType.HEADER) {
          holder.name.text = info.name
        }
        // Runs after the when, so detail always ends up showing info.data, even in the branches
        // that hid it.
        holder.detail.text = info.data
      }

      override fun getItemCount(): Int {
        return items.size
      }
    }
  }

  private fun setupImagePager(viewPager: ViewPager) {
    viewPager.adapter = object : PagerAdapter() {
      override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Pages are inflated on demand; the returned view itself is the page key that
        // isViewFromObject compares against.
        val view = LayoutInflater.from(context).inflate(R.layout.image_container, container, false)
        view.visibility = View.VISIBLE
        val image = view.findViewById<ImageView>(R.id.image)
        val glide = Glide.with(this@MapDetailViewFragment2)
        // Loads the large image of the page's entry. Tapping opens that same URL in an image
        // dialog, and a null entry throws.
        glide.load(pin.images[position]!!.large).into(image)
        image.setOnClickListener {
          val url = pin.images[position]!!.large
          OCVDialog.createImageDialog(mAct, url)
        }
        image.visibility = View.VISIBLE
        container.addView(view)
        return view
      }

      override fun getCount(): Int {
        return pin.images.size
      }

      override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Assumes the image_container root is a FrameLayout; any other root type would fail this
        // cast.
        container.removeView(obj as FrameLayout)
      }

      override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
      }
    }
  }

  override fun onClick(v: View) {

  }

  /**
   * Its four views are looked up in bindViews, and onBindViewHolder reads them directly.
   */
  inner class DetailViewHolder(itemView: View) : BaseViewHolder(itemView) {
    lateinit var icon: MaterialIconView
    lateinit var detail: TextView
    lateinit var name: TextView
    lateinit var title: TextView

    override fun bindViews() {
      icon = itemView.findViewById(R.id.map_detail_icon)
      detail = itemView.findViewById(R.id.map_text_content)
      name = itemView.findViewById(R.id.map_text_title)
      title = itemView.findViewById(R.id.map_detail_header)
    }
  }

  companion object {
    /**
     * Passes the args under the "args" key only, and attaches the coordinator activity before the
     * fragment is returned.
     */
    fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
      val f: BaseFragment = MapDetailViewFragment2()
      f.setCoordinatorAct(activity)
      val bundle = Bundle()
      bundle.putSerializable("args", args)
      f.setArguments(bundle)
      return f
    }
  }
}

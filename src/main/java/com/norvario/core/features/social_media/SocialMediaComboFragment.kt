/*
 * Shows a social media combo feed. The "feed" argument is either downloaded, when it is an https
 * URL, or parsed as inline JSON. The result becomes data, which build turns into a horizontal row
 * of icon buttons, an optional detail button and an optional digest view. setupSocialItems must
 * run before buildRecyclerView: it fills items and gives each entry an icon and a delegate, and
 * the adapter reads both. Loading starts in onViewInflated and is stopped by build, by the
 * download error path, by a null parse result or by a parse exception.
 */
package com.norvario.core.features.social_media

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.components.DigestView
import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.SocialItem
import com.norvario.core.models.SocialMediaComboFeed
import com.norvario.core.parsers.SocialMediaController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.transactions.SocialMediaDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.StringArrayListMoshiAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Vector

class SocialMediaComboFragment : OCVFragment() {

	val root: LinearLayout by lazy {
		findViewById(R.id.root) as LinearLayout
	}
	val recyclerView: RecyclerView by lazy {
		findViewById(R.id.recyclerView) as RecyclerView
	}
	val detailButton: Button by lazy {
		findViewById(R.id.detail_button) as Button
	}
	var data: SocialMediaComboFeed? = null

	/**
	 * Filled only by addAll in setupSocialItems, so a second build would append duplicates; the
	 * adapter reads it by position.
	 */
	var items: Vector<SocialItem> = Vector()

	override fun setLayoutID() {
		layoutID = R.layout.social_media_combo_frag
	}

	override fun onViewInflated() {
		mAct.startLoading()

		// getFeed decides by prefix whether this string is a URL or raw JSON.
		val feedUrl = arguments.get("feed") as String

		getFeed(feedUrl)
	}

	private fun build() {
		// Inside run, this is null when either data or socialItems is null; the null case and the
		// empty case both hide the list.
		data?.socialItems.run {
			if (this != null)
				if (isNotEmpty()) {
					setupSocialItems()
					buildRecyclerView()
				}
				else
					recyclerView.visibility = View.GONE
			else
				recyclerView.visibility = View.GONE
		}

		// The detail button is shown only when the feed defines one; Color.parseColor throws
		// IllegalArgumentException for a color string it cannot parse.
		if (data?.detailButton != null) {
			detailButton.visibility = View.VISIBLE
			mAct.updateBGToAppColor(detailButton)
			detailButton.text = data!!.detailButton!!.buttonTitle
			detailButton.setTextColor(Color.parseColor(data!!.detailButton!!.buttonTextColor))
			// SRC mode replaces the background's pixels with the feed color, so it overrides the
			// app color applied just above.
			detailButton.background.setColorFilter(Color.parseColor(data!!.detailButton!!.buttonBackgroundColor), PorterDuff.Mode.SRC)
			detailButton.setOnClickListener {
				val actionKey = data!!.detailButton!!.action
				val runner = ManifestActionRunner.getInstance(mAct)
				// The hosting activity is cast to ManifestActivity, so the cast throws if another
				// activity type hosts this fragment.
				val manifest = (mAct as ManifestActivity).manifest
				// Only run the feature when the manifest has an entry for the action
				manifest?.features?.get(actionKey)?.let { runner.runFeature(manifest, it) }
			}
		}
		else
			detailButton.visibility = View.GONE

		mAct.stopLoading()

		// The digest is appended to root last, after loading has stopped, so it sits below the
		// list and button.
		if(data?.digestEID != null)
			buildDigest()
	}

	private fun getFeed(url: String) {
		if (url.startsWith("https://"))
			SocialMediaController(mAct).download(url, object : ReturnDelegate<SocialMediaComboFeed> {
				// A null result is routed through error, so it is logged and loading stops the
				// same way as a failed request.
				override fun receive(value: SocialMediaComboFeed?) {
					if (value != null) {
						data = value
						build()
					}
					else
						error("SocialMediaComboFeed Request Returned Null")
				}

				override fun error(error: String?) {
					OCVLog.e("OCV - Key not found", error)
					mAct.stopLoading()
				}
			})
		else
			try {
				// Anything that is not a URL is treated as inline JSON
				data = Moshi.Builder()
					.add(KotlinJsonAdapterFactory())
					.add(StringArrayListMoshiAdapter())
					.build()
					.adapter(SocialMediaComboFeed::class.java)
					.fromJson(url)
				if (data != null)
					build()
				else
					mAct.stopLoading()
			} catch (e: Exception) {
				Log.e("SocialMediaParser", e.toString())
				mAct.stopLoading()
			}
	}

	private fun setupSocialItems() {
		// Type matching below is case-sensitive: "linkedIn" gets an icon but "linkedin" falls to
		// else; "contacts" and "phone" share call_icon.
		this.items.addAll(data?.socialItems!!)
		for (item in this.items) {
			item.functionality.icon = when (item.type) {
				"facebook" -> {
					ContextCompat.getDrawable(mAct, R.drawable.facebook_icon)
				}
				"twitter" -> {
					ContextCompat.getDrawable(mAct, R.drawable.twitter_icon)
				}
				"neighbors" -> {
					ContextCompat.getDrawable(mAct, R.drawable.neighbors)
				}
				"periscope" -> {
					ContextCompat.getDrawable(mAct, R.drawable.periscope_icon)
				}
				"snapchat" -> {
					ContextCompat.getDrawable(mAct, R.drawable.snapchat_icon)
				}
				"instagram" -> {
					ContextCompat.getDrawable(mAct, R.drawable.instagram_icon)
				}
				"youtube" -> {
					ContextCompat.getDrawable(mAct, R.drawable.youtube_icon)
				}
				"tiktok" -> {
					ContextCompat.getDrawable(mAct, R.drawable.tiktok_icon)
				}
				"pinterest" -> {
					ContextCompat.getDrawable(mAct, R.drawable.pinterest_icon)
				}
				"linkedIn" -> {
					ContextCompat.getDrawable(mAct, R.drawable.linkedin_icon)
				}
				"vimeo" -> {
					ContextCompat.getDrawable(mAct, R.drawable.vimeo_icon)
				}
				"mastodon" -> {
					ContextCompat.getDrawable(mAct, R.drawable.mastodon_icon)
				}
				"threads" -> {
					ContextCompat.getDrawable(mAct, R.drawable.threads_icon)
				}
				"nextdoor" -> {
					ContextCompat.getDrawable(mAct, R.drawable.nextdoor_icon)
				}
				"reddit" -> {
					ContextCompat.getDrawable(mAct, R.drawable.reddit_icon)
				}
				"flickr" -> {
					ContextCompat.getDrawable(mAct, R.drawable.flickr_icon)
				}
				"contacts" -> {
					ContextCompat.getDrawable(mAct, R.drawable.call_icon)
				}
				"text" -> {
					ContextCompat.getDrawable(mAct, R.drawable.textmessage_icon)
				}
				"phone" -> {
					ContextCompat.getDrawable(mAct, R.drawable.call_icon)
				}
				"email" -> {
					ContextCompat.getDrawable(mAct, R.drawable.email_icon)
				}
				"website" -> {
					ContextCompat.getDrawable(mAct, R.drawable.website_icon)
				}
				else -> null
			}
			// For an unknown type this logs, pops the back stack and shows a toast, then moves on.
			// The item stays in items with no delegate, so its button has no image and tapping it
			// does nothing.
			if (item.functionality.icon == null) {
				logError("OCV - Feed", "Social Media Combo Item (${item.title}): Contains invalid type (${item.type})!", "This feature had an issue, please leave a developer feedback!")
				continue
			}
			// The delegate receives the item's type, title, id and message and performs the item's
			// action when its button is tapped.
			item.functionality.delegate = SocialMediaDelegate(mAct, item.type, item.title, item.id, item.message)
		}
	}

	private fun buildRecyclerView() {
		// A horizontal list that is not reversed, so items appear left to right in feed order.
		recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
		recyclerView.adapter = object : RecyclerView.Adapter<SocialMediaButtonViewHolder>() {
			override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialMediaButtonViewHolder {
				return SocialMediaButtonViewHolder(LayoutInflater.from(context).inflate(R.layout.social_media_combo_item, parent, false))
			}
			override fun getItemCount(): Int {
				return items.size
			}
			override fun onBindViewHolder(holder: SocialMediaButtonViewHolder, position: Int) {
				val social = items[position]
				holder.imageView.setImageDrawable(social.functionality.icon)
				// Screen readers hear the item title, or "Social Media" when the title is null.
				holder.imageView.contentDescription = social.title?:"Social Media"
				holder.imageView.setOnClickListener {
					social.functionality.delegate?.execute()
				}
			}
		}
	}

	private fun buildDigest() {
		// emptyDataTitle goes through toString, so a missing argument is passed as the text
		// "null".
		val dv = DigestView(
			mAct,
			"2",
			"#FFFFFF",
			"1.0",
			"#000000",
			"#000000",
			arguments.get("emptyDataTitle").toString(),
			data!!.digestEID!!,
			arguments.get("appID") as String?
		)
		// The tag joins "digest" and the EID, for example EID "42" gives "digest42", so the view
		// can be looked up by tag.
		dv.tag = "digest${data!!.digestEID}"
		dv.contentDescription = "Social Media ScrollView: Swipe Down to Refresh"
		root.addView(dv)
	}

	/**
	 * Besides logging, this leaves the screen by popping the back stack and shows the toast to the
	 * user.
	 */
	private fun logError(logType: String, logcatMessage: String, toastMessage: String) {
		OCVLog.e(logType, logcatMessage)
		mAct.fragmentCoordinator.popBackStack()
		mAct.displayToast(toastMessage)
	}

	companion object {
		@JvmStatic
		fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
			// The coordinator activity is attached and the OCVArgs are serialized under "args"
			// before the fragment is returned.
			val fragment: BaseFragment = SocialMediaComboFragment()
			fragment.setCoordinatorAct(activity)
			val bundle = Bundle()
			bundle.putSerializable("args", args)
			fragment.setArguments(bundle)
			return fragment
		}
	}

	/**
	 * Left empty because taps are handled by listeners set on each button.
	 */
	override fun onClick(v: View) {}

	inner class SocialMediaButtonViewHolder(itemView: View) : BaseViewHolder(itemView) {
		lateinit var imageView: ImageView
		override fun bindViews() {
			// imageView is lateinit, so onBindViewHolder throws if it reads the field before
			// bindViews has set it.
			imageView = findViewById(R.id.imageView) as ImageView
		}
	}
}

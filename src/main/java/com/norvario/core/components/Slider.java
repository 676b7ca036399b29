/*
 * Shows a ViewFlipper that cycles through images, either from a list of URLs passed in or from a
 * slider feed downloaded by URL. The feed URL comes from the sliderFeed XML attribute or a
 * constructor; initView downloads it, caches a non-empty result and falls back to the cached copy
 * on failure or empty data. bind rebuilds the pages from the URL and blog lists and starts timed
 * fading flips only when one list holds more than one entry. Every constructor ends by calling
 * initView.
 */
package com.norvario.core.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.norvario.core.R;
import com.norvario.core.base.BaseView;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.error.OCVLog;
import com.norvario.core.features.page.PageFragment;
import com.norvario.core.models.OCVItem;
import com.norvario.core.models.SliderFeed;
import com.norvario.core.parsers.SliderController;
import com.norvario.core.transactions.ReturnDelegate;
import com.norvario.core.utility.OCVArgs;
import com.norvario.core.utility.SerialPair;

import java.util.ArrayList;
import java.util.Vector;

public class Slider extends BaseView {
    /**
     * Null until set by the list constructor or a feed result; bind treats null as no image pages.
     */
    private Vector<String> items = null;
    private Vector<OCVItem> blogItems;

    private ViewFlipper slider;
    private String feed;
    /**
     * Milliseconds between flips; 5000 unless a constructor sets another value.
     */
    private int delay = 5000;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public Slider(Context context) {
        super(context);
        initView();
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Slider, 0, 0);
        try {
            // A missing attribute yields null, which initView treats as no feed; an exception here
            // is only logged.
            feed = a.getString(R.styleable.Slider_sliderFeed);
        } catch (Exception e) {
            Log.d("OCV - Warning", "No attributes! " + String.valueOf(Slider.class));
        }
        initView();
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Slider, 0, 0);
        try {
            feed = a.getString(R.styleable.Slider_sliderFeed);
        } catch (Exception e) {
            Log.d("OCV - Warning", "No attributes! " + String.valueOf(Slider.class));
        }
        initView();
    }

    public Slider(Context context, String url, String sliderDelay) {
        super(context);
        feed = url;
        try {
            // sliderDelay is in seconds, so "2.5" becomes 2500 ms; null or unparsable text keeps
            // the 5000 ms default.
            delay = (int) (Float.valueOf(sliderDelay) * 1000);
        } catch (Exception e) {
            delay = 5000;
        }
        initView();
    }

    public Slider(Context context, ArrayList<String> items, ImageView.ScaleType scaleType, int delay) {
        super(context);
        this.items = new Vector<>(items);
        this.scaleType = scaleType;
        this.delay = delay;
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        slider = (ViewFlipper) findViewById(R.id.slider_flipper);

        // With a feed, binding waits for the download result or the cache; the direct bind below
        // runs only when no feed is set.
        if (!mAct.isNullOrEmpty(feed)) {
            new SliderController(mAct).download(feed, new ReturnDelegate<SliderFeed>() {
                @Override
                public void receive(SliderFeed value) {
                    // Null or empty data is handled like a failure and routed to error, which
                    // tries the cached copy instead.
                    if (value == null || value.getData() == null || value.getData().isEmpty()) {
                        error("No content");
                    } else {
                        // Only non-empty results are cached, under the "slider" key and the feed
                        // URL, the same pair error reads back.
                        mAct.transactionCoordinator.cache("slider", feed, value);
                        items = new Vector<>(value.getData());

                        bind();
                    }
                }

                @Override
                public void error(String error) {
                    try {
                        // With no cached entry the cast or getData fails, and that exception is
                        // only logged, leaving the slider without pages.
                        SliderFeed cached = (SliderFeed) mAct.transactionCoordinator.load("slider", feed);
                        items = new Vector<>(cached.getData());
                        bind();
                    } catch (Exception e) {
                        OCVLog.d("OCV - Caching Error", "No cached slider");
                    }
                }
            });
        }

        if (items != null && mAct.isNullOrEmpty(feed)) {
            bind();
        }
    }

    public void bind() {
        // All pages are removed first, so calling bind again rebuilds the slider from the current
        // lists instead of appending.
        slider.removeAllViews();
        if (items != null) {
            for (String url : items) {
                ImageView image = new ImageView(mAct);
                image.setScaleType(scaleType);
                slider.addView(image);
                Glide.with(mAct).load(url).into(image);
            }
        }
        if (blogItems != null) {
            for (OCVItem item : blogItems) {
                View view = LayoutInflater.from(mAct).inflate(R.layout.blog_slider, null, false);
                slider.addView(view);
                ImageView image = view.findViewById(R.id.blog_slider_image);
                image.setScaleType(scaleType);
                TextView title = view.findViewById(R.id.slider_title);
                View left = view.findViewById(R.id.slider_left);
                View right = view.findViewById(R.id.slider_right);

                // Each blog page has its own left and right controls that step the flipper
                // backward and forward.
                left.setOnClickListener(view1 -> slider.showPrevious());
                right.setOnClickListener(view1 -> slider.showNext());

                title.setText(item.getTitle());
                image.setOnClickListener(view1 -> {
                    // Tapping a blog image opens a PageFragment for that item with its title and
                    // the item itself, then dismisses OCVDialog.
                    mAct.fragmentCoordinator.newFragment(PageFragment.newInstance(new OCVArgs(new SerialPair("title", item.getTitle()), new SerialPair("item", item)), mAct));
                    OCVDialog.dismiss();
                });
                // Items without image URLs show the no_image_available drawable; otherwise only
                // the first URL is loaded.
                if (item.getImageUrls() == null || item.getImageUrls().isEmpty()) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.no_image_available));
                } else {
                    Glide.with(mAct).load(item.getImageUrls().get(0)).into(image);
                }
            }
        }
        // Flipping stops unless one list alone has more than one entry: one URL plus one blog item
        // gives two pages but still stops here.
        if (blogItems == null || blogItems.size() <= 1) {
            if (items == null || items.size() <= 1) {
                slider.stopFlipping();
                return;
            }
        }
        // Fade animations come from the animation coordinator; flipping starts at once and the
        // interval is then set to delay.
        this.slider.setInAnimation(mAct.animationCoordinator.getAnimation(R.anim.fade_in));
        this.slider.setOutAnimation(mAct.animationCoordinator.getAnimation(R.anim.fade_out));
        this.slider.startFlipping();
        this.slider.setAutoStart(true);
        this.slider.setFlipInterval(delay);
    }

    @Override
    protected void inflate() {
        inflate(mAct, R.layout.slider_layout, this);
    }
}

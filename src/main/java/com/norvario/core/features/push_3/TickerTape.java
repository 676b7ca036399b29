/*
 * A clickable banner that scrolls a marquee of the currently active push notifications and opens
 * the push history screen when tapped. The constructor builds a Ticker from the supplied colors
 * and background, applies a translation if one is given, then inflates the layout. Attaching to a
 * window subscribes to Push3Handler's push history stream. Each new list of active items rebuilds
 * the message and the count, and updateActive then switches between the active and default color
 * schemes. onDestroy disposes the subscription, and the next attach subscribes again.
 */
package com.norvario.core.features.push_3;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvario.core.R;
import com.norvario.core.base.BaseView;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.models.PushModel;
import com.norvario.core.models.Ticker;
import com.norvario.core.transactions.MainLifecycleDelegate;
import com.norvario.core.utility.OCVArgs;
import com.norvario.core.utility.TickerTranslationKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Ticker tape showing the active push notifications.
 */
public class TickerTape extends BaseView implements MainLifecycleDelegate {
    /**
     * Holds the colors, default text and background settings that inflate and updateActive read.
     * It is built in the constructor and may be overwritten by the translation.
     */
    private Ticker tickerObject;
    String defaultMessage;
    /**
     * Number of active pushes in the latest history emission. Zero selects the default look in
     * updateActive.
     */
    int totalActiveCount = 0;
    /**
     * Guards inflate(): it stays false until the constructor has built tickerObject.
     */
    boolean inflate;
    TextView messageView;

    public TickerTape(Context context,
                      String defaultMessage,
                      String activeTextHex,
                      String activeHex,
                      String defaultTextHex,
                      String defaultHex,
                      String backgroundImageURL,
                      String backgroundImageAlpha,
                      Ticker translatedObject) {
        super(context);


        // The argument order differs from the constructor's: default colors come before active
        // ones, and the last slot is left null.
        tickerObject = new Ticker(defaultMessage,
                defaultHex,
                defaultTextHex,
                activeHex,
                activeTextHex,
                backgroundImageURL,
                backgroundImageAlpha,
                null);

        // The translation is applied before inflating, so the layout reads the translated values.
        if (translatedObject != null) {
            TickerTranslationKt.TickerTranslation((ManifestActivity) mAct, tickerObject, translatedObject);
        }

        // Any inflate() call made before this line returns without touching tickerObject, because
        // the flag is still false.
        inflate = true;
        inflate();

    }



    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void inflate() {
        if(inflate) {
            inflate(mAct, R.layout.push3_ticker_tape, this);

            // A tap opens the push history fragment. Its analytics ID is pushHistory unless the
            // manifest has an analytics override with a non-null pushHistory value.
            this.setOnClickListener(v -> {

                String id = "pushHistory";

                if (((ManifestActivity) mAct).getManifest().getAnalyticsOverride() != null) {
                    if (((ManifestActivity) mAct).getManifest().getAnalyticsOverride().getPushHistory() != null) {
                        id = ((ManifestActivity) mAct).getManifest().getAnalyticsOverride().getPushHistory();
                    }
                }

                OCVArgs args = new OCVArgs(
                        new Pair<String, Serializable>("title", "Push History"),
                        new Pair<String, Serializable>("analyticsID", id)
                );

                mAct.fragmentCoordinator.newFragment(PushHistoryFragment.newInstance(
                        mAct,
                        args));
            });

            //Background
            RelativeLayout bgHolder = findViewById(R.id.push3_ticker_bg);
            // The background starts in the default color, and updateActive switches it when pushes
            // become active. Color.parseColor throws IllegalArgumentException on a malformed hex
            // string.
            bgHolder.setBackgroundColor(Color.parseColor(tickerObject.getDefaultHex()));

            // An optional image fills the background holder on top of the color, center-cropped
            // and loaded with Glide.
            if (!mAct.isNullOrEmpty(tickerObject.getBackgroundImageURL())) {

                //Background image
                ImageView backgroundImage = new ImageView(mAct);
                backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                backgroundImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                bgHolder.addView(backgroundImage);
                Glide.with(mAct).load(tickerObject.getBackgroundImageURL()).into(backgroundImage);

                //Alpha for background image
                if (!mAct.isNullOrEmpty(tickerObject.getBackgroundImageAlpha())) {
                    // The alpha string is parsed as a float, for example 0.5 for half
                    // transparency. A non-numeric value throws NumberFormatException.
                    backgroundImage.setAlpha(Float.parseFloat(tickerObject.getBackgroundImageAlpha()));
                }
            }

            //Message
            messageView = findViewById(R.id.ticker_message);
            // A TextView marquee scrolls only while the view is selected. With single line,
            // horizontal scrolling and a repeat limit of -1, it scrolls without end.
            messageView.setSelected(true);
            messageView.setClickable(false);
            // The divider takes the active text color. It becomes visible only while pushes are
            // active.
            findViewById(R.id.ticker_div).setBackgroundColor(Color.parseColor(tickerObject.getActiveTextHex()));
            messageView.setTextColor(Color.parseColor(tickerObject.getDefaultTextHex()));
            messageView.setText(defaultMessage);
            messageView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            messageView.setFocusable(true);
            messageView.setFocusableInTouchMode(true);
            messageView.setFreezesText(false);
            messageView.setMarqueeRepeatLimit(-1);
            messageView.setHorizontallyScrolling(true);
            messageView.setSingleLine(true);
        }
    }

    @Override
    public void onDestroy() {
        // Nulled after disposing so that the next listenToPushHistory call subscribes again.
        if (pushHistoryDisposable != null) {
            pushHistoryDisposable.dispose();
            pushHistoryDisposable = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Repeated attaches add no extra subscriptions, because listenToPushHistory returns early
        // while one exists.
        this.listenToPushHistory();

        if (messageView != null) {
            this.updateMessage(messageView.getText().toString());
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void updateActive() {
        // Active look: the count badge, message and go arrow use the active text color over the
        // active background. For example, 42 active pushes show 42, while 100 or more show a
        // single emoji character instead of digits.
        if (this.totalActiveCount != 0) {
            TextView activePushCount = findViewById(R.id.active_push_count);

            if (totalActiveCount >= 100) {
                activePushCount.setText(new String(Character.toChars(0x1F4AF)));
            } else {
                activePushCount.setText(String.valueOf(totalActiveCount));
            }

            activePushCount.setTextColor(Color.parseColor(tickerObject.getActiveTextHex()));
            messageView.setTextColor(Color.parseColor(tickerObject.getActiveTextHex()));

            ImageView goButton = findViewById(R.id.ticker_go);
            goButton.setColorFilter(Color.parseColor(tickerObject.getActiveTextHex()));

            findViewById(R.id.push3_ticker_bg).setBackgroundColor(Color.parseColor(tickerObject.getActiveHex()));
            findViewById(R.id.ticker_div).setVisibility(View.VISIBLE);
            findViewById(R.id.active_push_layout).setVisibility(View.VISIBLE);
        } else {

            // Default look: the colors return to their defaults, the message goes back to the
            // default text, and the divider and count are hidden.
            messageView.setTextColor(Color.parseColor(tickerObject.getDefaultTextHex()));

            ImageView goButton = findViewById(R.id.ticker_go);
            goButton.setColorFilter(Color.parseColor(tickerObject.getDefaultTextHex()));

            findViewById(R.id.push3_ticker_bg).setBackgroundColor(Color.parseColor(tickerObject.getDefaultHex()));

            updateMessage(tickerObject.getDefaultText());

            findViewById(R.id.ticker_div).setVisibility(View.GONE);
            findViewById(R.id.active_push_layout).setVisibility(View.GONE);
        }
    }

    public void updateMessage(String message) {
        messageView.setText(message);
    }


    Disposable pushHistoryDisposable;
    public void listenToPushHistory() {
        if (pushHistoryDisposable == null) {
            // On the computation scheduler, keeps items whose active value equals 1, wraps each as
            // a PushModel and sorts newest first by date. distinctUntilChanged drops a list equal
            // to the previous one, so the tape updates only when the list changes. Results arrive
            // on the main thread.
            pushHistoryDisposable = Push3Handler.getPushHistoryObservable()
                    .subscribeOn(Schedulers.computation())
                    .map(pushHistoryItems -> pushHistoryItems.stream()
                            .filter(item -> item.getActive().equals(1))
                            .map(PushModel::new)
                            .sorted((o1, o2) -> (int) (o2.date - o1.date))
                            .collect(Collectors.toList()))
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateForActivePushHistory);

        }
    }

    private void updateForActivePushHistory(List<PushModel> activeItems) {
        // Concatenates one segment per item in list order: title, long-form date, a tilde with the
        // time difference, then "ago --", or only "--" when the difference ends with now. date is
        // multiplied by 1000, so it is held in seconds. For example, if getTimeDifference returned
        // 5 minutes, the segment reads Title, date, ~5 minutes ago --.
        String message = activeItems.stream().reduce("",
                (s, p) -> s.concat(String.format("%s %s ~%s %s ",
                        p.getTitle(),
                        DateFormat.getDateInstance(DateFormat.LONG).format(p.date * 1000L),
                        mAct.getTimeDifference(p.date),
                        (mAct.getTimeDifference(p.date).endsWith("now")) ? "--" : "ago --")),
                (a, b) -> a.concat(b));

        totalActiveCount = activeItems.size();

        // An empty list leaves the message unchanged here, and updateActive then restores the
        // default text because the count is 0.
        if (totalActiveCount > 0) {
            updateMessage(message);
        }

        updateActive();
    }
}

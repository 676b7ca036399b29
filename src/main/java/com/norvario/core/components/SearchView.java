/*
 * Builds a search bar whose root view widens to the full screen width on a button tap and narrows
 * back to 64 dp on the next. inflate looks up the views and installs a click handler that flips
 * the expanded state, blocks further clicks, notifies the slide listener if one is set, and runs a
 * stepped width animation on a Handler. When the animation ends it reinstalls the original click
 * listener, so taps during the slide are ignored. Text changes reach callers through
 * addTextWatcher.
 */
package com.norvario.core.components;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvario.core.R;
import com.norvario.core.base.BaseView;
import com.norvario.core.transactions.Delegate;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class SearchView extends BaseView {
    private EditText searchEditText;
    private View searchButton;
    private View searchRoot;
    private MaterialIconView searchIcon;
    /**
     * Flipped at the start of every accepted click, before the animation runs, so it holds the
     * target state rather than the finished one.
     */
    private boolean expanded = false;
    private Delegate slideListener;

    public SearchView(Context context) {
        super(context);

        initView();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public void addTextWatcher(TextWatcher watcher) {
        // searchEditText is assigned in inflate, so watchers can only be added after inflate has
        // run.
        searchEditText.addTextChangedListener(watcher);
    }

    @Override
    protected void inflate() {
        inflate(mAct, R.layout.search_view, this);

        searchEditText = findViewById(R.id.search_edit_text);
        searchButton = findViewById(R.id.search_button);
        searchRoot = findViewById(R.id.search_root);
        searchIcon = (MaterialIconView) findViewById(R.id.search_icon);

        final DisplayMetrics metrics = new DisplayMetrics();
        // Display width in pixels and density are captured once here and reused by both animations
        // for their end points.
        mAct.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        mAct.updateBGToAppColor(searchButton);

        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;

                final Handler handler = new Handler();
                // Kept so the finishing animation step can reinstall this same listener.
                final OnClickListener old = this;
                // Ignore clicks until the slide animation has finished
                searchButton.setOnClickListener(view -> {});
                if (slideListener != null) {
                    slideListener.execute();
                }

                if (expanded) {
                    searchEditText.setEnabled(true);

                    searchIcon.setIcon(MaterialDrawableBuilder.IconValue.ARROW_COLLAPSE_RIGHT);
                    mAct.updateBGToAppColor(searchIcon);

                    // Widen the bar in growing steps until it spans the screen
                    handler.postDelayed(new Runnable() {
                        // The step grows each frame; i *= 2.25 truncates to int, giving steps of
                        // 1, 2, 4, 9, 20, 45, 101, 227 pixels, one every 10 ms.
                        int i = 1;
                        @Override
                        public void run() {
                            invalidate();
                            ViewGroup.LayoutParams params = searchRoot.getLayoutParams();
                            // Widening continues while the next step still fits; once width
                            // reaches widthPixels - i it snaps to full width, e.g. on a 1080-pixel
                            // screen with width 900 and i 227, 900 < 853 is false, so width jumps
                            // to 1080.
                            if (params.width < metrics.widthPixels - i) {
                                params.width += i;
                                searchRoot.setLayoutParams(params);
                                i *= 2.25;
                                handler.postDelayed(this, 10);
                            } else {
                                params.width = metrics.widthPixels;
                                searchButton.setOnClickListener(old);
                                searchRoot.setLayoutParams(params);
                            }
                        }
                    }, 10);
                } else {
                    // The field is disabled at once, while the icon returns to MAGNIFY only after
                    // the collapse finishes.
                    searchEditText.setEnabled(false);
                    handler.postDelayed(new Runnable() {
                        int i = 1;
                        @Override
                        public void run() {
                            invalidate();
                            ViewGroup.LayoutParams params = searchRoot.getLayoutParams();
                            // The collapsed width is 64 dp scaled by density, e.g. 168 pixels at
                            // density 2.625; the last step may go below it and the width is then
                            // snapped to that value.
                            if (params.width > 64 * metrics.density) {
                                params.width -= i;
                                searchRoot.setLayoutParams(params);
                                i *= 2.25;
                                handler.postDelayed(this, 10);
                            } else {
                                params.width = (int) (64 * metrics.density);
                                searchButton.setOnClickListener(old);
                                searchRoot.setLayoutParams(params);

                                searchIcon.setIcon(MaterialDrawableBuilder.IconValue.MAGNIFY);
                            }
                        }
                    }, 10);
                }
            }
        });
    }
}

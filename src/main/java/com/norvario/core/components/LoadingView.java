/*
 * Builds a loading view that shows either a configurable splash layout or a plain loading layout.
 * Resource flags decide whether the splash appears, whether its progress indicator shows and which
 * colours it uses; inflateOther switches to the plain layout and sets the flag that keeps later
 * inflate calls off the splash path.
 */
package com.norvario.core.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvario.core.R;
import com.norvario.core.base.BaseView;

public class LoadingView extends BaseView {
    boolean inflated = false;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflate() {
        // The splash path needs both the flag unset and useSplash true; in every other case the
        // plain loading layout is inflated.
        if (!inflated && getResources().getBoolean(R.bool.useSplash)) {
            inflate(mContext, R.layout.splash, this);
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.androidicon);
            // When splashHex is fully transparent white, the background takes the colour of the
            // icon bitmap's top-left pixel instead of the resource colour.
            if(getResources().getColor(R.color.splashHex) == Color.parseColor("#00FFFFFF")) {
                findViewById(R.id.splash_bg).setBackgroundColor(bm.getPixel(0, 0));
            } else {
                findViewById(R.id.splash_bg).setBackgroundColor(getResources().getColor(R.color.splashHex));
            }
            if(!getResources().getBoolean(R.bool.splashLoading)) {
                findViewById(R.id.splash_loading).setVisibility(GONE);
            }
            TextView text = (TextView) findViewById(R.id.splash_text);
            text.setTextColor(getResources().getColor(R.color.splashTextColor));
        }
        else {
            inflate(mContext, R.layout.content_loading_view, this);
        }
    }

    public void inflateOther() {
        // Setting the flag first makes any later inflate() call skip the splash; the plain layout
        // is added to this view without removing the children already there.
        inflated = true;
        inflate(mContext, R.layout.content_loading_view, this);
    }
}

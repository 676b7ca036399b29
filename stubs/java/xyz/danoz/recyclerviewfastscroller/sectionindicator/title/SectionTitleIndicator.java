// Stands in for xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator (danoz73's
// RecyclerViewFastScroller, built on the unserved support library): a title bubble that the fast scroller shows
// beside its handle while it is dragged; subclasses turn a section into its title in setSection.
package xyz.danoz.recyclerviewfastscroller.sectionindicator.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class SectionTitleIndicator<T> extends FrameLayout {
    private TextView title;

    public SectionTitleIndicator(Context context) {
        super(context);
        init();
    }

    public SectionTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SectionTitleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setGravity(Gravity.CENTER);
        title.setMinWidth(Math.round(56 * density));
        title.setPadding(Math.round(12 * density), Math.round(8 * density), Math.round(12 * density), Math.round(8 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.DKGRAY);
        background.setCornerRadius(8 * density);
        title.setBackground(background);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(INVISIBLE);
    }

    /** Shows the title of this section. */
    public abstract void setSection(T section);

    public void setTitleText(String text) {
        title.setText(text);
    }

    /** Moves the bubble to the scroller's position: 0 = top of the parent, 1 = bottom. */
    public void setProgress(float progress) {
        setY(progress * Math.max(0, ((View) getParent()).getHeight() - getHeight()));
    }
}

/*
 * Starts view animations, either from a loaded animation resource or built from a type constant.
 * It can also switch a view between VISIBLE and GONE once the animation's time has passed. That
 * switch is posted on a Handler bound to the calling thread's looper.
 */
package com.norvario.core.base.coordinators;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvario.core.base.Coordinator;
import com.norvario.core.base.CoordinatorActivity;

public class AnimationCoordinator extends Coordinator{

    public static final int ALPHA = 0;
    public static final int ROTATION = 1;
    public static final int TRANSLATIONX = 2;
    public static final int TRANSLATIONY = 3;
    public static final int SCALE = 4;


    public AnimationCoordinator(CoordinatorActivity a) {
        super(a);
    }

    public Animation getAnimation(int animId) {
        return AnimationUtils.loadAnimation(mAct, animId);
    }

    /**
     * The view stays unclickable until the delayed toggle runs, animation.getDuration()
     * milliseconds later. Any visibility other than GONE, including INVISIBLE, becomes GONE.
     */
    public void animate(Animation animation, final View viewToAnimate, final boolean toggleVisibility) {
        viewToAnimate.startAnimation(animation);
        if(toggleVisibility) {
            viewToAnimate.setClickable(false);
            new Handler().postDelayed(() -> {
                viewToAnimate.setVisibility(viewToAnimate.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                viewToAnimate.setClickable(true);
            }, animation.getDuration());
        }
    }

    /**
     * With reverse false, a ROTATION from 0 to 90 turns the view to 90 degrees. With reverse true
     * it turns to 0, because property animations start from the view's current value. For ALPHA,
     * reverse instead swaps the start and end alpha.
     */
    public void animate(int animType, final View viewToAnimate, final int time, final float fromValue, final float toValue, final boolean reverse, final boolean toggleVisibility) {
        // A type with no case, SCALE among them, starts no animation, but the visibility toggle
        // below still runs.
        switch (animType) {
            case ALPHA:
                AlphaAnimation animation = new AlphaAnimation(reverse ? toValue : fromValue, reverse ? fromValue : toValue);
                animation.setDuration(time);
                viewToAnimate.startAnimation(animation);
                break;
            case ROTATION:
                viewToAnimate.animate().rotation(reverse ? fromValue : toValue).setDuration(time).start();
                break;
            case TRANSLATIONX:
                viewToAnimate.animate().translationX(reverse ? fromValue : toValue).setDuration(time).start();
                break;
            case TRANSLATIONY:
                viewToAnimate.animate().translationY(reverse ? fromValue : toValue).setDuration(time).start();
                break;
        }
        if(toggleVisibility) {
            new Handler().postDelayed(() -> viewToAnimate.setVisibility(viewToAnimate.getVisibility() == View.GONE ? View.VISIBLE : View.GONE), time);
        }
    }
}

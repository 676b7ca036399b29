package com.norvario.core.features.settings

import android.os.Handler
import android.view.MotionEvent
import android.view.View

/*
ON TOUCH LISTENER FOR SECRET "BUILD VERSION"
IF USER HOLDS FOR A CERTAIN LENGTH, WE ENABLE DEV MODE (OR DISABLE)
 */
class DevSecretTouchListener(fragment: SettingsFragment) : View.OnTouchListener {
    var initialX = -1f
    var initialY = -1f
    val handler = Handler()
    /**
     * One shared instance, so removeCallbacks on ACTION_UP or a move cancels exactly the toggle
     * posted on ACTION_DOWN.
     */
    val mLongPressed: Runnable = LongPressRunnable(fragment, this)
    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            // Holding for 4000 ms (4 s) without lifting or moving runs LongPressRunnable, which
            // flips developer mode.
            MotionEvent.ACTION_DOWN -> {
                //INTRODUCE VISUAL EFFECT THAT IT HAS BEEN TOUCHED
                v.isPressed = true

                //schedule long press callback
                handler.postDelayed(mLongPressed, 4000)

                //store initial x / y
                initialX = event.rawX
                initialY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                //REMOVE VISUAL EFFECT
                v.isPressed = false

                //remove callback
                handler.removeCallbacks(mLongPressed)

                //perform click
                v.performClick()
            }
            MotionEvent.ACTION_MOVE -> {
                // Cancels only when both axes move more than 1 px from the down point.
                if (Math.abs(event.rawX - initialX) > 1
                    && Math.abs(event.rawY - initialY) > 1
                ) {
                    handler.removeCallbacks(mLongPressed)
                    //REMOVE VISUAL EFFECT
                    v.isPressed = false
                    return false
                }
            }
        }
        // Other events are consumed, so the view's click only fires through performClick on
        // ACTION_UP.
        return true
    }
}

package com.norvario.core.features.settings

/**
 * Posted by DevSecretTouchListener after a 4 s hold.
 */
class LongPressRunnable(private val fragment: SettingsFragment,
                        private val touchListener: DevSecretTouchListener) : Runnable {
    /**
     * Flips the "developer" preference, which defaults to false, then rebuilds the list through
     * onViewInflated so it reflects the new value.
     */
    override fun run() {
        //TOGGLE 'DEVELOPER' SETTING FROM 'TRUE' TO 'FALSE' OR OTHERWISE
        if (fragment.mAct.preferences.getBoolean("developer", false)) {
            fragment.mAct.preferences.edit().putBoolean("developer", false).apply()
            fragment.mAct.displayToast("You are now not a developer! Boo!")
        } else {
            fragment.mAct.preferences.edit().putBoolean("developer", true).apply()
            fragment.mAct.displayToast("You are now a developer! Yay!")
        }

        //RE-RUN ON VIEW INFLATED TO UPDATE SETTINGS LIST
        fragment.onViewInflated()

        //REMOVE CALLBACK
        touchListener.handler.removeCallbacks(this)
    }
}

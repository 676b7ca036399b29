package com.norvario.core.transactions;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * Callbacks the hosting activity passes on. The boolean returns tell it whether the event was
 * consumed.
 */
public interface ExtraLifecycleDelegate {

    /**
     * Capture activity result.
     *
     * @param requestCode request code.
     * @param resultCode  result code.
     * @param data        data received.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Receive when the back button is pressed.
     *
     * @return true if the fragment consumed the back button, false if not.
     */
    boolean onBackPressed();

    /**
     * Receive when a new intent is received.
     *
     * @param intent new intent.
     */
    void onNewIntent(Intent intent);

    /**
     * Receive when permission from a result.
     *
     * @param code     permission code.
     * @param strings  array strings.
     * @param results results.
     */
    void onPermissions(int code, String[] strings, int[] results);

    /**
     * Receive key events.
     *
     * @param keyCode  int from key code type.
     * @param keyEvent key event.
     * @return true if key event was consumed.
     */
    boolean onKeyUp(int keyCode, KeyEvent keyEvent);
}

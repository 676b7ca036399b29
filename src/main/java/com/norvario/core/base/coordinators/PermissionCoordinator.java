package com.norvario.core.base.coordinators;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvario.core.base.Coordinator;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.transactions.ExtraLifecycleDelegate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * Checks and requests runtime permissions by the app's permission codes. The code is also the
 * request code, so {@link ExtraLifecycleDelegate#onPermissions(int, String[], int[])} receives it.
 * </p>
 *
 * <p>
 * {@link #requestPermission(int)} asks the user once per session; {@link #requestPermissionWithForce(int)}
 * asks every time the permission is missing.
 * </p>
 */
public class PermissionCoordinator extends Coordinator implements ExtraLifecycleDelegate {

    private static final int CAMERA = 37;
    private static final int COARSE_LOCATION = 41;
    private static final int FINE_LOCATION = 42;
    private static final int CALL_PHONE = 46;
    private static final int READ_STORAGE = 59;
    private static final int WRITE_STORAGE = 60;
    private static final int NOTIFICATIONS = 61;

    private final Set<Integer> asked = new HashSet<>();

    public PermissionCoordinator(CoordinatorActivity a) {
        super(a);
    }

    /**
     * @param code permission code
     * @return the Android permission for the code
     */
    private String getPermission(int code) {
        switch (code) {
            case CAMERA:
                return Manifest.permission.CAMERA;
            case COARSE_LOCATION:
                return Manifest.permission.ACCESS_COARSE_LOCATION;
            case FINE_LOCATION:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case CALL_PHONE:
                return Manifest.permission.CALL_PHONE;
            case READ_STORAGE:
                return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
            case WRITE_STORAGE:
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
            case NOTIFICATIONS:
                return Manifest.permission.POST_NOTIFICATIONS;
            default:
                throw new IllegalArgumentException("Unknown permission code " + code);
        }
    }

    private boolean hasPermission(int code) {
        return ContextCompat.checkSelfPermission(mAct, getPermission(code)) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the missing permissions of the codes in one request; each is asked once per session
     * unless forced.
     *
     * @return true if all of them are already granted
     */
    private boolean request(boolean force, int... codes) {
        List<String> missing = new ArrayList<>();
        for (int code : codes) {
            if (!hasPermission(code) && (force || !asked.contains(code))) {
                missing.add(getPermission(code));
                asked.add(code);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(mAct, missing.toArray(new String[0]), codes[0]);
        }
        for (int code : codes) {
            if (!hasPermission(code)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param code permission code
     * @return true if granted; otherwise asks for it if it wasn't asked yet this session
     */
    public boolean requestPermission(int code) {
        return request(false, code);
    }

    /**
     * @param code permission code
     * @return true if granted; otherwise asks for it
     */
    public boolean requestPermissionWithForce(int code) {
        return request(true, code);
    }

    /**
     * Asks for all the missing permissions of the codes at once (if not asked yet this session)
     */
    public void requestPermissions(int... codes) {
        request(false, codes);
    }

    /**
     * @return true if coarse or fine location is granted; otherwise asks for both (once per session)
     */
    public boolean requestLocationPermissions() {
        if (hasPermission(COARSE_LOCATION) || hasPermission(FINE_LOCATION)) {
            return true;
        }
        return request(false, COARSE_LOCATION, FINE_LOCATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPermissions(int code, String[] strings, int[] results) {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return false;
    }
}

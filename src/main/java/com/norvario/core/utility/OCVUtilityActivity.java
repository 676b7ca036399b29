package com.norvario.core.utility;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.norvario.core.R;

/**
 * Base of every OCV activity: small helpers (sizes, strings, toasts, snackbars, colouring, sharing,
 * preferences) used throughout the app through {@code mAct}.
 */
public abstract class OCVUtilityActivity extends AppCompatActivity {

    /**
     * @return the app color the views get tinted with
     */
    public abstract int getAppColor();

    /**
     * @param dp size in density-independent pixels
     * @return the size in pixels on this device
     */
    public int getDP(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public boolean isNotNullOrEmpty(String s) {
        return !isNullOrEmpty(s);
    }

    public void displayToast(String message) {
        displayToast(message, Toast.LENGTH_LONG);
    }

    public void displayToastShort(String message) {
        displayToast(message, Toast.LENGTH_SHORT);
    }

    public void displayToast(String message, int length) {
        runOnUiThread(() -> Toast.makeText(this, message, length).show());
    }

    /**
     * Shows a snackbar at the bottom of the screen
     *
     * @param text            message
     * @param snackbarPackage optional action (label + delegate) and dismiss delegate, may be null
     */
    public void displaySnackbar(String text, OCVSnackbarPackage snackbarPackage) {
        runOnUiThread(() -> {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), text, Snackbar.LENGTH_LONG);
            if (snackbarPackage != null) {
                if (snackbarPackage.getResID() != -1) {
                    snackbar.setAction(snackbarPackage.getResID(), snackbarPackage.getAction());
                } else {
                    snackbar.setAction(snackbarPackage.getText(), snackbarPackage.getAction());
                }
                snackbar.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        snackbarPackage.onDismiss();
                    }
                });
            }
            snackbar.show();
        });
    }

    public void updateBGToAppColor(View view) {
        updateBGToColor(view, getAppColor());
    }

    /**
     * Colors the background of a view, keeping the shape of its background drawable
     */
    public void updateBGToColor(View view, int color) {
        if (view instanceof CardView) {
            ((CardView) view).setCardBackgroundColor(color);
        } else if (view.getBackground() != null) {
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Sets the color of every text and image in the given view (and its children)
     */
    public void overrideTextAndImageColors(View view, int color) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideTextAndImageColors(group.getChildAt(i), color);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void share(String body) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    public void share(String title, String body) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + body);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * @return the app's shared preferences (the same "prefs" file the push and log code use)
     */
    public SharedPreferences getPreferences() {
        return getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /**
     * @param seconds epoch time in seconds
     * @return how long ago that was, e.g. "Just now", "1 minute", "3 days"
     */
    public String getTimeDifference(long seconds) {
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 60) {
            return "Just now";
        }
        String[] units = {"minute", "hour", "day", "week", "month", "year"};
        long[] lengths = {60, 3600, 86400, 604800, 2592000, 31536000};
        int i = lengths.length - 1;
        while (diff < lengths[i]) {
            i--;
        }
        long amount = diff / lengths[i];
        return amount + " " + units[i] + (amount == 1 ? "" : "s");
    }

    /**
     * @return true when the app is driven by an instrumented (Espresso/screenshot) test run
     */
    public boolean isTestRun() {
        try {
            Class.forName("androidx.test.espresso.Espresso");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public void showRequestPopup(String title, String message, String button) {
        new AlertDialog.Builder(this, R.style.OCVAlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, (dialog, which) -> dialog.dismiss())
                .show();
    }
}

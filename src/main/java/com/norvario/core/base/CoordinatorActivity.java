package com.norvario.core.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.norvario.core.R;
import com.norvario.core.base.coordinators.APICoordinator;
import com.norvario.core.base.coordinators.AnimationCoordinator;
import com.norvario.core.base.coordinators.FragmentCoordinator;
import com.norvario.core.base.coordinators.LocationCoordinator;
import com.norvario.core.base.coordinators.NetworkCoordinator;
import com.norvario.core.base.coordinators.PermissionCoordinator;
import com.norvario.core.base.coordinators.TransactionCoordinator;
import com.norvario.core.components.CarouselView;
import com.norvario.core.components.LoadingView;
import com.norvario.core.error.OCVLog;
import com.norvario.core.features.push_3.Push3Handler;
import com.norvario.core.features.push_3.Registration;
import com.norvario.core.transactions.ExtraLifecycleDelegate;
import com.norvario.core.transactions.MainLifecycleDelegate;
import com.norvario.core.utility.OCVUtilityActivity;

import java.util.Arrays;
import java.util.Vector;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;

/**
 * CoordinatorActivity is the main class needed by all activities to ensure quality executions and organization of the OCV Architecture.
 **/
public class CoordinatorActivity extends OCVUtilityActivity implements Thread.UncaughtExceptionHandler {
    /**
     * This request code is matched in onActivityResult to retry the location request.
     */
    public static final int RESOLUTION_REQUEST = 10001;
    /**
     * This field is static, so it is shared by every activity instance. -54 means "not set yet";
     * useDarkTheme then falls back to R.color.appcolor.
     */
    public static int appColor = -54;
    // default nav bar color matches appColor, since nav bar has not been changed
    private static int navBarColor = appColor;
    public RelativeLayout allInOneSpecialNavBar = null;
    public CoordinatorLayout root;
    public FragmentCoordinator fragmentCoordinator;
    public NetworkCoordinator networkCoordinator;
    public AnimationCoordinator animationCoordinator;
    public APICoordinator apiCoordinator;
    public PermissionCoordinator permissionCoordinator;
    public LocationCoordinator locationCoordinator;
    public TransactionCoordinator transactionCoordinator;
    protected Toolbar toolbar;
    protected String header;
    protected String subheader;
    protected Drawable icon;
    protected Vector<MainLifecycleDelegate> mainLifecycleDelegates;
    protected Vector<ExtraLifecycleDelegate> extraLifecycleDelegates;
    static boolean opened;
    private String manifestKey;
    private LoadingView loadingView;
    private boolean blockLoading;
    private boolean wizardShowing = false;
    /**
     * -1 as an ARGB int has every bit set, which is opaque white.
     */
    private int navBarTextColor = -1;

    /**
     * <p>
     * Replaces CoordinatorActivity's {@link Vector} of {@link MainLifecycleDelegate}s
     * </p>
     */
    public void setMainLifecycleDelegates(Vector<MainLifecycleDelegate> mainLifecycleDelegates) {
        this.mainLifecycleDelegates = mainLifecycleDelegates;
    }

    /**
     * <p>
     * This method registers the given delegates as CoordinatorActivity's
     * {@link Vector} of {@link MainLifecycleDelegate}s
     * </p>
     */
    public void setMainLifecycleDelegates(MainLifecycleDelegate... mainLifecycleDelegates) {
        // The passed array is copied into a new vector. Later changes to the array do not affect
        // the delegates.
        this.mainLifecycleDelegates = new Vector<>(Arrays.asList(mainLifecycleDelegates));
    }

    /**
     * <p>
     * This method registers the given delegates as CoordinatorActivity's {@link Vector}
     * of {@link ExtraLifecycleDelegate}s
     * </p>
     */
    public void setExtraLifecycleDelegates(ExtraLifecycleDelegate... extraLifecycleDelegates) {
        this.extraLifecycleDelegates = new Vector<>(Arrays.asList(extraLifecycleDelegates));
    }

    /**
     * <p>
     * Adds an aditional {@link MainLifecycleDelegate} to CoordinatorActivity's {@link Vector} of {@link MainLifecycleDelegate}s
     * </p>
     */
    public boolean addMainLifecycleDelegate(MainLifecycleDelegate mainLifecycleDelegate) {
        // Calling the varargs setter with no arguments creates an empty vector. Duplicates are
        // detected with equals, and false is returned for them.
        if (mainLifecycleDelegates == null)
            setMainLifecycleDelegates();
        if (mainLifecycleDelegates.contains(mainLifecycleDelegate)) {
            return false;
        } else {
            return mainLifecycleDelegates.add(mainLifecycleDelegate);
        }
    }

    /**
     * <p>
     * Adds an aditional {@link ExtraLifecycleDelegate} to CoordinatorActivity's {@link Vector} of {@link ExtraLifecycleDelegate}s
     * </p>
     */
    public boolean addExtraLifecycleDelegate(ExtraLifecycleDelegate extraLifecycleDelegate) {
        if (extraLifecycleDelegates == null)
            setExtraLifecycleDelegates();
        if (extraLifecycleDelegates.contains(extraLifecycleDelegate)) {
            return false;
        } else {
            return extraLifecycleDelegates.add(extraLifecycleDelegate);
        }
    }

    /**
     * <p>This method is an overloaded method that allows users to use the toolbar without defining the
     * text alignment. However, this method is only can be used when title and subtitle must be used</p>
     *
     * <p>If only the title is wanted, to be inputted, use {@link #setToolbar(String, Drawable)}.</p>
     *
     * <p>Most often time, there should only be one text input with the toolbar. Use whichever is most
     * visually appealing to you or the client if they request something specific.</p>
     *
     * @param title    Title for this Toolbar
     * @param subtitle Sub-title for this Toolbar
     * @param icon     Drawable icon image for this Toolbar
     */

    public void setToolbar(String title, String subtitle, Drawable icon) {
        setToolbar(title, subtitle, icon, true);
    }

    /**
     * @param title title for the toolbar
     * @param icon  drawable icon for the toolbar
     */
    public void setToolbar(String title, Drawable icon) {
        setToolbar(title, icon, true);
    }

    /**
     * @param car Carouselview to set ratio for
     * @param d   height to screen width ratio
     */
    public void setCarouselRatio(CarouselView car, Double d) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The height is the screen width times the ratio. For example, 1080 px × 0.5 gives 540. A
        // null ratio throws on unboxing. The view must already have layout params.
        int calWidth = (int) (dm.widthPixels * d);
        // The new height only takes effect once the view is next laid out.
        car.getLayoutParams().height = calWidth;
    }

    /**
     * @param img ImageView to set ratio for
     * @param d   height to screen width ratio
     */
    public void setImageRatio(ImageView img, Double d) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int calWidth = (int) (dm.widthPixels * d);
        img.getLayoutParams().height = calWidth;
    }

    /**
     * Changes the background color of the nav bar
     *
     * @param color color in hex String parsed to Color.parseColor() later
     */
    public void setNavBarColor(String color) {
        // parse the color String to Color.parseColor()
        navBarColor = Color.parseColor(color);
        // the toolbar implementation does not use the Android default.  Color the toolbar instead.
        toolbar.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * @return the color to set the background for the nav bar
     */
    public int getNavBarColor() {
        return navBarColor;
    }

    /**
     * Changes the text color of the nav bar
     *
     * @param textColor color in hex String parsed to Color.parseColor() later
     */
    public void setNavBarTextColor(String textColor) {
        // parse the color String to Color.parseColor()
        navBarTextColor = Color.parseColor(textColor);
    }

    /**
     * @return navbar text color
     */
    public int getNavBarTextColor() {
        return navBarTextColor;
    }

    /**
     * Picks black or white, whichever contrasts with the app color
     *
     * @return "#000000" for a light app color, "#ffffff" otherwise
     */
    public String getContrastColorHex() {
        // appColor is read directly, with no -54 fallback. While it is still -54 (0xFFFFFFCA, hsp
        // ≈ 251), black is returned.
        if (isLightColor(appColor)) {
            return "#000000";
        }
        return "#ffffff";
    }

    /**
     * <p>This method allows the users to change the design of the nav bar defined by {@link FooBar}.
     * This sets the title, sub-title, icon, and the text's alignment</p>
     *
     * @param title         Inputted title for the Toolbar
     * @param subtitle      Inputted sub-title for the Toolbar
     * @param icon          Inputted icon Drawable image for the Toolbar
     * @param textAlignment Determine whether or not if the text should be aligned to the left
     *                      side of the Toolbar
     */
    public void setToolbar(String title, String subtitle, Drawable icon, boolean textAlignment) {
        // The three-argument overload always hides the subtitle first. It is shown again below
        // only when the text is non-empty. The right icon, if present, is removed on every call.
        setToolbar(title, icon, textAlignment);
        View v = toolbar.findViewById(R.id.foobar_right_icon);
        if (v != null) {
            ((RelativeLayout) toolbar.findViewById(R.id.toolbar_relative)).removeView(v);
        }
        TextView mSubtitle = (TextView) toolbar.findViewById(R.id.toolbar_subtitle);
        if (!isNullOrEmpty(subtitle)) {
            mSubtitle.setVisibility(View.VISIBLE);
            mSubtitle.setText(subtitle);
            mSubtitle.setGravity(textAlignment ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
            mSubtitle.setTextColor(navBarTextColor);
        }
        findViewById(R.id.toolbar_right).setVisibility(View.VISIBLE);
    }

    /**
     * <p>This method allows the users to change the design of the nav bar defined by {@link FooBar}.
     * This sets the title and the icon. Not into setting the alignment for the text? use other {@link #setToolbar(String, Drawable)}</p>
     *
     * @param title         Inputted title for the Toolbar
     * @param icon          Inputted icon Drawable image for the Toolbar
     * @param textAlignment Determine whether or not if the text should be aligned to the left
     *                      side of the Toolbar
     */
    public void setToolbar(String title, Drawable icon, boolean textAlignment) {
        // An empty or null title leaves the previous title text, alignment and color unchanged.
        if (!isNullOrEmpty(title)) {
            TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
            mTitle.setText(title);
            mTitle.setTextAlignment(textAlignment ? View.TEXT_ALIGNMENT_TEXT_START :
                    View.TEXT_ALIGNMENT_CENTER);
            mTitle.setGravity(textAlignment ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
            mTitle.setTextColor(navBarTextColor);
        }
        // The back button always takes the current nav text color, even when the title is
        // unchanged.
        MaterialIconView backButton = (MaterialIconView) toolbar.findViewById(R.id.toolbar_back);
        // set the back button color to the nav text color
        backButton.setColor(navBarTextColor);
        View subtitle = toolbar.findViewById(R.id.toolbar_subtitle);
        subtitle.setVisibility(View.GONE);
        // A null icon leaves the previous icon and its visibility untouched.
        if (icon != null) {
            ImageView mIcon = (ImageView) toolbar.findViewById(R.id.toolbar_icon);
            mIcon.setImageDrawable(icon);
            if (!getResources().getBoolean(R.bool.showIconInToolbar)) {
                mIcon.setVisibility(View.GONE);
            } else {
                mIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Allows the caching message to be hidden
     */
    public void hideCacheMessage() {
        findViewById(R.id.cache_message).setVisibility(View.GONE);
        findViewById(R.id.cache_shadow).setVisibility(View.GONE);
    }

    /**
     * Shows the cache message
     */
    public void showCacheMessage() {
        findViewById(R.id.cache_message).setVisibility(View.VISIBLE);
        findViewById(R.id.cache_shadow).setVisibility(View.VISIBLE);
    }

    /**
     * Determine if the app should use the dark theme, based on the app color
     *
     * @return true if uses dark theme
     */
    public boolean useDarkTheme() {
        int color = appColor;
        if (color == -54)
            color = getResources().getColor(R.color.appcolor);
        // -54 marks appColor as unset, and the resource color is used in its place. A true result
        // means a light app color, and setTheme picks the LightBG style for it.
        return android.R.color.transparent == color || isLightColor(color);
    }

    /**
     * A color counts as light when its perceived brightness (HSP) is at least 200
     *
     * @param color color of toolbar
     * @return true if is light color
     */
    public boolean isLightColor(int color) {
        int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};
        // Perceived brightness with the channels weighted .241/.691/.068. White gives sqrt(65025 ×
        // 1.0) = 255, which is light. Pure green gives sqrt(65025 × .691) ≈ 211, also light. Pure
        // red gives ≈ 125, which is dark.
        int hsp = (int) Math.sqrt(
                rgb[0] * rgb[0] * .241 +
                        rgb[1] * rgb[1] * .691 +
                        rgb[2] * rgb[2] * .068);
        return hsp >= 200;
    }

    /**
     * Sets the theme based on the app color
     */
    public void setTheme() {
        if (useDarkTheme()) {
            setTheme(R.style.OCVMain_LightBG);
        } else {
            setTheme(R.style.OCVMain);
        }
    }

    /**
     * @param pushConfigRegister passed on to the push verification
     */
    public void ocvSetup(boolean pushConfigRegister) {
        // When "recreated" is true, push verification is skipped and the shared static dialog
        // reference is dropped.
        if (!getPreferences().getBoolean("recreated", false)) {
            Push3Handler.verifyUserPush(this, "", false, pushConfigRegister);
            OCVLog.i("OCV - Push", "Verifying...");
            getPreferences().edit().putBoolean("recreated", false).apply();
        } else {
            OCVLog.e("OCV - Push", "Showing Alert Dialog");
            Push3Handler.alertDialog = null;
        }
    }

    /**
     * Hides the soft keyboard
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when nothing has focus. The resulting exception is
            // caught, so the call only logs.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.d("D/OCV - hideKeyboard()", e.getMessage());
        }
    }

    /**
     * <p>
     * On Create sets the main layout and the toolbar
     * </p>
     *
     * <p>
     * Stylize Coordinator's and access global Coordinators linked to CoordinatorActivity
     * </p>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_layout);
        hideCacheMessage();
        root = findViewById(R.id.coordinator_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        fragmentCoordinator = new FragmentCoordinator(this);
        networkCoordinator = new NetworkCoordinator(this);
        animationCoordinator = new AnimationCoordinator(this);
        apiCoordinator = new APICoordinator(this);
        permissionCoordinator = new PermissionCoordinator(this);
        locationCoordinator = new LocationCoordinator(this);
        transactionCoordinator = new TransactionCoordinator(this);
        apiCoordinator.initAPI(getString(R.string.app_id), getString(R.string.app_secret));
        findViewById(R.id.toolbar_back).setOnClickListener(view -> {
            hideKeyboard();
            onBackPressed();
        });
        // toolbar must be assigned before setToolbar on the next line, which reads it.
        // setContentView must come before any findViewById here.
        toolbar = findViewById(R.id.toolbar);
        setToolbar(getResources().getString(R.string.app_name),
                getResources().getDrawable(R.drawable.androidicon));
        setSupportActionBar(toolbar);
        // These null checks keep any delegates a subclass set before calling super.onCreate. A
        // null vector becomes an empty one.
        if (mainLifecycleDelegates == null)
            setMainLifecycleDelegates();
        if (extraLifecycleDelegates == null)
            setExtraLifecycleDelegates();
        // These plain add calls skip the duplicate check in addMainLifecycleDelegate and
        // addExtraLifecycleDelegate. A coordinator already registered by a subclass is added a
        // second time.
        mainLifecycleDelegates.add(locationCoordinator);
        extraLifecycleDelegates.add(transactionCoordinator);
        extraLifecycleDelegates.add(permissionCoordinator);
        networkCoordinator.checkInternet();
        // Delegates get onCreate last, after every coordinator and the toolbar exist.
        for (MainLifecycleDelegate delegate : mainLifecycleDelegates) {
            delegate.onCreate(savedInstanceState);
        }
    }

    /**
     * <p>
     * Evaluates {@link LifecycleCoordinator#onStart()} for all
     * {@link #mainLifecycleDelegates} from {@link CoordinatorActivity}
     * </p>
     *
     * <p>
     * {@inheritDoc}
     * </p>
     */
    @Override
    protected void onStart() {
        super.onStart();
        networkCoordinator.checkInternet();
        // For-each over a Vector is fail-fast. A delegate that adds or removes delegates during
        // this callback causes a ConcurrentModificationException. The same applies to onResume,
        // onPause, onStop, onNewIntent and onRequestPermissionsResult.
        for (MainLifecycleDelegate delegate : mainLifecycleDelegates) {
            delegate.onStart();
        }
    }

    /**
     * <p>
     * Evaluates {@link LifecycleCoordinator#onResume()} for all
     * {@link #mainLifecycleDelegates} from {@link CoordinatorActivity}
     * </p>
     *
     * <p>
     * {@inheritDoc}
     * </p>
     */
    @Override
    protected void onResume() {
        super.onResume();
        networkCoordinator.checkInternet();
        for (MainLifecycleDelegate delegate : mainLifecycleDelegates) {
            delegate.onResume();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Size is re-read on every pass. A delegate removed during its own onDestroy shifts the
        // next one into its index.
        for (int i = 0; i < mainLifecycleDelegates.size(); i++) {
            mainLifecycleDelegates.get(i).onDestroy();
        }
    }

    /**
     * <p>
     * Evaluates {@link LifecycleCoordinator#onPause()} for all
     * {@link #mainLifecycleDelegates} from {@link CoordinatorActivity}
     * </p>
     *
     * <p>
     * {@inheritDoc}
     * </p>
     */
    @Override
    protected void onPause() {
        super.onPause();
        for (MainLifecycleDelegate delegate : mainLifecycleDelegates) {
            delegate.onPause();
        }
    }

    /**
     * <p>
     * Handles {@link ExtraLifecycleDelegate} methods related to {@link CoordinatorActivity}
     * </p>
     *
     * <p>
     * {@inheritDoc}
     * </p>
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // location handling
        if (requestCode == RESOLUTION_REQUEST) {
            locationCoordinator.askForLocation();
        }

        for (int i = 0; i < extraLifecycleDelegates.size(); i++) {
            extraLifecycleDelegates.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * @param savedInstanceState main bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The bundle is cleared after super has filled it, so the framework's saved view and
        // fragment state is discarded. Only BaseFragment instances are kept, each stored under its
        // hash. A second fragment with the same hash overwrites the first, and fragments of other
        // types are not saved.
        super.onSaveInstanceState(savedInstanceState);
        // clear the bundle
        savedInstanceState.clear();
        // iterate through the frag stack and save each fragment under its hash to extract later
        for (Fragment eachFrag : fragmentCoordinator.getFragStack()) {
            if (eachFrag instanceof BaseFragment) {
                fragmentCoordinator.getManager().putFragment(savedInstanceState, ((BaseFragment) eachFrag).hash,
                        eachFrag);
            }

        }
    }

    /**
     * <p>
     * Evaluates {@link LifecycleCoordinator#onStop()} for all
     * {@link #mainLifecycleDelegates} from {@link CoordinatorActivity}
     * </p>
     *
     * <p>
     * {@inheritDoc}
     * </p>
     */
    @Override
    protected void onStop() {
        super.onStop();
        for (MainLifecycleDelegate delegate : mainLifecycleDelegates) {
            delegate.onStop();
        }
    }

    /**
     * <p>
     * Pops the fragment back stack
     * </p>
     *
     * <p>
     * {@inheritDoc}
     * </p>
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back presses only pop the fragment stack and never finish the
        // activity directly.
        fragmentCoordinator.popBackStack();
    }

    /**
     * <p>
     * Sets the current {@link #getIntent()} to newly generated {@link Intent}.
     * </p>
     *
     * {@inheritDoc}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent returns the new intent before the delegates run.
        setIntent(intent);
        for (ExtraLifecycleDelegate delegate : extraLifecycleDelegates) {
            delegate.onNewIntent(intent);
        }
    }

    /**
     * <p>
     * Evaluates {@link ExtraLifecycleDelegate#onPermissions(int, String[], int[])}
     * from {@link CoordinatorActivity}
     * </p>
     *
     * <p>
     * {@inheritDoc}
     * </p>
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (ExtraLifecycleDelegate delegate : extraLifecycleDelegates) {
            delegate.onPermissions(requestCode, permissions, grantResults);
        }
    }

    /**
     * <p>
     * Starts the {@link LoadingView} associated with this view.
     * </p>
     *
     * <p>
     * Works if {@link #isLoading()} is not true.
     * </p>
     *
     * <p>
     * Works if {@link #blockLoading} is not true.
     * </p>
     */
    public void startLoading() {
        // While loading is blocked, both start and stop are ignored, so the overlay stays in
        // whatever state it had.
        if (!blockLoading) {
            if (loadingView != null) {
                // Only a GONE view is shown. An INVISIBLE one is left as it is. Making the overlay
                // clickable lets it take the touches, so the views beneath do not receive them.
                if (loadingView.getVisibility() == View.GONE) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.setClickable(true);
                }
            }
        }
    }

    /**
     * <p>
     * Stops the {@link LoadingView} associated with this view.
     * </p>
     *
     * <p>
     * Works if {@link #isLoading()} is true.
     * </p>
     *
     * <p>
     * Works if {@link #blockLoading} is not true.
     * </p>
     */
    public void stopLoading() {
        if (!blockLoading) {
            if (loadingView != null) {
                // Only a VISIBLE view is hidden, so repeated calls do nothing.
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.setClickable(false);
                    loadingView.inflateOther();
                }
            }
        }
    }

    /**
     * <p>
     * Removes a specified {@link MainLifecycleDelegate} from {@link #mainLifecycleDelegates}
     * </p>
     *
     * @param delegate instance to be removed from {@link #mainLifecycleDelegates}
     */
    public void removeDelegate(MainLifecycleDelegate delegate) {
        mainLifecycleDelegates.remove(delegate);
    }

    /**
     * <p>
     * Removes a specified {@link ExtraLifecycleDelegate} from {@link #extraLifecycleDelegates}
     * </p>
     *
     * @param delegate instance to be removed from {@link #extraLifecycleDelegates}
     */
    public void removeDelegate(ExtraLifecycleDelegate delegate) {
        extraLifecycleDelegates.remove(delegate);
    }

    /**
     * <p>
     * Returns a boolean whether or not {@link LoadingView} is visible or gone.
     * </p>
     *
     * @return boolean whether or not {@link LoadingView} is visible or gone.
     */
    public boolean isLoading() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    /**
     * <p>
     * Set status bar color dynamically
     * </p>
     *
     * @param color status bar color
     */
    public void setStatusBarColor(int color) {
        Window window = getWindow();

        // let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // The light-status-bar flag asks for dark status icons on a light background. The other
        // visibility flags are kept, because the bits are read, changed and written back.
        if (isLightColor(color)) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * <p>
     * Sets the app color, the nav bar color and the toolbar color
     * </p>
     *
     * @param color app color
     */
    public void setAppColor(int color) {
        // Both colors are static and change for every instance. toolbar must already exist, so
        // call this only after onCreate.
        appColor = color;
        navBarColor = color;
        // set toolbar
        toolbar.setBackgroundColor(color);
    }

    /**
     * @return appColor (int)
     */
    public int getAppColor() {
        return appColor;
    }

    /**
     * @param wizardShowing set if wizard is actively shown
     */
    public void setWizardShowing(boolean wizardShowing) {
        this.wizardShowing = wizardShowing;
    }

    /**
     * Determines whether the wizard is currently displayed on the screen.
     *
     * @return true if wizard is actively shown
     * @see #wizardShowing
     */
    public boolean isWizardShowing() {
        return this.wizardShowing;
    }

    /**
     * <p>
     * Displays the push wizard alert dialog
     * </p>
     */

    public void displayWizard() {
        // Test runs return early so the wizard dialog never opens during them.
        if (isTestRun()) {
            Log.d("Screenshots", "Skipping showing the Push Wizard");
            return;
        }
        new Registration(this).initDialog();
    }

    /**
     * Hides the alert dialog that displays the push wizard.
     * <p>Only call this when you're simply hiding all the alerts</p>
     */
    public void hideAlertDialog() {
        if (Push3Handler.alertDialog != null) {
            // hide keeps the dialog object, so it can be shown again. It is not dismissed.
            Push3Handler.alertDialog.hide();
        }
    }

    /**
     * <p>
     *     Removes html tags (set to whitelist none) and html entities from strings.
     * </p>
     *
     * @param html html text to strip
     * @return Stripped string
     */
    public String escapeHtml(String html){
        // Null input returns null instead of throwing.
        if (html == null) {
            return html;
        }
        Document document = Jsoup.parse(html);
        //makes html() preserve linebreaks and spacing
        document.outputSettings(new Document.OutputSettings().prettyPrint(false));
        // This appends a literal backslash-n marker, not a newline, at each <br>. The marker is
        // plain text, so it survives until the replaceAll below.
        document.select("br").append("\\n");
        String justHtml = document.html();
        // The regex "\\\\n" matches the two-character marker (backslash, n) added at the <br> tags
        // and turns it into a real newline. The cleaner below keeps real newlines but drops every
        // tag.
        String preservedLineBreaks = justHtml.replaceAll("\\\\n",
                                                         "\n");
        String plainText = Jsoup
                .clean(preservedLineBreaks,
                       "",
                       Whitelist.none(),
                       new Document.OutputSettings().prettyPrint(false));
        // The &nbsp; entity is removed outright, not turned into a space.
        plainText = plainText.replaceAll("&nbsp;","");
        return plainText;
    }

    /**
     * Hides back button
     */
    public void hideBackButton(){
        findViewById(R.id.toolbar_back).setVisibility(View.INVISIBLE);
    }

    /**
     * Shows back button
     */
    public void showBackButton(){
        findViewById(R.id.toolbar_back).setVisibility(View.VISIBLE);
    }

    /**
     * Disables the LoadingView from turning on
     */
    public void blockLoadingChanges() {
        blockLoading = true;
    }

    /**
     * Reenables the LoadingView from turning on
     */
    public void unblockLoadingChanges() {
        blockLoading = false;
    }

    /**
     * @return manifest key for current view
     */
    public String getManifestKey() {
        return manifestKey;
    }

    /**
     * @param manifestKey manifest key for current view
     */
    public void setManifestKey(String manifestKey) {
        this.manifestKey = manifestKey;
    }

    /**
     * Called when the layout is completed; does nothing by default
     */
    public void onLayoutCompleted() {
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

    }
}

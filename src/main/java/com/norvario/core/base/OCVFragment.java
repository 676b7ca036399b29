/*
 * Base class for manifest-driven feature screens: onCreate reads the "toolbar" and "popup"
 * arguments, shows a popup unless a cached show-once list already holds its key, and records a
 * feature opening for analytics. onCreateView inflates the subclass layout once and reuses it,
 * wrapping it in an ad card when an "adFeed" argument exists. updateToolbar runs from several
 * lifecycle and visibility hooks and either shows the standard toolbar or swaps in a special nav
 * bar stored on the activity. Subclasses set layoutID in setLayoutID, which setCoordinatorAct
 * calls, and build their content in onViewInflated.
 */
package com.norvario.core.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.norvario.core.R;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.error.OCVLog;
import com.norvario.core.features.page.PageFragment;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.builders.ManifestBuilder;
import com.norvario.core.manifest.builders.NavBarBuilder;
import com.norvario.core.models.Ad;
import com.norvario.core.models.AdsFeed;
import com.norvario.core.models.FeatureObject;
import com.norvario.core.models.MainManifestFeed;
import com.norvario.core.models.PopupObject;
import com.norvario.core.parsers.AdController;
import com.norvario.core.transactions.ReturnDelegate;
import com.norvario.core.utility.AnalyticsManager;
import com.norvario.core.utility.OCVArgs;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.Vector;

/**
 * {@link BaseFragment} subclass that handles the startup sequence of a feature screen (ads, toolbar,
 * view creation, popups and analytics). OCVFragment is designed for use with the {@link ManifestActivity} class.
 */
public abstract class OCVFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only when the view is first inflated, so onViewInflated can read the bundle from that
     * creation; later calls that reuse the cached view leave it unchanged.
     */
    protected Bundle savedInstanceState;
    /**
     * Copied from the ad feed's extend flag once ads download; stays false if there is no ad feed
     * or the download reports an error.
     */
    public boolean extend = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply the manifest language to the page resources
        if (this instanceof PageFragment) {
            // Sets both the JVM default locale and the fragment's resource configuration to the
            // manifest language code, so strings in the page resolve in that language.
            Configuration config = getResources().getConfiguration();
            Locale language = new Locale(((ManifestActivity)mAct).getLanguageCode());
            Locale.setDefault(language);
            config.setLocale(language);
            mAct.createConfigurationContext(config);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }

        // A missing key leaves usesToolbar as it was; the value must be a Boolean or the cast
        // throws.
        if (arguments != null && arguments.containsKey("toolbar")) {
            usesToolbar = (boolean) arguments.get("toolbar");
        }

        if (arguments != null && arguments.containsKey("popup")) {
            popup = (PopupObject) arguments.get("popup");
        }

        if (popup != null) {

            // Key example: popup title "Welcome", title "News" and analyticsID "n1" give
            // "WelcomeNewsn1", so the same popup on different features is tracked separately; null
            // or missing arguments add nothing.
            String key = popup.getPopupTitle();

            if (!isArgumentNull("title")) {
                key = key.concat((String) arguments.get("title"));
            }

            if (!isArgumentNull("analyticsID")) {
                key = key.concat((String) arguments.get("analyticsID"));
            }

            // Nothing cached yet returns null, which becomes an empty list.
            Vector<String> shownFeatures = (Vector<String>) mAct.transactionCoordinator.load("popup", "showOnce");

            if (shownFeatures == null) {
                shownFeatures = new Vector<>();
            }

            // Don't handle popup if it cannot be called (e.g. shown once already)
            boolean cannotShow = false;

            // Only show-once popups consult the list; other popups always show, and their key is
            // still appended on each creation, so the list can hold repeats.
            if (popup != null && popup.getPopupShowOnce()) {
                if (shownFeatures.contains(key)) {
                    cannotShow = true;
                }
            }

            if (!cannotShow) {
                shownFeatures.add(key);
                // The list is cached before the dialog is built and also during test runs, so a
                // test run still marks a show-once popup as seen.
                mAct.transactionCoordinator.cache("popup", "showOnce", shownFeatures);

                if (!mAct.isTestRun()) {
                    handlePopup();
                }
            }
        }

        // Openings are recorded only for fragments that use the toolbar; an analytics exception is
        // printed so it cannot stop creation.
        if (mAct.isNotNullOrEmpty(analyticsId) && usesToolbar) {
            try {
                AnalyticsManager.openFeature(analyticsId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The fragment adds no menu items, and onCreateOptionsMenu clears any that reach it.
        setHasOptionsMenu(false);
    }

    /**
     * Builds a scrollable dialog with the popup description and one full-width button per item;
     * each item is a key into the manifest's features map, and a click runs that feature and
     * dismisses the dialog.
     */
    void handlePopup() {

        // Onboarding popups are not shown here
        if (popup.getPopupType().equals("onboarding")) { return; }

        ScrollView dialogView = (ScrollView) LayoutInflater.from(mAct).inflate(R.layout.feature_dialog, null, false);
        TextView desc = dialogView.findViewById(R.id.feature_dialog_description);

        // An empty description hides the text view rather than leaving a blank gap above the
        // buttons.
        if (!popup.getPopupDesc().equals("")) {
            desc.setText(popup.getPopupDesc());
        } else {
            desc.setVisibility(View.GONE);
        }

        MainManifestFeed man = ((ManifestActivity)mAct).getManifest();
        LinearLayout linearRoot = (LinearLayout )dialogView.findViewById(R.id.linearRoot);

        if (popup.getItems() != null && !popup.getItems().isEmpty()) {
            for (String i : popup.getItems()) {

                Button b = (Button) LayoutInflater.from(mAct).inflate(R.layout.popup_item_button, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                b.setLayoutParams(params);

                // The feature is looked up once for the button label and again inside the listener
                // at click time.
                FeatureObject feat = man.getFeatures().get(i);
                b.setText(feat.getTitle());

                b.setOnClickListener((view -> {
                    mAct.fragmentCoordinator.actionRunner.runFeature(man, man.getFeatures().get(i));
                    OCVDialog.dismiss();
                }));

                linearRoot.addView(b);
            }
        }

        // The popup title becomes the dialog title.
        OCVDialog.createDialog(mAct, popup.getPopupTitle(), dialogView);
    }

    /**
     * Download Ads and prepare them for ViewFlipper
     */
    protected void setupAds() {
        // Must run after view holds the ad_root layout, because the callback finds the ad card and
        // flipper through it. Card height is ratio times screen width: ratio 0.25 on a 1080 px
        // display gives 270 px. Delay is in seconds: 5 becomes a 5000 ms flip interval.
        AdController ad = new AdController(mAct);

        ad.download((String) arguments.get("adFeed"), new ReturnDelegate<AdsFeed>() {
            @Override
            public void receive(AdsFeed adObject) {
                extend = adObject.getExtend();

                findViewById(R.id.ad_card).setVisibility(View.VISIBLE);

                ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.ad_flipper);

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) findViewById(R.id.ad_card).getLayoutParams();

                params.height = (int)(adObject.getRatio() * mAct.getWindow().getWindowManager().getDefaultDisplay().getWidth());

                findViewById(R.id.ad_card).setLayoutParams(params);

                viewFlipper.setFlipInterval(adObject.getDelay().intValue() * 1000);
                viewFlipper.setInAnimation(mAct.animationCoordinator.getAnimation(R.anim.enter_left));
                viewFlipper.setOutAnimation(mAct.animationCoordinator.getAnimation(R.anim.leave_right));
                viewFlipper.setAutoStart(true);

                // Each ad becomes a full-size, center-cropped image loaded through Glide; a tap
                // runs the ad's target feature with no manifest passed.
                for (Ad a : adObject.getAds()) {
                    ImageView imageView = new ImageView(mAct);

                    imageView.setId(View.generateViewId());

                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    imageView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

                    Glide.with(mAct).load(a.getAdImageURL()).into(imageView);

                    imageView.setOnClickListener((view -> {
                        FeatureObject targetFeat = a.getFeatureItem();
                        mAct.fragmentCoordinator.actionRunner.runFeature(null, targetFeat);
                    }));

                    viewFlipper.addView(imageView);
                }

                viewFlipper.startFlipping();
            }

            @Override
            public void error(String message) {
                // Errors are only logged; the fragment's own content is still inflated into
                // frag_container.
                OCVLog.d("OCV - Parse Error", message);
            }
        });
    }

    /**
     * Called by the OS, OCVFragment handles view creation once and reuses the created view afterwards.
     * Ensure that the ManifestActivity has been initialized properly, otherwise crashes may occur.
     *
     * @param inflater Raw LayoutInflater used by OCVFragment to inflate a view
     * @param container Parent view
     * @param savedInstanceState Bundle data from onSaveInstanceState()
     * @return View associated with current created fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // validate runs first so that updateToolbar has an activity after the fragment is
        // recreated.
        validate();
        updateToolbar();

        // The child fragment manager is handed to the coordinator on every call, including calls
        // that reuse the cached view.
        mAct.fragmentCoordinator.setChildFragmentManager(getChildFragmentManager());

        try {
            // Create frame if not already created using set layout ID
            if (view == null) {

                // ad_root holds the ad card plus frag_container, and the subclass layout is
                // inflated into that container.
                if (arguments.get("adFeed") != null) {
                    view = inflater.inflate(R.layout.ad_root, null);
                    setupAds();

                    FrameLayout frame = (FrameLayout) findViewById(R.id.frag_container);
                    frame.addView(inflater.inflate(layoutID, null));
                } else {
                    view = inflater.inflate(layoutID, null);
                }

                this.savedInstanceState = savedInstanceState;

                // Apply the manifest language to the page resources
                if (this instanceof PageFragment) {
                    // The manifest locale is applied again just before onViewInflated so that
                    // views built by the subclass use it.
                    Configuration config = getResources().getConfiguration();
                    Locale language = new Locale(((ManifestActivity)mAct).getLanguageCode());
                    Locale.setDefault(language);
                    config.setLocale(language);
                    mAct.createConfigurationContext(config);
                    getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                }

                // Runs once per created view; later onCreateView calls return the cached view
                // without calling it.
                onViewInflated();

                OCVLog.i("OCV - Information", "[" + this.getClass().getSimpleName() + " opened]");

            }

        } catch (Exception e) {
            // Any exception during inflation or onViewInflated is logged and replaced with an
            // empty View, so the system still gets a non-null view; onViewInflated may have run
            // only in part.
            if (e.getMessage() != null) { Log.e("OCV - Critical Error", e.getMessage()); }
            e.printStackTrace();
            view = new View(mAct);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A view can have only one parent, so the cached view is detached here to let the next
        // onCreateView return it again; removeAllViews also removes any siblings in that parent.
        if (view != null) {
            ViewGroup parentView = (ViewGroup) view.getParent();

            if (parentView != null) {
                parentView.removeAllViews();
            }
        }
    }

    /**
     * Ends the activity's loading state; subclasses call this once their content is ready.
     */
    protected void finishLoading() {
        mAct.stopLoading();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing prevents menu items from earlier screens carrying over to this one.
        if (menu != null) {
            menu.clear();
        }
    }

    /**
     * Retrieves the activity again if the reference has been lost (e.g. after orientation changes).
     */
    public void validate() {
        // Only fills mAct when it is null, from the host activity, which must be a
        // ManifestActivity or the cast throws.
        if (mAct == null) {
            mAct = (ManifestActivity) getActivity();
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        // Querying visibility also refreshes the toolbar as a side effect.
        updateToolbar();
        return super.getUserVisibleHint();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        updateToolbar();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, for example as a pager page, the toolbar flag is
        // re-read and the toolbar refreshed; becoming hidden changes nothing.
        if (isVisibleToUser) {
            if (arguments != null && arguments.containsKey("toolbar")) {
                usesToolbar = (boolean) arguments.get("toolbar");
            }

            updateToolbar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        validate();

        // Re-read on each resume so that returning to this fragment restores its own toolbar
        // choice.
        if (arguments != null && arguments.containsKey("toolbar")) {
            usesToolbar = (boolean) arguments.get("toolbar");
        }

        updateToolbar();
    }

    /**
     * Show or hide the current toolbar, if an OCVFragment isn't going to handle the Toolbar, it
     * should hide it.
     */
    private void updateToolbar() {
        // All-in-one mode with an open-to feature: with fewer than two fragments on the stack and
        // no special bar, the toolbar is hidden and a nav bar with a settings widget is inserted
        // at the top. With more than one fragment and a bar present, the bar is removed and the
        // standard toolbar restored. Example: stack size 1 builds the bar, pushing a feature to
        // size 2 removes it. Size 1 with a bar, or size 2 without one, changes nothing.
        if (((ManifestActivity)mAct).isAllInOnePublic() &&
                mAct.isNotNullOrEmpty( ((ManifestActivity)mAct).getManifest().getOpenToFeature() )) {
            if (mAct.fragmentCoordinator.getFragStack().size() < 2 && mAct.allInOneSpecialNavBar == null) {
                // Single-view Oversized Toolbar Handling
                mAct.findViewById(R.id.toolbar_root).setVisibility(View.GONE);
                LinearLayout navLayout = mAct.findViewById(R.id.activity_base_layout);

                MainManifestFeed feed = ((ManifestActivity)mAct).getManifest();

                NavBarBuilder navBarBuilder = new NavBarBuilder(mAct, feed.getIOSShowNavBar(), feed.getNavBarLeftWeatherWidget(), feed.getIOSShowNavBarSettings(), feed.getTitle(), feed.getNavBarImageURL(), feed.getNavBarLeftButtonKey(), feed.getNavBarColor(), feed.getNavBarTextColor(), null, feed.getNavBar());
                RelativeLayout navBar = navBarBuilder.buildNavBar(LayoutInflater.from(mAct), false);

                navBar.addView(ManifestBuilder.buildSettingsWidget(mAct, ((ManifestActivity)mAct).getManifest().getNavBarColor(), new ImageView(mAct), 21, 15));

                // Assign back to object to prevent duplicates
                mAct.allInOneSpecialNavBar = navBar;

                // Index 0 places the nav bar above the rest of the activity's base layout.
                navLayout.addView(navBar, 0);
            } else if (mAct.fragmentCoordinator.getFragStack().size() > 1 && mAct.allInOneSpecialNavBar != null) {
                LinearLayout navLayout = mAct.findViewById(R.id.activity_base_layout);
                navLayout.removeView(mAct.allInOneSpecialNavBar);
                mAct.allInOneSpecialNavBar = null;
                mAct.setToolbar(header, subheader, null);
                mAct.findViewById(R.id.toolbar_root).setVisibility(View.VISIBLE);
            }

        } else {
            // With an open-to feature and fewer than two fragments on the stack the single-feature
            // toolbar is used; otherwise the toolbar shows header and subheader.
            if (usesToolbar) {
                ManifestActivity localAct = (ManifestActivity)mAct;
                if (mAct.isNotNullOrEmpty( localAct.getManifest().getOpenToFeature() ) && mAct.fragmentCoordinator.getFragStack().size() < 2) {
                    localAct.setSingleFeatureToolbar(mAct, header);
                } else {
                    mAct.setToolbar(header, subheader, null);
                }

                mAct.findViewById(R.id.toolbar_root).setVisibility(View.VISIBLE);
            } else {
                // Hide the toolbar unless a widget requires it to stay visible
                if (!(((ManifestActivity)mAct).getWidgetDoNotHideToolbar())) {
                    // Hidden only when no widget has asked the activity to keep the toolbar
                    // visible.
                    mAct.findViewById(R.id.toolbar_root).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        validate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // validate runs before mAct is used for logging and analytics.
        validate();

        OCVLog.i("OCV - Information", "[" + this.getClass().getSimpleName() + " closed]");

        if (mAct.isNotNullOrEmpty(analyticsId)) {
            try {
                // The close event sends the id URL-encoded, for example "my feature" becomes
                // "my+feature", while openFeature received it unencoded.
                AnalyticsManager.closeFeature(URLEncoder.encode(analyticsId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when the key is missing or maps to null; arguments must be non-null or this throws.
     */
    protected boolean isArgumentNull(String argKey) {
        return !arguments.containsKey(argKey) || arguments.get(argKey) == null;
    }

    /**
     * Run this if you cannot pass a CoordinatorActivity as part of a FragmentTransaction via argument, but still
     * need the reference in this fragment. Calling super.setCoordinatorAct will add the current fragment as an
     * extra lifecycle delegate of the activity.
     * @param coord Activity for reference
     */
    @Override
    public void setCoordinatorAct(CoordinatorActivity coord) {
        // Calls setLayoutID only while no view exists, so layoutID is set before onCreateView
        // first inflates. A false return from addExtraLifecycleDelegate means this fragment was
        // already registered, which is logged as a warning.
        mAct = coord;
        if (view == null) {
            setLayoutID();
        }

        if (!mAct.addExtraLifecycleDelegate(this)) {
            Log.w("OCV - Warning", "Extra Lifecycle Delegate already added!");
        }
    }

    /**
     * Create a new {@link BaseFragment} instance with the given {@link OCVArgs} stored under the "args" key
     * of its arguments.
     *
     * @param coordinator This app's {@link CoordinatorActivity}
     * @param args Structured data, if any, to pass in via arguments
     * @return BaseFragment with empty View
     */
    public static BaseFragment newInstance(CoordinatorActivity coordinator, OCVArgs args) {
        // Returns a plain BaseFragment rather than an OCVFragment subclass, so the ad, popup and
        // toolbar handling in this class does not apply to it; args is stored under "args".
        BaseFragment instance = new BaseFragment();

        instance.setCoordinatorAct(coordinator);

        Bundle argsBundle = new Bundle();
        argsBundle.putSerializable("args", args);

        instance.setArguments(argsBundle);

        return instance;
    }

    /**
     * This method will be called once the fragment has been inflated from the stored layout ID
     */
    public abstract void onViewInflated();

    /**
     * Implementations must assign layoutID here, since onCreateView inflates that ID.
     */
    public abstract void setLayoutID();
}

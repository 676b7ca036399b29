/*
 * Builds the main menu screen from the parser's current manifest feed. It clears the top and
 * bottom containers, then walks the manifest's layout keys in order and creates one view per known
 * key. Each view goes into the top container until the "section1" key is reached, and into the
 * bottom container after that. One shared instance holds the activity, parser, containers and
 * completion delegate between calls, so setParser must come before build, and build reads the
 * parser's current manifest. Static helpers build the nav bar's weather, settings and menu
 * buttons, plus the synthetic feature objects whose clicks go through ManifestActionRunner.
 */
package com.norvario.core.manifest.builders;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.norvario.core.R;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.components.ScreenshotButtonContainer;
import com.norvario.core.components.WeatherWidget;
import com.norvario.core.error.OCVLog;
import com.norvario.core.features.push_3.TickerTape;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.ManifestParser;
import com.norvario.core.manifest.runners.ManifestActionRunner;
import com.norvario.core.models.FeatureObject;
import com.norvario.core.models.ImageObject;
import com.norvario.core.models.LabelObject;
import com.norvario.core.models.LineObject;
import com.norvario.core.models.MainManifestFeed;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.utility.LabelTranslationKt;

import java.util.List;
import java.util.Objects;
import java.util.Vector;

/**
 * Keeps state across calls: prepareViewsForBuild overwrites root, top, bot, mAct and onFinish on
 * every build, and the later private helpers read those fields.
 */
public class ManifestBuilder {

    /**
     * Created lazily by the first getInstance call and kept in this static field; nothing in this
     * class resets it.
     */
    private static ManifestBuilder instance;

    /**
     * Supplies context, dp conversion, preferences and the API coordinator. Several paths cast it
     * to ManifestActivity, so it must be one of those at build time.
     */
    private CoordinatorActivity mAct;

    /**
     * Run once, at the very end of buildMainMenuScreen, after every layout entry has been placed.
     */
    private Delegate onFinish;
    /**
     * Holds the fill container that section1 builds into; in test runs the screenshot container is
     * also added directly here.
     */
    ConstraintLayout root;
    /**
     * Receives every view added before the "section1" layout key.
     */
    private LinearLayout top;
    /**
     * Receives every view added after "section1" switches isTop to false.
     */
    private LinearLayout bot;

    /**
     * Public, and also exposed through accessors; nothing in this class reads or writes it besides
     * those accessors.
     */
    public boolean launchPopupShown = false;

    public boolean launchPopupCurrent = false;

    /**
     * Must be set before build, because build dereferences it immediately to get the current
     * manifest.
     */
    private ManifestParser parser;

    /**
     * Uses an unsynchronized lazy check, so the first call is expected to come from the UI thread
     * like the rest of the view work here.
     */
    public static ManifestBuilder getInstance() {
        if (instance == null) instance = new ManifestBuilder();
        return instance;
    }

    public void setActivity(CoordinatorActivity act) {
        mAct = act;
    }

    public void setParser(ManifestParser parser) {
        this.parser = parser;
    }

    public boolean isLaunchPopupShown() {
        return launchPopupShown;
    }

    public void setLaunchPopupShown(boolean launchPopupShown) {
        this.launchPopupShown = launchPopupShown;
    }

    public boolean isLaunchPopupCurrent() {
        return launchPopupCurrent;
    }

    public void setLaunchPopupCurrent(boolean launchPopupCurrent) {
        this.launchPopupCurrent = launchPopupCurrent;
    }

    /**
     * Passed to WidgetBuilder.buildWidget when the "widget" layout key is built.
     */
    public boolean hasToolbar = false;

    /**
     * isToolbar must be non-null because it is unboxed into the primitive field.
     */
    public void setManifestMenuToolbar(Boolean isToolbar) {
        hasToolbar = isToolbar;
    }

    /**
     * Order matters: prepareViewsForBuild must set the containers, activity and delegate before
     * buildMainMenuScreen uses them. If the parser has no current manifest, requireNonNull throws
     * after the containers have already been emptied.
     */
    public void build(CoordinatorActivity act, ConstraintLayout rootID, Delegate onFinish, Boolean usesToolbar) {
        prepareViewsForBuild(act, rootID, onFinish);
        buildMainMenuScreen(Objects.requireNonNull(parser.getCurrentManifest()), usesToolbar);
    }

    /**
     * Looks up manifest_top and manifest_bottom inside the given root rather than the activity, so
     * the root must contain both ids.
     */
    private void prepareViewsForBuild(CoordinatorActivity act, ConstraintLayout rootID, Delegate onTaskCompleted) {
        top = rootID.findViewById(R.id.manifest_top);
        top.removeAllViews();
        bot = rootID.findViewById(R.id.manifest_bottom);
        bot.removeAllViews();
        root = rootID;
        mAct = act;
        onFinish = onTaskCompleted;
    }


    /**********START BUILDING THE MAIN MENU SCREEN**********/
    private void buildMainMenuScreen(MainManifestFeed currentManifest, Boolean usesToolbar) {

        // A main manifest is pushed back into the parser as the configured manifest before any of
        // its views are built.
        if (currentManifest.isMainManifest) {
            parser.setAndConfigureManifest(currentManifest, true);
        }

        // Copies the layout list so that inserting "toolbar" below does not change the manifest's
        // own list.
        Vector<String> layout = new Vector<>(currentManifest.getLayout());
        // Emptied because section1 rebuilds its content into this container on every build.
        ViewGroup contentContainer = root.findViewById(R.id.manifest_fill);
        contentContainer.removeAllViews();

        //set the default weather units to match what the manifest has as the default
        mAct.getPreferences().edit().putString("units", currentManifest.getDefaultWeatherUnits()).apply(); //save the default units

        // Shared by the nav bar, widget, slider, section0 and foobar builders.
        LayoutInflater inflater = LayoutInflater.from(mAct);

        top.removeAllViews();
        bot.removeAllViews();

        // Both coordinates must be present; if only one is filled, the coordinator keeps whatever
        // latitude and longitude it already had.
        if (!mAct.isNullOrEmpty(currentManifest.getDefaultLat()) && !mAct.isNullOrEmpty(currentManifest.getDefaultLong())) {
            mAct.apiCoordinator.setLat(Double.valueOf(currentManifest.getDefaultLat()));
            mAct.apiCoordinator.setLon(Double.valueOf(currentManifest.getDefaultLong()));
        }

        /**START CHECKING SHOWNAVBAR VALUES**/
        Boolean showNavBar = currentManifest.getIOSShowNavBar();

        // Later sources win: first the iOS flag, then the nav bar's own value, then the
        // translation for the activity's language code. For example, iOS false, nav bar true and
        // an "es" translation of false gives false when the language is "es".
        if (currentManifest.getNavBar() != null) {
            if (currentManifest.getNavBar().getShowNavBar() != null) {
                showNavBar = currentManifest.getNavBar().getShowNavBar();
            }

            if ((currentManifest.getNavBar().getTranslation() != null && currentManifest.getNavBar().getTranslation().get(((ManifestActivity)mAct).getLanguageCode()) != null) && currentManifest.getNavBar().getTranslation().get(((ManifestActivity)mAct).getLanguageCode()).getShowNavBar() != null) {
                showNavBar = currentManifest.getNavBar().getTranslation().get(((ManifestActivity)mAct).getLanguageCode()).getShowNavBar();
            }
        }

        // A toolbar is forced to the front when the nav bar should show or the all-in-one mode is
        // on. If the layout already lists "toolbar" anywhere, that position is kept and nothing is
        // inserted.
        if ((showNavBar || ((ManifestActivity)mAct).isAllInOnePublic()) && !layout.contains("toolbar")) {
            layout.add(0, "toolbar");
        }
        /**END CHECKING SHOWNAVBAR VALUES**/

        boolean isTop = true;
        // Keys are matched exactly and case-sensitively. An unrecognized key adds no view but is
        // still timed and logged.
        for (String s: layout) {
            // Wall-clock start time for the per-entry timing log.
            long start = System.currentTimeMillis();
            switch (s) {
                case "toolbar":
                    // The nav bar builder receives the raw iOS flag, not the resolved showNavBar
                    // value computed above.
                    addViewToMainMenuScreen(new NavBarBuilder(mAct, currentManifest.getIOSShowNavBar(), currentManifest.getNavBarLeftWeatherWidget(), currentManifest.getIOSShowNavBarSettings(), currentManifest.getTitle(), currentManifest.getNavBarImageURL(), currentManifest.getNavBarLeftButtonKey(), currentManifest.getNavBarColor(), currentManifest.getNavBarTextColor(), null, currentManifest.getNavBar()).buildNavBar(inflater, usesToolbar), isTop);
                    break;
                case "label":
                    LabelObject label = currentManifest.getLabel();
                    // labelCreation adds the label to the current container itself, so nothing is
                    // added here.
                    labelCreation((ManifestActivity)mAct, currentManifest, label, isTop);
                    break;
                case "image":
                    ImageObject img = currentManifest.getImage();
                    addViewToMainMenuScreen(new ImageBuilder(mAct).buildImage(img), isTop);
                    break;
                case "line":
                    LineObject line = currentManifest.getLine();

                    // A full-width divider whose height comes from the manifest in dp and whose
                    // color comes from its hex string.
                    View horizontal_line = new View(root.getContext());
                    // If the height is not an integer, the error is logged and no layout params
                    // are set. The view is still colored and added, and then the container's
                    // default layout params apply.
                    try {
                        horizontal_line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                mAct.getDP(Integer.parseInt(line.getHeight()))));
                    } catch (Exception e) {
                        OCVLog.e("OCV - Layout Error", "Line height is not valid.");
                    }
                    // Color.parseColor accepts #RRGGBB or #AARRGGBB forms.
                    horizontal_line.setBackgroundColor(Color.parseColor(line.getHex()));
                    addViewToMainMenuScreen(horizontal_line, isTop);
                    break;
                case "label1":

                    LabelObject label1 = currentManifest.getLabel1();
                    labelCreation((ManifestActivity)mAct, currentManifest, label1, isTop);
                    break;
                case "image1":
                    ImageObject img1 = currentManifest.getImage1();
                    addViewToMainMenuScreen(new ImageBuilder(mAct).buildImage(img1), isTop);
                    break;
                case "line1":
                    LineObject line1 = currentManifest.getLine1();

                    // Same divider construction as "line", reading the manifest's line1 object.
                    View horizontal_line1 = new View(root.getContext());
                    try {
                        horizontal_line1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                mAct.getDP(Integer.parseInt(line1.getHeight()))));
                    } catch (Exception e) {
                        OCVLog.e("OCV - Layout Error", "Line height is not valid.");
                    }
                    horizontal_line1.setBackgroundColor(Color.parseColor(line1.getHex()));
                    addViewToMainMenuScreen(horizontal_line1, isTop);
                    break;
                case "line2":
                    LineObject line2 = currentManifest.getLine2();

                    // Same divider construction, reading line2.
                    View horizontal_line2 = new View(root.getContext());
                    try {
                        horizontal_line2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                mAct.getDP(Integer.parseInt(line2.getHeight()))));
                    } catch (Exception e) {
                        OCVLog.e("OCV - Layout Error", "Line height is not valid.");
                    }
                    horizontal_line2.setBackgroundColor(Color.parseColor(line2.getHex()));
                    addViewToMainMenuScreen(horizontal_line2, isTop);
                    break;
                case "line3":
                    LineObject line3 = currentManifest.getLine3();

                    // Same divider construction, reading line3.
                    View horizontal_line3 = new View(root.getContext());
                    try {
                        horizontal_line3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                mAct.getDP(Integer.parseInt(line3.getHeight()))));
                    } catch (Exception e) {
                        OCVLog.e("OCV - Layout Error", "Line height is not valid.");
                    }
                    horizontal_line3.setBackgroundColor(Color.parseColor(line3.getHex()));
                    addViewToMainMenuScreen(horizontal_line3, isTop);
                    break;
                case "weather":
                    try {
                        // Sets the coordinates again, but here a missing or non-numeric pair is
                        // caught and logged at debug level, so the widget is still built.
                        mAct.apiCoordinator.setLat(Double.valueOf(currentManifest.getDefaultLat()));
                        mAct.apiCoordinator.setLon(Double.valueOf(currentManifest.getDefaultLong()));
                    } catch (Exception e) {
                        OCVLog.d("OCV - Type Mismatch", "Not a valid default lat/long");
                    }

                    WeatherWidget weatherWidget = new WeatherWidget(mAct, currentManifest.getWeatherBGHex(), currentManifest.getIOSShowNavBar());
                    // Each click builds a fresh weather feature and runs it against the manifest
                    // captured by this build.
                    weatherWidget.setOnClickListener(view -> ManifestActionRunner.Companion.getInstance(mAct).runFeature(currentManifest, getWeatherFeature((ManifestActivity) mAct)));
                    addViewToMainMenuScreen(weatherWidget, isTop);
                    break;
                case "widget":
                    WidgetBuilder widgetBuilder = new WidgetBuilder(mAct);
                    addViewToMainMenuScreen(widgetBuilder.buildWidget(inflater, hasToolbar), isTop);
                    break;
                case "line4":
                    LineObject line4 = currentManifest.getLine4();

                    // Same divider construction, reading line4.
                    View horizontal_line4 = new View(root.getContext());
                    try {
                        horizontal_line4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                mAct.getDP(Integer.parseInt(line4.getHeight()))));
                    } catch (Exception e) {
                        OCVLog.e("OCV - Layout Error", "Line height is not valid.");
                    }
                    horizontal_line4.setBackgroundColor(Color.parseColor(line4.getHex()));
                    addViewToMainMenuScreen(horizontal_line4, isTop);
                    break;
                case "slider":
                    addViewToMainMenuScreen(new SliderBuilder(mAct).buildSlider(inflater), isTop);
                    break;
                case "section0":
                    // The manifest's "zero" build list drives the section0 builder.
                    List<String> listCore = currentManifest.getBuild().getZero();
                    SectionZeroBuilder sectionZeroBuilder = new SectionZeroBuilder(mAct);
                    addViewToMainMenuScreen(sectionZeroBuilder.buildSection0(listCore, inflater), isTop);
                    break;
                case "ticker":
                    addViewToMainMenuScreen(new TickerTape(mAct, currentManifest.getTickerDefaultText(), currentManifest.getTickerActiveTextHex(), currentManifest.getTickerActiveHex(), currentManifest.getTickerDefaultTextHex(), currentManifest.getTickerDefaultHex(), currentManifest.getTickerBackgroundImageURL(), currentManifest.getTickerBackgroundImageAlpha(), currentManifest.getTicker()), isTop);
                    break;
                case "section1":
                    // Section one is not routed through addViewToMainMenuScreen; it builds
                    // straight into the fill container.
                    SectionOneBuilder builder = new SectionOneBuilder();
                    builder.build(mAct, root.findViewById(R.id.manifest_fill), currentManifest);
                    isTop = false; //views after section one go to the bottom container
                    break;
                case "consolidatedSearch":
                    addViewToMainMenuScreen(new ConsolidatedSearchBuilder(mAct).buildConsolidatedSearch(), isTop);
                    break;
                case "foobar":
                    FoobarBuilder foobarBuilder = new FoobarBuilder(mAct, currentManifest.getFoobar());
                    addViewToMainMenuScreen(foobarBuilder.buildFoobar(inflater), isTop);
                    break;
            }
            // Logs how long each layout entry took in milliseconds, including entries with unknown
            // keys.
            OCVLog.d("OCV - Information", s + " took " + (System.currentTimeMillis() - start) + "ms to parseFeed");

        }

        // Screenshot controls are only attached during test runs, after all layout views are in
        // place.
        if (mAct.isTestRun()) {
            addScreenshotFeatureViews(currentManifest);
        }

        // The delegate runs on the same call path, right after the last view has been added.
        onFinish.execute();
    }

    /**********CUSTOM VIEW INSERTION BASED ON LAYOUT**********/
    private void addViewToMainMenuScreen(View view, boolean isTop) {
        // A View can have only one parent, and addView throws IllegalStateException if it already
        // has one. The view is therefore detached from any earlier parent before it is added to
        // top or bot.
        if (isTop) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            top.addView(view);
        } else {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            bot.addView(view);
        }
    }

    /************************** -strings or labels builder - **************************/
    private void labelCreation(ManifestActivity mAct, MainManifestFeed manifest, LabelObject labelObject, Boolean isTop) {
        // Translation runs before any field of labelObject is read, so text, colors, height and
        // alignment are all read after it.
        LabelTranslationKt.labelTranslation(mAct, labelObject);

        TextView label_txt = new TextView(mAct);
        // Text shrinks uniformly from 16sp down to 6sp, in 2sp steps, to fit the label's bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(label_txt, 6, 16, 2, TypedValue.COMPLEX_UNIT_SP);
        label_txt.setText(labelObject.getText());
        // The label height must be an integer string; it is converted from dp to pixels for a
        // full-width label.
        label_txt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mAct.getDP(Integer.parseInt(labelObject.getHeight()))));

        if (!mAct.isNullOrEmpty(labelObject.getTextHex())) {
            label_txt.setTextColor(Color.parseColor(labelObject.getTextHex()));
        }

        if (!mAct.isNullOrEmpty(labelObject.getBackgroundHex())) {
            label_txt.setBackgroundColor(Color.parseColor(labelObject.getBackgroundHex()));
        }

        // Four dp of padding on every side, applied whether or not colors were set.
        label_txt.setPadding(mAct.getDP(4), mAct.getDP(4), mAct.getDP(4), mAct.getDP(4));

        // alpha only applies when a background color was set
        if (!mAct.isNullOrEmpty(labelObject.getAlpha()) && label_txt.getBackground() != null) {
            // Alpha is a fraction scaled to 0–255 and truncated; for example, "0.5" becomes 127.
            // getBackground is non-null here only because setBackgroundColor supplied a drawable
            // above.
            int a = (int) (Float.valueOf(labelObject.getAlpha()) * 255);
            label_txt.getBackground().setAlpha(a);
        }

        // Caps how many lines the label shows; without a value, the TextView default applies.
        if (!mAct.isNullOrEmpty(labelObject.getNumLines())) {
            label_txt.setMaxLines(Integer.parseInt(labelObject.getNumLines()));
        }

        // Only "center", "left" and "right" change gravity; any other value keeps the default.
        // Left and right are absolute, not start/end.
        if (!mAct.isNullOrEmpty(labelObject.getAlignment())) {
            switch (labelObject.getAlignment()) {
                case "center":
                    label_txt.setGravity(Gravity.CENTER);
                    break;
                case "left":
                    label_txt.setGravity(Gravity.LEFT);
                    break;
                case "right":
                    label_txt.setGravity(Gravity.RIGHT);
                    break;
            }
        }
        addViewToMainMenuScreen(label_txt, isTop);
    }

    /**
     * The container is added on top of root, not into top or bot; its click listener only writes a
     * log line.
     */
    private void addScreenshotFeatureViews(MainManifestFeed currentManifest) {
        ScreenshotButtonContainer container = new ScreenshotButtonContainer(mAct, currentManifest);
        root.addView(container);
        Log.d("Screenshots", "Added Screenshots Container");
        container.setOnClickListener(view -> Log.d("Screenshots", "Button clicked"));
    }

    /************************** -Builders- for settings (gear), microweather, and menu- **************************/

    public static WeatherWidget buildWeatherWidget(CoordinatorActivity activity, String weatherBGHex, ImageView autoSizeTitleText, int RELEVANT_RULE, int RELEVANT_RULE2) {
        // The cast requires the caller's activity to be a ManifestActivity.
        ManifestActivity mAct = (ManifestActivity) activity;

        ManifestParser parser = mAct.getParser();

        WeatherWidget weather_widget;
        // Reads the app manifest's iOS nav bar flag, not the flag of whatever manifest is
        // currently displayed.
        weather_widget = new WeatherWidget(activity, weatherBGHex, parser.getAppManifest().getIOSShowNavBar());

        //layout
        int height, width;
        // 40dp tall and wrap-content wide, with 6dp side margins. The two caller-supplied
        // RelativeLayout rules position it within its parent.
        height = activity.getDP(40);
        width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(activity.getDP(6), 0, activity.getDP(6), 0);
        params.addRule(RELEVANT_RULE);
        params.addRule(RELEVANT_RULE2);

        weather_widget.setLayoutParams(params);

        //click listener
        weather_widget.setOnClickListener(view -> ManifestActionRunner.Companion.getInstance(mAct).runFeature(parser.getAppManifest(), getWeatherFeature(mAct)));

        // The tag lets the widget be found later with findViewWithTag.
        weather_widget.setTag("microweather");
        weather_widget.setContentDescription("Weather Widget");

        // INVISIBLE hides the given title image while keeping its space in the layout, unlike
        // GONE.
        autoSizeTitleText.setVisibility(View.INVISIBLE);

        return weather_widget;
    }

    /**
     * Builds a tappable settings button: a circular backdrop with a gear icon stacked on top,
     * sized and tinted to contrast with the weather background and nav bar.
     */
    public static View buildSettingsWidget(CoordinatorActivity activity, String weatherBGHex, ImageView autoSizeTitleText, int RELEVANT_RULE, int RELEVANT_RULE2) {
        ManifestActivity mAct = (ManifestActivity) activity;

        ManifestParser parser = mAct.getParser();

        LinearLayout settings_layout = new LinearLayout(activity);

        RelativeLayout config = new RelativeLayout(activity);
        RelativeLayout.LayoutParams configParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        config.setLayoutParams(configParams);

        ImageView settings_icon = new ImageView(activity);
        ImageView settings_bg = new ImageView(activity);

        settings_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.settings));
        settings_bg.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_dark_bg));

        // A dark icon and dark translucent backdrop are used only when the weather background is
        // light and either the nav bar is hidden or its color is also light. For example,
        // "#FFFFFF" with the nav bar hidden gives the dark variant; otherwise both are light.
        if (activity.isLightColor(Color.parseColor(weatherBGHex)) && (!parser.getAppManifest().getIOSShowNavBar() || activity.isLightColor(activity.getNavBarColor()))) {
            settings_icon.setColorFilter(Color.parseColor("#121212"));
            settings_bg.setImageTintList(ColorStateList.valueOf(Color.parseColor("#26000000")));
        } else {
            settings_icon.setColorFilter(Color.parseColor("#FFFFFF"));
            settings_bg.setImageTintList(ColorStateList.valueOf(Color.parseColor("#26FFFFFF")));
        }

        // One params object is shared by icon and backdrop, so both are 35dp squares with 3dp
        // margins, centered in the RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.getDP(35), activity.getDP(35));
        params.setMargins(activity.getDP(3), activity.getDP(3), activity.getDP(3), activity.getDP(3));

        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        settings_icon.setLayoutParams(params);
        settings_bg.setLayoutParams(params);

        // The backdrop is added first so that the icon draws over it.
        config.addView(settings_bg);
        config.addView(settings_icon);

        settings_layout.addView(config);

        //layout
        int height, width;
        height = activity.getDP(40);
        width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Outer sizing matches the weather widget: 40dp tall, wrap width and 6dp side margins,
        // placed by the caller's two rules.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, height);
        params2.setMargins(activity.getDP(6), 0, activity.getDP(6), 0);
        params2.addRule(RELEVANT_RULE2);
        params2.addRule(RELEVANT_RULE);

        settings_layout.setLayoutParams(params2);

        //click listener
        settings_layout.setOnClickListener(view -> {

            // A new settings feature is built on each click, so a later change to the analytics
            // override takes effect.
            FeatureObject featureObject = getSettingsFeature(mAct);

            ManifestActionRunner.Companion.getInstance(mAct).runFeature(parser.getAppManifest(), featureObject);
        });

        settings_layout.setContentDescription("Settings");
        autoSizeTitleText.setVisibility(View.INVISIBLE);

        return settings_layout;
    }

    /**
     * Builds the menu button with the same layering, tinting and sizing as the settings button.
     * Its click opens the all-in-one fragment instead of running a feature, and it sets no content
     * description.
     */
    public static View buildHamburgerWidget(CoordinatorActivity activity, String weatherBGHex, ImageView autoSizeTitleText, int RELEVANT_RULE, int RELEVANT_RULE2) {
        ManifestActivity mAct = (ManifestActivity) activity;

        ManifestParser parser = mAct.getParser();

        LinearLayout menu_layout = new LinearLayout(activity);

        RelativeLayout config = new RelativeLayout(activity);
        RelativeLayout.LayoutParams configParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        config.setLayoutParams(configParams);

        ImageView menu_icon = new ImageView(activity);
        ImageView menu_bg = new ImageView(activity);

        menu_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.menu));
        menu_bg.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_dark_bg));

        if (activity.isLightColor(Color.parseColor(weatherBGHex)) && (!parser.getAppManifest().getIOSShowNavBar() || activity.isLightColor(activity.getNavBarColor()))) {
            menu_icon.setColorFilter(Color.parseColor("#121212"));
            menu_bg.setImageTintList(ColorStateList.valueOf(Color.parseColor("#26000000")));
        } else {
            menu_icon.setColorFilter(Color.parseColor("#FFFFFF"));
            menu_bg.setImageTintList(ColorStateList.valueOf(Color.parseColor("#26FFFFFF")));
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.getDP(35), activity.getDP(35));
        params.setMargins(activity.getDP(3), activity.getDP(3), activity.getDP(3), activity.getDP(3));

        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        menu_icon.setLayoutParams(params);
        menu_bg.setLayoutParams(params);

        config.addView(menu_bg);
        config.addView(menu_icon);

        menu_layout.addView(config);

        //layout
        int height, width;
        height = activity.getDP(40);
        width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, height);
        params2.setMargins(activity.getDP(6), 0, activity.getDP(6), 0);
        params2.addRule(RELEVANT_RULE2);
        params2.addRule(RELEVANT_RULE);

        menu_layout.setLayoutParams(params2);

        //click listener
        menu_layout.setOnClickListener(view -> mAct.openAllInOneFragment());

        autoSizeTitleText.setVisibility(View.INVISIBLE);

        return menu_layout;
    }

    /**
     * The analytics name defaults to "settings" and is replaced when the manifest's analytics
     * override sets a settings name; the title and type are fixed.
     */
    public static FeatureObject getSettingsFeature(ManifestActivity mAct) {
        String settingsAnalyticsName = "settings";

        if (mAct.getManifest().getAnalyticsOverride() != null && mAct.getManifest().getAnalyticsOverride().getSettings() != null) {
            settingsAnalyticsName = mAct.getManifest().getAnalyticsOverride().getSettings();
        }


        FeatureObject featureObject = new FeatureObject();
        featureObject.setTitle("Settings");
        featureObject.setType("16");
        featureObject.setAnalyticsName(settingsAnalyticsName);

        return featureObject;
    }

    /**
     * Mirrors getSettingsFeature: the default analytics name "weather" gives way to the override's
     * weather value when one is set.
     */
    public static FeatureObject getWeatherFeature(ManifestActivity mAct) {
        String weatherFeature = "weather";

        if (mAct.getManifest().getAnalyticsOverride() != null && mAct.getManifest().getAnalyticsOverride().getWeather() != null) {
            weatherFeature = mAct.getManifest().getAnalyticsOverride().getWeather();
        }

        FeatureObject featureObject = new FeatureObject();
        featureObject.setTitle("Weather");
        featureObject.setType("9");
        featureObject.setAnalyticsName(weatherFeature);

        return featureObject;
    }

    /**
     * Only the URL varies; the title, type and analytics name are always the same values.
     */
    public static FeatureObject getContacts(String url) {
        FeatureObject featureObject = new FeatureObject();
        featureObject.setUrl(url);
        featureObject.setTitle("Contacts");
        featureObject.setType("1");
        featureObject.setAnalyticsName("contacts");

        return featureObject;
    }
}

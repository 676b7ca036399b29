/*
 * Records usage events through Amplify Analytics: feature open and close pairs, a language event,
 * and an app-launch event with build and installer details. All methods are static and share one
 * lazily created instance, whose map holds the start time of each feature currently open. For a
 * given name, openFeature must come before closeFeature. closeFeature then reports the elapsed
 * whole seconds, flushes the event queue and clears the entry. A close with no matching open only
 * logs warnings.
 */
package com.norvario.core.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.util.StringUtil;
import com.amplifyframework.analytics.AnalyticsEvent;
import com.amplifyframework.core.Amplify;

import java.util.HashMap;

public class AnalyticsManager {
    private final static String TAG = "AnalyticsManager";
    
    /**
     * Single shared instance reached only through getInstance, so every static method sees the
     * same timeStorage.
     */
    private static AnalyticsManager analyticsManager;

    /**
     * Property key under which closeFeature reports the open duration in whole seconds.
     */
    private static final String ACTIVE_DURATION= "secondsInUse";
    private static final String OPEN_FEATURE= "openFeature";
    private static final String OPEN_APP = "OpenApp";

    /**
     * Maps a feature name to the System.currentTimeMillis() value stamped by openFeature; an entry
     * lives only from that open until the matching closeFeature.
     */
    private final HashMap<String, Long> timeStorage = new HashMap<>();

    /**
     * Returns the stored instance, creating it under the class lock on the first call.
     */
    private static AnalyticsManager getInstance(){
        if(analyticsManager == null){
            synchronized (AnalyticsManager.class){
                analyticsManager = new AnalyticsManager();
            }

            return analyticsManager;

        } else {
            return analyticsManager;
        }

    }

    /**
     * A second openFeature("news") before closeFeature("news") records nothing and keeps the first
     * timestamp, so the measured duration runs from the earliest open. Null or empty names are
     * ignored.
     */
    public static void openFeature(String modName){
        if(!StringUtil.isNullOrEmpty(modName)) {
            AnalyticsManager manager = AnalyticsManager.getInstance();
            if (!manager.timeStorage.containsKey(modName)) {
                Log.i(TAG, "openFeature " +modName + " called");
                AnalyticsEvent event = AnalyticsEvent.builder()
                        .name(modName)
                        .addProperty(OPEN_FEATURE, modName)
                        .build();
                Amplify.Analytics.recordEvent(event);

                //TimeStamp
                manager.timeStorage.put(modName, System.currentTimeMillis());
            }
        }
    }

    /**
     * Records one event and leaves timeStorage alone, so there is no matching close; the property
     * value gets a suffix, e.g. "news" becomes "newsLanguageSet".
     */
    public static void openLang(String modName){
        AnalyticsEvent event = AnalyticsEvent.builder()
                .name(modName)
                .addProperty(OPEN_FEATURE, modName+"LanguageSet")
                .build();
        Amplify.Analytics.recordEvent(event);
        Log.i(TAG, "Analytics Recorded: " + modName);
    }
    public static void closeFeature(String modName){
        if(!StringUtil.isNullOrEmpty(modName)) {
            AnalyticsManager manager = AnalyticsManager.getInstance();
            Log.i(TAG, "closeFeature " + modName + " called");
            long timeOpened;
            if (manager.timeStorage.containsKey(modName)) {
                Log.i(TAG, "manager.timeStorage contains key " + modName);
                timeOpened = manager.timeStorage.get(modName);
                // Integer division truncates to whole seconds, e.g. opened at 1,000 ms and closed
                // at 62,500 ms gives 61,500 / 1000 = 61.
                long duration = ((System.currentTimeMillis()) - timeOpened) / 1000;
                AnalyticsEvent event = AnalyticsEvent.builder()
                        .name(modName)
                        .addProperty(ACTIVE_DURATION, Long.toString(duration))
                        .build();
                Log.i(TAG, "closed " + modName + " duration was " + duration + " sec");
                Amplify.Analytics.recordEvent(event);
                // Asks Amplify to send queued events now rather than waiting for its own schedule.
                Amplify.Analytics.flushEvents();
            } else {
                Log.w(TAG, "manager.timeStorage does not contain key " + modName);
                Log.w(TAG, "closed " + modName + " unknown duration");
            }
            //TimeStamp remove
            manager.timeStorage.remove(modName);
        }
    }

    public static void openApp(Context context, String manifestVersion){
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionCode = Integer.toString(pInfo.versionCode);
            // The dot is escaped because replaceAll takes a regex where a bare "." matches any
            // character; "2.10.3" becomes "2_10_3".
            String versionName = pInfo.versionName.replaceAll("\\.", "_");

            String installingPackageName ;

            // API 30 and newer read the installer from InstallSourceInfo; older releases use the
            // PackageManager lookup by package name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installingPackageName = context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installingPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }

            // Either lookup can return null, which is reported as "unknown" so the property always
            // has a value.
            if(installingPackageName == null)
                installingPackageName = "unknown";

            AnalyticsEvent event = AnalyticsEvent.builder()
                    .name("manifestVersion")
                    .addProperty("manifestVersion", manifestVersion)
                    .addProperty("appBuildVersion", versionName)
                    .addProperty("appBuildNumber", versionCode)
                    .addProperty("installingPackageName", installingPackageName)
                    .build();
            Amplify.Analytics.recordEvent(event);
        } catch (Exception ex) {
            // Any failure, such as the package lookup throwing, is only logged and no launch event
            // is recorded.
            Log.e(TAG, "Cannot get package info"+ex.getMessage());
        }
    }



}

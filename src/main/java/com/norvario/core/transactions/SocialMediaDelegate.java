/*
 * Turns one configured link entry, made of a type key, a display title and an id (a URL, handle,
 * page id, phone number or email address), into an action when execute is called. execute first
 * derives an analytics name from the title and then switches on the type. Most cases start an
 * ACTION_VIEW intent, trying an app-specific URI or package first and falling back to a web URL.
 * The phone, text, share and unmatched types hand the id to the activity's transactionCoordinator,
 * and contacts opens a ContactsFragment instead. The message is read only by the text case, and
 * the only field execute ever changes is id, in the facebookPost case.
 */
package com.norvario.core.transactions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.error.OCVLog;
import com.norvario.core.features.contacts.ContactsFragment;
import com.norvario.core.utility.AnalyticsManager;
import com.norvario.core.utility.OCVArgs;
import com.norvario.core.utility.SerialPair;

import java.util.ArrayList;
import java.util.Collections;

public class SocialMediaDelegate implements Delegate {

    /**
     * Type of social media account.
     */
    final String type;

    /**
     * Name of social media account.
     */
    final String title;

    /**
     * Account id or URL, phone number or email address.
     */
    String id;

    /**
     * Message attached with social media account.
     */
    String message;

    /**
     * Activity for executing delegate from.
     */
    final CoordinatorActivity context;

    /**
     * Constructor for the social media delegate.
     *
     * @param context contextual activity.
     * @param type    of social media feature.
     * @param title   of the feature.
     * @param id      of the feature.
     */
    public SocialMediaDelegate(CoordinatorActivity context, String type, String title, String id) {
        this.type = type;
        this.title = title;
        this.id = id;
        this.context = context;

        // The message defaults to an empty string, so the text case gets a non-null message unless
        // setMessage later supplies null.
        this.message = "";
    }

    /**
     * Constructor for a social media delegate that attaches a text message to the social item.
     *
     * @param context contextual activity.
     * @param type    of social feature.
     * @param title   of the feature.
     * @param id      of the private or public feature.
     * @param message to send with the social feature.
     */
    public SocialMediaDelegate(CoordinatorActivity context, String type, String title, String id, String message) {
        this.type = type;
        this.title = title;
        this.id = id;
        this.context = context;

        // No default is applied here, so a null message is stored as given and later passed on
        // unchanged by the text case.
        this.message = message;
    }

    /**
     * Get the attached message.
     *
     * @return message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Set the attached message.
     *
     * @param message to set.
     */
    public void setMessage(String message) {
        // Only the next execution of a "text" entry reads this value; every other type ignores it.
        this.message = message;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute() {
        // The analytics name is the title with every space removed, cut to 35 characters, and then
        // given a per-case suffix. For example, "City Hall News" becomes "CityHallNews", and for
        // twitter the result is "CityHallNewsTwitter". This local shadows the field, so cases that
        // need the raw title read this.title.
        String title = this.title.replaceAll(" ", "");
        if (title.length() > 35) {
            title = title.substring(0, 35);
        }
        // This is a Java string switch, so a null type throws NullPointerException. Matching is
        // exact and case-sensitive, so "Twitter" falls through to default and is opened as a link.
        switch (type) {
            case "tiktok": {
                AnalyticsManager.openFeature(title + "TikTok");
                // The id is used as a complete URI with no prefix and no fallback, so if nothing
                // handles it, ActivityNotFoundException propagates out of execute.
                Intent tiktok = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                tiktok.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(tiktok);
                break;
            }
            case "vimeo": {
                AnalyticsManager.openFeature(title + "Vimeo");
                try {
                    // The vimeo app scheme is tried first. When no activity resolves it,
                    // startActivity throws ActivityNotFoundException and the same id is opened as
                    // a vimeo.com web page.
                    Intent vimeoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vimeo://app.vimeo.com/" + id));
                    vimeoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(vimeoIntent);
                } catch (ActivityNotFoundException e) {
                    Intent vimeoIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://vimeo.com/" + id));
                    vimeoIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(vimeoIntent2);
                }
                break;
            }
            case "periscope": {
                AnalyticsManager.openFeature(title + "Periscope");
                try {
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("pscp://add/" + id));
                    // setPackage limits resolution to that one app, so when it is absent the call
                    // throws and the catch opens the periscope.tv page.
                    appIntent.setPackage("tv.periscope.android");
                    context.startActivity(appIntent);
                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://periscope.tv/" + id));
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(webIntent);
                }
                break;
            }
            case "instagram": {
                AnalyticsManager.openFeature(title + "Instagram");
                try {
                    // The app attempt uses the /_u/ path restricted to the Instagram package. The
                    // fallback drops /_u/ and lets any handler open the plain profile URL.
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + id));
                    appIntent.setPackage("com.instagram.android");

                    context.startActivity(appIntent);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + id)));
                }
                break;
            }
            case "snapchat": {
                AnalyticsManager.openFeature(title + "Snapchat");
                try {
                    // The app and web attempts share the same add path and differ only in scheme
                    // and package restriction.
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://snapchat.com/add/" + id));
                    appIntent.setPackage("com.snapchat.android");
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(appIntent);
                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://snapchat.com/add/" + id));
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(webIntent);
                }
                break;
            }
            case "facebook": {
                AnalyticsManager.openFeature(title + "Facebook");
                try {
                    context.getPackageManager().getPackageInfo("com.facebook.katana", 0);

                    Intent faceBook = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("fb://page/" + id));
                    context.startActivity(faceBook);
                } catch (Exception e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/" + id)));
                }
                break;
            }
            case "facebookPost": {
                AnalyticsManager.openFeature(title + "Facebook");
                try {
                    context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    // Keeps the part of id before the first underscore and writes it back to the
                    // field, so "12345_67890" becomes "12345" for this and every later execute
                    // call. With no underscore, indexOf returns -1, substring throws, id stays
                    // unchanged and the catch opens the whole id. When the app is missing, the
                    // exception comes before this line, so the web URL gets the full id.
                    id = id.substring(0, id.indexOf('_'));

                    Intent faceBookPost = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("fb://page/" + id));
                    context.startActivity(faceBookPost);
                } catch (Exception e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/" + id)));
                }
                break;
            }
            case "twitter":
            case "twitterSp": {
                AnalyticsManager.openFeature(title + "Twitter");
                try {
                    // No package is set, so any app registered for the twitter scheme may take the
                    // intent. If none exists, the thrown exception leads to the https profile URL.
                    // Both "twitter" and "twitterSp" use this path.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + id)));
                } catch (Exception e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + id)));
                }
                break;
            }
            case "twitterPost": {
                AnalyticsManager.openFeature(title + "Twitter");
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://status?id=" + id)));
                } catch (Exception e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + this.title.substring(1) + "/status/" + id)));
                }
                break;
            }
            case "youtube": {
                AnalyticsManager.openFeature(title + "Youtube");
                try {
                    // Both attempts open the same id URL. The first is restricted to the YouTube
                    // package, and the second lets any handler take it.
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                    appIntent.setPackage("com.google.android.youtube");
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(appIntent);
                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(webIntent);
                }
                break;
            }
            case "googlePlus": {
                AnalyticsManager.openFeature(title + "GooglePlus");
                // This case, like linkedIn, reddit, threads, mastodon and nextdoor below, treats
                // id as a full URL with no fallback.
                Intent googlePlus = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                googlePlus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(googlePlus);
                break;
            }
            case "linkedIn": {
                AnalyticsManager.openFeature(title + "LinkedIn");
                Intent linkedIn = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                linkedIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(linkedIn);
                break;
            }
            case "pinterest": {
                AnalyticsManager.openFeature(title + "Pinterest");
                try {
                    // The pinterest scheme is tried first, and any exception switches to the https
                    // page for the same id.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("pinterest://www.pinterest.com/" + id)));
                } catch (Exception e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.pinterest.com/" + id)));
                }
                break;
            }
            case "reddit": {
                AnalyticsManager.openFeature(title + "Reddit");
                Intent reddit = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                reddit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(reddit);
                break;
            }
            case "threads": {
                AnalyticsManager.openFeature(title + "Threads");
                Intent threads = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                threads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(threads);
                break;
            }
            case "mastodon": {
                AnalyticsManager.openFeature(title + "Mastodon");
                Intent mastodon = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                mastodon.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mastodon);
                break;
            }
            case "nextdoor": {
                AnalyticsManager.openFeature(title + "Nextdoor");
                Intent nextdoor = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                nextdoor.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(nextdoor);
                break;
            }
            case "email": {
                AnalyticsManager.openFeature(title + "Email");
                try {
                    // The id becomes the single recipient of a message/rfc822 send intent shown
                    // through a chooser. Any failure shows a toast and logs the exception message
                    // instead of propagating.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{id});
                    context.startActivity(Intent.createChooser(emailIntent, "Send mail in:"));
                } catch (Exception e) {
                    context.displayToast("There are no email clients installed.");
                    OCVLog.e("OCV - Social Media Error", e.getMessage());
                }
                break;
            }
            case "phone": {
                AnalyticsManager.openFeature(title + "Phone");
                try {
                    // The raw id is passed on for dialing. Any exception is logged and swallowed,
                    // so execute still returns normally.
                    context.transactionCoordinator.call(id);
                } catch (Exception e) {
                    OCVLog.e("OCV - Social Media Error", e.getMessage());
                }
                break;
            }
            case "text": {
                // Unlike every other case, the analytics name comes from the id with spaces
                // removed rather than from the title, and it is not capped at 35 characters.
                AnalyticsManager.openFeature(id.replaceAll(" ", "") + "Text");
                try {
                    // The single recipient is wrapped in a new ArrayList, and the message sent is
                    // whatever the constructor or setMessage last stored.
                    context.transactionCoordinator.sendTextMessage(message, new ArrayList<>(Collections.singletonList(id)));
                } catch (Exception e) {
                    OCVLog.e("OCV - Social Media Error", e.getMessage());
                }
                break;
            }
            case "share": {
                AnalyticsManager.openFeature(title + "Share");
                try {
                    // Neither id nor title is passed on; the title is used only for the analytics
                    // name.
                    context.transactionCoordinator.shareApp();
                } catch (Exception e) {
                    OCVLog.e("OCV - Social Media Error", e.getMessage());
                }
                break;
            }
            case "contacts": {
                AnalyticsManager.openFeature(title + "Contacts");
                // The fragment receives the untrimmed title as "name" and the id as "feed". No
                // exception handling surrounds this call, so failures propagate to the caller.
                context.fragmentCoordinator.newFragment(ContactsFragment.newInstance(new OCVArgs(new SerialPair("name", this.title), new SerialPair("feed", id)), context));
                break;
            }
            //Should open the url in the browser by default.
            default: {
                // Reached for every type not matched above, including near-misses in letter case.
                // The id is handed to openLink, and failures are logged rather than rethrown.
                AnalyticsManager.openFeature(title + "Website");
                try {
                    context.transactionCoordinator.openLink(id);
                } catch (Exception e) {
                    OCVLog.e("OCV - Social Media Error", e.getMessage());
                }
                break;
            }
        }
    }
}

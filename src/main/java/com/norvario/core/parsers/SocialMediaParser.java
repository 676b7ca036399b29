/*
 * Reads a JSON source whose data array lists social media posts and maps each element to a
 * SocialMediaItem with id, title, type and message. The static parse runs it on the AsyncTask
 * thread pool with only a post delegate. Parse failures are reported through OCVLog.d rather than
 * thrown.
 */
package com.norvario.core.parsers;

import android.os.AsyncTask;

import com.norvario.core.base.BaseParser;
import com.norvario.core.error.OCVLog;
import com.norvario.core.models.SocialMediaItem;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ReturnDelegate;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialMediaParser extends BaseParser<SocialMediaItem> {
    protected SocialMediaParser(Delegate pre, Delegate during, ReturnDelegate<Vector<SocialMediaItem>> post, String feedUrl) {
        super(pre, during, post, feedUrl);
    }

    @Override
    public Vector<SocialMediaItem> parse(String feedUrl) {
        JSONArray rootArray = null;

        // A missing data array or an unparseable source returns null immediately, before any items
        // are built.
        try {
            JSONObject jsonObject = new JSONObject(getSourceString(feedUrl));
            rootArray = jsonObject.getJSONArray("data");
        } catch (Exception e) {
            OCVLog.d("OCV - Parse Error", "Social Media feed malformed. Root is not an array.");
            return null;
        }

        Vector<SocialMediaItem> socialMediaItems = new Vector<>();

        try {
            for(int i = 0; i < rootArray.length(); i++) {
                SocialMediaItem smItem = new SocialMediaItem();

                JSONObject rootObj = rootArray.getJSONObject(i);

                // Each field is optional: a missing key logs with a one-based item number and
                // leaves that field unset, but the item is still added.
                try {
                    smItem.setId(rootObj.getString("id"));
                } catch (Exception e) {
                    OCVLog.d("OCV - Parse Error", "No id for social media feed item " + (i+1));
                }

                try {
                    smItem.setTitle(rootObj.getString("title"));
                } catch (Exception e) {
                    OCVLog.d("OCV - Parse Error", "No title for social media feed item " + (i+1));
                }

                try {
                    smItem.setType(rootObj.getString("type"));
                } catch (Exception e) {
                    OCVLog.d("OCV - Parse Error", "No type for social media feed item " + (i+1));
                }

                try {
                    smItem.setMessage(rootObj.getString("message"));
                } catch (Exception e) {
                    OCVLog.d("OCV - Parse Error", "No message for social media feed item " + (i+1));
                }

                socialMediaItems.add(smItem);
            }
        } catch (Exception e) {
            // Reached when an element of data is not a JSON object; items collected so far are
            // discarded and null is returned.
            OCVLog.d("OCV - Parse Error", "Social Media feed malformed. Root is not an array.");
            return null;
        }

        // An empty data array gives an empty vector, not null.
        return socialMediaItems;
    }

    public static void parse(ReturnDelegate<Vector<SocialMediaItem>> post, String feedUrl) {
        new SocialMediaParser(null, null, post, feedUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

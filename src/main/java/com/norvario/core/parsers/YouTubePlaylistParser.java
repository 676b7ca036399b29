/*
 * Converts a playlist items JSON feed into YouTubePlaylistModel entries, taking the medium
 * thumbnail URL, title, description and resourceId.videoId from each item's snippet. The two
 * static parse overloads each run a new parser on the AsyncTask thread pool. One forwards the pre
 * and during delegates, and the other passes null for them and supplies progressUpdate. Unlike the
 * sibling parsers, any failure yields an empty vector, never null.
 */
package com.norvario.core.parsers;

import android.os.AsyncTask;

import com.norvario.core.base.BaseParser;
import com.norvario.core.error.OCVLog;
import com.norvario.core.models.YouTubePlaylistModel;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ReturnDelegate;
import com.norvario.core.transactions.ValueDelegate;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class YouTubePlaylistParser extends BaseParser<YouTubePlaylistModel> {
    public YouTubePlaylistParser(Delegate pre, Delegate during, ReturnDelegate<Vector<YouTubePlaylistModel>> post, String feedUrl, ValueDelegate<Float> progressUpdate) {
        super(pre, during, post, feedUrl);
    }

    @Override
    public Vector<YouTubePlaylistModel> parse(String feedUrl) {
        Vector<YouTubePlaylistModel> listOfVids = new Vector<YouTubePlaylistModel>();

        try {
            String s = getSourceString(feedUrl);
            JSONObject rootObject = new JSONObject(s);

            JSONArray videoEntries = rootObject.getJSONArray("items");

            // Every item produces a model, even one with no snippet, so on success the result
            // length equals the length of the items array.
            for (int num = 0; num < videoEntries.length(); num++) {
                YouTubePlaylistModel video = new YouTubePlaylistModel();

                JSONObject videoNode = videoEntries.getJSONObject(num);
                // The has checks make each nested key optional, but a key present with a
                // non-object value, such as a string under thumbnails, makes getJSONObject throw
                // and abandons the whole feed.
                if (videoNode.has("snippet")) {
                    JSONObject snipNode = videoNode.getJSONObject("snippet");
                    if (snipNode.has("thumbnails")) {
                        JSONObject thumbNode = snipNode.getJSONObject("thumbnails");

                        if (thumbNode.has("medium")) {
                            JSONObject thumbDetNode = thumbNode.getJSONObject("medium");
                            if (thumbDetNode.has("url")) {
                                video.setThumbURL(thumbDetNode.getString("url"));
                            }
                        }
                    }
                    if (snipNode.has("title")) {
                        video.setTitle(snipNode.getString("title"));
                    }
                    if (snipNode.has("description")) {
                        video.setDescription(snipNode.getString("description"));
                    }
                    if (snipNode.has("resourceId")) {
                        JSONObject idNode = snipNode.getJSONObject("resourceId");
                        if (idNode.has("videoId")) {
                            video.setVideoID(idNode.getString("videoId"));
                        }
                    }
                }
                listOfVids.add(video);
            }

            return listOfVids;
        } catch (Exception e) {
            OCVLog.e("OCV - Parse Error", "Could not parse blog, there was an error getting the feed");
            // Any exception, including bad JSON or a missing items array, ends here; videos parsed
            // before the error are dropped and an empty vector is returned.
            return new Vector<>();
        }
    }

    public static void parse(Delegate pre, Delegate during, ReturnDelegate<Vector<YouTubePlaylistModel>> post, String feedUrl) {
        new YouTubePlaylistParser(pre, during, post, feedUrl, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void parse(ReturnDelegate<Vector<YouTubePlaylistModel>> returnDelegate, String feedUrl, ValueDelegate<Float> progressUpdate) {
        new YouTubePlaylistParser(null, null, returnDelegate, feedUrl, progressUpdate).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

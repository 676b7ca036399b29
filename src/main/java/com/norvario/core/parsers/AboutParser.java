/*
 * Reads the settings About feed for the current app and turns it into a single item titled About.
 * The static parse creates the parser with only a completion callback and starts it on the shared
 * AsyncTask thread pool. The instance parse reads the source text, takes the data object and
 * returns a one-item vector, and it falls back to an empty item on any exception.
 */
package com.norvario.core.parsers;

import android.os.AsyncTask;

import com.norvario.core.base.BaseParser;
import com.norvario.core.base.coordinators.APICoordinator;
import com.norvario.core.error.OCVLog;
import com.norvario.core.models.OCVItem;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ReturnDelegate;

import java.util.Collections;
import java.util.Vector;

import org.json.JSONObject;

public class AboutParser extends BaseParser<OCVItem> {

    protected AboutParser(Delegate onPreExecute, Delegate doInBackground, ReturnDelegate<Vector<OCVItem>> onPostExecute, String feedString) {
        super(onPreExecute, doInBackground, onPostExecute, feedString);
    }

    @Override
    public Vector<OCVItem> parse(String feedString) {
        try {
            String json = getSourceString(feedString);
            JSONObject root = new JSONObject(json);
            JSONObject dataObject = root.getJSONObject("data");
            OCVItem item = new OCVItem();
            item.setTitle("About");
            // Joins content and androidChangeLog with an HTML break tag; if either key is missing,
            // getString throws and the catch path runs.
            item.setDescription(dataObject.getString("content") + "</br>" + dataObject.getString("androidChangeLog"));
            return new Vector<>(Collections.singletonList(item));
        } catch (Exception e) {
            OCVLog.d("OCV - Parse Error", "Settings/About failed to parse. Error: " + e.getCause());
            // Callers get exactly one item on failure as well, so they cannot tell failure from
            // success by vector size.
            return new Vector<>(Collections.singletonList(new OCVItem()));
        }
    }

    public static void parse(ReturnDelegate<Vector<OCVItem>> onPostExecuteCallback) {
        AboutParser parser = new AboutParser(null, null, onPostExecuteCallback, "https://apps.feedhost.example/feed/int/" + APICoordinator.getInstance().getAppID() + "/settingsAbout");
        // The thread pool executor lets this task run alongside other AsyncTasks rather than
        // waiting in the serial queue.
        parser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

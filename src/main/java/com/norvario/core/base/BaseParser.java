/*
 * Runs a feed download and parse as an Android AsyncTask. The pre-execute delegate runs on the
 * main thread. On the worker thread, the background delegate runs and then the subclass's
 * parse(feed), and the resulting Vector goes back to the return delegate on the main thread.
 * getSourceString fetches a URL into a String, retrying through NetworkCoordinator and storing two
 * preference entries per feed: "cache: " plus the feed holds the Last-Modified header, and
 * "cached: " plus the feed holds the body. The inner JSONParser feeds Jackson tokens to a
 * ParseDelegate until a closing token is reached.
 */
package com.norvario.core.base;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norvario.core.base.coordinators.NetworkCoordinator;
import com.norvario.core.error.OCVLog;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ParseDelegate;
import com.norvario.core.transactions.ReturnDelegate;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * You pass it a feed and then it handles the rest.
 * <p>
 * Uses three generic delegates: predelegate, background code and postdelegate
 * as well as a specific one for parsing: parsedelegate.
 * those are easy enough to implement.
 */
public abstract class BaseParser<ObjectType> extends AsyncTask<Void, Void, Vector<ObjectType>> {
    /**
     * All four fields are fixed at construction, and any of the three delegates may be null, in
     * which case it is skipped.
     */
    private final Delegate doInBackground;
    private final Delegate onPreExecute;
    private final ReturnDelegate<Vector<ObjectType>> onPostExecute;
    private final String feed;

    /**
     * Uses 2 generic delegates: predelegate and background code, and 1 simple return delegate: postdelegate.
     * to implement, must make sure to override parse.
     */
    protected BaseParser(Delegate onPreExecute,
                         Delegate doInBackground,
                         ReturnDelegate<Vector<ObjectType>> onPostExecute,
                         String feed) {
        this.feed = feed;
        this.onPreExecute = onPreExecute;
        this.doInBackground = doInBackground;
        this.onPostExecute = onPostExecute;
    }

    /**
     * Returns an open stream for the feed, which is either the live response or the cached body
     * wrapped in memory, or null if no stream was obtained.
     */
    private InputStream
    getInputStream(final String feed) {
        // Single-element arrays let the lambda below write results back, because a lambda may only
        // capture effectively final locals.
        final InputStream
                [] inputStream = {null};
        final int[] timesRetrying = {0};

        try {
            // The lambda marks a failed attempt by throwing. Otherwise it chooses between the
            // cache and the network and stores the chosen stream in inputStream[0].
            int retryCount = NetworkCoordinator.retryWithExponentialBackoff(() -> {

                URL rssURL = new URL(feed);
                URLConnection conn = rssURL.openConnection();
                // Reading a header field makes URLConnection connect, so both headers come from
                // this first response.
                String redirectUrl = conn.getHeaderField("Location");
                String lastUpdated = conn.getHeaderField("last-modified");
                SharedPreferences prefs = null;

                try {
                    if (NetworkCoordinator.getInstance().mAct != null) {
                        prefs = NetworkCoordinator.getInstance().mAct.getPreferences();
                    }
                } catch (Exception e) {
                    Log.e("SharedPreferences", e.toString());
                }
                // If there is no activity or the preferences lookup fails, prefs stays null, which
                // turns off both the cache lookup and the timestamp write below.
                String previousTime = prefs != null ? prefs.getString("cache: " + feed, null) : null;
                //check for cached versions from CDN and APPs
                if (feed.startsWith("https://cdn") || feed.startsWith("https://apps")) {
                    //compare the dates
                    if (lastUpdated != null && previousTime != null) {
                        // Both strings are parsed with the same pattern and compared as Date
                        // values, and a parse failure throws out of the lambda.
                        SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss zzz", Locale.ENGLISH);
                        Date cachedDate = df.parse(previousTime);
                        Date networkDate = df.parse(lastUpdated);
                        if (cachedDate.equals(networkDate)) {
                            //if they are the same return the cached version
                            String cachedFeed = prefs.getString("cached: " + feed, null);
                            // Only a matching timestamp together with a stored body ends the
                            // attempt early; a matching timestamp with no stored body falls
                            // through to a fresh download.
                            if (cachedFeed != null) {
                                inputStream[0] = new ByteArrayInputStream(cachedFeed.getBytes());
                                OCVLog.i("OCV - Feed", "Loading the cache for feed: " + feed);
                                return;
                            }

                        }
                    }
                }
                //if we are not using a cached copy then save the last updated
                if (prefs != null)
                    prefs.edit().putString("cache: " + feed, lastUpdated).apply();
                // Only one redirect level is followed: the Location from the first response opens
                // a second connection, and that connection's own Location is not read.
                if (redirectUrl != null) {
                    rssURL = new URL(redirectUrl);
                    conn = rssURL.openConnection();
                }
                inputStream[0] = conn.getInputStream();
                if (inputStream[0] == null) {
                    // A null stream counts as a failed attempt: the user sees a toast with the
                    // attempt number, and the throw ends the attempt.
                    NetworkCoordinator.getInstance().mAct.displayToast("Couldn't download the url at " + feed + ", retry # " + timesRetrying[0]++);
                    OCVLog.d("OCV - Error", String.valueOf(conn.getContent()));
                    throw new Exception();
                }
            });

            // Failed to retrieve the feed
            if (inputStream[0] == null)
                OCVLog.e("OCV - Network Error", "Connection failed after " + retryCount + " retries");

        } catch (Exception e) {
            // Any exception that escapes the retry call lands here, so the method still returns
            // whatever the lambda stored, possibly null.
            OCVLog.e("OCV - Network Error", "Connection failed");
        }

        return inputStream[0];
    }

    /**
     * Reads the whole stream as UTF-8 and updates the cache entries; a null stream yields an empty
     * string.
     */
    private String getStringFromStream(String feed, InputStream inputStream) {
        String sourceString = "";
        boolean complete = false;
        if (inputStream != null) {
            try {
                Writer writer = new StringWriter();

                // Text is copied in 1024-char chunks, so a 2500-char feed takes reads of 1024,
                // 1024 and 452 characters before read returns -1.
                char[] buffer = new char[1024];
                try {
                    Reader reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8), 1024);
                    int n;
                    while ((n = reader.read(buffer)) != -1)
                        writer.write(buffer, 0, n);
                    // This flag is set only when the loop reaches the end of the stream, so a read
                    // error leaves it false while the text read so far is still returned.
                    complete = true;

                } catch (Exception e) {
                    OCVLog.e("PARSING ERROR", e.toString());
                }
                sourceString = writer.toString();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Without an activity nothing is cached. A complete read stores the body under the
        // "cached: " key, while an incomplete or missing read removes the "cache: " timestamp so
        // that the next fetch cannot match it and reuse an old body.
        if (NetworkCoordinator.getInstance().mAct != null) {
            SharedPreferences.Editor editor = NetworkCoordinator.getInstance().mAct.getPreferences().edit();
            if (complete)
                editor.putString("cached: " + feed, sourceString).apply();
            else
                editor.remove("cache: " + feed).apply();
        }

        return sourceString;
    }

    /**
     * Subclasses call this to fetch the feed, or reuse the cache, and read it into a String; an
     * empty result means no data.
     */
    protected String getSourceString(String feed) {
        InputStream inputStream = getInputStream(feed);
        return getStringFromStream(feed, inputStream);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (onPreExecute != null)
            onPreExecute.execute();

    }

    @Override
    protected void onPostExecute(Vector<ObjectType> v) {
        super.onPostExecute(v);
        if (onPostExecute != null)
            onPostExecute.receive(v);
    }

    /**
     * Runs on the worker thread: the background delegate runs first, then parse runs with the
     * stored feed, and the returned Vector, possibly null, goes to onPostExecute.
     */
    @Override
    protected Vector<ObjectType> doInBackground(Void... params) {
        Vector<ObjectType> output = null;

        if (doInBackground != null)
            doInBackground.execute();

        output = parse(feed);

        return output;
    }

    /**
     * Subclasses receive the feed given to the constructor and build the result Vector.
     */
    protected abstract Vector<ObjectType> parse(String url);

    /**
     * Wrapper around a Jackson parser for walking through JSON input.
     */
    protected class JSONParser {

        /**
         * token always holds the last token read, and every loop below updates it.
         */
        private JsonParser parser = null;
        private JsonToken token = null;

        public JSONParser(String input) {
            JsonFactory factory = new JsonFactory();

            try {
                parser = factory.createJsonParser(input);
                token = parser.getCurrentToken();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public JsonToken nextToken() throws IOException {

            token = parser.nextToken();
            return token;
        }

        /**
         * Expects the opening brace to be consumed already. Each token up to END_OBJECT goes to
         * the delegate, which must consume any nested object itself, or the first inner END_OBJECT
         * ends the loop. The same output reference is returned, filled only through the delegate.
         */
        public Vector<ObjectType> parseRootObject(final Vector<ObjectType> output, ParseDelegate delegate) throws IOException {
            while ((token = parser.nextToken()) != null) {
                if (token.equals(JsonToken.END_OBJECT)) {
                    break;
                }
                delegate.parse(parser, token);
            }
            return output;
        }

        /**
         * This is the same loop for an array, except that running out of input before END_ARRAY
         * returns null instead of output, so a caller can tell a truncated array from a complete
         * one.
         */
        public Vector<ObjectType> parseRootArray(final Vector<ObjectType> output, ParseDelegate delegate) throws IOException {
            while ((token = parser.nextToken()) != null) {
                if (token.equals(JsonToken.END_ARRAY)) {
                    break;
                }
                delegate.parse(parser, token);
            }
            // input ended before the array was closed
            if (token == null)
                return null;
            return output;
        }

        /**
         * runnable fires only after a real END_OBJECT. For the remaining tokens of {"a":1}, the
         * delegate sees FIELD_NAME and VALUE_NUMBER_INT and then the runnable runs; if the input
         * ends first, the runnable is skipped.
         */
        public void parseObject(Delegate runnable, ParseDelegate delegate) throws IOException {
            while ((token = parser.nextToken()) != null) {
                if (token.equals(JsonToken.END_OBJECT)) {
                    break;
                }
                delegate.parse(parser, token);
            }
            if (token == null)
                return;
            runnable.execute();
        }

        /**
         * This is the array counterpart of parseObject: it stops at END_ARRAY and skips runnable
         * when the input ends early.
         */
        public void parseArray(Delegate runnable, ParseDelegate delegate) throws IOException {
            while ((token = parser.nextToken()) != null) {
                if (token.equals(JsonToken.END_ARRAY)) {
                    break;
                }
                delegate.parse(parser, token);
            }
            if (token == null)
                return;
            runnable.execute();
        }
    }
}

/*
 * Fetches a JSON source and returns each entry of its terms array as a Pair of name and
 * term_refid; the static parse runs it on the AsyncTask thread pool with only a return delegate.
 */
package com.norvario.core.parsers;

import android.util.Pair;

import com.norvario.core.base.BaseParser;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ReturnDelegate;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InmateLanguageParser extends BaseParser<Pair<String, String>> {
    protected InmateLanguageParser(Delegate pre, Delegate during, ReturnDelegate<Vector<Pair<String, String>>> post, String feedUrl) {
        super(pre, during, post, feedUrl);
    }

    @Override
    public Vector<Pair<String, String>> parse(String feedUrl) {
        Vector<Pair<String, String>> languages = new Vector<>();

        try {
            JSONObject jsonObject = new JSONObject(getSourceString(feedUrl));

            // A source without a terms key yields an empty vector rather than null.
            if(jsonObject.has("terms")) {
                JSONArray jsonArray = jsonObject.getJSONArray("terms");

                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject languageJsonObject = jsonArray.getJSONObject(i);
                    languages.add(new Pair<>(languageJsonObject.getString("name"), languageJsonObject.getString("term_refid")));
                }
            }

            return languages;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Malformed JSON, or any entry missing name or term_refid, discards the pairs already
        // collected and returns null.
        return null;
    }

    public static void parse(ReturnDelegate<Vector<Pair<String, String>>> returnDelegate, String url) {
        new InmateLanguageParser(null, null, returnDelegate, url).executeOnExecutor(THREAD_POOL_EXECUTOR);
    }
}

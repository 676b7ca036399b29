/*
 * Turns a JSON document with optional "page" and "blog" objects into a vector of OCVItem entries,
 * each holding a title, a description and paired large and small image URLs. The static parse
 * builds a parser and runs it on AsyncTask's thread pool. The instance parse reads the source
 * string, walks page entries first and then blog entries, and sends a progress fraction to the
 * progress delegate as items are added.
 */
package com.norvario.core.manifest;

import android.os.AsyncTask;

import com.norvario.core.base.BaseParser;
import com.norvario.core.models.OCVItem;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ReturnDelegate;
import com.norvario.core.transactions.ValueDelegate;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsolidatedParser extends BaseParser<OCVItem> {
	
	/**
	 * Receives the progress fraction; parse calls it without a null check, so it must be set
	 * whenever either section has entries.
	 */
	private ValueDelegate<Float> progressUpdate;

	protected ConsolidatedParser(Delegate prepare, Delegate display,
			ReturnDelegate<Vector<OCVItem>> consume, String input, ValueDelegate<Float> progressUpdate) {
		super(prepare, display, consume, input);
		this.progressUpdate = progressUpdate;
	}

	protected Vector<OCVItem> parse(String input) {
		Vector<OCVItem> feed = new Vector<OCVItem>();
		try {
			String s = getSourceString(input);
			JSONObject root = new JSONObject(s);
			JSONObject page = null, blog = null;
			Iterator<String> page_iter = null;
			Iterator<String> blog_iter = null;
			// Counts page keys plus blog keys, not individual blog entries; for example, 2 page
			// keys and 3 blog keys give a total of 5.
			float total = 0;
			if(root.has("page")) {
				page = root.getJSONObject("page");
				page_iter = page.keys();
				total += page.length();
			}
			if(root.has("blog")) {
				blog = root.getJSONObject("blog");
				blog_iter = blog.keys();
				total += blog.length();
			}
			if(page != null) {
				while (page_iter.hasNext()) {
					String id = page_iter.next();
					OCVItem item = new OCVItem();
					JSONObject data = page.getJSONObject(id).getJSONObject("data");
					item.setTitle( data.getString("title") );
					item.setDescription( data.getString("content") );
					JSONArray imgs = data.getJSONArray("images");
					for(int i=0;i<data.getJSONArray("images").length();i++){
						item.addImageUrl(imgs.getJSONObject(i).getString("large"));
						item.addThumbUrl(imgs.getJSONObject(i).getString("small"));
					}
					feed.add(item);
					// With that total of 5, the first page item reports 1 / 5 = 0.2.
					progressUpdate.execute(feed.size() / total);
				}
			}
			if(blog != null) {
				while (blog_iter.hasNext()) {
					// Each blog key maps to an array of entries, and each entry becomes one item.
					JSONArray entries = blog.getJSONArray(blog_iter.next());
					for (int j = 0; j < entries.length(); j++) {
						JSONObject data = entries.getJSONObject(j);
						OCVItem item = new OCVItem();
						item.setTitle( data.getString("title") );
						item.setDescription( data.getString("content") );
						JSONArray imgs = data.getJSONArray("images");
						for(int i=0;i<data.getJSONArray("images").length();i++) {
							item.addImageUrl(imgs.getJSONObject(i).getString("large"));
							item.addThumbUrl(imgs.getJSONObject(i).getString("small"));
						}
						feed.add(item);
					}
					// Progress is reported once per blog key, only after all of that key's entries
					// are added.
					progressUpdate.execute(feed.size() / total);
				}
			}
			
		} catch(Exception e){
			e.printStackTrace();
		}
		// Any exception ends parsing early, so only the items collected up to that point are
		// returned.
		return feed;
	}
	
	public static void parse(ReturnDelegate<Vector<OCVItem>> consume, String input, ValueDelegate<Float> progressUpdate) {
		// The prepare and display delegates are passed as null.
		new ConsolidatedParser(null, null, consume, input, progressUpdate).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}

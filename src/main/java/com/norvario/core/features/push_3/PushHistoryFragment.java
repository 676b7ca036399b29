package com.norvario.core.features.push_3;

import android.content.res.Resources.Theme;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvario.core.R;
import com.norvario.core.base.BaseFragment;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.OCVFragment;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.error.OCVLog;
import com.norvario.core.features.page.PageFragment;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.models.MainManifestFeed;
import com.norvario.core.models.OCVItem;
import com.norvario.core.models.PushHeader;
import com.norvario.core.models.PushModel;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.FailableDelegate;
import com.norvario.core.utility.LanguageManager;
import com.norvario.core.utility.OCVArgs;
import com.norvario.core.utility.SerialPair;
import com.norvario.model.PushHistoryGetDataPushHistoryItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

public class PushHistoryFragment extends OCVFragment {

	private List<PushHistoryGetDataPushHistoryItem> oldPushHistory;
	private List<PushHistoryGetDataPushHistoryItem> newPushHistory;
	/**
	 * Reference to each Push that is contained within the PushHistory dataset.
	 * May be null if no pushes received yet/PushHistory not loaded.
	 */
	private ArrayList<PushModel> pushHistory = new ArrayList<>();
	/**
	 * Used to query items by search string and then apply search results to final push history
	 * */
	private ArrayList<PushModel> staticPushHistoryList = new ArrayList<>();
	/**
	 * List of items that have active pushes
	 * */
	Vector<OCVItem> activePushes = new Vector<>();
	/**
	 * List of items that have inactive pushes
	 * */
	Vector<OCVItem> inactivePushes = new Vector<>();
	/**
	 * Whether we should automatically open to a specific push.
	 */
	private boolean openToPush = false;

	/**
	 * Id of the push to open when the openToPush flag is set.
	 */
	private String pushID = "";
	/**
	 * The list adapter
	 */
	private PushHistoryAdapter adapter = null;
	/**
	 * Desired display language from drop down list. Initialized to the default language at load
	 * */
	private String languageCode = null;
	/**
	 * Whether we are loading the push history on this load.
	 */
	boolean loading = false;
	/**
	 * If we got our push history from cache.
	 */
	private boolean offline = false;
	/**
	 * If the push registration needs to be verified.
	 */
	private boolean verify = false;
	/**
	 * The number of times we've attempted to load the push history.
	 */
	int retryAttempts = 0;
	/**
	 * Search box where users can enter queries.
	 * */
	private EditText searchBar;
	/**
	 * Push history swipe to refresh layout.
	 */
	SwipeRefreshLayout historySwipeLayout;
	/**
	 * Language selection drop-down.
	 * */
	private Spinner languageSpinner;
	/**
	 * Text shown for active pushes. Can be overridden by the manifest.
	 */
	String activeText;
	/**
	 * Text shown for inactive pushes. Can be overridden by the manifest.
	 */
	String inActiveText;

	/**
	 * Callback for when a new push is received
	 */
	public final Delegate onPushReceived = () -> checkForUpdates();

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Sets the tint color for the icons on the panel.
	 */
	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		//Re-colors icons to match tabs
		TypedValue typedValue = new TypedValue();
		Theme theme = mAct.getTheme();
		// With resolveRefs true, data holds the resolved color value of foregroundColor.
		theme.resolveAttribute(R.attr.foregroundColor, typedValue, true);
		@ColorInt int color = typedValue.data;
		MaterialMenuInflater.with(getContext()).setDefaultColor(color).inflate(R.menu.menu_push, menu);

		//Menu item onClick handlers
		MenuItem menuItem = menu.findItem(R.id.menu_wizard);
		// Returning false leaves the click unconsumed, so normal menu handling still runs after
		// the registration dialog opens.
		menuItem.setOnMenuItemClickListener((menuItem1) -> {
			Registration registration = new Registration(mAct);
			registration.initDialog();
			return false;
		});
	}

	/**
	 * Sets up the Push History views and starts loading the history.
	 */
	@Override
	public void onViewInflated() {
		MainManifestFeed currentManifest = ((ManifestActivity) mAct).getParser().getCurrentManifest();

		// Manifest overrides win; otherwise the localized string resources are used for the
		// section labels.
		if (currentManifest.getTickerActiveOverride() != null) {
			activeText = currentManifest.getTickerActiveOverride();
		} else {
			activeText = mAct.getResources().getString(R.string.active);
		}
		if (currentManifest.getTickerInactiveOverride() != null) {
			inActiveText = currentManifest.getTickerInactiveOverride();
		}
		else {
			inActiveText = mAct.getResources().getString(R.string.inactive);
		}

		mAct.startLoading(); //Start when viewing push history tab
		setHasOptionsMenu(true);

		// The id is removed from the arguments so that re-inflating the view does not open the
		// same push again.
		if (arguments.containsKey("pushID") && arguments.get("pushID") != null) {
			openToPush = true;
			pushID = (String) arguments.get("pushID");
			arguments.remove("pushID");
		}


		searchBar = findViewById(R.id.search);
		mAct.updateBGToColor(findViewById(R.id.search_bar), mAct.getNavBarColor());
		searchBar.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// The adapter is replaced so that every row rebinds. Returning false lets the default Done
		// handling run.
		searchBar.setOnEditorActionListener((v, actionId, event) -> {
			processPushHistory(searchBar.getText().toString().trim());

			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			RecyclerView viewHistory = findViewById(R.id.history);
			viewHistory.setAdapter(null);
			adapter = new PushHistoryAdapter(mAct, pushHistory);
			viewHistory.setAdapter(adapter);

			TextView emptyView = findViewById(R.id.empty_search_placeholder);
			if (adapter.getItemCount() == 0) {
				viewHistory.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
			else {
				viewHistory.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
			return false;
		});

		searchBar.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only clearing the box refilters right away; non-empty queries apply on the Done
				// action.
				if (s.toString().equals("")) { // cleared search restores the full list
					processPushHistory("");
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					View historyView = findViewById(R.id.history);
					historyView.setVisibility(View.VISIBLE);
					View emptyView = findViewById(R.id.empty_search_placeholder);
					emptyView.setVisibility(View.GONE);
				}
			}
			@Override
			public void afterTextChanged(Editable s) {}
		});

		languageSpinner = findViewById(R.id.spinner_language);
		languageCode = ((ManifestActivity) mAct).getLanguageCode();

		historySwipeLayout = findViewById(R.id.history_swipe);
		historySwipeLayout.setOnRefreshListener(() -> {
			// Clearing the search also resets the list to its unfiltered state before reloading.
			searchBar.getText().clear();
			runHistoryAsync();
		});
		try {
			// When opening a specific push, the cached list is skipped and a fresh fetch is
			// forced. loading makes runHistoryAsync show the spinner.
			if (!openToPush) {
				pushHistory = (ArrayList<PushModel>) mAct.transactionCoordinator.load("push", "history");
			} else {
				checkForUpdates();
				loading = true;
			}
		} catch (Exception e) {
			//No cached push history available
			loading = true;
		}

		// The callback is registered under this key; onDestroy must remove it with the same key.
		Push3Handler.addPushCallback(onPushReceived,"PushHistoryFragment");

		runHistoryAsync();
	}

	/**
	 * When we receive a push the push history is updated, and we can query and update that locally.
	 */
	private void checkForUpdates() {
		mAct.networkCoordinator.runAsync(() -> {
			Push3Handler.initClient(mAct);
			Push3Handler.loadToken(mAct);
		}, () -> {
			try {
				Push3Handler.updatePushHistory();
				newPushHistory = Push3Handler.getPushHistory();
				// Only a change in the raw push count triggers a rebuild. Equal sizes with
				// different contents are not detected.
				if (oldPushHistory.size() != newPushHistory.size()) {
					updatePushHistory();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, null);
	}

	private void addHistoryItems(List<PushHistoryGetDataPushHistoryItem> history) {
		// A null history leaves pushHistory unchanged.
		if (history != null) {
			pushHistory = new ArrayList<>();
			for (PushHistoryGetDataPushHistoryItem item : history) {
				pushHistory.add(new PushModel(item));
			}
		}
	}

	/**
	 * Called when we receive a new push.
	 */
	private void updatePushHistory() {
		// Save the old push history.
		ArrayList<PushModel> oldPushHistory = pushHistory;

		// Update the push history with the new pushes we received.
		addHistoryItems(Push3Handler.getPushHistory());

		// The old list already went through processPushHistory, which adds the active and inactive
		// header rows. So a raw count plus 2 that equals the old size means nothing new arrived:
		// the old list is kept and nothing is cached. Example: 5 new raw pushes against an old
		// list of 7 rows.
		if (oldPushHistory == null || oldPushHistory.size() != pushHistory.size() + 2) {
			mAct.transactionCoordinator.cache("push", "history", pushHistory);
		} else {
			pushHistory = oldPushHistory;
		}
		mAct.runOnUiThread(this::setupRecycler);
		historySwipeLayout.setRefreshing(false);
	}

	/**
	 * Queries the Push History information from the API, then does some validation
	 */
	private void runHistoryAsync() {
		mAct.networkCoordinator.runAsync(() -> {
			Push3Handler.initClient(mAct);
			Push3Handler.loadToken(mAct);
			// loading is consumed once, so the spinner starts only on the first run after it was
			// set.
			if(loading) {
				mAct.startLoading();
				loading = false;
			}
		}, () -> {
			try {
				offline = false;
				verify = false;
				Push3Handler.updatePushHistory();
				oldPushHistory = Push3Handler.getPushHistory();
				addHistoryItems(oldPushHistory);

				// An empty response never overwrites a previously cached history.
				if (!pushHistory.isEmpty()) {
					mAct.transactionCoordinator.cache("push", "history", pushHistory);
				}
			} catch (Exception e) {
				e.printStackTrace();
				OCVLog.e("OCV - Push", "Something went wrong in Push History. Starting verify process!");
				try {
					// If the network load fails, the cached list is shown in offline mode.
					// Verification runs when that cache is empty or cannot be read.
					pushHistory = (ArrayList<PushModel>) mAct.transactionCoordinator.load("push", "history");
					offline = true;
					if (pushHistory.isEmpty()) {
						verify = true;
					}
				} catch (Exception mE) {
					verify = true;
				}
			}
		}, () -> {
			if (offline) {
				mAct.displayToast("It seems you are offline. You are viewing cached data.");
				mAct.showCacheMessage();
			} else {
				mAct.hideCacheMessage();
			}
			if (verify) {
				Push3Handler.verifyUserPush(mAct, new FailableDelegate() {
					@Override
					public void onSuccess() {
						OCVDialog.createAlertDialog(mAct, "Error", "Failed to get Push History, but your push registration is verified. Try restarting the app.");
						setupRecycler();
					}

					@Override
					public void onFailure() {
						// retryAttempts is never reset. The first two verify failures re-run the
						// load, and the third shows the final dialog.
						retryAttempts++;
						if (retryAttempts < 3) {
							runHistoryAsync();
						} else {
							OCVDialog.createAlertDialog(mAct, "Error", "Failed to get Push History, and we were unable to verify your push registration. Try restarting the app.");
						}
					}
				}, "");
			} else {
				setupRecycler();
			}
		});
	}

	/**
	 * Binds the Push History asynchronous request to the GUI once it has been pulled from the GetData API.
	 */
	private void setupRecycler() {
		// With no history, the spinner and refresh indicator are left as they are.
		if(pushHistory == null) {
			return;
		}
		mAct.stopLoading();
		historySwipeLayout.setRefreshing(false);
		// The snapshot is the source for every later filter pass. Each pass rebuilds pushHistory
		// from it, so headers and placeholder rows are never added twice.
		staticPushHistoryList.clear();
		staticPushHistoryList.addAll(pushHistory);
		processPushHistory(null);

		/* Show language wheel only if there are languages other than English. */
		boolean showLanguagesWheel = false;
		// The spinner is shown only if at least one push has any translated title.
		for (PushModel item : pushHistory) {
			if (!item.getLang_title().isEmpty()) {
				showLanguagesWheel = true;
				break;
			}
		}

		if (showLanguagesWheel) {
			languageSpinner.setVisibility(View.VISIBLE);
			/* LinkedHashSet: removes duplicates and preserves order. */
			Set<String> linkedHashSet = new LinkedHashSet<>();
			/* Default language English */
			linkedHashSet.add("English");

			/* Collect display languages. */
			for (PushModel pushModelItem :pushHistory) {
				if (pushModelItem.getLang_title().get("es") != null) {
					linkedHashSet.add("Español");
				}
				if (pushModelItem.getLang_title().get("fr") != null) {
					linkedHashSet.add("Français");
				}
				if (pushModelItem.getLang_title().get("it") != null) {
					linkedHashSet.add("Italiano");
				}
			}

			/* Pass languages list to adapter along with our custom spinner item. */
			Vector<String> languagesList = new Vector<>(linkedHashSet);
			ArrayAdapter<String> languagesAdapter = new ArrayAdapter<>(mAct, R.layout.spinner_item, languagesList);
			languageSpinner.setAdapter(languagesAdapter);

			languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parentAdapter, View view, int position, long id) {
					LanguageManager languageManager = LanguageManager.Companion.getLanguageFromName((String) parentAdapter.getItemAtPosition(position));
					// A name LanguageManager does not know falls back to "en".
					if (languageManager == null) {
						languageCode = "en";
					} else {
						languageCode = languageManager.getLanguageCode();
					}
					// Clearing the search fires the empty-text handler, which rebuilds the full
					// list. A new adapter then rebinds every row in the new language.
					searchBar.getText().clear();
					adapter.notifyDataSetChanged();
					RecyclerView viewHistory = findViewById(R.id.history);
					viewHistory.setAdapter(null);
					adapter = new PushHistoryAdapter(mAct, pushHistory);
					viewHistory.setAdapter(adapter);
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
			// A code whose language name is missing from the list becomes "en". "English" is
			// always at index 0 in that list, so indexOf finds a position.
			String defaultLanguage = getDefaultLanguage(((ManifestActivity)mAct).getLanguageCode(), languagesList);
			if (defaultLanguage != null) {
				this.languageCode = defaultLanguage;
				LanguageManager languageManager = LanguageManager.Companion.getLanguageFromCode(defaultLanguage);
				String languageName = languageManager != null ? languageManager.getLanguageName() : "English";
				languageSpinner.setSelection(languagesList.indexOf(languageName));
			}
		}

		final RecyclerView recycler = findViewById(R.id.history);
		adapter = new PushHistoryAdapter(mAct, pushHistory);
		recycler.setAdapter(adapter);
		recycler.setLayoutManager(new StickyLayoutManager(mAct, adapter));
		mAct.stopLoading();
	}

	private void removeHeaders() {
		pushHistory.removeIf(i -> i instanceof PushHeader);
	}

	/**
	 * Based on search input, this method will either load all the active and inactive pushes
	 * or just load pushes that we filtered based on that search input.
	 *
	 * @param str is the "input text" of the search box, an empty string or null.
	 */
	private void processPushHistory(String str) {
		ArrayList<PushModel> active = new ArrayList<>();
		ArrayList<PushModel> inactive = new ArrayList<>();
		// pushHistory is cleared and refilled in place because the adapter holds this same
		// ArrayList instance. Callers then only need notifyDataSetChanged to show the result.
		pushHistory.clear();
		pushHistory.addAll(staticPushHistoryList);
		// Newest first. Dates are epoch seconds.
		pushHistory.sort((o1, o2) -> Long.compare(o2.date, o1.date));

		for (PushModel item : pushHistory) {
			// Only active == 1 counts as active; any other value goes to the inactive section.
			if (item.active == 1) {
				active.add(item);
				OCVLog.i("OCV - Push", activeText + ": " + item.channel);
			} else {
				inactive.add(item);
			}
		}
		pushHistory.clear();

		// Headers and "no entries" placeholder rows appear only when there is no search text.
		// Search results are a flat list.
		if(mAct.isNullOrEmpty(str)) {
			pushHistory.add(new PushHeader(activeText));
			if (active.isEmpty()) {
				PushModel noNotifications = new PushModel();
				// The placeholder is marked active even in the inactive section. Its channel comes
				// from R.string.none; rows whose channel is "None" or "Ninguna" get no via label
				// and no click handler.
				noNotifications.active = 1;
				noNotifications.channel = mAct.getResources().getString(R.string.none);
				noNotifications.push = mAct.getResources().getString(R.string.no_entry_available);
				noNotifications.summary = mAct.getResources().getString(R.string.no_active_notifications);
				active.add(noNotifications);
			}
		}
		// A push matches if the query is found in its translated title (falling back to push) or
		// its translated content (falling back to the description). Both sides are lowercased in
		// the default locale.
		pushHistory.addAll(active.stream()
				.filter((pushModel) -> mAct.isNullOrEmpty(str)
						|| (mAct.isNullOrEmpty(pushModel.getLang_title().get(languageCode)) ? pushModel.push : pushModel.getLang_title().get(languageCode)).toLowerCase(Locale.getDefault()).contains(str.toLowerCase(Locale.getDefault()))
						|| (mAct.isNullOrEmpty(pushModel.getLang_content().get(languageCode)) ? pushModel.getDescription() : pushModel.getLang_content().get(languageCode)).toLowerCase(Locale.getDefault()).contains(str.toLowerCase(Locale.getDefault()))
				)
				.collect(Collectors.toList()));

		if(mAct.isNullOrEmpty(str)) {
			pushHistory.add(new PushHeader(inActiveText));
			if (inactive.isEmpty()) {
				PushModel noHistory = new PushModel();
				noHistory.active = 1;
				noHistory.channel = mAct.getResources().getString(R.string.none);
				noHistory.push = mAct.getResources().getString(R.string.no_entry_available);
				noHistory.summary = mAct.getResources().getString(R.string.no_inactive_notifications);
				inactive.add(noHistory);
			}
		}
		pushHistory.addAll(inactive.stream()
				.filter((pushModel) -> mAct.isNullOrEmpty(str)
						|| (mAct.isNullOrEmpty(pushModel.getLang_title().get(languageCode)) ? pushModel.push : pushModel.getLang_title().get(languageCode)).toLowerCase(Locale.getDefault()).contains(str.toLowerCase(Locale.getDefault()))
						|| (mAct.isNullOrEmpty(pushModel.getLang_content().get(languageCode)) ? pushModel.getDescription() : pushModel.getLang_content().get(languageCode)).toLowerCase(Locale.getDefault()).contains(str.toLowerCase(Locale.getDefault()))
				)
				.collect(Collectors.toList()));

		/* Filter push history into active and inactive push lists, so we can open in the page fragment. */
		activePushes = new Vector<>();
		inactivePushes = new Vector<>();
		/* If push id specified, open it in the page fragment. */
		PushModel pushWeOpenTo = null;
		for (var pushItem : pushHistory) {
			// Only items with a non-null title become page items for the swipe-through list in
			// PageFragment.
			if (pushItem.getTitle() != null) {
				OCVItem ocvItem = new OCVItem();
				ocvItem.setTitle(pushItem.active == 1? activeText + " - " + pushItem.getTitle() : inActiveText + " - " + pushItem.getTitle());
				ocvItem.setDescription(pushItem.getDescription());
				Calendar cal = Calendar.getInstance();
				// Seconds to milliseconds, e.g. 1700000000 becomes 1700000000000. The 1000L keeps
				// the product in long.
				cal.setTime(new java.util.Date(pushItem.date*1000L));
				ocvItem.setDate(cal);
				ocvItem.setImageUrls(new Vector<>(pushItem.imageUrls));
				ocvItem.setThumbUrls(new Vector<>(pushItem.imageUrls));
				ocvItem.setLang_content(pushItem.getLang_content());
				ocvItem.setLang_title(pushItem.getLang_title());
				if (pushItem.active == 1) {
					activePushes.add(ocvItem);
				} else {
					inactivePushes.add(ocvItem);
				}

				// The push id is matched ignoring case. If several match, the last one in display
				// order wins.
				if (pushItem.id != null && pushItem.id.equalsIgnoreCase(pushID)) {
					pushWeOpenTo = pushItem;
				}
			}
		}

		if (openToPush) {
			// Only an active push is opened. openToPush is cleared only after a successful open,
			// so every later pass (search, refresh, language change) tries again and shows the
			// toast again.
			if(pushWeOpenTo != null && pushWeOpenTo.active == 1) {
				OCVItem item = new OCVItem();
				item.setTitle(pushWeOpenTo.getTitle());
				item.setDescription(pushWeOpenTo.getDescription());

				Calendar cal = Calendar.getInstance();
				cal.setTime(new java.util.Date(pushWeOpenTo.date * 1000L));
				item.setDate(cal);

				item.setImageUrls(new Vector<>(pushWeOpenTo.imageUrls));
				item.setThumbUrls(new Vector<>(pushWeOpenTo.imageUrls));
				item.setLang_content(pushWeOpenTo.getLang_content());
				item.setLang_title(pushWeOpenTo.getLang_title());

				mAct.fragmentCoordinator.newFragment(PageFragment.newInstance(
						new OCVArgs(
								new SerialPair("title", pushWeOpenTo.getTitle()),
								new SerialPair("showDate", true),
								new SerialPair("item", item),
								new SerialPair("items", pushWeOpenTo.active == 1 ? activePushes: inactivePushes)
						),
						mAct)
				);
				openToPush = false;
			} else {
				mAct.displayToast("This notification is no longer active.");
			}
		}
	}

	/**
	 * Sets the title and content for a Push History item depending on the desired language of pushes.
	 * @param viewHolder An individual Push History RecyclerView item.
	 * @param title Title of the item.
	 * @param content Description of the item.
	 * @param isHeader boolean that checks if the item is a header.
	 */
	private void setTitleAndContent(PushHistoryAdapter.PushHistoryItemVM viewHolder, String title, String content, Boolean isHeader) {
		// Titles and content are rendered as HTML. Header rows only set a title.
		viewHolder.title.setText(Html.fromHtml(title));
		if (!isHeader) {
			viewHolder.description.setText(Html.fromHtml(content));
		}
	}

	/**
	 * Checks whether the language of the passed in language code is among the available
	 * languages. If it is not, the default language will be English.
	 * @param languageCode The user's language code.
	 * @param languages Languages available in the push history.
	 * @return String that contains the language code for that respective language.
	 */
	private String getDefaultLanguage (String languageCode, List<String> languages) {
		LanguageManager languageManager = LanguageManager.Companion.getLanguageFromCode(languageCode);
		// An unrecognized code is looked up as "English", which is always in the list, so that
		// code itself is returned unchanged.
		if (!languages.contains(languageManager == null ? "English" : languageManager.getLanguageName())) {
			return "en";
		} else {
			return languageCode;
		}
	}

	/**
	 * Tells the Fragment Manager which Layout XML to inflate.
	 */
	@Override
	public void setLayoutID() {
		layoutID = R.layout.push3_history_frag;
	}

	@Override
	public void onDestroy() {
		// Must use the same key as addPushCallback, or the callback stays registered after the
		// fragment is gone.
		Push3Handler.removePushCallback("PushHistoryFragment");
		super.onDestroy();
	}

	/**
	 * OnClick events can be added here.
	 *
	 * @param v View that is clicked.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Creates a new PushHistoryFragment
	 * @param mAct is the main activity
	 * @param args are the fragment arguments
	 * @return PushHistoryFragment object
	 */
	public static BaseFragment newInstance(CoordinatorActivity mAct, OCVArgs args) {
		BaseFragment pushFrag = new PushHistoryFragment();
		pushFrag.setCoordinatorAct(mAct);

		Bundle extra = new Bundle();
		// The arguments are stored serialized under the "args" key.
		extra.putSerializable("args", args);

		pushFrag.setArguments(extra);
		return pushFrag;
	}

    /**
     * This is a {@link RecyclerView.Adapter} implementation for the UI to understand how to render the Push History,
     * as well as process the click events for each element.
     */
    class PushHistoryAdapter extends RecyclerView.Adapter<PushHistoryAdapter.PushHistoryItemVM> implements StickyHeaderHandler {

		/**
		 * The calling Main Activity.
		 */
		private final CoordinatorActivity mAct;

		/**
		 * The Push History Dataset
		 */
		private final ArrayList<PushModel> pushHistoryItems;

		/**
		 * Constructor for the Push Adapter.
		 *
		 * @param main  the calling Main Activity
		 * @param items the actual Push History Dataset
		 */
		public PushHistoryAdapter(CoordinatorActivity main, ArrayList<PushModel> items) {
			mAct = main;
			pushHistoryItems = items;
		}

		class PushHistoryItemVM extends RecyclerView.ViewHolder {
			final TextView title, description, via;
			final ImageView image;
			final ConstraintLayout pushContainer;

			public PushHistoryItemVM(@NonNull View itemView) {
				super(itemView);
				title = itemView.findViewById(R.id.push_title);
				description = itemView.findViewById(R.id.push_description);
				via = itemView.findViewById(R.id.push_channel);
				image = itemView.findViewById(R.id.push_image);
				pushContainer = itemView.findViewById(R.id.push_container);
			}
		}

		/**
		 * Inflates the Push History individual item or header.
		 *
		 * @param parent   the UI root
		 * @param viewType 1 for a header, 0 for a push
		 * @return return a populated view
		 */
		@NonNull
		@Override
		public PushHistoryItemVM onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// Type 0 is a push row; any other type inflates the header layout.
			View ret = LayoutInflater.from(mAct).inflate((viewType == 0 ? R.layout.push_item : R.layout.push_header), parent, false);
			return new PushHistoryItemVM(ret);
		}

		@Override
		public void onBindViewHolder(@NonNull final PushHistoryItemVM holder, final int position) {
			// Rows are never recycled, so each row gets a fresh holder. Binding only ever sets a
			// click listener and only ever hides the via label, so a reused holder would carry the
			// last row's listener and hidden label.
			holder.setIsRecyclable(false);
			PushModel item = pushHistoryItems.get(position);

			/* Check if we are displaying a translated push */
			String title = mAct.isNullOrEmpty(item.getLang_title().get(languageCode)) ? item.push : item.getLang_title().get(languageCode);
			String content = mAct.isNullOrEmpty(item.getLang_content().get(languageCode)) ? item.summary : item.getLang_content().get(languageCode);
			setTitleAndContent(holder, title, content, item instanceof PushHeader);

			if (item instanceof PushHeader) {
				((ManifestActivity)getContext()).updateBGToAppColor(holder.title);
			} else {
				// If there is an image in the push, draw the push view and draw the image.
				if (!item.imageUrls.isEmpty()) {
					RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(20));
					// Only the first image is shown, center-cropped with 20 px rounded corners.
					Glide.with(getContext()).load(item.imageUrls.get(0)).apply(requestOptions).into(holder.image);
					holder.image.setContentDescription("image");
					holder.pushContainer.setVisibility(View.VISIBLE);
				} else {
					// Clears any pending image load for this view before hiding the image
					// container.
					Glide.with(getContext()).clear(holder.image);
					holder.pushContainer.setVisibility(View.GONE);
				}
				if (!item.channel.equals("None") && !item.channel.equals("Ninguna")) {
					holder.via.setText(mAct.getResources().getString(R.string.via) + " " + item.channel);
				} else {
					holder.via.setText("");
				}
				// The date format locale follows the selected push language, falling back to US.
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm aa", LanguageManager.Companion.getLanguageFromCode(languageCode) != null ? LanguageManager.Companion.getLanguageFromCode(languageCode).getLocale() : Locale.US);
				// 604800000 ms is 7 days (7 × 86400 × 1000). Pushes younger than that show
				// relative time, older ones an absolute date. item.date is in seconds, hence the ×
				// 1000.
				if (System.currentTimeMillis() - (item.date * 1000) <= 604800000) {
					String viaDate = holder.via.getText() + " | " + mAct.getTimeDifference((int) item.date);
					holder.via.setText(viaDate);
				} else {
					String viaDate = holder.via.getText() + " | " + sdf.format(new java.util.Date(item.date * 1000));
					holder.via.setText(viaDate);
				}

				// With no channel label the text starts as " | date", so the row is hidden. The
				// appended " | " ensures at least 2 characters for subSequence.
				if (holder.via.getText().toString().subSequence(0, 2).equals(" |")) {
					holder.via.setVisibility(View.GONE);
				}

				// If the view that was just bound does not have a channel (which denotes a native push) -
				// we don't need to support any click events for it.
				if (!item.channel.equals("None") && !item.channel.equals("Ninguna")) {
					// If the item was clicked, open the Page Fragment for it
					holder.itemView.setOnClickListener(view -> {

						OCVItem ocvItem = new OCVItem();
						ocvItem.setTitle(item.getTitle());
						ocvItem.setDescription(item.getDescription());

						Calendar cal = Calendar.getInstance();
						cal.setTime(new java.util.Date(item.date*1000L));
						ocvItem.setDate(cal);

						ocvItem.setImageUrls(new Vector<>(item.imageUrls));
						ocvItem.setThumbUrls(new Vector<>(item.imageUrls));

						ocvItem.setLang_content(item.getLang_content());
						ocvItem.setLang_title(item.getLang_title());

						// Replaces the plain title set above with the active or inactive prefixed
						// one.
						ocvItem.setTitle(item.active == 1? activeText + " - " + item.getTitle() : inActiveText + " - " + item.getTitle());

						mAct.fragmentCoordinator.newFragment(PageFragment.newInstance(
								new OCVArgs(
										new SerialPair("title", item.getTitle()),
										new SerialPair("item", ocvItem),
										new SerialPair("language", languageCode),
										new SerialPair("extra", DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(item.date * 1000L) + "\nChannel: " + item.channel),
										new SerialPair("items", item.active == 1? activePushes: inactivePushes)
								),
								mAct)
						);
					});
				}
			}
		}

		/**
		 * Determines whether to render a Header or regular push.
		 *
		 * @param position the element to render
		 * @return 1 if it is a header, otherwise 0
		 */
		@Override
		public int getItemViewType(int position) {
			// Must agree with onCreateViewHolder: 1 for PushHeader rows, 0 otherwise.
			if (pushHistoryItems.get(position) instanceof PushHeader) {
				return 1;
			} else {
				return 0;
			}
		}

		@Override
		public int getItemCount() {
			return pushHistoryItems.size();
		}

		@Override
		public List<?> getAdapterData() {
			// Returns the live list, so the sticky header manager sees the same rows as the
			// adapter.
			return pushHistoryItems;
		}
	}
}

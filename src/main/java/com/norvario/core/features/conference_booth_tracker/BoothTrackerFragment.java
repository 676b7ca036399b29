/*
 * Shows a searchable list of conference booths, lets the user mark booths as visited by scanning
 * or typing each booth's code, keeps a user profile, and posts the profile together with the visit
 * map to a remote endpoint. onViewInflated loads the cached profile and visit map, then parseFeed
 * downloads the tracker feed and parseBooths downloads and sorts the booth contacts. parseBooths
 * then either builds the list or, when the profile is incomplete, opens the profile dialog, whose
 * save later re-runs parseFeed to build the list. The visitedBooths map is shared state: it is
 * seeded with false for new booths, set to true by successful scans, and cached after each change.
 * The filter, checkboxes, counter and submit button all read it, and the submit card is shown by
 * comparing the visited count with the count cached at the last successful submission.
 */
package com.norvario.core.features.conference_booth_tracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.norvario.core.R;
import com.norvario.core.base.BaseFragment;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.OCVFragment;
import com.norvario.core.base.QuickTextWatcher;
import com.norvario.core.base.recycler.BaseAdapter;
import com.norvario.core.base.recycler.BaseViewHolder;
import com.norvario.core.models.BoothTrackerFeed;
import com.norvario.core.models.ContactEntry;
import com.norvario.core.models.ContactEntryType;
import com.norvario.core.models.ContactsFeed;
import com.norvario.core.parsers.ConferenceBoothController;
import com.norvario.core.parsers.ContactsController;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ReturnDelegate;
import com.norvario.core.utility.OCVArgs;
import com.lanvivex.togglebuttonlayout.Toggle;
import com.lanvivex.togglebuttonlayout.ToggleButtonLayout;

import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;

import de.evtevio.scanner.ScannerView;

import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.property.Address;
import ezvcard.property.Email;
import ezvcard.property.Note;
import ezvcard.property.StructuredName;
import ezvcard.property.Telephone;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

public class BoothTrackerFragment extends OCVFragment {
    RecyclerView boothRecycler;

    /**
     * Sorted list of ITEM entries from the contacts feed; set by parseBooths, or set to an empty
     * list when that download fails, and copied into a Vector when the adapter is built.
     */
    List<ContactEntry> booths;
    /**
     * Starts as a blank profile in onViewInflated, is replaced by the cached one in loadProfile,
     * and is replaced again by handleSaveClick whenever a saved profile differs from it.
     */
    BoothTrackerProfile profile;
    /**
     * Tracker feed from parseFeed; supplies the verify code, the profile field titles, the show
     * flags and the sheet id. showProfileDialog and submitVisitedBooths read it, so both need a
     * successful parseFeed first.
     */
    BoothTrackerFeed data;
    String feed;
    /**
     * Reset to empty in onViewInflated; buildLayout appends the string form of the booth list to
     * it.
     */
    String share;
    /**
     * Copied from the feed in parseFeed; the profile dialog compares typed or scanned text with it
     * for an exact match.
     */
    String verifyCode;
    Boolean isVerified;
    Boolean noChecks;

    EditText search;

    /**
     * Visit flags keyed by each booth's job title value. loadVisitedBooths may replace this map
     * with the cached one, and parseBooths only adds keys that are missing, so visits recorded
     * earlier survive a feed reload.
     */
    HashMap<String, Boolean> visitedBooths;

    ToggleButtonLayout toggleButtonLayout;

    /**
     * Card that starts a submission; refreshSubmitButton and the scan paths decide whether it is
     * visible.
     */
    CardView submit;
    TextView lastSubmission;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setLayoutID() {
        layoutID = R.layout.conference_booth_main;
    }

    @Override
    public void onViewInflated() {
        setHasOptionsMenu(true);

        boothRecycler = findViewById(R.id.booth_recycler);

        // The "feed" argument is the address later handed to ConferenceBoothController.download.
        feed = (String) this.arguments.get("feed");
        share = "";
        noChecks = false;
        isVerified = false;

        visitedBooths = new HashMap<>();

        lastSubmission = findViewById(R.id.last_submission);

        toggleButtonLayout = findViewById(R.id.booth_tracker_toggle);

        submit = findViewById(R.id.booth_submit_card);
        TextView submitText = submit.findViewById(R.id.booth_submit_text);
        submit.setCardBackgroundColor(mAct.getAppColor());
        submitText.setTextColor(Color.parseColor(mAct.getContrastColorHex()));
        // The listener reads profile at click time, so it sees the profile assigned below and any
        // later replacement; with an incomplete profile the tap does nothing.
        submit.setOnClickListener(v -> {
            if (profile.isComplete()) {
                showSubmitDialog();
            }
        });

        // A blank profile is created first so that profile is never null when no profile has been
        // cached.
        profile = new BoothTrackerProfile();

        // Order matters: the cached profile must be loaded before parseFeed, because its
        // completeness decides between building the list and opening the profile dialog; the
        // cached visit map must be loaded before parseBooths seeds missing keys, or recorded
        // visits would be lost.
        loadProfile();
        loadVisitedBooths();
        parseFeed(profile.isComplete());
    }

    /**
     * Counts the true values in the visit map, including keys for booths that are no longer in the
     * feed; for example {A:true, B:false, C:true} gives 2.
     */
    private int numberVisited() {
        int visited = 0;
        for (Boolean b : visitedBooths.values()) {
            if (b) {
                visited++;
            }
        }

        return visited;
    }

    /**
     * Needs the adapter and the search field to exist, so it is only called after buildLayout has
     * set them. It writes a counter such as "3 of 12 booths visited" and then re-filters, so the
     * visited and not-visited tabs pick up the change.
     */
    private void updateVisitedBooths() {

        TextView numberVisited = findViewById(R.id.visited_booths_count);

        numberVisited.setText(numberVisited() + " of " + booths.size() + " booths visited");
        numberVisited.setVisibility(View.VISIBLE);

        boothRecycler.getAdapter().notifyDataSetChanged();
        updateAdapter((BaseAdapter) boothRecycler.getAdapter(), search.getText().toString());
    }

    /**
     * Formats the given epoch milliseconds with the pattern "dd/MM/yyyy hh:mm" in the default time
     * zone and makes the label visible.
     */
    private void updateLastSubmission(long lastSubmissionTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm");

        Calendar lastSubmissionCalendar = Calendar.getInstance();
        lastSubmissionCalendar.setTimeInMillis(lastSubmissionTime);

        lastSubmission.setVisibility(View.VISIBLE);
        lastSubmission.setText("Last Submission: " + dateFormat.format(lastSubmissionCalendar.getTime()));
    }

    /**
     * Shows the cached submission time when one exists, and otherwise hides the label. In the
     * found branch the label keeps its current visibility.
     */
    private void updateLastSubmissionFromCache() {
        if (mAct.transactionCoordinator.load(getCacheHeader(), "last-submission-time") != null) {
            long lastSubmissionMillis = (long) mAct.transactionCoordinator.load(getCacheHeader(), "last-submission-time");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm");

            Calendar lastSubmissionCalendar = Calendar.getInstance();
            lastSubmissionCalendar.setTimeInMillis(lastSubmissionMillis);

            lastSubmission.setText("Last Submission: " + dateFormat.format(lastSubmissionCalendar.getTime()));

        } else {
            lastSubmission.setVisibility(View.GONE);
        }
    }

    /**
     * The submit card appears only when there is something new to send. With a cached count of 4,
     * it is hidden at 4 visits and shown at 5. With no cached count, it is shown once at least one
     * booth is visited.
     */
    private void refreshSubmitButton() {
        int lastVisited;

        if (mAct.transactionCoordinator.load(getCacheHeader(), "last-submission-count") != null) {
            lastVisited = (int) mAct.transactionCoordinator.load(getCacheHeader(), "last-submission-count");

            if (numberVisited() > lastVisited) {
                submit.setVisibility(View.VISIBLE);
            } else {
                submit.setVisibility(View.GONE);
            }

        } else {
            if (numberVisited() > 0) {
                submit.setVisibility(View.VISIBLE);
            } else {
                submit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the loading indicator. It is stopped by error() here, by the error path of
     * parseBooths, or by buildLayout. showMain is passed through unchanged to parseBooths.
     */
    public void parseFeed(boolean showMain) {
        mAct.startLoading();
        new ConferenceBoothController(mAct).download(this.feed, new ReturnDelegate<BoothTrackerFeed>() {
            @Override
            public void receive(BoothTrackerFeed object) {
                if (object != null) {
                    data = object;

                    verifyCode = data.getProfileVerifyCode();

                    // The profile's state setting is only turned off when the feed explicitly says
                    // false; a null flag leaves it unchanged.
                    if (data.getShowState() != null && data.getShowState() == false){
                        profile.setShowState(false);
                    }

                    parseBooths(data.getBooths(), showMain);
                } else {
                    // A null feed goes through error(), which stops loading and shows the reason
                    // as a toast.
                    error("No content");
                }
            }

            @Override
            public void error(String reason) {
                mAct.stopLoading();
                mAct.displayToast(reason);
            }
        });
    }

    /**
     * Second download, using the booth feed address taken from the tracker feed. It turns the
     * contacts feed into the booth list and then continues to the list or to the profile dialog.
     */
    public void parseBooths(String boothsFeed, Boolean showMain) {
        new ContactsController(mAct).download(boothsFeed, new ReturnDelegate<ContactsFeed>() {
            @Override
            public void receive(ContactsFeed object) {
                if (object != null) {
                    // postProcess flattens the grouped entries into one Vector, with an entry for
                    // each named group placed before that group's items.
                    Vector<ContactEntry> entries = postProcess(object);

                    List<ContactEntry> return_array = new ArrayList<>();

                    for(int i = 0; i<entries.size(); i++){
                        ContactEntry item = entries.get(i);

                        // Only ITEM entries become booths; any other entry type is dropped here.
                        if(item.getType() == ContactEntryType.ITEM){
                            return_array.add(item);

                             // New booths are seeded as not visited so later get() calls on the
                             // map find a value; existing keys keep their cached flag.
                             if (!visitedBooths.containsKey(item.getJobTitle())) {
                                 visitedBooths.put(item.getJobTitle(), false);
                             }
                        }
                    }


                    // Booths are shown alphabetically by title, regardless of their order in the
                    // feed.
                    return_array.sort(Comparator.comparing(ContactEntry::getTitle));

                    booths = return_array;

                    // When the profile is incomplete the list is not built yet; the profile dialog
                    // opens instead, and its save calls parseFeed(true) again.
                    if (showMain) {
                        buildLayout();
                    } else {
                        showProfileDialog();
                    }

                } else {
                    error("No Response");
                }
            }

            // On failure an empty list is used, so code that reads booths.size() still works. The
            // main layout is still built, and buildLayout stops the loading indicator.
            @Override
            public void error(String reason) {
                booths = new ArrayList<>();

                if (showMain) {
                    buildLayout();
                } else {
                    mAct.stopLoading();
                }
            }
        });
    }

    /**
     * Sets up the recycler, search, filter toggles and submit state, then applies the first
     * filter. It runs once per successful path through parseBooths with showMain true.
     */
    public void buildLayout() {
        // This stops the loading indicator that parseFeed started.
        mAct.stopLoading();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mAct);
        layoutManager.setSmoothScrollbarEnabled(true);

        boothRecycler.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecor = new DividerItemDecoration(boothRecycler.getContext(), layoutManager.getOrientation());
        // Adds a divider line between rows, oriented the same way as the layout manager.
        boothRecycler.addItemDecoration(itemDecor);

        // search must be bound before updateVisitedBooths and updateAdapter below, because both
        // read its text.
        search = findViewById(R.id.booth_search);
        updateLastSubmissionFromCache();
        refreshSubmitButton();

        // The adapter works on its own Vector copy of booths, and its filter method applies
        // inFilter to each row.
        BaseAdapter adapter = new BaseAdapter<BoothViewHolder, ContactEntry>(mAct, boothRecycler, new Vector<>(booths), R.layout.conference_booth_item) {
            @Override
            protected BoothViewHolder instantiateViewHolder(ViewGroup parent, int position) {
                return new BoothViewHolder(getView(parent));
            }

            @Override
            public void onBind(final BoothViewHolder holder, final ContactEntry item, int position) {
                holder.title.setText(item.getTitle());
                holder.description.setText(item.getDescription());

                // Each optional field sets visibility in both branches because view holders are
                // recycled, and a row would otherwise keep a field shown for a previous booth.
                if (!mAct.isNullOrEmpty(item.getImage())) {
                    Glide.with(mAct).load(item.getImage()).into(holder.boothImage);
                    holder.boothImage.setVisibility(View.VISIBLE);
                } else {
                    holder.boothImage.setVisibility(View.GONE);
                }

                if (!mAct.isNullOrEmpty(item.getPhone())) {
                    holder.phone.setText("Phone: " + item.getPhone());
                    holder.phone.setVisibility(View.VISIBLE);
                } else {
                    holder.phone.setVisibility(View.GONE);
                }

                if (!mAct.isNullOrEmpty(item.getEmail())) {
                    holder.email.setText("Email: " + item.getEmail());
                    holder.email.setVisibility(View.VISIBLE);
                } else {
                    holder.email.setVisibility(View.GONE);
                }

                if (!mAct.isNullOrEmpty(item.getAddress())) {
                    holder.address.setText("Address: " + item.getAddress());
                    holder.address.setVisibility(View.VISIBLE);
                } else {
                    holder.address.setVisibility(View.GONE);
                }

                if (!mAct.isNullOrEmpty(item.getWebsite())) {
                    holder.website.setText("Website: " + item.getWebsite());
                    holder.website.setVisibility(View.VISIBLE);
                } else {
                    holder.website.setVisibility(View.GONE);
                }

                if (!mAct.isNullOrEmpty(item.getDescription())) {
                    holder.description.setText(item.getDescription());
                    holder.description.setVisibility(View.VISIBLE);
                } else {
                    holder.description.setVisibility(View.GONE);
                }

                // The checkbox only appears for booths that have a code in the fax field. Its
                // checked state comes from the visit map, keyed by the booth's job title.
                if (mAct.isNullOrEmpty(item.getFax())) {
                    holder.scanned.setVisibility(View.GONE);
                } else {
                    holder.scanned.setVisibility(View.VISIBLE);
                    holder.scanned.setChecked(visitedBooths.get(item.getJobTitle()));
                }

                // The holder's checkbox is passed along so that a successful scan from the dialog
                // can tick this row straight away.
                holder.itemView.setOnClickListener(v -> {
                    showBoothDialog(item, holder.scanned);
                });
            }

            // Toggle 0 shows all booths, toggle 1 only booths not yet visited, and toggle 2 only
            // visited ones; with no toggle selected nothing matches. The text test is a
            // case-insensitive substring match on the title or the non-null description. For
            // example, filter "coff" with toggle 1 keeps an unvisited booth titled "Coffee Bar".
            @Override
            protected boolean inFilter(ContactEntry item, String filter) {
                boolean matches;

                List<Toggle> toggles = toggleButtonLayout.getToggles();

                if (toggles.get(0).isSelected()) {
                    matches = item.getTitle().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH)) ||
                            (item.getDescription() != null &&
                                    item.getDescription().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH)));
                } else if (toggleButtonLayout.getToggles().get(1).isSelected()) {
                    matches = !visitedBooths.get(item.getJobTitle()) && (item.getTitle().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH)) ||
                            (item.getDescription() != null &&
                                    item.getDescription().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH))));
                } else if (toggleButtonLayout.getToggles().get(2).isSelected()) {
                    matches = visitedBooths.get(item.getJobTitle()) && (item.getTitle().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH)) ||
                            (item.getDescription() != null &&
                                    item.getDescription().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH))));
                } else {
                    matches = false;
                }

                return matches;
            }
        };

        // Registers an observer whose onChanged does nothing.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });

        // Any toggle change re-runs the filter with the current search text.
        toggleButtonLayout.setOnToggledListener((toggleableView, toggle, isChecked) -> {
            updateAdapter(adapter, search.getText().toString());

            return null;
        });

        // Gives the toggle bar a light grey background.
        toggleButtonLayout.setBackgroundColor(Color.LTGRAY);

        // Simulates a tap on the first toggle so that the "all" mode starts selected; otherwise
        // inFilter would reject every row.
        toggleButtonLayout.getToggles().get(0).getToggleView().callOnClick();

        share += booths.toString();

        // Sets the counter text and runs the first filter pass, which also decides whether the
        // recycler container is visible.
        updateVisitedBooths();
        updateAdapter(adapter, search.getText().toString());

        // The text listener is registered last, so each edit filters with whichever toggle is
        // selected at that moment.
        search.addTextChangedListener(new QuickTextWatcher() {
            @Override
            public void onTextUpdated(String updated) {
                updateAdapter(adapter, updated);
            }
        });
    }

    /**
     * Filtering first and then checking the item count means the container visibility always
     * reflects the filtered result.
     */
    private void updateAdapter(BaseAdapter<BoothViewHolder, ContactEntry> adapter, String filter) {
        adapter.filter(filter);
        showHideRecycler();
    }

    /**
     * INVISIBLE rather than GONE keeps the container's space in the layout when no booth matches.
     */
    private void showHideRecycler() {
        if (boothRecycler.getAdapter().getItemCount() < 1) {
            findViewById(R.id.recycler_container).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.recycler_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        TypedValue val = new TypedValue();
        mAct.getTheme().resolveAttribute(R.attr.foregroundColor, val, true);
        int textColor = val.data;
        MaterialMenuInflater.with(getContext()).setDefaultColor(textColor)
                .inflate(R.menu.menu_conference_booth, menu);

        MenuItem qr = menu.findItem(R.id.menu_booth_share);

        // Despite the item id, this item opens the scanner that accepts any booth's code.
        qr.setOnMenuItemClickListener(v -> {
            showScanAnyDialog();

            return false;
        });

        MenuItem profile = menu.findItem(R.id.menu_booth_profile);

        // Opens the prompt that offers editing the profile or showing it as a QR code.
        profile.setOnMenuItemClickListener(v -> {
            showProfilePrompt();

            return true;
        });
    }

    /**
     * Row views for one booth; the fields are looked up in bindViews.
     */
    class BoothViewHolder extends BaseViewHolder {
        TextView title;
        TextView description;

        ImageView boothImage;

        CheckBox scanned;

        TextView phone;
        TextView email;
        TextView address;
        TextView website;

        public BoothViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews() {
            title = findViewById(R.id.booth_title);
            description = findViewById(R.id.booth_description);
            boothImage = findViewById(R.id.booth_image_view);
            scanned = findViewById(R.id.booth_visited);

            phone = findViewById(R.id.booth_phone);
            email = findViewById(R.id.booth_email);
            address = findViewById(R.id.booth_address);
            website = findViewById(R.id.booth_website);
        }
    }

    /**
     * Small chooser dialog: dismiss, edit the profile, or show the profile as a QR code. Each
     * button closes the chooser before opening the next dialog.
     */
    private void showProfilePrompt() {
        final Dialog dialog = new Dialog(mAct, R.style.OCVAlertDialog);
        View view = profilePromptView();

        CardView container = view.findViewById(R.id.booth_profile_prompt_container);
        container.setCardBackgroundColor(mAct.getAppColor());
        TextView header = view.findViewById(R.id.booth_profile_prompt_header);
        header.setTextColor(Color.parseColor(mAct.getContrastColorHex()));

        view.findViewById(R.id.booth_profile_prompt_dismiss).setOnClickListener(v -> {
            dialog.dismiss();
        });

        view.findViewById(R.id.booth_profile_prompt_edit).setOnClickListener(v -> {
            dialog.dismiss();
            showProfileDialog();
        });

        view.findViewById(R.id.booth_profile_prompt_show_qr).setOnClickListener(v -> {
            dialog.dismiss();
            showQrCodeDialog();
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Edits a copy of the profile; the fragment's profile only changes when save succeeds. It
     * reads data, so the tracker feed must already be loaded.
     */
    private void showProfileDialog() {
        final Dialog dialog = new Dialog(mAct, R.style.OCVAlertDialog);
        View view = profileView();

        // A one-element array lets the lambdas below change the verified flag, which a plain
        // captured local could not. This local shadows the field of the same name.
        final boolean[] isVerified = {this.profile.getVerified()};

        CardView container = view.findViewById(R.id.profile_container);
        container.setCardBackgroundColor(mAct.getAppColor());
        TextView header = view.findViewById(R.id.profile_header);
        header.setTextColor(Color.parseColor(mAct.getContrastColorHex()));

        view.findViewById(R.id.booth_profile_dismiss).setVisibility(View.VISIBLE);

        view.findViewById(R.id.booth_profile_dismiss).setOnClickListener(v -> {
            dialog.dismiss();
        });

        EditText nameEdit = view.findViewById(R.id.profile_name_edit);
        EditText jobTitleEdit = view.findViewById(R.id.profile_job_title_edit);
        EditText countyEdit = view.findViewById(R.id.profile_county_edit);

        TextView countyText = view.findViewById(R.id.profile_county_text);
        TextView nameText = view.findViewById(R.id.profile_name_text);
        TextView jobTitleText = view.findViewById(R.id.profile_job_title_text);

        TextView workPhoneText = view.findViewById(R.id.profile_work_phone_text);
        TextView workEmailText = view.findViewById(R.id.profile_work_email_text);

        Spinner stateEdit = view.findViewById(R.id.profile_state_edit);
        EditText workPhoneEdit = view.findViewById(R.id.profile_work_phone_edit);
        EditText workEmailEdit = view.findViewById(R.id.profile_work_email_edit);

        TextView verifyEdit = view.findViewById(R.id.profile_verify_edit);
        TextView verifyText = view.findViewById(R.id.profile_verify_text);

        // Each label from the feed replaces the layout's default text only when the feed provides
        // a non-null value.
        if (data.getCountyParishTitle() != null) {
            countyText.setText(data.getCountyParishTitle());
        }

        if (data.getNameTitle() != null) {
            nameText.setText(data.getNameTitle());
        }

        if (data.getJobTitle() != null) {
            jobTitleText.setText(data.getJobTitle());
        }

        if (data.getWorkPhoneTitle() != null) {
            workPhoneText.setText(data.getWorkPhoneTitle());
        }

        if (data.getWorkEmailTitle() != null) {
            workEmailText.setText(data.getWorkEmailTitle());
        }

        if (data.getVerifyTitle() != null) {
            verifyText.setText(data.getVerifyTitle());
        }

        // The verify row is hidden only when the feed explicitly says false; a null flag leaves it
        // visible. The state row below follows the same rule.
        if (data.getShowVerify() != null && !data.getShowVerify()) {
            view.findViewById(R.id.profile_verify_edit).setVisibility(View.GONE);
            view.findViewById(R.id.profile_verify_text).setVisibility(View.GONE);
        }

        if (data.getShowState() != null && !data.getShowState()) {
            view.findViewById(R.id.profile_state_edit).setVisibility(View.GONE);
            view.findViewById(R.id.profile_state_text).setVisibility(View.GONE);
        }

        // The spinner choices come from the states array resource, and the selection is later
        // restored by index from the profile.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mAct,
                R.array.states, R.layout.booth_profile_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.booth_profile_spinner_dropdown_item);

        // Apply the adapter to the spinner
        stateEdit.setAdapter(adapter);

        // Formats the phone number as the user types.
        workPhoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // Fields are prefilled only from a complete profile; for an incomplete one the form starts
        // blank.
        if (this.profile.isComplete()) {
            nameEdit.setText(this.profile.getName());
            jobTitleEdit.setText(this.profile.getJobTitle());
            countyEdit.setText(this.profile.getCounty());

            stateEdit.setSelection(this.profile.getStateIndex());

            workPhoneEdit.setText(this.profile.getWorkPhone());
            workEmailEdit.setText(this.profile.getWorkEmail());

            if (isVerified[0]) {
                verifyEdit.setText("Verified");
            }
        }

        // A fresh profile collects the form values on save. It copies the current show-state
        // setting so that this setting carries over to the new profile.
        final BoothTrackerProfile tempProfile = new BoothTrackerProfile();

        tempProfile.setShowState(this.profile.getShowState());

        // Verification only runs when the user is not already verified and the camera permission
        // request returns true. A typed code (on the Go action) or a scanned code must equal
        // verifyCode exactly. Success only sets the local flag and the label; it is stored when
        // the profile is saved.
        verifyEdit.setOnClickListener(v -> {
            if (!isVerified[0]) {
                if (mAct.permissionCoordinator.requestPermissionWithForce(37)) {
                    final Dialog scannerDialog = new Dialog(mAct, R.style.OCVAlertDialog);
                    View scanner = scannerView();
                    scanner.findViewById(R.id.booth_scanner_dismiss).setOnClickListener(v1 -> scannerDialog.dismiss());
                    CardView scannerContainer = scanner.findViewById(R.id.booth_scanner_container);
                    scannerContainer.setCardBackgroundColor(mAct.getAppColor());
                    TextView scannerHeader = scanner.findViewById(R.id.booth_scanner_header);
                    scannerHeader.setTextColor(Color.parseColor(mAct.getContrastColorHex()));

                    ScannerView scannerView = scanner.findViewById(R.id.booth_scanner_camera);

                    EditText codeEdit = scanner.findViewById(R.id.booth_scanner_edit);

                    Delegate delegate = new Delegate() {
                        @Override
                        public void execute() {
                            isVerified[0] = true;
                            verifyEdit.setText("Verified");
                            scannerDialog.dismiss();
                            mAct.displayToast("You have been verified as a Sheriff");
                        }
                    };

                    codeEdit.setOnEditorActionListener((v1, actionId, event) -> {
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            if (codeEdit.getText().toString().equals(verifyCode)) {
                                delegate.execute();

                                return true;
                            } else {
                                mAct.displayToast("Invalid Code");
                            }
                        }

                        return false;
                    });

                    scannerDialog.setContentView(scanner);
                    scannerDialog.show();

                    // The match check and the dialog changes are posted with runOnUiThread because
                    // they update views.
                    scannerView.setOnDecodedCallback(s -> {
                        vibrateOnScannerDecoded();

                        mAct.runOnUiThread(() -> {
                            if (s.equals(verifyCode)) {
                                delegate.execute();
                            } else {
                                mAct.displayToast("Invalid Code");
                            }
                        });
                    });

                    // Scanning starts only after the dialog is shown and the decode callback is
                    // set.
                    scannerView.startScanning();
                } else {
                    mAct.displayToast("Please enable Camera permission to scan codes.");
                }

            } else {
                mAct.displayToast("You have already been verified.");
            }
        });

        // The listener receives the form views, the temporary profile, the verified-flag array and
        // the dialog.
        View v_saveButton = view.findViewById(R.id.profile_save_button);
        v_saveButton.setOnClickListener(new BoothTrackerFragmentLambda33(this, nameEdit, tempProfile, jobTitleEdit, countyEdit, stateEdit, workPhoneEdit,
                workEmailEdit, isVerified, dialog));

        dialog.setContentView(view);
        // Closing the dialog while the profile is still incomplete triggers a back press and
        // leaves the fragment, since the list needs a complete profile. handleSaveClick assigns
        // the new profile before it dismisses, so a successful first save does not trigger this.
        dialog.setOnDismissListener(d -> {
            if (!profile.isComplete()){
                mAct.onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Copies only non-empty text fields into the temporary profile, so an empty field stays unset
     * and isComplete can reject it. The state is always set from the spinner position and label.
     * If the result is complete, the profile is replaced and cached only when it differs from the
     * current one, and the dialog closes; otherwise a toast asks for the missing fields and the
     * dialog stays open.
     */
    static void handleSaveClick(BoothTrackerFragment fragment, EditText nameEdit, BoothTrackerProfile tempProfile, EditText jobTitleEdit, EditText countyEdit,
                                Spinner stateEdit, EditText workPhoneEdit, EditText workEmailEdit, boolean[] isVerified, Dialog dialog, View v) {
        if (!fragment.mAct.isNullOrEmpty(nameEdit.getText().toString())) {
            tempProfile.setName(nameEdit.getText().toString());
        }

        if (!fragment.mAct.isNullOrEmpty(jobTitleEdit.getText().toString())) {
            tempProfile.setJobTitle(jobTitleEdit.getText().toString());
        }

        if (!fragment.mAct.isNullOrEmpty(countyEdit.getText().toString())) {
            tempProfile.setCounty(countyEdit.getText().toString());
        }

        tempProfile.setState(stateEdit.getSelectedItemPosition(), stateEdit.getSelectedItem().toString());

        if (!fragment.mAct.isNullOrEmpty(workPhoneEdit.getText().toString())) {
            tempProfile.setWorkPhone(workPhoneEdit.getText().toString());
        }

        if (!fragment.mAct.isNullOrEmpty(workEmailEdit.getText().toString())) {
            tempProfile.setWorkEmail(workEmailEdit.getText().toString());
        }

        tempProfile.setVerified(isVerified[0]);

        if (tempProfile.isComplete()) {
            // A previously incomplete profile means parseBooths opened this dialog instead of the
            // list, so the feed is loaded again with showMain true to build it. The call is
            // asynchronous, so the list is built after the profile is replaced below.
            if (!fragment.profile.isComplete()) {
                fragment.parseFeed(true);
            }

            if (!fragment.profile.equals(tempProfile)) {
                fragment.profile = tempProfile;
                fragment.saveProfile();

                // After the profile changes, the submit button is re-evaluated.
                fragment.refreshSubmitButton();
            }

            dialog.dismiss();
        } else {
            fragment.mAct.displayToast("Please fill out profile fields.");
        }

    }

    /**
     * Per-booth action dialog. Each action card is hidden when the booth lacks the value it needs,
     * and the scan card is also hidden once the booth is visited.
     */
    private void showBoothDialog(final ContactEntry booth, final CheckBox check) {
        final Dialog dialog = new Dialog(mAct, R.style.OCVAlertDialog);
        View view = boothView();

        CardView container = view.findViewById(R.id.booth_popup_container);
        container.setCardBackgroundColor(mAct.getAppColor());
        TextView header = view.findViewById(R.id.booth_popup_header);
        header.setTextColor(Color.parseColor(mAct.getContrastColorHex()));

        // This is the same header view as above; its text is set to the booth title.
        TextView boothName = view.findViewById(R.id.booth_popup_header);
        boothName.setText(booth.getTitle());

        view.findViewById(R.id.booth_popup_dismiss).setOnClickListener(v -> {
            dialog.dismiss();
        });

        CardView scanBooth = view.findViewById(R.id.booth_button_scan);
        CardView callBooth = view.findViewById(R.id.booth_button_call);
        CardView emailBooth = view.findViewById(R.id.booth_button_email);
        CardView locationBooth = view.findViewById(R.id.booth_button_address);
        CardView linkBooth = view.findViewById(R.id.booth_button_website);
        CardView saveBooth = view.findViewById(R.id.booth_button_save);
        CardView shareBooth = view.findViewById(R.id.booth_button_share);

        // Scanning is offered only for booths that have a code in the fax field and are not yet
        // marked visited.
        if (visitedBooths.get(booth.getJobTitle()) || mAct.isNullOrEmpty(booth.getFax())) {
            scanBooth.setVisibility(View.GONE);
        }

        // The listener receives the booth, its row checkbox, this dialog and the scan card, so it
        // can update all of them after a successful scan.
        scanBooth.setOnClickListener(new BoothTrackerFragmentLambda8(this, booth, check, dialog, scanBooth));

        if (mAct.isNullOrEmpty(booth.getPhone())) {
            callBooth.setVisibility(View.GONE);
        } else {
            callBooth.setOnClickListener(v -> mAct.transactionCoordinator.call(booth.getPhone()));
        }

        if (mAct.isNullOrEmpty(booth.getEmail())) {
            emailBooth.setVisibility(View.GONE);
        } else {
            emailBooth.setOnClickListener(v -> mAct.transactionCoordinator.email(booth.getEmail()));
        }

        if (mAct.isNullOrEmpty(booth.getAddress())) {
            locationBooth.setVisibility(View.GONE);
        } else {
            locationBooth.setOnClickListener(v -> mAct.transactionCoordinator.getDirections(booth.getAddress()));
        }

        if (mAct.isNullOrEmpty(booth.getWebsite())) {
            linkBooth.setVisibility(View.GONE);
        } else {
            linkBooth.setOnClickListener(v -> mAct.transactionCoordinator.openLink(booth.getWebsite()));
        }

        // Save and share are hidden only when the booth has none of phone, email, website or
        // address.
        if (mAct.isNullOrEmpty(booth.getPhone()) && mAct.isNullOrEmpty(booth.getEmail())
                && mAct.isNullOrEmpty(booth.getWebsite()) && mAct.isNullOrEmpty(booth.getAddress())) {
            saveBooth.setVisibility(View.GONE);
            shareBooth.setVisibility(View.GONE);
        }

        // Opens the system insert-contact screen with the booth title as the name; only non-empty
        // fields are added as extras.
        saveBooth.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

            intent.putExtra(ContactsContract.Intents.Insert.NAME, booth.getTitle());

            if (!mAct.isNullOrEmpty(booth.getPhone())) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, booth.getPhone());
            }

            if (!mAct.isNullOrEmpty(booth.getEmail())) {
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, booth.getEmail());
            }

            if (!mAct.isNullOrEmpty(booth.getAddress())) {
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL, booth.getAddress());
            }

            if (!mAct.isNullOrEmpty(booth.getDescription())) {
                intent.putExtra(ContactsContract.Intents.Insert.NOTES, booth.getDescription());
            }

            startActivity(intent);
        });

        // Writes a vCard 3.0 file named generated.vcf in the app's external files directory,
        // overwriting any earlier one. The file is shared through a FileProvider URI with
        // authority package name + ".provider" and a read grant. On IOException the trace is
        // printed and nothing is shared.
        shareBooth.setOnClickListener(v -> {
            File vcard = new File(mAct.getExternalFilesDir(null), "generated.vcf");
            VCard vc = new VCard();

            vc.setVersion(VCardVersion.V3_0);
            StructuredName n = new StructuredName();
            n.setGiven(booth.getTitle());
            vc.setStructuredName(n);

            if (!mAct.isNullOrEmpty(booth.getPhone())) {
                vc.addTelephoneNumber(new Telephone(booth.getPhone()));
            }

            if (!mAct.isNullOrEmpty(booth.getEmail())) {
                vc.addEmail(new Email(booth.getEmail()));
            }

            if (!mAct.isNullOrEmpty(booth.getAddress())) {
                Address formattedString = new Address();
                formattedString.setStreetAddress(booth.getAddress());
                vc.addAddress(formattedString);
            }

            if (!mAct.isNullOrEmpty(booth.getDescription())) {
                vc.addNote(new Note(booth.getDescription()));
            }

            try {
                vc.write(vcard);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mAct,
                        mAct.getApplicationContext().getPackageName() + ".provider", vcard));
                shareIntent.setType("text/x-vcard");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Handles the scan card of one booth. A booth that is already visited only gets a toast.
     * Otherwise a scanner dialog opens that accepts either a typed code or a scanned QR code, and
     * both are compared with the booth's fax value.
     */
    static void toggleContactSelection(BoothTrackerFragment fragment, ContactEntry booth, CheckBox check, Dialog dialog, CardView scanBooth, View v) {
        if (fragment.visitedBooths.get(booth.getJobTitle())) {
            fragment.mAct.displayToast("You have already scanned a code for this booth!");
        } else {
            if (fragment.mAct.permissionCoordinator.requestPermissionWithForce(37)) {
                final Dialog scannerDialog = new Dialog(fragment.mAct, R.style.OCVAlertDialog);
                View scanner = fragment.scannerView();
                scanner.findViewById(R.id.booth_scanner_dismiss).setOnClickListener(v1 -> scannerDialog.dismiss());
                CardView scannerContainer = scanner.findViewById(R.id.booth_scanner_container);
                scannerContainer.setCardBackgroundColor(fragment.mAct.getAppColor());
                TextView scannerHeader = scanner.findViewById(R.id.booth_scanner_header);
                scannerHeader.setTextColor(Color.parseColor(fragment.mAct.getContrastColorHex()));

                ScannerView scannerView = scanner.findViewById(R.id.booth_scanner_camera);

                EditText codeEdit = scanner.findViewById(R.id.booth_scanner_edit);

                // On a match: tick the row, record and cache the visit, close both dialogs,
                // confirm, hide the scan card, then refresh the counter and filter and show the
                // submit card.
                Delegate delegate = () -> {
                    check.setChecked(true);
                    fragment.visitedBooths.put(booth.getJobTitle(), true);
                    fragment.saveVisitedBooths();

                    scannerDialog.dismiss();
                    dialog.dismiss();
                    fragment.showScannedBoothDialog(booth.getTitle());
                    scanBooth.setVisibility(View.GONE);

                    fragment.updateVisitedBooths();
                    fragment.submit.setVisibility(View.VISIBLE);
                };

                // A typed code must equal the fax value as a whole. Any editor action other than a
                // matching Go shows the invalid-code toast.
                codeEdit.setOnEditorActionListener((v1, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        if (codeEdit.getText().toString().equals(booth.getFax())) {
                            delegate.execute();

                            return true;
                        }
                    }

                    fragment.mAct.displayToast("Invalid Code");

                    return false;
                });

                scannerDialog.setContentView(scanner);

                scannerDialog.show();

                scannerView.setOnDecodedCallback(s -> {
                    fragment.vibrateOnScannerDecoded();

                    // Keeps the text after the first underscore, so "12_ABC" gives "ABC". Without
                    // an underscore, indexOf returns -1 and the whole string is kept.
                    String code = s.substring(s.indexOf('_') + 1);

                    fragment.mAct.runOnUiThread(() -> {
                        if (code.equals(booth.getFax())) {
                            delegate.execute();
                        } else {
                            fragment.mAct.displayToast("Invalid Code");
                        }
                    });
                });

                scannerView.startScanning();
            } else {
                fragment.mAct.displayToast("Please enable Camera permission to scan codes.");
            }
        }
    }

    /**
     * Short haptic feedback on each decode: a 150 ms one-shot at amplitude 10, on the 1–255 scale
     * that VibrationEffect uses.
     */
    private void vibrateOnScannerDecoded() {
        Vibrator v = (Vibrator) mAct.getSystemService(Context.VIBRATOR_SERVICE);

        int duration = 150;

        v.vibrate(VibrationEffect.createOneShot(duration, 10));
    }

    /**
     * Simple confirmation for a scan started from a booth's own dialog.
     */
    private void showScannedBoothDialog(String booth) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.OCVAlertDialog);
        builder.setTitle(booth + " scanned!")
                .setNegativeButton("Dismiss", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Confirmation for the scan-any flow; "Scan Another" reopens the scanner that accepts any
     * booth's code.
     */
    private void showScannedBoothDialogWithAnother(String booth) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.OCVAlertDialog);
        builder.setMessage("Scan another booth?")
                .setTitle(booth + " scanned!")
                .setNegativeButton("Dismiss", null)
                .setPositiveButton("Scan Another", (dialog, which) -> {
                    showScanAnyDialog();
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Scanner that accepts any booth's code, with manual entry hidden. It needs the booth list, so
     * it only works after parseBooths has set it.
     */
    private void showScanAnyDialog() {
        if (mAct.permissionCoordinator.requestPermissionWithForce(37)) {
            final Dialog scannerDialog = new Dialog(mAct, R.style.OCVAlertDialog);
            View scanner = scannerView();
            scanner.findViewById(R.id.booth_scanner_dismiss).setOnClickListener(v1 -> scannerDialog.dismiss());
            CardView scannerContainer = scanner.findViewById(R.id.booth_scanner_container);
            scannerContainer.setCardBackgroundColor(mAct.getAppColor());
            TextView scannerHeader = scanner.findViewById(R.id.booth_scanner_header);
            scannerHeader.setTextColor(Color.parseColor(mAct.getContrastColorHex()));

            ScannerView scannerView = scanner.findViewById(R.id.booth_scanner_camera);

            EditText codeEdit = scanner.findViewById(R.id.booth_scanner_edit);
            codeEdit.setVisibility(View.GONE);

            scannerDialog.setContentView(scanner);

            scannerDialog.show();

            scannerView.setOnDecodedCallback(s -> {
                vibrateOnScannerDecoded();

                // Codes have the form "<jobTitle>_<code>"
                if (s.indexOf('_') != -1) {
                    // The text is split at the first underscore: "B7_X1" gives job title "B7" and
                    // code "X1". The first booth whose job title and fax value both match is used.
                    String jobTitle = s.substring(0, s.indexOf("_"));
                    String code = s.substring(s.indexOf('_') + 1);

                    boolean found = false;

                    for (ContactEntry booth : booths) {
                        if (jobTitle.equals(booth.getJobTitle()) && code.equals(booth.getFax()) && !found) {
                            found = true;

                            // An already-visited booth gets a toast and the scanner stays open.
                            if (visitedBooths.get(booth.getJobTitle())) {
                                mAct.displayToast("You've already visited this booth!");
                            } else {
                                // The visit is recorded and cached before the dialog changes, so
                                // it is kept even if a later step is interrupted.
                                visitedBooths.put(booth.getJobTitle(), true);
                                saveVisitedBooths();

                                scannerDialog.dismiss();
                                showScannedBoothDialogWithAnother(booth.getTitle());

                                updateVisitedBooths();
                                submit.setVisibility(View.VISIBLE);

                                scannerDialog.dismiss();
                            }
                            break;
                        }
                    }

                    // No booth with both a matching job title and a matching code results in an
                    // invalid-code toast.
                    if (!found) {
                        mAct.displayToast("Invalid Code");
                    }

                } else {
                    mAct.displayToast("Invalid Code");
                }
            });

            scannerView.startScanning();
        } else {
            mAct.displayToast("Please enable Camera permission to scan codes.");
        }
    }

    /**
     * Shows the profile's string form as a QR code, sized to three quarters of the smaller screen
     * side; for example, a 1080x1920 display gives 810 pixels.
     */
    private void showQrCodeDialog() {
        final Dialog dialog = new Dialog(mAct, R.style.OCVAlertDialog);
        View view = qrCodeView();

        CardView container = view.findViewById(R.id.booth_profile_qr_code_container);
        container.setCardBackgroundColor(mAct.getAppColor());
        TextView header = view.findViewById(R.id.booth_profile_qr_code_header);
        header.setTextColor(Color.parseColor(mAct.getContrastColorHex()));

        TextView title = view.findViewById(R.id.booth_profile_qr_code_header);
        title.setText("QR Code for " + profile.getName());

        ImageView qr_code = view.findViewById(R.id.booth_profile_qr_code_image);

        view.findViewById(R.id.booth_profile_qr_code_dismiss).setOnClickListener(v -> dialog.dismiss());

        WindowManager manager = (WindowManager) mAct.getSystemService(Activity.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        int smallestDimension = Math.min(width, height);

        smallestDimension = smallestDimension * 3 / 4;

        QRGEncoder qrgEncoder = new QRGEncoder(profile.toString(), null, QRGContents.Type.TEXT, smallestDimension);

        Bitmap bm = qrgEncoder.getBitmap();

        // A failed encode is logged, and the null bitmap leaves the image view empty.
        if (bm == null) {
            Log.e("Tag", "QR bitmap encoding failed");
        }

        qr_code.setImageBitmap(bm);

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Confirmation dialog before posting. The confirm button disables itself and shows
     * "Submitting..." so it can't be pressed twice while the request runs; the failure path
     * restores it.
     */
    private void showSubmitDialog() {
        final Dialog dialog = new Dialog(mAct, R.style.OCVAlertDialog);
        View view = submitView();

        CardView container = view.findViewById(R.id.booth_submit_container);
        container.setCardBackgroundColor(mAct.getAppColor());
        TextView header = view.findViewById(R.id.booth_submit_header);
        header.setTextColor(Color.parseColor(mAct.getContrastColorHex()));

        view.findViewById(R.id.booth_submit_dismiss).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.booth_submit_cancel).setOnClickListener(v -> dialog.dismiss());

        view.findViewById(R.id.booth_submit_confirm).setOnClickListener(v -> {
            view.findViewById(R.id.booth_submit_confirm).setClickable(false);

            ((Button) view.findViewById(R.id.booth_submit_confirm)).setText("Submitting...");

            submitVisitedBooths(dialog, ((Button) view.findViewById(R.id.booth_submit_confirm)));
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Tells the user that the submit button stays hidden until another booth is visited, which
     * matches the count check in refreshSubmitButton.
     */
    private void showSuccessfulSubimssion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.OCVAlertDialog);
        builder.setTitle("Submission Successful")
                .setMessage("Your profile and booth interactions have been submitted successfully. Please note that the submit button will not show until you interact with another booth.")
                .setNegativeButton("Dismiss", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The dialog layouts are inflated without a parent because they become Dialog content views.
     */
    private View profileView() {
        return LayoutInflater.from(mAct).inflate(R.layout.conference_booth_profile,
                null, false);
    }

    private View profilePromptView() {
        return LayoutInflater.from(mAct).inflate(R.layout.booth_profile_prompt,
                null, false);
    }

    private View boothView() {
        return LayoutInflater.from(mAct).inflate(R.layout.booth_popup,
                null, false);
    }

    private View scannerView() {
        return LayoutInflater.from(mAct).inflate(R.layout.qr_code_scanner_layout,
                null, false);
    }

    private View qrCodeView() {
        return LayoutInflater.from(mAct).inflate(R.layout.booth_profile_qr_code,
                null, false);
    }

    private View submitView() {
        return LayoutInflater.from(mAct).inflate(R.layout.booth_submit_layout,
                null, false);
    }

    /**
     * The profile is cached under the shared header, so every booth tracker instance uses the same
     * profile. Visits and submission data use the header that includes analyticsId.
     */
    private void saveProfile() {
        mAct.transactionCoordinator.cache(getStaticCacheHeader(), "profile", this.profile);
    }

    /**
     * Prefers the shared profile. It falls back to a profile cached under this instance's header
     * and copies it into the shared entry, so later loads find it there.
     */
    private void loadProfile() {
        if (mAct.transactionCoordinator.load(getStaticCacheHeader(), "profile") != null) {
            this.profile = (BoothTrackerProfile) mAct.transactionCoordinator.load(getStaticCacheHeader(), "profile");
        } else if (mAct.transactionCoordinator.load(getCacheHeader(), "profile") != null) {
            this.profile = (BoothTrackerProfile) mAct.transactionCoordinator.load(getCacheHeader(), "profile");
            saveProfile();
        }
    }

    private void saveVisitedBooths() {
        mAct.transactionCoordinator.cache(getCacheHeader(), "booths", this.visitedBooths);
    }

    /**
     * Keeps the map created in onViewInflated when nothing is cached.
     */
    private void loadVisitedBooths() {
        if (mAct.transactionCoordinator.load(getCacheHeader(), "booths") != null) {
            this.visitedBooths = (HashMap<String, Boolean>) mAct.transactionCoordinator.load(getCacheHeader(), "booths");
        }
    }

    /**
     * The stored count becomes the baseline that refreshSubmitButton compares against; the time is
     * shown right away in the label.
     */
    private void saveLastSubmission() {
        long submissionTime = System.currentTimeMillis();

        mAct.transactionCoordinator.cache(getCacheHeader(), "last-submission-time", submissionTime);
        mAct.transactionCoordinator.cache(getCacheHeader(), "last-submission-count", numberVisited());

        updateLastSubmission(submissionTime);
    }


    /**
     * Per-instance cache namespace: the fixed prefix followed by analyticsId.
     */
    private String getCacheHeader() {
        return "boothTracker" + this.analyticsId;
    }

    private String getStaticCacheHeader() {
        return "boothTracker";
    }

    /**
     * Factory that attaches the coordinator activity and stores the args as a serializable "args"
     * entry in the fragment arguments.
     */
    public static BaseFragment newInstance(CoordinatorActivity activity, OCVArgs args) {
        BaseFragment frag = new BoothTrackerFragment();
        frag.setCoordinatorAct(activity);

        Bundle bundle = new Bundle();
        bundle.putSerializable("args", args);

        frag.setArguments(bundle);

        return frag;
    }

    /**
     * Runs on the network coordinator. It sends a JSON object built from the profile map merged
     * with the visit map, posted with the sheet id as a query parameter. With putAll, a booth key
     * equal to a profile key overwrites the profile value. UI changes are posted to the UI thread;
     * on success the submit card is hidden and the submission time and count are cached.
     */
    private void submitVisitedBooths(final Dialog submitDialog, final Button submitButton) {
        mAct.networkCoordinator.runAsync(null, () -> {
                    try (CloseableHttpClient client = HttpClients.createDefault()) {
                        String post = "?spreadsheetId=" + data.getGoogleSheet().getSheetID();

                        byte[] postData = post.getBytes(StandardCharsets.UTF_8);

                        ObjectMapper oMapper = new ObjectMapper();

                        HashMap<String, Object> map = profile.toHashMap();

                        map.putAll(visitedBooths);

                        String jsonString = oMapper.writeValueAsString(map);

                        Log.d("Mapper to String", jsonString);

                        HttpPost httpPost = new HttpPost("https://append-api.example/prod/append" + post);

                        httpPost.setEntity(new StringEntity(jsonString));
                        // The API key header value is read from a string resource.
                        httpPost.setHeader("X-API-Key", getResources().getString(R.string.aws_api_key));

                        httpPost.setHeader("Content-Type", "application/json");

                        httpPost.setHeader("Accept", "*/*");

                        CloseableHttpResponse response;

                        response = client.execute(httpPost);
                        Log.d("Response:", response.toString());
                        client.close();

                        // Success is detected by the response's string form containing "200 OK",
                        // and anything else is treated as a failure.
                        if (response.toString().contains("200 OK")) {
                            mAct.displayToast("Submission Successful");

                            submitDialog.dismiss();
                            mAct.runOnUiThread(() -> {
                                showSuccessfulSubimssion();
                                submit.setVisibility(View.GONE);

                                saveLastSubmission();
                            });

                        } else {
                            // On failure the confirm button gets its label back and becomes
                            // clickable again, so the user can retry.
                            mAct.runOnUiThread(() -> {
                                submitButton.setText("Submit");
                                submitButton.setClickable(true);
                            });

                            mAct.displayToast("Failed to submit. Please try again.");
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                , null);
    }

    /**
     * Flattens the grouped feed. Each key other than "default" adds an entry built from the key,
     * followed by that group's entries; a null group adds only its key entry. The order follows
     * the iteration order of the entries map's key set.
     */
    private Vector<ContactEntry> postProcess(ContactsFeed feed){
        Vector<ContactEntry> result = new Vector<>();

        for(String key : feed.getEntries().keySet()){
            if(!key.equals("default")){
                result.add(new ContactEntry(key));
            }

            if(feed.getEntries().get(key) == null) {
                continue;
            }

            result.addAll(feed.getEntries().get(key));
        }

        return result;
    }
}

/*
 * Shows the stored asset records in a searchable list, keeps a location and address entry behind
 * an info menu, and exports assets as a zipped text file handed to another app. Database reads and
 * writes run on the background step of the activity's networkCoordinator.runAsync, and views are
 * updated in its second callback once the read is done. Sharing runs in a fixed order:
 * setupShareList loads the assets and builds the checkbox dialog, then its share button writes the
 * adapter's shareListItems to saved_assets_info/saved_assets.txt, zipFolder packs that folder into
 * dir1/dir2/assets.zip, and sendZip sends that zip. The database handle is opened in onCreate and
 * released in onDestroy.
 */
package com.norvario.core.features.asset_tracker;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvario.core.R;
import com.norvario.core.base.BaseFragment;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.OCVFragment;
import com.norvario.core.base.QuickTextWatcher;
import com.norvario.core.base.recycler.BaseAdapter;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.models.AssetTracker;
import com.norvario.core.models.AssetTrackerLocation;
import com.norvario.core.utility.OCVArgs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

/**Lists the user's stored assets and lets them add, search and share them, and store location info*/
public class AssetTrackerFragment extends OCVFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Log tag for the debug messages in zipFolder.
     */
    private static final String TAG = "ASSET TRACKER TAG";

    /**
     * Obtained in onCreate and released through destroyInstance in onDestroy; every DAO call below
     * runs inside runAsync's background step.
     */
    private AssetTrackerAppDatabase db;
    /**
     * Both onViewInflated and setupShareList reload this field. The add button reads it at click
     * time, so it is null until the first load finishes.
     */
    private List<AssetTracker> assetList;

    private RecyclerView assetRecycler;
    private RecyclerView shareRecycler;
    /**
     * displayMessageIfEmpty shows this in place of the list when no assets are stored, and the add
     * dialog also receives it.
     */
    private TextView emptyAssets;

    /**mAdapter is used to handle the sharing functionality (checkbox list of assets in the share dialog)*/
    private AssetTrackerShareFragmentAdapter mAdapter;

    /**Request code of the photo capture result*/
    private static final int RC_TAKE_PHOTO = 1;

    //----------------------------------------------Location-ext---------------------------------------
    private AssetTrackerLocation locationAsset;
    /**
     * The first stored location row, loaded each time the info dialog opens; the save step deletes
     * this row before inserting the new entry.
     */
    private AssetTrackerLocation savedLocationAsset;
    /**
     * Fields of the info dialog, reassigned on each open and read by both the async fill-in and
     * the save button.
     */
    private EditText etLocation, etAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        db = AssetTrackerAppDatabase.getAppDatabase(mAct);
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Resolves the theme's foregroundColor attribute so the inflated menu icons are tinted to
        // match it.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = mAct.getTheme();
        theme.resolveAttribute(R.attr.foregroundColor, typedValue, true);
        int foregroundColor = typedValue.data;

        MaterialMenuInflater.with(getContext()).setDefaultColor(foregroundColor).inflate(R.menu.menu_asset_tracker, menu);

        // Returning false does not consume the click, so other handling of the item still runs
        // after the share dialog is opened.
        menu.findItem(R.id.menu_share).setOnMenuItemClickListener(item -> {
            setupShareList();
            return false;
        });
        // The info item may be absent from the menu resource, so its listener is attached only
        // when the item exists.
        if(menu.findItem(R.id.menu_info)!=null) {
            menu.findItem(R.id.menu_info).setOnMenuItemClickListener(item -> {
                View adderView = LayoutInflater.from(mAct).inflate(R.layout.asset_tracker_location_form, null);
                OCVDialog.createDialog(mAct, "Info", adderView);
                // The save button is found through OCVDialog.currentDialog, which relies on the
                // createDialog call just above having made it the dialog holding adderView.
                AppCompatTextView saveBtn = OCVDialog.currentDialog.findViewById(R.id.dialog_save);
                saveBtn.setVisibility(View.VISIBLE);
                etLocation = adderView.findViewById(R.id.et_location);
                etAddress = adderView.findViewById(R.id.et_address);
                // Reads the first stored location off the UI thread, then fills both fields on
                // completion; if none is stored the fields stay blank.
                mAct.networkCoordinator.runAsync(null, () -> {
                    List<AssetTrackerLocation> locationAssets = db.assetTrackerLocationDAO().getAllLocs();
                    if (!locationAssets.isEmpty()) {
                        savedLocationAsset = locationAssets.get(0);
                    }
                }, () -> {
                    if (savedLocationAsset != null) {
                        etLocation.setText(savedLocationAsset.getLocationTitle());
                        etAddress.setText(savedLocationAsset.getAddress());
                    }
                });
                saveBtn.setOnClickListener(view -> {
                    // A new entry is built on every save. A blank or whitespace-only field leaves
                    // that property unset instead of storing an empty string.
                    locationAsset = new AssetTrackerLocation();
                    if (!etLocation.getText().toString().trim().isEmpty()) {
                        locationAsset.setLocationTitle(etLocation.getText().toString().trim());
                    }
                    if (!etAddress.getText().toString().trim().isEmpty()) {
                        locationAsset.setAddress(etAddress.getText().toString().trim());
                    }
                    // Delete and insert run on the background step, and the dialog is dismissed
                    // straight away without waiting for them.
                    mAct.networkCoordinator.runAsync(null, () -> {
                        if (savedLocationAsset != null) {
                            db.assetTrackerLocationDAO().delete(savedLocationAsset);
                        }
                        db.assetTrackerLocationDAO().insert(locationAsset);
                    }, null);
                    OCVDialog.currentDialog.dismiss();
                });
                return false;
            });
        }
    }

    @Override
    public void setLayoutID() { layoutID = R.layout.asset_tracker_main; }

    @Override
    public void onViewInflated() {

        FloatingActionButton addItemBtn = findViewById(R.id.asset_fab);
        assetRecycler = findViewById(R.id.asset_tracker_main_rv);
        emptyAssets = findViewById(R.id.tv_empty_assets);

        EditText searchBar = findViewById(R.id.asset_search);

        LinearLayout searchBarLayout = findViewById(R.id.search_bar_layout);

        searchBarLayout.setBackgroundColor(mAct.getNavBarColor());

        // The adapter, the search listener and the empty message are set up only after the
        // background load, because they all need assetList.
        mAct.networkCoordinator.runAsync(null, () -> {
            assetList = db.assetTrackerDAO().getAll();
        },() -> {
            assetRecycler.setLayoutManager(new LinearLayoutManager(mAct));

            // the adapter attaches itself to assetRecycler
            new AssetTrackerFragmentAdapter(getContext(), mAct, new Vector<>(assetList), db, this, assetRecycler);
            ((BaseAdapter) assetRecycler.getAdapter()).filter(searchBar.getText().toString());

            searchBar.addTextChangedListener(new QuickTextWatcher() {
                @Override
                public void onTextUpdated(String text) {
                    ((BaseAdapter) assetRecycler.getAdapter()).filter(text);
                    TextView emptySearchPlaceholder = findViewById(R.id.empty_search_placeholder);
                    // The no-results placeholder shows only when the filter hides every item and
                    // assets do exist. With no stored assets at all, the list stays visible and
                    // the empty state is left to displayMessageIfEmpty.
                    if(assetRecycler.getAdapter().getItemCount() == 0 && !assetList.isEmpty()) {
                        assetRecycler.setVisibility(View.GONE);
                        emptySearchPlaceholder.setVisibility(View.VISIBLE);
                    } else {
                        assetRecycler.setVisibility(View.VISIBLE);
                        emptySearchPlaceholder.setVisibility(View.GONE);
                    }
                }
            });
            if(assetList != null) {
                displayMessageIfEmpty(assetList.size());
            }
        });

        // Adding is delegated to OCVDialog, which is given the current list, the recycler, the
        // database and the empty-message view.
        addItemBtn.setOnClickListener(view -> OCVDialog.createAssetDialog(mAct, assetList, assetRecycler, db, emptyAssets,null,true));
    }

    /**
     * Acts only for a size of zero or below. A positive size leaves visibility as it is, so this
     * never re-shows a hidden list.
     */
    public void displayMessageIfEmpty(int currentListSize) {
        if(currentListSize <= 0){
            assetRecycler.setVisibility(View.GONE);
            emptyAssets.setVisibility(View.VISIBLE);
        }
    }

    /**gets the image view from the given layout*/
    public void setupViews(View view) {
        imageOne = view.findViewById(R.id.imageview_one);
    }

    //----------------------------------------------Share Button-ext---------------------------------------
    private ImageView imageOne;

    /**
     * Creates a share asset menu and creates a new instance of the AssetTrackerShareFragmentAdapter
     * which displays a list containing all asset names (as titled by the user)
     */
    public void setupShareList() {
        // Reloads the assets on every share so the dialog lists records added since the fragment
        // opened.
        mAct.networkCoordinator.runAsync(null, () -> {
            assetList = db.assetTrackerDAO().getAll();
        },() -> {
            View shareAssetMenu = LayoutInflater.from(mAct).inflate(R.layout.asset_tracker_share_asset, null);
            OCVDialog.createDialog(mAct, "Share Asset", shareAssetMenu);

            shareRecycler = shareAssetMenu.findViewById(R.id.shareAssetMenu);
            shareRecycler.setLayoutManager(new LinearLayoutManager(mAct));
            // Replaces the layout params so the list fills the dialog's content area.
            shareRecycler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            setupViews(shareAssetMenu);

            // share button
            Button shareButton = shareAssetMenu.findViewById(R.id.shareAssetButton);
            // The order matters: write the text file, zip its folder, then send the zip. A zip
            // failure is only printed, and sendZip still runs with whatever assets.zip exists.
            shareButton.setOnClickListener(view -> {
                writeSharedAssetsToFile(mAdapter.shareListItems);

                try {
                    zipFolder("saved_assets_info");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                sendZip();
            });

            // The adapter is created after the click listener is attached. The listener reads
            // mAdapter only when clicked, and by then it has been set.
            mAdapter = new AssetTrackerShareFragmentAdapter(getContext(),  mAct, assetList);
            shareRecycler.setAdapter(mAdapter);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful RC_TAKE_PHOTO result carrying extras is handled, and the Bitmap is
        // taken from the "data" extra.
        if (requestCode == RC_TAKE_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            imageOne.setImageBitmap(bitmap);
        }
    }

    /**
     * Creates the text file documenting asset information and saved to the custom directory saved_assets_info
     */
    public void writeSharedAssetsToFile(List<AssetTracker> shareList) {
        // The permission request is fired but not awaited, so the write proceeds at once.
        grantPermission();

        try
        {
            if(getContext() != null) {

                // Create file within directory
                File externalPrivateStorage = getContext().getExternalFilesDir(null);
                // The folder sits under the app-specific external files directory, and mkdirs
                // creates it on first use.
                File directory = new File(externalPrivateStorage + "/" + "saved_assets_info");
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                File saved_assets = new File(directory, "saved_assets.txt");
                // With append set to false the file is truncated, so each share replaces the
                // previous contents instead of adding records after them.
                FileOutputStream fos = new FileOutputStream(saved_assets, false);
                PrintWriter pw = new PrintWriter(fos);

                for (AssetTracker item : shareList) {
                    pw.println("Asset name = " + item.getItemName());
                    pw.println("Asset description = " + item.getItemDescription());
                    pw.println("Asset purchase amount = " + item.getItemAmount());

                    if(item.getDate() != null) {
                        // Prints the full English month name, the day without padding, then the
                        // year.
                        DateFormat format = new SimpleDateFormat("MMMM d, y", Locale.ENGLISH);
                        String date = format.format(item.getDate());
                        pw.println("Asset purchase date = " + date);
                    } else {
                        // A missing date or image path is written as the literal text null, so
                        // every record has the same set of lines.
                        pw.println("Asset purchase date = " + "null");
                    }

                    pw.println("Serial # = " + item.getSerialNumber());
                    pw.println("Room name = " + item.getRoomName());

                    if(item.getImageOneFilePath() != null) {
                        pw.println("Image one filepath = " + item.getImageOneFilePath());
                    } else {
                        pw.println("Image one filepath = " + "null");
                    }

                    if(item.getImageTwoFilePath() != null) {
                        pw.println("Image two filepath = " + item.getImageTwoFilePath());
                    } else {
                        pw.println("Image two filepath = " + "null");
                    }

                    if(item.getImageThreeFilePath() != null) {
                        pw.println("Image three filepath = " + item.getImageThreeFilePath());
                    } else {
                        pw.println("Image three filepath = " + "null");
                    }

                    // A blank line separates consecutive records.
                    pw.println();
                }
                pw.flush();
                // Closing the PrintWriter also closes the underlying FileOutputStream.
                pw.close();
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    /**zips the files of the named folder inside of external private storage
     * into dir1/dir2/assets.zip
     */
    public void zipFolder(String folderName) throws IOException {
        // The permission request is not awaited here either.
        grantPermission();
        FileInputStream fi = null;
        FileOutputStream fo = null;
        ZipOutputStream zos = null;
        try {
            if(getContext() != null) {
                File externalPrivateStorage = getContext().getExternalFilesDir(null);
                // The zip goes to dir1/dir2, outside the folder being packed, so assets.zip is
                // never listed among its own inputs.
                File dir2 = new File(externalPrivateStorage + "/" + "dir1/dir2");
                dir2.mkdirs();

                File file = new File(dir2, "assets.zip");
                // If external storage is not mounted, the IOException thrown here is caught below
                // and only logged, so no zip is written.
                if (isExternalStorageWritable()) {
                    fo = new FileOutputStream(file);
                } else {
                    throw new IOException();
                }

                zos = new ZipOutputStream(fo);

                // listFiles returns null when the folder does not exist. In that case no entries
                // are added and an empty archive is written.
                File[] files = new File(externalPrivateStorage + "/" + folderName).listFiles();
                Log.d(TAG, "Zip directory: " + new File(externalPrivateStorage + "/" + folderName).getName());
                if (files != null) {
                    for (File zipFile : files) {
                        Log.d(TAG, "Adding file: " + zipFile.getName());

                        // Each file is copied in 1024-byte chunks until read returns -1. Entry
                        // names are bare file names, so every entry sits at the zip's root.
                        byte[] buffer = new byte[1024];
                        fi = new FileInputStream(zipFile);

                        zos.putNextEntry(new ZipEntry(zipFile.getName()));

                        int length;
                        while ((length = fi.read(buffer)) > 0) {
                            zos.write(buffer, 0, length);
                        }
                        zos.closeEntry();
                        fi.close();
                    }
                }
                // Closing the zip stream finishes the archive, and the finally block closes the
                // streams again.
                zos.close();
            }
        } catch (IOException ioe) {
            Log.e("", String.valueOf(ioe.getMessage()), ioe);
        } finally {
            if (fo != null) {
                fo.close();
            }
            if (zos != null) {
                zos.close();
            }
            if (fi != null) {
                fi.close();
            }
        }
    }

    /**
     * Shares the assets.zip written by zipFolder through FileProvider with the authority
     * packageName + ".provider". The receiving app gets a content URI instead of a file path, so
     * the manifest's provider must use that authority and cover this directory.
     */
    public void sendZip() {
        grantPermission();
        if(getContext() != null) {
            File externalPrivateStorage = getContext().getExternalFilesDir(null);
            File dir2 = new File(externalPrivateStorage + "/" + "dir1/dir2");

            File zipFile = new File(dir2, "assets.zip");

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", zipFile));
            // Marks the stream as a zip so the chooser offers apps that accept that type.
            sendIntent.setType("application/zip");
            startActivity(sendIntent);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the database instance before the superclass teardown; db must not be used after
        // this point.
        AssetTrackerAppDatabase.destroyInstance();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Builds the fragment, attaches the coordinator activity and stores ocvArgs as a Serializable
     * under the "args" key of its arguments.
     */
    public static BaseFragment newInstance(CoordinatorActivity coordinatorAct, OCVArgs ocvArgs){
        BaseFragment fragment = new AssetTrackerFragment();
        fragment.setCoordinatorAct(coordinatorAct);

        Bundle bundle = new Bundle();
        bundle.putSerializable("args", ocvArgs);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When write-external-storage is not granted, requests codes 59 and 60 through the permission
     * coordinator and returns at once without the result. It does nothing while the fragment has
     * no context.
     */
    private void grantPermission() {
        final Context context = getContext();
        if (context != null) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mAct.permissionCoordinator.requestPermission(59);
                mAct.permissionCoordinator.requestPermission(60);
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

    }

    /**
     * Returns true only for MEDIA_MOUNTED, so a read-only mount counts as not writable.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

}

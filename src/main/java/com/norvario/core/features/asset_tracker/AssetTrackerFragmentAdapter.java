/*
 * Shows asset records as list rows, opens a menu dialog with edit, share and delete actions when a
 * row is tapped, and filters rows by a case-insensitive substring match. onBind fills each row's
 * text and image, then attaches the tap listener. That listener inflates the menu, calls
 * setupViews to store its buttons in the shared fields, and only then wires them. The share path
 * builds a checklist over the whole item list; its button passes the ticked records to the
 * fragment to write, zip and send, in that order. The delete path updates the in-memory list and
 * the on-screen message before handing the database delete to the activity's networkCoordinator.
 */
package com.norvario.core.features.asset_tracker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvario.core.R;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.recycler.BaseAdapter;
import com.norvario.core.base.recycler.BaseViewHolder;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.models.AssetTracker;

import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

public class AssetTrackerFragmentAdapter extends BaseAdapter<AssetTrackerFragmentAdapter.AssetTrackerViewHolder, AssetTracker> {
    public final Context mContext;
    public final CoordinatorActivity mAct;
    private final AssetTrackerAppDatabase db;
    private final AssetTrackerFragment assetFragment;
    /**
     * Shared by every row: each setupViews call overwrites these with the buttons of the view it
     * was given, so they refer to the most recently set-up popup.
     */
    private Button editButton, shareButton, deleteButton;

    /**
     * Reassigned each time a share dialog is opened.
     */
    private RecyclerView shareRecycler;
    private TextView emptyAssets;

    /**
     * The base class receives the items, the list and the row layout. mContext is kept here as
     * well because instantiateViewHolder and onBind use it for inflating, fonts and image loading.
     */
    public AssetTrackerFragmentAdapter(Context mContext, CoordinatorActivity mAct, Vector<AssetTracker> items, AssetTrackerAppDatabase db, AssetTrackerFragment assetFragment, RecyclerView recyclerView) {
        super(mContext, recyclerView, items, R.layout.asset_tracker_item);

        this.mContext = mContext;
        this.db = db;
        this.assetFragment = assetFragment;

        this.mAct = mAct;
    }

    /**
     * The view references are filled by bindViews, not by the constructor, so they stay null until
     * bindViews has run.
     */
    public class AssetTrackerViewHolder extends BaseViewHolder {
        public TextView assetName, assetDes, assetVal, assetRm, assetSerial;
        public ImageView imageOne;
        public Button check;

        public TextView shareTitle;

        public AssetTrackerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews() {
            assetName = (TextView) itemView.findViewById(R.id.assetTitle);
            assetDes = (TextView) itemView.findViewById(R.id.assetDescription);
            assetVal = (TextView) itemView.findViewById(R.id.assetValue);
            assetRm = (TextView) itemView.findViewById(R.id.assetRoom);
            assetSerial = (TextView) itemView.findViewById(R.id.assetSerialNumber);
            imageOne = (ImageView) itemView.findViewById(R.id.firstImage);
            check = (Button) itemView.findViewById(R.id.assetCheckBox);
            shareTitle = (TextView) itemView.findViewById(R.id.shareTitle);
        }
    }

    @Override
    protected AssetTrackerViewHolder instantiateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        return new AssetTrackerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.asset_tracker_item, parent, false));
    }

    @Override
    public void onBind(AssetTrackerViewHolder assetTrackerViewHolder, final AssetTracker tracker, final int position) {
        // Each text field falls back to a placeholder or to its bare label when the model value is
        // null, so a row from a previous binding never keeps stale text.
        assetTrackerViewHolder.assetName.setText(tracker.getItemName() != null ? tracker.getItemName() : "No Title Available");
        assetTrackerViewHolder.assetName.setTypeface(ResourcesCompat.getFont(mContext, R.font.lato_black));

        assetTrackerViewHolder.assetDes.setText(tracker.getItemDescription() != null ? tracker.getItemDescription() : "No Description Available");
        assetTrackerViewHolder.assetDes.setTypeface(ResourcesCompat.getFont(mContext, R.font.helvneue));

        // Locale.ENGLISH fixes the decimal separator as a dot, and %.2f rounds to two places with
        // no grouping; for example, 1234.5 becomes "Value: $1234.50".
        assetTrackerViewHolder.assetVal.setText(tracker.getItemAmount() != null ? "Value: $" + String.format(Locale.ENGLISH, "%.2f", tracker.getItemAmount()) : "Value:");
        assetTrackerViewHolder.assetVal.setTypeface(ResourcesCompat.getFont(mContext, R.font.helvneue));

        assetTrackerViewHolder.assetRm.setText(tracker.getRoomName() != null ? "Room: " + tracker.getRoomName() : "Room:");
        assetTrackerViewHolder.assetRm.setTypeface(ResourcesCompat.getFont(mContext, R.font.helvneue));

        assetTrackerViewHolder.assetSerial.setText(tracker.getSerialNumber() != null ? "Serial #: " + tracker.getSerialNumber() : "Serial #:");
        assetTrackerViewHolder.assetSerial.setTypeface(ResourcesCompat.getFont(mContext, R.font.helvneue));

        // When there is a path, the background is cleared and Glide loads the URI into the view.
        // Otherwise the platform camera icon is shown.
        if (tracker.getImageOneFilePath() != null) {
            assetTrackerViewHolder.imageOne.setBackground(null);
            Glide.with(mContext).load(Uri.parse(tracker.getImageOneFilePath())).into(assetTrackerViewHolder.imageOne);
        } else {
            assetTrackerViewHolder.imageOne.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), android.R.drawable.ic_menu_camera, mContext.getTheme()));
        }

        assetTrackerViewHolder.itemView.setOnClickListener(v -> {
            View dialogView = LayoutInflater.from(mAct).inflate(R.layout.asset_tracker_popup_menu, null);
            OCVDialog.createDialog(mAct, "Menu", dialogView);
            // Must run after the menu view is inflated and before the three listeners below are
            // set, because they read the button fields it assigns.
            setupViews(dialogView);


            editButton.setOnClickListener(v1 -> {
                // Opens the edit dialog for this tracker over the same item list. On dismissal,
                // the row at the position captured when this row was bound is redrawn.
                OCVDialog.createAssetDialog(mAct, items, null, db, null, tracker, false);
                OCVDialog.currentDialog.setOnDismissListener(dialog -> {
                    notifyItemChanged(position);
                    OCVDialog.currentDialog.dismiss();
                });


            });
            shareButton.setOnClickListener(share -> {
                View view = LayoutInflater.from(mAct).inflate(R.layout.asset_tracker_share_asset, null);
                OCVDialog.createDialog(mAct, "Share Asset", view);

                shareRecycler = view.findViewById(R.id.shareAssetMenu);
                shareRecycler.setLayoutManager(new LinearLayoutManager(mAct));
                shareRecycler.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                // Receives the full item list, so the checklist offers every asset and not only
                // the tapped one.
                AssetTrackerShareFragmentAdapter adapter = new AssetTrackerShareFragmentAdapter(mContext, mAct, items);
                shareRecycler.setAdapter(adapter);

                Button shareAssetTemp = view.findViewById(R.id.shareAssetButton);
                // The steps run in order: write the ticked records, zip the "saved_assets_info"
                // folder, then send. An IOException from zipping is only printed, and sendZip
                // still runs afterwards.
                shareAssetTemp.setOnClickListener(share1 -> {
                    assetFragment.writeSharedAssetsToFile(adapter.shareListItems);

                    try {
                        assetFragment.zipFolder("saved_assets_info");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    assetFragment.sendZip();
                });
            });
            deleteButton.setOnClickListener(v1 -> {
                View view = LayoutInflater.from(mAct).inflate(R.layout.asset_tracker_delete_popup, null);
                OCVDialog.createDialog(mAct, "Delete Item", view);

                setupViews(view);

                Button yesButton = (Button) view.findViewById(R.id.assetYes);
                Button noButton = (Button) view.findViewById(R.id.assetNo);

                noButton.setOnClickListener(v2 -> {
                    OCVDialog.currentDialog.dismiss();
                });

                yesButton.setOnClickListener(v2 -> {
                    // Removes by the position captured at bind time, passes the list back to
                    // setItems to refresh the adapter, and then lets the fragment show its empty
                    // message based on the new size.
                    items.remove(position);
                    setItems(items);
                    assetFragment.displayMessageIfEmpty(items.size());
                    // The tracker captured at bind time is deleted from the database in the second
                    // callback. The third callback then makes two dismiss calls, matching the two
                    // dialogs opened on this path: the menu and the confirmation.
                    mAct.networkCoordinator.runAsync(null, () -> {
                        db.assetTrackerDAO().delete(tracker);
                    }, () -> {
                        OCVDialog.dismiss();
                        OCVDialog.dismiss();
                    });
                });

            });

        });
    }

    /**
     * Stores the buttons found in v into the shared fields; onBind's click handlers depend on this
     * being called first.
     */
    public void setupViews(View v) {
        editButton = (Button) v.findViewById(R.id.editAsset);
        shareButton = (Button) v.findViewById(R.id.shareAsset);
        deleteButton = (Button) v.findViewById(R.id.deleteAsset);
    }


    @Override
    protected boolean inFilter(AssetTracker object, String filter) {

        // if filter is empty then all items are in the filter
        if (!StringUtils.isNotBlank(filter)) return true;

        // check if the filter is in the item name, description, room, or serial number fields
        return ((object.getItemName() != null) && (object.getItemName().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH))) ||
                (object.getItemDescription() != null) && object.getItemDescription().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH)) ||
                (object.getRoomName() != null) && object.getRoomName().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH)) ||
                (object.getSerialNumber() != null) && object.getSerialNumber().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH))
        );

    }
}

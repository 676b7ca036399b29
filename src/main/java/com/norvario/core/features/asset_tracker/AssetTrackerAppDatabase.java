/*
 * Declares the Room database that holds AssetTracker and AssetTrackerLocation rows, with Date
 * columns converted by AssetModelTypeConverter, and hands out one lazily built instance through
 * getAppDatabase. Callers take DAOs from that instance; destroyInstance drops the reference so the
 * next call builds a new one.
 */
package com.norvario.core.features.asset_tracker;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.norvario.core.models.AssetTracker;
import com.norvario.core.models.AssetTrackerLocation;

@Database(entities = {AssetTracker.class, AssetTrackerLocation.class}, version = 1, autoMigrations = {

}, exportSchema = true)
@TypeConverters({AssetModelTypeConverter.class})
public abstract class AssetTrackerAppDatabase extends RoomDatabase {
    public abstract AssetTrackerDAO assetTrackerDAO();
    public abstract AssetTrackerLocationDAO assetTrackerLocationDAO();

    private static AssetTrackerAppDatabase INSTANCE;

    public static AssetTrackerAppDatabase getAppDatabase(Context context) {
        // Uses the application context, so the cached instance does not keep an activity alive.
        if (INSTANCE == null) {
            INSTANCE =
                    Room.databaseBuilder(context.getApplicationContext(),
                            AssetTrackerAppDatabase.class, "asset-tracker-db").build();
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }
}

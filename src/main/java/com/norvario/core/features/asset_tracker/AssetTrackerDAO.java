/*
 * Room query, insert, update and delete methods for AssetTracker rows; Room supplies the
 * implementation, and each query that returns a single AssetTracker gives the first matching row,
 * or null when no row matches.
 */
package com.norvario.core.features.asset_tracker;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.norvario.core.models.AssetTracker;

import java.util.List;

@Dao
public interface AssetTrackerDAO {
    @Query("SELECT * FROM AssetTracker")
    List<AssetTracker> getAll();

    @Query("SELECT * FROM AssetTracker WHERE uid IN (:userIds)")
    List<AssetTracker> loadALLByIds(int[] userIds);

    /**
     * Matches location_title exactly; IN with one bound value behaves like equality.
     */
    @Query("SELECT * FROM AssetTracker WHERE location_title IN (:location)")
    AssetTracker getLocationAsset(String location);

    /**
     * Sorted newest date first, so the single returned row is the asset with the latest date.
     */
    @Query("SELECT * FROM AssetTracker ORDER BY date DESC")
    AssetTracker getAssetByDate();

    @Insert
    void insertAll(AssetTracker... assetTrackerList);

    @Insert
    void insert(AssetTracker assetTracker);

    @Delete
    void delete(AssetTracker assetTracker);

    @Delete
    void deleteAll(AssetTracker... assetTrackerList);

    @Update
    void update(AssetTracker assetTracker);

}

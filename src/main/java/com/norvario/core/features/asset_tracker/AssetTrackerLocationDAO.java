/*
 * Room data access for AssetTrackerLocation entities: insert, delete and update one entity, and
 * read every row of the assettrackerlocation table with no ordering.
 */
package com.norvario.core.features.asset_tracker;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.norvario.core.models.AssetTrackerLocation;

import java.util.List;

@Dao
public interface AssetTrackerLocationDAO {
    @Insert
    void insert(AssetTrackerLocation location);

    @Delete
    void delete(AssetTrackerLocation location);

    @Update
    void update(AssetTrackerLocation location);

    @Query("SELECT * FROM assettrackerlocation")
    List<AssetTrackerLocation> getAllLocs();
}

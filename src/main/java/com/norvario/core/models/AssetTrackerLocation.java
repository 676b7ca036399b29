/*
 * Room entity for a saved place, holding a generated integer key plus a title and address in the
 * location_title and address columns, the same column names AssetTracker uses for the values it
 * copies per item.
 */
package com.norvario.core.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AssetTrackerLocation {

    @PrimaryKey(autoGenerate = true)
    private int uid;

    @ColumnInfo(name = "location_title")
    private String locationTitle;

    @ColumnInfo(name = "address")
    private String address;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getLocationTitle() {
        return locationTitle;
    }

    public void setLocationTitle(String locationTitle) {
        this.locationTitle = locationTitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

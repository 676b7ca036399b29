/*
 * Room entity for one tracked possession, where each instance is a row whose fields map to the
 * snake_case columns named in the annotations under a generated integer key. Location title and
 * address are copied in as plain text, not linked to an AssetTrackerLocation row. The purchase
 * date is held as a java.util.Date, which setLocalDate can fill from a calendar day.
 */
package com.norvario.core.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

@Entity
public class AssetTracker {

    /**
     * Left at 0, Room treats the key as unset on insert and assigns the next id; a nonzero value
     * is written as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;

    @ColumnInfo(name = "item_name")
    private String itemName;

    @ColumnInfo(name = "room_name")
    private String roomName;

    @ColumnInfo(name = "item_description")
    private String itemDescription;

    @ColumnInfo(name = "serial_number")
    private String serialNumber;

    @ColumnInfo(name = "location_title")
    private String locationTitle;

    @ColumnInfo(name = "address")
    private String address;

    /**
     * Three fixed image slots, each holding a file path string; a slot that is never set stays
     * null.
     */
    @ColumnInfo(name = "image_one_filepath")
    private String imageOneFilePath;

    @ColumnInfo(name = "image_two_filepath")
    private String imageTwoFilePath;

    @ColumnInfo(name = "image_three_filepath")
    private String imageThreeFilePath;

    @ColumnInfo(name = "date")
    private Date date;

    /**
     * Boxed Double, so the column may be null; unboxing a null amount into a double throws
     * NullPointerException.
     */
    @ColumnInfo(name = "item_amount")
    private Double itemAmount;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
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

    public String getImageOneFilePath() {
        return imageOneFilePath;
    }

    public void setImageOneFilePath(String imageOneFilePath) {
        this.imageOneFilePath = imageOneFilePath;
    }

    public String getImageTwoFilePath() {
        return imageTwoFilePath;
    }

    public void setImageTwoFilePath(String imageTwoFilePath) {
        this.imageTwoFilePath = imageTwoFilePath;
    }

    public String getImageThreeFilePath() {
        return imageThreeFilePath;
    }

    public void setImageThreeFilePath(String imageThreeFilePath) {
        this.imageThreeFilePath = imageThreeFilePath;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    // Purchase date picked in the asset dialog; stored as the start of that day.
    public void setLocalDate(LocalDate localDate) {
        // Midnight is taken in the device's current zone, so at UTC+2 the stored instant is 22:00
        // UTC on the previous day, and reading it back under another zone can show a different
        // calendar day; a null argument throws NullPointerException.
        this.date = Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    public Double getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(Double itemAmount) {
        this.itemAmount = itemAmount;
    }
}

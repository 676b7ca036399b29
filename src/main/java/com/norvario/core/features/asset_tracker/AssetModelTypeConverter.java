/*
 * Lets Room store Date fields as epoch-millisecond Long values and read them back, passing null
 * through unchanged in both directions.
 */
package com.norvario.core.features.asset_tracker;

import androidx.room.TypeConverter;

import java.util.Date;

public class AssetModelTypeConverter {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}

/*
 * Holds one weather record as plain mutable fields, with a type code saying whether it is current
 * conditions, a forecast, radar, alerts or an hourly entry. Callers fill it through setters and
 * read it through getters. Nothing is computed or checked, so each value comes back exactly as it
 * was passed in. copy() builds a separate item with the same field values, and toString() writes
 * most fields as labelled lines.
 */
package com.norvario.core.models;

public class WeatherItem extends OCVItem {
    /**
     * Type codes meant for setType and for comparing with getType; they are public non-final
     * statics, so any code can reassign them.
     */
    public static int CURRENT = 0;
    public static int FORECAST = 1;
    public static int RADAR = 2;
    public static int ALERTS = 3;
    public static int HOURLY = 4;

    private double feels_like;
    private double hourTemp;
    /**
     * hiTemp and loTemp start at -50 rather than 0, so an item whose high and low were never set
     * reports -50 from both getters, from toString and from copy.
     */
    private double hiTemp = -50;
    private double loTemp = -50;
    /**
     * sunsetTime, sunriseTime and lastUpdated are int while date, lowestTime and highestTime are
     * long; the setters take the same types, so a long timestamp must be cast by the caller before
     * it fits the int fields.
     */
    private int sunsetTime;
    /**
     * Starts at -1, which matches none of the type codes, so an unset item is distinguishable from
     * CURRENT (0).
     */
    private int type = -1;
    private long date;
    private double chanceOfPrecipitation;
    private double windSpeed;
    private double pressure;
    private int windBearing;
    private int sunriseTime;
    private double currentTemp;
    private double dewPoint;
    private double cloudCover;
    private double humidity;
    private double ozone;
    /**
     * icon, summary and the radar and alert strings start as empty strings, but summary_current,
     * units and timezone start as null, so readers of those three getters must handle null.
     */
    private String icon = "";
    private int lastUpdated;
    private String summary_current;
    private String units;

    private double latitude;
    private double longitude;
    private String timezone;

    private String summary = "";

    private String radarName = "";
    private String radarUrl = "";

    private String alertsTitle = "";
    private String alertsDescription = "";
    private String alertsDate = "";

    /**
     * The getters for these fields and for ozone sit after copy(); the setter for averagePrecip is
     * named setAvgPrecip rather than following the field name.
     */
    private double averagePrecip;
    private double maxPrecip;
    private long lowestTime;
    private long highestTime;
    private double moonPhase;

    public String getSummary_current() {
        return summary_current;
    }

    public void setSummary_current(String summary_current) {
        this.summary_current = summary_current;
    }

    public double getHourTemp() {
        return hourTemp;
    }

    public void setHourTemp(double t) {
        this.hourTemp = t;
    }

    public double getFeels_like() {
        return feels_like;
    }

    public void setFeels_like(double fl) {
        this.feels_like = fl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(double currentTemp) {
        this.currentTemp = currentTemp;
    }

    public double getHiTemp() {
        return hiTemp;
    }

    public void setHiTemp(double hiTemp) {
        this.hiTemp = hiTemp;
    }

    public double getLoTemp() {
        return loTemp;
    }

    public void setLoTemp(double loTemp) {
        this.loTemp = loTemp;
    }

    public int getSunriseTime() {
        return sunriseTime;
    }

    public void setSunriseTime(int sunriseTime) {
        this.sunriseTime = sunriseTime;
    }

    public int getSunsetTime() {
        return sunsetTime;
    }

    public void setSunsetTime(int sunsetTime) {
        this.sunsetTime = sunsetTime;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    public int getWindBearing() {
        return windBearing;
    }

    public void setWindBearing(int windBearing) {
        this.windBearing = windBearing;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    /**
     * Reads the date field; its setter is setDate, so the getter and setter names do not pair up.
     */
    public long getDateTime() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public double getChanceOfPrecipitation() {
        return chanceOfPrecipitation;
    }

    public void setChanceOfPrecipitation(double chanceOfPrecipitation) {
        this.chanceOfPrecipitation = chanceOfPrecipitation;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public double getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(double dewPoint) {
        this.dewPoint = dewPoint;
    }

    public double getCloudCover() {
        return cloudCover;
    }

    public void setCloudCover(double cloudCover) {
        this.cloudCover = cloudCover;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public int getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(int lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getRadarName() {
        return radarName;
    }

    public void setRadarName(String radarName) {
        this.radarName = radarName;
    }

    public String getRadarUrl() {
        return radarUrl;
    }

    public void setRadarUrl(String radarUrl) {
        this.radarUrl = radarUrl;
    }

    public String getAlertsTitle() {
        return alertsTitle;
    }

    public void setAlertsTitle(String alertsTitle) {
        this.alertsTitle = alertsTitle;
    }

    public String getAlertsDescription() {
        return alertsDescription;
    }

    public void setAlertsDescription(String alertsDescription) {
        this.alertsDescription = alertsDescription;
    }

    public String getAlertsDate() {
        return alertsDate;
    }

    public void setAlertsDate(String alertsDate) {
        this.alertsDate = alertsDate;
    }

    /**
     * Omits feels_like, hourTemp, ozone, the precipitation statistics, moon phase, lowest and
     * highest times, units and summary_current, so those values do not show up in this output.
     */
    @Override
    public String toString() {
        String newLine = "\n";

        return "Type: " + type + newLine +
                "Icon: " + icon + newLine +
                "Current Temp: " + currentTemp + newLine +
                "Hi Temp: " + hiTemp + newLine +
                "Lo Temp: " + loTemp + newLine +
                "Sunrise Time: " + sunriseTime + newLine +
                "Sunset Time: " + sunsetTime + newLine +
                "Wind Speed: " + windSpeed + newLine +
                "Wind Bearing: " + windBearing + newLine +
                "Pressure: " + pressure + newLine +
                "Date: " + date + newLine +
                "Chance of Precipitation: " + chanceOfPrecipitation + newLine +
                "Summary: " + summary + newLine +
                "Dew Point: " + dewPoint + newLine +
                "Cloud Cover: " + cloudCover + newLine +
                "Humidity: " + humidity + newLine +
                "Last Updated: " + lastUpdated + newLine +
                "Latitude: " + latitude + newLine +
                "Longitude: " + longitude + newLine +
                "Timezone: " + timezone + newLine +
                "Radar Name: " + radarName + newLine +
                "Radar URL: " + radarUrl + newLine +
                "Alerts Title: " + alertsTitle + newLine +
                "Alerts Description: " + alertsDescription + newLine +
                "Alerts Date: " + alertsDate + newLine;
    }

    /**
     * Builds the copy with the no-argument constructor and assigns each field declared in this
     * class, including the ones toString leaves out. Strings are shared by reference, which is
     * harmless because Java strings are immutable. Fields inherited from OCVItem are not assigned
     * here, so they keep whatever that constructor sets.
     */
    public WeatherItem copy() {
        WeatherItem w = new WeatherItem();
        w.type = this.type;
        w.icon = this.icon;
        w.currentTemp = this.currentTemp;
        w.hiTemp = this.hiTemp;
        w.loTemp = this.loTemp;
        w.sunriseTime = this.sunriseTime;
        w.sunsetTime = this.sunsetTime;
        w.windSpeed = this.windSpeed;
        w.windBearing = this.windBearing;
        w.pressure = this.pressure;
        w.date = this.date;
        w.chanceOfPrecipitation = this.chanceOfPrecipitation;
        w.summary = this.summary;
        w.dewPoint = this.dewPoint;
        w.cloudCover = this.cloudCover;
        w.humidity = this.humidity;
        w.lastUpdated = this.lastUpdated;
        w.latitude = this.latitude;
        w.longitude = this.longitude;
        w.timezone = this.timezone;

        w.radarName = this.radarName;
        w.radarUrl = this.radarUrl;

        w.alertsTitle = this.alertsTitle;
        w.alertsDescription = this.alertsDescription;
        w.alertsDate = this.alertsDate;

        w.feels_like = this.feels_like;
        w.hourTemp = this.hourTemp;
        w.ozone = this.ozone;
        w.averagePrecip = this.averagePrecip;
        w.maxPrecip = this.maxPrecip;
        w.moonPhase = this.moonPhase;
        w.lowestTime = this.lowestTime;
        w.highestTime = this.highestTime;
        w.units = this.units;
        w.summary_current = this.summary_current;
        return w;
    }

    public double getMoonPhase() {
        return this.moonPhase;
    }

    public double getAveragePrecip() {
        return this.averagePrecip;
    }

    public double getMaxPrecip() {
        return this.maxPrecip;
    }

    public long getLowestTime() {
        return this.lowestTime;
    }

    public long getHighestTime() {
        return this.highestTime;
    }

    public double getOzone() {
        return this.ozone;
    }

    public void setOzone(double ozone) {
        this.ozone = ozone;
    }
    /**
     * Writes averagePrecip, which getAveragePrecip reads back.
     */
    public void setAvgPrecip(double avgPrecip) {
        this.averagePrecip = avgPrecip;
    }
    public void setMaxPrecip(double maxPrecip) {
        this.maxPrecip = maxPrecip;
    }
    public void setMoonPhase(double moonPhase) {
        this.moonPhase = moonPhase;
    }
    public void setHighestTime(long highestTime) {
        this.highestTime = highestTime;
    }
    public void setLowestTime(long lowestTime) {
        this.lowestTime = lowestTime;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    /**
     * Returns null until setUnits has been called, because units has no initial value.
     */
    public String getUnits() { return this.units; }
}

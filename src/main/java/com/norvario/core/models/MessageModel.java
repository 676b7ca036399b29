/*
 * Serializable push-message payload: ids, feature fields and message text, plus a nested OpenItem
 * describing what to open. Every String except pushID starts empty, and manifestOpen starts as a
 * new OpenItem. Readers therefore need no null checks on those fields unless a setter has passed
 * null.
 */
package com.norvario.core.models;

import java.io.Serializable;
import java.util.List;

public class MessageModel implements Serializable{

    /**
     * Unlike the other strings, this starts null.
     */
    private String pushID;
    private String featureTitle = "";
    private String itemID = "";
    private String featureName = "";
    private String appID = "";
    private String featureType = "";
    private String message = "";
    /**
     * OpenItem is an inner, non-static class, so this instance is created through the implicit
     * this and keeps a reference to its enclosing MessageModel.
     */
    private OpenItem manifestOpen = new OpenItem();

    public String getPushID() {
        return pushID;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }

    public String getFeatureTitle() {
        return featureTitle;
    }

    public void setFeatureTitle(String featureTitle) {
        this.featureTitle = featureTitle;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getFeatureType() {
        return featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OpenItem getManifestOpen() {
        return manifestOpen;
    }

    public void setManifestOpen(OpenItem manifestOpen) {
        this.manifestOpen = manifestOpen;
    }

    /**
     * Because it is an inner class, serializing an OpenItem also writes its enclosing
     * MessageModel, which is Serializable too. Creating one needs an existing MessageModel
     * instance.
     */
    public class OpenItem implements Serializable{
        public String image = "";
        public String title = "";
        public String analyticsName = "";
        public String url = "";
        public String submenuID = "";
        public String type = "";
        /**
         * Unlike the string fields, this list starts null, so readers must check it before
         * iterating.
         */
        public List<String> subtypes = null;
    }
}

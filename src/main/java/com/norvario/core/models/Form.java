/*
 * Describes a form: its id, title and version, the text blocks shown with it, a set of int flags,
 * a list of user-info keys to save, and its ordered Sections. Both lists start empty. The add
 * methods append to the current list, while setSections and setSaveUserInfo swap in a new
 * reference. No validation is done, and every int flag defaults to 0 until set.
 */
package com.norvario.core.models;

import java.util.Vector;

public class Form {

    private String id;
    private int sendServer;
    private String title;
    private int version;
    private int images;
    private int autoLocation;
    private Vector<String> saveUserInfo = new Vector<>();
    private int formManager;
    private int active;
    private String inactiveMessage;
    private String leaderText;
    private String footerText;
    private String alertText;
    private int alert911;
    private Vector<Section> sections = new Vector<>();
    private int saveToGallery;

    /**
     * Appends, so repeated calls collect sections in call order and keep duplicates.
     */
    public void addSections(Vector<Section> items) {
        this.sections.addAll(items);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSendServer(int sendServer) {
        this.sendServer = sendServer;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setImages(int images) {
        this.images = images;
    }

    public void setAutoLocation(int autoLocation) {
        this.autoLocation = autoLocation;
    }

    public void setSaveToGallery(int saveToGallery) {
        this.saveToGallery = saveToGallery;
    }

    /**
     * Appends to the current list. Repeated keys are kept.
     */
    public void addSaveUserInfo(Vector<String> saveUserInfo) {
        this.saveUserInfo.addAll(saveUserInfo);
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setFormManager(int formManager) {
        this.formManager = formManager;
    }

    public void setInactiveMessage(String inactiveMessage) {
        this.inactiveMessage = inactiveMessage;
    }

    public void setLeaderText(String leaderText) {
        this.leaderText = leaderText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    public void setAlert911(int alert911) {
        this.alert911 = alert911;
    }

    /**
     * Returns the live list, so a caller that modifies it changes this form's sections.
     */
    public Vector<Section> getSections() {
        return sections;
    }

    /**
     * Replaces the list reference, discarding anything added through addSections. Passing null
     * makes later addSections calls fail on the null list.
     */
    public void setSections(Vector<Section> sections) {
        this.sections = sections;
    }

    public Vector<String> getSaveUserInfo() {
        return saveUserInfo;
    }

    /**
     * Replaces the list reference, discarding anything added through addSaveUserInfo.
     */
    public void setSaveUserInfo(Vector<String> saveUserInfo) {
        this.saveUserInfo = saveUserInfo;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSendServer() {
        return sendServer;
    }

    public int getVersion() {
        return version;
    }

    public int getImages() {
        return images;
    }

    public int getAutoLocation() {
        return autoLocation;
    }

    public int getSaveToGallery() { return saveToGallery; }

    public int getActive() {
        return active;
    }

    public int getFormManager() {
        return formManager;
    }

    public String getInactiveMessage() {
        return inactiveMessage;
    }

    public String getLeaderText() {
        return leaderText;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getAlertText() {
        return alertText;
    }

    public int getAlert911() {
        return alert911;
    }

}

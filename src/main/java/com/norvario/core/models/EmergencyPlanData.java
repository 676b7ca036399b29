/*
 * Serializable holder with the same fields and accessors as EmergencyInfoData: a checklist, two
 * OCVItem lists, a plan form id and three feed strings. Setters store the given Vector and String
 * references directly, and getters return those same references. No validation or defaulting is
 * done.
 */
package com.norvario.core.models;

import java.io.Serializable;
import java.util.Vector;

public class EmergencyPlanData implements Serializable{

    private Vector<ChecklistItem> checklist;
    private Vector<OCVItem> preparedness;
    private Vector<OCVItem> emergency;
    private String myPlanFormID;
    private String emergencyFeed;
    private String bePreparedFeed;
    private String checklistFeed;

    /**
     * The explicit no-argument constructor leaves every field null, so readers must null-check the
     * lists before use.
     */
    public EmergencyPlanData() {}

    public Vector<ChecklistItem> getChecklist() {
        return checklist;
    }

    public void setChecklist(Vector<ChecklistItem> checklist) {
        this.checklist = checklist;
    }

    public Vector<OCVItem> getPreparedness() {
        return preparedness;
    }

    public void setPreparedness(Vector<OCVItem> preparedness) {
        this.preparedness = preparedness;
    }

    public Vector<OCVItem> getEmergency() {
        return emergency;
    }

    public void setEmergency(Vector<OCVItem> emergency) {
        this.emergency = emergency;
    }

    public String getMyPlanFormID() {
        return myPlanFormID;
    }

    public void setMyPlanFormID(String myPlanFormID) {
        this.myPlanFormID = myPlanFormID;
    }

    public String getEmergencyFeed() {
        return emergencyFeed;
    }

    public void setEmergencyFeed(String emergencyFeed) {
        this.emergencyFeed = emergencyFeed;
    }

    public String getBePreparedFeed() {
        return bePreparedFeed;
    }

    public void setBePreparedFeed(String bePreparedFeed) {
        this.bePreparedFeed = bePreparedFeed;
    }

    public String getChecklistFeed() {
        return checklistFeed;
    }

    public void setChecklistFeed(String checklistFeed) {
        this.checklistFeed = checklistFeed;
    }

}

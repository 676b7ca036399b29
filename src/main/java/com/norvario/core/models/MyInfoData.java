/*
 * Holds six independent lists of InfoItem entries, one per category, as one serializable unit.
 * Each category has a getter, a setter that swaps in a whole list, and add/remove helpers that
 * change the current list in place. isEmpty, equals and hashCode all visit the six lists in the
 * same fixed order: family, medical, insurance, out of town, location, important numbers.
 */
package com.norvario.core.models;

import java.io.Serializable;
import java.util.Vector;

public class MyInfoData implements Serializable
{
    private Vector<InfoItem> familyItems;
    private Vector<InfoItem> medicalItems;
    private Vector<InfoItem> insuranceItems;
    private Vector<InfoItem> outOfTownItems;
    private Vector<InfoItem> locationItems;
    private Vector<InfoItem> importantNoItems;

    /**
     * Starts every list empty rather than null, because the add/remove helpers and isEmpty call
     * the lists without a null check.
     */
    public MyInfoData()
    {
        familyItems = new Vector<>();
        medicalItems = new Vector<>();
        insuranceItems = new Vector<>();
        outOfTownItems = new Vector<>();
        locationItems = new Vector<>();
        importantNoItems = new Vector<>();
    }

    /**
     * True only when all six lists have no entries, so one item in any category makes it false; a
     * list set to null through a setter makes this throw.
     */
    public boolean isEmpty()
    {
        return familyItems.isEmpty() && medicalItems.isEmpty() && insuranceItems.isEmpty() && outOfTownItems.isEmpty() && locationItems.isEmpty() && importantNoItems.isEmpty();
    }

    /**
     * Two instances are equal when each category list equals its counterpart element by element
     * and in order, with null matching only null.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof MyInfoData)) return false;

        MyInfoData that = (MyInfoData) o;

        if (getFamilyItems() != null ? !getFamilyItems().equals(that.getFamilyItems()) : that.getFamilyItems() != null)
            return false;
        if (getMedicalItems() != null ? !getMedicalItems().equals(that.getMedicalItems()) : that.getMedicalItems() != null)
            return false;
        if (getInsuranceItems() != null ? !getInsuranceItems().equals(that.getInsuranceItems()) : that.getInsuranceItems() != null)
            return false;
        if (getOutOfTownItems() != null ? !getOutOfTownItems().equals(that.getOutOfTownItems()) : that.getOutOfTownItems() != null)
            return false;
        if (getLocationItems() != null ? !getLocationItems().equals(that.getLocationItems()) : that.getLocationItems() != null)
            return false;
        return getImportantNoItems() != null ? getImportantNoItems().equals(that.getImportantNoItems()) : that.getImportantNoItems() == null;
    }



    /**
     * Combines the six list hashes with the multiply-by-31 scheme, counting a null list as 0, and
     * int overflow simply wraps. With all lists empty each list hash is 1, giving 1, 32, 993,
     * 30784, 954305 and finally 29583456.
     */
    @Override
    public int hashCode()
    {
        int result = getFamilyItems() != null ? getFamilyItems().hashCode() : 0;
        result = 31 * result + (getMedicalItems() != null ? getMedicalItems().hashCode() : 0);
        result = 31 * result + (getInsuranceItems() != null ? getInsuranceItems().hashCode() : 0);
        result = 31 * result + (getOutOfTownItems() != null ? getOutOfTownItems().hashCode() : 0);
        result = 31 * result + (getLocationItems() != null ? getLocationItems().hashCode() : 0);
        result = 31 * result + (getImportantNoItems() != null ? getImportantNoItems().hashCode() : 0);
        return result;
    }

    public Vector<InfoItem> getFamilyItems() {
        return familyItems;
    }

    /**
     * Stores the caller's Vector itself, so later changes through either reference show in both;
     * the other setters work the same way.
     */
    public void setFamilyItems(Vector<InfoItem> familyItems) {
        this.familyItems = familyItems;
    }

    /**
     * Appends to the end, and the same item may be added more than once.
     */
    public void addFamilyItem(InfoItem item) {
        this.familyItems.add(item);
    }
    /**
     * Removes only the first entry equal to the item and does nothing if none matches; the other
     * remove helpers behave the same.
     */
    public void removeFamilyItem(InfoItem item) {
        this.familyItems.remove(item);
    }

    public Vector<InfoItem> getMedicalItems() {
        return medicalItems;
    }

    public void setMedicalItems(Vector<InfoItem> medicalItems) {
        this.medicalItems = medicalItems;
    }

    public void addMedicalItem(InfoItem item) {
        this.medicalItems.add(item);
    }
    public void removeMedicalItem(InfoItem item) {
        this.medicalItems.remove(item);
    }

    public Vector<InfoItem> getInsuranceItems() {
        return insuranceItems;
    }

    public void setInsuranceItems(Vector<InfoItem> insuranceItems) {
        this.insuranceItems = insuranceItems;
    }

    public void addInsuranceItem(InfoItem item) {
        this.insuranceItems.add(item);
    }
    public void removeInsuranceItem(InfoItem item) {
        this.insuranceItems.remove(item);
    }

    public Vector<InfoItem> getOutOfTownItems() {
        return outOfTownItems;
    }

    public void setOutOfTownItems(Vector<InfoItem> outOfTownItems) {
        this.outOfTownItems = outOfTownItems;
    }

    public void addOutOfTownItem(InfoItem item) {
        this.outOfTownItems.add(item);
    }
    public void removeOutOfTownItem(InfoItem item) {
        this.outOfTownItems.remove(item);
    }

    public Vector<InfoItem> getLocationItems() {
        return locationItems;
    }

    public void setLocationItems(Vector<InfoItem> locationItems) {
        this.locationItems = locationItems;
    }

    public void addLocationItem(InfoItem item) {
        this.locationItems.add(item);
    }
    public void removeLocationItem(InfoItem item) {
        this.locationItems.remove(item);
    }

    public Vector<InfoItem> getImportantNoItems() {
        return importantNoItems;
    }

    public void setImportantNoItems(Vector<InfoItem> importantNoItems) {
        this.importantNoItems = importantNoItems;
    }

    public void addImportantNoItem(InfoItem item) { this.importantNoItems.add(item); }

    public void removeImportantNoItem(InfoItem item) { this.importantNoItems.remove(item); }
}

/*
 * Describes one form field: an id, a title, numeric type and subtype codes, length and min/max
 * limits, several flags held as ints, option strings and Element specs. Both Vectors start empty,
 * so getters return non-null lists unless a setter replaces them with null. setUp marks required
 * fields by adding an asterisk to the title.
 */
package com.norvario.core.models;

import java.util.Locale;
import java.util.Vector;

public class Field {

    private String fieldID;
    private int type;
    private Vector<String> elements = new Vector<>();
    private int subtype;
    private int length;
    private int intOnly;
    private int min;
    private int max;
    private int optional;
    private String autoFill;
    private String title;
    private int multi;
    private Vector<Element> specElements = new Vector<>();

    /**
     * Appends rather than replaces, so calling twice with the same input duplicates the entries.
     */
    public void addElements(Vector<String> elements) {
        this.elements.addAll(elements);
    }

    public void setFieldID(String fieldID) {
        this.fieldID = fieldID;
    }

    public void setAutoFill(String autoFill) {
        this.autoFill = autoFill;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setIntOnly(int intOnly) {
        this.intOnly = intOnly;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public void setMulti(int multi) {
        this.multi = multi;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Vector<String> getElements() {
        return elements;
    }

    /**
     * Replaces the list reference, which drops anything added earlier through addElements.
     */
    public void setElements(Vector<String> elements) {
        this.elements = elements;
    }

    public Vector<Element> getSpecElements() {
        return specElements;
    }

    /**
     * Replaces the initial empty list. Passing null makes getSpecElements return null.
     */
    public void setSpecElements(Vector<Element> specElements) {
        this.specElements = specElements;
    }

    public String getFieldID() {
        return fieldID;
    }

    public String getAutoFill() {
        return autoFill;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getIntOnly() {
        return intOnly;
    }

    public int getLength() {
        return length;
    }

    public int getSubtype() {
        return subtype;
    }

    public int getMulti() {
        return multi;
    }

    public int getOptional() {
        return optional;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A field counts as required when optional is 0, which is also its default. A title must be
     * set first, because getTitle() is dereferenced. For example, title "Name" with optional 0
     * becomes "Name*". A second call leaves it unchanged because it already ends in an asterisk,
     * and lower-casing does not affect that check.
     */
    public void setUp() {
        if (getOptional() == 0 && !getTitle().toLowerCase(Locale.ENGLISH).endsWith("*")) {
            setTitle(getTitle() + "*");
        }
    }

}

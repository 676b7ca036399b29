/*
 * Named group of Field objects kept in insertion order; addField appends, and getFields returns
 * the live Vector, so edits by callers change the section itself.
 */
package com.norvario.core.models;

import java.util.Vector;

public class Section {

    private String title;
    private Vector<Field> fields = new Vector<>();

    public void addField(Field field) {
        this.fields.add(field);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Vector<Field> getFields() {
        return fields;
    }
}

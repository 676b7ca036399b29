/*
 * Checklist row that can be written with Java serialization, for example as an Intent extra;
 * checked starts false until set.
 */
package com.norvario.core.models;

import java.io.Serializable;

/**
 * A checklist row: type 0 is a section header, type 1 a checkable item.
 */
public class ChecklistItem implements Serializable {

    private String title;
    private boolean checked;
    /**
     * Only 0 and 1 are given meaning in the class comment, and the field defaults to 0, a header.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

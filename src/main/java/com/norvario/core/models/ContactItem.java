package com.norvario.core.models;

/**
 * A contact picked from the device's address book.
 */
public class ContactItem {

    private String name;
    private String number;
    private OCVImage image;

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setImage(OCVImage image) {
        this.image = image;
    }
}

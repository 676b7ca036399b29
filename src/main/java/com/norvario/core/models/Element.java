/*
 * Holder of one form field's settings, filled only through setters; the class declares no getters.
 */
package com.norvario.core.models;

/**
 * A form field element given as an object (push-channel style: title, arn, section, ...).
 */
public class Element {

    /**
     * A plain int that is 0 until set, so elements whose order is never set all share 0.
     */
    private int order;
    private String arn;
    private String title;
    private String section;
    private String sound;
    private String protection;
    /**
     * Both flags default to false until their setters are called.
     */
    private boolean register;
    private boolean hidden;

    public void setOrder(int order) {
        this.order = order;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setProtection(String protection) {
        this.protection = protection;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}

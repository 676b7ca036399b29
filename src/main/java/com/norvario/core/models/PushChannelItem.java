/*
 * Describes one push channel for display and registration: name, id, display name, pin, type,
 * registration flag, protection and sound. getRegisterData maps it to the generated register item
 * that carries registration state.
 */
package com.norvario.core.models;

import com.norvario.model.PushChannelsRegisterDataChannelsItem;

import java.io.Serializable;

public class PushChannelItem implements Serializable {

    /**
     * Values for type; the constructor and setType accept any int, not only these three.
     */
    public static final int MESSAGE_CHANNEL = 0;
    public static final int CONTENT_CHANNEL = 1;
    public static final int MASS_CHANNEL = 2;

    private String name;
    private String id;
    /**
     * displayName and pin start empty because the constructor does not take them; they are set
     * afterwards through their setters.
     */
    private String displayName = "";
    private String pin = "";
    private int type;
    private boolean isRegistered;
    private String protection;
    private String sound;

    public PushChannelItem(String name, String id, int type, boolean isRegistered, String protection, String sound) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.isRegistered = isRegistered;
        this.protection = protection;
        this.sound = sound;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public void setRegistered(boolean registration) {
        this.isRegistered = registration;
    }

    public String getProtection() {
        return protection;
    }

    public void setProtection(String protection) {
        this.protection = protection;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    /**
     * Builds a new item from name, registration flag and pin only; id, display name, type,
     * protection and sound are not carried, and the channel name field receives name, not id.
     */
    public PushChannelsRegisterDataChannelsItem getRegisterData() {
        PushChannelsRegisterDataChannelsItem item = new PushChannelsRegisterDataChannelsItem();
        item.setChannelName(this.name);
        item.setIsRegistered(this.isRegistered);
        item.setPin(this.pin);
        return item;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}

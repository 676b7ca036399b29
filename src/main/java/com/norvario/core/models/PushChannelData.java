/*
 * Channel registration record that converts to and from the generated register item: one
 * constructor copies name, registration flag and pin from such an item, and convert builds a fresh
 * one from those three fields. Name and pin are fixed once constructed; only isRegistered can
 * change, and it may be null.
 */
package com.norvario.core.models;

import com.norvario.model.PushChannelsRegisterDataChannelsItem;

import java.io.Serializable;

public class PushChannelData implements Serializable {
    public final String channelName;
    public final String pin;
    public Boolean isRegistered;

    public PushChannelData(PushChannelsRegisterDataChannelsItem pushCRD) {
        this.channelName = pushCRD.getChannelName();
        this.isRegistered = pushCRD.getIsRegistered();
        this.pin = pushCRD.getPin();
    }

    public PushChannelData(String channelName, Boolean isRegistered, String pin) {
        this.channelName = channelName;
        this.isRegistered = isRegistered;
        this.pin = pin;
    }

    public PushChannelsRegisterDataChannelsItem convert() {
        PushChannelsRegisterDataChannelsItem pushCI = new PushChannelsRegisterDataChannelsItem();
        pushCI.setIsRegistered(this.isRegistered);
        pushCI.setChannelName(this.channelName);
        pushCI.setPin(this.pin);
        return pushCI;
    }
}

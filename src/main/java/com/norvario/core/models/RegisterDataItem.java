package com.norvario.core.models;

import com.norvario.model.PushChannelsRegisterDataChannelsItem;

/**
 * A push channel from the server's channel list. It is sent back as a channel registration,
 * so the display-only fields are transient and stay out of the request body.
 */
public class RegisterDataItem extends PushChannelsRegisterDataChannelsItem {

    private transient String title;
    private transient String sound;
    private transient int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Plain holder for one social media link, with all four values kept as strings that stay null
 * until set.
 */
package com.norvario.core.models;

/**
 * A social media link from the social media feed (type, title, id, message).
 */
public class SocialMediaItem {

    private String id;
    private String title;
    /**
     * The type is free text rather than an enum, so any string the feed supplies is accepted
     * unchanged.
     */
    private String type;
    private String message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

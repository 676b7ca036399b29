/*
 * Holder for one playlist video's id, title, description and thumbnail address, filled through
 * setters; the class declares no getters.
 */
package com.norvario.core.models;

/**
 * A video of a YouTube playlist.
 */
public class YouTubePlaylistModel {

    private String videoID;
    private String title;
    private String description;
    private String thumbURL;

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }
}

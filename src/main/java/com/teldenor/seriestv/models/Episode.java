/*
 * Plain data that Gson fills from JSON, so each field name must match a key in the reply, as the
 * EPISODE string in EpisodeActivityTest shows. Because it is Serializable, it is passed whole
 * inside an intent.
 */
package com.teldenor.seriestv.models;

import java.io.Serializable;

/**
 * One episode, as the API's serie/latest/{n} returns it. It travels to EpisodeActivity as the
 * "episode" intent extra.
 */
public class Episode implements Serializable {
    private String videoTitle;
    private String videoImg;
    private String videoThumbnail;
    private String videoUrl;
    private String videoDuration;
    /**
     * May hold HTML; EpisodeActivity loads it into its WebView unchanged.
     */
    private String videoDescription;
    private String categoryName;
    /**
     * Both numbers are ints, so a key missing from the reply leaves them at 0.
     */
    private int episode;
    private int season;

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getEpisode() {
        return episode;
    }

    public int getSeason() {
        return season;
    }
}

/*
 * Gson model of one feed video. Its fields map the JSON keys named in @SerializedName, and any key
 * that is missing leaves its field null. viewUpdated and playedDuration are transient, which Gson
 * skips, and they start as false and 0.
 */
package com.jaltenor.forfunindia.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * One video of the feed. viewUpdated and playedDuration are local state and never sent or cached.
 */
public class Content {

    @SerializedName("id")
    private String id;
    @SerializedName("video")
    private String video;
    @SerializedName("description")
    private String description;
    /**
     * Kept as the server's string. setLiked replaces it in place.
     */
    @SerializedName("liked")
    private String liked;
    /**
     * A boxed Boolean: null when the key is absent, so unboxing it without a check can throw.
     */
    @SerializedName("allow_duet")
    private Boolean allowedDuet;
    @SerializedName("sound")
    private Sound sound;
    @SerializedName("user_info")
    private UserInfo userInfo;
    /**
     * Nested counts; null if the reply has no count object.
     */
    @SerializedName("count")
    private Count count;

    /**
     * Lets a caller mark the view as already reported for this object; it resets whenever the
     * video is parsed again.
     */
    private transient boolean viewUpdated;
    private transient int playedDuration;

    public String getId() {
        return id;
    }

    public String getVideo() {
        return video;
    }

    public String getDescription() {
        return description;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public Boolean getAllowedDuet() {
        return allowedDuet;
    }

    public Sound getSound() {
        return sound;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Count getCount() {
        return count;
    }

    public boolean getViewUpdated() {
        return viewUpdated;
    }

    public void setViewUpdated(boolean viewUpdated) {
        this.viewUpdated = viewUpdated;
    }

    public void setPlayedDuration(int playedDuration) {
        this.playedDuration = playedDuration;
    }
}

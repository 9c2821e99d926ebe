/*
 * Gson model of a video's counters. Each one stays a string, and the setters replace a value in
 * place. A missing key leaves null, which getFormattedCountMetrics cannot format.
 */
package com.jaltenor.forfunindia.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * A video's counts, as the server sends them: numbers in strings.
 */
public class Count {

    @SerializedName("like_count")
    private String likeCount;
    @SerializedName("video_comment_count")
    private String videoCommentCount;
    @SerializedName("view")
    private String view;
    @SerializedName("share_count")
    private String shareCount;

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getVideoCommentCount() {
        return videoCommentCount;
    }

    public void setVideoCommentCount(String videoCommentCount) {
        this.videoCommentCount = videoCommentCount;
    }

    public String getView() {
        return view;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }
}

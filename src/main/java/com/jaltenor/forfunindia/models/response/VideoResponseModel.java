/*
 * Gson model of a video list reply; the list is null, not empty, when msg is absent.
 */
package com.jaltenor.forfunindia.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply of showAllVideos: its videos are in msg.
 */
public class VideoResponseModel {

    @SerializedName("msg")
    private List<Content> msg;

    public List<Content> getMsg() {
        return msg;
    }
}

/*
 * Carries the user's id and tokens plus a paging offset for a server request, serialized by Gson
 * under the keys in @SerializedName.
 */
package com.jaltenor.forfunindia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestModel implements Serializable {


    private static final long serialVersionUID = 2056576751374795814L;

    @SerializedName("bearer_token")
    @Expose
    private String bearerToken;
    @SerializedName("fb_id")
    @Expose
    private String fbID;
    @SerializedName("token")

    @Expose
    private String fcmToken;
    @SerializedName("offset")

    @Expose
    private Integer offset;


    public String getFbID() {
        return fbID;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFbID(String fbID) {
        this.fbID = fbID;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     * bearerToken can be set but has no getter here; Gson still writes it from the field.
     */
    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }
}

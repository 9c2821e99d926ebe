/*
 * Holds the values for a notification registration request. Gson turns it into JSON under the
 * snake_case keys given by @SerializedName, and @Expose marks every field for inclusion when Gson
 * is set to honor it. The class is also Serializable.
 */
package com.jaltenor.forfunindia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationRequestModel implements Serializable {


    /**
     * A fixed serialVersionUID keeps the serialized form stable while the fields stay the same;
     * RequestModel uses the same value.
     */
    private static final long serialVersionUID = 2056576751374795814L;

    @SerializedName("bearer_token")
    @Expose
    private String bearerToken;
    @SerializedName("fb_id")
    @Expose
    private String fbID;
    @SerializedName("player_id")
    @Expose
    private String playerId;
    /**
     * fcmToken is written under the key token, not fcm_token.
     */
    @SerializedName("token")
    @Expose
    private String fcmToken;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("device_id")
    @Expose
    private String deviceId;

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

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getBearerToken() {
        return bearerToken;
    }

    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    /**
     * deviceId has a setter but no getter; Gson reads fields directly, so the value is still
     * serialized.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

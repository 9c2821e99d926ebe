/*
 * Gson model of a poster's first and last name; either is null when its key is missing.
 */
package com.jaltenor.forfunindia.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * The user who posted a video.
 */
public class UserInfo {

    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}

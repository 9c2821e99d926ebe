/*
 * Gson model holding a sound's name; it is null when sound_name is absent.
 */
package com.jaltenor.forfunindia.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * The sound a video uses.
 */
public class Sound {

    @SerializedName("sound_name")
    private String soundName;

    public String getSoundName() {
        return soundName;
    }
}

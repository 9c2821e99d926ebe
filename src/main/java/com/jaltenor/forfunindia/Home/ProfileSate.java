/*
 * One callback that tells whether the profile screen is showing.
 */
package com.jaltenor.forfunindia.Home;

public interface ProfileSate {
    public void isOnProfile(boolean isOnprofile);
}

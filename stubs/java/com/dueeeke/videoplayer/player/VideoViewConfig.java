/*
 * Stand-in for the video player library's global settings (not served under this name). Only the
 * player factory and the progress store change what this stand-in does; log, audio focus, cutout
 * and mobile network settings are taken and have no effect here.
 */
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;

public class VideoViewConfig {

    public final PlayerFactory mPlayerFactory;
    public final ProgressManager mProgressManager;

    private VideoViewConfig(Builder builder) {
        // With no player factory set, this stub falls back to IjkPlayerFactory; the library's own
        // default is its factory for Android's MediaPlayer.
        mPlayerFactory = builder.mPlayerFactory != null ? builder.mPlayerFactory : IjkPlayerFactory.create();
        mProgressManager = builder.mProgressManager;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private PlayerFactory mPlayerFactory;
        private ProgressManager mProgressManager;

        public Builder setLogEnabled(boolean enabled) {
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        public Builder setEnableAudioFocus(boolean enableAudioFocus) {
            return this;
        }

        public Builder setAdaptCutout(boolean adaptCutout) {
            return this;
        }

        public Builder setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
            return this;
        }

        public Builder setProgressManager(ProgressManager progressManager) {
            mProgressManager = progressManager;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}

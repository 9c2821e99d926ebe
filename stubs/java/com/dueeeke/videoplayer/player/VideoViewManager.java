/*
 * Stand-in for the video player library's holder of the global settings (not served under this
 * name).
 */
package com.dueeeke.videoplayer.player;

public class VideoViewManager {

    private static VideoViewConfig sConfig;

    /**
     * Each call here replaces the settings, whereas the library keeps the first settings and
     * ignores later calls.
     */
    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }

    public static VideoViewConfig getConfig() {
        if (sConfig == null) {
            sConfig = VideoViewConfig.newBuilder().build();
        }
        return sConfig;
    }
}

/*
 * Finds the video-cache folder under the app's cache directory and empties it; the same path is
 * used both to find and to clear cached videos.
 */
package com.jaltenor.forfunindia.utils.cache;

import android.content.Context;

import java.io.File;

/**
 * The folder of preloaded videos.
 */
public class ProxyVideoCacheManager {

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }

    /** Deletes every cached video. */
    public static void clearAllCache(Context context) {
        File[] files = getCacheDir(context).listFiles();
        // listFiles returns null when the folder does not exist yet, in which case there is
        // nothing to delete.
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}

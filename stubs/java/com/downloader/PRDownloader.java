/*
 * Stand-in for the download library (not served under this name): it downloads a URL over HTTP
 * into a file, off the main thread, and reports progress, completion and errors on the main
 * thread.
 */
package com.downloader;

import android.content.Context;

public class PRDownloader {

    static PRDownloaderConfig sConfig = PRDownloaderConfig.newBuilder().build();

    /**
     * The context is ignored here; the library keeps it.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        sConfig = config;
    }

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }
}

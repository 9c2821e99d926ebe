/*
 * Stand-in for the download library's progress listener (not served under this name).
 */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}

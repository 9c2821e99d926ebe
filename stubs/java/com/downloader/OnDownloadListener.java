/*
 * Stand-in for the download library's completion listener (not served under this name).
 */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}

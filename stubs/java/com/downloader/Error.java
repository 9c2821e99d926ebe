/*
 * Stand-in for the download library's error (not served under this name): a server error is an
 * HTTP answer other than 2xx, a connection error is one that could not be read or written.
 */
package com.downloader;

public class Error {
    private final boolean serverError;
    private final String message;

    Error(boolean serverError, String message) {
        this.serverError = serverError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return !serverError;
    }

    @Override
    public String toString() {
        return message;
    }
}

/*
 * Stand-in for the download library's error (not served under this name): an HTTP answer other
 * than 2xx, or a connection that could not be read or written.
 */
package com.downloader;

/**
 * toString gives the message; the library's Error instead reports server and connection errors
 * through flags and getters.
 */
public class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

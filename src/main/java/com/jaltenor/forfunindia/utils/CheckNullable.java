/*
 * Turns a possibly null string into text that can be shown.
 */
package com.jaltenor.forfunindia.utils;

/**
 * Null-safe text.
 */
public class CheckNullable {

    /** The text, or "" for null. */
    public static String checkNullable(String text) {
        return text == null ? "" : text;
    }
}

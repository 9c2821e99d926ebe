/*
 * Stand-in for the auto-link text library (not served under this name): the kinds of link it
 * finds, each with its pattern.
 */
package com.luseen.autolinklibrary;

import java.util.regex.Pattern;

public enum AutoLinkMode {
    MODE_HASHTAG("#\\w+"),
    MODE_MENTION("@[\\w.]+");

    final Pattern pattern;

    AutoLinkMode(String regex) {
        pattern = Pattern.compile(regex);
    }
}

/*
 * Stand-in for the auto-link text library's view (not served under this name): it finds the
 * #hashtags and @mentions of the modes it was given and makes each a coloured, clickable span.
 */
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

public class AutoLinkTextView extends TextView {

    private final List<AutoLinkMode> mModes = new ArrayList<>();
    private int mHashtagModeColor = Color.CYAN;
    private int mMentionModeColor = Color.CYAN;
    private AutoLinkOnClickListener mListener;

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void addAutoLinkMode(AutoLinkMode... modes) {
        mModes.addAll(Arrays.asList(modes));
    }

    public void setMentionModeColor(int color) {
        mMentionModeColor = color;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        mListener = listener;
    }

    public void setAutoLinkText(String text) {
        if (text == null) {
            setText(null);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        for (AutoLinkMode mode : mModes) {
            int color = mode == AutoLinkMode.MODE_MENTION ? mMentionModeColor : mHashtagModeColor;
            Matcher matcher = mode.pattern.matcher(text);
            while (matcher.find()) {
                spannable.setSpan(new LinkSpan(mode, matcher.group(), color),
                        matcher.start(), matcher.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
    }

    private class LinkSpan extends ClickableSpan {
        private final AutoLinkMode mMode;
        private final String mMatchedText;
        private final int mColor;

        LinkSpan(AutoLinkMode mode, String matchedText, int color) {
            mMode = mode;
            mMatchedText = matchedText;
            mColor = color;
        }

        @Override
        public void onClick(View widget) {
            if (mListener != null) mListener.onAutoLinkTextClick(mMode, mMatchedText);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(mColor);
            paint.setUnderlineText(false);
        }
    }
}

/*
 * Finds web URLs in a TextView's text with Linkify and replaces each URLSpan with a ClickableSpan
 * that fires an ACTION_VIEW intent for the same URL. It then sets the rewritten text back and
 * turns on link clicks.
 */
package com.valrelin.xxlive.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the links in a chat text clickable; a click opens the link in the phone's browser.
 */
public class SpanUtils {
    private final Context context;

    private SpanUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new object holding the given context; nothing is shared between calls.
     */
    public static SpanUtils getInstance(Context context) {
        return new SpanUtils(context);
    }

    public void interceptHyperLink(TextView textView) {
        SpannableString text = new SpannableString(textView.getText());
        Linkify.addLinks(text, Linkify.WEB_URLS);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = span.getURL();
            // Start and end are read before removal, because a removed span has no position; the
            // new span covers the same range.
            int start = text.getSpanStart(span), end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // NEW_TASK is needed when the context is not an Activity, since starting an
                    // activity from such a context requires it.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }
}

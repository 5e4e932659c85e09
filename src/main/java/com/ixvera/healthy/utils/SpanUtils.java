/*
 * append records where the new text begins, and each style method sets a span from that point to
 * the current end. Several styles can therefore stack on the same piece, and create() puts the
 * result on the TextView.
 */
package com.ixvera.healthy.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.QuoteSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds styled text for a TextView: each setter styles the text appended last; create() shows it.
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the most recent append.
     */
    private int start;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // For example, appending "ab" and then "cde" sets start to 2, so a following setBold
        // covers only "cde".
        start = builder.length();
        builder.append(text);
        return this;
    }

    private SpanUtils span(Object span) {
        // EXCLUSIVE_EXCLUSIVE stops the span from growing over text appended later.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        // When isSp is true the size is read as sp, otherwise as pixels.
        return span(new AbsoluteSizeSpan(size, isSp));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setStrikethrough() {
        return span(new StrikethroughSpan());
    }

    public SpanUtils setQuoteColor(int color) {
        return span(new QuoteSpan(color));
    }

    public SpannableStringBuilder create() {
        if (textView != null) {
            // With a null TextView, create only returns the built text.
            textView.setText(builder);
        }
        return builder;
    }
}

/*
 * Applies the SpanOptions colour and underline to the spanned text each time it is drawn, and
 * passes a click on that text to an optional View listener.
 */
package com.dallevex.niko.dynamic.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable text drawn with the given SpanOptions; a tap is passed to the listener.
 */
public class TextClickSpan extends ClickableSpan {
    private final SpanOptions mOptions;
    private final View.OnClickListener mListener;

    public TextClickSpan(SpanOptions options, View.OnClickListener listener) {
        mOptions = options;
        mListener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null listener still draws the span as a link, but a click on it does nothing.
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mOptions.getColor());
        ds.setUnderlineText(mOptions.isUnderLine());
    }
}

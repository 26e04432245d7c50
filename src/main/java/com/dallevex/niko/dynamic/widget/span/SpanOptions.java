package com.dallevex.niko.dynamic.widget.span;

/**
 * How a TextClickSpan draws its text: the text colour and whether it is underlined.
 */
public class SpanOptions {
    private int mColor;
    private boolean mUnderLine = true;

    public SpanOptions setColor(int color) {
        mColor = color;
        return this;
    }

    public SpanOptions setUnderLine(boolean underLine) {
        mUnderLine = underLine;
        return this;
    }

    public int getColor() {
        return mColor;
    }

    public boolean isUnderLine() {
        return mUnderLine;
    }
}

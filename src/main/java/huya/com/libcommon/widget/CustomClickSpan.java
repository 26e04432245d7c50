package huya.com.libcommon.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in the given colour, underlined or not.
 */
public abstract class CustomClickSpan extends ClickableSpan {

    private final int mColor;
    private final boolean mUnderline;

    public CustomClickSpan(int color, boolean underline) {
        mColor = color;
        mUnderline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(mUnderline);
    }
}

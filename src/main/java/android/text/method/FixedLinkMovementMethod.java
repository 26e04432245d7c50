package android.text.method;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A LinkMovementMethod that takes only touches landing on a clickable span. A touch on plain text,
 * or in the blank space after the end of a line (where the plain method would still pick the
 * line's last character and fire a link there), is not consumed and does not scroll the text.
 */
public class FixedLinkMovementMethod extends LinkMovementMethod {

    private static FixedLinkMovementMethod sInstance;

    public static FixedLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new FixedLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            Selection.removeSelection(buffer);
            return false;
        }
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) {
            Selection.removeSelection(buffer);
            return false;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}

/*
 * Edit text that can pass delete key presses to an optional listener instead of deleting text.
 * onCreateInputConnection wraps the framework's input connection. The wrapper intercepts DEL
 * key-down events and turns one-character backward deletes into DEL key events, so both paths
 * reach the listener. With no listener set, both calls fall through to normal editing.
 */
package com.dallevex.niko.crossroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class SecurityEditText extends EditText {

    public SecurityEditText(Context context) {
        super(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Passing true makes the wrapper mutable, so its target connection can be replaced later.
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }


    private OnDelKeyEventListener delKeyEventListener;

    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // With a listener set, a DEL key-down is consumed: the listener runs and true is
            // returned, so this event deletes no text. The matching key-up still passes through.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && delKeyEventListener != null) {
                delKeyEventListener.onDeleteClick();
                return true;
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // some keyboards delete via this call instead of a DEL key event
            if (beforeLength == 1 && afterLength == 0) {
                // Only a delete of exactly one character before the cursor and none after is
                // converted. With a listener set, the down event returns true and the up event
                // goes to the wrapped connection, so the result is whatever that connection
                // returns.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }

}

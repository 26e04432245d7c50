/*
 * An EditText that tells its registered listeners when the select-all, cut, copy or paste context
 * menu item is chosen, then lets the normal EditText handling run and returns its result.
 * Listeners are called before super performs the action, so during onCopyClick the clipboard is
 * not yet updated and during onPasteClick the text is not yet inserted.
 */
package com.dallevex.niko.im.biz.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class MenuMonitorEditText extends EditText {

    private List<MenuClickListener> listeners = new ArrayList<>();

    public MenuMonitorEditText(Context context) {
        super(context);
    }

    public MenuMonitorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuMonitorEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MenuMonitorEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Adds rather than replaces, so each call registers one more listener, and a null is ignored;
     * there is no way to remove one.
     */
    public void setOnMenuClickListener(MenuClickListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.selectAll:
                for (MenuClickListener listener : listeners) {
                    listener.onSelectAllClick();
                }
                break;
            case android.R.id.cut:
                for (MenuClickListener listener : listeners) {
                    listener.onCutClick();
                }
                break;
            case android.R.id.copy:
                for (MenuClickListener listener : listeners) {
                    listener.onCopyClick();
                }
                break;
            case android.R.id.paste:
                for (MenuClickListener listener : listeners) {
                    listener.onPasteClick();
                }
                break;
        }
        // Every menu id, listed or not, still reaches the default handling after the listeners
        // run.
        return super.onTextContextMenuItem(id);
    }

    public interface MenuClickListener {
        void onSelectAllClick();

        void onCutClick();

        void onCopyClick();

        void onPasteClick();
    }

}

package com.dallevex.niko.im.widgets;

import android.widget.PopupWindow;

/**
 * Popup of actions on a conversation row.
 */
public class IMActionPopup extends PopupWindow {

    public interface OnButtonClickListener {
        void onDeleteClick(IMActionPopup actionPopup);
    }
}

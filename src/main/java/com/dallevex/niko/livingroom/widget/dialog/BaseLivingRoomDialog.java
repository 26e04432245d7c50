/*
 * Base for living-room dialogs: subclasses build the CommonDialog in createDialog, and show
 * displays it once it is set.
 */
package com.dallevex.niko.livingroom.widget.dialog;

import android.content.Context;

import com.dallevex.niko.common.widget.CommonDialog;

public abstract class BaseLivingRoomDialog {

    CommonDialog dialog;
    Context mContext;
    public abstract BaseLivingRoomDialog createDialog();
    public void show() {
        if(dialog != null){
            dialog.show();
        }
    }

}

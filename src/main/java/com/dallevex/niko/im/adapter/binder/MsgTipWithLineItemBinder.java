/*
 * Binds a tip row drawn with a line and, each time such a row is bound, broadcasts an event asking
 * for the new message widget to be hidden.
 */
package com.dallevex.niko.im.adapter.binder;

import androidx.annotation.NonNull;

import com.duowan.ark.ArkUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.events.HideNewMsgWidgetEvent;

import java.util.List;

public class MsgTipWithLineItemBinder extends BaseItemViewBinder<IImModel.MsgItem> {
    @Override
    protected void onBindView(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
        // Sent on every bind, including rebinds after scrolling; no view content is set here.
        ArkUtils.send(new HideNewMsgWidgetEvent());
    }

    /**
     * Left empty, so a bind that comes through this payload variant does not send the hide event.
     */
    @Override
    protected void onBindView(@NonNull ViewHolder holder, IImModel.MsgItem item, List<Object> payloads, int position) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_im_item_tips_with_line;
    }
}

/*
 * Shows an error tip row by decoding the message item's raw bytes as its text.
 */
package com.dallevex.niko.im.adapter.binder;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.im_base.api.IImModel;

import java.util.List;

public class MsgErrorTipItemBinder extends BaseItemViewBinder<IImModel.MsgItem> {

    @Override
    protected void onBindView(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
        // Null data gives an empty tip; the bytes are decoded with the platform default charset,
        // which is UTF-8 on Android.
        byte[] datas = item.getDatas();
        holder.setText(R.id.im_tip_msg_text, datas != null ? new String(datas) : "");
    }

    /**
     * Left empty, so a bind that comes through the payload variant leaves the row unchanged.
     */
    @Override
    protected void onBindView(@NonNull ViewHolder holder, IImModel.MsgItem item, List<Object> payloads, int position) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_im_item_msg_error_tip;
    }
}

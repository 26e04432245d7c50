/*
 * Placeholder row for message types without their own binder: it inflates the tip-text layout and
 * binds nothing, so the layout's own content is shown as it is.
 */
package com.dallevex.niko.im.adapter.binder;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.im_base.api.IImModel;

import java.util.List;

public class ImNotSupportItemBinder extends BaseItemViewBinder<IImModel.MsgItem>{
    @Override
    protected void onBindView(@NonNull ViewHolder holder, IImModel.MsgItem data, int position) {

    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, IImModel.MsgItem data, List<Object> payloads, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_im_item_tip_text;
    }
}

package com.dallevex.niko.im.adapter;

import com.dallevex.niko.im_base.api.IImModel;

/**
 * Clicks on the parts of a chat message row, reported with the binder's tag.
 */
public interface ItemViewOnClickListener {

    /**
     * @param viewId the clicked view
     * @param data   what the row shows: the message, or its decoded body (e.g. a call record)
     */
    void onItemViewClickListener(String tag, int viewId, Object data);

    /**
     * @param content the text or image url of the message
     */
    void onItemViewLongClickListener(String tag, IImModel.MsgItem item, String content);
}

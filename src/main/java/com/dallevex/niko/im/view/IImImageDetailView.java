package com.dallevex.niko.im.view;

import com.dallevex.niko.im_base.api.IImModel;

import java.util.List;

import huya.com.libcommon.view.base.IBaseFragmentView;

/**
 * The images of a conversation, paged one at a time.
 */
public interface IImImageDetailView extends IBaseFragmentView {

    /**
     * @param index the position of the image to show first
     */
    void updateData(List<IImModel.MsgItem> items, int index);
}

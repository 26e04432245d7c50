/*
 * Declares paging for NikoAudioRoomListView presenters: refresh takes a tag id and a page count,
 * while loadMore takes only the tag id.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoAudioRoomListView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsAudioRoomListPresenter extends AbsBasePresenter<NikoAudioRoomListView> {

    public abstract void refresh(int tagId, int pageCount);

    public abstract void loadMore(int tagId);
}

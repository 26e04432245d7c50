/*
 * Abstract presenter for NikoChatRoomListView with paged loading. refresh restarts the list for
 * one chat room type, and loadMore takes no type, so a subclass keeps the paging state itself.
 */
package com.dallevex.niko.homepage.ui.presenter.abs;

import com.dallevex.niko.homepage.ui.view.NikoChatRoomListView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsChatRoomListPresenter extends AbsBasePresenter<NikoChatRoomListView> {
    public abstract void refresh(int chatRoomType);

    public abstract void loadMore();
}

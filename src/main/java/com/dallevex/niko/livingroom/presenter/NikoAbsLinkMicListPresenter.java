/*
 * Declares the link-mic list presenter contract: load the list, accept or reject an applicant, set
 * the room, toggle the empty-slot, award and auto-link flags, and read the user in a given slot.
 */
package com.dallevex.niko.livingroom.presenter;

import com.duowan.Show.McUser;
import com.dallevex.niko.livingroom.view.INikoLinkMicListView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsLinkMicListPresenter extends AbsBasePresenter<INikoLinkMicListView> {

    public abstract void loadData();

    public abstract void acceptLinkMic(McUser applyLinkMicUser);

    public abstract void rejectLinkMic(McUser applyLinkMicUser);

    public abstract void setShowEmptySlotEnable(boolean enable);

    public abstract void setRoomId(long roomId);

    public abstract void setLinkMicAwardEnable(boolean enable);

    public abstract void setAutoLinkMicEnable(boolean enable);

    public abstract McUser getSlotInfo(int slot);
}

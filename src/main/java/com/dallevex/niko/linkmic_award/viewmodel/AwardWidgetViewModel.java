/*
 * Bridges the link-mic award manager to LiveData for the award widget. init takes the shared
 * manager from getInstance and registers a listener. That listener copies each pushed notice,
 * event or award-info change into a matching LiveData. queryAllAward asks the manager for the
 * new-audience and join-mic progress responses together as one pair. onDestroyView removes the
 * listener and calls destroy on the manager. init must run before queryAllAward, because the
 * manager field is null until then.
 */
package com.dallevex.niko.linkmic_award.viewmodel;

import android.util.Pair;

import com.duowan.Show.JoinMicProgressNotice;
import com.duowan.Show.JoinMicTimeLimitNotice;
import com.duowan.Show.NewAudienceProgressNotice;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.Show.QueryJoinMicProgressRsp;
import com.duowan.Show.QueryNewAudienceProgressRsp;
import com.dallevex.niko.linkmic_award.manager.LinkMicAwardMgr;
import com.dallevex.niko.linkmic_award.manager.bean.LinkMicAwardInfo;
import com.dallevex.niko.linkmic_award.manager.listener.LinkMicAwardEventImpl;

import huya.com.libcommon.mvvmbase.BaseLiveData;
import huya.com.libcommon.mvvmbase.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public class AwardWidgetViewModel extends BaseViewModel {
    private long mRoomId;
    private LinkMicAwardMgr mLinkMicAwardMgr;
    /**
     * Kept so that the exact listener instance registered in init can be removed in onDestroyView.
     */
    private LinkMicAwardEventImpl mLinkMicAwardEventImpl;
    /**
     * Holds both progress responses as one pair; it is set to null when the query fails.
     */
    private BaseLiveData<Pair<QueryNewAudienceProgressRsp, QueryJoinMicProgressRsp>> mAllAwardPairRsp = new BaseLiveData<>(this);
    private BaseLiveData<JoinMicProgressNotice> mJoinMicProgressNotice = new BaseLiveData<>(this);
    private BaseLiveData<NewAudienceProgressNotice> mAudienceProgressNotice = new BaseLiveData<>(this);
    private BaseLiveData<JoinMicTimeLimitNotice> mJoinMicTimeLimitNotice = new BaseLiveData<>(this);
    private BaseLiveData<NoticeRoomMcEvent> mNoticeRoomMcEvent = new BaseLiveData<>(this);
    private BaseLiveData<LinkMicAwardInfo> mLinkMicAwardInfo = new BaseLiveData<>(this);


    public void init(long roomId) {
        mRoomId = roomId;
        mLinkMicAwardMgr = LinkMicAwardMgr.getInstance();
        // The field is assigned inline, so the object registered here is the same object removed
        // later.
        mLinkMicAwardMgr.addLinkMicAwardEventListener(mLinkMicAwardEventImpl = new LinkMicAwardEventImpl() {
            @Override
            public void onJoinMicProgressNoticeEvent(@NotNull JoinMicProgressNotice notice) {
                mJoinMicProgressNotice.setValue(notice);
            }

            @Override
            public void onNewAudienceProgressNotice(@NotNull NewAudienceProgressNotice notice) {
                mAudienceProgressNotice.setValue(notice);
            }

            @Override
            public void onJoinMicTimeLimitNotice(@NotNull JoinMicTimeLimitNotice notice) {
                mJoinMicTimeLimitNotice.setValue(notice);
            }

            @Override
            public void onNoticeRoomMcEvent(@NotNull NoticeRoomMcEvent event) {
                mNoticeRoomMcEvent.setValue(event);
            }

            @Override
            public void onLinkMicAwardInfoChange(@NotNull LinkMicAwardInfo linkMicAwardInfo) {
                mLinkMicAwardInfo.setValue(linkMicAwardInfo);
            }
        });
    }


    public void queryAllAward() {
        // A failure posts null, so observers must treat null as the failed case rather than wait
        // for a pair.
        mLinkMicAwardMgr.queryAllAward(
                pair -> mAllAwardPairRsp.setValue(pair),
                e -> mAllAwardPairRsp.setValue(null));
    }


    /**
     * The null check covers a call before init. After the listener is removed, destroy is called
     * on the shared instance that getInstance returned.
     */
    public void onDestroyView() {
        if (mLinkMicAwardMgr != null) {
            mLinkMicAwardMgr.removeLinkMicAwardEventListener(mLinkMicAwardEventImpl);
            mLinkMicAwardMgr.destroy();
        }
    }


    public BaseLiveData<Pair<QueryNewAudienceProgressRsp, QueryJoinMicProgressRsp>> getAllAwardPairRsp() {
        return mAllAwardPairRsp;
    }

    public BaseLiveData<JoinMicProgressNotice> getJoinMicProgressNotice() {
        return mJoinMicProgressNotice;
    }

    public BaseLiveData<NewAudienceProgressNotice> getAudienceProgressNotice() {
        return mAudienceProgressNotice;
    }

    public BaseLiveData<JoinMicTimeLimitNotice> getJoinMicTimeLimitNotice() {
        return mJoinMicTimeLimitNotice;
    }

    public BaseLiveData<NoticeRoomMcEvent> getNoticeRoomMcEvent() {
        return mNoticeRoomMcEvent;
    }

    public BaseLiveData<LinkMicAwardInfo> getLinkMicAwardInfo() {
        return mLinkMicAwardInfo;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}

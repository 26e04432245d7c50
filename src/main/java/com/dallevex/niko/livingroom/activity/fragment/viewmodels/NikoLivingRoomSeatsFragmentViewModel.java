/*
 * Exposes an audio room's seats, anchor seat, speaking indicators, PK teams and dice results as
 * LiveData for a seats fragment. init picks the anchor-side or audience-side audio room manager
 * singleton and seeds the seat list and anchor seat from its current state. It then registers
 * listeners, and most seat events republish the whole seat list read back from the manager rather
 * than patching one entry. Dice results come from the event bus, which init registers and
 * onDestroyView unregisters. Lookup helpers search the latest LiveData values to map a user to a
 * seat index or a PK team.
 */
package com.dallevex.niko.livingroom.activity.fragment.viewmodels;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.duowan.Show.DiceResult;
import com.duowan.Show.UserInfo;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.bean.PkTeamInfo;
import com.dallevex.niko.audio_pk.manager.listener.BaseAudioPkEventImpl;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.base.BaseAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.manager.audio_room.listener.SimpleAudioRoomEventListener;

import huya.com.libcommon.mvvmbase.BaseLiveData;
import huya.com.libcommon.mvvmbase.BaseViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoLivingRoomSeatsFragmentViewModel extends BaseViewModel {

    private AudioPkMgr mAudioPkMgr;
    private BaseAudioRoomMgr mAudioRoomMgr;

    private MutableLiveData<List<SeatInfo>> mSeatList = new MutableLiveData<>();
    private MutableLiveData<SeatInfo> mAnchorSeatInfo = new MutableLiveData<>();
    private MutableLiveData<List<Integer>> mSeatVoiceList = new MutableLiveData<>();
    private MutableLiveData<Boolean> mAnchorSpeaking = new MutableLiveData<>();
    private BaseLiveData<DiceResult> mDiceResult = new BaseLiveData<>(this);
    private BaseLiveData<Integer> mCleanGameView = new BaseLiveData<>(this);
    private MutableLiveData<List<PkTeamInfo>> mPkTeamInfoList = new MutableLiveData<>();

    /**
     * Last known auto-up-mic flag, starting at true. Only a change against it refreshes the seat
     * list.
     */
    private boolean mUpMicState = true;

    /**
     * The values are seeded before the listeners are added, so observers get data even if no seat
     * event ever fires.
     */
    public void init(boolean isAnchor) {
        EventBusManager.register(this);
        if (isAnchor) {
            mAudioRoomMgr = AnchorAudioRoomMgr.getInstance();
        } else {
            mAudioRoomMgr = AudienceAudioRoomMgr.getInstance();
        }
        mAnchorSeatInfo.setValue(mAudioRoomMgr.getAnchorSeatInfo());
        mSeatList.setValue(mAudioRoomMgr.getSeatList());

        mAudioRoomMgr.addOnAudioRoomEventListener(new SimpleAudioRoomEventListener() {
            @Override
            public void onUserUpMic(SeatInfo seatInfo) {
                mSeatList.setValue(mAudioRoomMgr.getSeatList());
            }

            @Override
            public void onUserDownMic(SeatInfo seatInfo) {
                mSeatList.setValue(mAudioRoomMgr.getSeatList());
                // The freed seat's index is posted separately from the list refresh. For example,
                // a user leaving seat 3 posts 3 to mCleanGameView.
                mCleanGameView.setValue(seatInfo.index);
            }

            @Override
            public void onMicLockChanged(SeatInfo seatInfo) {
                mSeatList.setValue(mAudioRoomMgr.getSeatList());
            }

            @Override
            public void onSpeakChanged(SeatInfo seatInfo) {
                mSeatList.setValue(mAudioRoomMgr.getSeatList());
            }

            @Override
            public void onMicUserSpeaking(List<Integer> seatList) {
                // Speaking seat indices are passed straight through and are not merged into
                // mSeatList.
                mSeatVoiceList.setValue(seatList);
            }

            @Override
            public void onAnchorSpeaking() {
                // Posts true on each anchor-speaking event. Nothing in this class posts false.
                mAnchorSpeaking.setValue(true);
            }

            @Override
            public void onMicUserCharmChanged(SeatInfo seatInfo) {
                mSeatList.setValue(mAudioRoomMgr.getSeatList());
            }

            @Override
            public void onAnchorCharmChanged(SeatInfo seatInfo) {
                // A charm change re-reads the anchor seat from the manager.
                // onAnchorSeatInfoChanged below instead uses the SeatInfo it receives.
                mAnchorSeatInfo.setValue(mAudioRoomMgr.getAnchorSeatInfo());
            }

            @Override
            public void onAnchorSeatInfoChanged(SeatInfo seatInfo) {
                mAnchorSeatInfo.setValue(seatInfo);
            }

            @Override
            public void onAutoUpMicStateChanged(boolean canAutoUpMic) {
                // If the first report is true, it matches the initial value and nothing is posted.
                // A later false is stored and the seat list is republished, and a following true
                // republishes it again.
                if (canAutoUpMic != mUpMicState) {
                    mUpMicState = canAutoUpMic;
                    mSeatList.setValue(mAudioRoomMgr.getSeatList());
                }
            }
        });

        mAudioPkMgr = AudioPkMgr.getInstance();
        // Seeded before the listener is added, mirroring the seat list, so getPkTeamInfo has data
        // right away.
        mPkTeamInfoList.setValue(mAudioPkMgr.getPkTeamInfoList());
        mAudioPkMgr.addAudioPkEventListener(new BaseAudioPkEventImpl() {
            @Override
            public void onPkTeamInfoChange() {
                mPkTeamInfoList.setValue(mAudioPkMgr.getPkTeamInfoList());
            }
        });
    }

    public LiveData<List<SeatInfo>> getSeatListLiveData() {
        return mSeatList;
    }

    public LiveData<SeatInfo> getAnchorSeatInfo() {
        return mAnchorSeatInfo;
    }

    public LiveData<List<PkTeamInfo>> getPkTeamInfoList() {
        return mPkTeamInfoList;
    }

    /**
     * Returns null when position is at or past the end of the current list. For example, with 8
     * seats, position 8 gives null.
     */
    @Nullable
    public SeatInfo getSeatInfo(int position) {
        List<SeatInfo> seatInfoList = mSeatList.getValue();
        SeatInfo seatInfo = null;
        if (seatInfoList.size() > position) {
            seatInfo = seatInfoList.get(position);
        }
        return seatInfo;
    }

    /**
     * Returns 0 for the anchor, which is checked first. For a mic user it returns SeatInfo.index,
     * not the list position. It returns -1 for a null user or a user with no seat.
     */
    public int getUserIndex(@Nullable UserInfo userInfo) {
        if (userInfo != null) {
            long userIdSender = userInfo.lUserId;
            if (isSameUser(userIdSender, mAnchorSeatInfo.getValue())) {
                return 0;
            }
            List<SeatInfo> seatInfoList = mSeatList.getValue();
            if (seatInfoList != null) {
                for (SeatInfo seatInfo : seatInfoList) {
                    if (isSameUser(userIdSender, seatInfo)) {
                        return seatInfo.index;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Ids of zero or less return null without searching. Otherwise the first team whose mUdbId
     * matches is returned.
     */
    public PkTeamInfo getPkTeamInfo(@Nullable long udbId) {
        if (udbId <= 0) {
            return null;
        }
        List<PkTeamInfo> pkTeams = mPkTeamInfoList.getValue();
        if (pkTeams != null) {
            for (PkTeamInfo pkTeamInfo : pkTeams) {
                if (udbId == pkTeamInfo.mUdbId) {
                    return pkTeamInfo;
                }
            }
        }
        return null;
    }

    /**
     * A null seat or a seat without a user never matches any id.
     */
    private boolean isSameUser(long userIdSender, SeatInfo seatInfo) {
        if (seatInfo != null
                && seatInfo.mcUser != null
                && userIdSender == seatInfo.mcUser.lUid) {
            return true;
        }
        return false;
    }

    public MutableLiveData<List<Integer>> getSeatVoiceList() {
        return mSeatVoiceList;
    }

    public MutableLiveData<Boolean> getAnchorSpeaking() {
        return mAnchorSpeaking;
    }

    public MutableLiveData<DiceResult> getDiceResult() {
        return mDiceResult;
    }

    public MutableLiveData<Integer> getCleanGameView() {
        return mCleanGameView;
    }

    public boolean isUpMicState() {
        return mUpMicState;
    }

    /**
     * Delivery on the main thread matters because LiveData.setValue must be called from the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiceResult notify) {
        mDiceResult.setValue(notify);
    }

    /**
     * Pairs with init, which registered this object with the event bus.
     */
    public void onDestroyView() {
        EventBusManager.unregister(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}

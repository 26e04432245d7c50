/*
 * Publishes the audio room's charm score as LiveData for the UI. init picks the anchor or audience
 * room manager by role and registers one listener. That listener writes room-charm events and
 * anchor-charm events into the same value. destroy removes that listener again, so it must follow
 * init, because before init mAudioRoomMgr is still null.
 */
package com.dallevex.niko.broadcast.activity.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.base.BaseAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.manager.audio_room.listener.SimpleAudioRoomEventListener;

public class NikoAudioRoomHeatViewModel extends ViewModel {

    private static final String TAG = "NikoAudioRoomHeatViewModel";

    private BaseAudioRoomMgr mAudioRoomMgr;
    private SimpleAudioRoomEventListener mSimpleAudioRoomEventListener;


    private MutableLiveData<Integer> mRoomCharm = new MutableLiveData<>();

    public void init(boolean isAnchor) {
        if (isAnchor) {
            mAudioRoomMgr = AnchorAudioRoomMgr.getInstance();
        } else {
            mAudioRoomMgr = AudienceAudioRoomMgr.getInstance();
        }

        mSimpleAudioRoomEventListener = new SimpleAudioRoomEventListener() {
            @Override
            public void onRoomCharmChanged(int i) {
                // A room-charm event carries the new total directly as an int.
                mRoomCharm.setValue(i);
            }

            @Override
            public void onAnchorCharmChanged(SeatInfo seatInfo) {
                // Anchor-charm events also feed the room total, taking seatInfo.roomScore, so
                // observers see one value whichever event arrived last.
                mRoomCharm.setValue(seatInfo.roomScore);
            }
        };
        mAudioRoomMgr.addOnAudioRoomEventListener(mSimpleAudioRoomEventListener);
    }

    public MutableLiveData<Integer> getRoomCharm() {
        return mRoomCharm;
    }

    public void destroy() {
        mAudioRoomMgr.removeOnAudioRoomEventListener(mSimpleAudioRoomEventListener);
    }
}

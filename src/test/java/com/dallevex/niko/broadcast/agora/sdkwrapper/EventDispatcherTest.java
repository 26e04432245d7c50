package com.dallevex.niko.broadcast.agora.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A played stream's first frame reaches the handlers (the room builds itself on it) once per stream. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventDispatcherTest {

    @Test
    public void theFirstFrameReachesEachHandlerOncePerStream() {
        List<HYInteractiveLiveProxy.UserId> frames = new ArrayList<>();
        EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.addHandler(new MediaSDKWrapper.SimpleEventHandler() {
            @Override
            public void onUserFirstVideoFrame(HYInteractiveLiveProxy.UserId uid) {
                frames.add(uid);
            }
        });
        dispatcher.setAgoraId(10001);
        dispatcher.changeState(LivingRoomPlayerStateMgr.State.LOADING);

        dispatcher.notifyFirstRenderStart();
        dispatcher.notifyFirstRenderStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frames.size());
        assertTrue(frames.get(0).equals(10001L));
        assertEquals(LivingRoomPlayerStateMgr.State.PLAYING, dispatcher.getLivingRoomPlayerState().getValue());

        // The next stream (a switched room) has a first frame of its own.
        dispatcher.changeState(LivingRoomPlayerStateMgr.State.LOADING);
        dispatcher.notifyFirstRenderStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, frames.size());
    }
}

/*
 * Text view showing the room's viewer count, kept in step with a count stored on the living-room
 * manager. It starts from the stored count and seeds it from the room-info stream only while that
 * count is zero. After that it follows viewer-change messages from the event bus while attached.
 * Both paths show one less than the reported number and write the value back to the manager.
 */
package com.dallevex.niko.livingroom.widget.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.Nimo.WS_RoomViewerChange;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间用户数量的View
 */
public class TopViewerCountView extends TextView {

    /**
     * Room-info subscription made in the constructor; disposed and cleared on detach.
     */
    private Disposable mRoomInfoDisposable;

    public TopViewerCountView(Context context) {
        this(context, null);
    }

    public TopViewerCountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopViewerCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setText(String.valueOf(LivingRoomManager.getInstance().getLivingRoomViewerCount()));

        mRoomInfoDisposable = LivingRoomManager.getInstance().getRoomInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RoomBean>() {
            @Override
            public void accept(RoomBean roomBean) throws Exception {
                // Seeding happens only while the stored count is zero, so once the count is
                // nonzero, later room beans leave it alone.
                if (roomBean.getId() > 0 && LivingRoomManager.getInstance().getLivingRoomViewerCount() == 0) {
                    // 人数减一后显示
                    long viewerNum = roomBean.getViewerNum() == 0 ? 0 : (roomBean.getViewerNum() - 1);
                    setText(String.valueOf(viewerNum));
                    LivingRoomManager.getInstance().setLivingRoomViewerCount((int) viewerNum);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this);

        if (mRoomInfoDisposable != null && !mRoomInfoDisposable.isDisposed()) {
            mRoomInfoDisposable.dispose();
            mRoomInfoDisposable = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivingRoomMessageEvent event) {
        // Only messages of type 4 are handled here; they carry the viewer-change payload read on
        // the next line.
        if (event.messageType == 4) {
            WS_RoomViewerChange wsRoomViewerChange = event.ws_roomViewerChange;
            if (wsRoomViewerChange.bIfAttendeeChange) {
                // 人数减一后显示
                int total = wsRoomViewerChange.getIAttendee() == 0 ? 0 : wsRoomViewerChange.getIAttendee() - 1;
                LivingRoomManager.getInstance().setLivingRoomViewerCount(total);
                setText(String.valueOf(total));
            }
        }
    }
}

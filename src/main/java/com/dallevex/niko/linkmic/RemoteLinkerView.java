/*
 * Shows one remote link-mic participant's video and overlays a nickname, a mic border and a menu
 * that also serves as a countdown panel. Playback goes through MediaSDKWrapper, keyed by mRoomId
 * and mUdbUserId: it starts when the view is attached and stops when it is detached, so both ids
 * must be set before attaching. When mCanShowMenu is set, tapping the container opens the menu,
 * which hides itself after three seconds. While a countdown is running, the menu cannot be opened
 * or dismissed by tap. The close button reports mUid to the Listener, and maybePerformClick and
 * maybePerformClose let outside code simulate taps on these controls.
 */
package com.dallevex.niko.linkmic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RemoteLinkerView extends FrameLayout implements ILinkerView {
    private static final String TAG = "RemoteLinkerView";
    private TextView mNick;
    private FrameLayout mContainer;
    private HYMVideoLayout mNikoVideoView;
    private VideoCanvasPool mPool;
    /**
     * Stores the last value given to setZOrderMediaOverlay; the SDK call in that method is what
     * applies it.
     */
    private boolean mZOrderOverlay = false;
    private int mUid;
    private long mUdbUserId;
    private long mRoomId;
    private boolean mCanShowMenu = false;
    private View mMenuContainer;
    /**
     * Running countdown subscription; while it is live and not disposed, taps neither open nor
     * dismiss the menu.
     */
    private Disposable mCountdownDisposable;
    private TextView mTxtCountDown;
    /**
     * Pending auto-hide timer for the menu; it is disposed when the menu is tapped, when the menu
     * is rescheduled, and on detach.
     */
    private Disposable mDismissMenuTimer;
    private boolean mCameraMode = false;
    private Listener mListener;
    private ImageView mIvMicBorder;
    private boolean mHasVolume = false;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public RemoteLinkerView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout is inflated with attachToRoot false and then added, so mContainer is the
        // inflated root, and findViewById on this view still searches inside it.
        mContainer = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.niko_layout_remote_linker_view, this, false);
        addView(mContainer);
        mIvMicBorder = findViewById(R.id.iv_mic_border);
        mNick = findViewById(R.id.txt_name);
        mMenuContainer = findViewById(R.id.menu_container);
        mTxtCountDown = findViewById(R.id.txt_count_down);
        mMenuContainer.findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the close tap does nothing at all, not even hiding the menu.
                if (mListener != null) {
                    mListener.onStopLinkMicClicked(mUid);
                    mMenuContainer.setVisibility(INVISIBLE);
                }
            }
        });
        setCameraMode(true);
    }

    public void setVideoCanvasPool(VideoCanvasPool pool) {
        mPool = pool;
    }

    public void setCameraMode(boolean cameraMode) {
        mCameraMode = cameraMode;
    }

    public void showNickname(boolean show) {
        mNick.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /**
     * A listener is installed only when the flag is true, and passing false later does not remove
     * it; maybePerformClick does check the flag before simulating a tap.
     */
    public void setCanShowMenu(boolean canShowMenu) {
        mCanShowMenu = canShowMenu;
        if (mCanShowMenu) {
            mContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a countdown subscription is live, so the countdown
                    // panel cannot be turned into the menu.
                    if (mCountdownDisposable == null || mCountdownDisposable.isDisposed()) {
                        showMenu();
                    }
                }
            });
        }
    }

    /**
     * Opening the menu hides the countdown text, makes a tap on the menu close it early, and
     * starts the three-second auto-hide.
     */
    private void showMenu() {
        mMenuContainer.setVisibility(VISIBLE);
        mTxtCountDown.setVisibility(INVISIBLE);
        mMenuContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDismissMenuTimer != null) {
                    mDismissMenuTimer.dispose();
                }
                mMenuContainer.setVisibility(INVISIBLE);
            }
        });
        scheduleMenuDismiss();
    }

    /**
     * Disposing the earlier timer restarts the window on each open: if the menu is opened at t=0
     * and again at t=2, it hides at t=5 rather than t=3.
     */
    private void scheduleMenuDismiss() {
        if (mDismissMenuTimer != null) {
            mDismissMenuTimer.dispose();
        }
        // The timer fires on the io scheduler and switches to the main thread before it touches
        // views.
        mDismissMenuTimer = Observable.timer(3, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        mMenuContainer.setVisibility(INVISIBLE);
                    }
                });
    }

    public void setZOrderMediaOverlay(boolean zOrderOverlay) {
        YCLog.info(TAG, "setZOrderMediaOverlay:" + zOrderOverlay);
        mZOrderOverlay = zOrderOverlay;
        // The SDK call uses the current room and user ids, so those must be set before this is
        // called.
        MediaSDKWrapper.getInstance().setZOrderMediaOverlay(mRoomId, mUdbUserId, zOrderOverlay);
    }

    public void setUid(int uid) {
        YCLog.info(TAG, "setUid:" + uid);
        // An equal uid leaves the state unchanged; only the log line runs.
        if (mUid != uid) {
            mUid = uid;
        }
    }

    public void setNickname(String name) {
        mNick.setText(name);
    }


    public void setUdbUserId(long uid) {
        mUdbUserId = uid;
    }

    public long getUdbUserId() {
        return mUdbUserId;
    }

    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    public long getRoomId() {
        return mRoomId;
    }


    /**
     * The video layout is created once and reused across attach cycles. It is added only when it
     * has no parent, so attaching again does not add it twice, and index 0 keeps it beneath the
     * nickname and menu views.
     */
    private void showVideo() {
        if (mNikoVideoView == null) {
            mNikoVideoView = new HYMVideoLayout(getContext());
        }
        MediaSDKWrapper.getInstance().startPlayLinkMic(mRoomId, mUdbUserId, getContext(), mNikoVideoView);
        if (mNikoVideoView.getParent() == null) {
            mContainer.addView(mNikoVideoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void showPrivilege(ViewGroup viewGroup, List<UserActivityPrivilege> liveRoomUserList) {
        // The given group's background is cleared only when the helper reports that the mic border
        // was shown.
        if (LinkerViewHelper.showMicBorderView(mIvMicBorder, liveRoomUserList)) {
            viewGroup.setBackground(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        KLog.info(TAG, "onAttachedToWindow");
        showVideo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        KLog.info(TAG, "onDetachedFromWindow");
        // Stops playback for the same ids and view that showVideo used and cancels any pending
        // menu auto-hide.
        MediaSDKWrapper.getInstance().stopPlayLinkMic(mRoomId, mUdbUserId, mNikoVideoView);
        if (mDismissMenuTimer != null) {
            mDismissMenuTimer.dispose();
        }
    }

    /**
     * intervalRange(0, 6, 0, 1s) emits 0 through 5 immediately and then once a second, so the text
     * reads 5, 4, 3, 2, 1, 0. Completion hides the panel, and disposing it early also hides it
     * through doOnDispose.
     */
    public void startCountdown() {
        mMenuContainer.setVisibility(VISIBLE);
        mTxtCountDown.setVisibility(VISIBLE);
        mCountdownDisposable = Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        mMenuContainer.setVisibility(INVISIBLE);
                        mTxtCountDown.setVisibility(INVISIBLE);
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mMenuContainer.setVisibility(INVISIBLE);
                        mTxtCountDown.setVisibility(INVISIBLE);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        mTxtCountDown.setText(String.valueOf(5 - along));
                    }
                });
    }

    /**
     * If the menu is visible and no countdown is running, the simulated tap on the menu hides it.
     * If the menu is hidden and menus are allowed, the simulated tap on the container opens it,
     * subject to the same countdown check.
     */
    public void maybePerformClick() {
        if (mMenuContainer.getVisibility() == VISIBLE) {
            if (mCountdownDisposable == null || mCountdownDisposable.isDisposed()) {
                mMenuContainer.performClick();
            }
        } else {
            if (mCanShowMenu) {
                mContainer.performClick();
            }
        }
    }

    /**
     * Acts only while the menu is visible, and goes through the btn_close handler, so it needs a
     * listener to have any effect.
     */
    public void maybePerformClose() {
        if (mMenuContainer.getVisibility() == VISIBLE) {
            mMenuContainer.findViewById(R.id.btn_close).performClick();
        }
    }

    /**
     * Callback for the close button; it receives the uid given to setUid.
     */
    public interface Listener {
        void onStopLinkMicClicked(int uid);
    }
}

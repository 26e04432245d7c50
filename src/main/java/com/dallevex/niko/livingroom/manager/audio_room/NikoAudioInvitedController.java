/*
 * Shows incoming audio-room invitations (NoticeMcRequest) as a banner at the top of whichever
 * activity is in front, one at a time, with the rest waiting in a queue. Activity lifecycle
 * callbacks move the banner's host FrameLayout as activities start, resume and stop. A request is
 * filtered and queued, and then showNewWidget builds or reuses the widget and adds it to the
 * current container. startTime then schedules an automatic dismissWidget, which removes the banner
 * and chains to the next queued request. All of this runs through shared fields (container,
 * measured top offset, visible widget, queue, timers), which are touched without locking.
 */
package com.dallevex.niko.livingroom.manager.audio_room;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.NoticeMcRequest;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoAudioInvitedController implements Application.ActivityLifecycleCallbacks {

    private static String TAG = "NikoAudioInvitedController";

    /**
     * Cached widget instance that getFloatingView reuses across shows while its context matches;
     * mFloatingView below points at it only while a request is being shown.
     */
    private NikoAudioInvitedWidget mAudioInvitedWidget;
    private static volatile NikoAudioInvitedController mInstance;

    private final boolean mIsUse = false;

    // 父布局
    private FrameLayout mActivityContainer;
    // 容器在窗口中的位置
    private int mActivityContainerLocation;
    /**
     * Sentinel meaning the container's content offset has not been measured yet; show paths that
     * see it defer work with post so layout can finish first.
     */
    private final int mViewLocationDefault = -1000000;

    /**
     * Non-null from the moment showNewWidget picks a request until dismissWidget, even while
     * detached from every container, which is what lets attach re-add it in the next activity.
     */
    private NikoAudioInvitedWidget mFloatingView;

    /**
     * FIFO of pending invitations, taken from index 0; it holds at most one entry per room id.
     */
    private List<NoticeMcRequest> mListAudioInvited = new ArrayList<>();

    /**
     * Double-checked lazy singleton; the volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static NikoAudioInvitedController get() {
        if (mInstance == null) {
            synchronized (NikoAudioInvitedController.class) {
                if (mInstance == null) {
                    mInstance = new NikoAudioInvitedController();
                }
            }
        }
        return mInstance;
    }

    private NikoAudioInvitedController() {
    }

    public void init() {
    }

    public void destroy() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        attach(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        attach(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }


    @Override
    public void onActivityStopped(Activity activity) {
        detach(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the cached widget only when nothing is being shown, so the next show builds a
        // fresh one against the new container's context.
        if (mFloatingView == null) {
            mAudioInvitedWidget = null;
        }
    }

    private void attach(Activity activity) {
        //该页面不显示
        if (activity.getClass().getName().equals(NikoBroadcastGroupActivity.class.getName())) {
            mListAudioInvited.clear();
            dismissWidget();
            return;
        }

        attach(getActivityRoot(activity));
    }

    /**
     * When switching from A to B, B is started before A is stopped, so by then the banner lives in
     * B; this call then finds it is not A's child and leaves B's container in place.
     */
    private void detach(Activity activity) {
        detach(getActivityRoot(activity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainTread(NoticeMcRequest request) {
    }

    /**
     * Drops a request with a zero room or uid, an empty name, the room already open, or a room
     * already queued; otherwise it enqueues and shows it only if a container is known and no
     * banner is up. Example: with room 7 queued, a second request for room 7 returns here without
     * being added.
     */
    private void doOnEventMainTread(NoticeMcRequest request) {
        KLog.error(TAG, "onEventMainTread >>> 收到新消息=========================================" + request.toString());
        if (request.lRoomId == 0 || request.lUid == 0 || TextUtils.isEmpty(request.sName)) {
            KLog.error(TAG, "onEventMainTread >>> return  不添加");
            return;
        }

        if (request.lRoomId == LivingRoomManager.getInstance().getRoomId()) {
            KLog.error(TAG, "onEventMainTread >>>  return  不添加");
            return;
        }

        for (NoticeMcRequest item : mListAudioInvited) {
            if (item.lRoomId == request.lRoomId) {
                KLog.error(TAG, "onEventMainTread >>>  return  不添加");
                return;
            }
        }

        KLog.error(TAG, "onEventMainTread >>> add");
        mListAudioInvited.add(request);

        if (mActivityContainer == null) {
            KLog.error(TAG, "onEventMainTread >>> return");
            return;
        }

        if (mFloatingView != null) {
            //正在显示中
            KLog.error(TAG, "onEventMainTread >>> return 已经在展示");
            return;
        }

        KLog.error(TAG, "onEventMainTread >>> showNewWidget");
        showNewWidget();
    }

    private Disposable mTimeDisposable;
    private Disposable mTimeIntervalDisposable;

    /**
     * Any previous timers are disposed first so a new show does not inherit the old countdown.
     */
    private void startTime() {
        disposeTimeDisposable();

        // Main auto-dismiss: a single value after 10 s, delivered via the shared scheduler
        // composer before dismissWidget runs.
        mTimeDisposable = Observable.timer(10, TimeUnit.SECONDS, Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        KLog.error(TAG, "dismissWidget aLong:" + aLong);
                        dismissWidget();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });


        // The interval's first value is 0 after 1 s, so aLong > 12 first holds at value 13, about
        // 14 s in; it keeps calling dismissWidget every second after that until dismissWidget
        // disposes it.
        mTimeIntervalDisposable = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong > 12) {
                            KLog.error(TAG, "dismissWidget aLong:" + aLong);
                            dismissWidget();
                        } else {
                            KLog.error(TAG, "aLong:" + aLong);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });
    }

    /**
     * Re-adds an already chosen banner after a container switch, without new data, animation or
     * timer; when the offset is still the sentinel, the add is posted behind the measuring
     * runnable that attach queued first.
     */
    private void showWidget() {
        if (mActivityContainer == null || mFloatingView == null) {
            KLog.error(TAG, "showWidget >>> ");
            return;
        }
        if (mFloatingView.getParent() != null) {
            KLog.error(TAG, "showWidget >>> ");
            return;
        }

        if (mActivityContainerLocation == mViewLocationDefault) {
            KLog.error(TAG, "showWidget >>> ");
            mActivityContainer.post(new Runnable() {
                @Override
                public void run() {
                    showWidgetImpl();
                }
            });
        } else {
            KLog.error(TAG, "showWidget >>> ");
            showWidgetImpl();
        }
    }

    private void showWidgetImpl() {
        if (mActivityContainer == null || mFloatingView == null) {
            KLog.error(TAG, "showWidgetImpl >>> return");
            return;
        }
        if (mFloatingView.getParent() != null) {
            KLog.error(TAG, "showWidgetImpl >>> return");
            return;
        }

        // Measures the first content child's top in window coordinates if no earlier runnable has
        // managed to.
        if (mActivityContainerLocation == mViewLocationDefault) {
            int[] mTempLocation = new int[2];
            if (mActivityContainer != null && mActivityContainer.getChildAt(0) != null) {
                mActivityContainer.getChildAt(0).getLocationInWindow(mTempLocation);
                mActivityContainerLocation = mTempLocation[1];
            }
        }

        // An offset of 0 or less means content starts at the window top, so the banner is padded
        // down by the status bar height; for example, a measured top of 0 gives status-bar
        // padding, while 72 gives none.
        if (mActivityContainerLocation <= 0) {
            mFloatingView.setPadding(0, SystemUI.getStatusBarHeight(), 0, 0);
        } else {
            mFloatingView.setPadding(0, 0, 0, 0);
        }

        KLog.error(TAG, "showWidgetImpl >>> add view");
        mActivityContainer.addView(mFloatingView);
    }

    /**
     * Assigning mFloatingView before popping the queue marks a banner as in progress, so other
     * calls return early at the null check above.
     */
    private void showNewWidget() {
        if (mActivityContainer == null) {
            KLog.error(TAG, "showNewWidget >>> return");
            return;
        }

        if (mFloatingView != null) {
            KLog.error(TAG, "showNewWidget >>> return");
            return;
        }

        if (mListAudioInvited.size() == 0) {
            KLog.error(TAG, "showNewWidget >>> return");
            return;
        }

        mFloatingView = getFloatingView(mActivityContainer.getContext());
        if (mFloatingView == null) {
            KLog.error(TAG, "showNewWidget >>> return");
            return;
        }
        if (mFloatingView.getParent() != null) {
            KLog.error(TAG, "showNewWidget >>> return");
            return;
        }

        // Only one head entry is skipped when it matches the room now open. Example: with queue
        // [current room, room B], room B is shown; with queue [current room] alone, nothing is
        // shown and the in-progress mark is cleared.
        NoticeMcRequest request = mListAudioInvited.remove(0);
        if (request.lRoomId == LivingRoomManager.getInstance().getRoomId()) {
            if (mListAudioInvited.size() == 0) {
                mFloatingView = null;
                KLog.error(TAG, "showNewWidget >>> return");
                return;
            }

            request = mListAudioInvited.remove(0);
        }

        // The request is captured in a final local because the lambda may run after another
        // request has been queued.
        if (mActivityContainerLocation == mViewLocationDefault) {
            NoticeMcRequest finalRequest = request;
            mActivityContainer.post(() -> {
                KLog.error(TAG, "showNewWidget >>> ");
                showNewWidgetImpl(finalRequest);
            });
        } else {
            KLog.error(TAG, "showNewWidget >>> ");
            showNewWidgetImpl(request);
        }
    }

    private void showNewWidgetImpl(NoticeMcRequest request) {
        if (mActivityContainer == null || mFloatingView == null || request == null) {
            KLog.error(TAG, "showNewWidgetImpl >>> return");
            return;
        }

        if (mFloatingView.getParent() != null) {
            KLog.error(TAG, "showNewWidgetImpl >>> return");
            return;
        }

        if (mActivityContainerLocation == mViewLocationDefault) {
            int[] mTempLocation = new int[2];
            if (mActivityContainer != null && mActivityContainer.getChildAt(0) != null) {
                mActivityContainer.getChildAt(0).getLocationInWindow(mTempLocation);
                mActivityContainerLocation = mTempLocation[1];
            }
        }

        // The slide-in animation is set before addView so it plays when the view first draws.
        mFloatingView.setDataInfo(request);
        Animation animation = AnimationUtils.loadAnimation(mFloatingView.getContext(), R.anim.niko_top_in);
        mFloatingView.setAnimation(animation);

        if (mActivityContainerLocation <= 0) {
            mFloatingView.setPadding(0, SystemUI.getStatusBarHeight(), 0, 0);
        } else {
            mFloatingView.setPadding(0, 0, 0, 0);
        }

        KLog.error(TAG, "showNewWidgetImpl >>> add");
        mActivityContainer.addView(mFloatingView);

        // The countdown starts only after the view is actually added.
        startTime();
    }

    private void dismissWidget() {
        // Acts only when the banner is a child of the current container, so a timer firing while
        // it sits detached between activities does nothing.
        if (mActivityContainer == null || mFloatingView == null || mFloatingView.getParent() != mActivityContainer) {
            return;
        }
        mFloatingView.clearDataInfo();
        mActivityContainer.removeView(mFloatingView);
        mFloatingView = null;

        // Timers are cancelled before chaining to the next queued invitation, which starts its own
        // timers.
        disposeTimeDisposable();
        showNewWidget();
    }

    /**
     * Three cases: with no container everything is reset; with no banner up, only the container is
     * recorded and its offset measured after layout; otherwise the banner is moved from the old
     * container to this one.
     */
    private void attach(FrameLayout container) {
        if (container == null) {
            mActivityContainer = null;
            mActivityContainerLocation = mViewLocationDefault;
            return;
        }

        if (mFloatingView == null) {
            mActivityContainer = container;
            mActivityContainerLocation = mViewLocationDefault;
            mActivityContainer.post(
                    () -> {
                        int[] mTempLocation = new int[2];
                        if (mActivityContainer != null && mActivityContainer.getChildAt(0) != null) {
                            mActivityContainer.getChildAt(0).getLocationInWindow(mTempLocation);
                            mActivityContainerLocation = mTempLocation[1];
                        }
                    }
            );
            return;
        }


        // The banner is already hosted here, for example on resume right after start, so the
        // offset is kept and nothing is re-added.
        if (mFloatingView.getParent() == container) {
            return;
        }

        if (mActivityContainer != null) {
            if (mFloatingView.getParent() == mActivityContainer) {
                mActivityContainer.removeView(mFloatingView);
            }
        }

        mActivityContainer = container;
        mActivityContainerLocation = mViewLocationDefault;
        mActivityContainer.post(
                () -> {
                    int[] mTempLocation = new int[2];
                    if (mActivityContainer != null && mActivityContainer.getChildAt(0) != null) {
                        mActivityContainer.getChildAt(0).getLocationInWindow(mTempLocation);
                        mActivityContainerLocation = mTempLocation[1];
                    }
                }
        );

        showWidget();
    }

    /**
     * One widget instance is reused while the container's context stays the same. The listener
     * captures that context, so jumps use it.
     */
    private NikoAudioInvitedWidget getFloatingView(Context context) {
        if (mAudioInvitedWidget == null || mAudioInvitedWidget.getContext() != context) {
            mAudioInvitedWidget = new NikoAudioInvitedWidget(context);
            mAudioInvitedWidget.setListener(new NikoAudioInvitedWidget.Listener() {
                @Override
                public void OnBtnAnswerClick(long roomID, long anchorID) {
                    // The jump uses the captured context, then dismissWidget removes the banner
                    // and shows the next queued invitation, if any.
                    jumpLivingRoom(context, roomID, anchorID);
                    dismissWidget();
                }

                @Override
                public void OnBtnRefuseClick() {
                    // Refusing sends a negative response with null arguments before moving on to
                    // the next invitation.
                    AudienceAudioRoomMgr.getInstance().responseAnchorInvite(false, null, null);
                    dismissWidget();
                }
            });
        }
        return mAudioInvitedWidget;
    }

    private void detach(FrameLayout container) {
        if (mFloatingView != null && container != null) {
            // Removal on the stopped activity's container; removeView on a view that is not its
            // child changes nothing.
            if (ViewCompat.isAttachedToWindow(mFloatingView)) {
                container.removeView(mFloatingView);
            }

        }

        // The stored container is cleared only if it belongs to this activity, so stopping an
        // older activity does not wipe the newer one's container.
        if (mActivityContainer == container) {
            mActivityContainer = null;
            mActivityContainerLocation = mViewLocationDefault;
        }
    }

    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }

        FrameLayout mContainer = null;
        try {
            // The window's content frame hosts the banner; if the lookup or cast throws, null is
            // returned and attach treats it as no container.
            mContainer = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContainer;
    }

    private void jumpLivingRoom(Context context, long roomId, long anchorId) {
        OpenLivingRoomUtil.gotoLivingRoom(context, roomId, anchorId, null, null, null, true, null, 0);
    }

    private void disposeTimeDisposable() {
        if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
            mTimeDisposable.dispose();
            mTimeDisposable = null;
        }
        if (mTimeIntervalDisposable != null && !mTimeIntervalDisposable.isDisposed()) {
            mTimeIntervalDisposable.dispose();
            mTimeIntervalDisposable = null;
        }
    }

}

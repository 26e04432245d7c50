/*
 * Shows logged-out users a fake incoming IM message from the current room's anchor, as a pop-up at
 * the top of the live room, at most once per interval. startLive reads the last prompt time from
 * shared preferences. It then posts a delayed task that builds the pop-up from the room info and
 * stores the new prompt time. Each pop-up is tracked in a list and closed by a timer, a posted
 * runnable, the close button, a tap (which opens a dialog fragment) or a login event. release
 * cancels the pending task, disposes all subscriptions and dismisses every tracked pop-up.
 */
package com.dallevex.niko.im.manager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ActivityUtil;
import com.dallevex.niko.im.liveim.dialog.NikoImMessageFalseDialogFragment;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NikoImFalseMessageManager {
    private static String TAG = "NikoImLiveRoomManager";
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NikoImFalseMessageManager mInstance;

    /**
     * Created lazily in startLive; new Handler() binds to the calling thread's Looper, so
     * startLive must run on a thread that has one.
     */
    private Handler mHandler;
    /**
     * Holds the dismiss-timer and login-change subscriptions of every pop-up so release can cancel
     * them together.
     */
    private CompositeDisposable mDisposables;
    /**
     * Tracks shown pop-ups so a tap or release can dismiss all of them; entries leave the list via
     * dismissAndRemovePopupWindow or dismissAllPopupWindows.
     */
    private List<PopupWindow> mPopupWindows;

    private final String SHARED_PREFERENCES_IM = "Shared_Preferences_im";
    private final String SHARED_TIME_LAST_PROMPT = "shared_time_last_prompt";
    /**
     * 假消息时间间隔
     **/
    private final long time_interval_false_message;
    /**
     * 直播间延迟展示假消息的时间
     **/
    private final long time_delay_live_false_message;
    /**
     * 假消息，消息Top显示的时间间隔
     **/
    private final long time_popup_show;

    /**
     * Non-official environments use short timings: 60 s between prompts, 10 s delay, 5 s on
     * screen. Official builds use 24 h (60*60*24*1000 = 86,400,000 ms), 30 s and 2 s.
     */
    private NikoImFalseMessageManager() {
        if (!NikoEnv.isOfficial()) {
            time_interval_false_message = 60 * 1000;
            time_delay_live_false_message = 10 * 1000;
            time_popup_show = 5 * 1000;
        } else {
            time_interval_false_message = 60 * 60 * 24 * 1000;
            time_delay_live_false_message = 30 * 1000;
            time_popup_show = 2 * 1000;
        }
        mDisposables = new CompositeDisposable();
        mPopupWindows = new ArrayList<>();
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists.
     */
    public static NikoImFalseMessageManager getInstance() {
        if (mInstance == null) {
            synchronized (NikoImFalseMessageManager.class) {
                if (mInstance == null) {
                    mInstance = new NikoImFalseMessageManager();
                }
            }
        }
        return mInstance;
    }

    public void startLive(final FragmentActivity activity) {
        // 仅未登录时进入直播间显示
        if (UserMgr.getInstance().isLogged()) {
            return;
        }
        long lastPromptTime = SharedPreferenceManager.ReadLongPreferences(SHARED_PREFERENCES_IM, SHARED_TIME_LAST_PROMPT, 0L);
        // With no stored time the default 0 makes the difference the full current epoch time, so a
        // first-ever visit always passes.
        if (System.currentTimeMillis() - lastPromptTime > time_interval_false_message) {
            // Clearing pending callbacks keeps repeated startLive calls from queuing several
            // delayed prompts.
            if (mHandler == null) {
                mHandler = new Handler();
            } else {
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the user may have logged in during the delay.
                    if (UserMgr.getInstance().isLogged()) {
                        return;
                    }

                    if (activity == null) return;

                    // The prompt time is written only inside this branch, so a visit without room
                    // info does not use up the interval.
                    if (LivingRoomManager.getInstance().getRoomInfo().getValue() != null) {
                        String avatarUrl = LivingRoomManager.getInstance().getRoomInfo().getValue().getAnchorAvatarUrl();
                        String userName = LivingRoomManager.getInstance().getRoomInfo().getValue().getAnchorName();
                        String message = ResourceUtils.getString(R.string.niko_im_false_message_text);
                        showNewImMessageTopView(activity, 0, avatarUrl, userName, message, new Listener() {
                            @Override
                            public void onClick(View v, long uid, String avatarUrl, String userName, String message) {
                                gotoMessageList(activity, userName, avatarUrl, message);
                            }
                        });
                        SharedPreferenceManager.WriteLongPreferences(SHARED_PREFERENCES_IM, SHARED_TIME_LAST_PROMPT, System.currentTimeMillis());
                    }
                }
            }, time_delay_live_false_message);
        }
    }

    /**
     * showNow commits the fragment transaction synchronously instead of queuing it.
     */
    private void gotoMessageList(FragmentActivity activity, String userName, String avatarUrl, String message) {
        NikoImMessageFalseDialogFragment falseDialogFragment = NikoImMessageFalseDialogFragment.newInstance(userName, avatarUrl, message);
        falseDialogFragment.showNow(activity.getSupportFragmentManager(), "NikoImMessageFalseDialogFragment");
    }

    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mDisposables.dispose();
        dismissAllPopupWindows();
    }

    /**
     * Dismisses the showing pop-ups, then empties the list, including entries that were already
     * dismissed.
     */
    private void dismissAllPopupWindows() {
        if (mPopupWindows != null && mPopupWindows.size() > 0) {
            for (PopupWindow popupWindow : mPopupWindows) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            mPopupWindows.clear();
        }
    }

    private void showNewImMessageTopView(final FragmentActivity activity, final long uid, final String avatarUrl, final String userName, final String message, final Listener listener) {
        // 仅未登录时进入直播间显示
        if (UserMgr.getInstance().isLogged()) {
            return;
        }
        if (activity == null) return;
        // A PopupWindow cannot be attached without the activity's window token, so the pop-up is
        // skipped and logged.
        if (!ActivityUtil.hasWindowToken(activity)) {
            KLog.error(TAG, " activity no windowtoken " + activity.getClass().getSimpleName() + " message = " + message + " uid = " + uid);
            return;
        }

        KLog.info(TAG, "showNewImMessageTopView activity : " + activity.toString());
        View view = LayoutInflater.from(activity).inflate(R.layout.niko_im_live_top_message_view, null);
        // Created focusable, then set non-focusable before update, so the pop-up takes touches
        // without taking focus from the room.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.update();
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        final TextView tvUserName = view.findViewById(R.id.tv_user_name);
        final TextView tvMessage = view.findViewById(R.id.tv_message);
        // A tap on the body runs the listener first, then closes every tracked pop-up, not only
        // this one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, uid, avatarUrl, userName, message);
                }
                dismissAllPopupWindows();
            }
        });
        // 关闭
        View btnClose = view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this pop-up; it is not removed from mPopupWindows, and later dismiss
                // paths skip it because it is no longer showing.
                popupWindow.dismiss();
            }
        });

        // A first auto-dismiss path tied to the view; the Rx timer below is a second one, and
        // whichever fires later is a no-op.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAndRemovePopupWindow(popupWindow);
            }
        }, time_popup_show);
        tvUserName.setText(userName);
        tvMessage.setText(message);
        ImageLoadManager.getInstance().with(ivAvatar.getContext())
                .url(avatarUrl, RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(ivAvatar);

        // The timer counts on the io scheduler and is then passed through the shared scheduler
        // transform before dismissing; errors are only logged.
        Disposable timerDisposable = Observable.timer(time_popup_show, TimeUnit.MILLISECONDS, Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dismissAndRemovePopupWindow(popupWindow);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });
        mDisposables.add(timerDisposable);

        // Any user-info change while logged in closes this pop-up, so it disappears as soon as the
        // user logs in.
        Disposable userInfoChangeDisposable = UserMgr.getInstance().getUserInfoChangeSubject()
                .compose(RxThreadComposeUtil.<UserInfoBean>applySchedulers())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean infoBean) throws Exception {
                        if (UserMgr.getInstance().isLogged()) {//登录消失
                            dismissAndRemovePopupWindow(popupWindow);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });
        mDisposables.add(userInfoChangeDisposable);


        mPopupWindows.add(popupWindow);

        // Anchored to the decor view at the top edge with no offset, so it lies above the room's
        // content.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * A pop-up that is not showing is left in the list untouched; only a showing one is dismissed
     * and removed.
     */
    private void dismissAndRemovePopupWindow(final PopupWindow popupWindow) {
        if (popupWindow == null) return;

        if (!popupWindow.isShowing()) {
            return;
        }
        popupWindow.dismiss();
        mPopupWindows.remove(popupWindow);
    }

    public interface Listener {
        void onClick(View view, long uid, String avatarUrl, String userName, String message);
    }
}

/*
 * Shows a fixed prompt string followed by a follow button drawn as a span, and lets the user
 * follow the current anchor from it. On attach it asks FollowMgr whether fanUdbId already follows
 * the anchor and redraws through update. Tapping the button sends a follow request and redraws
 * with the result. Both paths share isFollow and fanUdbId, so update must run before attach for
 * the query to use the intended id, and both subscriptions are disposed on detach.
 */
package com.dallevex.niko.dailytask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.FollowAnchorRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.manager.FollowMgr;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.widget.BackgroundSpan;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyTaskFollowGuideTextView extends AppCompatTextView {

    /**
     * Subscription for the follow-state query started in onAttachedToWindow; disposed on detach.
     */
    private Disposable disposable;
    /**
     * Subscription for the latest follow request sent from the button; disposed on detach.
     */
    private Disposable followDisposable;
    /**
     * Decides the button label, background and color in update, and whether the button is
     * clickable.
     */
    private boolean isFollow;


    public DailyTaskFollowGuideTextView(Context context) {
        this(context, null);
    }

    public DailyTaskFollowGuideTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyTaskFollowGuideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Id passed to both FollowMgr calls; stays 0 until update is first called.
     */
    private long fanUdbId;

    /**
     * Rebuilds the whole text each time from fanUdbId and the current isFollow, so the button
     * changes only by setting isFollow and calling this again.
     */
    public void update(long fanUdbId) {
        this.fanUdbId = fanUdbId;
        Resources resources = getContext().getResources();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(resources.getString(R.string.niko_daily_task_info22));

        // Label, drawable, text color and one size switch together on isFollow: followed gives the
        // has_follow label, the grey color and 26dp instead of 30dp for the fourth size argument.
        String followText = resources.getString(isFollow ? R.string.has_follow : R.string.follow);
        SpannableString followStr = new SpannableString(followText);
        BackgroundSpan span = new BackgroundSpan(
                resources.getDrawable(isFollow ? R.drawable.niko_bg_focus_anchor_selected : R.drawable.niko_bg_focus_anchor_normal),
                resources.getColor(isFollow ? R.color.color_969696 : R.color.color_FF5364),
                DensityUtil.sp2px(12f),
                DensityUtil.dip2px(isFollow ? 26f : 30f),
                DensityUtil.dip2px(8f),
                DensityUtil.dip2px(2f),
                DensityUtil.dip2px(2f),
                followText);

        // The background span covers the whole label, from index 0 to its length.
        followStr.setSpan(span, 0, followText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the unfollowed label gets the click span, so a followed button ignores taps.
        if (!isFollow) {
            followStr.setSpan(mClickableSpan, 0, followText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spannableStringBuilder.append(followStr);
        setText(spannableStringBuilder);
    }

    /**
     * Handles taps on the unfollowed label: reports a click event, then follows the room's anchor
     * as fanUdbId.
     */
    private ClickableSpan mClickableSpan = new ClickableSpan() {
        @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError"})
        @Override
        public void onClick(@NonNull View view) {
            DailyTaskMgr.getInstance().reportEvent(EventEnum.DAILY_TASK_FOLLOW_REMIND_CLICK);
            followDisposable = FollowMgr.followAnchor(fanUdbId, LivingRoomManager.getInstance().getAnchorId(), 0L)
                    .subscribe(new Consumer<FollowAnchorRsp>() {
                                @Override
                                public void accept(FollowAnchorRsp rsp) throws Exception {
                                    // Only status 200 counts as followed; a null response or any
                                    // other status keeps the button clickable.
                                    if (rsp != null && rsp.iStatus == 200) {
                                        isFollow = true;
                                    } else {
                                        isFollow = false;
                                    }
                                    update(fanUdbId);
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A failed request leaves the button in the unfollowed,
                                    // clickable state, so it can be tried again.
                                    isFollow = false;
                                    update(fanUdbId);
                                }
                            });

        }

        // Sets white text without calling super, so the link color and underline that
        // ClickableSpan applies by default are not used.
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.WHITE);  //字体颜色
        }
    };


    @SuppressLint("RxSubscribeOnError")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        //判断用户是否已经关注
        LogUtils.d("DailyTaskFollowGuideTextView " + "被关注的人fanUdbId=" + fanUdbId + " 主动去关注的人 = " + LivingRoomManager.getInstance().getAnchorId());
        // Queries the follow state on every attach, for whatever fanUdbId update last stored.
        disposable = FollowMgr.isFollow(fanUdbId, LivingRoomManager.getInstance().getAnchorId())
                .subscribe(new Consumer<FollowOptionResponse>() {
                            @Override
                            public void accept(FollowOptionResponse response) throws Exception {
                                // The view changes only on code 200 with non-null data; any other
                                // response, and any error, leaves isFollow and the text as they
                                // were.
                                if (response != null) {
                                    if (response.code == 200 && response.data != null) {
                                        isFollow = response.data.isFollow;
                                        update(fanUdbId);
                                        LogUtils.d("DailyTaskFollowGuideTextView -> isFollow=" + isFollow);
                                    }
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing stops pending callbacks from calling update on a detached view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (followDisposable != null && !followDisposable.isDisposed()) {
            followDisposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DailyTaskEvent event) {

    }
}

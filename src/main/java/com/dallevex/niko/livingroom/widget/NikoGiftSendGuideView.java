/*
 * Shows a gift icon that bounces three times, pauses, and repeats while the view stays attached,
 * as a hint to send that gift. setData must be called before attach, because onAttachedToWindow
 * loads the icon from the props item and then starts the animation. While attached the view
 * listens to the player state and, when playback stops, removes the tagged guide view from its
 * parent; the subscription is disposed on detach.
 */
package com.dallevex.niko.livingroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.PropsItem;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;

import huya.com.image.manager.ImageLoadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

//礼物发送指引animator
public class NikoGiftSendGuideView extends FrameLayout {
    ImageView ivBG;
    ImageView ivGiftIcon;
    private Context mContext;
    private PropsItem propsItem;
    private Disposable livingRoomPlayerStateDisposable;


    public NikoGiftSendGuideView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NikoGiftSendGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NikoGiftSendGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.niko_living_room_send_gift_guide_view, this, true);
        ivGiftIcon = findViewById(R.id.ivGiftIcon);
        ivBG = findViewById(R.id.ivBG);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Dereferences propsItem, so a null props item here throws.
        ImageLoadManager.getInstance().with(mContext)
                .url(propsItem.tPhoneResource.sIcon)
                .into(ivGiftIcon);

        playGiftSendGuideAnim();

        // Only STOP removes the guide, not LOADING, and errors are ignored.
        livingRoomPlayerStateDisposable = MediaSDKWrapper.getInstance().getLivingRoomPlayerState()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    if (state == LivingRoomPlayerStateMgr.State.STOP
                            && isAttachedToWindow()) {
                        removeFromParent();
                    }
                }, throwable -> {
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (livingRoomPlayerStateDisposable != null && !livingRoomPlayerStateDisposable.isDisposed()) {
            livingRoomPlayerStateDisposable.dispose();
        }

        LogUtils.d("NikoGiftSendGuideView onDetachedFromWindow" + hashCode());
    }

    /**
     * Looks the guide up by the tag GiftSendGuideView rather than by identity, so this view must
     * have been added with that tag for the call to remove it.
     */
    public void removeFromParent() {
        if (getParent() != null) {
            ViewGroup parent = (ViewGroup) getParent();
            View guideView = parent.findViewWithTag("GiftSendGuideView");
            if (guideView != null) {
                parent.removeView(guideView);
            }
        }
    }

    private void playGiftSendGuideAnim() {
        // Posted so the icon has been laid out and getHeight returns its real height.
        this.ivGiftIcon.post(new Runnable() {
            @Override
            public void run() {
                // Each bounce is lower than the last: for a 100 px icon the peaks are 50, 30 and
                // 15 px.
                final float height = ivGiftIcon.getHeight() * 0.5f;
                final float height2 = height * 0.6f;
                final float height3 = height2 * 0.5f;
                final ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(ivGiftIcon, "translationY", 0, -height);
                objectAnimator1.setDuration(200);
                objectAnimator1.setInterpolator(new DecelerateInterpolator());
                final ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(ivGiftIcon, "translationY", -height, 0);
                objectAnimator4.setDuration(200);
                objectAnimator4.setInterpolator(new AccelerateInterpolator());

                final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(ivGiftIcon, "translationY", 0, -height2);
                objectAnimator2.setDuration(150);
                objectAnimator2.setInterpolator(new DecelerateInterpolator());
                final ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(ivGiftIcon, "translationY", -height2, 0);
                objectAnimator5.setDuration(150);
                objectAnimator5.setInterpolator(new AccelerateInterpolator());

                final ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(ivGiftIcon, "translationY", 0, -height3);
                objectAnimator3.setDuration(150);
                objectAnimator3.setInterpolator(new DecelerateInterpolator());
                final ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(ivGiftIcon, "translationY", -height3, 0);
                objectAnimator6.setDuration(150);
                objectAnimator6.setInterpolator(new AccelerateInterpolator());

                final AnimatorSet animatorSet = new AnimatorSet();
                // Timeline after the 1000 ms start delay: up 0–200, down 200–400, up 400–550, down
                // 550–700, up 700–850, down 850–1000 ms.
                animatorSet.setStartDelay(1000);
                animatorSet.play(objectAnimator1);
                animatorSet.play(objectAnimator4).after(200);
                animatorSet.play(objectAnimator2).after(400);
                animatorSet.play(objectAnimator5).after(550);
                animatorSet.play(objectAnimator3).after(700);
                animatorSet.play(objectAnimator6).after(850);

                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Restarts the same set 4000 ms after it ends, only if attached both at
                        // the end and when the delay elapses; the start delay applies again, so
                        // one cycle lasts about 6 s.
                        if (isAttachedToWindow()) {
                            ivGiftIcon.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAttachedToWindow()) {
                                        animatorSet.start();
                                    }
                                }
                            }, 4000);
                        }
                    }
                });
                animatorSet.start();
            }
        });
    }

    /**
     * Must be called before the view is attached.
     */
    public void setData(PropsItem propsItem) {
        this.propsItem = propsItem;
    }
}

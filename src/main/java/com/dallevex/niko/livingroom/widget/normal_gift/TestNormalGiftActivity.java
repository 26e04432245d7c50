/*
 * A manual test screen for the gift display widgets: onCreate inflates one layout, builds a
 * normal-gift strip, a small-gift strip, a full-screen gift overlay and a banner broadcast
 * controller, then binds each test button to one effect. Gift buttons look up a prop in
 * GiftDataMgr, fill a gift event with sample sender data and either hand it to both strip
 * controllers or post it on the event bus. Other buttons drive standalone effects: an asset video,
 * a sliding view, an image load followed by an asset animation, a combo glow and a frame sequence.
 * The only state kept across clicks is the scale-type cursor, the comboCount field and the Random
 * source.
 */
package com.dallevex.niko.livingroom.widget.normal_gift;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.duowan.Show.PropsItem;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.websocket.bean.NikoPkCrossGiftEffectEvent;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftEffectEvent;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.common.widget.NikoFrameAnimatorView;
import com.dallevex.niko.common.widget.anim.NikoAnimView;
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.download.NikoResourceDownloadManager;
import com.dallevex.niko.livingroom.widget.TranslationInterpolator;
import com.dallevex.niko.livingroom.widget.fullscreen_gift.NikoFullScreenGiftView;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoLivingRoomBannerBroadcastController;
import com.dallevex.niko.livingroom.widget.small_normal_gift.NikoSmallNormalGiftController;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.Random;

public class TestNormalGiftActivity extends AppCompatActivity {
    /**
     * Each gift event from the test buttons is added both here and, wrapped, to
     * mSmallNormalGiftController, so the two strips can be compared side by side.
     */
    NikoNormalGiftController mNormalGiftCtrl;
    NikoSmallNormalGiftController mSmallNormalGiftController;

    /**
     * Shared source for the random gift count chosen by the other-sender button.
     */
    Random random = new Random();


    private NikoAnimView mNewLottieView;
    ImageView mIvShare;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_normal_gift);

        NikoResourceDownloadManager.getInstance().init();
        mNewLottieView = findViewById(R.id.v_new_lottie);
        mIvShare = findViewById(R.id.iv_share);
        // The listener only logs each playback callback, so the order of start, repeat, end and
        // cancel can be read from the log while testing.
        mNewLottieView.setListener(new NikoAnimViewListener() {
            @Override
            public void OnAnimStart() {
                LogUtils.i("OnAnimStart");
            }

            @Override
            public void onAnimEnd() {
                LogUtils.i("onAnimEnd");
            }

            @Override
            public void onAnimCancel() {
                LogUtils.i("onAnimCancel");
            }

            @Override
            public void onAnimRepeat() {
                LogUtils.i("onAnimRepeat");
            }
        });
        NikoResourceDownloadManager.getInstance().init();
        // The overlay is built in code and added to the activity's content root, so it draws over
        // the inflated layout; init runs after it has been attached.
        mFullScreenGiftView = new NikoFullScreenGiftView(this);
        ((FrameLayout) findViewById(android.R.id.content)).addView(mFullScreenGiftView);
        mFullScreenGiftView.init();
        LinearLayout giftAnimLayout = findViewById(R.id.layout_anim);
        // Both controllers get the same constructor arguments; only the container they render into
        // differs.
        mNormalGiftCtrl = new NikoNormalGiftController(giftAnimLayout, 2,
                true, false);

        ViewGroup smallAnimLayout = findViewById(R.id.layout_small_anim);
        mSmallNormalGiftController = new NikoSmallNormalGiftController(smallAnimLayout, 2,
                true, false);
        findViewById(R.id.btn_test_svga).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays an asset video once without looping; the listener above logs its start and
                // end.
                mNewLottieView.setAssetsPath("test.mp4");
                mNewLottieView.setLoop(false);
                mNewLottieView.play();
            }
        });
        // A one-element array lets the anonymous listener change the counter, because a captured
        // local must be effectively final.
        final int[] scaleTypeIndex = {0};
        findViewById(R.id.btn_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the anim view exists, each click cycles to the next scale type
                if (mNewLottieView != null) {
                    ImageView.ScaleType[] types = new ImageView.ScaleType[]{
                            ImageView.ScaleType.CENTER,
                            ImageView.ScaleType.CENTER_CROP,
                            ImageView.ScaleType.CENTER_INSIDE,
                            ImageView.ScaleType.FIT_CENTER,
                    };
                    // Example: clicks 1 to 4 apply CENTER, CENTER_CROP, CENTER_INSIDE and
                    // FIT_CENTER; after the fourth the index reaches 4, equals types.length and
                    // wraps to 0.
                    mNewLottieView.setScaleType(types[scaleTypeIndex[0]]);
                    ToastUtil.showShort(types[scaleTypeIndex[0]].name());
                    scaleTypeIndex[0]++;
                    if (scaleTypeIndex[0] >= types.length) {
                        scaleTypeIndex[0] = 0;
                    }

                    // Returning here keeps the scale-type test apart from gift sending; the gift
                    // code below runs only when mNewLottieView is null.
                    return;
                }
                int normalId = 10113;
                // The lookup must return a prop with at least one effect entry, since its id and
                // first effect's resource are read with no null or size check.
                PropsItem normalGiftInfo = GiftDataMgr.getInstance().getGiftInfo(normalId);
                NikoPublicGiftEffectEvent normalGiftEvent1 = new NikoPublicGiftEffectEvent();
                normalGiftEvent1.giftTypeId = normalGiftInfo.iPropsId;
                // Using the logged-in user's id makes this gift appear as sent by the current
                // user, unlike the fixed uid used by the other-sender button.
                normalGiftEvent1.senderUid = UserMgr.getInstance().getUserUdbId();
                normalGiftEvent1.senderAvatar = "http://cdn.duitang.com/uploads/item/201410/16/20141016202155_5ycRZ.thumb.700_0.jpeg";
                normalGiftEvent1.count = 999;
                normalGiftEvent1.giftIcon = normalGiftInfo.vEffectInfo.get(0).sResource;
                normalGiftEvent1.senderName = "测试" + normalGiftEvent1.count;
                // comboCount is 20 and preComboCount is 1, with isQuickCombo set, so the strip is
                // handed a combo that has already advanced past its first step.
                normalGiftEvent1.comboCount = 20;
                normalGiftEvent1.sendTimestamp = System.currentTimeMillis();
                normalGiftEvent1.preComboCount = 1;
                normalGiftEvent1.isQuickCombo = true;
                LogUtils.i(normalGiftEvent1);
                mNormalGiftCtrl.add(normalGiftEvent1);
                // The small-strip controller takes a NikoPkCrossGiftEffectEvent, so the same event
                // is wrapped before being added there.
                mSmallNormalGiftController.add(new NikoPkCrossGiftEffectEvent(normalGiftEvent1));
            }
        });

        findViewById(R.id.btn_test_big_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int normalId = 10147;
                PropsItem normalGiftInfo = GiftDataMgr.getInstance().getGiftInfo(normalId);
                // A PublicGiftEffectEvent carries the prop's whole effect list instead of a single
                // icon, and it is posted on the event bus, not added to a strip controller.
                PublicGiftEffectEvent normalGiftEvent1 = new PublicGiftEffectEvent();
                normalGiftEvent1.giftName = "测试大礼物";
                normalGiftEvent1.giftEffectInfoList = normalGiftInfo.vEffectInfo;
                normalGiftEvent1.senderName = "测试大礼物";
                normalGiftEvent1.count = 1;
                normalGiftEvent1.senderUid = UserMgr.getInstance().getUserUdbId();
                normalGiftEvent1.senderAvatar = "http://cdn.duitang.com/uploads/item/201410/16/20141016202155_5ycRZ.thumb.700_0.jpeg";
                normalGiftEvent1.comboCount = 11;
                // Only the activity's counter changes per click; the event's comboCount stays at
                // 11 each time.
                comboCount++;
                // No controller is called directly; the event reaches whatever subscribers are
                // registered on the bus at that moment.
                EventBusManager.post(normalGiftEvent1);
            }
        });
        findViewById(R.id.btn_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int normalId = 79;
                PropsItem normalGiftInfo = GiftDataMgr.getInstance().getGiftInfo(normalId);
                NikoPublicGiftEffectEvent normalGiftEvent1 = new NikoPublicGiftEffectEvent();
                normalGiftEvent1.giftTypeId = normalGiftInfo.iPropsId;
                // A fixed uid different from the current user's, so these gifts come from a second
                // sender alongside the ones from btn_test.
                normalGiftEvent1.senderUid = 1234;
                normalGiftEvent1.senderAvatar = "http://cdn.duitang.com/uploads/item/201410/16/20141016202155_5ycRZ.thumb.700_0.jpeg";
                // nextInt(20) yields 0 to 19, so the count is 1 to 20 and each click can send a
                // different amount.
                normalGiftEvent1.count = random.nextInt(20) + 1;
                normalGiftEvent1.giftIcon = normalGiftInfo.vEffectInfo.get(0).sResource;
                normalGiftEvent1.senderName = "另一个人";
                normalGiftEvent1.comboCount = 11;
                LogUtils.i(normalGiftEvent1);
                mNormalGiftCtrl.add(normalGiftEvent1);
                mSmallNormalGiftController.add(new NikoPkCrossGiftEffectEvent(normalGiftEvent1));
            }
        });

        final View view = findViewById(R.id.v_test);
        // Posting defers the setup until after layout; before layout getWidth returns 0 and the
        // end position would be wrong.
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth();
                // The view slides from the right screen edge to -width, so it starts just
                // off-screen on the right and ends fully off the left edge.
                final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", SystemUI.getScreenWidth(), -width);
                animator.setDuration(3400);
                animator.setInterpolator(new TranslationInterpolator());
                // The button listener is bound only inside the posted runnable, so clicks made
                // before this runs do nothing.
                findViewById(R.id.btn_test_anim).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        animator.start();
                    }
                });
            }
        });

        mLayoutBroadcast = findViewById(R.id.layout_broadcast);
        // Only the controller's init is needed here; the banner reacts to its own inputs and no
        // button in this screen feeds it directly.
        NikoLivingRoomBannerBroadcastController mBannerBroadcastController
                = new NikoLivingRoomBannerBroadcastController(mLayoutBroadcast);
        mBannerBroadcastController.init();

        findViewById(R.id.btn_test_broadcast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no scheduler set, subscribe runs on the main thread during the click, and
                // the emitter fires when the image is ready, one value then completion.
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        Glide.with(TestNormalGiftActivity.this)
                                .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1551874961347&di=6f16a13cb5a45123e85349ca48e2b0b2&imgtype=0&src=http%3A%2F%2Fphoto.tuchong.com%2F4067228%2Ff%2F508035880.jpg")
                                .asBitmap()
                                .error(R.drawable.place_holder_avatar_circle)
                                .override(204, 204)
                                .centerCrop().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                emitter.onNext(resource);
                                emitter.onComplete();
                            }
                        });
                    }
                }).subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // The view is looked up on each emission; once the image has arrived, the
                        // asset animation and its image folder are loaded and played.
                        NiMoAnimationView lottieAnimationView = findViewById(R.id.v_lottie);

                        lottieAnimationView.setAnimation("anim/lucky_gift_win/data.json");
                        lottieAnimationView.setImageAssetsFolder("anim/lucky_gift_win/images");
                        lottieAnimationView.playAnimation();
                    }
                },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors thrown in the emitter or consumer end here and are only
                                // logged.
                                LogUtils.e(throwable);
                            }
                        });
            }
        });

        NikoComboAmbilightView comboAmbilightView = findViewById(R.id.v_amblight);
        // Each click on the view restarts its glow with a 770 ms duration.
        comboAmbilightView.setDuration(770);
        comboAmbilightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comboAmbilightView.start();
            }
        });

        mFrameAnimatorView = findViewById(R.id.v_frame_anim);
        // The 24 drawables are passed in order and play as one sequence.
        mFrameAnimatorView.setFrameDrawable(new int[]{
                R.drawable.ic_gift_bg_black2blue_1,
                R.drawable.ic_gift_bg_black2blue_2,
                R.drawable.ic_gift_bg_black2blue_3,
                R.drawable.ic_gift_bg_black2blue_4,
                R.drawable.ic_gift_bg_black2blue_5,
                R.drawable.ic_gift_bg_black2blue_6,
                R.drawable.ic_gift_bg_black2blue_7,
                R.drawable.ic_gift_bg_black2blue_8,
                R.drawable.ic_gift_bg_black2blue_9,
                R.drawable.ic_gift_bg_black2blue_10,
                R.drawable.ic_gift_bg_black2blue_11,
                R.drawable.ic_gift_bg_black2blue_12,
                R.drawable.ic_gift_bg_black2blue_13,
                R.drawable.ic_gift_bg_black2blue_14,
                R.drawable.ic_gift_bg_black2blue_15,
                R.drawable.ic_gift_bg_black2blue_16,
                R.drawable.ic_gift_bg_black2blue_17,
                R.drawable.ic_gift_bg_black2blue_18,
                R.drawable.ic_gift_bg_black2blue_19,
                R.drawable.ic_gift_bg_black2blue_20,
                R.drawable.ic_gift_bg_black2blue_21,
                R.drawable.ic_gift_bg_black2blue_22,
                R.drawable.ic_gift_bg_black2blue_23,
                R.drawable.ic_gift_bg_black2blue_24,
        });
        // The whole sequence plays over 1000 ms and stops after one pass because looping is off;
        // each click on the view starts it again.
        mFrameAnimatorView.setDuration(1000);
        mFrameAnimatorView.setLoop(false);
        mFrameAnimatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFrameAnimatorView.start();
            }
        });
    }

    /**
     * Assigned in onCreate and read by that view's click listener.
     */
    NikoFrameAnimatorView mFrameAnimatorView;

    /**
     * Incremented by each big-gift click; nothing else in this class reads it.
     */
    int comboCount = 1;
    private NikoFullScreenGiftView mFullScreenGiftView;
    private FrameLayout mLayoutBroadcast;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded to ThirdLoginUtil after the default handling, so any third-party
        // login flow started from this screen gets its result.
        ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, intent);
    }
}

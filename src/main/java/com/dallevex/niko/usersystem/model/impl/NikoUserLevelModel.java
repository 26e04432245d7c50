/*
 * Tracks the signed-in user's level in a lazily created singleton and turns levels into badge
 * drawables, banner styling and cached rank-icon bitmaps. A login-state subscription fetches the
 * level from the remote service on login and resets it to 0 on logout, while EventBus upgrade
 * notices also update it. Each change goes through setLevel, which keeps the mLevel field and the
 * replaying level subject in step. Upgrade notices and room banners are forwarded unchanged to Rx
 * subjects. Most lookups index their tables by level / 10, one entry per decade. Icon bitmaps are
 * drawn on demand by an LruCache keyed "level:size:bold".
 */
package com.dallevex.niko.usersystem.model.impl;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ActivityBannerEntity;
import com.duowan.Show.UserCommonRsp;
import com.duowan.Show.UserExperienceReq;
import com.duowan.Show.UserInfoReq;
import com.duowan.Show.UserLevelDataRsp;
import com.duowan.Show.UserLevelUpgradeNotice;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.usersystem.model.NikoIUserLevelModel;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserLevelService;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import org.greenrobot.eventbus.Subscribe;

public final class NikoUserLevelModel implements NikoIUserLevelModel {

    private static String TAG = "NikoUserLevelModel";

    private NikoUserLevelService mService = RetrofitManager.getInstance().get(NikoUserLevelService.class);

    /**
     * Subscription of the most recent level request, kept so that the next getUserLevelData call
     * can cancel a request that is still running.
     */
    private Disposable mGetUserLevelInfoDisposable;
    /**
     * Three text colours chosen by getBroadcastTextColorByLevel for low, middle and top level
     * bands.
     */
    private final int mBroadcastTextLowColor = Color.parseColor("#ffffff");
    private final int mBroadcastTextMidColor = Color.parseColor("#FFF99D");
    private final int mBroadcastTextHighColor = Color.parseColor("#D7FEFF");
    /**
     * PublishSubject replays nothing, so a subscriber only gets notices that arrive after it
     * subscribes.
     */
    private final Subject<UserLevelUpgradeNotice> mLevelUpgradeSubject = PublishSubject.create();
    private final Subject<ActivityBannerEntity> mLivingRoomNoticeSubject = PublishSubject.create();
    /**
     * BehaviorSubject hands its latest level to each new subscriber, but has nothing to give until
     * setLevel has run once.
     */
    private final Subject<Integer> mLevelSubject = BehaviorSubject.create();
    private int mLevel;
    private final LruCache<String, Bitmap> mRankBitmapCache;

    /**
     * Indexed by level / 10, so the ten entries cover levels 0 to 99, e.g. level 37 uses index 3,
     * the "d" icon.
     */
    private int[] mRankIconArray = {
            R.drawable.ic_user_level_rank_a,
            R.drawable.ic_user_level_rank_b,
            R.drawable.ic_user_level_rank_c,
            R.drawable.ic_user_level_rank_d,
            R.drawable.ic_user_level_rank_e,
            R.drawable.ic_user_level_rank_f,
            R.drawable.ic_user_level_rank_g,
            R.drawable.ic_user_level_rank_h,
            R.drawable.ic_user_level_rank_i,
            R.drawable.ic_user_level_rank_j
    };

    /**
     * Decade-indexed the same way as mRankIconArray; setRankIcon uses it as the compound drawable.
     */
    private int[] mRankIconWidget = {
            R.drawable.ic_user_level_rank_widget_a,
            R.drawable.ic_user_level_rank_widget_b,
            R.drawable.ic_user_level_rank_widget_c,
            R.drawable.ic_user_level_rank_widget_d,
            R.drawable.ic_user_level_rank_widget_e,
            R.drawable.ic_user_level_rank_widget_f,
            R.drawable.ic_user_level_rank_widget_g,
            R.drawable.ic_user_level_rank_widget_h,
            R.drawable.ic_user_level_rank_widget_i,
            R.drawable.ic_user_level_rank_widget_j
    };

    /**
     * Decade-indexed background that setRankIcon applies to the badge view.
     */
    private int[] mRankIconBg = {
            R.drawable.ic_user_level_rank_bg_a,
            R.drawable.ic_user_level_rank_bg_b,
            R.drawable.ic_user_level_rank_bg_c,
            R.drawable.ic_user_level_rank_bg_d,
            R.drawable.ic_user_level_rank_bg_e,
            R.drawable.ic_user_level_rank_bg_f,
            R.drawable.ic_user_level_rank_bg_g,
            R.drawable.ic_user_level_rank_bg_h,
            R.drawable.ic_user_level_rank_bg_i,
            R.drawable.ic_user_level_rank_bg_j
    };


    /**
     * Read through getSelfLevelUpgradeSmallBgResId, which folds levels 0–29 into index 0, so eight
     * entries cover levels 0 to 99.
     */
    private int[] mSelfUpgradSmallBgArray = {
            R.drawable.ic_user_level_livingroom_upgrade_bg_1,
            R.drawable.ic_user_level_livingroom_upgrade_bg_2,
            R.drawable.ic_user_level_livingroom_upgrade_bg_3,
            R.drawable.ic_user_level_livingroom_upgrade_bg_4,
            R.drawable.ic_user_level_livingroom_upgrade_bg_5,
            R.drawable.ic_user_level_livingroom_upgrade_bg_6,
            R.drawable.ic_user_level_livingroom_upgrade_bg_7,
            R.drawable.ic_user_level_livingroom_upgrade_bg_8,
    };

    /**
     * 进入直播间大特效bg
     */
    private int[] mEnterBgArray = {
            R.drawable.ic_user_level_liveroom_enter_bg_1,
            R.drawable.ic_user_level_liveroom_enter_bg_2,
            R.drawable.ic_user_level_liveroom_enter_bg_3,
            R.drawable.ic_user_level_liveroom_enter_bg_4,
            R.drawable.ic_user_level_liveroom_enter_bg_5,
            R.drawable.ic_user_level_liveroom_enter_bg_6,
            R.drawable.ic_user_level_liveroom_enter_bg_7,
            R.drawable.ic_user_level_liveroom_enter_bg_8,
    };


    /**
     *  滚动消息
     */
    private int[] mBroadcastBgArray = {
            R.drawable.ic_user_level_liveroom_upgrade_broadcast1,
            R.drawable.ic_user_level_liveroom_upgrade_broadcast2,
            R.drawable.ic_user_level_liveroom_upgrade_broadcast3,
            R.drawable.ic_user_level_liveroom_upgrade_broadcast4,
            R.drawable.ic_user_level_liveroom_upgrade_broadcast5,
            R.drawable.ic_user_level_liveroom_upgrade_broadcast6,
    };

    /**
     * Builds the model on first getInstance call through the Singleton helper; the private
     * constructor leaves this as the only way to create it.
     */
    private static final Singleton<NikoIUserLevelModel, Void> sInstance = new Singleton<NikoIUserLevelModel, Void>() {
        @Override
        protected NikoIUserLevelModel newInstance(Void arg) {
            return new NikoUserLevelModel();
        }
    };

    public static NikoIUserLevelModel getInstance() {
        return sInstance.getInstance();
    }

    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    private NikoUserLevelModel() {
        // Cache budget in bytes is 1/32 of the per-app memory class, e.g. a 256 MB class gives 256
        // * 1048576 / 32 = 8388608 bytes; the multiply is done in long before the divide.
        long cacheSize = 1024L * 1024L * ((ActivityManager) CommonApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() / 32L;
        LogUtils.i("cacheSize:" + cacheSize);
        mRankBitmapCache = new LruCache<String, Bitmap>((int) cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Measures entries in bytes, the same unit as the budget, so eviction follows real
                // bitmap memory.
                int count = value.getByteCount();
                LogUtils.i("count:" + count);
                return count;
            }

            @Override
            protected Bitmap create(String key) {
                LogUtils.i("create: " + key);
                String[] levelSize = key.split(":");
                int lvel = Integer.parseInt(levelSize[0]);
                int size = Integer.parseInt(levelSize[1]);
                boolean isBold = Boolean.parseBoolean(levelSize[2]);
                return generatorRankIconBitmap(lvel, size, isBold);
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                LogUtils.i("key: " + key + " remove");
            }
        };

        // Only logs the fetched response here; the level itself is stored by the doOnNext inside
        // getUserLevelData.
        UserMgr.getInstance().getLoginStateSubject().subscribe(isLogin -> {
            if (isLogin) {
                getUserLevelData().compose(RxUtil.observable_io2main())
                        .subscribe(userLevelDataRsp -> LogUtils.i(userLevelDataRsp)
                                , err -> {
                                    if (err instanceof TafException) {
                                        LogUtils.w(((TafException) err).getResultCode());
                                    }
                                    LogUtils.w(err);
                                });
            } else {
                setLevel(0);
            }
        }, err -> {
            LogUtils.e(err);
            KLog.error(TAG, err);
        });

        // Registration lets the @Subscribe handlers below receive events; this singleton never
        // unregisters.
        EventBusManager.register(this);
    }

    @Subscribe
    public void onUserLevelUpgradeNotice(UserLevelUpgradeNotice notice) {
        LogUtils.i(notice);
        if (notice.lUid == UserMgr.getInstance().getUserUdbId()) {
            setLevel(notice.level);
        }
        mLevelUpgradeSubject.onNext(notice);
    }

    @Subscribe
    public void OnLivingRoomNotice(ActivityBannerEntity entity) {
        KLog.info(entity.toString());
        mLivingRoomNoticeSubject.onNext(entity);
    }

    /**
     * Emits even when the level is unchanged, so observers may get repeated values.
     */
    private void setLevel(int level) {
        this.mLevel = level;
        mLevelSubject.onNext(level);
    }

    @Override
    public int getLevel() {
        return mLevel;
    }

    @Override
    @DrawableRes
    public int getRankIconResByLevel(int level) {
        return mRankIconArray[level / 10];
    }

    @Override
    public int getSelfLevelUpgradeSmallBgResId(int level) {
        // Levels 0–29 share index 0 and higher decades shift down by two, e.g. level 45 gives 4 -
        // 2 = index 2.
        int index = level / 10;
        if (index > 2) {
            index -= 2;
        } else {
            index = 0;
        }
        return mSelfUpgradSmallBgArray[index];
    }

    @Override
    public int getEnterRoomBgResIdByLevel(int level) {
        // Returns 0 to mean no background below level 20; otherwise level 20 maps to index 0 and
        // level 99 to index 7.
        if (level < 20) {
            return 0;
        }
        return mEnterBgArray[level / 10 - 2];
    }

    @Override
    public int getBroadcastBgResIdByLevel(int level) {
        // Only levels 40 through 90 get a background, e.g. 55 gives index 1 and 90 gives index 5,
        // the last entry; 91 and above return 0.
        if (level < 40 || level > 90) {
            return 0;
        }

        return mBroadcastBgArray[level / 10 - 4];
    }

    @Override
    public int getBroadcastTextColorByLevel(int level) {
        // Levels below 50 get the low colour, 90 and up the high colour, and 50–89 the middle
        // colour.
        int index = level / 10;
        if (index <= 4) {
            return mBroadcastTextLowColor;
        }
        if (index >= 9) {
            return mBroadcastTextHighColor;
        }

        return mBroadcastTextMidColor;
    }

    @Override
    public long getBroadcastDelayByLevel(int level) {
        // Levels 60–89 return 5000, 90–99 return 7000, and every other level, including values of
        // 100 and above, returns 3000.
        switch (level / 10) {
            case 6:
            case 7:
            case 8:
                return 5000;
            case 9:
                return 7000;
            default:
                return 3000;
        }
    }

    @Override
    public boolean isBroadcastLevel(int level) {
        // True only for multiples of ten from 40 up, e.g. 40 and 50 but not 41 or 30.
        return level >= 40 && level % 10 == 0;
    }

    @Override
    public Observable<UserLevelDataRsp> getUserLevelData() {
        // Cancels at call time rather than at subscription, so calling this and never subscribing
        // still drops the request in flight.
        if (mGetUserLevelInfoDisposable != null && !mGetUserLevelInfoDisposable.isDisposed()) {
            mGetUserLevelInfoDisposable.dispose();
        }

        // just() reads the user id once when this method is called, so a later account switch is
        // not seen by this Observable.
        return Observable.just(UserMgr.getInstance().getUserUdbId())
                .map(new Function<Long, UserInfoReq>() {
                    @Override
                    public UserInfoReq apply(Long uid) throws Exception {
                        return new UserInfoReq(UdbUtil.createRequestUserId(), uid);
                    }
                }).flatMap(new Function<UserInfoReq, ObservableSource<UserLevelDataRsp>>() {
                    @Override
                    public ObservableSource<UserLevelDataRsp> apply(UserInfoReq req) throws Exception {
                        return mService.getUserLevelInfo(req)
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        // Stored on each subscribe, including resubscriptions made
                                        // by the retry below, so the field always points at the
                                        // latest attempt.
                                        mGetUserLevelInfoDisposable = disposable;
                                    }
                                })
                                .doOnNext(new Consumer<UserLevelDataRsp>() {
                                    @Override
                                    public void accept(UserLevelDataRsp userLevelDataRsp) throws Exception {
                                        // Stores the level before the subscriber's own onNext
                                        // runs.
                                        setLevel(userLevelDataRsp.level);
                                    }
                                }).doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Emitting 0 when no level is known gives level-subject
                                        // observers a value even though the fetch failed; because
                                        // it sits before retryWhen, it runs on each failed
                                        // attempt.
                                        if (mLevel == 0) {
                                            setLevel(0);
                                        }
                                    }
                                })
                                .retryWhen(RxUtil.retryWithDelay(3, 500));
                    }
                });
    }

    @Override
    public Observable<UserCommonRsp> addUserExpByWatch(long exp, long time) {
        // Uses the user id at call time; nothing is sent until the returned Observable is
        // subscribed.
        UserExperienceReq req = new UserExperienceReq(UdbUtil.createRequestUserId(), UserMgr.getInstance().getUserUdbId(), exp, time, 1, 0);
        return mService.addUserExpByWatch(req);
    }

    @Override
    public Observable<Integer> getLevelSubject() {
        // Delivers on the main thread, so UI code can use each emitted level directly, including
        // the replayed latest one.
        return mLevelSubject.observeOn(AndroidSchedulers.mainThread());
    }


    @Nullable
    @Override
    public Bitmap getRankIconBitmapByLevel(int size, int level) {
        // Builds the same key as the three-argument overload with isBold false, so both share
        // cache entries.
        return mRankBitmapCache.get(level + ":" + size + ":" + false);
    }

    @Nullable
    @Override
    public Bitmap getRankIconBitmapByLevel(int size, int level, boolean isBold) {
        return mRankBitmapCache.get(level + ":" + size + ":" + isBold);
    }

    @Override
    public Observable<UserLevelUpgradeNotice> getLevelUpgradeSubject() {
        return mLevelUpgradeSubject;
    }

    @Override
    public Observable<ActivityBannerEntity> getLivingRoomActivitySubject() {
        return mLivingRoomNoticeSubject;
    }

    @Override
    public void setRankIcon(TextView textView, int heightPixels, float textSize, int level) {
        // Background and widget icon both come from the level's decade, e.g. level 25 uses the "c"
        // entries.
        int bgRes = mRankIconBg[level / 10];
        int Widgetres = mRankIconWidget[level/10];

        textView.setBackgroundResource(bgRes);
        // The icon is 12/14 of the badge height, e.g. height 28 gives 24 px.
        int size = (int) (12 * heightPixels / 14f);
        Drawable ImageViewicon = ContextCompat.getDrawable(textView.getContext(), Widgetres);
        ImageViewicon.setBounds(0, 0, size, size);
        textView.setCompoundDrawablesRelative(ImageViewicon, null, null, null);
        // The cast needs the view's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        // Single-digit levels get a narrower badge: with height 28, width is 54 for levels below
        // 10 and 64 otherwise.
        if (level < 10) {
            lp.width = (int) (27 * heightPixels / 14f);
            lp.height = heightPixels;
        } else {
            lp.width = (int) (32 * heightPixels / 14f);
            lp.height = heightPixels;
        }
        textView.setLayoutParams(lp);
        textView.setText(String.valueOf(level));
        textView.setTextSize(textSize);
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Left-to-right layouts pad 4/14 of the height on the left (8 px for height 28), while RTL
        // uses a fixed 12 px right padding.
        if (LanguageUtil.isRTL()) {
            textView.setPadding(0, 0, 12, 0);
        } else {
            textView.setPadding((int) (heightPixels * 0.2857143f), 0, 0, 0);
        }
    }


    /**
     * Proportions follow a 47 by 24 design, e.g. size 94 gives height 48, text centre x 62,
     * baseline y 33 and text size 28.
     */
    private Bitmap generatorRankIconBitmap(int lvel, int size, boolean isBold) {
        int bitmapHeight = (int) (size * 24f / 47);
        float textXOffset = (size * 31f / 47);

        float textYOffset = bitmapHeight * 16.5f / 24;
        float textSize = size * 14f / 47;
        Resources res;
        Bitmap bitmap;
        Bitmap result;
        // Returning null on OutOfMemoryError lets the cache store nothing, so a later get with the
        // same key tries to draw again.
        try {
            res = CommonApplication.getContext().getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeResource(res, getRankIconResByLevel(lvel), options);
        } catch (OutOfMemoryError e) {
            KLog.error(TAG, e);
            return null;
        }
        result = Bitmap.createBitmap(size, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);//防止边缘的锯齿
        textPaint.setDither(true);//获取跟清晰的图像采样
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (isBold) {
            textPaint.setFakeBoldText(true);
        }
        // Stretches the decoded icon across the whole result bitmap, then draws the level number
        // centred at the x offset, with the y offset as baseline.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, result.getWidth(), result.getHeight()), textPaint);
        canvas.drawText(String.valueOf(lvel), textXOffset, textYOffset, textPaint);

        return result;
    }


}

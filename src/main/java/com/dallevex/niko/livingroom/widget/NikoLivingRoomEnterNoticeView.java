/*
 * Shows a sliding banner that announces each user entering a live room, fed by UserEnterRoomNotice
 * events from the event bus. Notices wait in two queues: a top-three-ranked queue that is served
 * first, and a normal queue held to at most 20 entries. showUserInfo takes one notice at a time
 * while mIsShowing is false. It sets the name text, a rank icon, a level or privilege background
 * and an optional entry effect, then runs a slide-in animator followed by a delayed fade-out,
 * whose end listener clears the flag and calls showUserInfo again to drain the queues. init
 * registers for events; destroy empties the queues, cancels both animators and unregisters.
 */
package com.dallevex.niko.livingroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.duowan.Show.RoomListUserInfo;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.Show.UserEnterRoomNotice;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.widgetlifecycle.IWidgetLifecycle;
import com.dallevex.niko.common.widget.PathAnimView;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;
import com.dallevex.niko.livingroom.utils.LivingRoomAttendeeCache;
import com.dallevex.niko.livingroom.utils.note.SimpleAnimationListener;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 用户进入直播间提示
 */

public class NikoLivingRoomEnterNoticeView extends FrameLayout implements IWidgetLifecycle {

    private final String TAG = "NikoLivingRoomEnterNoticeView";
    private TextView mTvName;
    private View mVnormalBg;
    private PathAnimView mVLottieEntry;
    /**
     * True from the moment a notice is taken off a queue until an animator listener resets it;
     * showUserInfo checks it so only one banner runs at a time.
     */
    private boolean mIsShowing;
    /**
     * Both animators are rebuilt for every shown notice and kept in fields so that destroy can
     * cancel the current pair.
     */
    private Animator mEnterAnim;
    private Animator mExitAnim;

    /**
     * Arrival-order queue for unranked users; the logged-in user's own notice is put at its head,
     * and onEventMainThread keeps it at no more than 20 entries.
     */
    private LinkedList<UserEnterRoomNotice> mNormalUserList = new LinkedList<>();
    /**
     * Unbounded FIFO for ranks 1 to 3; showUserInfo drains it before touching the normal queue.
     */
    private LinkedList<UserEnterRoomNotice> mTop3UserList = new LinkedList<>();
    /**
     * Icons for ranks 1, 2 and 3, stored at indices 0, 1 and 2.
     */
    private Drawable[] mTopIconArray = new Drawable[3];

    public NikoLivingRoomEnterNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public NikoLivingRoomEnterNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLivingRoomEnterNoticeView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Starts INVISIBLE so nothing is drawn until the enter animator's start callback shows it; the
     * effect view's alpha follows its own playback through the listener.
     */
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.niko_living_room_enter_notice_view, this, true);
        setVisibility(INVISIBLE);
        mTvName = findViewById(R.id.tv_name);
        mVnormalBg = findViewById(R.id.v_bg_normal);
        mVLottieEntry = findViewById(R.id.v_lottie_entry);
        mVLottieEntry.setAnimationListener(new PathAnimView.OnAnimationListener() {
            @Override
            public void onStart() {
                mVLottieEntry.setAlpha(1);
            }

            @Override
            public void onEnd() {
                mVLottieEntry.setAlpha(0);
            }
        });
        mTopIconArray[0] = ContextCompat.getDrawable(getContext(), R.drawable.ic_liveroom_rank_top1);
        mTopIconArray[1] = ContextCompat.getDrawable(getContext(), R.drawable.ic_liveroom_rank_top2);
        mTopIconArray[2] = ContextCompat.getDrawable(getContext(), R.drawable.ic_liveroom_rank_top3);
        // setCompoundDrawables uses each drawable's existing bounds, so without this the rank
        // icons would be drawn with zero size.
        for (Drawable drawable : mTopIconArray) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
    }

    /**
     * Builds one fixed notice carrying a single privilege and pushes it through the same handler a
     * bus event would use.
     */
    public void test() {
        UserEnterRoomNotice userEnterRoomNotice = new UserEnterRoomNotice();
        userEnterRoomNotice.lUserId = 123;
        userEnterRoomNotice.sNick = "Hey456";
        userEnterRoomNotice.iRank = 0;
        userEnterRoomNotice.iBgColor = 0;
        userEnterRoomNotice.sBgUrl = null;
        userEnterRoomNotice.iLevel = 89;
        ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList = new ArrayList<>();
        UserActivityPrivilege userActivityPrivilege = new UserActivityPrivilege();
        userActivityPrivilege.iTypeId = 3;
        userActivityPrivilege.iPrivilegeId = 2000257;
        userActivityPrivilege.sPicUrl = "[{\"type\":1,\"url\":\"https://assets.example/backpack/026C9B47C08AFE12CA9F5C405D283178_jinchangtexaio.webp\"},"
                + "{\"type\":2,\"url\":\"https://assets.example/backpack/DCCB5ACC1D7DD502456441FFA6107E72_DCCB5ACC1D7DD502456441FFA6107E72_jinchanghenfu.png\"}]";
        userActivityPrivilege.sMedalName = null;
        userActivityPrivilege.iMedalGrade = 0;
        userActivityPrivilege.lAnchorUdbId = 0;
        vUserActivityPrivilegeList.add(userActivityPrivilege);
        userEnterRoomNotice.vUserActivityPrivilegeList = vUserActivityPrivilegeList;
        NikoLivingRoomEnterNoticeView.this.onEventMainThread(userEnterRoomNotice);
    }

    /**
     * When true, a notice whose user id equals the logged-in user's id is dropped.
     */
    private boolean mIsAnchor = false;
    /**
     * Only controls whether the enter animator makes the view VISIBLE; queueing and animations
     * still run when it is false.
     */
    private boolean isAnchorVisible = true;

    public void setIsAnchor (boolean isAnchor) {
        mIsAnchor = isAnchor;
    }

    public void setAnchorVisible(boolean isShow) {
        isAnchorVisible = isShow;
    }

    /**
     * 接收到进入直播间的消息，加入到队列当中，如果当前正在显示，那么等当前显示动画完成再显示
     * @param userEnterRoomNotice
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEnterRoomNotice userEnterRoomNotice) {
        if (mIsAnchor && UserMgr.getInstance().getUserUdbId() == userEnterRoomNotice.lUserId) {
            //主播自己的进房信息不显示
            return;
        }
        // The cap is applied before routing, so the tail is dropped even when the new notice goes
        // to the top-three queue; the normal queue therefore never exceeds 20.
        if (mNormalUserList.size() == 20) {
            mNormalUserList.removeLast();
        }

        // Ranks 1 to 3 go to the priority queue. The logged-in user's own unranked notice is
        // placed first in the normal queue, so it is shown right after any top-three notices. All
        // other notices join the tail.
        if (userEnterRoomNotice.getIRank() >= 1 && userEnterRoomNotice.getIRank() <= 3) {
            mTop3UserList.addLast(userEnterRoomNotice);
        } else if (UserMgr.getInstance().isLogged() && UserMgr.getInstance().getUserUdbId() == userEnterRoomNotice.lUserId) {
            mNormalUserList.addFirst(userEnterRoomNotice);
        } else {
            mNormalUserList.addLast(userEnterRoomNotice);
        }

        // Returns without effect while a banner is showing; the queued notice is picked up later
        // by the exit animator's end callback.
        showUserInfo();
    }

    /**
     * Takes the head of the top-three queue, or else the head of the normal queue, and builds and
     * starts the banner for it; it does nothing while showing or when both queues are empty.
     */
    private void showUserInfo() {
        if (!mIsShowing) {
            UserEnterRoomNotice userEnterRoomNotice = null;
            if (mTop3UserList.size() > 0) {
                // Rank前3的用户优先显示
                userEnterRoomNotice = mTop3UserList.removeFirst();
            } else if (mNormalUserList.size() > 0) {
                userEnterRoomNotice = mNormalUserList.removeFirst();
            }
            if (userEnterRoomNotice != null) {
                KLog.info(TAG, userEnterRoomNotice.toString());

                // Set before any async image load or animation starts, so a notice arriving
                // meanwhile only queues.
                mIsShowing = true;

                String nickname = ResourceUtils.getString(R.string.livingroom_user_comming);
                // Selection is cleared here and set again when the enter animation ends.
                mTvName.setSelected(false);

                mTvName.setText(String.format(nickname, getAdjustString(userEnterRoomNotice.getSNick())));

                // 进场消息没有附带Rank，需要从其他缓存获取
                if (userEnterRoomNotice.iRank <= 0) {
                    RoomListUserInfo userInfo = LivingRoomAttendeeCache.getInstance().getUserInfo(userEnterRoomNotice.lUserId);
                    // The rank is written back into the notice so that the icon and
                    // generatorExitAnim both see it. Example: a notice with rank 0 whose cached
                    // rank is 2 gets the second icon and a 3000 ms exit delay.
                    userEnterRoomNotice.iRank = userInfo == null ? 0 : userInfo.iRank;
                }

                // Any rank outside 1 to 3 gives a null drawable, which removes the icon left over
                // from the previous banner.
                Drawable drawable;
                switch (userEnterRoomNotice.iRank) {
                    case 1:
                        drawable = mTopIconArray[0];
                        break;
                    case 2:
                        drawable = mTopIconArray[1];
                        break;
                    case 3:
                        drawable = mTopIconArray[2];
                        break;
                    default:
                        drawable = null;
                        break;
                }
                mTvName.setCompoundDrawables(drawable, null, null, null);
                // Hides the effect view until setupAnim shows it.
                mVLottieEntry.setAlpha(0);
                String animUrl = null;
                String bgUrl = null;
                // Scans every privilege of the entry-effect type. Resource type 1 supplies the
                // animation URL and type 2 the background URL; a later match overwrites an earlier
                // one, so the last match wins.
                if (!FP.empty(userEnterRoomNotice.vUserActivityPrivilegeList)) {
                    for (UserActivityPrivilege userActivityPrivilege : userEnterRoomNotice.vUserActivityPrivilegeList) {
                        if (userActivityPrivilege.iTypeId == Constant.PrivilegeType.ENTRY_EFFECT.getType()) {
                            List<PrivilegeResBean> privilegeResBeans = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);
                            if (!FP.empty(privilegeResBeans)) {
                                for (PrivilegeResBean privilegeResBean : privilegeResBeans) {
                                    switch (privilegeResBean.getType()) {
                                        case 1:
                                            animUrl = privilegeResBean.getUrl();
                                            break;
                                        case 2:
                                            bgUrl = privilegeResBean.getUrl();
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Backgrounds may load asynchronously, so the banner can start with the old or
                // plain background and switch when the image arrives.
                setupBackground(userEnterRoomNotice.iLevel, bgUrl);
                // The exit animator is built first because the enter listener below starts
                // mExitAnim when the slide-in ends.
                mExitAnim = generatorExitAnim(userEnterRoomNotice.getIRank(),
                        !TextUtils.isEmpty(animUrl));
                mEnterAnim = generatorEnterAnim();
                // With an effect, the exit starts only after the 200 ms slide-in, so its 5000 ms
                // delay counts from the slide-in's end. Without one, both start together and the
                // 2000 or 3000 ms exit delay outlasts the slide.
                if (!TextUtils.isEmpty(animUrl)) {
                    // 进场动画结束后再播放特效动画
                    String finalAnimUrl = animUrl;
                    mEnterAnim.addListener(new SimpleAnimationListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setupAnim(finalAnimUrl);
                            mExitAnim.start();
                        }
                    });
                    mEnterAnim.start();
                } else {
                    mEnterAnim.start();
                    mExitAnim.start();
                }
            }
        }
    }

    /**
     * Anything GiftResourceUtil.isAnimFile accepts is played in the path-animation view. Anything
     * else releases that view and is loaded with Glide as the view's background, from the local
     * resource path when that file exists and from the URL otherwise. The background is cleared
     * first so the previous banner's image does not show.
     */
    private void setupAnim(String animUrl) {
        mVLottieEntry.setBackground(null);
        if (GiftResourceUtil.isAnimFile(animUrl)) {
            // Cancelling and resetting progress to 0 make the new file play from its start.
            mVLottieEntry.cancel();
            mVLottieEntry.setFilePath(animUrl);
            mVLottieEntry.setDownloadTimeout(false, 0);
            mVLottieEntry.setProgress(0);
            mVLottieEntry.setAlpha(1);
            mVLottieEntry.play();
        } else {
            mVLottieEntry.release();
            mVLottieEntry.setAlpha(1);
            String animPath = GiftResourceUtil.getResourcePath(animUrl);
            if (FileUtil.isFileExists(animPath)) {
                Glide.with(getContext()).load(animPath).fitCenter().into
                        (new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (mVLottieEntry != null) {
                                    mVLottieEntry.setBackground(null);
                                }
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                    GlideAnimation<? super GlideDrawable> glideAnimation) {
                                if (mVLottieEntry != null) {
                                    mVLottieEntry.setBackground(resource);
                                }
                            }
                        });
            } else {
                // DiskCacheStrategy.RESULT caches the transformed (fit-center) image rather than
                // the source.
                Glide.with(getContext()).load(animUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).into
                        (new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (mVLottieEntry != null) {
                                    mVLottieEntry.setBackground(null);
                                }
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                    GlideAnimation<? super GlideDrawable> glideAnimation) {
                                if (mVLottieEntry != null) {
                                    mVLottieEntry.setBackground(resource);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Names longer than 11 characters are cut to their first 10 plus an ellipsis. A 12-character
     * name becomes 11 characters; an 11-character name is unchanged, and null is returned as is.
     */
    private String getAdjustString(String str) {
        if (str != null && str.length() > 11) {
            str = str.substring(0,10).concat("…");
        }
        return str;
    }

    /**
     * One listener object is shared by every enter animator. Start restores alpha to 1 because the
     * previous exit faded the whole view to 0, and shows the view only when the anchor allows it.
     */
    private final Animator.AnimatorListener mEnterAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animator) {
            setAlpha(1f);
            if (isAnchorVisible) {
                setVisibility(VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            mTvName.setSelected(true);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            mIsShowing = false;
            setVisibility(INVISIBLE);
        }
    };

    /**
     * One listener object is shared by every exit animator. On end it hides the view, clears the
     * effect and the flag, and then calls showUserInfo to show the next queued notice, which keeps
     * the queues moving.
     */
    private final Animator.AnimatorListener mExitAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            setVisibility(INVISIBLE);
            clearLottieAnim();
            mIsShowing = false;
            showUserInfo();
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            mIsShowing = false;
            setVisibility(INVISIBLE);
            clearLottieAnim();
        }
    };

    /**
     * Releases the path-animation view and hides it; any Glide background set on it stays but is
     * invisible at alpha 0.
     */
    private void clearLottieAnim() {
        mVLottieEntry.release();
        mVLottieEntry.setAlpha(0);
    }

    /**
     * Slides the whole view in from its own width to the left over 200 ms; for example, width 300
     * animates translationX from -300 to 0. Before the view is measured the width is 0, so there
     * is no visible slide.
     */
    private Animator generatorEnterAnim() {
        Animator enterAnim = ObjectAnimator.ofFloat(this,
                "translationX", -getMeasuredWidth(), 0);
        enterAnim.setDuration(200);
        enterAnim.addListener(mEnterAnimListener);
        return enterAnim;
    }

    /**
     * Fades the view from 1 to 0 over 200 ms after a delay: 5000 ms with an effect; otherwise 2000
     * ms for rank 0 and 3000 ms for any other rank, including cached ranks above 3. Example: rank
     * 2 without an effect stays 3000 ms, then fades.
     */
    private Animator generatorExitAnim(int rank, boolean hasPathAnim) {
        Animator exitAnim = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        exitAnim.addListener(mExitAnimListener);
        exitAnim.setDuration(200);
        exitAnim.setStartDelay(hasPathAnim ? 5000 : rank == 0 ? 2000 : 3000);
        return exitAnim;
    }

    /**
     * Without a URL, the level resource from NikoUserLevelModel is put on the text with a dp25
     * left padding and the plain background is hidden. A resource id of 0, or an OutOfMemoryError
     * while setting the resource, falls back to the plain background with a dp17 left padding.
     * With a URL, the local file is tried before the network. A network failure calls this method
     * again with null, which takes the non-URL branch, so the recursion stops there. Only the left
     * padding changes; right is kept and top and bottom are set to 0.
     */
    private void setupBackground(final int userLevel, String bgUrl) {
        if (TextUtils.isEmpty(bgUrl)) {
            int resId = NikoUserLevelModel.getInstance().getEnterRoomBgResIdByLevel(userLevel);
            if (resId == 0) {
                mVnormalBg.setVisibility(VISIBLE);
                mTvName.setBackgroundResource(0);
                mTvName.setPadding(getResources().getDimensionPixelSize(R.dimen.dp17), 0, mTvName.getPaddingRight(), 0);
            } else {
                try {
                    mVnormalBg.setVisibility(GONE);
                    mTvName.setBackgroundResource(resId);
                    mTvName.setPadding(getResources().getDimensionPixelSize(R.dimen.dp25), 0, mTvName.getPaddingRight(), 0);
                } catch (OutOfMemoryError e) {
                    KLog.error(TAG, e);
                    mVnormalBg.setVisibility(VISIBLE);
                    mTvName.setBackgroundResource(0);
                    mTvName.setPadding(getResources().getDimensionPixelSize(R.dimen.dp17), 0, mTvName.getPaddingRight(), 0);
                }
            }
        } else {
            String bgPath = GiftResourceUtil.getResourcePath(bgUrl);
            // A failed local load falls through to the network, and a failed network load falls
            // back to the level background.
            if (FileUtil.isFileExists(bgPath)) {
                ImageLoadManager.getInstance().with(getContext()).file(bgPath).asBitmap(new RequestConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        mVnormalBg.setVisibility(GONE);
                        mTvName.setBackground(new BitmapDrawable(getResources(), bitmap));
                        mTvName.setPadding(getResources().getDimensionPixelSize(R.dimen.dp25), 0, mTvName.getPaddingRight(), 0);
                    }

                    @Override
                    public void onFail(String error, Drawable errorDrawable) {
                        KLog.error(TAG, "本地图片加载失败：" + error);
                        ImageLoadManager.getInstance().with(getContext()).url(bgUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).asBitmap(new RequestConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                mVnormalBg.setVisibility(GONE);
                                mTvName.setBackground(new BitmapDrawable(getResources(), bitmap));
                                mTvName.setPadding(getResources().getDimensionPixelSize(R.dimen.dp25), 0, mTvName.getPaddingRight(), 0);
                            }

                            @Override
                            public void onFail(String error, Drawable errorDrawable) {
                                KLog.error(TAG, "网络图片加载失败：" + error);
                                setupBackground(userLevel, null);
                            }
                        });
                    }
                });
            } else {
                ImageLoadManager.getInstance().with(getContext()).url(bgUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).asBitmap(new RequestConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        mVnormalBg.setVisibility(GONE);
                        mTvName.setBackground(new BitmapDrawable(getResources(), bitmap));
                        mTvName.setPadding(getResources().getDimensionPixelSize(R.dimen.dp25), 0, mTvName.getPaddingRight(), 0);
                    }

                    @Override
                    public void onFail(String error, Drawable errorDrawable) {
                        KLog.error(TAG, "网络图片加载失败：" + error);
                        setupBackground(userLevel, null);
                    }
                });
            }
        }
    }

    /**
     * Exposes the plain background view.
     */
    public View getVnormalBg() {
        return mVnormalBg;
    }

    /**
     * Must run before notices can arrive, because it registers this view with the event bus.
     */
    @Override
    public void init() {
        EventBusManager.register(this);
        KLog.info(TAG, "eventbus register!");
    }

    /**
     * Listeners are removed before cancel so that no callback changes visibility or calls
     * showUserInfo; for that reason mIsShowing is reset here by hand.
     */
    @Override
    public void destroy() {
        mTop3UserList.clear();
        mNormalUserList.clear();
        if (mEnterAnim != null) {
            mEnterAnim.removeAllListeners();
            mEnterAnim.cancel();
        }
        if (mExitAnim != null) {
            mExitAnim.removeAllListeners();
            mExitAnim.cancel();
        }
        mIsShowing = false;
        if (mVLottieEntry != null) {
            mVLottieEntry.release();
        }
        EventBusManager.unregister(this);
        KLog.info(TAG, "eventbus unregister!");
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}

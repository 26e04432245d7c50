/*
 * Shows the live-room bonus ("burst") icon with its score progress, and on a tap by anyone but the
 * anchor asks the presenter for the viewer's bonus status. The presenter answers through this
 * view's callbacks, which open waiting, opening, success or failure dialogs in the child fragment
 * manager. For a burst, the cartoon resource loads first, then an animation dialog is shown
 * through NikoDialogQueueManager. Showing it removes opening and waiting dialogs; dismissing it
 * opens the opening dialog and watches child detaches, releasing the queue once no child fragments
 * remain. The root view stays hidden until showLivingRoomBurstIcon runs and is hidden again by
 * dismissLivingRoomBurstIcon.
 */
package com.dallevex.niko.livingroom.widget.burst;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.NikoDialogQueueManager;

import com.duowan.Show.LiveRoomBonusCartoon;
import com.duowan.Show.LiveRoomBonusPrize;
import com.duowan.Show.QueryLiveRoomBonusStatusRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.livingroom.bean.GiftAnimationEffectPath;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.resouces.NikoLivingRoomBurstResourceManager;
import com.dallevex.niko.livingroom.widget.burst.presenter.NikoLivingRoomBurstPresenter;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.view.ui.FragmentLifecycleCallbacksAdapter;

import java.util.List;

public class NikoLivingRoomBurstFragment extends BaseFragment<INikoLivingRoomBurstView, NikoLivingRoomBurstPresenter> implements INikoLivingRoomBurstView, View.OnClickListener {

    /**
     * Views looked up in initViewsAndEvents; showLivingRoomBurstIcon writes the icon, score text
     * and percent progress into them, so they must not be touched before that setup.
     */
    private TextView mTvInfo;
    private ProgressBar mProgressBar;
    private NiMoAnimationView mVLottie;

    public static NikoLivingRoomBurstFragment newInstance() {
        NikoLivingRoomBurstFragment fragment = new NikoLivingRoomBurstFragment();
        return fragment;
    }

    @Override
    public NikoLivingRoomBurstPresenter createPresenter() {
        return new NikoLivingRoomBurstPresenter();
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_layout_living_room_burst;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Hidden from the start so an empty icon never shows before the presenter supplies a
        // status.
        mRootView.setVisibility(View.GONE);
        mVLottie = (NiMoAnimationView) findViewById(R.id.v_lottie);
        // Once an animation is bound, it loops until stopped rather than playing once.
        mVLottie.setRepeatCount(ValueAnimator.INFINITE);
        mTvInfo = (TextView) findViewById(R.id.tv_info);
        mProgressBar = (ProgressBar) findViewById(R.id.pb);
        // The whole root view is the tap target, which onClick checks by identity.
        mRootView.setOnClickListener(this);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onClick(View v) {
        if (v == mRootView) {
            // Rapid repeated taps are dropped, so one burst of clicks sends at most one status
            // query.
            if (!RxClickUtils.isFastClick()) {
                long userId = UserMgr.getInstance().getUserId();
                if (userId == LivingRoomManager.getInstance().getAnchorId()) {
                    //主播界面，点击空闲，不做处理
                    return;
                }
                // The reply arrives later through the show callbacks below; the click is tracked
                // only when a query is actually sent.
                presenter.queryLiveRoomBonusUserStatus();
                NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_LOTTERY_CLICK);
            }
        }
    }

    @Override
    public void showBurstAnimation(QueryLiveRoomBonusStatusRsp queryLiveRoomBonusStatusRsp) {
        // Without both the URL and its MD5 there is nothing to load, so the animation dialog opens
        // straight away with a null path.
        if (TextUtils.isEmpty(queryLiveRoomBonusStatusRsp.sCartoonUrl) || TextUtils.isEmpty(queryLiveRoomBonusStatusRsp.sCartoonUrlMd5)) {
            showBurstAnimation(null, queryLiveRoomBonusStatusRsp);
            return;
        }
        LiveRoomBonusCartoon liveRoomBonusCartoon = new LiveRoomBonusCartoon();
        liveRoomBonusCartoon.sCartoonUrl = queryLiveRoomBonusStatusRsp.sCartoonUrl;
        liveRoomBonusCartoon.sCartoonUrlMd5 = queryLiveRoomBonusStatusRsp.sCartoonUrlMd5;

        // The load is asynchronous and its subscription goes through addDisposable. Success passes
        // the loaded path on, while failure still opens the dialog with null, so a failed download
        // never blocks the flow.
        addDisposable(NikoLivingRoomBurstResourceManager.getInstance().loadLottieAnimationResource(liveRoomBonusCartoon, 2, path -> {
            KLog.info("showBurstAnimation giftAnimationEffectPath json is " + path.json + ",imagesFolder is " + path.imagesFolder);
            showBurstAnimation(path, queryLiveRoomBonusStatusRsp);
        }, throwable -> {
            showBurstAnimation(null, queryLiveRoomBonusStatusRsp);
            KLog.error(throwable.getMessage());
        }));

    }

    private void showBurstAnimation(@Nullable GiftAnimationEffectPath path,
                                    QueryLiveRoomBonusStatusRsp queryLiveRoomBonusStatusRsp) {
        // Wires the dialog's show and dismiss to the rest of the flow before showing it, so the
        // listeners are in place when it appears.
        NikoLivingRoomBurstAnimDialog dialog = NikoLivingRoomBurstAnimDialog.newInstance(path);
        dialog.setOnShowListener(di -> {
            // Stale opening or waiting dialogs are removed so they don't sit over the animation.
            dismissOtherDialog();
        });
        dialog.setOnDismissListener(di -> {
            // After the animation ends, the opening dialog appears with the same response that
            // started the burst.
            NikoBurstOpeningDialog.newInstance(getChildFragmentManager(), queryLiveRoomBonusStatusRsp);
            getChildFragmentManager()
                    .registerFragmentLifecycleCallbacks(
                            new FragmentLifecycleCallbacksAdapter() {
                                @Override
                                public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                                    // The count is taken after a child detaches; when it reaches
                                    // 0, the queue manager is dismissed and this callback
                                    // unregisters itself. The false flag limits it to the child
                                    // manager's direct fragments.
                                    int count = fm.getFragments().size();
                                    KLog.info("onFragmentDetached is " + count);
                                    super.onFragmentDetached(fm, f);
                                    if (count == 0) {
                                        NikoDialogQueueManager instance = NikoDialogQueueManager.getInstance();
                                        // getInstance may return null here, so dismiss is only
                                        // called on a real instance.
                                        if (instance != null) {
                                            instance.dismiss();
                                        }
                                        getChildFragmentManager()
                                                .unregisterFragmentLifecycleCallbacks(this);
                                    }
                                }
                            }, false);
        });
        // The dialog is handed to the queue manager instead of being shown directly, tagged with
        // its simple class name.
        dialog.show(NikoDialogQueueManager.getInstance(), getChildFragmentManager(), NikoLivingRoomBurstAnimDialog.class.getSimpleName());
    }

    /**
     * 消除其余类型的 dialog
     */
    private void dismissOtherDialog() {
        // Every NikoBurstOpeningDialog and NikoBurstWaitingDialog child is removed in a single
        // transaction, leaving other children such as the animation dialog itself.
        // commitAllowingStateLoss lets this run even after state is saved.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment instanceof NikoBurstOpeningDialog) {
                transaction.remove(fragment);
            } else if (fragment instanceof NikoBurstWaitingDialog) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showWaitingDialog(int minutes, String bigImg, String scoreStr) {
        // Each result dialog is created in the child fragment manager, where dismissOtherDialog
        // and the detach listener can find it.
        NikoBurstWaitingDialog.newInstance(getChildFragmentManager(), minutes, bigImg, scoreStr);
    }

    @Override
    public void showOpeningDialog(QueryLiveRoomBonusStatusRsp queryLiveRoomBonusStatusRsp) {
        NikoBurstOpeningDialog.newInstance(getChildFragmentManager(), queryLiveRoomBonusStatusRsp);
    }

    @Override
    public void showResultSucceedDialog(long uid, int iAllWinners, LiveRoomBonusPrize stPrize) {
        NikoBurstSucceedDialog.newInstance(getChildFragmentManager(), uid, iAllWinners, stPrize);
    }

    @Override
    public void showResultFailedDialog() {
        NikoBurstFailedDialog.newInstance(getChildFragmentManager());
    }

    @Override
    public void showLivingRoomBurstIcon(QueryLiveRoomBonusStatusRsp queryLiveRoomBonusStatusRsp) {
        // The icon is bound first; bindLottieView leaves a running animation untouched.
        bindLottieView(mVLottie, queryLiveRoomBonusStatusRsp.getSIconUrl(), queryLiveRoomBonusStatusRsp.getSIconUrlMd5());
        StringBuilder builder = new StringBuilder();
        // The level prefix appears only above 1: level 3, score 30, top 120 reads "Lv.3 30/120",
        // while level 1 reads just "30/120".
        if (queryLiveRoomBonusStatusRsp.iLevel > 1) {
            builder.append("Lv.")
                    .append(queryLiveRoomBonusStatusRsp.iLevel)
                    .append(" ");
        }
        builder.append(queryLiveRoomBonusStatusRsp.iScore)
                .append("/").append(queryLiveRoomBonusStatusRsp.iTopScore);
        mTvInfo.setText(builder);
        // Integer percent of the score toward the top score; 30 of 120 gives 30*100/120 = 25. The
        // multiply comes first so integer division does not truncate every partial score to 0. A
        // top score of 0 (no target yet) shows no progress.
        int progress = queryLiveRoomBonusStatusRsp.iTopScore == 0 ? 0 : queryLiveRoomBonusStatusRsp.iScore * 100 / queryLiveRoomBonusStatusRsp.iTopScore;
        mProgressBar.setProgress(progress);
        mRootView.setVisibility(View.VISIBLE);
    }


    private void bindLottieView(NiMoAnimationView lottieView, String sIconUrl, String sIconUrlMd5) {

        //动画播放过程中不需要重新更换
        if ((lottieView.getAnimation() != null) && ( lottieView.isAnimating())) {
            return;
        }

        // URLs ending in .zip or .rar are loaded by the resource manager as an animation bound
        // into the view. Any other non-empty URL loads as a plain image, and an empty one makes
        // the view INVISIBLE so its layout space is kept.
        if (!CommonUtil.isEmpty(sIconUrl)&&(sIconUrl.endsWith(".zip") || sIconUrl.endsWith(".rar"))) {
            LiveRoomBonusCartoon liveRoomBonusCartoon = new LiveRoomBonusCartoon();
            liveRoomBonusCartoon.sCartoonUrl = sIconUrl;
            liveRoomBonusCartoon.sCartoonUrlMd5 = sIconUrlMd5;

            addDisposable(NikoLivingRoomBurstResourceManager.getInstance()
                    .loadLottieAnimationResource(liveRoomBonusCartoon, 0, giftAnimationEffectPath -> {
                        KLog.info("bindLottieView giftAnimationEffectPath json is "
                                + giftAnimationEffectPath.json + ",imagesFolder is "
                                + giftAnimationEffectPath.imagesFolder);
                        giftAnimationEffectPath.bindToLottieView(lottieView);
                        lottieView.setVisibility(View.VISIBLE);
                    }, throwable -> KLog.error(throwable.getMessage())));

        } else if (!CommonUtil.isEmpty(sIconUrl)) {
            ImageLoadManager.getInstance().with(lottieView.getContext())
                    .url(sIconUrl)
                    .into(lottieView);
            lottieView.setVisibility(View.VISIBLE);
        } else {
            lottieView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void dismissLivingRoomBurstIcon() {
        // GONE hides the whole widget and frees its layout space until the next status shows it.
        mRootView.setVisibility(View.GONE);
    }

}

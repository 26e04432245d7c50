/*
 * Shows an anchor's summary after a live broadcast ends: show starts the screen with a room id,
 * and initViewsAndEvents requests the end-of-live statistics, maps the response into a
 * NikoEndLiveDataBean and fills the duration, viewer, coin, share and fan counts. Meanwhile it
 * fills in the local user's name and avatar, requests enrollment-award data to show or hide the
 * award views, and follows the sign-contract status to switch between a sign-contract group and
 * the back button. A failed statistics request closes the screen with a network-error toast, while
 * a successful one ends by opening the praise dialog.
 */
package com.dallevex.niko.broadcast.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.AnchorEnrollTaskAwardReq;
import com.duowan.Show.EndLiveDataReq;
import com.duowan.Show.EndLiveDataRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.api.HomePageOther;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.comment.CommentMgr2;
import com.dallevex.niko.common.utils.JsonTafConvertUtil;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.common.utils.Util;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.livingroom.bean.NikoEndLiveDataBean;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;
import com.dallevex.niko.ui.dialog.LoadingDialog;
import com.dallevex.niko.usersystem.model.NikoISignContractModel;
import com.dallevex.niko.usersystem.model.impl.NikoSignContractModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.ui.BaseActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.LinkedList;

public class NikoAnchorLivingEndActivity extends BaseActivity {

    /**
     * Intent extra key shared by show, which writes the room id, and initViewsAndEvents, which
     * reads it.
     */
    private static final String EXTRA_ROOM_ID = "room_id";
    private static final String TAG = "AnchorLivingEndActivity";

    @BindView(R.id.txt_nick)
	TextView txtUserName;
    @BindView(R.id.img_avatar)
	ImageView imgAvatar;

    @BindView(R.id.txt_live_duration)
	TextView txtLiveDuration;
    @BindView(R.id.txt_viewers)
	TextView txtViewers;
    @BindView(R.id.txt_coins)
	TextView txtGoldCoins;
    @BindView(R.id.txt_shares)
	TextView tvShares;
    @BindView(R.id.txt_fans)
	TextView txtFans;
    @BindView(R.id.txt_award)
	TextView awardText;
    @BindView(R.id.tvAwards)
	TextView awardTotal;

    @BindView(R.id.group_sign_contract)
    Group mGroupSignContract;
    @BindView(R.id.btn_back)
    TextView mTvBack;

    /**
     * The room id travels as a long extra; initViewsAndEvents reads it back with 0 as the default.
     */
    public static void show(Context context, long roomId) {
        Intent i = new Intent(context, NikoAnchorLivingEndActivity.class);
        i.putExtra(EXTRA_ROOM_ID, roomId);
        context.startActivity(i);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViewsAndEvents() {

        // The loading dialog stays up until the statistics request either succeeds or fails; both
        // handlers hide it.
        LoadingDialog.show(this);
        final long roomId = getIntent().getLongExtra(EXTRA_ROOM_ID, 0);

        EndLiveDataReq req = new EndLiveDataReq();
        req.tReq = Util.getCurrentRecommendModuleReq();
        req.lRoomId = roomId;
        // The current user is sent as the anchor, and as the fan id only when logged in, otherwise
        // 0.
        req.lAnchorId = UserMgr.getInstance().getUserUdbId();
        req.lFanId = UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserUdbId() : 0;

        addDisposable(NS.get(HomePageOther.class).getEndLiveData(req).map(new Function<EndLiveDataRsp, NikoEndLiveDataBean>() {
            @Override
            public NikoEndLiveDataBean apply(EndLiveDataRsp rsp) throws Exception {
                // Copies response fields into the bean one by one; liveDate and liveTime both take
                // lLiveTime, and shareCount and addShareCount both take iAddShareCount.
                NikoEndLiveDataBean data = new NikoEndLiveDataBean();

                data.data = new NikoEndLiveDataBean.Data();
                data.data.liveData = new NikoEndLiveDataBean.LiveData();
                data.data.liveData.isFollow = rsp.iIsFollow;
                data.data.liveData.nickName = rsp.sNickName;
                data.data.liveData.avatarUrl = rsp.sAvatarUrl;
                data.data.liveData.anchorId = rsp.lAnchorId;
                data.data.liveData.roomId = rsp.lRoomId;
                data.data.liveData.liveDate = rsp.lLiveTime;
                data.data.liveData.liveTime = rsp.lLiveTime;
                data.data.liveData.maxAttendee = rsp.iMaxAttendee;
                // The int fan delta is widened to long to fit the bean field.
                data.data.liveData.fansCount = (long) rsp.iAddFans;
                data.data.liveData.shareCount = rsp.iAddShareCount;
                data.data.liveData.coin = rsp.iAddCoin;
                data.data.liveData.addShareCount = rsp.iAddShareCount;
                // With no room list in the response, liveRoomList stays as the new Data object has
                // it; otherwise each LiveRoomRsp is converted and appended in response order.
                if (rsp.vRoomList != null) {
                    data.data.liveRoomList = new LinkedList<>();
                    for (LiveRoomRsp liveRoomRsp : rsp.vRoomList) {
                        NikoLiveRoomBean nikoLiveRoomBean = JsonTafConvertUtil.convertLiveRoomRspToBean(liveRoomRsp);
                        data.data.liveRoomList.add(nikoLiveRoomBean);
                    }
                }
                return data;
            }
        }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<NikoEndLiveDataBean>() {
            @Override
            public void accept(NikoEndLiveDataBean bean) throws Exception {
                LogManager.i(TAG, "getEndLiveData %d %d", roomId, bean.data.liveData.liveTime);
                LoadingDialog.hide();
                txtLiveDuration.setText(TimeUtils.formatDuration(bean.data.liveData.liveTime));
                txtViewers.setText(String.valueOf(bean.data.liveData.maxAttendee));
                txtGoldCoins.setText(String.valueOf(bean.data.liveData.coin));
                // The coin count is handed to CommentMgr2 here; the fan count is handed over below
                // only when it is not negative.
                CommentMgr2.getInstance().putAnchor(2, bean.data.liveData.coin, false);
                KLog.debug("直播结束分享数 shareCount=" + bean.data.liveData.shareCount);
                KLog.debug("金币数 coin=" + bean.data.liveData.coin);
                // The share text comes from the bean's getDeltaShareCount, not from shareCount
                // directly.
                tvShares.setText(bean.data.liveData.getDeltaShareCount());
                long fansAdd = bean.data.liveData.fansCount;

                // Fan growth always shows a plus sign: a delta of 12 shows "+12", while a negative
                // delta such as -3 shows "+0" and is not passed to CommentMgr2.
                if (fansAdd >= 0) {
                    String fansValue = String.format("+%s", String.valueOf(fansAdd));
                    txtFans.setText(fansValue);
                    CommentMgr2.getInstance().putAnchor(1, bean.data.liveData.fansCount, false);
                }else {
                    txtFans.setText("+0");
                }
                // The praise dialog opens only after the statistics arrive, never on the error
                // path.
                bindCommentSubject();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogManager.i(TAG, "getEndLiveData onError %s", throwable.getMessage());
                LoadingDialog.hide();
                // On failure the screen closes instead of showing empty statistics, and a short
                // network-error toast follows.
                finish();
                ToastUtil.showShort(R.string.network_error);
            }
        }));

        // The header uses the locally stored user info, not the response's nickName and avatarUrl;
        // with no user info both views keep their layout defaults.
        UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
        if (userInfo != null) {
            txtUserName.setText(userInfo.nickName);
            ImageLoadManager.getInstance().with(this)
                    .url(userInfo.avatarUrl, RequestConfig.UrlSize.SMALL).asCircle().into(imgAvatar);
        }
        // The award request starts right away and does not wait for the statistics request.
        bindAward();

        addDisposable(NikoSignContractModel.getInstance().getSignStatusSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(signStatus -> {
                    // The contract group is shown for any status other than SUCCESS or NONE, and
                    // the back button is hidden whenever the group is shown and shown otherwise.
                    boolean isShowContract = signStatus != NikoISignContractModel.SignStatus.SUCCESS && signStatus != NikoISignContractModel.SignStatus.NONE;
                    mGroupSignContract.setVisibility(isShowContract ? View.VISIBLE : View.GONE);
                    mTvBack.setVisibility(isShowContract ? View.GONE : View.VISIBLE);
                }, throwable -> KLog.error("RxBaseActivity", throwable)));
    }

    private void bindCommentSubject() {
        CommentMgr2.showPraiseDialog(this, true);
    }

    private void bindAward() {
        // The award icon is set before any award data arrives; the award views are null-checked
        // throughout this method.
        if (awardTotal != null) {
            awardTotal.setCompoundDrawablesRelative(ResourceUtils.getDrawableWithIntrinsic(this, R.drawable.icon_message_public_living_award, CommonUtil.dp2px(17)), null, null, null);
        }
        addDisposable(RetrofitManager.getInstance().get(LivingRoomService.class).requestEnrollAward(new AnchorEnrollTaskAwardReq()).compose(RxThreadComposeUtil.applySchedulers())
                .compose(getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(rsp -> {
                    // Award views appear only when a task item with a positive total exists; a
                    // missing response, a missing item or a total of zero hides both.
                    if (rsp != null && rsp.tTaskItem != null && rsp.tTaskItem.iTotalNum > 0) {
                        KLog.info(rsp.tTaskItem.toString());
                        if (this.awardText != null) {
                            // The dollar amount is followed by a dollar sign, so 5 becomes "5$".
                            awardText.setText(rsp.tTaskItem.iAwardDollar + "$");
                            awardText.setVisibility(View.VISIBLE);
                        }
                        if (awardTotal != null) {
                            // the localized text holds "50" where the real total goes
                            awardTotal.setText(getString(R.string.living_end_anchor_award_total).replace("50", rsp.tTaskItem.iTotalNum + ""));
                            awardTotal.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setVisibility(awardText, View.GONE);
                        setVisibility(awardTotal, View.GONE);
                    }
                }, throwable -> {
                    // A failed award request hides both views, the same as an empty response.
                    KLog.error(throwable.getMessage());
                    setVisibility(awardText, View.GONE);
                    setVisibility(awardTotal, View.GONE);
                }));
    }

    /**
     * Null-safe visibility setter used by the award handlers, which tolerate unbound views.
     */
    private void setVisibility(@Nullable View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    protected String getCurrentPage() {
        // No page name is reported for this screen.
        return null;
    }

	/**
	 * Both back buttons simply close the screen.
	 */
	@OnClick({R.id.btn_back, R.id.btn_back_top})
	void backClicked(){
		finish();
	}

    @OnClick(R.id.tv_sign_contract)
    void clickSignContract() {
        NikoSignContractModel.startActivityByType(this);
        // Opens the sign-contract flow and records the introduction-page event with "room_endlive"
        // as its source.
        NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_INTRODUCTION_SHOW, "from", "room_endlive");
    }

    /**
     * These overrides are empty: the screen ignores events and network changes and does all of its
     * loading in initViewsAndEvents rather than loadData.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    /**
     * Neither a loading target view nor, below, a presenter is supplied; the screen relies on
     * LoadingDialog instead.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_anchor_living_end;
    }

}

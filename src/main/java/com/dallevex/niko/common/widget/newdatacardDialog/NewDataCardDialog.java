/*
 * Shows a full-screen profile card for one anchor: avatar, name, id, gender, level, location,
 * privilege decorations, an upcoming-show reminder toggle and a horizontal list of video moments.
 * showNewDataCardDialog puts the anchor and moment ids into the arguments, and onCreate reads them
 * back. onViewCreated binds the views and builds the list. onActivityCreated then decides whether
 * the card shows the logged-in user and asks NewNikoDataCardPresenter for user data and moments.
 * The presenter answers through the INewNikoDataCardView callbacks, which fill mRsp, mFollowState
 * and mAnchorNoticeOrder, and the click handlers read these fields later. Follow, unfollow and
 * reminder actions go back through the presenter, and EventBus carries reminder changes.
 */
package com.dallevex.niko.common.widget.newdatacardDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.duowan.Show.AnchorNoticeOrder;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.Show.UserDataRsp;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.anchor_center.NikoAnchorCenterActivity;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.common.location.NikoLocationHelper;
import com.dallevex.niko.common.utils.ActivityUtil;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.NikoEnsureUnfollowDialog;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.im_base.events.CloseImDialogEvent;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.event.OrderAnchorNoticeEvent;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.presenter.impl.NewNikoDataCardPresenter;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.view.INewNikoDataCardView;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.util.AppointmentDateUtil;
import com.dallevex.niko.usersystem.widget.AppointmentTipsDialog;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;
import com.dallevex.niko.videolist.NikoVideoListModel;
import com.dallevex.niko.videolist.bean.VideoListBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.MarqueeTextView;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;
import huya.com.libdatabase.bean.AppointmentBean;
import huya.com.libdatabase.manager.DataBaseManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDataCardDialog extends NikoBaseDialogFragment<INewNikoDataCardView, NewNikoDataCardPresenter> implements INewNikoDataCardView {

    /**
     * Argument key for the moment id; onCreate reads it and reportShowEvent sends it in tracking.
     */
    private static final String KEY_MOMENT_ID = "momentId";

    /**
     * Argument key for the anchor id, which every presenter request and navigation in this dialog
     * uses.
     */
    private static final String KEY_ANCHOR_ID = "anchorId";
    /**
     * Used both as the fragment tag in showNewDataCardDialog and as the log tag.
     */
    private static final String TAG = "NewDataCardDialog";
    @BindView(R.id.bg_border)
    ImageView mIvBgBorder;
    @BindView(R.id.iv_avatar)
    NikoAvatarView mIvAvatar;
    @BindView(R.id.v_border)
    View mVAvatarBorder;
    @BindView(R.id.tv_name)
    MarqueeTextView mTvName;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.btn_follow)
    LinearLayout mBtnFollow;
    @BindView(R.id.btn_msg)
    LinearLayout mBtnMsg;
    @BindView(R.id.btn_forward)
    View mBtnForward;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    @BindView(R.id.appointment_toggle_button)
    ToggleButton mAppointmentToggleButton;
    @BindView(R.id.rl_content_panel)
    View mContentPanel;
    @BindView(R.id.rv_video_monents)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_moment)
    TextView mTvNoMoment;
    @BindView(R.id.v_no_moment)
    View mViewNoMoment;
    @BindView(R.id.layout_container_privilege)
    LinearLayout mLayoutPrivilege;
    @BindView(R.id.layout_appointment_time)
    ViewGroup mLayoutAppointment;
    @BindView(R.id.appointment_time)
    TextView mTvAppointmentTime;
    @BindView(R.id.appointment_content)
    TextView mTvAppointmentContent;
    /**
     * Latest user data response; null until onGetUserInfoSuccess runs, so doForward and onImClick
     * check it before reading fields.
     */
    UserDataRsp mRsp;
    boolean mBtnImVisible = true;
    long mAnchorId;
    View mRootView;
    /**
     * Source label sent with follow and unfollow requests; the follow button sets it to this
     * value, and a reminder event from onEventMainThread sets it to "upcoming".
     */
    String mFrom = "follow_liveroom_userdata_new";
    VideoMonentAdapter mVideoMonentAdapter;
    /**
     * Server follow status; 1 and 3 count as already following (3 gets the mutual icon), and any
     * other value counts as not following.
     */
    int mFollowState;
    boolean mBtnFollowVisible;
    /**
     * Stays 0 unless the caller passed a moment id, in which case the show event reports that id.
     */
    long mMomentId = 0;
    /**
     * First entry of rsp.vAnchorNoticeOrder; onOrderState keeps its iStatus current, with 0
     * meaning the reminder is set.
     */
    private AnchorNoticeOrder mAnchorNoticeOrder;
    private static final String TAG_FANS_MEDAL = "fans_medal";

    /**
     * View tag that lets setupPrivilege find the medal view it added earlier and reuse it instead
     * of adding a second one.
     */
    private static final String TAG_MEDAL="medal";
    /**
     * True when the logged-in user's id equals mAnchorId; set in onActivityCreated before any data
     * request, and it hides follow, message and reminder controls while enabling the reminder
     * layout click.
     */
    private boolean mIsMyseft;

    /**
     * Attached when the show starts in less than 30 minutes; returning true consumes every touch,
     * so the toggle never changes and only the tip toast appears.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener appointmentOnTouchListener = (v, event) -> {
        ToastUtil.show(R.string.appointment_edit_tips6, 0);
        return true;
    };


    /**
     * Attached only when the show is at least 30 minutes away; needs a loaded order and a login
     * before the presenter request is sent.
     */
    private CompoundButton.OnCheckedChangeListener  onCheckedChangeListener = (buttonView, isChecked) -> {
        if (mAnchorNoticeOrder == null){
            return;
        }
        if (!UserMgr.getInstance().isLogged()){
            // Only the login screen opens here; no order request or event is sent.
            LoginActivity.launch(getActivity(),0,null);
            return;
        }
        mPresenter.orderAnchorNotice(mAnchorNoticeOrder.lId, isChecked);
        // Subscribers such as onEventMainThread below receive this; when a reminder is added and
        // the user does not follow yet, that handler also starts a follow.
        EventBusManager.post(new OrderAnchorNoticeEvent(isChecked, mAnchorId));
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_FOLLOW_UPCOMING_LIVE, "result", isChecked ? "add" : "cancel");
    };

    /**
     * Entry point; does nothing for a null activity, otherwise stores both ids in the arguments so
     * they survive fragment recreation.
     */
    public static void showNewDataCardDialog(FragmentActivity activity, long anchorId, long momentId) {
        if(activity==null){
            return;
        }
        final NewDataCardDialog dialog = new NewDataCardDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ANCHOR_ID, anchorId);
        bundle.putLong(KEY_MOMENT_ID, momentId);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar with the full-screen theme; initView makes a tap on the root view dismiss
        // the dialog.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen);
        final Bundle args = getArguments();
        // The arguments come from showNewDataCardDialog; Bundle.getLong returns 0 for a missing
        // key.
        mAnchorId = args.getLong(KEY_ANCHOR_ID);
        mMomentId = args.getLong(KEY_MOMENT_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.new_niko_data_card_dialog, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which uses the bound RecyclerView, and before any
        // presenter callback touches the views.
        ButterKnife.bind(this, view);
        initView();
        reportShowEvent();
    }


    /**
     * Page-show tracking; the moment id goes as a string, so "0" when no moment was given.
     */
    private void reportShowEvent() {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("where", "video_moment");
        extra.put("moment_id", mMomentId + "");
        extra.put("type", "2");
        NikoTrackerManager.getInstance().onEvent(EventEnum.SYS_PAGESHOW_HALFPROFILEPAGE_ROOM, extra);
    }

    @Override
    protected View getLoadingTargetView() {
        return mContentPanel;
    }

    @Override
    public void onGetUserInfoSuccess(UserDataRsp rsp) {
        mRsp = rsp;
        mContentPanel.setVisibility(View.VISIBLE);
        mFollowState = rsp.iFollow;
        updateFollowBtnUI(mFollowState);
        // Widget, medal row and plain border go back to their defaults first, so privileges found
        // in the loop below are the only thing that changes them.
        mIvAvatar.setAvatarUrl(rsp.sAvatarUrl);
        mIvAvatar.setWidgetResId(0);
        mLayoutPrivilege.setVisibility(View.GONE);
        mVAvatarBorder.setVisibility(View.VISIBLE);
        String borderUrl = null;
        if (rsp.vUserActivityPrivilegeList != null){
            // For each privilege only the first resource of its list is used. An avatar widget
            // hides the plain border but keeps its space (INVISIBLE), a medal goes to
            // setupPrivilege, and an info-card frame becomes the background border. A later entry
            // of the same type overwrites an earlier one.
            for (UserActivityPrivilege privilege : rsp.vUserActivityPrivilegeList){
                if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()){
                    List<PrivilegeResBean> list = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(list)) {
                        mIvAvatar.setWidgetUrl(list.get(0).getUrl());
                        mVAvatarBorder.setVisibility(View.INVISIBLE);
                    }
                }else if (privilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()){
                    List<PrivilegeResBean> list = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(list)) {
                        setupPrivilege(list.get(0).getUrl());
                    }
                }else if (privilege.iTypeId == Constant.PrivilegeType.USER_INFO_CARD.getType()){
                    List<PrivilegeResBean> list = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(list)) {
                        borderUrl = list.get(0).getUrl();
                    }
                }
            }
        }
        // When no info-card privilege supplied a url, borderUrl is still null and setupBgBorder
        // hides the background frame.
        setupBgBorder(borderUrl);
        mTvName.setText(rsp.sNickName);
        String resStr = getResources().getString(R.string.mine_center_id);
        mTvId.setText(String.format(resStr, String.valueOf(rsp.lUserId)));
        // The tag keeps the bare id string, so onIdClick can copy it without the formatted label.
        mTvId.setTag(String.valueOf(rsp.lUserId));
        // iSexSecrecy 0 means the gender is public; then iSex 2 shows female and any other value
        // male. A nonzero secrecy shows the secret icon.
        if (rsp.iSexSecrecy == 0){
            if( rsp.iSex == 2){
                mIvGender.setImageResource(R.drawable.niko_female);
            }else{
                mIvGender.setImageResource(R.drawable.niko_male);
            }
        }else{
            mIvGender.setImageResource(R.drawable.ic_gender_select_secret);
        }
        mTvLocation.setText(NikoLocationHelper.getLocationStr(rsp));
        // The forward button, which opens the anchor's room, shows only when iLiveStreamStatus is
        // 1.
        if (rsp.iLiveStreamStatus == 1) {
            mBtnForward.setVisibility(View.VISIBLE);
        } else {
            mBtnForward.setVisibility(View.GONE);
        }
        // The icon is requested at dp35; when no bitmap comes back, the previous image stays.
        Bitmap levelBitmap = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(getResources().getDimensionPixelSize(R.dimen.dp35), rsp.iLevel);
        if (levelBitmap != null){
            mIvLevel.setImageBitmap(levelBitmap);
        }
        // Only the first notice order is shown; an empty or null list hides the whole reminder
        // section.
        if (rsp.vAnchorNoticeOrder == null || rsp.vAnchorNoticeOrder.isEmpty()){
            mLayoutAppointment.setVisibility(View.GONE);
        }else{
            mAnchorNoticeOrder =   rsp.vAnchorNoticeOrder.get(0);
            String time = ResourceUtils.getString(R.string.appointment_time_tips ,AppointmentDateUtil.buildTime(mAnchorNoticeOrder.getLShowTime(),mTvAppointmentTime.getContext()));
            mTvAppointmentTime.setText(time);
            if (!TextUtils.isEmpty(mAnchorNoticeOrder.sContent)){
                mTvAppointmentContent.setText(mAnchorNoticeOrder.sContent);
                mTvAppointmentContent.setVisibility(View.VISIBLE);
            }else{
                mTvAppointmentContent.setVisibility(View.GONE);
            }
            mAppointmentToggleButton.setVisibility(mIsMyseft ? View.GONE : View.VISIBLE);
            if (!mIsMyseft){
                // The checked state is set before any listener is attached, so filling the card
                // the first time does not send an order request.
                mAppointmentToggleButton.setChecked(mAnchorNoticeOrder.iStatus == 0);
                // 30 * 60 * 1000 = 1,800,000 ms. A show 45 minutes away passes and gets the
                // working toggle; one 20 minutes away fails and gets the disabled drawable plus
                // the blocking touch listener.
                boolean isLifeTipEnable = ((mAnchorNoticeOrder.getLShowTime() - System.currentTimeMillis()) >= (30 * 60 * 1000));
                mAppointmentToggleButton.setButtonDrawable(isLifeTipEnable  ? R.drawable.bg_switch_appointment : R.drawable.bg_switch_appointment_disable);
                if ( isLifeTipEnable){
                    mAppointmentToggleButton.setOnCheckedChangeListener(onCheckedChangeListener);
                }else{
                    mAppointmentToggleButton.setOnTouchListener(appointmentOnTouchListener);
                }
            }
            mLayoutAppointment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOrderState(long id, boolean status) {
        // Results for a different order id are ignored; a true status maps to iStatus 0 (set) and
        // false to 1.
        if ((mAnchorNoticeOrder == null)){
            return;
        }
        if ((mAnchorNoticeOrder.lId != id)){
            return;
        }
        mAnchorNoticeOrder.iStatus = status ? 0 : 1;
        if (status){
            //触发切换显示 开播提醒弹窗
            addDisposable(Observable.just(mAnchorNoticeOrder).filter(order -> {
                AppointmentBean bean = DataBaseManager.getInstance().getDaoSession().getAppointmentBeanDao().load(order.lId);
                if (bean != null){
                    KLog.info("appointmentBean is id" + bean.id);
                }
                return (bean == null);
            }).compose(RxThreadComposeUtil.applySchedulers()).
                    subscribe(order -> {
                        AppointmentTipsDialog.show(getChildFragmentManager(),order);
                        KLog.info("show AppointmentTipsDialog ");
                    },e ->{
                        KLog.error(e.getMessage());
                    }));
        }
    }

    /**
     * Skips work when detached. An empty url hides the frame; otherwise Glide loads it with a
     * transparent placeholder.
     */
    private void setupBgBorder(String url) {
        Context context = getContext();
        if (context == null){
            return;
        }
        if (TextUtils.isEmpty(url)){
            mIvBgBorder.setVisibility(View.GONE);
            return;
        }
        mIvBgBorder.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).placeholder(R.color.transparent).into(mIvBgBorder);
    }


    /**
     * Reuses the child tagged TAG_MEDAL if there is one. Otherwise it creates an SVGA view (wrap
     * width, full height, dp6 start margin) and inserts it at index 0, so the medal comes first in
     * the row.
     */
    private void setupPrivilege(String url) {
        mLayoutPrivilege.setVisibility(View.VISIBLE);
        NikoSVGAAnimView anim = null;
        int count = mLayoutPrivilege.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View v = mLayoutPrivilege.getChildAt(i);
                if (v.getTag() != null && v.getTag().equals(TAG_MEDAL)) {
                    anim = (NikoSVGAAnimView) v;
                    break;
                }
            }
        }
        if (anim == null) {
            anim = new NikoSVGAAnimView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dp6));
            anim.setLayoutParams(params);
            anim.setAdjustViewBounds(true);
            anim.setTag(TAG_MEDAL);
            mLayoutPrivilege.addView(anim,0);
        }
        ImageUtil.loadPrivilegeMedalSVGA(url, anim);
    }


    @Override
    public void onFollowSuccess(int iFollow) {
        mFollowState = iFollow;
        updateFollowBtnUI(mFollowState);
    }

    @Override
    public void onFollowFailed(boolean isHaveUnclaimedPrivilege) {
        if (isHaveUnclaimedPrivilege){
            ToastUtil.showShort(R.string.follow_failed);
        }
    }

    /**
     * Status 1 shows the cancel background with the unfollow icon, 3 shows the same background
     * with the mutual icon, and any other value shows the follow selector.
     */
    private void updateFollowBtnUI(int iFollow) {
        KLog.info(TAG, "follow status:%d", iFollow);
        if (iFollow == 1) {
            mBtnFollow.setBackgroundResource(R.drawable.niko_btn_bg_cancel_base);
            mIvFollow.setImageResource(R.drawable.niko_unfollow_btn);
        } else if (iFollow == 3) {
            mBtnFollow.setBackgroundResource(R.drawable.niko_btn_bg_cancel_base);
            mIvFollow.setImageResource(R.drawable.niko_follow_eachother);
        } else {
            mBtnFollow.setBackgroundResource(R.drawable.niko_btn_bg_base_selector);
            mIvFollow.setImageResource(R.drawable.niko_followed_btn);
        }
    }

    @Override
    public void onUnFollowSuccess(int iFollow) {
        mFollowState = iFollow;
        updateFollowBtnUI(mFollowState);
    }

    @Override
    public void onUnFollowFailed() {
        ToastUtil.showShort(R.string.unfollow_failed);
    }


    @Override
    public void onGetMoments(List<VideoListBean> list) {
        // A null or empty list shows the placeholder and leaves the adapter unchanged; otherwise
        // the placeholder hides and the adapter gets the list.
        if ((list == null) || (list.size() == 0)) {
            mTvNoMoment.setVisibility(View.VISIBLE);
            mViewNoMoment.setVisibility(View.VISIBLE);
        } else {
            mTvNoMoment.setVisibility(View.GONE);
            mViewNoMoment.setVisibility(View.GONE);
            mVideoMonentAdapter.setVideoList(list);
        }
    }

    @Override
    protected NewNikoDataCardPresenter createPresenter() {
        return new NewNikoDataCardPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (UserMgr.getInstance().isLogged() && (UserMgr.getInstance().getUserUdbId() == mAnchorId)) {
            mIsMyseft = true;
            mBtnFollowVisible = false;
            mBtnFollow.setVisibility(View.GONE);
            mBtnMsg.setVisibility(View.GONE);
        } else {
            mIsMyseft = false;
            mBtnFollowVisible = true;
            mBtnFollow.setVisibility(View.VISIBLE);
            mBtnMsg.setVisibility(View.VISIBLE);
        }
        mPresenter.getUserDataInfo(mAnchorId);
        mPresenter.getVideoMoments(mAnchorId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the video-list model entries kept for this anchor when the view is torn down.
        NikoVideoListModel.getInstance().releaseUserId(mAnchorId, 0L, true);
    }


    private void initView() {
        if (getActivity() == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Horizontal list for the moments; the override only passes through to the default layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };

        mRecyclerView.setLayoutManager(layoutManager);
        mVideoMonentAdapter = new VideoMonentAdapter(getContext());
        mRecyclerView.setAdapter(mVideoMonentAdapter);
    }


    @OnClick({R.id.btn_follow, R.id.btn_msg, R.id.btn_forward, R.id.iv_avatar, R.id.tv_id,R.id.layout_container_privilege,R.id.layout_appointment_time})
    public void onViewClicked(View view) {
        if (getContext() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_follow:
                mFrom = "follow_liveroom_userdata_new";
                doFollowClick();
                break;
            case R.id.btn_msg:
                onImClick();
                break;
            case R.id.btn_forward:
                doForward();
                break;
            case R.id.iv_avatar:
                doOnClickAvatar();
                break;
            case R.id.tv_id:
                onIdClick(view);
                break;
            case R.id.layout_appointment_time:
                if (!mIsMyseft){
                    return;
                }
                NikoAnchorCenterActivity.launch(getContext() , 2);
                break;
        }

    }

    @SuppressLint("RxSubscribeOnError")
    private void doFollowClick() {
        if (!UserMgr.getInstance().isLogged()) {
            if(RxClickUtils.isFastClick()){
                return;
            }
            addDisposable(
                    getRxFragmentLifeManager()
                            .lifecycle()
                            .filter(fragmentEvent -> fragmentEvent == FragmentEvent.RESUME)
                            .take(2)
                            .compose(RxThreadComposeUtil.applySchedulers())
                            .subscribe(fragmentEvent -> {
                                        if (UserMgr.getInstance().isLogged()) {
                                            doFollow(false);
                                        }
                                    },
                                    e -> {
                                        LogUtils.e(e);
                                        KLog.error(TAG, e);
                                    }));

            Bundle bundle = new Bundle();
            bundle.putString("from", "follow");
            LoginActivity.launch(getActivity(), 0, bundle);
        } else {
            if ((mFollowState == 1) || (mFollowState == 3)) {
                showUnFollowConfirmDialog();
            } else {
                doFollow(true);
            }
        }

    }

    /**
     * Needs context and loaded data.
     */
    private void doForward() {
        if (getContext() == null) {
            return;
        }
        if (mRsp == null){
            return;
        }
        // Inside a living room, the jump happens only when both the room id and the anchor id
        // differ from this card's, and all IM dialogs are closed first; otherwise a toast. From
        // the broadcast screen only a toast shows, and from anywhere else it jumps and dismisses.
        if (ActivityUtil.isForeground(NikoLivingRoomActivity.class)) {
            if( (LivingRoomManager.getInstance().getRoomId() != mRsp.lUserId) &&
                    (LivingRoomManager.getInstance().getAnchorId() != mAnchorId)) {
                OpenLivingRoomUtil.gotoLivingRoom(getContext(), mRsp.lUserId, mAnchorId);
                //关闭所有IM弹窗
                EventBusManager.post(new CloseImDialogEvent("all_tag"));
                dismiss();
            } else {
                ToastUtil.showShort(R.string.niko_user_go_same_live_room_toast_text);
            }
        } else if(ActivityUtil.isForeground(NikoBroadcastGroupActivity.class)){
            ToastUtil.showShort(R.string.niko_anchor_go_other_live_room_toast_text);
        } else {
            jumpLivingRoom(getContext(), mRsp.lUserId, mAnchorId);
            dismiss();
        }
    }
    private void jumpLivingRoom(Context context, long uid, long anchorId) {
        // Uses the four-argument overload with false; the in-room branch above calls the
        // three-argument one.
        OpenLivingRoomUtil.gotoLivingRoom(context, uid, anchorId, false);
    }

    private void doFollow(boolean haveUnclaimedPrivilege) {
        // mFrom must be set by the caller first; the follower id is the logged-in user's id.
        mPresenter.followAnchor(mAnchorId, UserMgr.getInstance().getUserUdbId(), mFrom,haveUnclaimedPrivilege);
    }

    private void showUnFollowConfirmDialog() {
        if (getFragmentManager() == null) {
            return;
        }
        // Collects avatar and name for both users for the confirmation dialog. onAllow returns
        // false, and only doUnFollow sends the request through the presenter, if one exists.
        NikoEnsureUnfollowDialog.UnfollowData data = new NikoEnsureUnfollowDialog.UnfollowData();
        data.mUserId = UserMgr.getInstance().getUserUdbId();
        data.mUserAvatar = UserMgr.getInstance().getUserInfo().avatarUrl;
        data.mUnfollowUserId = mAnchorId;
        data.mUnfollowUserAvatar = mRsp.sAvatarUrl;
        data.mUnfollowUserName = mRsp.sNickName;
        NikoEnsureUnfollowDialog dialog = NikoEnsureUnfollowDialog.newInstance(data);
        dialog.setOnAllowClickListener(new NikoEnsureUnfollowDialog.OnAllowClickListener() {
            @Override
            public boolean onAllow() {
                return false;
            }

            @Override
            public void doUnFollow() {
                if (mPresenter != null) {
                    mPresenter.unFollowAnchor(mAnchorId, UserMgr.getInstance().getUserUdbId(), mFrom);
                }
            }
        });
        dialog.show(getChildFragmentManager(), NikoEnsureUnfollowDialog.class.getName());
    }

    /**
     * 点击头像,跳转到个人详情
     */
    private void doOnClickAvatar() {
        // "data_card" is passed as the source label for the homepage screen.
        NikoPersonalHomepageActivity.launch(getActivity(), mAnchorId, "data_card");
    }


    private void onImClick() {
        // Logged-out users get the login screen (with a fast-click guard) and the card stays open.
        if (!UserMgr.getInstance().isLogged()) {
            if(RxClickUtils.isFastClick()){
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("from", "follow");
            LoginActivity.launch(getActivity(), 0, bundle);
            return;
        }
        if (mRsp != null) {
            if (CommonViewUtil.isValidActivity(getActivity())) {
                KLog.error(TAG, "activity is null");
                return;
            } else {
                // The chat uses the response's lUdbUserId together with nickname, avatar and
                // level.
                RouterHelper.startIMMessageList((AppCompatActivity) getActivity(),
                        mRsp.lUdbUserId, mRsp.sNickName,
                        mRsp.sAvatarUrl, -1, false,mRsp.iLevel);
            }
        }

        // Dismisses after the chat branch even when mRsp was null, but only while the fragment is
        // still added.
        if (isAdded()) {
            dismiss();
        }
    }
    /**
     * Reads the raw id from the tag set in onGetUserInfoSuccess; before that callback the tag is
     * null and nothing is copied.
     */
    private void onIdClick(View v) {
        Object id = v.getTag();
        if (!(id instanceof String)) {
            return;
        }

        String idStr = (String) id;

        if (TextUtils.isEmpty(idStr)) {
            return;
        }
        ShareUtil.setClipboardText(idStr);
        ToastUtil.showShort(R.string.niko_copy_id_tips);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderAnchorNoticeEvent event){
        // Events for other anchors are ignored.
        if ( event.getAnchorUdbId() != mAnchorId ){
            return;
        }
        // The follow-state guard matters because doFollowClick shows the unfollow confirmation for
        // states 1 and 3; here a new reminder only ever starts a follow, tagged "upcoming".
        if ( event.isOrder() && ((mFollowState != 1) && (mFollowState != 3))){
            mFrom = "upcoming";
            doFollowClick();
        }
    }

}

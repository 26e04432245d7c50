/*
 * Runs a bottom dialog in which a live-room viewer applies for a video link-mic slot, watches the
 * mic queue, or cancels an active link. The presenter loads the queue and slot data and calls back
 * into onMicQueueUpdate and onMicInfoUpdate. Those feed updateState, which picks one of three
 * states and relabels the single action button tvOp; that button's click either requests a slot or
 * stops the link through the listener given to setListener. While the viewer is not linked, a
 * camera preview box is attached to the activity's decor view above the dialog, redrawn by a 40 ms
 * timer, and removed again in onDestroyView.
 */
package com.dallevex.niko.linkmic_award.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.McUser;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.BaseUserInfoLayout;
import com.dallevex.niko.broadcast.widget.CameraPushView;
import com.dallevex.niko.common.utils.NikoLinkMicPermissionHelper;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.linkmic.IVideoLinkMicListener;
import com.dallevex.niko.linkmic.fast.FastLinkMicPartyListDialog;
import com.dallevex.niko.linkmic_award.widget.view.VideoLinkMicUserLayout;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;
import com.dallevex.niko.livingroom.presenter.NikoAbsLinkMicListPresenter;
import com.dallevex.niko.livingroom.presenter.impl.NikoLinkMicListPresenterImpl;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.view.INikoLinkMicListView;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoLinkMicAudienceDialog extends NikoBaseDialogFragment<INikoLinkMicListView, NikoAbsLinkMicListPresenter> implements INikoLinkMicListView {
    public static VideoLinkMicAudienceDialog newInstance(){
        return new VideoLinkMicAudienceDialog();
    }

    @BindView(R.id.vRoot)
    View vRoot;
    @BindView(R.id.vContent)
    View vContent;
    @BindView(R.id.vRecycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.vEmpty)
    View vEmpty;
    @BindView(R.id.tvOp)
    TextView tvOp;
    @BindView(R.id.vRecMore)
    TextView vRecMore;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * State codes held in mState; the tvOp click handler acts only on IDLE (apply) and LINKED
     * (cancel), so a click while WAITING does nothing.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_WAITING = 1;
    private static final int STATE_LINKED = 2;
    /**
     * Latest queue from the presenter, null until the first update; the adapter, the row click and
     * updateState all read it directly.
     */
    private List<McUser> mQueue;

    private int mState;
    /**
     * Set before stopLinkClick is called so that onMyMicStatusChangeEvent ignores any status
     * events from then on.
     */
    private boolean mIsDismissing = false;
    /**
     * Read and cleared by every state setter; when true, setStateWaitingAccept shows the waiting
     * label for two seconds before switching to linked.
     */
    private boolean mIsFromUserClick;
    /**
     * The preview box is added here rather than to the dialog, so it is laid out in the activity's
     * window, outside the dialog.
     */
    private FrameLayout mDecorView;
    private CameraPushView mCameraPushView;
    private IVideoLinkMicListener mListener;
    private NikoLinkMicPermissionHelper mPermissionHelper;
    private Disposable mTimer;
    private Adapter mAdapter;
    /**
     * Read from LivingRoomManager in onCreate and handed to the presenter in createPresenter.
     */
    private long mRoomId;

    /**
     * Pixel sizes set in onActivityCreated: the camera surface is centred in the preview box and
     * is 4dp smaller than it, which leaves a 2dp border on each side.
     */
    private int cameraSize;
    private int myVideoViewSize;
    /**
     * Views of the inflated preview layout; all are looked up again each time addMyVideoView
     * rebuilds the box.
     */
    FrameLayout flMyVideoContainter;
    TextView tvMyNickName;
    FrameLayout flMyVideoContainterInner;
    FrameLayout flNoCamara;
    ImageView ivAvatar;

    /*--------------------------------------ui lifecycle method------------------------------------*/
    @Override
    protected View getLoadingTargetView() {
        return vContent;
    }

    @Override
    protected NikoAbsLinkMicListPresenter createPresenter() {
        // The presenter receives mRoomId as it stands at the moment createPresenter runs.
        NikoLinkMicListPresenterImpl presenter = new NikoLinkMicListPresenterImpl();
        presenter.setRoomId(mRoomId);
        return presenter;
    }

    public void setListener(IVideoLinkMicListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);
        // Used by resumeMyVideoView to check camera permission on each resume.
        mPermissionHelper = new NikoLinkMicPermissionHelper(getActivity(), getFragmentManager());
        mRoomId = LivingRoomManager.getInstance().getRoomId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_link_mic_audience_dialog, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both sizes must be set before initView, because initView calls addMyVideoView, which
        // uses them.
        cameraSize = DensityUtil.dip2px(120);
        myVideoViewSize = DensityUtil.dip2px(124);
        initView();
    }

    private void initView(){
        // Assumes the activity's decor view is a FrameLayout; the preview box is later attached to
        // it.
        mDecorView=(FrameLayout)getActivity().getWindow().getDecorView();
        // ------------------ recyclerView ----------------------------------------
        mRecyclerView.setAdapter(mAdapter = new Adapter());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The recommendation entry appears only when the dynamic config flag equals 1; its click
        // opens the party list and closes this dialog, allowing state loss.
        if (isShowRecommend()) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.SYS_SHOW_QUICKCALL_ROOM);
            vRecMore.setVisibility(View.VISIBLE);
            vRecMore.setOnClickListener((view) -> {
                NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_QUICKCALL_ROOM);
                FastLinkMicPartyListDialog.getInstance().show(getFragmentManager(), "FastLinkMicPartyListDialog");
                dismissAllowingStateLoss();
            });
        } else {
            vRecMore.setVisibility(View.GONE);
        }

        // loadData delivers the queue later through onMicQueueUpdate, so this first updateState
        // runs with mQueue null and can only match the two slots.
        mPresenter.loadData();
        updateState();
        addMyVideoView();
        tvOp.setOnClickListener((view) -> {
            // In IDLE a logged-out user is sent to LoginActivity with from=micro and the dialog
            // stays open; a logged-in user's request and its analytics go through only if a
            // listener is set, but the dialog is dismissed either way.
            if (mState == STATE_IDLE) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_PANEL,"click","apply");
                if(!UserMgr.getInstance().isLogged()){
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "micro");
                    LoginActivity.launch(getActivity(), 0, bundle);
                    return;
                }
                if (mListener != null) {
                    mListener.requestUpMicClick();
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "from", "panel");
                    FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "from", "panel");
                }
                dismiss();
            } else {
                // The dismissing flag is raised before stopLinkClick so that events caused by
                // cancelling are ignored while the dialog closes.
                if (mState == STATE_LINKED) {
                    mIsDismissing = true;
                    if (mListener != null) {
                        mListener.stopLinkClick();
                        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_PANEL,"click","cancel");
                    }
                    dismiss();
                }
            }
        });
        tvEmpty.setText(R.string.link_mic_dialog_user_no_application);
        // Tapping the empty-state text opens the guide, but only when a listener is set.
        tvEmpty.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.showLinkMicDialogGuide();
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_PANEL,"click","introduction");
            }
        });
    }

    /*--------------------------------------view method--------------------------------------------*/
    @Override
    public void showNoData(String errorMessage) {
        // errorMessage is ignored; the method only swaps the list for the empty view.
        mRecyclerView.setVisibility(View.GONE);
        vEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMicQueueUpdate(List<McUser> queue) {
        // Stored before notifyDataSetChanged because the adapter reads mQueue directly. For a null
        // or empty queue the waiting setter runs, but updateState right after sets the state again
        // from the slots and queue, apart from any two-second switch the setter has already
        // posted.
        mQueue = queue;
        mAdapter.notifyDataSetChanged();
        if(mQueue == null || mQueue.isEmpty()){
            showNoData("");
            setStateWaitingAccept();
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.GONE);
        }
        updateState();
    }

    @Override
    public void onMicInfoUpdate() {
        updateState();
    }

    @Override
    public void onMyMicStatusChangeEvent(NoticeRoomMcEvent data) {
        // Once the viewer has cancelled, status events no longer close the dialog or rebuild the
        // preview.
        if(mIsDismissing)
        {
            return;
        }
        // Only events for the current user count: type 1 closes the dialog, type 2 rebuilds the
        // preview box and reopens the camera, and any other type is ignored.
        if (data.lUid == UserMgr.getInstance().getUserUdbId()) {
            if (data.type == 1) {
                dismiss();
            } else if (data.type == 2) {
                KLog.info("addMyVideoView call form onMyMicStatusChangeEvent, event.type=%d"+data.type);
                addMyVideoView();
                resumeMyVideoView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivingRoomMessage(LivingRoomMessageEvent event){
        // EventBus delivers this on the main thread; message type 5 closes the dialog and every
        // other type is ignored.
        if(event.messageType == 5){
            dismiss();
        }
    }

    /*-----------------------------------------inner method----------------------------------------*/
    private void updateState() {
        // Checks run in order and the first match wins: slot 1, then slot 2, then the queue. A
        // user found in slot 2 and also in the queue ends up LINKED; a user found nowhere ends up
        // IDLE.
        long uid = UserMgr.getInstance().getUserUdbId();
        McUser user1 = mPresenter.getSlotInfo(1);
        if (user1 != null && user1.lUid == uid) {
            setStateLinked();
            return;
        }
        McUser user2 = mPresenter.getSlotInfo(2);
        if (user2 != null && user2.lUid == uid) {
            setStateLinked();
            return;
        }
        if (mQueue != null) {
            for (McUser user : mQueue) {
                if (user.lUid == uid) {
                    setStateWaitingAccept();
                    return;
                }
            }
        }
        setStateIdle();
    }

    private void setStateWaitingAccept() {
        // With the flag set, the waiting label shows for 2000 ms before switching to linked.
        // Without it the state goes straight to LINKED, so a queued user sees the cancel label.
        if(mIsFromUserClick) {
            mIsFromUserClick = false;
            mState = STATE_WAITING;
            tvOp.setText(R.string.link_mic_dialog_application_waitting);
            // isAdded guards the delayed call, because getResources on a fragment no longer
            // attached throws IllegalStateException.
            tvOp.postDelayed(() -> {
                if(isAdded()){
                    setStateLinked();
                }
            }, 2000);
        }else {
            setStateLinked();
        }
    }

    private void setStateIdle() {
        mIsFromUserClick = false;
        mState = STATE_IDLE;
        tvOp.setText(R.string.link_mic_dialog_application_link);
        tvOp.setTextColor(getResources().getColor(R.color.color_ff5364));
    }

    private void setStateLinked() {
        mIsFromUserClick = false;
        mState = STATE_LINKED;
        tvOp.setText(R.string.link_mic_dialog_cancel_link);
        tvOp.setTextColor(getResources().getColor(R.color.color_1e1e1e));
    }

    private boolean hasLinkMic(){
        // Asks the audience linker manager for its link state; this is separate from the slot
        // check in updateState.
        return NikoAudienceLinkerMgr.getInstance().getLinkState() == NikoAudienceLinkerMgr.LinkState.LINKED;
    }

    private void addMyVideoView() {
        // Any existing box is removed first, so repeated calls such as type 2 events do not stack
        // boxes or leave an old camera open.
        if(!hasLinkMic()) {//没有连麦的时候，才显示
            removeMyVideoView();
            // Inflated with no parent; it is attached to the decor view in the posted block below.
            flMyVideoContainter = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.niko_dialog_linkmic_myvideo, null);

            flMyVideoContainterInner = (FrameLayout) flMyVideoContainter.findViewById(R.id.fl_my_video_containter_inner);
            tvMyNickName = (TextView) flMyVideoContainter.findViewById(R.id.tvMyNickName);
            flNoCamara = (FrameLayout) flMyVideoContainter.findViewById(R.id.flNoCamara);
            ivAvatar = (ImageView) flMyVideoContainter.findViewById(R.id.ivAvatar);

            mCameraPushView = new CameraPushView(getContext());
            mCameraPushView.setBeautyEnable(true);
            mCameraPushView.setVideoSize(cameraSize, cameraSize);
            mCameraPushView.setZOrderMediaOverlay(true);
            FrameLayout.LayoutParams layoutParamsCameraPushView = new FrameLayout.LayoutParams(cameraSize, cameraSize);
            layoutParamsCameraPushView.gravity = Gravity.CENTER;
            // Index 0 puts the camera first among the inner container's children, so the name and
            // no-camera cover draw over it.
            flMyVideoContainterInner.addView(mCameraPushView, 0, layoutParamsCameraPushView);

            // Posted so that vRoot has been measured. The box is first detached from any old
            // parent, because a view can have only one parent. Its bottom margin is the dialog
            // height plus 70dp: if vRoot measures 634px and 70dp is 140px, the box sits 774px
            // above the decor view's bottom edge.
            vRoot.post(() -> {
                if(flMyVideoContainter != null) {
                    ViewGroup vg = (ViewGroup) flMyVideoContainter.getParent();
                    if(vg != null) {
                        vg.removeView(flMyVideoContainter);
                    }
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(myVideoViewSize, myVideoViewSize);
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                layoutParams.bottomMargin = vRoot.getMeasuredHeight() + CommonUtil.dp2px(70);
                mDecorView.addView(flMyVideoContainter, layoutParams);
            });
            // The nickname is left blank when no user info is available.
            UserInfoBean myInfo = UserMgr.getInstance().getUserInfo();
            if(myInfo != null) {
                tvMyNickName.setText(myInfo.nickName);
            } else {
                tvMyNickName.setText("");
            }
        }
    }

    private void removeMyVideoView() {
        // Acts only when the box is attached to the decor view; the camera is closed and the
        // render timer stopped before the box is detached.
        if (mDecorView != null && flMyVideoContainter != null&& flMyVideoContainter.getParent()==mDecorView) {
            // close camera when not use
            if (mCameraPushView != null) {
                mCameraPushView.closeCamera();
                stopRenderTimer();
            }

            mDecorView.removeView(flMyVideoContainter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission is checked again on every resume, so a change made while the dialog was
        // paused takes effect here.
        resumeMyVideoView();
    }

    private void resumeMyVideoView(){
        // Does nothing if no box was built, for example when the viewer was already linked. With
        // permission the cover is hidden and the camera renders; without it the camera stops and
        // the cover shows the avatar, or a placeholder when there is no URL.
        if(flMyVideoContainter != null) {
            if(mPermissionHelper.hasCameraPermission()) {
                flNoCamara.setVisibility(View.GONE);
                tvMyNickName.setBackgroundColor(getResources().getColor(R.color.common_transparent));
                mCameraPushView.openCamera();
                startRenderTimer();
            } else {
                flNoCamara.setVisibility(View.VISIBLE);
                tvMyNickName.setBackgroundResource(R.drawable.niko_bg_live_room_name_mask);
                mCameraPushView.closeCamera();
                stopRenderTimer();
                UserInfoBean myInfo = UserMgr.getInstance().getUserInfo();
                if(myInfo != null && !TextUtils.isEmpty(myInfo.avatarUrl)) {
                    ImageLoadManager.getInstance()
                            .with(getActivity())
                            .url(myInfo.avatarUrl, RequestConfig.UrlSize.SMALL)
                            .asCircle()
                            .placeHolder(R.drawable.place_holder_avatar_circle)
                            .error(R.drawable.place_holder_avatar_circle)
                            .into(ivAvatar);
                } else {
                    ivAvatar.setImageResource(R.drawable.place_holder_avatar_circle);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Called before super so that the decor-view child and the camera are released while the
        // fragment's views still exist.
        removeMyVideoView();
        super.onDestroyView();
    }


    private void startRenderTimer() {
        // The old subscription is stopped first, so only one timer runs. Ticks come every 40 ms on
        // the io scheduler and are handled on the main thread, about 25 redraws a second; an error
        // is logged and ends the stream.
        stopRenderTimer();
        mTimer = Flowable.interval(40, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mCameraPushView != null) mCameraPushView.requestRender();
                    }
                }, (throwable) -> KLog.error("throwable="+throwable));
    }

    private void stopRenderTimer() {
        // mTimer is not cleared, but calling dispose again on an RxJava Disposable has no effect.
        if (mTimer != null) mTimer.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window setup is skipped while the activity is finishing or when the dialog has no
        // window.
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Pins the dialog to the bottom of the screen at full width, with the fixed height from
        // dimen dp317.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp317);
        window.setAttributes(layoutParams);
    }

    public boolean isShowRecommend() {
        // Defaults to 0 when the service or its config is missing, and only the value 1 returns
        // true.
        int showRecommend = 0;
        IDynamicConfigModule dynamicConfigModule = ServiceCenter.getService(IDynamicConfigModule.class);
        if (dynamicConfigModule != null && dynamicConfigModule.getConfig() != null) {
            showRecommend = dynamicConfigModule.getConfig().getIntValue("IS_SHOW_FAST_LINK_MIC_RECOMMEND", 0);
            KLog.info("DynamicConfigInterface.IS_SHOW_FAST_LINK_MIC_RECOMMEN="+showRecommend);
        }
        return showRecommend == 1 ? true : false;
    }

    class VH extends RecyclerView.ViewHolder {
        VideoLinkMicUserLayout layout;

        VH(View itemView) {
            super(itemView);
            layout = (VideoLinkMicUserLayout) itemView;
            // NO_POSITION is skipped, because the row may be pending layout or being removed;
            // otherwise the data card opens for the queued user in that row.
            itemView.setOnClickListener(view -> {
                int p = getAdapterPosition();
                if(p != RecyclerView.NO_POSITION) {
                    LivingRoomUtil.showUserDataCardDialog(getActivity(), getFragmentManager(), mQueue.get(p).lUid, "linkmic", true);
                }
            });
        }
    }

    class Adapter extends RecyclerView.Adapter<VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = getContext();
            // Rows are built in code rather than inflated, so no parent layout params are applied.
            VideoLinkMicUserLayout itemView = new VideoLinkMicUserLayout(context);
            return new VH(itemView);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            McUser user = mQueue.get(position);
            // Converts the McUser into the user model that the row layout expects.
            holder.layout.setData(BaseUserInfoLayout.User.fromMcUser(user));
        }

        @Override
        public int getItemCount() {
            return mQueue != null ? mQueue.size() : 0;
        }
    }
}

/*
 * Bottom dialog for the anchor side of video link mic: a RecyclerView lists the mic queue and
 * award info, and a ToggleButton switches the link mic award mode on the server through
 * LinkMicAwardMgr. initView builds the adapter, asks the presenter to load data and then queries
 * the award status. The presenter pushes queue changes back through onMicQueueUpdate. The adapter
 * is given this dialog, which implements the accept, reject, setting, guide and award callbacks.
 * The toggle's listener is attached only once the status query answers, and it is detached while a
 * failed change is reverted, so that only user toggles reach the server.
 */
package com.dallevex.niko.linkmic_award.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.McUser;
import com.duowan.Show.QueryOverAllInfoRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.linkmic.IVideoLinkMicListener;
import com.dallevex.niko.linkmic_award.manager.LinkMicAwardMgr;
import com.dallevex.niko.linkmic_award.widget.adapter.VideoAwardAdapter;
import com.dallevex.niko.linkmic_award.widget.interfaces.IBusiness;
import com.dallevex.niko.linkmic_award.widget.interfaces.IListener;
import com.dallevex.niko.livingroom.WebNewDialog;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.presenter.impl.NikoLinkMicListPresenterImpl;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.view.INikoLinkMicListView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *         视频连麦主播端的弹框
 */
public class VideoLinkMicAnchorDialog extends NikoBaseDialogFragment<INikoLinkMicListView, NikoLinkMicListPresenterImpl> implements INikoLinkMicListView, IBusiness, IListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.vContentLayout)
    View vContentLayout;

    @BindView(R.id.rvContent)
    RecyclerView rvContent;

    @BindView(R.id.tbMode)
    ToggleButton mTbMode;
    @BindView(R.id.ivInfo)
    View ivInfo;

    /**
     * May stay null; showLinkMicDialogGuide checks it before use.
     */
    private IVideoLinkMicListener mListener;

    private VideoAwardAdapter mAdapter;

    /**
     * Read from LivingRoomManager in onCreate and handed to the presenter in createPresenter.
     */
    private long mRoomId;
    public static VideoLinkMicAnchorDialog newInstance() {
        return new VideoLinkMicAnchorDialog();
    }


    @Override
    protected View getLoadingTargetView() {
        return vContentLayout;
    }

    @Override
    protected NikoLinkMicListPresenterImpl createPresenter() {
        // The presenter receives whatever mRoomId holds at the moment the base class calls this
        // method.
        NikoLinkMicListPresenterImpl impl = new NikoLinkMicListPresenterImpl();
        impl.setRoomId(mRoomId);
        return impl;
    }

    public void setListener(IVideoLinkMicListener pListener) {
        mListener = pListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a bottom, transparent-background style with no title; onStart then fixes the
        // window's size and position.
        mRoomId = LivingRoomManager.getInstance().getRoomId();
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_link_mic_anchor_dialog, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // The adapter is built here, and later methods such as onMicQueueUpdate and the award
        // callbacks call it directly, so they rely on initView having run.
        mAdapter = new VideoAwardAdapter(getActivity(), this);
        // Seeds the adapter before loadData is called below, with the single entry that
        // getInitData builds.
        mAdapter.setData(getInitData());
        rvContent.setAdapter(mAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mPresenter.loadData();
        ivInfo.setOnClickListener(v -> {
            // Clicks for which isFastClick(1000) reports true are ignored, so repeated taps do not
            // open several rule dialogs.
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            // The tag is the class name plus "_RULE", and the dialog is shown on the child
            // fragment manager.
            WebNewDialog.newInstance(NikoEnv.linkMicAward(), getString(R.string.link_mic_award_info))
                    .show(getChildFragmentManager(), getClass().getName() + "_RULE");
            NikoTrackerManager.getInstance().onEvent(EventEnum.EEVENT_USR_CLICK_GUEST_CALL_BONUS_INTRODUCTION_PANEL_LIVEROOM);
        });
        queryJoinMicAwardStatus();
    }

    @Override
    public void onMicQueueUpdate(List<McUser> list) {
        mAdapter.updateMicQueue(list);
    }

    @Override
    public void onLinkMicAwardSwitchUpdate(boolean enable) {

    }

    private List<DataWrapper> getInitData() {
        List<DataWrapper> list = new ArrayList<>();
        DataWrapper wrapper = new DataWrapper();
        // A single entry of type 2 holding an empty list.
        wrapper.type = 2;
        wrapper.data = new ArrayList<>();
        list.add(wrapper);
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivingRoomMessage(LivingRoomMessageEvent event) {

    }

    @Override
    public void showError(String error) {
        super.showError(error);
    }

    @Override
    public void showException(String error) {

    }



    @Override
    public void showNetError() {
        super.showNetError();
    }

    @Override
    public void showNoData(String msg) {

    }

    @Override
    public void reject(McUser user) {
        // Null users are ignored, and no tracking event is sent for them; accept below follows the
        // same rule.
        if(user != null) {
            mPresenter.rejectLinkMic(user);
            NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUESTLIVE_PANEL, "click", "refuse");
        }
    }

    @Override
    public void accept(McUser user) {
        if(user != null) {
            mPresenter.acceptLinkMic(user);
            NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUESTLIVE_PANEL, "click", "agree");
        }
    }

    @Override
    public void showUserDataCardDialog(McUser user) {
        if(user != null) {
            // The card opens for every non-null user, but the tracking event is sent only when the
            // current user is the anchor.
            LivingRoomUtil.showUserDataCardDialog(getActivity(), getFragmentManager(), user.lUid, "linkmic", true);
            if (LivingRoomManager.getInstance().isMeAnchor()) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUESTLIVE_PANEL, "click", "guest");
            }
        }
    }

    @Override
    public void setting() {
        // The settings dialog is nested in this one through the child fragment manager and tagged
        // with its simple class name.
        LinkMicAnchorSettingDialog.newInstance().show(getChildFragmentManager(),
                LinkMicAnchorSettingDialog.class.getSimpleName());
        NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUESTLIVE_PANEL, "click", "setting");
    }

    @Override
    public void showLinkMicDialogGuide() {
        // Both the guide and its tracking event are skipped when no listener has been set.
        if (mListener != null) {
            mListener.showLinkMicDialogGuide();
            NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUESTLIVE_PANEL, "click", "introduction");
        }
    }

    @Override
    public void gainAward(QueryOverAllInfoRsp rsp) {
        // The rsp argument is not passed on; the manager is asked for the award on its own. On any
        // success callback this dialog is dismissed first, and the AwardGetDialog opens on the
        // parent fragment manager only when data is non-null and iErrCode is 0, with the response
        // stored under the key "DATA".
        LinkMicAwardMgr.getInstance().gainJoinMicAward(data -> {
            dismissAllowingStateLoss();
            if (data != null && data.iErrCode == 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", data);
                AwardGetDialog.newInstance(bundle).show(getFragmentManager(), AwardGetDialog.class.getName());
            }
        }, e -> {
            // Error code 2 shows the link_mic_award_not string; any other code shows try_again.
            if (e.code == 2) {
                ToastUtil.showShort(ResourceUtils.getString(R.string.link_mic_award_not));
            } else {
                ToastUtil.showShort(ResourceUtils.getString(R.string.try_again));
            }
        });
    }
    /**
     * Loads the award mode state and only then attaches the toggle listener.
     */
    private void queryJoinMicAwardStatus() {
        LinkMicAwardMgr.getInstance().queryJoinMicAwardStatus(b -> {
            // The state is set before the listener is attached, so this setChecked does not reach
            // onCheckedChanged and does not send a mode change back to the server.
            mTbMode.setChecked(true);
            mAdapter.updateAward(((QueryOverAllInfoRsp)b.data));
            mTbMode.setOnCheckedChangeListener(this::onCheckedChanged);
        }, e -> {
            KLog.error("ServerError=" + e);
            mTbMode.setChecked(false);
            mAdapter.updateAward(null);
            mTbMode.setOnCheckedChangeListener(this::onCheckedChanged);
        });

        // queryAllAward is requested only when the manager's mLinkMicAwardEnable flag is already
        // true at the time of this call.
        if (LinkMicAwardMgr.getInstance().mLinkMicAwardEnable) {
            LinkMicAwardMgr.getInstance().queryAllAward();
        }
    }
    /**
     * Switches the link mic award mode; on failure the toggle is reverted.
     */
    private void linkMicAwardEnable(boolean isEnable) {
        // The mode is sent as 1 for enable and 0 for disable. On success, enabling shows a toast
        // and passes the response to the adapter, while disabling clears the award from the
        // adapter.
        LinkMicAwardMgr.getInstance().setLinkMicAwardMode(isEnable ? 1 : 0, b -> {
            if (isEnable) {
                ToastUtil.showShort(ResourceUtils.getString(R.string.link_mic_award_opened));
                mAdapter.updateAward(((QueryOverAllInfoRsp)b.data));
            } else {
                mAdapter.updateAward(null);
            }
        }, e -> {
            KLog.error("ServerError=" + e);

            // Error code 3 shows the link_mic_award_device_occupied string; every other code shows
            // network_error.
            if (e.code == 3) {
                ToastUtil.showShort(ResourceUtils.getString(R.string.link_mic_award_device_occupied));
            } else {
                ToastUtil.showShort(ResourceUtils.getString(R.string.network_error));
            }

            // Example: the user unchecks the toggle, so isEnable is false and mode 0 is sent; on
            // failure the toggle is set back to checked. Removing the listener first keeps that
            // revert from calling linkMicAwardEnable(true) and sending a second request.
            mTbMode.setOnCheckedChangeListener(null);
            mTbMode.setChecked(!isEnable);
            mTbMode.setOnCheckedChangeListener(this::onCheckedChanged);
            mAdapter.updateAward(null);
        });

        // Sent right after the request, before its result, with "open" or "close" taken from the
        // requested state rather than the server's answer.
        NikoTrackerManager.getInstance().onEvent(EventEnum.EEVENT_USR_CLICK_GUEST_CALL_BONUS_PANEL_LIVEROOM,
                "result", isEnable ? "open" : "close");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Layout is skipped when the activity is gone or finishing, or when the dialog has no
        // window. Otherwise the window sits at the bottom, spans the full width and takes its
        // height from the dp444 dimension.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = getResources().getDimensionPixelSize(R.dimen.dp444);
            window.setAttributes(params);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change reaching this listener sends a mode request to the server, which is why
        // programmatic changes are made while the listener is absent.
        linkMicAwardEnable(isChecked);
    }

}

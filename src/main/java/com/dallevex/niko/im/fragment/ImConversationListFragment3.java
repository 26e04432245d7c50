/*
 * Base for the IM conversation list with a title bar and a back button, built on
 * AbsConversationFragment3. It also lets a live station be shared into IM. shareStation asks for
 * confirmation, and then shareStationImpl sends a share message built from the fragment arguments
 * plus the station details, reports the result by toast and tracking event, and posts an event
 * that closes the IM dialogs. Loading is shown only while the list is empty.
 */
package com.dallevex.niko.im.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.firstpage.base.view.IHomeImView;
import com.dallevex.niko.im.base.AbsConversationFragment3;
import com.dallevex.niko.im_base.SendMsgCallBack;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.events.CloseImDialogEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

public abstract class ImConversationListFragment3 extends AbsConversationFragment3 implements View.OnClickListener ,IHomeImView{
    public static final String TAG = "ImConversationListFragment3";

    protected TextView mTvTitle;
    protected ImageView mBackBtn;

    protected View mLayoutTitle;

    @Override
    protected void findViewById() {
        super.findViewById();
        mTvTitle = (TextView) findViewById(R.id.im_title_text);
        mLayoutTitle = findViewById(R.id.action_bar);
        mTvTitle.setText(ResourceUtils.getString(R.string.niko_im_message_title));
        mBackBtn = (ImageView) findViewById(R.id.actionbar_back);
        mBackBtn.setOnClickListener(this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Any exception during layout is logged to both KLog and LogUtils and then dropped, so a
        // failed layout pass does not crash the fragment.
        return new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    KLog.error(TAG, e);
                    LogUtils.e(e);
                }
            }
        };
    }

    /**
     * Does nothing without arguments or an attached activity, because both the dialog and the
     * share data depend on them. Sharing starts only from the positive button.
     */
    protected void shareStation(long sharedFid, String shareStationName, String shareStationImgUrl){

        if(getArguments() == null || getActivity() == null){
            return;
        }

        // Builds the confirmation text by formatting the station name into the share-to string
        // resource.
        String msg = String.format(ResourceUtils.getString(R.string.niko_share_im_to),shareStationName);

        NikoNormalDialog dialog = new NikoNormalDialog(getActivity());
        dialog.setNegativeButtonText(getString(R.string.cancel))
                .setPositiveButtonText(getString(R.string.ensure))
                .showCloseButton(false)
                .setMessage(msg)
                .setListener(new NikoNormalDialog.Listener() {
                    @Override
                    public void onPositiveButtonClick(View view) {
                        // 分享电台
                        shareStationImpl(sharedFid, shareStationName, shareStationImgUrl);
                    }

                    @Override
                    public void onNegativeButtonClick(View view) {
                    }

                    @Override
                    public void onDismiss() {
                    }
                })
                .show();
    }

    private void shareStationImpl(long sharedFid, final String shareStationName, String shareStationImgUrl){

        if(getArguments() == null){
            return;
        }
        // Reads the share target from the arguments. Keys that are missing give 0 for the numbers
        // and null for the strings, according to the Bundle defaults.
        long lShareRoomId  = getArguments().getLong("share_room_id");
        long llUdbId = getArguments().getLong("share_anchor_udb_id");
        String sNickName = getArguments().getString("share_user_name");
        String sAvatarUrlL = getArguments().getString("share_icon_url");
        int sessionUserLevel = getArguments().getInt("session_user_level");

        ServiceCenter.getService(IImComponent.class).sendShareMsg(sNickName
                ,lShareRoomId,llUdbId
                ,sAvatarUrlL,shareStationImgUrl
                ,sharedFid,shareStationName,3,sessionUserLevel
                ,new SendMsgCallBack() {
                    @Override
                    public void onSendMsgResult(int result) {
                        // A result of 0 counts as success. Any other code is tracked with the code
                        // attached, for example "fail[5]".
                        if (result == 0) {
                            ToastUtil.showLong(R.string.share_success);
                            NikoTrackerManager.getInstance().onEvent(EventEnum.ROOM_SHARE_CLICK, "platform", "yomeim"
                                    , "result", "success");
                        } else {
                            ToastUtil.showLong(R.string.share_fail);
                            NikoTrackerManager.getInstance().onEvent(EventEnum.ROOM_SHARE_CLICK, "platform", "yomeim"
                                    , "result", "fail" + "[" + result + "]");
                        }

                        //关闭IM 电台列表弹窗。
                        EventBusManager.post(new CloseImDialogEvent("all_tag"));
                    }
                });
    }

    /**
     * Must be called only when this fragment is nested in a parent fragment, because the parent's
     * child manager is used directly.
     */
    protected FragmentManager getParentManager() {
        Fragment pf = getParentFragment();
        return pf.getChildFragmentManager();
    }

    @Override
    public void showLoading(String msg) {
        // Shows the loading view only while the list has no rows, so a refresh does not hide
        // conversations that are already shown.
        if(mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0){
            View v = getLoadingTargetView();
            if(v != null){
                v.setVisibility(View.VISIBLE);
            }
            super.showLoading(msg);
        }
    }
}

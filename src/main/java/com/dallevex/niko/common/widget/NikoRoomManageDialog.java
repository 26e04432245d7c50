/*
 * Full-screen dialog fragment with moderation actions for one user in the current live room: mute
 * or unmute, and kick. newInstance() stores the user; once the activity exists, the presenter is
 * asked for that user's message state. The result labels the mute button and is cached. A click on
 * the mute button uses the cached state to choose between banSpeak and releaseSpeak. A kick first
 * opens a confirmation CommonDialog, and the room id is read from LivingRoomManager whenever an
 * action runs.
 */
package com.dallevex.niko.common.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.Show.CheckUserMessageStateRsp;
import com.duowan.Show.UserDataRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.presenter.impl.NikoRoomManagePresenter;
import com.dallevex.niko.livingroom.view.INikoRoomManageView;

import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.functions.Consumer;

public class NikoRoomManageDialog extends NikoBaseDialogFragment<INikoRoomManageView, NikoRoomManagePresenter>
        implements View.OnClickListener, INikoRoomManageView{

    private View mRootView;
    private TextView tvBanSpeak;
    private TextView tvKick;
    /**
     * Assigned only by newInstance(); when it is null, no state query runs in onActivityCreated().
     */
    private UserDataRsp mUserData;
    /**
     * Passed as the last argument of every banSpeak() call.
     */
    private static final long BAN_SPEAK_TIMES = 0;
    /**
     * Null until the state query succeeds; onClick() treats null the same as an already muted user
     * and sends a release.
     */
    private CheckUserMessageStateRsp mCheckUserMessageStateRsp;

    public static NikoRoomManageDialog newInstance(UserDataRsp userData){
        NikoRoomManageDialog f = new NikoRoomManageDialog();
        f.mUserData = userData;
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle() must run in onCreate(), before the fragment creates its dialog, to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.niko_room_manage_dialog, container, false);
        // initView() has to run before initListener(), which wires click listeners onto the views
        // it looks up.
        initView();
        initListener();
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(mUserData != null){
            // The subscription is handed to addDisposable(); the first consumer handles a response
            // and the second handles an error.
            addDisposable(mPresenter.checkUserMessageState(mUserData, LivingRoomManager.getInstance().getRoomId())
                    .subscribe(new Consumer<CheckUserMessageStateRsp>() {
                        @Override
                        public void accept(CheckUserMessageStateRsp checkUserMessageStateRsp) throws Exception {
                            if(checkUserMessageStateRsp != null){
                                mCheckUserMessageStateRsp = checkUserMessageStateRsp;
                                // bIsForbid true means the user is already muted, so the button
                                // offers release; otherwise it offers ban.
                                if(checkUserMessageStateRsp.bIsForbid){
                                    tvBanSpeak.setText(getResources().getText(R.string.living_room_data_card_release_speak));
                                }else{
                                    tvBanSpeak.setText(getResources().getText(R.string.living_room_data_card_ban_speak));
                                }
                                KLog.debug(NikoRoomManageDialog.class.getSimpleName(),checkUserMessageStateRsp.toString());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors are only logged: the button keeps its layout text and the
                            // cached state stays null.
                            if(throwable != null){
                                KLog.debug(NikoRoomManageDialog.class.getSimpleName(),throwable.toString());
                            }
                        }
                    }));
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void initListener(){
        mRootView.setOnClickListener(this);
        tvBanSpeak.setOnClickListener(this);
        tvKick.setOnClickListener(this);
    }

    private void initView(){
        tvBanSpeak = mRootView.findViewById(R.id.tvBanSpeak);
        tvKick = mRootView.findViewById(R.id.tvKick);
    }

    @Override
    public void onClick(View view) {
        // Clicks that land on the root view itself close the dialog; the two buttons have their
        // own branches.
        if(view == mRootView){
            //tap background
            dismissMe();
        }else if(view == tvBanSpeak){
            //ban speak or release
            long roomId = LivingRoomManager.getInstance().getRoomId();
            // Example: state fetched with bIsForbid false leads to a ban; bIsForbid true, or no
            // state yet because the query failed or is still pending, leads to releaseSpeak.
            if(mCheckUserMessageStateRsp != null && !mCheckUserMessageStateRsp.bIsForbid){
                //ban speak
                mPresenter.banSpeak(mUserData,roomId, BAN_SPEAK_TIMES);
            }else{
                //release
                mPresenter.releaseSpeak(mUserData, roomId);
            }
            // The dialog closes right after the request is sent, whichever branch ran.
            dismissMe();
        }else if(view == tvKick){
            //kick out
            dismissMe();
            // The confirmation is a separate CommonDialog on the host activity, so it stays up
            // after this fragment is dismissed.
            showComfirmKickDialog();
        }
    }

    @Override
    protected NikoRoomManagePresenter createPresenter() {
        return new NikoRoomManagePresenter();
    }

    /**
     * dismissMe NikoRoomManageDialog
     */
    private void dismissMe(){
        // dismiss() is skipped unless the fragment is attached and visible.
        if(this.isAdded() && this.isVisible()){
            dismiss();
        }
    }

    private void showComfirmKickDialog() {
        // Outside taps cannot cancel this dialog; only the positive button triggers the kick.
        new CommonDialog(getActivity())
                .setShowType(12)
                .setTitle(ResourceUtils.getString(NiMoApplication.getContext(), R.string.living_room_data_card_promopt_title))
                .setMessage(ResourceUtils.getString(NiMoApplication.getContext(), R.string.living_room_data_card_kick_confirm_msg))
                .setPositiveButtonText(ResourceUtils.getString(NiMoApplication.getContext(), R.string.living_room_data_card_comfim))
                .setNegativeButtonText(ResourceUtils.getString(NiMoApplication.getContext(), R.string.living_room_data_card_cancle))
                .setOutsideCancelable(false)
                .setShowNavigation(true)
                .setDialogListener(new CommonDialog.NormalDialogListener() {
                    @Override
                    public void onPositiveButtonClick(View v) {
                        long roomId = LivingRoomManager.getInstance().getRoomId();
                        // The room id is read at confirmation time, so the room current at that
                        // moment is used.
                        new NikoRoomManagePresenter().kickUser(mUserData, roomId);
                    }

                    @Override
                    public void onNegativeButtonClick(View v) {
                        // Negative Button do nothing
                    }

                    @Override
                    public void onDismiss(int from) {
                    }
                }).show();
    }
}

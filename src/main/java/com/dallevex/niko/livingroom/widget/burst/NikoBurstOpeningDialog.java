/*
 * Shows the bonus the user can open, using a status response passed in through fragment arguments.
 * A tap on the open button is dropped if it is a fast repeat. Otherwise it is tracked, and then
 * either sends a logged-out user to login or asks the server for the prize. The response status
 * picks which follow-up dialog appears: success, failure, or a waiting dialog of type 2, 3 or 4.
 * This dialog then dismisses itself. A request error leads to the failure dialog.
 */
package com.dallevex.niko.livingroom.widget.burst;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.duowan.Show.GainLiveRoomBonusReq;
import com.duowan.Show.GainLiveRoomBonusRsp;
import com.duowan.Show.QueryLiveRoomBonusStatusRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.serviceapi.api.NikoLivingRoomBurstService;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NikoBurstOpeningDialog extends NikoBaseDialogFragment implements View.OnClickListener {
    private static final String KEY_BONUS_STATUS = "bonus_status";
    @BindView(R.id.niko_living_room_burst_open)
    TextView mTvBurstOpen;

    /**
     * Read from the arguments in onCreate. If there were no arguments it stays null, and a tap on
     * open sends no request.
     */
    private QueryLiveRoomBonusStatusRsp mQueryLiveRoomBonusStatusRsp;

    /**
     * Created from RetrofitManager on the first request and reused after that.
     */
    private NikoLivingRoomBurstService mApiService;

    /**
     * Passes the status through arguments instead of a field, so onCreate can read it back from
     * the arguments bundle.
     */
    public static void newInstance(FragmentManager fragmentManager, QueryLiveRoomBonusStatusRsp queryLiveRoomBonusStatusRsp){
        NikoBurstOpeningDialog burstOpeningDialog = new NikoBurstOpeningDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_BONUS_STATUS,queryLiveRoomBonusStatusRsp);
        burstOpeningDialog.setArguments(bundle);
        burstOpeningDialog.show(fragmentManager,NikoBurstOpeningDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Transparent_FullScreen);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mQueryLiveRoomBonusStatusRsp = bundle.getParcelable(KEY_BONUS_STATUS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_living_room_burst_dialog_opening,container,false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Fixes the width at the dp250 dimension and lets the height wrap the content. The
        // background is dimmed to half strength.
        window.setLayout(getResources().getDimensionPixelOffset(R.dimen.dp250), ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        window.setAttributes(params);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView(){
        // Back press and outside taps can't close the dialog. Only the login redirect and the
        // request callbacks dismiss it.
        setCancelable(false);
        mTvBurstOpen.setOnClickListener(this);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.niko_living_room_burst_open:
                // Taps that RxClickUtils reports as fast repeats return before tracking or any
                // request, which keeps a double tap from sending a second request.
                if (RxClickUtils.isFastClick()) {
                    return;
                }
                // Logged for every accepted tap, whether or not the user is logged in.
                NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_LOTTERY_OPEN);
                if (!UserMgr.getInstance().isLogged()){
                    // Opens login with request code 0 and closes this dialog. After logging in,
                    // the user has to reach the bonus again to open it.
                    LoginActivity.launch(this, 0, null);
                    dismiss();
                }else {
                    gainLiveRoomBonus();
                }
                break;
        }

    }
    /**
     * Builds the request from the stored round and bonus id, a fresh request user id, and the
     * current anchor id. It then maps the response status to the next dialog.
     */
    private void gainLiveRoomBonus(){
        if (mApiService == null) {
            mApiService = RetrofitManager.getInstance().get(NikoLivingRoomBurstService.class);
        }
        // Returns before any request when no status was passed in, leaving the dialog open.
        if(mQueryLiveRoomBonusStatusRsp == null){
            return;
        }
        GainLiveRoomBonusReq gainLiveRoomBonusReq = new GainLiveRoomBonusReq();
        gainLiveRoomBonusReq.tId = UdbUtil.createRequestUserId();
        gainLiveRoomBonusReq.iRound = mQueryLiveRoomBonusStatusRsp.iRound;
        gainLiveRoomBonusReq.lLiveRoomBonusId = mQueryLiveRoomBonusStatusRsp.lLiveRoomBonusId;
        gainLiveRoomBonusReq.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        Disposable disposable = mApiService.gainLiveRoomBonus(gainLiveRoomBonusReq)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GainLiveRoomBonusRsp>() {
                    @Override
                    public void accept(GainLiveRoomBonusRsp gainLiveRoomBonusRsp) throws Exception {
                        // Success needs both status 1 and a non-null prize. A status of 1 with a
                        // null prize matches none of the codes below and ends in the failure
                        // dialog.
                        if (gainLiveRoomBonusRsp.tLiveRoomBonusPrize!=null && gainLiveRoomBonusRsp.iStatus == 1) {
                            //成功
                            NikoBurstSucceedDialog.newInstance(getFragmentManager(),
                                    mQueryLiveRoomBonusStatusRsp.lLiveRoomBonusId,
                                    mQueryLiveRoomBonusStatusRsp.iRound, gainLiveRoomBonusRsp.tLiveRoomBonusPrize);

                        }else if (gainLiveRoomBonusRsp.iStatus == 20303){
                            //失败
                            KLog.error(gainLiveRoomBonusRsp.getSMsg());
                            NikoBurstFailedDialog.newInstance(getFragmentManager());
                        }else if (gainLiveRoomBonusRsp.iStatus == 20301){
                            // Waiting-dialog types are fixed per code: 20301 gives 2, 20302 gives
                            // 3 and 20306 gives 4.
                            showWaitingDialog(2, mQueryLiveRoomBonusStatusRsp.sGiftId, mQueryLiveRoomBonusStatusRsp.sRuleUrl);

                        }else if (gainLiveRoomBonusRsp.iStatus == 20302){
                            showWaitingDialog(3, mQueryLiveRoomBonusStatusRsp.sGiftId, mQueryLiveRoomBonusStatusRsp.sRuleUrl);
                        }else if (gainLiveRoomBonusRsp.iStatus == 20306){
                            showWaitingDialog(4, mQueryLiveRoomBonusStatusRsp.sGiftId, mQueryLiveRoomBonusStatusRsp.sRuleUrl);
                        }else {
                            NikoBurstFailedDialog.newInstance(getFragmentManager());
                        }
                        // Runs after whichever follow-up dialog was shown, so this dialog always
                        // closes once a response arrives.
                        dismiss();
                        KLog.info(gainLiveRoomBonusRsp.toString());

                    }
                }, e -> {
                    // On any request error, the failure dialog is shown and this one is dismissed,
                    // just as for an unrecognised status.
                    NikoBurstFailedDialog.newInstance(getFragmentManager());
                    dismiss();
                    KLog.error(e.getMessage());
                });
        // The subscription is handed to the base fragment's disposable tracking rather than kept
        // here.
        addDisposable(disposable);
    }
    /**
     * Forwards the type and the stored gift id and rule url to the waiting dialog.
     */
    private void showWaitingDialog(int type,String giftId, String sRuleUrl){
        NikoBurstWaitingDialog.newInstance(getFragmentManager(),type,giftId,sRuleUrl);
    }
}

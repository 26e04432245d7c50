/*
 * Dialog fragment that fetches the final result for the zilch id in its arguments. It shows the
 * result's iMax value and hosts a child fragment with the winner and per-round history lists.
 * onViewCreated binds the views, reads the ZilchArgs, then starts two subscriptions. One watches
 * the living-room player state and closes the dialog on STOP. The other runs the result query,
 * which fills tvMax and the child fragment on success or shows an error view inside vRoundResult
 * on failure. The player-state subscription is kept in a field and disposed in onDestroy; the
 * query goes through addDisposable.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.Show.QueryZilchResultReq;
import com.duowan.Show.QueryZilchResultRsp;
import com.duowan.Show.ZilchPlayer;
import com.duowan.Show.ZilchPlayerHistory;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.livingroom.game.zilch.ZilchModule;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchArgs;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchService;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 结果弹框
 */
public class ResultDialog extends NikoBaseDialogFragment implements View.OnClickListener, ZilchModule {

    public static final String TAG = "RoundResultDialog";
    private Disposable mRoomStatusDisposable;
    /**
     * Holds the last successful response; here only tvMax reads from it.
     */
    private QueryZilchResultRsp mQueryZilchResultRsp;
    /**
     * Filled from the "dialog_data" argument in onViewCreated; observeEvent reads zilchId from it
     * straight away.
     */
    private ZilchArgs mArgs;
    /**
     * Error view, inflated on the first failure and reused on later ones.
     */
    private View mErrorLayout;
    @BindView(R.id.tvMax)
    TextView tvMax;
    @BindView(R.id.vRoundResult)
    FrameLayout mFlRoundResult;

    /**
     * The bundle is expected to carry a ZilchArgs under "dialog_data", because observeEvent
     * dereferences it without a null check.
     */
    public static ResultDialog newInstance(Bundle args) {
        ResultDialog fragment = new ResultDialog();
        fragment.setArguments(args);
        return fragment;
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called in onCreate, before the dialog is built, for the no-title flag and the
        // given theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the fragment framework adds the returned view
        // to the dialog itself.
        return LayoutInflater.from(getActivity()).inflate(R.layout.niko_result_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initView and observeEvent use tvMax and mFlRoundResult.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            mArgs = (ZilchArgs) getArguments().getSerializable("dialog_data");
        }
        initView();
        observeEvent();
    }

    private void observeEvent() {
        // The isAdded check means a STOP that arrives after the fragment is detached does not call
        // dismiss on a fragment with no host.
        mRoomStatusDisposable = MediaSDKWrapper.getInstance()
                                               .getLivingRoomPlayerState()
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .subscribeOn(AndroidSchedulers.mainThread())
                                               .subscribe(styleInstance -> {
                                                   KLog.info(TAG,"listenStreamState: "+ styleInstance);
                                                   switch (styleInstance) {
                                                       case STOP:
                                                           if (isAdded()) {
                                                               dismissAllowingStateLoss();
                                                           }
                                                           break;
                                                       default:
                                                           break;

                                                   }
                                               }, throwable -> throwable.printStackTrace());
        // Success stores the response, shows iMax in tvMax and swaps ZilchResultFragment into
        // vRoundResult. Any error logs the message and shows the error view in the same container
        // instead.
        addDisposable(queryZilchHistory(mArgs.zilchId)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(mQueryZilchResultRsp -> {
                    // Either list may be null. They are logged only when present, but passed
                    // unchanged, possibly null, to ZilchResultFragment.newInstance.
                    if(mQueryZilchResultRsp.vZilchWinnerList != null) {
                        KLog.info("Zilch: vZilchWinnerList=" + mQueryZilchResultRsp.vZilchWinnerList.size());
                    }
                    if(mQueryZilchResultRsp.vZilchPlayerHistoryList != null) {
                        KLog.info("Zilch: vZilchPlayerHistoryList=" + mQueryZilchResultRsp.vZilchPlayerHistoryList.size());
                    }
                    this.mQueryZilchResultRsp = mQueryZilchResultRsp;
                    // tvMax 显示
                    tvMax.setText(String.valueOf(this.mQueryZilchResultRsp.iMax));
                    // 加载result fragment
                    replaceFragment(R.id.vRoundResult, ZilchResultFragment.newInstance(mQueryZilchResultRsp.vZilchWinnerList, mQueryZilchResultRsp.vZilchPlayerHistoryList), ZilchResultFragment.class.getSimpleName());
                }, throwable -> {
                    KLog.error(throwable.getMessage());
                    showErrorLayout();
                }
        ));
    }

    /**
     * The error view can only have one parent, and addView throws if the child is already
     * attached. So it is first detached from wherever it sits, which lets repeated failures reuse
     * the same instance.
     */
    private void showErrorLayout() {
        if (mErrorLayout == null) {
            mErrorLayout = LayoutInflater.from(getContext()).inflate(R.layout.niko_layout_zilch_result_error, null);
        }
        ViewGroup parent = (ViewGroup)mErrorLayout.getParent(); //get view's parent
        if(parent != null){
            parent.removeView(mErrorLayout);
        }
        mFlRoundResult.addView(mErrorLayout);
    }

    /**
     * Builds a QueryZilchResultReq from a fresh request user id, the current anchor id and the
     * given zilch id. It returns the observable from ZilchService.queryZilchResult without
     * subscribing; observeEvent subscribes to it.
     */
    private Observable<QueryZilchResultRsp> queryZilchHistory(long zilchId) {
        QueryZilchResultReq request = new QueryZilchResultReq();
        request.tId = UdbUtil.createRequestUserId();
        request.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        request.lZilchId = zilchId;
        return RetrofitManager.getInstance().get(ZilchService.class).queryZilchResult(request);
    }

    private void mock(List<ZilchPlayer> list) {
        ZilchPlayer player = new ZilchPlayer();
        player.setSAvatarUrl(UserMgr.getInstance().getUserAvatarUrl());
        player.setIRoll(123);
        player.setSResult("98765");
        player.setIRewardDiamond(123456);
        list.add(player);
        list.add(player);
        list.add(player);
        list.add(player);
        list.add(player);
        list.add(player);
        list.add(player);
        list.add(player);
        list.add(player);
    }

    private void mockHistory(List<ZilchPlayerHistory> list) {
        ZilchPlayerHistory history = new ZilchPlayerHistory();
        history.iRound = 1;
        history.vZilchPlayerList = new ArrayList<>();
        ZilchPlayer player = new ZilchPlayer();
        player.setSAvatarUrl(UserMgr.getInstance().getUserAvatarUrl());
        player.setIRoll(123);
        player.setSResult("[6,5,2,1,0]");
        player.setIRewardDiamond(123456);
        history.vZilchPlayerList.add(player);
        history.vZilchPlayerList.add(player);
        history.vZilchPlayerList.add(player);
        history.vZilchPlayerList.add(player);
        history.vZilchPlayerList.add(player);
        list.add(history);
        list.add(history);
        list.add(history);
        list.add(history);
        list.add(history);
        list.add(history);
        list.add(history);
    }

    /**
     * commitAllowingStateLoss lets a response that arrives after the host saved its state still
     * swap the fragment instead of throwing. Any other exception from the transaction is printed
     * and ignored.
     */
    private void replaceFragment(@IdRes int ViewId, @NonNull Fragment fragment, String tag) {
        try {
            getChildFragmentManager().beginTransaction()
                                     .replace(ViewId, fragment, tag)
                                     .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, once the dialog window exists: full width, wrapped
        // height, centered, and a 0.5 background dim.
        Window window = getDialog().getWindow();
        if (window != null && getContext() != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.dimAmount = 0.5f;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the player-state subscription is disposed here; the query subscription was handed
        // to addDisposable.
        if(mRoomStatusDisposable != null && !mRoomStatusDisposable.isDisposed()) {
            mRoomStatusDisposable.dispose();
        }
    }

    private void initView() {

    }
}

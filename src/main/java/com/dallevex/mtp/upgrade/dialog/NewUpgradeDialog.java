/*
 * Shows an app-upgrade prompt as a DialogFragment or, for a silent-download response with no
 * finished file, downloads in the background on Wi-Fi and opens MTPUpgradeActivity when the
 * download completes. showInstance moves itself to the UI thread and checks the activity and
 * upgrade info. It then either refreshes a dialog already registered under TAG or adds a new one
 * that carries the AppUpgradeInfo in its arguments. onCreate reads that info back, and
 * onCreateView builds a NewUpgradeView and wires its buttons. The optional strategy from HYUpgrade
 * supplies styling and hears about clicks, cancel, dismiss and destroy.
 */
package com.dallevex.mtp.upgrade.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.multithreaddownload.DownloadException;
import com.dallevex.mtp.upgrade.HYDownLoader;
import com.dallevex.mtp.upgrade.HYUpgrade;
import com.dallevex.mtp.upgrade.R;
import com.dallevex.mtp.upgrade.activity.MTPUpgradeActivity;
import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.data.UpgradeState;
import com.dallevex.mtp.upgrade.downloader.DownloadServiceListener;
import com.dallevex.mtp.upgrade.downloader.DownloadServiceWrapperListener;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.util.DownloadUtils;
import com.dallevex.mtp.upgrade.util.SystemUiUtils;
import com.dallevex.mtp.utils.FP;
import com.dallevex.mtp.utils.NetworkUtils;
import com.dallevex.mtp.utils.Reflect;

/**
 * The fragment manager tracks the dialog under TAG. mIsForce is set from the response while the
 * patch note is applied, and it then decides how Back is handled and which update-click path runs.
 */
@SuppressLint("ValidFragment")
public class NewUpgradeDialog extends DialogFragment {
    private static final String TAG = "UpgradeDialog";
    private static final String KEY_RSP = "rsp";
    private NewUpgradeView mUpgradeView = null;

    private GetAppUpdateInfoRsp mRsp;
    private AppUpgradeInfo mAppUpgradeInfo;
    private AppDownloadInfo mAppDownloadInfo;

    /**
     * Stays false until initUpdatePatchNote reads iUpdateType, so it must be read only after that
     * call in init.
     */
    private boolean mIsForce = false;
    private boolean mUpgradeIgnored = false;

    private OnUpgradeStateListener mOnUpgradeStateListener;
    private DownloadServiceListener mDownloadListener;

    public interface OnUpgradeStateListener {
        void onSuccessed();
        void onProgress(int progress);
    }

    public void setOnUpgradeStateListener(OnUpgradeStateListener listener) {
        mOnUpgradeStateListener = listener;
    }

    public static void showInstance(final Activity activity, final AppUpgradeInfo upgradeInfo) {
        if (activity == null) {
            MTPApi.LOGGER.error(TAG, "show upgrade dialog but activity null");
            return;
        }
        if (activity.isFinishing()) {
            MTPApi.LOGGER.error(TAG, "show upgrade dialog but activity is finishing");
            return;
        }

        // isDestroyed exists only from API 17, so on older devices this check is skipped and only
        // isFinishing guards the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            MTPApi.LOGGER.error(TAG, "show upgrade dialog but activity is isDestroyed");
            return;
        }

        // Fragment transactions and view work must run on the main thread, so a call from any
        // other thread re-posts itself there and repeats every check.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInstance(activity, upgradeInfo);
                }
            });
            return;
        }

        MTPApi.LOGGER.info(TAG, "showInstance, called by " + activity.getClass().getSimpleName());
        if (upgradeInfo == null) {
            MTPApi.LOGGER.error(TAG, "show upgrade dialog but upgradeInfo info null");
            return;
        }

        // A null result means no download info could be built from the response, so neither a
        // dialog nor a download is possible.
        final AppDownloadInfo downloadInfo = DownloadUtils.transfomerRspToInfo(upgradeInfo);
        if (downloadInfo == null) {
            MTPApi.LOGGER.error(TAG, "show upgrade dialog but downloadInfo info null");
            return;
        }

        // For example, iIsSilenceDown 0 shows the dialog even with no file on disk, while 1 with a
        // finished file still shows the dialog so the user can install it.
        boolean isFinishedDownloadFile = DownloadUtils.isFinishedDownloadFile(MTPApi.CONTEXT.getApplication(), downloadInfo);
        if (isFinishedDownloadFile || upgradeInfo.getResponseInfo().iIsSilenceDown != 1) {
            // 下载完成或非静默下载，走弹框流程
        } else {
            // 既没有下载也没安装, 走静默下载
            if (!NetworkUtils.isWifiActive()) {
                MTPApi.LOGGER.info(TAG, "silence download, but wifi is not available");
                return;
            }

            // 走静默下载
            upgradeInfo.setAutoInstall(false);
            // Auto-install and the notification are both turned off, so the silent download runs
            // unseen and the user is prompted only after it finishes.
            upgradeInfo.setNotiveficationShow(false);
            HYUpgrade.getInstance().upgradeApp(upgradeInfo, new DownloadServiceListener() {
                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // 启动下载完成提示框
                    Intent intent = new Intent(MTPApi.CONTEXT.getApplication(), MTPUpgradeActivity.class);
                    // The activity is started from the application context, which has no task of
                    // its own, so FLAG_ACTIVITY_NEW_TASK is required.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // MTPUpgradeActivity receives the same upgrade info, including iIsSilenceDown
                    // 1, which onDestroy later uses to finish that activity.
                    intent.putExtra("KEY_MTP_ACT_APPUPGRADEINFO", upgradeInfo);
                    MTPApi.CONTEXT.getApplication().startActivity(intent);
                }
            });

            return;
        }
        MTPApi.LOGGER.info(TAG, "show NewUpgradeDialog Success");
        final FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager == null) {
            MTPApi.LOGGER.error(TAG, "show upgrade dialog but getFragmentManager info null");
            return;
        }
        // Reusing the tagged dialog keeps a second prompt from stacking on top. The refresh
        // re-reads that instance's own mRsp, so the upgradeInfo passed to this call is not applied
        // to it.
        Fragment tmpDialog = fragmentManager.findFragmentByTag(TAG);
        if (tmpDialog != null) {
            // 弹框已显示时重设size并刷新更新说明
            ((NewUpgradeDialog) tmpDialog).adjustUpdateViewSize();
            ((NewUpgradeDialog) tmpDialog).initUpdatePatchNote();
        }
        else {
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            NewUpgradeDialog upgradeDialog = new NewUpgradeDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_RSP, upgradeInfo);
            upgradeDialog.setArguments(bundle);
            try {
                upgradeDialog.show(fragmentTransaction, TAG);
                // Running the transaction at once registers the fragment under TAG, so an
                // immediate second showInstance call finds it instead of adding another.
                executePendingTransactionsSafely(TAG, fragmentManager, fragmentTransaction);
                MTPApi.LOGGER.info(TAG, "show NewUpgradeDialog Success");
            } catch (Exception e) {
                MTPApi.LOGGER.error(TAG, e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());

        Bundle bundle;

        // showInstance always sets arguments, and savedInstanceState is consulted only when
        // arguments are absent.
        if (getArguments() != null) {
            bundle = this.getArguments();
        } else {
            bundle = savedInstanceState;
        }

        if (bundle != null) {
            mAppUpgradeInfo = bundle.getParcelable(KEY_RSP);
            if (mAppUpgradeInfo != null) {
                mRsp = mAppUpgradeInfo.getResponseInfo();
                mAppDownloadInfo = DownloadUtils.transfomerRspToInfo(mAppUpgradeInfo);
            }
        }

        // Without a response there is nothing to show. The state-loss variant lets the dismiss
        // succeed even if the host has already saved its state.
        if (mRsp == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Download progress reaches the view only on force dialogs, because the non-force dialog
     * closes as soon as the update button is clicked. Finish and fail are shown in either mode,
     * and a null view ignores every state.
     */
    public void setUpgradeState(UpgradeState state) {
        if (mUpgradeView != null) {
            if (state.getState().equals(UpgradeState.Stat.DOWNLOADING) && mIsForce) {
                mUpgradeView.onProgress(state.getUpgradeProgress());
            } else if (state.getState().equals(UpgradeState.Stat.FINISH)) {
                mUpgradeView.onFinish();
            } else if (state.getState().equals(UpgradeState.Stat.FAIL)) {
                mUpgradeView.onFail();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init runs on every view creation, so after a re-creation the new view is styled and
        // wired again and mIsForce is recomputed.
        init(getActivity());
        return mUpgradeView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The strategy is told first, and then the host activity is closed when the response is a
        // silent download and the host is MTPUpgradeActivity. This keeps the activity started
        // after a silent download from staying open once the dialog is gone.
        if (HYUpgrade.getInstance().getUpgradeStrategy() != null) {
            HYUpgrade.getInstance().getUpgradeStrategy().onDestroy();
        }

        if (mAppUpgradeInfo.getResponseInfo().iIsSilenceDown == 1) {
            final Activity activity = getActivity();

            if (activity != null && getActivity() instanceof MTPUpgradeActivity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            activity.finish();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void dismiss() {
        // super.dismissAllowingStateLoss is called instead of this class's override, so the
        // strategy's onDismiss fires exactly once per dismiss. Dismissing after state is saved
        // does not throw.
        super.dismissAllowingStateLoss();
        if (HYUpgrade.getInstance().getUpgradeStrategy() != null) {
            HYUpgrade.getInstance().getUpgradeStrategy().onDismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (HYUpgrade.getInstance().getUpgradeStrategy() != null) {
            HYUpgrade.getInstance().getUpgradeStrategy().onDismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached on Back or an outside touch for non-force dialogs. Force dialogs consume Back in
        // their key listener and disable outside touches.
        super.onCancel(dialog);
        if (HYUpgrade.getInstance().getUpgradeStrategy() != null) {
            HYUpgrade.getInstance().getUpgradeStrategy().onCancel();
        }
    }




    private void init(final Context context) {
        if (null != getDialog()
                && null != getDialog().getWindow()
                && null != getDialog().getWindow().getDecorView()) {
            // The transparent decor lets the custom view's own background and shape show without
            // the default dialog frame.
            getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }

        mUpgradeView = new NewUpgradeView(context);
        // The view must exist before sizing and patch-note setup. initUpdatePatchNote also sets
        // mIsForce, which the key listener and click handler below depend on.
        adjustUpdateViewSize();
        initUpdatePatchNote();

        // This is captured once when the view is built, so the click handler uses this snapshot
        // even if a download finishes while the dialog is open.
        final boolean downloadDone = DownloadUtils.isFinishedDownloadFile(context, mAppDownloadInfo);
        if (downloadDone) {
            mUpgradeView.onFinish();
        }

        setUpgradeView();

        // On a force dialog, Back is consumed on key-up and handed to the strategy's onForceLeave,
        // so the dialog itself never closes on Back.
        if (mIsForce && null != getDialog()) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (HYUpgrade.getInstance().getUpgradeStrategy() != null) {
                            HYUpgrade.getInstance().getUpgradeStrategy().onForceLeave(NewUpgradeDialog.this);
                        }

                        return true;
                    }

                    return false;
                }
            });
        }

        mUpgradeView.setUpdateNowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回调用户界面
                if (HYUpgrade.getInstance().getUpgradeStrategy() != null) {
                    // The strategy is notified before the download info is checked, so it hears
                    // the click even when nothing can be downloaded.
                    HYUpgrade.getInstance().getUpgradeStrategy().onUpdateClick();
                }

                if (mAppDownloadInfo == null) {
                    MTPApi.LOGGER.error(TAG, "mAppDownloadInfo = null");
                    return;
                }

                // The listener already registered for this URL is reused, so an ongoing download
                // keeps reporting to the same callback.
                DownloadServiceListener listener = HYDownLoader.getInstance().getDownloaderCallback(mAppDownloadInfo.getUrl());
                // Non-force path: start the download in the background when there is a network,
                // skip it if a task for the same URL is already running, install a finished file,
                // and close the dialog either way.
                if (!mIsForce) {
                    if (!downloadDone) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            Toast.makeText(MTPApi.CONTEXT.getApplicationContext(), getResources().getString(R.string.upgrade_start_download), Toast.LENGTH_SHORT).show();
                            // A download already running for the URL is not started a second time,
                            // and the toast is still shown.
                            if (!HYDownLoader.getInstance().getMultiThreadDownloader().isTaskRunning(mAppDownloadInfo.getUrl())) {
                                HYUpgrade.getInstance().upgradeApp(mAppUpgradeInfo, listener);
                            }
                        } else {
                            Toast.makeText(MTPApi.CONTEXT.getApplicationContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A finished file is installed.
                        HYUpgrade.getInstance().upgradeApp(mAppUpgradeInfo, listener);
                    }
                    dismissAllowingStateLoss();
                    return;
                }
                // Force path: with no task running for the URL it starts one whose callbacks
                // update mUpgradeView.
                if (!HYDownLoader.getInstance().getMultiThreadDownloader().isTaskRunning(mAppDownloadInfo.getUrl())) {
                    // If a task for the URL is already running, nothing new starts and the dialog
                    // stays open; the view then changes only through setUpgradeState.
                    HYUpgrade.getInstance().upgradeApp(mAppUpgradeInfo, new DownloadServiceWrapperListener(null) {
                        @Override
                        public void onStarted() {
                            super.onStarted();
                            if (mUpgradeView != null) {
                                mUpgradeView.onStart();
                            }
                        }

                        @Override
                        public void onProgress(long completedSize, long totalBytes, float percent) {
                            super.onProgress(completedSize, totalBytes, percent);
                            if (mUpgradeView != null) {
                                // The percent is truncated, not rounded; for example, 42.9 becomes
                                // 42.
                                mUpgradeView.onProgress((int) percent);
                            }
                        }

                        @Override
                        public void onDownloadPaused() {
                            if (mUpgradeView != null) {
                                mUpgradeView.onPause();
                            }
                        }

                        @Override
                        public void onFailed(DownloadException e) {
                            super.onFailed(e);
                            if (mUpgradeView != null) {
                                mUpgradeView.onFail();
                            }
                        }

                        @Override
                        public void onConnected(long contentLength, boolean acceptRangs) {
                            super.onConnected(contentLength, acceptRangs);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (mUpgradeView != null) {
                                mUpgradeView.onFinish();
                            }
                        }
                    });
                }

            }
        });
        mUpgradeView.setUpdateCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUpgradeIgnored is set after the dismiss call, within the same click.
                dismissAllowingStateLoss();
                mUpgradeIgnored = true;

                if (HYUpgrade.getInstance().getUpgradeStrategy() != null) {
                    HYUpgrade.getInstance().getUpgradeStrategy().onCloseClick();
                }
            }
        });
    }


    private void setUpgradeView() {
        // Nothing is styled when there is no strategy or it returns no config. Otherwise each item
        // overrides the view's default only when it is set, so a partial config keeps the defaults
        // for the rest.
        if (HYUpgrade.getInstance().getUpgradeStrategy() != null) {
            UpgradeDialogConfig configs = HYUpgrade.getInstance().getUpgradeStrategy().getDialogConfig();
            if (null == configs) {
                return;
            }

            // -112233007 表示未设置
            if (configs.getBanner()!= -112233007) {
                mUpgradeView.setBanner(configs.getBanner());
            }

            if (configs.getProcessDrawableBg() != null) {
                mUpgradeView.setUpgradeProcessBg(configs.getProcessDrawableBg());
            }
            if (configs.getUpgradeBtnBg() != null) {
                mUpgradeView.setUpdateBtnBg(configs.getUpgradeBtnBg());
            }

            if (configs.getContentBgColor()!= -112233007){
                mUpgradeView.setContentBgColor(configs.getContentBgColor());
            }

            if (configs.getContextTextColor()!= -112233007){
                mUpgradeView.setContentTextColor(configs.getContextTextColor());
            }
            if (configs.getVersionTextColor()!= -112233007){
                mUpgradeView.setVersionTextColor(configs.getVersionTextColor());
            }
            if (configs.getCloseBtnBg()!=null){
                mUpgradeView.setCloseBtnDrawable(configs.getCloseBtnBg());
            }

            if (configs.getUpgrageBtnTextColor() != -112233007){
                mUpgradeView.setUpgradeBtnTextColor(configs.getUpgrageBtnTextColor());
            }




        }

    }

    private void initUpdatePatchNote() {
        String note = null;
        String versionText = null;
        if (mRsp != null) {
            note = mRsp.getSDesc();
            // The label resource and the new version are joined with one space; for example,
            // version 5.2.0 gives the label followed by " 5.2.0".
            versionText = String.format("%s %s", MTPApi.CONTEXT.getApplicationContext().getString(R.string.update_version_name), mRsp.getSNewVersion());
        }
        // If the description is empty, nothing below runs. mIsForce then stays false, and outside
        // touches and the cancel button keep their defaults.
        if (mRsp != null && !FP.empty(note) && !FP.empty(versionText)) {
            if (mUpgradeView != null) {
                mUpgradeView.setUpdateVersion(versionText);
                mUpgradeView.setUpdatePatchNote(note);

                // Only iUpdateType 2 makes the dialog forced, and every other value is treated as
                // optional.
                mIsForce = mRsp.iUpdateType == 2;
                // This relies on getDialog() being non-null, which holds when the method is
                // reached from onCreateView or from the refresh of a shown dialog.
                getDialog().setCanceledOnTouchOutside(!mIsForce);
                if (mIsForce) {
                    mUpgradeView.setUpdateCancelButtonVisibility(View.GONE);
                } else {
                    mUpgradeView.setUpdateCancelButtonVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void adjustUpdateViewSize() {
        if (mUpgradeView == null) {
            return;
        }
        int screenRealWidth = SystemUiUtils.getScreenRealWidth(this.getActivity());
        int screenRealHeight = SystemUiUtils.getScreenRealHeight(this.getActivity());
        // The size helpers return -1 when the size is unknown, and in that case the view keeps its
        // current size.
        if (-1 == screenRealWidth || -1 == screenRealHeight) {
            return;
        }

        int statusHeight = SystemUiUtils.getStatusBarHeight();
        if (-1 != statusHeight) {
            // For example, a 1080x2340 screen with an 80 px status bar is passed to the view as
            // 1080x2260. An unknown status bar height (-1) leaves the full height.
            screenRealHeight -= statusHeight;
        }
        mUpgradeView.adjustSize(screenRealWidth, screenRealHeight);
    }

    private static void executePendingTransactionsSafely(String tag, FragmentManager fragmentManager, FragmentTransaction fragmentTransaction) {
        if (fragmentManager == null) {
            MTPApi.LOGGER.error(tag, "executePendingTransactionsSafely fragmentManager == null");
            return;
        }
        try {
            if (fragmentTransaction != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // setReorderingAllowed exists only from API 26 and is turned off here so the show
                // transaction runs in the order it was added.
                fragmentTransaction.setReorderingAllowed(false);
            }
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            MTPApi.LOGGER.error(tag, e);

            try {
                // 异常后重置执行标记，避免后续事务无法执行
                Reflect.on(fragmentManager).set("mExecutingActions", false);
            } catch (Exception e1) {
                MTPApi.LOGGER.error(tag, "set field value fail", e1);
            }

            MTPApi.LOGGER.error(tag, "executePendingTransactionsSafely", e);
        }

    }
}

/*
 * Shows security prompts over the home screen only after it has resumed. The constructor finds
 * NikoHomeActivity in the application's ActivityStack, observes its lifecycle and zips two
 * streams. One stream carries lifecycle owners pushed on each ON_RESUME; the other carries dialog
 * types pushed by showSetPswPromptDialog or showLoginOtherPhoneDialog. Zip pairs them one-to-one
 * in order, so a request is shown on the main thread only once it has a resume to pair with, and
 * an unpaired resume is held for the next request. finisPagerExcludeHomePager separately trims the
 * activity stack back to the home screen.
 */
package com.dallevex.niko.usersystem.login.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ActivityStack;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.activity.ModifyPasswordActivity;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.RxBaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

/**
 * 用户认证的管理者
 */
public class NikoSecurityManager implements LifecycleObserver {

    private static String TAG = "Login_"+NikoSecurityManager.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "错误: Error_"+TAG;

    /**
     * Values pushed through mDialogTypeProperty; only these two produce a dialog.
     */
    private static final int DIALOG_TYPE_setPsw = 1;//设置密码
    private static final int DIALOG_TYPE_LoginOtherPhone = 2;//其他手机登录

    /**
     * Both are pushed with onNext and consumed only by the zip subscription in the constructor.
     */
    private DependencyProperty<Integer> mDialogTypeProperty;
    private DependencyProperty<LifecycleOwner> mLifecycleOwnerProperty;

    public NikoSecurityManager() {
        this.mDialogTypeProperty = DependencyProperty.create();
        this.mLifecycleOwnerProperty = DependencyProperty.create();
        CommonApplication commonApplication = (CommonApplication) NiMoApplication.getContext();
        ActivityStack activityStack = commonApplication.getActivityStack();
        // Returning here skips the zip subscription, so later show requests from this instance
        // display nothing.
        if (activityStack == null) {
            KLog.error(TAG_ERROR,"activityStack  is  null");
            return;
        }
        RxBaseActivity homeActivity = (RxBaseActivity) activityStack.findActivity(NikoHomeActivity.class);
        if (homeActivity == null) {
            KLog.error(TAG_ERROR,"homeActivity  is  null");
            return;
        }
        homeActivity.getLifecycle().addObserver(this);
        // 首页resume后才弹出对应的对话框
        Observable.zip(this.mLifecycleOwnerProperty, mDialogTypeProperty, new BiFunction<LifecycleOwner, Integer, Integer>() {
         @Override
         public Integer apply(LifecycleOwner lifecycleOwner, Integer integer) {
             return integer;
         }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer type) {
                // The Integer is unboxed for the comparison; any other type value is ignored.
                if (type == DIALOG_TYPE_setPsw){
                    showSetPswPromptDialogImpl();
                } else if(type == DIALOG_TYPE_LoginOtherPhone){
                    showLoginOtherPhoneDialogImpl();
                }
            }
        }, e ->{
            KLog.error(TAG_ERROR,e);
            LogUtils.e(e);
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(LifecycleOwner owner) {
        // Every resume, including a return from another screen, adds one owner for zip to pair
        // with the next request.
        this.mLifecycleOwnerProperty.onNext(owner);
    }


    /**
     * 设置密码
     */
    public void showSetPswPromptDialog(){
        this.mDialogTypeProperty.onNext(DIALOG_TYPE_setPsw);
    }

    /**
     * 显示设置密码
     */
    private void showSetPswPromptDialogImpl(){
        // The home activity is looked up again at display time because it may have been finished
        // since construction.
        CommonApplication commonApplication = (CommonApplication) NiMoApplication.getContext();
        ActivityStack activityStack = commonApplication.getActivityStack();
        if (activityStack == null) {
            KLog.error(TAG_ERROR,"activityStack  is  null");
            return;
        }
        final Activity homeActivity = activityStack.findActivity(NikoHomeActivity.class);
        if (homeActivity == null) {
            KLog.error(TAG_ERROR,"homeActivity  is  null");
            return;
        }
        // Neither back nor an outside tap dismisses the dialog, so the user must pick a button,
        // and each choice is tracked.
        NikoNormalDialog nikoNormalDialog = new NikoNormalDialog(homeActivity)
                .setMessage(ResourceUtils.getString(R.string.niko_security_level_middle_dialog_text))
                .setPositiveButtonText(ResourceUtils.getString(R.string.niko_please_set_psw))
                .setNegativeButtonText(ResourceUtils.getString(R.string.niko_use_continue))
                .setCancelable(false)
                .setOutsideCancelable(false)
                .setListener(new NikoNormalDialog.Listener() {
                    @Override
                    public void onNegativeButtonClick(View v) {
                        NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_WINDOW_PW_SETTING_WINDOW,"action","continue");
                    }

                    @Override
                    public void onPositiveButtonClick(View v) {
                        // The password screen opens only while the user is logged in and the home
                        // activity is alive. It receives show_type 3 and the masked mobile number.
                        // The click is tracked in either case.
                        if (UserMgr.getInstance().isLogged() && !homeActivity.isFinishing() && !homeActivity.isDestroyed()) {
                            Bundle extras = new Bundle();
                            extras.putInt("show_type", 3);
                            String mobile = UserMgr.getInstance().getUserInfo().mobileMask;
                            extras.putString("number", mobile);
                            Intent intent = new Intent(v.getContext(), ModifyPasswordActivity.class);
                            intent.putExtras(extras);
                            v.getContext().startActivity(intent);
                        }
                        NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_WINDOW_PW_SETTING_WINDOW,"action","edit_pw");
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
        nikoNormalDialog.show();
        // The page-show event is recorded right after the dialog is shown.
        NikoTrackerManager.getInstance().onEvent(EventEnum.SYS_PAGESHOW_WINDOW_PW_SETTING_WINDOW);
    }

    //关闭除首页以外的全部页面，首页不存在时打开首页
    public void finisPagerExcludeHomePager(){
        CommonApplication commonApplication = (CommonApplication) NiMoApplication.getContext();
        ActivityStack activityStack = commonApplication.getActivityStack();
        if (activityStack == null) {
            return;
        }
        Activity homePager = activityStack.findActivity(NikoHomeActivity.class);
        // With no home activity, home is started from the top activity with NEW_TASK and
        // CLEAR_TASK, which clears the existing task. The zero transition suppresses the
        // animation. If there is no top activity, nothing happens.
        if (homePager == null) {
            Activity activity = activityStack.getTopActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, NikoHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        } else {
            for (Activity activity : activityStack.mActivities) {
                // Home is matched by the simple class-name string, so renaming NikoHomeActivity
                // would make this loop finish it too.
                if ("NikoHomeActivity".equals(activity.getClass().getSimpleName())) {
                    continue;
                }
                activity.finish();
            }
        }
    }

    /**
     * 其他手机登录
     */
    public void showLoginOtherPhoneDialog(){
        this.mDialogTypeProperty.onNext(DIALOG_TYPE_LoginOtherPhone);
    }

    /**
     * 显示其他手机登录
     */
    private void showLoginOtherPhoneDialogImpl(){
        CommonApplication commonApplication = (CommonApplication) NiMoApplication.getContext();
        ActivityStack activityStack = commonApplication.getActivityStack();
        if (activityStack == null) {
            KLog.error(TAG_ERROR,"activityStack  is  null");
            return;
        }
        Activity homeActivity = activityStack.findActivity(NikoHomeActivity.class);
        if (homeActivity == null) {
            KLog.error(TAG_ERROR,"homeActivity  is  null");
            return;
        }
        // A one-button notice; all listener callbacks are empty, so pressing the button only
        // closes it.
        new NikoNormalDialog(homeActivity)
                .setMessage(ResourceUtils.getString(R.string.niko_new_login_dialog_text))
                .setPositiveButtonText(ResourceUtils.getString(R.string.niko_use_continue))
                .setNegativeButtonVisible(false)
                .setCancelable(false)
                .setOutsideCancelable(false)
                .setListener(new NikoNormalDialog.Listener() {
                    @Override
                    public void onNegativeButtonClick(View v) {
                    }

                    @Override
                    public void onPositiveButtonClick(View v) {
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).show();
    }
}

/*
 * Shared base for the provider managers: it keeps the activity given at init and the listener
 * given at login, and turns provider outcomes into listener calls. Subclasses implement doInit,
 * doLogin, logout and onActivityResult and report through doSuccess and doError; destroy drops
 * both references so later outcomes go nowhere.
 */
package com.dallevex.niko.usersystem.thirdlogin.base;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginThrowable;
import com.dallevex.niko.usersystem.thirdlogin.bean.ThirdLoginResult;

import java.lang.ref.SoftReference;

public abstract class BaseThirdLogin {

    private static String TAG       = "Login_" + BaseThirdLogin.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "错误: " + "Error_" + TAG;
    /**
     * A soft reference, so the manager alone does not keep the activity alive; getActivity returns
     * null once it is collected or destroyed.
     */
    private SoftReference<FragmentActivity> mActivityWeakReference;
    protected OnLoginListener mLoginListener;

    /**
     * 初始化，跟业务需要没有关系
     */
    public void init(FragmentActivity activity) {
        // 初始化是吧activity设置了一份引用
        mActivityWeakReference = new SoftReference<>(activity);
        doInit();
    }

    protected abstract void doInit();

    /**
     * 发起登录
     */
    protected abstract void doLogin();

    public abstract void logout();

    /**
     * facebook，需要此回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 得到activity的引用
     **/
    protected FragmentActivity getActivity() {
        // Read into a local so a concurrent destroy cannot null the field between the check and
        // get.
        SoftReference<FragmentActivity> mActivityWeakReference = this.mActivityWeakReference;
        if (mActivityWeakReference != null) {
            return mActivityWeakReference.get();
        }
        return null;
    }

    protected void doSuccess(ThirdLoginResult loginResult) {
        OnLoginListener mLoginListener = this.mLoginListener;
        if (mLoginListener != null) {
            mLoginListener.onSuccess(loginResult);
        }
    }

    /**
     * The provider exception is only logged; the listener always gets a ThirdLoginThrowable with
     * the localized failure text and the platform tag, such as TW.
     */
    protected void doError(Throwable ex, String platform) {
        LogUtils.e(ex);
        KLog.error(TAG_ERROR, ex);
        OnLoginListener mLoginListener = this.mLoginListener;
        if (mLoginListener != null) {
            mLoginListener.onError(new ThirdLoginThrowable(ResourceUtils.getString(R.string.third_login_failed), platform));
        }
    }

    /**
     * Only one listener is held, so each call replaces the previous caller's listener before the
     * provider flow starts.
     */
    public void login(OnLoginListener loginListener) {
        mLoginListener = null;
        mLoginListener = loginListener;
        doLogin();
    }

    public void destroy() {
        SoftReference<FragmentActivity> mActivityWeakReference = this.mActivityWeakReference;
        if (mActivityWeakReference != null) {
            mActivityWeakReference.clear();
            this.mActivityWeakReference = null;
        }
        mLoginListener = null;
    }

    public interface OnLoginListener {

        void onSuccess(ThirdLoginResult data);

        void onError(Throwable ex);
    }
}

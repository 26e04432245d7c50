/*
 * Routes third-party sign-in for four providers through one shared instance that holds one
 * BaseThirdLogin manager per provider. Callers init the provider they need with a
 * FragmentActivity, subscribe to the matching login Observable, and forward the activity's
 * onActivityResult here so the manager that started a flow can finish it. Each login Observable
 * starts nothing until subscribed; subscribing calls doLogin, which gives the manager a listener
 * that turns its outcome into one value plus completion, or an error. deInit and logout go to all
 * four managers.
 */
package com.dallevex.niko.usersystem.thirdlogin;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.usersystem.thirdlogin.base.BaseThirdLogin;
import com.dallevex.niko.usersystem.thirdlogin.bean.ThirdLoginResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 第三方登录的入口
 * 逻辑在子类里面处理
 */
public class ThirdLoginUtil {

    private static String TAG     = "ThirdLoginUtil";

    /**
     * The Void type argument means newInstance needs no input, which is why getInstance passes
     * null.
     */
    private static Singleton<ThirdLoginUtil, Void> singleton = new Singleton<ThirdLoginUtil, Void>() {
        @Override
        protected ThirdLoginUtil newInstance(Void param) {
            return new ThirdLoginUtil();
        }
    };

    /**
     * The cast holds because twitterLoginMgr is only assigned a TwitterLoginMgr, in its field
     * initializer.
     */
    public TwitterLoginMgr getTwitter() {
        return (TwitterLoginMgr) twitterLoginMgr;
    }

    private BaseThirdLogin          fbLoginMgr = new FbLoginMgr();

    private BaseThirdLogin          twitterLoginMgr = new TwitterLoginMgr();

    private BaseThirdLogin          googleLoginMgr = new GoogleLoginMgr();
    private BaseThirdLogin          insLoginMgr = new InsLoginMgr();

    private ThirdLoginUtil() {
    }

    public static ThirdLoginUtil getInstance() {
        return singleton.getInstance(null);
    }


    /**
     * @param activity
     */
    public void initFacebook(final FragmentActivity activity) {
        // A null activity is ignored and the manager stays uninitialized; the same guard repeats
        // in each init method.
        if (activity == null) {
            return;
        }
        fbLoginMgr.init(activity);
    }

    public void initGoogle(final FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        googleLoginMgr.init(activity);
    }

    public void initTwitter(final FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        twitterLoginMgr.init(activity);
    }

    public void initIns(final FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        insLoginMgr.init(activity);
    }

    /**
     * Drops each manager's activity and listener, so late provider callbacks reach no subscriber
     * and init must run again before a login can start.
     */
    public void deInit() {
        fbLoginMgr.destroy();
        twitterLoginMgr.destroy();
        googleLoginMgr.destroy();
        insLoginMgr.destroy();
    }

    /**
     * Every manager receives every result, so each is left to decide whether the request code
     * belongs to a flow it started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fbLoginMgr.onActivityResult(requestCode, resultCode, data);
        twitterLoginMgr.onActivityResult(requestCode, resultCode, data);
        googleLoginMgr.onActivityResult(requestCode, resultCode, data);
        insLoginMgr.onActivityResult(requestCode, resultCode, data);

        // 重新应用应用内设置的语言
        LanguageUtil.changeLanguage(LanguageUtil.getAppSettingLanguageLCID());
    }

    /**
     * Each new subscription starts a fresh login on the Facebook manager.
     */
    public Observable<ThirdLoginResult> loginFacebook() {
        return Observable.
                create(new ObservableOnSubscribe<ThirdLoginResult>() {

                    @Override
                    public void subscribe(ObservableEmitter<ThirdLoginResult> emitter) throws Exception {
                        doLogin(emitter, fbLoginMgr);
                    }
                });
    }

    public Observable<ThirdLoginResult> loginGoogle() {
        return Observable.
                create(new ObservableOnSubscribe<ThirdLoginResult>() {

                    @Override
                    public void subscribe(ObservableEmitter<ThirdLoginResult> emitter) throws Exception {
                        doLogin(emitter, googleLoginMgr);
                    }
                });
    }

    public Observable<ThirdLoginResult> loginTwitter() {
        return Observable.
                create(new ObservableOnSubscribe<ThirdLoginResult>() {

                    @Override
                    public void subscribe(ObservableEmitter<ThirdLoginResult> emitter) throws Exception {
                        doLogin(emitter, twitterLoginMgr);
                    }
                });
    }

    public Observable<ThirdLoginResult> loginIns() {
        return Observable.
                create(new ObservableOnSubscribe<ThirdLoginResult>() {

                    @Override
                    public void subscribe(ObservableEmitter<ThirdLoginResult> emitter) throws Exception {
                        doLogin(emitter, insLoginMgr);
                    }
                })
                .doOnError(e -> {
                    // The error arriving here is the ThirdLoginThrowable built by doError, whose
                    // provider exception was already logged there.
                    LogUtils.e(e);
                    KLog.error(TAG, e);
                });
    }

    /**
     * Bridges the manager callback to the emitter. Because BaseThirdLogin.login replaces its
     * stored listener, a second subscription before the first finishes sends results to the newer
     * emitter and leaves the older one waiting.
     */
    private void doLogin(final ObservableEmitter<ThirdLoginResult> emitter, BaseThirdLogin loginMgr) {
        loginMgr.login(new BaseThirdLogin.OnLoginListener() {

            @Override
            public void onSuccess(ThirdLoginResult data) {
                // Results after disposal are dropped; onNext followed by onComplete makes each
                // login stream carry a single value.
                if (!emitter.isDisposed()) {
                    emitter.onNext(data);
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // In RxJava 2, onError on a disposed emitter is sent to RxJavaPlugins as
                // undeliverable, which by default crashes the app, hence the check.
                if (!emitter.isDisposed()) {
                    emitter.onError(ex);
                }
            }
        });
    }

    /**
     * Signs out of all four providers whichever was used; for Twitter this also discards the auth
     * client, so initTwitter must run before the next loginTwitter.
     */
    public void logout() {
        fbLoginMgr.logout();
        googleLoginMgr.logout();
        twitterLoginMgr.logout();
        insLoginMgr.logout();
    }
}

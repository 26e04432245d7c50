/*
 * Unit tests of the code-login fragment and two log-in presenters, with the UDB side replaced by
 * FakeLoginService through ServiceCenter. setUp registers the fake under INikoLoginService before
 * each test. Each presenter test reads FakeLoginService.sLast right after subscribe and answers
 * the requests it recorded by pushing results into its subjects. The main looper is idled after
 * each answer so the presenter's main-thread callbacks reach the View counters before they are
 * asserted.
 */
package com.dallevex.niko.usersystem.login.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.BaseApplication;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.login.bean.LoginFailReason;
import com.dallevex.niko.usersystem.login.bean.NikoLoginInfo;
import com.dallevex.niko.usersystem.login.bean.NikoSmsInfo;
import com.dallevex.niko.usersystem.login.eventbean.NikoLoginResult;
import com.dallevex.niko.usersystem.login.eventbean.NikoRequestResult;
import com.dallevex.niko.usersystem.login.fragment.NikoVerificationCodeLoginFragment;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.login.model.impl.NikoLoginService;
import com.dallevex.niko.usersystem.login.view.IAccountSetupPswView;
import com.dallevex.niko.usersystem.login.view.ILoginView;
import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.ark.framework.service.AbsServiceRegister;
import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.framework.service.ServiceCenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

/**
 * The log-in rules as the log-in screens apply them: an empty phone number is refused before any
 * code is sent, repeated wrong passwords lock password log-in, and an expired session sends the
 * user back to log in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginRulesTest {

    /** Stands for the UDB side only: records requests and lets the test answer them. */
    public static class FakeLoginService extends NikoLoginService {
        /**
         * Static and overwritten by every onStart, so it holds the newest instance; each test
         * reads it right after the presenter's subscribe.
         */
        static FakeLoginService sLast;
        /**
         * The strUser tag of each password request, in call order; the lock test answers its i-th
         * request by reading index i.
         */
        final List<String> pwdLogins = new ArrayList<>();
        /**
         * A PublishSubject hands a subscriber only what is pushed after it subscribes, so every
         * result is pushed after the request that made the presenter listen.
         */
        final PublishSubject<NikoLoginResult> loginResults = PublishSubject.create();
        final PublishSubject<NikoRequestResult> modifyResults = PublishSubject.create();
        String modifyUser;

        @Override
        public void onStart(AbsXService... services) {
            sLast = this;
        }

        @Override
        public void loginAccountPwd(String areaCode, String mobile, String sha1Psw, String strUser) {
            pwdLogins.add(strUser);
        }

        @Override
        public Observable<NikoLoginResult> getLoginResultSubject(String strUser) {
            // Filtering on strUser lets each subscription see only the result tagged for its own
            // request.
            return loginResults.filter(r -> strUser.equals(r.mStrUser));
        }

        @Override
        public void modifyPswSetup(String sha1Psw, String strUser) {
            // Only the latest request's tag is kept, and each modify result is built with it.
            modifyUser = strUser;
        }

        @Override
        public Observable<NikoRequestResult> getModifyPswResultSubject(String strUser) {
            return modifyResults.filter(r -> strUser.equals(r.mStrUser));
        }
    }

    /**
     * Counts only loading shown, log-in failures, modify errors and returns to log-in; every other
     * view call is ignored.
     */
    static class View implements ILoginView, IAccountSetupPswView {
        int loading, loginFails, modifyErrors, goToLogin;

        public void showLoading(String message) { loading++; }
        public void hideLoading() { }
        public void showError(String msg) { }
        public void showException(String msg) { }
        public void hideException() { }
        public void showNetError() { }
        public void hideNetWorkError() { }
        public void showNoData(String msg) { }
        public void hideEmpty() { }
        public RxActivityLifeManager getRxActivityLifeManager() { return null; }
        public void onLoginSuccess() { }
        public void onLoginToInfoComplete(UserInfoStatusRsp rsp, long uid, String bizToken) { }
        public void onLoginFail(int code, String message, String reason) { loginFails++; }
        public void onSendSmsCodeSuccess(String data) { }
        public void onSendCodeError(int code, String message) { }
        public void onNextOfForgetPsw() { }
        public void onErrorOfForgetPsw(int code, String message, String queryIndex) { }
        public void onNextOfModifyPsw() { }
        public void onErrorOfModifyPsw(int code, String message, String queryIndex) { modifyErrors++; }
        public void goToLoginOfModifyPsw() { goToLogin++; }
    }

    private final View view = new View();

    @Before
    public void setUp() {
        // The application context is set before the services start.
        BaseApplication.sContext = RuntimeEnvironment.getApplication();
        // init clears ServiceCenter, then the registration maps INikoLoginService's name to the
        // fake's class name, so looking up that service yields the fake. The test map is left
        // empty.
        ServiceCenter.instance().init();
        ServiceCenter.registerServices(new AbsServiceRegister() {
            public Map<String, String> getServicesMap() {
                return Collections.singletonMap(INikoLoginService.class.getName(), FakeLoginService.class.getName());
            }
            public Map<Class<?>, String> getTestServicesMap() { return new HashMap<>(); }
            public void onRegisterSuccess(Class<?> c) { }
            public void onRegisterFail(Class<?> c) { }
        });
    }

    @After
    public void tearDown() {
        // Cleared again so the next test registers into an empty ServiceCenter.
        ServiceCenter.instance().init();
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // Fields are looked up on NikoVerificationCodeLoginFragment only, so set works only for
        // fields declared there; it wires plain views in without inflating a layout.
        Field f = NikoVerificationCodeLoginFragment.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    public void anEmptyPhoneNumberSendsNoCode() throws Exception {
        NikoVerificationCodeLoginFragment fragment = new NikoVerificationCodeLoginFragment();
        List<String> sent = new ArrayList<>();
        EditText mobile = new EditText(RuntimeEnvironment.getApplication());
        CheckBox agree = new CheckBox(RuntimeEnvironment.getApplication());
        TextView send = new TextView(RuntimeEnvironment.getApplication());
        // The agreement is checked, so only the empty number can stop the send.
        agree.setChecked(true);
        set(fragment, "mEtMobile", mobile);
        set(fragment, "mCbAgreement", agree);
        set(fragment, "mBtnSendCode", send);
        set(fragment, "mListener", new NikoVerificationCodeLoginFragment.Listener() {
            public void sendVerifyCode(String area, String phone) { sent.add(area + " " + phone); }
            public void accountPwdLogin() { }
            public void facebookLogin() { }
            public void twitterLogin() { }
            public void googleLogin() { }
        });

        fragment.onClick(send);
        // The toast is posted to the main looper, so it is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), sent);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mobile_phone), ShadowToast.getTextOfLatestToast());

        mobile.setText("81234567");
        fragment.onClick(send);
        // With no area picked the fragment sends 62, giving "62 81234567".
        assertEquals(Collections.singletonList("62 81234567"), sent);
    }

    @Test
    public void twentyWrongPasswordsLockPasswordLogin() {
        LoginPresenterImpl presenter = new LoginPresenterImpl();
        presenter.attachView(view);
        presenter.subscribe();
        FakeLoginService service = FakeLoginService.sLast;

        for (int i = 0; i < 20; i++) {
            // Each of the 20 attempts is answered as a UDB auth failure, code 10005, tagged with
            // the strUser the presenter generated for it.
            presenter.loginAccountPwd("62", "81234567", "wrong-sha1");
            String user = service.pwdLogins.get(i);
            NikoLoginInfo info = new NikoLoginInfo().setStartAccountPwd("6281234567", user, 1);
            service.loginResults.onNext(new NikoLoginResult(info, LoginFailReason.UdbAuthFail, 10005, "wrong password"));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(20, view.loginFails);
        // Cleared so the latest toast can only come from the 21st attempt.
        ShadowToast.reset();

        presenter.loginAccountPwd("62", "81234567", "right-sha1");
        shadowOf(Looper.getMainLooper()).idle();

        // The 21st attempt is refused before reaching the service and before any loading is shown,
        // so both counts stay at 20.
        assertEquals(20, service.pwdLogins.size());
        assertEquals(20, view.loading);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_error_retry_how_many_minutes),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredSessionSendsTheUserBackToLogIn() {
        AccountPresenterSetupPswImpl presenter = new AccountPresenterSetupPswImpl();
        presenter.attachView(view);
        presenter.subscribe();
        FakeLoginService service = FakeLoginService.sLast;

        presenter.modifyPswSetup("new-sha1", "new-sha1", "1234");
        // An auth failure with code 10001 counts as a modify error and must not send the user back
        // to log in.
        service.modifyResults.onNext(new NikoRequestResult(new NikoSmsInfo().setModifyPswSetupStart(service.modifyUser, "new-sha1"),
                LoginFailReason.UdbAuthFail, 10001, "refused"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.modifyErrors);
        assertEquals(0, view.goToLogin);

        presenter.modifyPswSetup("new-sha1", "new-sha1", "1234");
        // TokenInvalid must send the user back to log in instead of adding a modify error, so the
        // counts become 1 and 1.
        service.modifyResults.onNext(new NikoRequestResult(new NikoSmsInfo().setModifyPswSetupStart(service.modifyUser, "new-sha1"),
                LoginFailReason.TokenInvalid, 0, "reLogin fail;"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.modifyErrors);
        assertEquals(1, view.goToLogin);
    }
}

/*
 * Connects the views of the mobile-phone login layout to the fields and click handlers of
 * NikoMobilePhoneLoginFragment, and later removes that link. The constructor finds each required
 * view under the given root and sets it on the matching fragment field. For a clickable view it
 * also installs a DebouncingOnClickListener that calls one fragment method. Each view that gets a
 * listener is also kept in one of the view fields, so unbind can detach it. The constructor must
 * run before the fragment uses its view fields, and unbind may run only once after that.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoMobilePhoneLoginFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private NikoMobilePhoneLoginFragment target;

    /**
     * Kept only so unbind can remove the click listener set in the constructor; the same holds for
     * each of the view fields below.
     */
    private View view2131296422;

    private View view2131296423;

    private View view2131297852;

    private View view2131296412;

    private View view2131296418;

    private View view2131296622;

    private View view2131297849;

    private View view2131296342;

    @UiThread
    public NikoMobilePhoneLoginFragment_ViewBinding(final NikoMobilePhoneLoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
        // or the view has another type, so a layout mismatch shows up here rather than as a later
        // null.
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
        target.mTvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'mTvAreaName'", TextView.class);
        target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvAreaCode'", TextView.class);
        // A view that is both stored and clickable is found once as a plain View and then cast, so
        // the field and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.iv_clear_phone_text, "field 'mIvClearPhone' and method 'onClearPhoneClick'");
        target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone_text, "field 'mIvClearPhone'", ImageView.class);
        view2131296422 = view;
        // The debouncing listener ignores a second click delivered in the same main-thread pass,
        // so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearPhoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'loginClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        view2131296423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.niko_login_send_verify_code, "field 'mTvSendVerifyCode' and method 'sendVerifyCodeClick'");
        target.mTvSendVerifyCode = Utils.castView(view, R.id.niko_login_send_verify_code, "field 'mTvSendVerifyCode'", TextView.class);
        view2131297852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendVerifyCodeClick();
            }
        });
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.niko_login_verify_code, "field 'mEtVerifyCode'", EditText.class);
        target.mIvTriangle = Utils.findRequiredViewAsType(source, R.id.iv_area_triangle, "field 'mIvTriangle'", ImageView.class);
        // From here on the views only get a click handler and have no fragment field, so the view
        // field is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.ln_area_code, "method 'chooseAreaCodeClick'");
        view2131296412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseAreaCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_google, "method 'googleClick'");
        view2131296418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.googleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_facebook, "method 'facebookClick'");
        view2131296622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.facebookClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_twitter, "method 'twitterClick'");
        view2131297849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.twitterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_account_login, "method 'onAccountClick'");
        view2131296342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAccountClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local lets the field be cleared first while the fragment's fields
        // are still nulled below.
        NikoMobilePhoneLoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields drops its references to the destroyed view tree.
        target.mEtMobile = null;
        target.mIvFlag = null;
        target.mTvAreaName = null;
        target.mTvAreaCode = null;
        target.mIvClearPhone = null;
        target.mBtnLogin = null;
        target.mTvSendVerifyCode = null;
        target.mEtVerifyCode = null;
        target.mIvTriangle = null;

        // Each listener is removed before its view is dropped; otherwise the views would keep the
        // anonymous listeners, and through them the fragment.
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131297852.setOnClickListener(null);
        view2131297852 = null;
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
        view2131296418.setOnClickListener(null);
        view2131296418 = null;
        view2131296622.setOnClickListener(null);
        view2131296622 = null;
        view2131297849.setOnClickListener(null);
        view2131297849 = null;
        view2131296342.setOnClickListener(null);
        view2131296342 = null;
    }
}

/*
 * Asks a logged-out user to log in, showing a sender name, avatar and message preview taken from
 * the arguments. Tapping the message opens login, logs a click event and posts a
 * CloseImDialogEvent carrying this fragment's tag; the back icon or blank area just closes the
 * dialog. While the view exists, a subscription to the login state closes the dialog once login
 * turns true. That subscription is held in a CompositeDisposable and released in onDestroyView.
 * Showing the prompt logs a tracking event.
 */
package com.dallevex.niko.im.liveim.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.im_base.events.CloseImDialogEvent;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NikoImMessageFalseDialogFragment extends NikoImBaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "NikoImMessageFalseDialogFragment";

    /**
     * Request code passed when launching the login screen from the message tap.
     */
    public static final int LOGIN_REQUEST_CODE = 1000;

    private static final String PARAM_ANCHOR_NAME = "anchorName";

    private static final String PARAM_AVATAR = "avatar";

    private static final String PARAM_MESSAGE = "message";

    private LinearLayout mLinearMessage;

    private View mViewEmpty;

    private ImageView mIvBack;

    private CompositeDisposable mCompositeDisposable;

    /**
     * All three values go into the arguments, so they are read back in onCreateView.
     */
    public static NikoImMessageFalseDialogFragment newInstance(String anchorName, String avatar, String message) {
        NikoImMessageFalseDialogFragment fragment = new NikoImMessageFalseDialogFragment();

        Bundle args = new Bundle();

        args.putString(PARAM_ANCHOR_NAME, anchorName);
        args.putString(PARAM_AVATAR, avatar);
        args.putString(PARAM_MESSAGE, message);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Without arguments the dialog closes and no view is returned, so no login subscription is
        // made and no show event is logged.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return null;
        }

        View view = LayoutInflater.from(mActivity).inflate(R.layout.niko_fragment_message_false, container, false);

        String anchorName = getArguments().getString(PARAM_ANCHOR_NAME);
        String avatar = getArguments().getString(PARAM_AVATAR);
        String message = getArguments().getString(PARAM_MESSAGE);

        mViewEmpty = view.findViewById(R.id.line_empty);
        mIvBack = view.findViewById(R.id.iv_back);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        mLinearMessage = view.findViewById(R.id.linear_message);

        mIvBack.setOnClickListener(this);
        mLinearMessage.setOnClickListener(this);
        mViewEmpty.setOnClickListener(this);

        tvUserName.setText(anchorName);
        tvMessage.setText(message);

        ImageLoadManager.getInstance().with(ivAvatar.getContext()).url(avatar).asCircle().placeHolder(R.drawable.place_holder_avatar_circle).error(R.drawable
                .place_holder_avatar_circle)
                .into(ivAvatar);

        // Login state is observed on the main thread, so the dismissal runs on the UI thread; only
        // a true value closes the dialog.
        Disposable disposable = UserMgr.getInstance().getLoginStateSubject().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            dismissAllowingStateLoss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An error is only logged; by RxJava rules the stream ends there, so later
                    // logins no longer close this dialog.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });

        addDisposable(disposable);

        NikoTrackerManager.getInstance().onEvent(EventEnum.IM_FALSENOTICE_LOGIN_SHOW);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The three clickable views share this listener and are told apart by comparing against
        // the stored references.
        if (v.equals(mViewEmpty)) {
            //空白处
            dismissAllowingStateLoss();
        } else if (v.equals(mIvBack)) {
            dismissAllowingStateLoss();
        } else if (v.equals(mLinearMessage)) {
            //登录
            if (getActivity() == null) {
                return;
            }

            Bundle b = new Bundle();

            b.putString("from", "im_false_msg");
            LoginActivity.launch(getActivity(), LOGIN_REQUEST_CODE, b);
            NikoTrackerManager.getInstance().onEvent(EventEnum.IM_FALSENOTICE_LOGIN_CLICK);

            // NikoLiveImDialogFragment's handler closes its whole dialog for this tag unless it
            // matches the contacts list tag, in which case it steps back one page.
            EventBusManager.post(new CloseImDialogEvent(getTag()));
        }
    }

    /**
     * The container is created lazily and reset to null on view destruction, so a recreated view
     * starts a new one.
     */
    private void addDisposable(@NonNull Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mCompositeDisposable != null) {
            // Disposing stops the login subscription so it cannot dismiss the dialog after its
            // view is gone.
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }
}

/*
 * Shows a web page in a frameless, full-screen dialog whose background color comes from the
 * arguments. newInstance packs the url and optional color into arguments, onCreate reads them
 * back, onCreateView builds a bare FrameLayout, and onViewCreated places a WebBrowserFragment into
 * it through the child fragment manager. The fragment listens on the event bus from attach to
 * detach, and dismisses itself when a CloseDialogEvent is posted.
 */
package com.dallevex.niko.common.webview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.common.webview.event.CloseDialogEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebFullScreenDialogFrament extends FixedDialogFragment {
    static final String TAG = "WebFullScreenDialogFrament";
    static final String URL_KEY = "url";
    static final String BGCOLOR_KEY = "bgColor";
    static final String DEFAULT_BG = "#80000000";

    private String mUrl;
    private String mBgColor;

    private FrameLayout mRootLayout;

    public static WebFullScreenDialogFrament newInstance(@NonNull String url, @Nullable String bgColor) {
        WebFullScreenDialogFrament frament = new WebFullScreenDialogFrament();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        // An empty or null color is left out of the arguments, so getBgcolor falls back to the
        // default.
        if (!TextUtils.isEmpty(bgColor)) bundle.putString(BGCOLOR_KEY, bgColor);
        frament.setArguments(bundle);
        return frament;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null && getActivity() != null) {
            // Height is the real screen height rather than MATCH_PARENT, so the window spans the
            // full physical screen; dimAmount 0 keeps the content behind the dialog from being
            // darkened.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SystemUI.getScreenRealHeight(getActivity()));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.dimAmount = 0;
            window.setAttributes(attributes);
            // The keyboard starts hidden and the window resizes when it opens, so focused web
            // inputs stay visible.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusManager.unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so onEventMainThread only fires while the
        // fragment is attached.
        EventBusManager.register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, which is why it sits in onCreate; no frame
        // plus the transparent theme lets the web content and its color fill the window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentTheme);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mUrl = bundle.getString(URL_KEY);
            mBgColor = bundle.getString(BGCOLOR_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContext() == null) return null;
        mRootLayout = new FrameLayout(getContext());
        // The container needs an id because the child transaction in initView targets it by id;
        // hashCode supplies one at run time without a layout resource.
        mRootLayout.setId(mRootLayout.hashCode());
        return mRootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        WebBrowserFragment webBrowserFragment = WebBrowserFragment.newInstance(mUrl);
        webBrowserFragment.setBackground(getBgcolor());
        transaction.replace(mRootLayout.getId(), webBrowserFragment, WebBrowserFragment.class.getSimpleName());
        // Commits even if instance state was already saved; in that case no exception is thrown,
        // but the child fragment may be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Parses mBgColor and falls back to DEFAULT_BG, alpha 0x80 over black, when it is empty or
     * invalid: "#FF0000" gives opaque red, while "zz" makes parseColor throw, is logged, and gives
     * the default.
     */
    private int getBgcolor() {
        int color = 0;
        boolean isColorParseSuccess = false;
        if (!TextUtils.isEmpty(mBgColor)) {
            try {
                color = Color.parseColor(mBgColor);
                isColorParseSuccess = true;
            } catch (Exception e) {
                KLog.error(TAG, " initView mBgColor = " + mBgColor, e);
            }
        }
        if (!isColorParseSuccess) {
            color = Color.parseColor(DEFAULT_BG);
        }

        return color;
    }

    /**
     * Delivered on the main thread whichever thread posted the event, then closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseDialogEvent closeDialogEvent) {
        dismiss();
    }
}

/*
 * Bottom-styled, full-screen dialog that hosts a React Native PK record page for one user.
 * newInstance packs the user id and anchor flag into the arguments, and onCreate reads them back
 * into fields. onViewCreated then embeds the fragment returned by YomeReactMgr.routerFragment into
 * rl_content_panel, passing the presenter's module name and an isAnchor flag. Tapping the root
 * view dismisses the dialog, and showRuleDialog opens a web rule page and records a click event.
 */
package com.dallevex.niko.react_native.pkRecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.crossroom.video_pk.result.Util;
import com.dallevex.niko.livingroom.WebNewDialog;
import com.dallevex.niko.livingroom.widget.burst.NikoBurstOpeningDialog;
import com.dallevex.niko.react.YomeReactMgr;
import com.dallevex.niko.react_native.pkRecord.presenter.PkRecordPresenter;
import com.dallevex.niko.react_native.pkRecord.view.IPkRecordView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import java.util.HashMap;

public class PkRecordDialog extends NikoBaseDialogFragment<IPkRecordView, PkRecordPresenter> implements IPkRecordView {

    /**
     * Argument keys; KEY_ANCHOR_ID stores the boolean anchor flag, not an id.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ANCHOR_ID = "is_anchor";

    /**
     * Both stay at their defaults (0 and false) when the dialog has no arguments.
     */
    private long mUserId;
    private boolean mIsAnchor;

    @BindView(R.id.root_view)
    View mRootView;


    public static void newInstance(FragmentManager fragmentManager, long uid, boolean isAnchor) {
        PkRecordDialog fragment = new PkRecordDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_USER_ID, uid);
        bundle.putBoolean(KEY_ANCHOR_ID, isAnchor);
        fragment.setArguments(bundle);
        // The dialog is shown with the simple name of NikoBurstOpeningDialog as its fragment tag.
        fragment.show(fragmentManager, NikoBurstOpeningDialog.class.getSimpleName());
    }

    @Override
    protected PkRecordPresenter createPresenter() {
        return new PkRecordPresenter(mUserId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserId = bundle.getLong(KEY_USER_ID);
            mIsAnchor = bundle.getBoolean(KEY_ANCHOR_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_dialog_pk_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    @Override
    public void showRuleDialog() {
        String ruleUrl = getString(R.string.pk_win_rule_mvp);
        String ruleProtocol = NikoEnv.pkWinMvpUrl();
        // The choice is made by Util.isAnchor(), not by mIsAnchor. When it is true, the page
        // switches to pkWinRepeatedlyUrl with the pk_win_rule text; otherwise the MVP defaults
        // above are kept.
        if (Util.isAnchor()) {
            ruleUrl = getString(R.string.pk_win_rule);
            ruleProtocol = NikoEnv.pkWinRepeatedlyUrl();
        }
        WebNewDialog.newInstance(ruleProtocol, ruleUrl).show(getFragmentManager(), getClass() + "_RULE");
        // The event's type value is taken from the mIsAnchor argument.
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_RULE_CLICK, "type", mIsAnchor ? "anchor" : "user");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Window sizing needs a live dialog and window, so it is skipped until both exist.
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null || getContext() == null) {
            return;
        }

        // Stretches the window to full screen and sets a 50% dim behind it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.5f;
        window.setAttributes(windowParams);

    }

    private void initView() {
        mRootView.setOnClickListener(v -> dismiss());

        HashMap<String, String> params = new HashMap<>();
        // The anchor flag reaches the React page as the string "1" or "0".
        params.put("isAnchor", mIsAnchor ? "1" : "0");

        Fragment fragment = YomeReactMgr.routerFragment(mPresenter.getRnModelName(), params, mPresenter, null);
        // The child is added only when routerFragment returns a fragment; otherwise the panel
        // stays empty.
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().add(R.id.rl_content_panel, fragment, fragment.getClass().getSimpleName()).commit();
        }
    }
}

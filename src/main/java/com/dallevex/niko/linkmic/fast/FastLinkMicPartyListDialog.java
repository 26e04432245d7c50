/*
 * A bottom-sheet style dialog that hosts NikoFirstPartyFragment in fragment_container. It inflates
 * its layout with NiMoApplication.sContext and dismisses itself when the back button is tapped.
 * onStart resizes its window to full screen width and 444 dp high, pinned to the bottom. Both
 * dismiss hooks return true, and what they trigger is handled by SimpleBaseDialogFragment.
 */
package com.dallevex.niko.linkmic.fast;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.firstpage.fragment.NikoFirstPartyFragment;
import com.dallevex.niko.livingroom.SimpleBaseDialogFragment;

/**
 * <p>
 * 快速语聊派对列表弹窗
 * </p>
 */
public class FastLinkMicPartyListDialog extends SimpleBaseDialogFragment {

    public final static String TAG = "FastLinkMicPartyListDialog";

    /**
     * Each call returns a new dialog with no arguments set.
     */
    public static FastLinkMicPartyListDialog getInstance() {
        FastLinkMicPartyListDialog fastLinkMicPartyListDialog = new FastLinkMicPartyListDialog();
        return fastLinkMicPartyListDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it is in place before the dialog and its window are
        // created.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with NiMoApplication.sContext rather than the inflater passed in,
        // so views are built with that context.
        LayoutInflater fromContext = LayoutInflater.from(NiMoApplication.sContext);
        View root = fromContext.inflate(R.layout.fast_link_mic_party_list_dialog, container, false);
        // Adds the party list fragment unless a restored one is already present. Committing with state
        // loss allowed keeps it from throwing after state is saved.
        if (getChildFragmentManager().findFragmentByTag("NikoFirstPartyFragment") == null) {
            addFragment(getChildFragmentManager(), NikoFirstPartyFragment.getInstance("live_room"), "NikoFirstPartyFragment");
        }
        View back = root.findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss keeps a tap that comes after state is saved from throwing.
                dismissAllowingStateLoss();
            }
        });
        return root;
    }

    private void addFragment(FragmentManager supportFragmentManager, Fragment fragment, String tag) {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, fragment, tag);
        // The transaction goes on the child manager's back stack under the same tag that
        // onCreateView checks for.
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Resizing is skipped when the activity is gone or finishing, there is no dialog, or the
        // fragment has no context.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow() != null) {
            Context context = this.getContext();
            if (context == null) {
                return;
            }
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            //重新设置宽高
            params.gravity = Gravity.BOTTOM;
            params.width = CommonUtil.getScreenWidth(getActivity());
            // 444 dp is converted to pixels; at a density of 3 that is 1332 px.
            params.height = CommonUtil.dp2px(444);
            getDialog().getWindow().setAttributes(params);
        }

    }


    @Override
    protected boolean dismissOnLiveStop() {
        return true;
    }

    @Override
    protected boolean dismissOnRoomChanged() {
        return true;
    }

}

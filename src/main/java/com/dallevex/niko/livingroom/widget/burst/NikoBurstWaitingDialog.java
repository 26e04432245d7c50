/*
 * A frameless, transparent dialog fragment that gets all its input from the arguments Bundle
 * filled by newInstance. onViewCreated reads the Bundle back to choose the tip text, load the gift
 * icon, and wire the rule and close buttons. onStart then sizes and dims the window. The Bundle is
 * the only state passed from the static factory to the lifecycle callbacks, so the values are
 * still there when the fragment is recreated.
 */
package com.dallevex.niko.livingroom.widget.burst;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.duowan.Show.PropsItem;
import com.dallevex.niko.R;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

/**
 * Told to a viewer who can't open the burst yet: type 1 while it is not open, 2 when the anchor
 * isn't followed, 3 when the burst's gift wasn't sent, 4 when neither was done. It shows the gift
 * of the burst and links to its rules.
 */
public class NikoBurstWaitingDialog extends NikoBaseDialogFragment {

    /**
     * Bundle keys that newInstance writes and onViewCreated reads; changing a key on one side only
     * makes the read fall back to its default.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_GIFT_ID = "gift_id";
    private static final String KEY_RULE_URL = "rule_url";

    /**
     * Shows the dialog at once.
     */
    public static void newInstance(FragmentManager fragmentManager, int type, String giftId, String ruleUrl) {
        // Nothing is returned; the dialog is shown with its simple class name as the tag. Because
        // show commits a normal fragment transaction, call this before the host has saved its
        // state.
        NikoBurstWaitingDialog dialog = new NikoBurstWaitingDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_GIFT_ID, giftId);
        args.putString(KEY_RULE_URL, ruleUrl);
        dialog.setArguments(args);
        dialog.show(fragmentManager, NikoBurstWaitingDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the transparent full-screen theme leaves all drawing to the inflated
        // layout; onStart then narrows the width.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Transparent_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.niko_living_room_burst_dialog_waiting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to an empty Bundle, so the reads below get their defaults:
        // type 1 and null strings.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int type = args.getInt(KEY_TYPE, 1);
        final String ruleUrl = args.getString(KEY_RULE_URL);

        TextView tvTips = view.findViewById(R.id.niko_burst_waiting_tips);
        // Any type other than 2, 3 or 4, for example 0 or 5, shows the same plain waiting text as
        // type 1.
        if (type == 2) {
            tvTips.setText(R.string.niko_burst_waiting_un_follow);
        } else if (type == 3) {
            tvTips.setText(R.string.niko_burst_waiting_un_send_gift);
        } else if (type == 4) {
            tvTips.setText(R.string.niko_burst_waiting_un_follow_and_send_gift);
        } else {
            tvTips.setText(R.string.niko_burst_waiting);
        }

        ImageView ivGift = view.findViewById(R.id.niko_burst_waiting_gift);
        // The gift id travels as a string and is turned into the int key for GiftDataMgr, with 0
        // given as the fallback.
        PropsItem gift = GiftDataMgr.getInstance().getGiftInfo(NumberConvertUtil.parseInt(args.getString(KEY_GIFT_ID), 0));
        // With no gift info or no phone resource, the image view keeps whatever the layout gives
        // it.
        if (gift != null && gift.tPhoneResource != null) {
            ImageLoadManager.getInstance().with(ivGift.getContext()).url(gift.tPhoneResource.sIcon).into(ivGift);
        }

        View rule = view.findViewById(R.id.niko_burst_waiting_rule);
        // The rule entry is hidden when the URL is null or empty, so the click listener below can
        // only open a non-empty URL.
        rule.setVisibility(TextUtils.isEmpty(ruleUrl) ? View.GONE : View.VISIBLE);
        rule.setOnClickListener(v -> WebBrowserActivity.launch(v.getContext(), ruleUrl, ""));
        // dismissAllowingStateLoss lets a tap close the dialog even after the host has saved its
        // state.
        view.findViewById(R.id.niko_burst_waiting_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a Dialog or its Window there is nothing to size, and the theme's layout stays.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null) {
            return;
        }
        // The fixed dp268 width and wrapped height override the full-screen size the theme would
        // give.
        window.setLayout(getResources().getDimensionPixelOffset(R.dimen.dp268), ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        // The change only takes effect when the attributes are written back on the next line.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // The dialog has no presenter and no loading view, so these hooks return null.
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}

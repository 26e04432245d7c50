/*
 * Full-screen, non-cancellable dialog offered once a viewer has spent the threshold time in a
 * room. showDialog packs the Nimo anchor and room ids into the fragment arguments, onCreate reads
 * them back, and onViewCreated binds and wires the two buttons. An empty anchor id selects the
 * transfer-URL path. A non-empty one selects the Nimo deep link, with a browser fallback when that
 * app is missing. Showing the dialog and pressing its positive button each log a tracker event
 * tagged with the path and the threshold in minutes.
 */
package com.dallevex.niko.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ActivityStack;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.common.utils.UpdateUtil;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.net.URLEncoder;

public class YomeTransferDialog extends FixedDialogFragment {

    private static final String KEY_ANCHOR_ID = "anchorId";
    private static final String KEY_ROOM_ID = "roomId";

    /**
     * The ids travel in the argument Bundle so they survive fragment recreation. The tag is
     * "yome6min" or "nimo6min": division binds before concatenation, and 360000 / 60000 = 6.
     */
    public static void showDialog(FragmentManager manager, String anchorId, String roomId) {
        YomeTransferDialog dialog = new YomeTransferDialog();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_ANCHOR_ID, anchorId);
        bundle.putString(KEY_ROOM_ID, roomId);
        dialog.setArguments(bundle);

        dialog.show(manager, "YomeTransferDialog");

        if (TextUtils.isEmpty(anchorId)) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_NIMO_POPUP, "from", "yome" + GotoNimoUtil.ENTER_ROOM_TIMEOUT / 60000 + "min");
        } else {
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_NIMO_POPUP, "from", "nimo" + GotoNimoUtil.ENTER_ROOM_TIMEOUT / 60000 + "min");
        }
    }

    /**
     * Filled from the arguments in onCreate; a null or empty anchor id means the transfer-URL
     * path.
     */
    String mAnchorId;
    String mRoomId;

    @BindView(R.id.btn_negative)
    TextView mBtnNegative;
    @BindView(R.id.btn_positive)
    TextView mBtnPositive;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen);

        // Requires arguments set the way showDialog sets them; without them getArguments returns
        // null and this line throws.
        Bundle bundle = getArguments();
        mAnchorId = bundle.getString(KEY_ANCHOR_ID);
        mRoomId = bundle.getString(KEY_ROOM_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_yome_transfer_normal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding fills the @BindView buttons through YomeTransferDialog_ViewBinding, so it must
        // run before initView touches them.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // Back presses and outside taps do not close the dialog; only the negative button's
        // handling ends it.
        setCancelable(false);
        // Finishes the living-room activity found on the activity stack and dismisses the dialog.
        // If no such activity is found, it finishes whichever activity hosts this fragment
        // instead.
        mBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack activityStack = ((NiMoApplication) (NiMoApplication.getContext())).getActivityStack();
                Activity activity = activityStack.findActivity(NikoLivingRoomActivity.class);
                if (activity != null) {
                    activity.finish();
                    dismiss();
                } else {
                    activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });

        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button never dismisses, so the dialog stays up after opening the
                // browser or the other app.
                if (TextUtils.isEmpty(mAnchorId)) {
                    UpdateUtil.OpenBrowser(GotoNimoUtil.getYomeTransferUrl());
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_NIMO_DOWNLOAD, "from", "yome" + GotoNimoUtil.ENTER_ROOM_TIMEOUT / 60000 + "min");
                } else {
                    if (CommonViewUtil.isAppInstalled(GotoNimoUtil.NIMO_PACKAGE_NAME)) {
                        // Arguments go in anchor-then-room order, matching anchor_id then room_id
                        // in NIMO_DEEPLINK.
                        String deeplinkUrl = String.format(GotoNimoUtil.NIMO_DEEPLINK, mAnchorId, mRoomId);
                        GotoNimoUtil.deepLinkToNimo(getActivity().getApplication(), deeplinkUrl);
                    } else {
                        String deeplinkUrl = String.format(GotoNimoUtil.NIMO_DEEPLINK, mAnchorId, mRoomId);
                        String nimoUILink = GotoNimoUtil.NIMO_ONELINK_PREFIX + URLEncoder.encode(deeplinkUrl);
                        UpdateUtil.OpenBrowser(nimoUILink);
                    }
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_NIMO_DOWNLOAD, "from", "nimo" + GotoNimoUtil.ENTER_ROOM_TIMEOUT / 60000 + "min");
                }
            }
        });
    }

}

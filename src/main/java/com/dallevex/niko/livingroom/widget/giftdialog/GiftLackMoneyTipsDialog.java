/*
 * Shows a low-balance dialog with two action buttons and a close icon, whose labels and actions
 * depend on whether third-party charging is enabled. That flag is read from shared preferences
 * keyed by the current user's udb id and defaults to false. It must be read before initView, which
 * picks the labels from it. The positive button closes the input dialog through the event bus,
 * opens the wallet web page and logs the click to two trackers. The negative button opens the coin
 * store only when the flag is on. Every click dismisses the dialog.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.widget.CommonDialog;
import com.dallevex.niko.payment_barrage.NikoCloseInputDialogEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class GiftLackMoneyTipsDialog extends CommonDialog {

    private Context mContext;
    private TextView mBtnCancel;
    private TextView mBtnCharge;
    private ImageView mBtnClose;
    private boolean isCan3rdCharge;

    public GiftLackMoneyTipsDialog(Activity context) {
        super(context);
        this.mContext = context;
        // Read before initView because the button styles and texts depend on it.
        isCan3rdCharge = SharedPreferenceManager.ReadBooleanPreferences("canUse3rdCharge", "" + UserMgr.getInstance().getUserUdbId(), false);
        initView();
        setListener();
    }

    private void setListener() {
        MyListener listener = new MyListener();
        mBtnCancel.setOnClickListener(listener);
        mBtnCharge.setOnClickListener(listener);
        mBtnClose.setOnClickListener(listener);
    }

    private void initView() {
        this.setCancelable(true);
        this.setShowType(7);
        View view = View.inflate(mContext, R.layout.niko_balance_left_dialog, null);
        this.setContentView(view);
        mBtnCancel = (TextView) view.findViewById(R.id.btn_negative);
        mBtnCharge = (TextView) view.findViewById(R.id.btn_positive);
        // With third-party charging enabled, the negative button becomes a filled "coin store"
        // recharge button. Otherwise it is a hollow cancel button.
        if (isCan3rdCharge) {
            mBtnCancel.setBackgroundResource(R.drawable.niko_dialog_gold_consume_btn_left_selector);
            mBtnCancel.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            mBtnCancel.setText(mContext.getResources().getString(R.string.niko_coin_store_recharge));
            mBtnCharge.setText(mContext.getResources().getString(R.string.niko_normal_recharge));
        } else {
            mBtnCancel.setBackgroundResource(R.drawable.niko_btn_bg_hollow_selector);
            mBtnCancel.setTextColor(mContext.getResources().getColor(R.color.color_ff5364));
            mBtnCancel.setText(mContext.getResources().getString(R.string.cancel));
            mBtnCharge.setText(mContext.getResources().getString(R.string.recharge_now));
        }
        mBtnClose = (ImageView) view.findViewById(R.id.btn_close);
    }


    private class MyListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Posts the close-input event before launching the wallet page. The same
            // "barrage_send" source goes to the page and to both analytics events.
            if (v == mBtnCharge) {
                EventBusManager.post(new NikoCloseInputDialogEvent());
                WebBrowserActivity.launch(mContext, NikoEnv.walletUrl(), ResourceUtils.getString(R.string.mine_center_wallet), "barrage_send");
                Map<String, String> paramNum = new HashMap<>();
                paramNum.put("from", "barrage_send");
                paramNum.put("click", "click");
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_CHARGE_CLICK, paramNum);
                FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_CHARGE_CLICK, paramNum);
            } else if (v == mBtnCancel) {
                // When the flag is off, this button acts as cancel and only dismisses.
                if (isCan3rdCharge) {
                    WebBrowserActivity.launch(mContext, NikoEnv.coinStoreUrl(), "");
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_URS_CLICK_TOPUP_FAILD, "Click", "点击", "topup_user", "币商充值");
                }
            }
            // Runs for all three buttons, close included.
            dismissDialog();
        }
    }

}

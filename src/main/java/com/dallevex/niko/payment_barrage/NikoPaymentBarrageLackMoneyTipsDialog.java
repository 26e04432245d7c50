/*
 * Shows a recharge dialog for a user who lacks balance for a paid message. A per-user boolean
 * preference, read once in the constructor, picks one of two button layouts and what the buttons
 * do. With it set, the right button opens the coin store page and the left one the wallet page;
 * without it, the right button opens the wallet page and the left one only closes. Wallet routes
 * also post NikoCloseInputDialogEvent and log charge-click events to the app tracker and Firebase
 * Analytics.
 */
package com.dallevex.niko.payment_barrage;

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

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

import java.util.HashMap;
import java.util.Map;

public class NikoPaymentBarrageLackMoneyTipsDialog extends CommonDialog {

    private TextView mBtnLeft;
    private TextView mBtnRight;
    private ImageView mBtnClose;

    private Context mContext;
    /**
     * Read from the "canUse3rdCharge" preference with the user id as key, default false, and fixed
     * for the dialog's lifetime.
     */
    private boolean isCan3rdCharge;

    /**
     * Builds and shows in one step; newInstance alone leaves showing to the caller.
     */
    public static NikoPaymentBarrageLackMoneyTipsDialog showDialog(Activity activity) {
        NikoPaymentBarrageLackMoneyTipsDialog dialog =
                NikoPaymentBarrageLackMoneyTipsDialog.newInstance(activity);
        dialog.show();
        return dialog;
    }

    public static NikoPaymentBarrageLackMoneyTipsDialog newInstance(Activity activity) {
        NikoPaymentBarrageLackMoneyTipsDialog dialog =
                new NikoPaymentBarrageLackMoneyTipsDialog(activity);
        return dialog;
    }

    public NikoPaymentBarrageLackMoneyTipsDialog(Activity context) {
        super(context);

        mContext = context;
        // Must be read before initView, which styles the buttons from it.
        isCan3rdCharge = SharedPreferenceManager.ReadBooleanPreferences("canUse3rdCharge",
                UserMgr.getInstance().getUserUdbId()+"", false);
        initView();
        setListener();
    }

    private void setListener() {
        MyListener l = new MyListener();
        mBtnLeft.setOnClickListener(l);
        mBtnRight.setOnClickListener(l);
        mBtnClose.setOnClickListener(l);
    }

    private void initView() {
        setCancelable(true);
        setShowType(7);
        View contentView = View.inflate(mContext, R.layout.niko_balance_left_dialog, null);
        setContentView(contentView);
        mBtnLeft = (TextView) contentView.findViewById(R.id.btn_negative);
        mBtnRight = (TextView) contentView.findViewById(R.id.btn_positive);
        mBtnClose = (ImageView) contentView.findViewById(R.id.btn_close);
        // Both layouts reuse the same two views; only text, colour and background differ.
        if(isCan3rdCharge){
            mBtnRight.setBackgroundResource(R.drawable.niko_dialog_gold_consume_btn_left_selector);
            mBtnRight.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            mBtnRight.setText(mContext.getResources().getString(R.string.niko_coin_store_recharge));
            mBtnLeft.setBackgroundResource(R.drawable.niko_btn_bg_base_selector);
            mBtnLeft.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            mBtnLeft.setText(mContext.getResources().getString(R.string.niko_normal_recharge));
        }else{
            // In this layout the left button reads cancel, and the listener gives it no action
            // beyond dismissing.
            mBtnLeft.setBackgroundResource(R.drawable.niko_btn_bg_hollow_selector);
            mBtnLeft.setTextColor(mContext.getResources().getColor(R.color.color_ff5364));
            mBtnLeft.setText(mContext.getResources().getString(R.string.cancel));
            mBtnRight.setText(mContext.getResources().getString(R.string.recharge_now));
        }
    }

    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Buttons are matched by identity against the views found in initView.
            if (v == mBtnRight) {
                if(isCan3rdCharge){
                    WebBrowserActivity.launch(mContext, NikoEnv.coinStoreUrl(), "");
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_URS_CLICK_TOPUP_FAILD, "Click", "点击", "topup_user", "币商充值");
                }else{
                    // This wallet route is repeated for the left button in the other layout, so
                    // changes to one must be copied to the other.
                    EventBusManager.post(new NikoCloseInputDialogEvent());
                    WebBrowserActivity.launch(mContext, NikoEnv.walletUrl(), ResourceUtils.getString(R.string.mine_center_wallet), "barrage_send");
                    Map<String, String> map = new HashMap<>();
                    map.put("from","barrage_send");
                    map.put("click","click");
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_CHARGE_CLICK,map);
                    FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_CHARGE_CLICK,map);
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_URS_CLICK_TOPUP_FAILD, "Click", "点击", "topup_wallet", "钱包页充值");
                }
            } else if(v == mBtnLeft) {
                if(isCan3rdCharge){
                    EventBusManager.post(new NikoCloseInputDialogEvent());
                    WebBrowserActivity.launch(mContext, NikoEnv.walletUrl(), ResourceUtils.getString(R.string.mine_center_wallet), "barrage_send");
                    Map<String,String> map = new HashMap<>();
                    map.put("from","barrage_send");
                    map.put("click","click");
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_CHARGE_CLICK,map);
                    FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_CHARGE_CLICK,map);
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_URS_CLICK_TOPUP_FAILD, "Click", "点击", "topup_wallet", "钱包页充值");
                }
            }
            // Runs after any click, the close icon included, so every button ends the dialog.
            dismissDialog();
        }
    }
}

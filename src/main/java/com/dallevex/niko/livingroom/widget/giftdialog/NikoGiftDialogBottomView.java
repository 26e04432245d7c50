/*
 * Bottom bar of the gift panel that shows the selected quantity, the diamond balances and a give
 * or use button, and forwards taps to an OnGiveClickListener. While attached, it subscribes to
 * NikoGiftViewMgr properties for count, panel state, tab and the selected gift, baggage or tool
 * item, and redraws on the main thread. All these subscriptions share one CompositeDisposable that
 * is disposed on detach. A selection turns the bar on or off through setClickable and may reset
 * the count to 1. Tapping the count panel opens a NikoGiftCountListDialog whose chosen count is
 * written back to GiftDataMgr and the manager.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.Show.BaggageGoodsItem;
import com.duowan.Show.PropsItem;
import com.duowan.Show.ToolGoodsItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;

import huya.com.libcommon.datastats.AppsFlyerSdk;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class NikoGiftDialogBottomView extends FrameLayout implements View.OnClickListener {

    /**
     * Host callbacks: a give or use tap, a login request from a diamond tap, a count reported by
     * the count popup, and any closing of that popup.
     */
    public interface OnGiveClickListener {
        void onGiveClick();

        void onLoginNeeded();

        void onOtherCountDialogDissmis();

        void onCountDialogDissmis();
    }

    private LinearLayout mCountPanel;
    private TextView mTvCount;
    private TextView mTvGive;
    private NikoGiftCountListDialog mNikoGiftCountListDialog;
    private ImageView mIvArrow;
    private TextView mTvDiamond;
    private OnGiveClickListener mOnGiveClickListener;
    /**
     * Checked in onClick before onGiveClick is called; only setClickable writes it.
     */
    private boolean mIsClickable = false;
    /**
     * VIP balance cached by updateDiamondUI; updateDiamondVip shows the VIP label only when it is
     * above zero.
     */
    private long mCountDiamondV;
    private TextView mTvDiamondVip;
    /**
     * Created by the first addDisposable and nulled on detach, so a later attach starts with a
     * fresh container instead of one that is already disposed.
     */
    private CompositeDisposable mCompositeDisposable;
    private TextView mTvToolUse;
    private ViewGroup vGiftGiveLayout;

    public NikoGiftDialogBottomView(@NonNull Context context){
        this(context,null);
    }

    public NikoGiftDialogBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NikoGiftDialogBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.niko_gift_dialog_bottom_layout, this, true);
        vGiftGiveLayout = rootView.findViewById(R.id.vGiftGiveLayout);
        mTvCount = rootView.findViewById(R.id.tv_count);
        mCountPanel = rootView.findViewById(R.id.ll_count_panel);
        mTvGive = rootView.findViewById(R.id.tv_give);
        mTvDiamond = rootView.findViewById(R.id.tv_diamond);
        mTvDiamondVip = rootView.findViewById(R.id.tv_diamond_vip);
        mIvArrow  = rootView.findViewById(R.id.iv_arrow);
        mTvToolUse = rootView.findViewById(R.id.niko_gift_dialog_tool_use);

        // Placed after every view is found, because the override of setClickable touches mTvGive,
        // mTvToolUse, vGiftGiveLayout and mCountPanel; the bar starts disabled until a selection
        // enables it.
        setClickable(false);
        mTvToolUse.setOnClickListener(this);
        mTvGive.setOnClickListener(this);
        mCountPanel.setOnClickListener(this);
        mTvDiamond.setOnClickListener(this);
        mTvDiamondVip.setOnClickListener(this);

        // Fills in the stored count and balances at once; the subscriptions made on attach keep
        // them current later.
        updateCountUI(GiftDataMgr.getInstance().getSelectedGiftCount());
        updateDiamondUI();
    }

    private void updateDiamondVip(){
        // 只在礼物tab(0)显示
        if(NikoGiftViewMgr.getInstance().getGiftTab().getPropertiesValue() != 0) {
            return;
        }
        // On other tabs the method returns without touching the label, and the tab subscriber
        // hides it for tabs 1 and 2.
        mTvDiamondVip.setVisibility(mCountDiamondV > 0? View.VISIBLE:View.GONE);
    }

    public void updateCountUI(int selectedGiftCount){
        mTvCount.setText(String.valueOf(selectedGiftCount));
    }

    @Override
    protected void onAttachedToWindow() {
        // Subscribing here rather than in the constructor ties each stream to the attached period;
        // onDetachedFromWindow disposes them together.
        super.onAttachedToWindow();
        // 选中数量改变
        this.addDisposable(NikoGiftViewMgr.getInstance().getGiftSelectedCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((integer) -> {
                    updateCountUI(integer);
                }, (e) -> {
                    KLog.error(e.getMessage());
                }));

        // 面板状态改变,决定显示隐藏
        this.addDisposable(NikoGiftViewMgr.getInstance().getGiftViewState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((integer) -> {
                    // State 0 shows the give layout and 1 hides it while keeping its space; any
                    // other value leaves it as it was.
                    switch (integer) {
                        case 0:
                            setGiftGiveLayoutVisable(View.VISIBLE);
                            break;
                        case 1:
                            setGiftGiveLayoutVisable(View.INVISIBLE);
                            break;
                    }
                }, (e) -> {
                    KLog.error(e.getMessage());
                }));

        // 一般礼物选中时受影响变化
        this.addDisposable(NikoGiftViewMgr.getInstance().getGiftSelectedProps()
                .filter((item) ->
                        NikoGiftViewMgr.getInstance().getGiftTab().getPropertiesValue() == 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((item) -> {
                    // The filter drops gift events while another tab is active, so a background
                    // selection cannot reconfigure the bar; the baggage and tool streams below
                    // filter the same way for tabs 1 and 2.
                    updateGiftUI(item);
                }, (e) -> {
                    KLog.error(e.getMessage());
                }));

        // 专属礼物/随身财产选中受影响变化
        this.addDisposable(NikoGiftViewMgr.getInstance().getGiftSelectedBaggage()
                .filter((item) ->
                        NikoGiftViewMgr.getInstance().getGiftTab().getPropertiesValue() == 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((item) -> {
                    updateBaggageUI(item);
                }, (e) -> {
                    KLog.error(e.getMessage());
                }));

        // 工具选中时受影响变化
        this.addDisposable(NikoGiftViewMgr.getInstance().getGiftSelectedTools()
                .filter((item) ->
                        NikoGiftViewMgr.getInstance().getGiftTab().getPropertiesValue() == 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((item) -> {
                    updateToolUI(item);
                }, (e) -> {
                    KLog.error(e.getMessage());
                }));

        // 切换tab,设置对应的默认状态
        this.addDisposable(NikoGiftViewMgr.getInstance().getGiftTab()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((integer) -> {
                    // A tab switch re-applies the last selected item of that tab, since the item
                    // streams filtered out its changes while another tab was active.
                    switch (integer) {
                        case 0:
                            mTvDiamond.setVisibility(View.VISIBLE);
                            updateDiamondVip();
                            mTvToolUse.setVisibility(View.GONE);
                            vGiftGiveLayout.setVisibility(View.VISIBLE);
                            PropsItem gift = NikoGiftViewMgr.getInstance().getGiftSelectedProps().getPropertiesValue();
                            updateGiftUI(gift);
                            break;
                        case 1:
                            mTvDiamond.setVisibility(View.GONE);
                            mTvDiamondVip.setVisibility(View.GONE);
                            mTvToolUse.setVisibility(View.GONE);
                            vGiftGiveLayout.setVisibility(View.VISIBLE);
                            BaggageGoodsItem baggage = NikoGiftViewMgr.getInstance().getGiftSelectedBaggage().getPropertiesValue();
                            updateBaggageUI(baggage);
                            break;
                        case 2:
                            mTvDiamond.setVisibility(View.GONE);
                            mTvDiamondVip.setVisibility(View.GONE);
                            mTvToolUse.setVisibility(View.VISIBLE);
                            // Tab 2 removes the give layout entirely and shows the use button in
                            // its place.
                            vGiftGiveLayout.setVisibility(View.GONE);
                            ToolGoodsItem tool = NikoGiftViewMgr.getInstance().getGiftSelectedTools().getPropertiesValue();
                            updateToolUI(tool);
                            break;
                    }
                }, (e) -> {
                    KLog.error(e.getMessage());
                }));

    }

    /**
     * Any non-null item enables the bar; the count panel state then depends on the first effect
     * entry, so the item needs at least one entry or get(0) throws.
     */
    private void updateGiftUI(PropsItem item) {
        //item可能为空
        if(item == null) {
            //设置不可点击
            setClickable(false);
            return;
        }
        setClickable(true);
        //根据特效类型决定数量面板是否可选
        if(item.vEffectInfo.get(0).iEffectType == 1001 || item.vEffectInfo.get(0).iEffectType == 1003) {
            updateCountPanelSelectable(true);
        } else {
            updateCountPanelSelectable(false);
        }

        // Only a non-zero id resets the count to 1; a zero id keeps the bar enabled and the count
        // unchanged.
        if(item.iPropsId != 0L) {
            //可以点击
            setClickable(true);
            //设置默认数量
            updateCountUIbyDefault();
        }
    }

    private void updateBaggageUI(BaggageGoodsItem item) {
        // An id of -1 is treated the same as no selection and disables the bar.
        if(item == null || item.tBase.lId == -1L) {
            //设置不可点击
            setClickable(false);
            return;
        }
        setClickable(true);
        if(item.tBase.iType == 6) {
            updateCountPanelSelectable(true);
        } else {
            updateCountPanelSelectable(false);
        }

        if(item.tBase.lId != 0L) {
            //可以点击
            setClickable(true);
            //设置默认数量
            updateCountUIbyDefault();
        }
    }

    private void updateToolUI(ToolGoodsItem item) {
        // A tool of type 4 disables the bar as a missing tool does.
        if(item == null || item.tBase.iType == 4) {
            //设置不可点击
            setClickable(false);
            return;
        }
        setClickable(true);

        // Unlike gifts and baggage, a tool never resets the count; only the button label changes.
        if(item.tBase.lId != 0L) {
            //可以点击
            setClickable(true);
            mTvToolUse.setText(item.bUsing == 1 ? "Using" : "Use");
        }
    }

    private void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mNikoGiftCountListDialog != null) {
            mNikoGiftCountListDialog.dismiss();
        }
        if(mCompositeDisposable != null){
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    /**
     * A true argument disables the panel and hides the arrow, false enables it and shows the
     * arrow; setClickable later also sets the panel's enabled state.
     */
    private void updateCountPanelSelectable(boolean selectable){
        if(selectable) {
            mCountPanel.setEnabled(false);
            mCountPanel.setClickable(false);
            mIvArrow.setVisibility(View.GONE);
        } else {
            mCountPanel.setEnabled(true);
            mCountPanel.setClickable(true);
            mIvArrow.setVisibility(VISIBLE);
            mIvArrow.setVisibility(VISIBLE);
        }
    }

    /**
     * Writes 1 to GiftDataMgr and to the label together, so the stored count and the shown count
     * agree.
     */
    private void updateCountUIbyDefault(){
        GiftDataMgr.getInstance().setSelectedGiftCount(1);
        mTvCount.setText(String.valueOf(1));
    }
    /**
     * Reads both balances from PayManager each call, then reapplies the VIP label rule.
     */
    public void updateDiamondUI() {
        mTvDiamond.setText(String.valueOf(PayManager.getInstance().getDiamond()));
        mCountDiamondV = PayManager.getInstance().getDiamondVip();
        mTvDiamondVip.setText(String.valueOf(mCountDiamondV));
        updateDiamondVip();
    }

    public void setOnGiveClickListener(OnGiveClickListener onGiveClickListener) {
        mOnGiveClickListener = onGiveClickListener;
    }

    /**
     * Redefines clickable as whether the give action is allowed: it stores the flag for onClick,
     * enables or disables the give button and count panel, and dims the use button to 0.4 and the
     * give layout to 0.3 when off. The view's own clickable flag is left untouched.
     */
    @Override
    public void setClickable(boolean clickable) {
        mIsClickable = clickable;
        mTvGive.setEnabled(clickable);
        if(clickable) {
            mTvToolUse.setAlpha(1f);
            vGiftGiveLayout.setAlpha(1f);
        } else {
            mTvToolUse.setAlpha(0.4f);
            vGiftGiveLayout.setAlpha(0.3f);
        }
        mCountPanel.setEnabled(clickable);
    }

    @Override
    public void onClick(View v) {
        // On tab 0 or 1 with nothing selected the tap does nothing; tab 2 is not checked here.
        if (v == mCountPanel) {
            //判断是不是选择了,没选择点击没有反应
            if(NikoGiftViewMgr.getInstance().getGiftTab().getPropertiesValue() == 0 &&
                    NikoGiftViewMgr.getInstance().getGiftSelectedProps().getPropertiesValue() == null) {
                return;
            }
            if(NikoGiftViewMgr.getInstance().getGiftTab().getPropertiesValue() == 1 &&
                    NikoGiftViewMgr.getInstance().getGiftSelectedBaggage().getPropertiesValue() == null) {
                return;
            }
            // A new popup is built on each tap so its list reflects the current tab, and the
            // previous one is closed first so two never show at once.
            if (mNikoGiftCountListDialog != null) {
                mNikoGiftCountListDialog.dismiss();
            }
            mNikoGiftCountListDialog = new NikoGiftCountListDialog(getContext());
            // This callback and the dismiss listener call mOnGiveClickListener directly, so
            // setOnGiveClickListener must run before the panel is tapped.
            mNikoGiftCountListDialog.setOnCountChangedListener(new NikoGiftCountListDialog.OnCountChangedListener() {
                @Override
                public void onCountChanged(int count) {
                    // A count of 0 is not stored, but the host is still told that the popup
                    // finished.
                    if(count != 0) {
                        mTvCount.setText(String.valueOf(count));
                        GiftDataMgr.getInstance().setSelectedGiftCount(count);
                        // Setting the manager property also fires the count subscription, which
                        // writes the same text again.
                        NikoGiftViewMgr.getInstance().getGiftSelectedCount().setPropertiesValue(Integer.valueOf(count));
                    }
                    mOnGiveClickListener.onOtherCountDialogDissmis();
                }
            });

            mNikoGiftCountListDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal, including after a pick, to put the arrow back and
                    // tell the host.
                    mIvArrow.setImageResource(R.drawable.niko_gift_count_arrow_default);
                    mOnGiveClickListener.onCountDialogDissmis();
                }
            });
            mNikoGiftCountListDialog.show(v);
            // The arrow turns up after show; a new popup is never already showing, so show always
            // proceeds here.
            mIvArrow.setImageResource(R.drawable.niko_gift_count_arrow_up);
        } else if (v == mTvGive || v == mTvToolUse) {
            // Gated on mIsClickable rather than the view's own clickable state, and the send event
            // is logged only when the host is called.
            if (mOnGiveClickListener != null && mIsClickable) {
                mOnGiveClickListener.onGiveClick();
                AppsFlyerSdk.getInstance().onEvent(EventEnum.EVENT_MARKET_SEND_GIFT, null);
            }
        }else if(v==mTvDiamondVip){
            // Both wallet taps ask the host to log in first when no user is logged in; only the
            // regular diamond tap below also records charge-click events with from=giftpanel to
            // NikoTracker and Firebase.
            if (!UserMgr.getInstance().isLogged()) {
                if(mOnGiveClickListener!=null) {
                    mOnGiveClickListener.onLoginNeeded();
                }
                return;
            }
            WebBrowserActivity.launch(getContext(), NikoEnv.vipWalletUrl(), ResourceUtils.getString(R.string.mine_center_wallet), "giftpanel");

        }else if (v == mTvDiamond) {
            if (!UserMgr.getInstance().isLogged()) {
                if(mOnGiveClickListener!=null) {
                    mOnGiveClickListener.onLoginNeeded();
                }
                return;
            }
            WebBrowserActivity.launch(getContext(), NikoEnv.walletUrl(), ResourceUtils.getString(R.string.mine_center_wallet), "giftpanel");
            Map<String,String>params=new HashMap<>();
            params.put("from","giftpanel");
            params.put("click","click");
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_CHARGE_CLICK,params);
            FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_CHARGE_CLICK,params);
        }
    }

    private void setGiftGiveLayoutVisable(int visable) {
        vGiftGiveLayout.setVisibility(visable);
    }



}

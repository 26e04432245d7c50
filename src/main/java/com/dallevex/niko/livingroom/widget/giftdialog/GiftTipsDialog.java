/*
 * Shows a gift's name, selected count, price, description and icon in a PopupWindow placed above a
 * target view on screen. The constructor inflates the layout once and keeps the window. Each call
 * to show refills the fields and either opens the window or moves an already visible one. The
 * context must be an Activity, because its window's decor view anchors the popup.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.Show.PropsItem;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;

import huya.com.image.manager.ImageLoadManager;

public class GiftTipsDialog {

    private Context mContext;
    private PopupWindow mDialog;
    private View mRootView;
    private TextView mTvName;
    private TextView mTvCount;
    private TextView mTvDiamond;
    private TextView mTvDesc;
    private TextView mTvEffect;
    private ImageView mIvCover;
    private View mDecorView;
    private ImageView mIvUnitIcon;

    public GiftTipsDialog(Context context) {
        this.mContext = context;
        // The cast fails with ClassCastException for any non-Activity context.
        mDecorView = ((Activity) mContext).getWindow().getDecorView();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.living_room_gift_tips_dialog_layout, null);
        mTvName = (TextView) mRootView.findViewById(R.id.tv_name);
        mTvCount = (TextView) mRootView.findViewById(R.id.tv_count);
        mTvDiamond = (TextView) mRootView.findViewById(R.id.tv_diamond);
        mTvDesc = (TextView) mRootView.findViewById(R.id.tv_desc);
        mTvEffect = (TextView) mRootView.findViewById(R.id.tv_effect);
        mIvCover = (ImageView) mRootView.findViewById(R.id.iv_cover);
        mIvUnitIcon = (ImageView) mRootView.findViewById(R.id.iv_unit_icon);
        // The size is fixed at 253×83 dp and the window is focusable. show later overrides the
        // width with the measured content width.
        mDialog = new PopupWindow(mRootView, DensityUtil.dip2px(253), DensityUtil.dip2px(83), true);
        // The transparent background drawable, together with outside touchability, lets a tap
        // outside close the popup.
        mDialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setFocusable(true);
        mDialog.setOutsideTouchable(true);
    }

    public void show(View targetView, PropsItem propsItem) {
        mTvName.setText(propsItem.sPropsName);
        // The count comes from GiftDataMgr's selected count, shown with a "*" prefix.
        mTvCount.setText("*".concat(String.valueOf(GiftDataMgr.getInstance().getSelectedGiftCount())));
        mTvDesc.setText(propsItem.sPropsDesc);
        // The silver price takes priority over gold, and both are truncated to int. If neither is
        // positive, the price views keep their previous text and icon.
        if (propsItem.fCostSilver > 0) {
            mTvDiamond.setTextColor(ResourceUtils.getColor(R.color.common_font_color_b4b4b4));
            mTvDiamond.setText(String.valueOf((int) propsItem.fCostSilver));
            mIvUnitIcon.setImageResource(R.drawable.ic_gift_coin);
        } else if (propsItem.fCostGold > 0) {
            mTvDiamond.setTextColor(ResourceUtils.getColor(R.color.common_font_color_0095ff));
            mTvDiamond.setText(String.valueOf((int) propsItem.fCostGold));
            mIvUnitIcon.setImageResource(R.drawable.gift_dialog_bottom_diamond);
        }
        ImageLoadManager.getInstance().with(mContext).url(propsItem.tPhoneResource.sIcon).into(mIvCover);
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);

        int xOffset = location[0];
        // Puts the popup one and a half target heights above the target's top. Example: top 900,
        // height 200 gives 900 - 300 = 600.
        int yOffset = location[1] - targetView.getHeight() * 3 / 2;
        final int width;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Measuring with 0, 0 (UNSPECIFIED) gives the content's natural width. Older versions
            // fall back to the fixed 253dp.
            mRootView.measure(0, 0);
            width = mRootView.getMeasuredWidth();
        } else {
            width = DensityUtil.dip2px(253);
        }
        if (!mDialog.isShowing()) {
            mDialog.setWidth(width);
            mDialog.showAtLocation(mDecorView, Gravity.TOP | Gravity.START, xOffset, yOffset);
        } else {
            // Moves and resizes the popup already showing. A height of -1 leaves its current
            // height unchanged.
            mDialog.update(xOffset, yOffset, width, -1, true);
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

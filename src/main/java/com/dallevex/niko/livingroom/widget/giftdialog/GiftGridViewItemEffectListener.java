/*
 * Draws a floating highlight over the tapped gift in an overlay FrameLayout: a copy of its icon
 * that pulses in scale, plus an "xN" count badge. The constructor sizes the highlight from a
 * quarter of the screen width, matching the four-column grid. It also subscribes to the shared
 * selected-count property so the badge follows count changes, but only while the gift tab equals
 * this instance's type. In onItemClick, a tap on a new position moves the highlight there. A
 * repeat tap on the same position can instead advance the count through DataProcessor.
 * deleteSelected clears the overlay, and destroy disposes the subscription before doing the same.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.Show.PropsItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;

import huya.com.image.manager.ImageLoadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class GiftGridViewItemEffectListener {
    private final Context mContext;
    private int mType;
    /**
     * -1 means nothing is highlighted. It is set when a new position is tapped and reset by
     * deleteSelected.
     */
    private int mCurrentPosition = -1;

    private final FrameLayout efffectFrameLayout;
    private int giftItemWidth;
    private int giftItemHeight;
    private int orginalIconWidth;
    private int orginalIconHeight;
    private int effectIconWidth;
    private int effectIconHeight;
    private View effectView;
    private DataProcessor mDataProcessor;
    private AnimatorSet mClickAnimSet;

    public GiftGridViewItemEffectListener(Context cxt, int type, FrameLayout flContent, boolean noSelectedCfg) {
        this.efffectFrameLayout = flContent;
        mContext = cxt;
        mType = type;
        // One grid cell's width, assuming four equal columns. For example, a 1080 px screen gives
        // 270.
        giftItemWidth = CommonUtil.getScreenWidth(mContext) / 4;
        giftItemHeight = giftItemWidth;
        orginalIconWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dp40);
        orginalIconHeight = orginalIconWidth;
        // The highlight is a cell plus 30dp wide, so it overhangs the cell by 15dp on each side.
        // The leftMargin and setMarginStart calculations below subtract that overhang.
        effectIconWidth = CommonUtil.getScreenWidth(mContext) / 4 + mContext.getResources().getDimensionPixelSize(R.dimen.dp30);
        effectIconHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dp60);
        // One effect view is inflated once and reused for every tap. It is detached and re-added
        // each time it moves.
        effectView = LayoutInflater.from(mContext).inflate(R.layout.living_room_gift_effect_item, null);
        TextView countTv = ((TextView) effectView.findViewById(R.id.tvNum));
        // With noSelectedCfg the badge stays hidden, although its text is still updated.
        countTv.setVisibility(noSelectedCfg ? View.GONE : View.VISIBLE);
        // Count changes from any source refresh the badge on the main thread, but only for the
        // matching tab. Errors are logged and end the subscription.
        addDisposable(NikoGiftViewMgr.getInstance().getGiftSelectedCount().filter(
                integer -> NikoGiftViewMgr.getInstance().getGiftTab().getPropertiesValue() == mType
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> setEffectViewNum(integer), e -> {
            KLog.error(e.getMessage());
        }));
    }

    public void setDataProcessor(DataProcessor dataProcessor) {
        this.mDataProcessor = dataProcessor;
    }

    private void setEffectViewNum(int num) {
        TextView countTv = ((TextView) effectView.findViewById(R.id.tvNum));
        if (countTv != null) {
            countTv.setText("x" + String.valueOf(num));
        }
    }

    private CompositeDisposable mCompositeDisposable;

    /**
     * Created lazily. destroy sets it to null, so a later call would start a new container.
     */
    private void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Disposing first stops count updates before the overlay and animation are torn down.
     */
    public void destroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        deleteSelected();
    }

    /**
     * nextNum receives the badge text trimmed but still carrying its leading "x", and returns the
     * next count to show.
     */
    public interface DataProcessor {
        int nextNum(int pos, String num);
    }

    /**
     * 点击效果
     *
     * @param selected 是否当前选中
     * @param icon     图标资源
     * @param num      数量
     */
    public boolean onItemClick(int x, int y, int pos, boolean selected, String icon, int num) {
        // Resets the shared gift view state to 0 on every tap. Returns false when the tapped
        // position is already highlighted, and true otherwise, even when there is no overlay
        // layout.
        NikoGiftViewMgr.getInstance().getGiftViewState().setPropertiesValue(0);
        ImageView ivIcon = (ImageView) effectView.findViewById(R.id.iv_icon);
        // The pivot is the bottom centre of the 40dp icon (x 20dp, y 40dp), so the pulse grows up
        // and outward from the icon's base.
        ivIcon.setPivotY(mContext.getResources().getDimensionPixelSize(R.dimen.dp40));
        ivIcon.setPivotX(mContext.getResources().getDimensionPixelSize(R.dimen.dp40) / 2);
        playClickScaleAnim(ivIcon);
        if (null != efffectFrameLayout) {
            TextView countTv = ((TextView) effectView.findViewById(R.id.tvNum));
            FrameLayout.LayoutParams tvParams = (FrameLayout.LayoutParams) countTv.getLayoutParams();
            int edge = 3;
            if (LanguageUtil.isRTL()) edge = 0;
            // pos % 4 is the column. In the last column for LTR (3), or the first for RTL (0), the
            // badge moves to the top-left. For example, pos 7 in LTR gives 3, so LEFT.
            if (pos % 4 == edge) {
                tvParams.gravity = Gravity.LEFT | Gravity.TOP;
            } else {
                tvParams.gravity = Gravity.RIGHT | Gravity.TOP;
            }
            // 已经选中
            if (pos == mCurrentPosition) {
                if (!selected) {
                    if (null != mDataProcessor) {
                        int tempNum = mDataProcessor.nextNum(pos, countTv.getText().toString().trim());
                        countTv.setText("x" + tempNum);
                        GiftDataMgr.getInstance().setSelectedGiftCount(tempNum);
                        NikoGiftViewMgr.getInstance().getGiftSelectedCount().setPropertiesValue(tempNum);
                    }
                }
                return false;
            }
            // For a new position, the count resets to the caller's num and the icon reloads from
            // its URL.
            mCurrentPosition = pos;
            NikoGiftViewMgr.getInstance().getGiftSelectedCount().setPropertiesValue(num);
            countTv.setText("x" + String.valueOf(num));
            ImageLoadManager.getInstance().with(mContext).url(icon).into(ivIcon);
            //将点击的礼物坐标移到效果层
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(effectIconWidth, effectIconHeight);
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            // Sits 6dp above the cell's top edge.
            layoutParams.topMargin = y - DensityUtil.dip2px(6);
            if (!LanguageUtil.isRTL()) {
                // Centres the wider highlight on the cell. Example: x=270, cell 270, highlight 360
                // gives 270 - 45 = 225.
                layoutParams.leftMargin = x - (effectIconWidth - giftItemWidth) / 2;
            } else {
                // The RTL mirror: start margin = (display width - x - cell width) - overhang.
                // Example: 1080, x=270, cell 270, highlight 360 gives 810 - 360 + 45 = 495 = 540 -
                // 45.
                int rightMargin = DensityUtil.getDisplayWidth() - x;
                layoutParams.setMarginStart(rightMargin - effectIconWidth + (effectIconWidth - giftItemWidth) / 2);
            }
            // Removing all children also detaches the reused effectView, which must have no parent
            // before addView.
            if (null != efffectFrameLayout && efffectFrameLayout.getChildCount() > 0) {
                efffectFrameLayout.removeAllViews();
            }
            efffectFrameLayout.addView(effectView, layoutParams);
            // Turns off child clipping on the highlight and every ancestor, so the icon scaled to
            // 1.4x can draw past its bounds.
            disableClipOnParents(effectView);
        }
        return true;
    }

    private int nextNum(PropsItem item, String currentNum) {
        ArrayList<Integer> selectNum = item.vSelectNum;
        int num = 1;
        int currentSelectedNum = Integer.valueOf(currentNum.substring(1));
        for (int i = 0; i < selectNum.size(); i++) {
            if (selectNum.get(i) > currentSelectedNum) {
                num = selectNum.get(i);
                break;
            }

        }
        return num;
    }


    /**
     * Safe to call with nothing highlighted. Resetting mCurrentPosition makes the next tap count
     * as a new position.
     */
    public void deleteSelected() {
        if (null != efffectFrameLayout && efffectFrameLayout.getChildCount() > 0) {
            efffectFrameLayout.removeAllViews();
        }
        if (mClickAnimSet != null) {
            mClickAnimSet.cancel();
            mClickAnimSet = null;
        }
        mCurrentPosition = -1;
    }

    /**
     * Walks up while each parent is a View. It stops at the view root, whose parent is not a View.
     */
    private void disableClipOnParents(View v) {
        if (v == null) {
            return;
        }
        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(false);
        }
        ViewParent parent = v.getParent();
        //找到顶层viewGroup 停止向上遍历
        if (parent instanceof View) {
            disableClipOnParents((View) parent);
        }
    }

    /**
     * Cancels the previous pulse so only one runs. Scale goes 1 → 1.4 → 1 over 1200 ms and repeats
     * forever (-1) until the next tap or deleteSelected cancels it.
     */
    private void playClickScaleAnim(View view) {
        if (mClickAnimSet != null) {
            mClickAnimSet.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.4f, 1f);
        scaleX.setRepeatCount(-1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.4f, 1f);
        scaleY.setRepeatCount(-1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(1200);
        mClickAnimSet = animatorSet;
        animatorSet.start();
    }
}

/*
 * Shows a popup list of preset gift quantities, sized to fit the list plus one extra row and
 * placed above the view it is opened from. The rows come from NikoGiftViewMgr each time the
 * adapter counts or binds; the tab value picks the baggage list or the gift list, so one popup
 * follows whichever tab is active when show runs. Picking a row reports that number to the
 * listener. Tapping the other-count row opens NikoGiftInputCountDialog, which reports its number
 * the same way. Both paths then dismiss the popup, and both call the listener directly, so
 * setOnCountChangedListener must be called before any row can be tapped.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.List;

public class NikoGiftCountListDialog {
    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }

    private Context mContext;
    private View mRootView;
    private SnapPlayRecyclerView mListView;
    private PopupWindow mDialog;
    private CountAdapter mAdapter;
    private OnCountChangedListener mOnCountChangedListener;
    private TextView mTvOtherCount;
    LinearLayout lltView;
    /**
     * Created on the first tap of the other-count row and reused afterwards, so it keeps the
     * callback bound at that moment.
     */
    private NikoGiftInputCountDialog mNikoGiftInputCountDialog;
    /**
     * Anchor from the last show call, which the input dialog opens against; only the dismiss
     * listener installed in the constructor clears it.
     */
    private View mViewFrom;

    public NikoGiftCountListDialog(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.niko_gift_count_list_dialog, null);
        mListView = mRootView.findViewById(R.id.list_view);
        mListView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });
        lltView = mRootView.findViewById(R.id.llt_gift_count_root);
        mTvOtherCount = mRootView.findViewById(R.id.tv_other_count);
        setBackground();
        mAdapter = new CountAdapter();
        mListView.setAdapter(mAdapter);

        // Fixed 130dp width; the WRAP_CONTENT height given here is replaced in show by a computed
        // value. The transparent background, focus and outside touch let a tap outside or the back
        // key close the popup.
        mDialog = new PopupWindow(mRootView, DensityUtil.dip2px(130), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mDialog.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mDialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setFocusable(true);
        mDialog.setOutsideTouchable(true);

        mDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewFrom = null;
            }
        });

        mTvOtherCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNikoGiftInputCountDialog == null) {
                    mNikoGiftInputCountDialog = new NikoGiftInputCountDialog(mContext, new NikoGiftInputCountDialog.OnCountListener() {
                        @Override
                        public void onCount(int count) {
                            mOnCountChangedListener.onCountChanged(count);
                        }
                    });
                }
                // The input dialog is shown against the stored anchor before this popup is
                // dismissed, because the constructor's dismiss listener nulls mViewFrom.
                mNikoGiftInputCountDialog.show(mViewFrom);
                mDialog.dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The list is read again at click time, so the value matches the current tab; with
                // a list of [1, 10, 66], position 2 reports 66.
                int currentCount = getNumList().get(position);
                mOnCountChangedListener.onCountChanged(currentCount);
                mDialog.dismiss();
            }
        });
    }

    private List<Integer> getNumList() {
        // tab 1 is the baggage tab
        if(NikoGiftViewMgr.getInstance().getGiftTab().getPropertiesValue() == 1) {
            return NikoGiftViewMgr.getInstance().getSelectedBaggageNumList();
        } else {
            return NikoGiftViewMgr.getInstance().getSelectedGiftNumList();
        }
    }

    /**
     * Replaces the popup's single dismiss listener rather than adding one, so the constructor's
     * listener that clears mViewFrom no longer runs.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mDialog.setOnDismissListener(onDismissListener);
    }

    private void setBackground() {
        mTvOtherCount.setTextColor(ResourceUtils.getColor(R.color.common_black));
        lltView.setBackgroundResource(R.drawable.bg_gift_count);
    }

    public void show(View mViewFrom) {
        // A second call while showing changes neither the rows nor the anchor.
        if (mDialog.isShowing()){
            return;
        }

        // Rebinds the rows so they reflect the list for the tab at this moment.
        mAdapter.notifyDataSetChanged();

        int height = DensityUtil.dip2px(33);
        int leaveHeight = DensityUtil.dip2px(9);
        // One 33dp row per quantity, one more for the other-count row, plus 9dp; five quantities
        // give 6 × 33 + 9 = 207dp, each part converted to pixels.
        mDialog.setHeight((getNumList().size() + 1) * height + leaveHeight);

        int[] location = new int[2];
        mViewFrom.getLocationInWindow(location);
        int yPos = location[1];

        // The popup's top sits its own height plus 20% of the anchor height above the anchor's
        // top; a 207px popup over a 50px anchor gives yOffset 217, so y is the anchor top minus
        // 217.
        double yOffset = mDialog.getHeight() + (double) mViewFrom.getHeight() * 0.2;

        mViewFrom.getLocationInWindow(location);
        int xPos = location[0] - mViewFrom.getWidth() / 2;//宽度的一半

        this.mViewFrom = mViewFrom;

        mDialog.showAtLocation(mViewFrom, Gravity.START | Gravity.TOP, xPos,
                yPos - (int) yOffset);
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setOnCountChangedListener(OnCountChangedListener onCountChangedListener) {
        this.mOnCountChangedListener = onCountChangedListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class CountAdapter extends RecyclerView.Adapter<CountAdapter.ViewHolder> {
        OnItemClickListener onItemClickListener;

        @Override
        public int getItemCount() {
            // The count is read live, so after notifyDataSetChanged it follows the list of the tab
            // then active.
            return getNumList().size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.gift_count_dialog_item, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            viewHolder.tvNumber.setText(String.valueOf(getNumList().get(i)));

            viewHolder.rltRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes the position captured at bind time; the outer class turns it into
                        // a quantity.
                        onItemClickListener.onItemClick(i);
                    }
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvNumber;
            RelativeLayout rltRoot;

            public ViewHolder(View itemView) {
                super(itemView);
                tvNumber = itemView.findViewById(R.id.tv_number);
                rltRoot = itemView.findViewById(R.id.rlt_root);
            }
        }
    }
}

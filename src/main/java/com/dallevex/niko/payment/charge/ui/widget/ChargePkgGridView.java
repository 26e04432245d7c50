/*
 * Grid of charge package cells with single selection, where each cell is a TextView showing a
 * diamond amount. The base grid creates the children in initChildren; this class then labels them
 * and wires clicks that select a cell and notify the listener. The selection is kept as a child
 * index and shown through each view's selected state.
 */
package com.dallevex.niko.payment.charge.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.homepage.widget.CategoryGridView;
import com.dallevex.niko.payment.charge.data.bean.ChargePkgItemBean;

import java.util.List;

public class ChargePkgGridView extends CategoryGridView<ChargePkgItemBean> {

    private OnItemCheckedListener mOnItemCheckedListener;

    /**
     * Stays -1 until the first selection; initChildren does not reset it.
     */
    private int mCurrentSelectedIndex = -1;

    public ChargePkgGridView(Context context) {
        this(context, null);
    }

    public ChargePkgGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargePkgGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrentSelect(int index) {
        // Ignores out-of-range indexes and a repeat of the current one. With 6 cells, for example,
        // index 6 or -1 returns with no change.
        if (index < 0 || index >= getChildCount() || mCurrentSelectedIndex == index) {
            return;
        }
        TextView currentView = (TextView) getChildAt(index);
        // Clears every cell before marking the new one, so selecting through this method leaves
        // only one cell selected.
        clearState();
        currentView.setSelected(true);
        mCurrentSelectedIndex = index;
    }

    public int getCurrentSelected() {
        return mCurrentSelectedIndex;
    }

    @Override
    protected void initChildren(List<ChargePkgItemBean> itemList) {
        super.initChildren(itemList);
        for (int i = 0; i < itemList.size(); i++) {
            final ChargePkgItemBean itemData = itemList.get(i);
            final TextView child = (TextView) getChildAt(i);
            // Reads children by index from 0 and casts them to TextView, so the base class needs
            // at least one TextView child per item. The label fills the diamond_account_balance
            // format with the diamond count as text.
            child.setText(String.format(getContext().getString(R.string.diamond_account_balance), String.valueOf(itemData.getDiamond())));
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up from the clicked view when the click happens, not
                    // taken from the loop counter.
                    int index = indexOfChild(v);
                    setCurrentSelect(index);
                    if (mOnItemCheckedListener != null) {
                        // The listener is called even for a tap on the cell that is already
                        // selected, because setCurrentSelect only skips the state change.
                        mOnItemCheckedListener.onItemChecked(child, index);
                    }
                }
            });
        }
    }

    /**
     * Casts each child to TextView, so the grid must contain only TextView children.
     */
    private void clearState() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setSelected(false);
        }
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        mOnItemCheckedListener = listener;
    }

    public interface OnItemCheckedListener {
        void onItemChecked(View itemView, int index);
    }
}

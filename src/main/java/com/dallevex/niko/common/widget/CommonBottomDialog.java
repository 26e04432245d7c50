/*
 * Builder-style bottom sheet listing strings, with an optional title and cancel row. The setters
 * only store values and return this for chaining; show() creates the dialog and its views once
 * through initDialog, then applies the stored settings on every call. This means changes made
 * between two shows take effect on the next show. Item and cancel clicks go to the listener, read
 * at click time, and a click does not close the dialog by itself. Nothing is built before the
 * first show.
 */
package com.dallevex.niko.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.common.update.view.adapter.BottomDialogAdapter;

import java.util.List;

public class CommonBottomDialog {

    private String mTitle;
    /**
     * 0 means no colour was set, and show then keeps the background from the layout.
     */
    private int mTitleBackground;
    /**
     * The cancel row is shown unless setHasCancelItem(false) was called.
     */
    private boolean mHasCancelItem = true;
    private List<String> mItemList;
    private BottomDialogAdapter mAdapter;

    /**
     * Passed to the adapter on every show; -1 is the value used when none was set.
     */
    private int mCurrentChoosePosition = -1;
    private float mDensity;

    private Dialog mDialog;
    private Activity mContext;
    private LayoutInflater mInflater;

    private TextView mTvTitle;
    private TextView mTvCancel;
    private ListView mListView;
    private View mContentView;
    private Window window;

    private BottomDialogClickListener mListener;
    public CommonBottomDialog(Activity context) {
        mContext = context;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public CommonBottomDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CommonBottomDialog setItemList (List<String> list) {
        mItemList = list;
        return this;
    }

    public CommonBottomDialog setTitleBackground(int color) {
        mTitleBackground = color;
        return this;
    }

    public CommonBottomDialog setListener (BottomDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    public CommonBottomDialog setHasCancelItem (boolean hasCancelItem) {
        mHasCancelItem = hasCancelItem;
        return this;
    }

    public CommonBottomDialog setCurrentChoosePosition(int currentChoosePosition) {
        mCurrentChoosePosition = currentChoosePosition;
        return this;
    }

    public void show() {
        // Builds the dialog only on the first call; later calls reuse the same views and only
        // reapply the settings below.
        initDialog();

        if (mTitleBackground != 0) {
            mTvTitle.setBackgroundColor(mTitleBackground);
        }

        // A title that CommonUtil.isEmpty reports as empty hides the title row entirely instead of
        // showing a blank bar.
        if (!CommonUtil.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        // The list and chosen position are pushed again on each show, and notifyDataSetChanged
        // redraws the rows with them.
        mAdapter.setDataList(mItemList);
        mAdapter.setCurrentChoosePosition(mCurrentChoosePosition);
        mAdapter.notifyDataSetChanged();

        // The listener field is read when a row is clicked, so a setListener call after show still
        // applies.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        if (mHasCancelItem) {
            mTvCancel.setVisibility(View.VISIBLE);
            mTvCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCancelClick();
                    }
                }
            });
        } else {
            mTvCancel.setVisibility(View.GONE);
        }

        mDialog.show();
    }


    private void initDialog() {
        // The null check keeps setup to once per instance, so repeated show calls do not inflate
        // new views.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.BottomDialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touching outside the sheet cancels the dialog without calling the listener.
            mDialog.setCanceledOnTouchOutside(true);

            mInflater = LayoutInflater.from(mContext);
            mContentView = mInflater.inflate(R.layout.bottom_dialog, null, false);

            mTvTitle = (TextView) mContentView.findViewById(R.id.tv_bottom_title);
            mTvCancel = (TextView) mContentView.findViewById(R.id.tv_bottom_cancel);
            mListView = (ListView) mContentView.findViewById(R.id.list_bottom_dialog);

            // An existing adapter is kept, so the same one serves every show.
            if (mAdapter == null) {
                mAdapter = new BottomDialogAdapter();
            }

            mListView.setAdapter(mAdapter);

            mDialog.setContentView(mContentView);
            window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            // This must come after setContentView: the view was inflated without a parent and gets
            // layout params only once the window adds it. The width is then set to the screen
            // width in pixels.
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
            mContentView.setLayoutParams(lp);
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            if (!CommonViewUtil.isValidActivity(mContext)) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Row positions are the zero-based indexes reported by the ListView; cancel has its own
     * callback.
     */
    public interface BottomDialogClickListener {
        void onItemClick(int position);

        void onCancelClick();
    }
}

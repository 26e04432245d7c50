/*
 * Builds and shows a dialog listing report reasons over an Activity. The chained setters store the
 * animation type, the outside-tap behaviour, a width in dp, the item listener and the reason list.
 * show() creates a new Dialog on every call, inflates the layout, attaches the reused adapter and
 * sizes the content view from mWidth and the screen density. The reason list goes to the adapter
 * as soon as it is set, but the item listener reaches the adapter only inside show(). A first,
 * non-repeated Back press closes the dialog.
 */
package com.dallevex.niko.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.common.widget.adapter.NikoReportAdapter;
import com.dallevex.niko.livingroom.bean.ReportReasonBean;

import java.util.List;

public class NikoReportDialog implements DialogInterface.OnKeyListener, View.OnClickListener {
    /**
     * Replaced by a new Dialog on each show() and null until the first one, which is why
     * isShowing() and dismiss() check it for null.
     */
    private Dialog mDialog;
    private LayoutInflater mInflater;
    private ListView mListView;
    private View mContentView;
    private Activity mContext;
    /**
     * Display density read once in the constructor and used to turn mWidth from dp into pixels.
     */
    private float mDensity;

    /**
     * Only these three values are matched in show()'s switch; any other value leaves the window's
     * default animation in place.
     */
    public static final int ANIMATION_BOTTOM_IN = 1;
    public static final int ANIMATION_RIGHT_IN = 2;
    public static final int ANIMATION_ALPHA_IN = 3;

    private int mAnimation = ANIMATION_BOTTOM_IN;
    private boolean mOutsideCancelable = true;
    /**
     * Width in dp when positive; zero or negative values are used as raw layout sizes, so
     * MATCH_PARENT (-1) or WRAP_CONTENT (-2) can be passed.
     */
    private int mWidth = 280;

    /**
     * Created lazily by whichever of setReportDataBean() or show() runs first, so a list set
     * before show() is kept and shown.
     */
    private NikoReportAdapter mInfoAdapter;
    private NikoReportAdapter.Listener mListener;

    public NikoReportDialog(Activity context) {
        this.mContext = context;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public NikoReportDialog setAnimationType(int animation) {
        this.mAnimation = animation;
        return this;
    }

    public NikoReportDialog setOutsideCancelable(boolean outSideCancelable) {
        this.mOutsideCancelable = outSideCancelable;
        return this;
    }

    public NikoReportDialog setWidth(int width) {
        this.mWidth = width;
        return this;
    }

    @SuppressLint("WrongConstant")
    public void show() {
        // A finishing Activity cannot host a new dialog window, so nothing is built in that case.
        if (mContext == null || mContext.isFinishing()) return;
        mDialog = new Dialog(mContext, R.style.DialogStyle);
        Window window = mDialog.getWindow();
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (window != null) {
            switch (mAnimation) {
                case ANIMATION_BOTTOM_IN:
                    window.setWindowAnimations(R.style.DialogAwayAnimation);
                    break;
                case ANIMATION_RIGHT_IN:
                    window.setWindowAnimations(R.style.DialogAwayAnimationRightIn);
                    break;
                case ANIMATION_ALPHA_IN:
                    window.setWindowAnimations(R.style.DialogAwayAnimationAlphaIn);
                    break;
            }
        }
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(mOutsideCancelable);
        mDialog.setOnKeyListener(this);
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mContext);
        }
        mContentView = mInflater.inflate(R.layout.niko_report_dialog, null);
        mListView = (ListView) mContentView.findViewById(R.id.list_update);

        if (mInfoAdapter == null) {
            mInfoAdapter = new NikoReportAdapter();
        }
        // The listener is pushed again on every show(), so one set with setReportItemListener()
        // after a show applies from the next show.
        mInfoAdapter.setListener(mListener);

        mListView.setAdapter(mInfoAdapter);
        mDialog.setContentView(mContentView);
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        // Example: mWidth 280 on a density-3.0 screen gives 280 * 3.0 = 840 px.
        if (mWidth > 0) {
            layoutParams.width = (int) (mWidth * mDensity);
        } else {
            layoutParams.width = mWidth;
        }
        mContentView.setLayoutParams(layoutParams);
        mDialog.show();
    }

    /**
     * Only stored here; show() hands it to the adapter.
     */
    public NikoReportDialog setReportItemListener(NikoReportAdapter.Listener listener) {
        mListener = listener;
        return this;
    }

    /**
     * A null list is ignored and the adapter keeps whatever list it already had.
     */
    public NikoReportDialog setReportDataBean(List<ReportReasonBean> reportDataBeanList) {
        if(reportDataBeanList != null){
            if (mInfoAdapter == null) {
                mInfoAdapter = new NikoReportAdapter();
            }
            mInfoAdapter.setDataList(reportDataBeanList);
        }
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first Back event acts, not its auto-repeats; returning true consumes the key so
        // the dialog's own back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            mDialog.dismiss();
            return true;
        } else {
            return false;
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Dismisses only when a dialog is showing and CommonViewUtil.isValidActivity() returns false
     * for the host activity.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing() && !CommonViewUtil.isValidActivity(mContext))
            mDialog.dismiss();
    }
}

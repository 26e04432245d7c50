/*
 * Shows gifts as a four-column grid with no spacing and a transparent background, passes item
 * clicks to an optional IItemEffectListener, and tracks the selected position in its adapter. A
 * touch listener detects a long press with a Handler timer. A held press asks the parent not to
 * intercept touches, and lifting the finger or a cancel hands interception back. setData must run
 * before notifyClickItemAt or updateSelectedUI, since both use the adapter it stores.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.duowan.Show.PropsItem;
import com.dallevex.niko.base.utils.DensityUtil;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

public class GiftGridView extends GridView {
    private Context mContext;

    public interface IItemEffectListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }


    private int mCurrentTouchPosition = -1;
    /**
     * Cleared on every ACTION_DOWN and set only by the delayed check. It is also what onTouch
     * returns.
     */
    private boolean mIsLongTouch;
    /**
     * A Handler built with no Looper argument posts to the thread that constructed the view.
     * removeCallbacksAndMessages(null) clears every pending long-press check on it.
     */
    private Handler mHandler = new Handler();
    private IItemEffectListener mItemEffectListener;
    /**
     * Stays -1 until notifyClickItemAt stores a position.
     */
    private int curSelectGiftPosition = -1;
    /**
     * mX and mY hold the ACTION_DOWN point in this view's coordinates, for the delayed long-press
     * check.
     */
    private int mX;
    private int mY;
    private AbsNikoGridViewItemAdapter mAdapter;


    public GiftGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
        initListener();
    }


    public GiftGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftGridView(Context context) {
        this(context, null);
    }

    /**
     * Fixes the column count at 4 before installing the adapter, to match the four-per-row sizing
     * used by the effect layer.
     */
    public void setData(final AbsNikoGridViewItemAdapter adapter) {
        this.setNumColumns(4);
        mAdapter = adapter;
        this.setAdapter(mAdapter);
    }


    private void initListener() {
        setOnTouchListener(new MyTouchListener());

        // Item clicks pass through unchanged. With no listener set, they are dropped.
        this.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mItemEffectListener != null) {
                    mItemEffectListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    private GiftTipsDialog mGiftTipsDialog;

    private void showGiftTipsDialog(PropsItem item, View view, int position, long id) {
        if (mGiftTipsDialog == null)
            mGiftTipsDialog = new GiftTipsDialog(mContext);
        mGiftTipsDialog.show(view, item);
        if (mItemEffectListener != null) {
            mItemEffectListener.onItemClick(GiftGridView.this, view, position, id);
        }
    }


    /**
     * Stores the position, pushes it into the adapter, and redraws all cells so the old highlight
     * clears and the new one shows.
     */
    public void notifyClickItemAt(int pos) {
        curSelectGiftPosition = pos;
        mAdapter.setCurSelectGiftPosition(curSelectGiftPosition);
        mAdapter.notifyDataSetChanged();
    }

    private class MyTouchListener implements OnTouchListener {

        private static final int LONG_TOUCH_DURATION = 600;

        private long touchTime;

        /**
         * Cancels any earlier check before scheduling a new one, so at most one timer is pending.
         * Example: a press at t=1000 is checked at t=1600, and 600 >= 600 marks it long.
         */
        private void calLongTouch() {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-measures the time against touchTime instead of trusting the delay alone.
                    if (System.currentTimeMillis() - touchTime >= LONG_TOUCH_DURATION) {
                        mIsLongTouch = true;
                        doLongTouch(mX, mY);
                    }
                }
            }, LONG_TOUCH_DURATION);
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mIsLongTouch = false;
                    touchTime = System.currentTimeMillis();
                    mX = (int) event.getX();
                    mY = (int) event.getY();
                    calLongTouch();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mHandler.removeCallbacksAndMessages(null);
                    // Resetting touchTime makes any check that still ran see less than 600 ms
                    // elapsed.
                    touchTime = System.currentTimeMillis();
                    mCurrentTouchPosition = -1;
                    // Gives touch interception back to the parent, which the long press took away.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (null != mGiftTipsDialog) {
                        mGiftTipsDialog.dismiss();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mIsLongTouch) {
                        doLongTouch((int) event.getX(), (int) event.getY());
                    }
                    break;
            }
            // Returning true consumes the event, so once a long press begins the GridView's own
            // handling, item clicks included, is skipped until the next ACTION_DOWN.
            return mIsLongTouch;
        }
    }

    /**
     * Only stops the parent from stealing the gesture. It is called once when the press turns long
     * and again on each move afterwards.
     */
    private void doLongTouch(int x, int y) {
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    public void updateSelectedUI(){
            mAdapter.notifyDataSetChanged();
    }



    private void init() {
        setVerticalSpacing(DensityUtil.dip2px(0f));
        setHorizontalSpacing(DensityUtil.dip2px(0f));
        setGravity(Gravity.CENTER);
        // 0 is a fully transparent cache colour hint.
        setCacheColorHint(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setSelector(android.R.color.transparent);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setBackgroundColor(0x00000000);
    }

    /**
     * Refreshes cells when the view is re-attached. Edit mode (layout preview) skips this.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 最小值
     */
    public <T> T min(Collection<? extends T> coll, Comparator<? super T> comp) {
        // A null comparator returns null. An empty collection makes it.next() throw
        // NoSuchElementException. Because the comparison is strict, ties keep the earliest
        // element: for [3, 1, 1] the first 1 is returned.
        if (comp == null) {
            return null;
        } else {
            Iterator<? extends T> it = coll.iterator();
            T candidate = it.next();

            while (it.hasNext()) {
                T next = it.next();
                if (comp.compare(next, candidate) < 0) {
                    candidate = next;
                }
            }

            return candidate;
        }
    }

    public void setItemEffectListener(IItemEffectListener itemEffectListener) {
        this.mItemEffectListener = itemEffectListener;
    }

    public int getCurSelectGiftPosition() {
        return curSelectGiftPosition;
    }
}

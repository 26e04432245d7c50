/*
 * Auto-rotating carousel of caller-supplied views with one dot per page. notifyDataSetChanged
 * fills mViewList, rebuilds the dots and arms a five-second EVENT_NEXT message on the main-thread
 * handler. Each tick advances the pager, and onPageSelected updates the dots and arms the next
 * tick, so the loop runs through the page listener. Touching the pager pauses the timer until the
 * finger lifts, and detaching removes the pending tick.
 */
package com.dallevex.niko.activityentrace.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioRoomActivityEntranceViewPager extends FrameLayout implements View.OnTouchListener {

    private static final int EVENT_NEXT = 100000;
    private static final int DELAY_TIME = 5 * 1000;

    private LinearLayout mDotContainer;
    private ViewPager mViewPager;
    private List<View> mViewList = new ArrayList<>();
    private int mCurrentPosition;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == EVENT_NEXT) {
                // Wraps to the first page: with 3 views at position 2, ++ gives 3 and 3 % 3 = 0.
                // With one view the target stays 0.
                mCurrentPosition = ++mCurrentPosition % mViewList.size();
                // Pending ticks are dropped before switching because onPageSelected runs inside
                // setCurrentItem and posts the next one. This collapses duplicates queued by a
                // touch release, leaving only the newly armed tick.
                mHandler.removeMessages(EVENT_NEXT);
                mViewPager.setCurrentItem(mCurrentPosition, false);
            }
        }
    };

    public AudioRoomActivityEntranceViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AudioRoomActivityEntranceViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRoomActivityEntranceViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.niko_audio_room_activity_entrance, this, true);
        mViewPager = findViewById(R.id.view_pager);
        mViewPager.setOnTouchListener(this);
        // mOnPageChangeListener and mAdapter are instance field initializers, which run before
        // this constructor body, so they are non-null here even though they are declared further
        // down.
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mViewPager.setAdapter(mAdapter);

        mDotContainer = findViewById(R.id.ll_dot_container);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mHandler.removeMessages(EVENT_NEXT);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mHandler.sendEmptyMessageDelayed(EVENT_NEXT, DELAY_TIME);
                break;
        }
        // Returning false leaves the event to the pager, so swipes still work; this listener only
        // pauses and re-arms the timer.
        return false;
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            updateDotBg();
            mHandler.sendEmptyMessageDelayed(EVENT_NEXT, DELAY_TIME);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @UiThread
    public void notifyDataSetChanged(List<? extends View> viewDataList) {
        // A null or empty list only stops the timer; the previous views, dots and pages stay as
        // they were.
        if (viewDataList != null && viewDataList.size() > 0) {
            mViewList.clear();
            mViewList.addAll(viewDataList);
            mAdapter.notifyDataSetChanged();
            createDots();
            mHandler.sendEmptyMessageDelayed(EVENT_NEXT, DELAY_TIME);
        } else {
            mHandler.removeMessages(EVENT_NEXT);
        }
    }

    private PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mViewList.get(position % mViewList.size());
            // A View can have only one parent, so it is detached from any earlier container before
            // being added.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Views still in mViewList keep their page at their new index; views no longer present
            // return POSITION_NONE, so the pager destroys them on notifyDataSetChanged.
            int index = mViewList.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }
    };

    private void createDots() {
        mDotContainer.removeAllViews();
        // Resets the dot highlight to the first dot; the pager's own current item is not changed
        // here.
        mCurrentPosition = 0;
        if (mViewList != null && mViewList.size() > 0) {
            for (int i = 0; i < mViewList.size(); i++) {
                mDotContainer.addView(createDot());
            }
        }
        updateDotBg();
    }

    private View createDot() {
        int size = DensityUtil.dip2px(3f);
        int margin = DensityUtil.dip2px(4f);
        View view = new View(getContext());
        // Each dot is a square of 3 dp with a 4 dp left gap, converted by DensityUtil; its colour
        // comes from updateDotBg.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.leftMargin = margin;
        view.setLayoutParams(lp);
        return view;
    }

    private void updateDotBg() {
        int count = mDotContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = mDotContainer.getChildAt(i);
            if (mCurrentPosition == i) {
                childAt.setBackgroundResource(R.drawable.bg_audio_room_activity_dot_select);
            } else {
                childAt.setBackgroundResource(R.drawable.bg_audio_room_activity_dot_unselect);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so no tick arrives after detaching; nothing re-arms it on reattach until
        // a touch release, a page change or new data.
        mHandler.removeMessages(EVENT_NEXT);
    }
}

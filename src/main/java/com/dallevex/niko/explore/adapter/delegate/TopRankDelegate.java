/*
 * Shows list rows whose wrapper type is 536870918 as a horizontally sliding card with two pages of
 * top-rank entries from a QueryTopNrRsp. The streamer row is added first as page 0 and the user
 * row as page 1, with three entry slots each. On Sundays bindData fills the pages from the weekly
 * lists, and on other days from the daily lists. mSwitchRunnable flips the page after 3000 ms. It
 * is posted on attach, after a touch release and whenever computeScroll sees the scroller
 * finished; it is cancelled on touch-down and detach. Each page that comes into view reports one
 * exposure event per filled slot. Clicks reach the presenter's item click listener, using the
 * ItemViewHolder kept in each slot's tag.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.NrDataObj;
import com.duowan.Show.QueryTopNrRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.common.widget.SlideLayout;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoExploreRecyclerViewAdapter;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.scrollable.IScrollableChild;
import huya.com.libcommon.widget.scrollable.SimpleScrollableHelper;

import java.util.List;

public class TopRankDelegate<T> extends AdapterDelegate<List<DataWrapper>> {
    /**
     * Passed to every AutoSwitchLayout as its handler and used only to route clicks, after a type
     * check.
     */
    private T mPresenter;

    public TopRankDelegate(T presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        if (position >= items.size()) return false;

        DataWrapper wrapper = items.get(position);
        return wrapper.type == 536870918;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps a new
        // AutoSwitchLayout for each holder.
        return new RecyclerView.ViewHolder(new AutoSwitchLayout<>(parent.getContext(), mPresenter)) { };
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Both type checks mean that an unexpected view or data object leaves the row unbound
        // instead of throwing.
        if (holder.itemView instanceof AutoSwitchLayout) {
            AutoSwitchLayout layout = (AutoSwitchLayout) holder.itemView;
            DataWrapper wrapper = items.get(position);
            if (wrapper.data instanceof QueryTopNrRsp) {
                QueryTopNrRsp rsp = (QueryTopNrRsp) wrapper.data;
                layout.bindData(rsp);
            }
        }
    }

    static class AutoSwitchLayout<H> extends SlideLayout implements IScrollableChild {

        private LayoutInflater mInflater;
        private LinearLayout mUserLayout;
        private LinearLayout mStreamerLayout;
        private H mHandler;
        private Drawable mDivider;
        /**
         * Delay in milliseconds before each automatic page flip.
         */
        private final int TIME_UNIT = 3000;

        public AutoSwitchLayout(Context context, H handler) {
            super(context);
            mInflater = LayoutInflater.from(context);
            mHandler = handler;
            setBackgroundColor(0xFFFFFFFF);

            // Despite its name, dividerWidth is the height of each page row and of the spacer
            // divider.
            int dividerWidth = getResources().getDimensionPixelSize(R.dimen.dp150);
            // The order of these calls matters: the streamer row becomes child 0. Slots in child 0
            // get the default award type 2 (gold coin), and slots in child 1 get 1 (diamond).
            mStreamerLayout = createLayout(context, dividerWidth);
            mUserLayout = createLayout(context, dividerWidth);
            fixChild(mStreamerLayout);
            fixChild(mUserLayout);

            SimpleScrollableHelper.registScrollableChild(this);
        }

        @Override
        public void scrollToPage(int page, int duration) {
            super.scrollToPage(page, duration);
            // Every page change made through this method also reports exposure for the page
            // scrolled to.
            resourceExposureEvent(page);
        }

        @Override
        public boolean canScrollHorizontal(MotionEvent event) {
            return true;
        }

        @Override
        public boolean hasScrolled() {
            // Any positive scrollX means the user page is at least partly in view.
            return getScrollX() > 0;
        }

        private LinearLayout createLayout(Context context, int dividerWidth) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // One transparent divider is shared by both rows. It is 16dp wide and a row tall, and
            // it is shown before, between and after the entries, so they get even gaps and side
            // margins.
            if (mDivider == null) {
                mDivider = new ColorDrawable(0x00000000);
                mDivider.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp16), dividerWidth);
            }
            linearLayout.setDividerDrawable(mDivider);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
            addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, dividerWidth);
            return linearLayout;
        }

        public void bindData(QueryTopNrRsp rsp) {
            if (TimeUtils.isSundayToday()) {
                bindData(mStreamerLayout, rsp.vAnchorWeeklyData);
                bindData(mUserLayout, rsp.vUserWeeklyData);
            } else {
                bindData(mStreamerLayout, rsp.vAnchorDailyData);
                bindData(mUserLayout, rsp.vUserDailyData);
            }
        }

        /**
         * Inflating with the row as root attaches the new slot to it, so getChildAt(index) then
         * returns that slot. Each of the first three slots gets a click listener that captures its
         * index.
         */
        private void fixChild(ViewGroup layout) {
            int childCount = layout.getChildCount();
            int index = 0;
            for (; index < 3; index++) {
                if (index >= childCount) {
                    mInflater.inflate(R.layout.layout_top_rank_list_item_, layout);
                }
                View view = layout.getChildAt(index);
                int position = index;
                // The loop index is copied into a local because the lambda can only capture
                // effectively final variables.
                view.setOnClickListener(v -> onItemClick(position, view));
            }
            for (; index < childCount; index++) {
                layout.removeViewAt(layout.getChildCount());
            }
        }

        /**
         * Grows the row to one slot per data item, binds each slot with the page's default award
         * type and re-attaches its click listener.
         */
        private <E> void ensureChild(ViewGroup layout, List<E> data) {
            int childCount = layout.getChildCount();
            int index = 0;
            for (; index < data.size(); index++) {
                if (index >= childCount) {
                    mInflater.inflate(R.layout.layout_top_rank_list_item_, layout);
                }
                View view = layout.getChildAt(index);
                ItemViewHolder itemViewHolder = view.getTag() instanceof ItemViewHolder ? (ItemViewHolder) view.getTag() : new ItemViewHolder(view);
                itemViewHolder.bindData(data.get(index), index, indexOfChild(layout) == 0 ? 2 : 1);
                int position = index;
                view.setOnClickListener(v -> onItemClick(position, view));
            }
            for (; index < childCount; index++) {
                layout.removeViewAt(layout.getChildCount());
            }
        }

        /**
         * Binds every existing slot and passes null to slots past the end of the data, so they
         * show the empty placeholder. With a null list, or with two entries and three slots, the
         * third slot shows "--".
         */
        private <E> void bindData(ViewGroup layout, List<E> data) {
            int childCount = layout.getChildCount();
            int dataCount = data != null ? data.size() : 0;

            for (int index = 0; index < childCount; index++) {
                View view = layout.getChildAt(index);
                // The ItemViewHolder constructor stores itself as the view's tag, so each slot
                // creates its holder only once and reuses it afterwards.
                ItemViewHolder itemViewHolder = view.getTag() instanceof ItemViewHolder ? (ItemViewHolder) view.getTag() : new ItemViewHolder(view);
                itemViewHolder.bindData(index < dataCount ? data.get(index) : null, index, indexOfChild(layout) == 0 ? 2 : 1);
            }
        }

        // Flips between the streamer page and the user page
        private Runnable mSwitchRunnable = new Runnable() {
            @Override
            public void run() {
                // computeScroll can post this runnable many times, and removing it here first
                // leaves no duplicate flips queued.
                AutoSwitchLayout.this.removeCallbacks(this);
                // Flips only when no scroll animation is running. A scrollX of 0 goes to page 1,
                // and any positive scrollX goes back to page 0.
                if (mScroller.isFinished()) {
                    smoothScrollToPage(getScrollX() > 0 ? 0 : 1);
                }
            }
        };

        @Override
        protected void onTouchDown() {
            super.onTouchDown();
            // A touch pauses the automatic flipping until releaseScroll schedules it again.
            removeCallbacks(mSwitchRunnable);
        }

        /**
         * Reports the slot index, the holder's award type and its data. An empty slot gives null
         * data.
         */
        private void onItemClick(int position, View view) {
            if (mHandler instanceof NikoExploreRecyclerViewAdapter) {
                if (view.getTag() instanceof ItemViewHolder) {
                    ItemViewHolder viewHolder = (ItemViewHolder) view.getTag();
                    ((NikoExploreRecyclerViewAdapter) mHandler).getItemClickListener()
                            .onTopRankClick(position, viewHolder.itemType, viewHolder.data);
                }
            }
        }

        @Override
        protected void releaseScroll() {
            super.releaseScroll();
            // If the release started a scroll animation, computeScroll schedules the flip once
            // that animation finishes.
            if (mScroller.isFinished()) {
                postDelayed(mSwitchRunnable, TIME_UNIT);
            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Starts the flip cycle and reports exposure for whichever page is showing when the
            // view attaches.
            postDelayed(mSwitchRunnable, TIME_UNIT);
            resourceExposureEvent(currPage());
        }

        private void resourceExposureEvent(int page) {
            // Page numbers map directly to child rows (0 streamer, 1 user), and a page with no
            // matching row is ignored.
            if (page < getChildCount()) {
                ViewGroup viewGroup = (ViewGroup) getChildAt(page);
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt.getTag() != null) {
                        Object tag = childAt.getTag();
                        if (tag instanceof ItemViewHolder) {
                            ItemViewHolder itemViewHolder = (ItemViewHolder) tag;
                            // Only slots that hold an NrDataObj are reported, so empty placeholder
                            // slots produce no event.
                            if (itemViewHolder.data instanceof NrDataObj) {
                                NrDataObj data = (NrDataObj) itemViewHolder.data;
                                NikoResourceEvent.SinfoBean sinfoBean = new NikoResourceEvent.SinfoBean();
                                sinfoBean.setAyyuid(String.valueOf(data.lUserUid));
                                sinfoBean.setRoomid(String.valueOf(data.lYomeId));
                                sinfoBean.setGameid("100002");

                                NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
                                // The position in cref is counted from 1, so the third slot ends
                                // in "/3".
                                cinfoBean.setCref("explore/国家榜/" + (i + 1));
                                NikoResourceEvent event = new NikoResourceEvent();
                                event.setSinfo(sinfoBean);
                                event.setCinfo(cinfoBean);
                                LogUtils.i(event);
                                NikoTrackerManager.getInstance().onResourceExposureEvent(event);

                            }
                        }
                    }
                }
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            // Cancelling before super ensures no flip runs on a detached view.
            removeCallbacks(mSwitchRunnable);
            super.onDetachedFromWindow();
        }

        @Override
        public void computeScroll() {
            super.computeScroll();
            // computeScroll runs on every draw pass, so once scrolling settles this posts
            // repeatedly. The runnable's removeCallbacks collapses those posts into a single
            // pending flip.
            if (mScroller.isFinished()) {
                postDelayed(mSwitchRunnable, TIME_UNIT);
            }
        }
    }

    static class ItemViewHolder<E> {
        ImageView mAvatar;
        ImageView mAvatarBox;
        TextView mNameView;
        TextView mAwardView;
        View mOnLiveView;
        /**
         * An award type of 2 selects the gold coin icon, and any other value selects the diamond
         * icon.
         */
        private int itemType = 2;
        private E data;

        public ItemViewHolder(View view) {
            // Storing the holder as the tag lets bindData, the click handler and the exposure
            // report find it from the slot view.
            view.setTag(this);
            mAvatar = view.findViewById(R.id.rank_avatar);
            mAvatarBox = view.findViewById(R.id.rank_avatar_box);
            mNameView = view.findViewById(R.id.tv_rank_name);
            mAwardView = view.findViewById(R.id.tv_rank_award);
            mOnLiveView = view.findViewById(R.id.iv_onlive);
            // Handles presses by hand. A press starts on down and is dropped once the finger moves
            // beyond the touch slop on either axis. On up, a click is performed if the press
            // survived and the view is clickable. Returning true consumes every event on the slot.
            view.setOnTouchListener(new View.OnTouchListener() {
                boolean isPressed;
                float downX, downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN: {
                            isPressed = true;
                            v.setPressed(true);
                            downX = event.getRawX();
                            downY = event.getRawY();
                        }
                        break;
                        case MotionEvent.ACTION_MOVE: {
                            if (Math.abs(event.getRawX() - downX) > ViewConfiguration.getTouchSlop() ||
                                    Math.abs(event.getRawY() - downY) > ViewConfiguration.getTouchSlop()) {
                                isPressed = false;
                            }
                        }
                        break;
                        case MotionEvent.ACTION_UP: {
                            if (isPressed) {
                                if (v.isClickable()) {
                                    v.performClick();
                                }
                            }
                        }
                        break;
                    }
                    return true;
                }
            });
        }

        public void bindData(E data, int index, int itemType) {
            // Frames the top three ranks: index 0 gold, 1 silver, 2 bronze, and from 3 on the
            // frame is hidden. For example, index 1 fails the index > 1 test and passes index > 0,
            // so it gets silver.
            if (index > 2) {
                mAvatarBox.setVisibility(View.INVISIBLE);
            } else {
                int boxRes = R.drawable.icon_top_rank_gold;
                if (index > 1) {
                    boxRes = R.drawable.icon_top_rank_bronze;
                } else if (index > 0) {
                    boxRes = R.drawable.icon_top_rank_silver;
                }
                mAvatarBox.setImageResource(boxRes);
                mAvatarBox.setVisibility(View.VISIBLE);
            }

            this.data = data;
            if (data instanceof NrDataObj) {
                NrDataObj dataObj = (NrDataObj) data;

                ImageLoadManager.getInstance().with(mAvatar.getContext())
                        .placeHolder(R.drawable.place_holder_avatar_circle)
                        .url(dataObj.sAvatarUrl)
                        .asCircle().into(mAvatar);
                mNameView.setText(dataObj.getSNickname());
                // The live marker shows only when iOnAir is exactly 1.
                mOnLiveView.setVisibility(dataObj.iOnAir == 1 ? View.VISIBLE : View.INVISIBLE);
                // A nonzero iAwardType from the server overrides the page default. For example,
                // iAwardType 0 on the user page keeps 1 and shows the diamond icon.
                this.itemType = dataObj.iAwardType != 0 ? dataObj.iAwardType : itemType;
                mAwardView.setCompoundDrawablesRelative(ResourceUtils.getDrawableWithIntrinsic(
                        mNameView.getContext(),
                        this.itemType == 2 ? R.drawable.ic_gold_coin : R.drawable.ic_diamond,
                        CommonUtil.dp2px(18)), null, null, null);

                mAwardView.setText(String.valueOf(dataObj.iAmount));
            } else {
                // An empty slot keeps the page's default award type, so its icon still matches the
                // page it is on.
                this.itemType = itemType;
                mAvatar.setImageResource(R.drawable.icon_rank_avatar_none);
                mNameView.setText(ResourceUtils.getString(R.string.empty_top_rank));
                mOnLiveView.setVisibility(View.INVISIBLE);
                mAwardView.setCompoundDrawablesRelative(ResourceUtils.getDrawableWithIntrinsic(
                        mNameView.getContext(),
                        this.itemType == 2 ? R.drawable.ic_gold_coin : R.drawable.ic_diamond,
                        CommonUtil.dp2px(18)), null, null, null);
                mAwardView.setText("--");
            }
        }
    }
}

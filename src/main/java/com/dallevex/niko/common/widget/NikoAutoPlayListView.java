/*
 * Plays a video inside a ListView and moves it from row to row as the user scrolls. The subclass
 * supplies the row views, the video URLs and the callbacks. setListSize creates or resizes an
 * adapter that has only a count. The adapter's getView attaches a single shared VideoView to
 * whichever row matches mPlayingPosition. That position changes in three ways: when scrolling goes
 * idle, the row with the largest visible height is picked; setPlayPosition sets it directly; and
 * after playback completes, the next row is chosen. Each change calls notifyDataSetChanged, so the
 * rows rebind and the video is moved.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dallevex.niko.videolist.videoplayer.player.HYVodPlayerFactory;
import com.dallevex.niko.videolist.videoplayer.player.VideoView;
import com.dallevex.niko.videolist.videoplayer.widget.HYRenderViewFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 信息流列表自动播放封装
 */
public abstract class NikoAutoPlayListView extends ListView {
    /**
     * Adapter position of the row that holds the video. -1 means no row plays, because getView
     * compares each row's position with this value.
     */
    protected int mPlayingPosition = -1;
    /**
     * Kept up to date by the internal scroll listener. setPlayPosition reads it so that it can
     * ignore requests made during a fling.
     */
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    protected VideoAdapter mAdapter;
    /**
     * One player shared by every row. getView releases it, detaches it from its old parent and
     * re-adds it to the row that is playing.
     */
    private VideoView mVideoView;
    private boolean mIsSingleLooping;
    /**
     * The caller's listener. The internal listener forwards every scroll callback to it after
     * doing its own work.
     */
    private AbsListView.OnScrollListener mScrollListener;
    /**
     * Stays installed as the ListView's real scroll listener for the whole life of the view.
     * Callers only ever replace mScrollListener, so auto-selection keeps working.
     */
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            mScrollState = scrollState;
            // Selection runs only once scrolling has stopped, so rows do not flicker between
            // players during a drag or a fling.
            if(mScrollState == SCROLL_STATE_IDLE){
                int first = getFirstVisiblePosition();
                int c = getLastVisiblePosition() - first;
                int top = getPaddingTop();
                int bottom = getHeight() - getPaddingBottom();
                int[] location = new int[2];
                int playPosition = first;
                int maxHeight = 0;
                // Walks the visible children. Child i matches adapter position first + i, but the
                // chosen position is read from the row's ViewHolder.
                for (int i = 0;i<=c;i++){
                    View itemView = getChildAt(i);
                    // Children without a tag are skipped. A tagged child is treated as a
                    // ViewHolder row.
                    if (itemView==null||itemView.getTag()==null)continue;
                    itemView.getLocationInWindow(location); // 获取在整个屏幕内的绝对坐标
                    int height = itemView.getHeight();
                    // The top comes from window coordinates, while the bounds are built from this
                    // list's padding and height.
                    int itemViewTop = location[1];
                    int itemViewBottom = itemViewTop+height;
                    // Trims the part outside the list. For example, a 400 px row at top -100 with
                    // padding-top 0 counts as 300. A 400 px row spanning 300 to 700 against a
                    // bottom of 600 also counts as 300.
                    if (itemViewTop<0){
                        //顶部
                        height -= Math.abs(itemViewTop-top);
                    }else if (itemViewBottom>bottom){
                        //底部
                        int dvalue = itemViewBottom-bottom;
                        height -= dvalue;
                    }
                    // The comparison is strict, so when two rows tie the earlier one wins.
                    if (maxHeight<height){
                        maxHeight = height;
                        playPosition = ((ViewHolder)itemView.getTag()).position;
                    }
                }
                // Rebinds only when the winner differs from the row already playing, so playback
                // is not restarted for the same row.
                if (playPosition!=-1&&mPlayingPosition!=playPosition){
                    mPlayingPosition = playPosition;
                    mAdapter.notifyDataSetChanged();
                }
            }
            if (mScrollListener != null) {
                mScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mScrollListener != null) {
                mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };


    /**
     * Installs the internal scroll listener through super, which bypasses the final override
     * below. It also clears the cache color hint and the selector so that no pressed highlight is
     * drawn.
     */
    public NikoAutoPlayListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(mOnScrollListener);
        setCacheColorHint(0);
        setSelector(new ColorDrawable(0x00000000));
    }

    public NikoAutoPlayListView(Context context) {
        this(context, null);
    }

    public NikoAutoPlayListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private LinkedList<View> mFooterViewList;

    /**
     * Final so that subclasses cannot unhook auto-selection. Any other listener is stored for
     * forwarding. Passing the internal listener itself reinstalls it on the ListView.
     */
    @Override
    public final void setOnScrollListener(OnScrollListener l) {
        if (mOnScrollListener != l) {
            this.mScrollListener = l;
        } else {
            super.setOnScrollListener(mOnScrollListener);
        }
    }

    /**
     * Both footer overloads record the view so that isScrollToBottom can check the last footer
     * added.
     */
    @Override
    public void addFooterView(View v) {
        super.addFooterView(v);
        addFooterViewToList(v);
    }

    @Override
    public void addFooterView(View v, Object data, boolean isSelectable) {
        super.addFooterView(v, data, isSelectable);
        addFooterViewToList(v);
    }

    /**
     * When the parent already has a non-zero measured size, the list is forced to exactly that
     * size and the incoming specs are ignored. This relies on the parent being a View.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View parent = (View) getParent();
        int w = parent.getMeasuredWidth();
        int h = parent.getMeasuredHeight();
        if (w == 0 || h == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int wMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            int hMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            super.onMeasure(wMeasureSpec, hMeasureSpec);
        }
    }

    /**
     * Keeps footers in the order they were added. Null and duplicate views are ignored, and the
     * list is created on first use.
     */
    private void addFooterViewToList(View view) {
        if (view == null) return;
        if (mFooterViewList == null) {
            mFooterViewList = new LinkedList();
        }
        if (!mFooterViewList.contains(view)) {
            mFooterViewList.add(view);
        }
    }

    /**
     * Runs only when playback completes and onPlayCompleted returns true. With single looping it
     * does nothing, because the player repeats by itself. For example, with count 10, position 3
     * moves to 4 and scrolls there, while position 9 becomes -1, which stops the video.
     */
    private void doPlayNext(int count,int cellPosition) {
        if (mIsSingleLooping) return;
        if (mPlayingPosition < count - 1) {
            mPlayingPosition++;
            mAdapter.notifyDataSetChanged();
            smoothScrollToPosition(mPlayingPosition);
        } else {
            mPlayingPosition = -1;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A negative size is ignored. The first call creates and attaches the adapter; later calls
     * only change its count and refresh.
     */
    public void setListSize(int size) {
        if (size < 0) return;
        if (mAdapter == null) {
            mAdapter = new VideoAdapter(size);
            setAdapter(mAdapter);
        } else {
            mAdapter.updateSize(size);
        }
    }

    /**
     * Read by doPlayNext on every completion. The player's own looping flag is copied only when
     * createVideoView runs.
     */
    public void setIsSingleLooping(boolean isSingleLooping) {
        this.mIsSingleLooping = isSingleLooping;
    }

    /**
     * pause, resume and destroy do nothing until the first playing row has created the player.
     */
    public void pause() {
        if (mVideoView != null) mVideoView.pause();
    }

    public void resume() {
        if (mVideoView != null) mVideoView.resume();
    }

    public void destroy() {
        if (mVideoView != null) mVideoView.release();
    }

    /**
     * Ignored while flinging, for the position already playing, and when out of range. For
     * example, with 5 items, positions 5 and -1 are both rejected.
     */
    public void setPlayPosition(int position){
        if (mAdapter!=null){
            if (position>=0&&position!=mPlayingPosition&&position<mAdapter.getCount()&&mScrollState!=OnScrollListener.SCROLL_STATE_FLING) {
                mPlayingPosition = position;
                mAdapter.notifyDataSetChanged();
                smoothScrollToPosition(mPlayingPosition);
            }
        }
    }

    /**
     * True when the last footer, or else the last child while the last visible position equals
     * getCount() - 1, ends exactly at the list's bottom.
     */
    public boolean isScrollToBottom() {
        if (mFooterViewList != null && mFooterViewList.size() > 0) {
            if (mFooterViewList.getLast().getBottom() == getBottom()) {
                return true;
            }
        }
        // This fallback is used when no footer matches. The last child is compared with the list's
        // bottom only if it is the last position.
        if (getLastVisiblePosition() == getCount() - 1) {
            View lastItemView = getChildAt(getChildCount() - 1);
            if (lastItemView != null && lastItemView.getBottom() == getBottom()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Per-row holder stored as the row view's tag. It caches child views by id and carries the
     * position that the row currently shows.
     */
    public class ViewHolder {
        public FrameLayout videoContainerView;
        /**
         * The first view registered for an id is the one kept. Later initView calls with the same
         * id are ignored.
         */
        public Map<Integer, View> viewMap = new HashMap();
        private View mParentView;
        /**
         * Rewritten on every getView, so click handlers set up once per row view still report the
         * current position.
         */
        private int position;

        /**
         * Returns the cached view if there is one. Otherwise it searches the row each time without
         * caching the result.
         */
        public <T extends View> T findViewById(int id) {
            return viewMap.containsKey(id) ? (T) viewMap.get(id) : mParentView.findViewById(id);
        }

        public void initView(View view) {
            if (view != null && !viewMap.containsKey(view.getId())) {
                viewMap.put(view.getId(), view);
            }
        }

        /**
         * Looks up the view in the row once and caches it under the found view's id. mParentView
         * is already set when initViewHolder runs.
         */
        public void initView(int id) {
            if (!viewMap.containsKey(id)) {
                View view = mParentView.findViewById(id);
                viewMap.put(view.getId(), view);
            }
        }
    }

    /**
     * Adapter with no data of its own. It exposes a count and delegates row creation and binding
     * to the abstract methods of the list.
     */
    private class VideoAdapter extends BaseAdapter {
        private int size;
        private int lastClickPosition = -1;
        private long lastClickTime;
        private VideoAdapter(int size) {
            this.size = size;
        }

        private void updateSize(int size) {
            this.size = size;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return size;
        }

        /**
         * Always returns null, so subclasses must resolve their data from the position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * New rows are built and given their click handler once. Every bind then refreshes the
         * position and clears the video container, which pulls the player out of a recycled row
         * that held it.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = createItemView(position, parent);
                ViewHolder holder = new ViewHolder();
                holder.mParentView = convertView;
                initViewHolder(holder, convertView);
                convertView.setTag(holder);
                doItemClick(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = position;
            // initViewHolder must set videoContainerView, because it is used here on every bind.
            holder.videoContainerView.removeAllViews();

            boolean isPlaying = false;
            if (mPlayingPosition == position) {
                isPlaying = true;
                String videoDataSource = getVideoDataSource(position);
                // The playing row must have a non-empty URL; otherwise binding throws.
                if (TextUtils.isEmpty(videoDataSource)) {
                    throw new RuntimeException("The videoDataSource is null !");
                }

                if (mVideoView == null) {
                    mVideoView = createVideoView(holder);
                } else {
                    // Releasing the player and dropping its old listeners keeps a completion from
                    // the previous row from advancing the list a second time.
                    mVideoView.release();
                    mVideoView.clearOnStateChangeListeners();
                }
                mVideoView.setUrl(getVideoDataSource(position));
                // The listener captures the item count and the holder as they are now, and
                // doPlayNext uses that count later.
                mVideoView.addOnStateChangeListener(new VideoViewListener(getCount(),holder));
                // A view can have only one parent, so the player is removed from its previous
                // container before it is added here.
                ViewParent viewParent = mVideoView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ViewGroup parentViewGroup = (ViewGroup) viewParent;
                    parentViewGroup.removeView(mVideoView);
                }
                holder.videoContainerView.addView(mVideoView);
                mVideoView.start();
            }
            // Called for every row, including the playing one, after the player has been attached
            // and started.
            bindData(holder, position, isPlaying);
            return convertView;
        }

        /**
         * 单击事件和双击事件
         */
        private void doItemClick(ViewHolder holder) {
            // Click-time state is shared by all rows. For example, tapping row 2 for the first
            // time at t=1000 gives an interval of 0, so it counts as a single click and records
            // row 2. Tapping row 2 again at t=1300 gives an interval of 300, which is within 500
            // on the same row, so it counts as a double click and resets the recorded row to -1.
            holder.mParentView.setOnClickListener(v ->{
                if (lastClickTime == 0){
                    lastClickTime = System.currentTimeMillis();
                }
                int position = holder.position; // 这里不能直接用形参position
                long clickInterval = System.currentTimeMillis() - lastClickTime;
                if (clickInterval >= 0 && clickInterval <= 500){ // 已合法范围作为双击标准
                    if (lastClickPosition == position){ //位置一致才判断是否双击，部分系统按住item时也会接收到onClick回调！
                        lastClickPosition = -1; // 重置lastClickPosition，下次重新开始判断
                        onItemDoubleClick(position, holder);
                    }else {
                        onItemSingleClick(position, holder);
                        lastClickPosition = position;
                    }
                }else { //不在双击有效时间内认为不是快速双击行为
                    onItemSingleClick(position, holder);
                    lastClickTime = System.currentTimeMillis();
                    lastClickPosition = position;
                }
            });
        }

        /**
         * Builds the shared player the first time a row needs it. onPlaying is therefore called
         * only at that first creation, not on later moves.
         */
        private VideoView createVideoView(ViewHolder vh) {
            VideoView videoView = new VideoView(getContext());
            // Below Lollipop, the HY player and render factories are installed in place of the
            // defaults.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                videoView.setPlayerFactory(new HYVodPlayerFactory());
                videoView.setRenderViewFactory(new HYRenderViewFactory());
            }
            videoView.setLooping(mIsSingleLooping);
            // Fills the container's height, keeps its own width and is centered.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            videoView.setLayoutParams(params);
            onPlaying(mPlayingPosition, vh);
            return videoView;
        }
    }

    /**
     * A listener is attached for each playing row. It maps player state codes to the subclass
     * hooks and reports the current mPlayingPosition.
     */
    private class VideoViewListener implements VideoView.OnStateChangeListener {
        private int dataCount;
        private ViewHolder vh;

        public VideoViewListener(int dataCount,ViewHolder vh) {
            this.dataCount = dataCount;
            this.vh = vh;
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // Only the state routed to onPlayCompleted can move playback on, and only when that
            // hook returns true. The other handled codes only notify the subclass.
            switch (playState) {
                case 5:
                    boolean effect = onPlayCompleted(mPlayingPosition, vh);
                    if (effect) doPlayNext(dataCount,vh.position);
                    break;
                case -1:
                    onPlayError(vh, mPlayingPosition);
                    break;
                case 6:
                    onPlayBuffering(vh, mPlayingPosition);
                    break;
                case 3:

                    onPlayFirstFrame(mPlayingPosition, vh);
                    break;
            }
        }
    }

    /**
     * 每个item整个布局视图
     *
     * @param position 当前索引
     * @param parent   parent容器
     */
    protected abstract View createItemView(int position, ViewGroup parent);

    /**
     * 初始化视图管家
     *
     * @param vh   视图管家
     * @param view 初始化好了的convertView视图
     */
    protected abstract void initViewHolder(ViewHolder vh, View view);

    /**
     * 根据当前索引获得对应bean数据的唯一标识后拿到视频播放地址url
     *
     * @param position 当前索引
     * @return 视频播放地址url
     */
    protected abstract String getVideoDataSource(int position);

    /**
     * 当前item数据绑定
     *
     * @param vh        视图管家
     * @param position  当前索引
     * @param isPlaying 当前item是否正在播放
     */
    protected abstract void bindData(ViewHolder vh, int position, boolean isPlaying);

    /**
     * Called by the row click handler when a tap does not form a double click.
     */
    protected abstract void onItemSingleClick(int position, ViewHolder vh);

    /**
     * Called when the same row is tapped twice within 500 ms of the recorded click time.
     */
    protected abstract void onItemDoubleClick(int position, ViewHolder vh);

    /**
     * 首次进入item并执行播放逻辑
     *
     * @param position 索引
     * @param vh       视图管家
     */
    protected abstract void onPlaying(int position, ViewHolder vh);

    /**
     * 播放错误，这里可以处理一些逻辑
     *
     * @param position
     * @param vh       视图管家
     */
    protected abstract void onPlayError(ViewHolder vh, int position);

    /**
     * 缓冲中
     *
     * @param position
     * @param vh       视图管家
     */
    protected abstract void onPlayBuffering(ViewHolder vh, int position);

    /**
     * 播放完成
     *
     * @param position
     * @param vh       视图管家
     * @return true:列表自动播放下一个   false:do nothing
     */
    protected abstract boolean onPlayCompleted(int position, ViewHolder vh);

    /**
     * 开始播放第一帧
     *
     * @param position 索引
     * @param vh       视图管家
     */
    protected abstract void onPlayFirstFrame(int position, ViewHolder vh);

}

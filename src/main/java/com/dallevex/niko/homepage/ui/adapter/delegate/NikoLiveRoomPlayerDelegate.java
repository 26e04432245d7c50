/*
 * Shows live rooms in a home list and plays a muted, looping preview video in at most one row at a
 * time. When the list's scroll state becomes idle or dragging, randomPlay scans the attached rows.
 * If the playing row is still on screen, it keeps playing; otherwise a fully visible row with an
 * mp4 address is picked at random. The choice reaches the rows through notifyItemChanged payloads:
 * 1 makes the chosen row build a video view, and 2 makes a row drop its video and show its cover.
 * mPlayPos holds the playing adapter position, and mVodVideoView holds the last video view built,
 * which onPause and onResume act on.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.common.widget.BaseVodVideoView;
import com.dallevex.niko.common.widget.NikoAndroidVodVideoView;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;
import com.dallevex.niko.homepage.ui.adapter.NikoHomeRecyclerViewAdapter;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.widget.BaseBindViewHolder;
import huya.com.libcommon.widget.TextureVideoViewOutlineProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NikoLiveRoomPlayerDelegate extends AdapterDelegate<List<DataWrapper>> {

    /**
     * Reused for every row measured in randomPlay and emptied before each measurement.
     */
    private final Rect mRect = new Rect();
    private final List<Integer> mViewPosList = new ArrayList<>();
    private final Random mRandom = new Random();

    private BaseVodVideoView mVodVideoView;
    private NikoHomeRecyclerViewAdapter mAdapter;
    private RecyclerView mRecyclerView;

    /**
     * Adapter position of the row told to play, or -1 when none is. Only resetPlay sets it back to
     * -1.
     */
    private int mPlayPos = -1;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // With the standard constants this matches idle and dragging but not settling, so a
            // fling triggers a pick only once it comes to rest.
            if (newState <= RecyclerView.SCROLL_STATE_DRAGGING) {
                randomPlay();

            }
        }
    };

    public NikoLiveRoomPlayerDelegate(NikoHomeRecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> listData, int position) {
        if (position >= listData.size()) {
            return false;
        }
        int type = listData.get(position).type;
        return type == 3;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mAdapter.getInflater().inflate(R.layout.niko_live_room_item_play, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> listData, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper dataWrapper = listData.get(position);

        Object data = dataWrapper.data;
        if (data instanceof NikoLiveRoomTarsBean) {
            NikoLiveRoomTarsBean bean = (NikoLiveRoomTarsBean) data;
            if (null != bean.mLiveRoomRsp) {
                LogUtils.i(bean.mLiveRoomRsp.mp4);
                final ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.ivCover.setVisibility(View.VISIBLE);
                ImageUtil.loadLiveRoomCoverCornerTars(bean, viewHolder.ivCover);
                // The container is emptied and the cover shown on every bind, whatever the
                // payload, so any earlier video view in this row is detached first.
                viewHolder.layoutVideoContainer.removeAllViews();

                if (!FP.empty(payloads)) {

                    // Only the first payload is read. equals compares against the boxed Integer
                    // values that randomPlay and resetPlay pass.
                    if (payloads.get(0).equals(1)) {//重新播放

                        // If mPlayPos has moved to another row by the time this bind runs, the row
                        // only shows its cover.
                        if (mPlayPos == position) {
                            Context context = viewHolder.layoutVideoContainer.getContext();
                            // The new view replaces mVodVideoView, so later pause and resume calls
                            // act on this row. The cover is made INVISIBLE only once the first
                            // frame is drawn.
                            mVodVideoView = createVideoView(context, bean.mLiveRoomRsp.mp4);
                            mVodVideoView.setOnVideoViewListener(new BaseVodVideoView.AbsVideoViewListener() {
                                @Override
                                public void onFirstFrameRender() {
                                    viewHolder.ivCover.setVisibility(View.INVISIBLE);
                                }
                            });
                            viewHolder.layoutVideoContainer.addView(mVodVideoView);
                        } else {
                            viewHolder.layoutVideoContainer.removeAllViews();
                            viewHolder.ivCover.setVisibility(View.VISIBLE);
                        }
                    } else if (payloads.get(0).equals(2)) {
                        viewHolder.layoutVideoContainer.removeAllViews();
                        viewHolder.ivCover.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A full bind with no payload fills the texts. It also stores the bean as the
                    // item view's plain tag and the adapter position under niko_recycler_view_pos;
                    // randomPlay reads both back.
                    viewHolder.tvName.setText(bean.mLiveRoomRsp.sRoomTheme);
                    viewHolder.tvViewerCount.setText(NumberConvertUtil.formatNumberText(bean.mLiveRoomRsp.iViewerNum));
                    viewHolder.tvHeatCount.setText(bean.mLiveRoomRsp.iHeat + "");
                    viewHolder.tvExtInfo.setText(bean.mLiveRoomRsp.sCountryCode + "==" + bean.mLiveRoomRsp.iLcid);
                    viewHolder.tvTestSex.setText("sex=" + bean.mLiveRoomRsp.iSex);
                    viewHolder.liveTypeTv.setText("liveType=" + bean.mLiveRoomRsp.iLiveType + "/" + bean.mLiveRoomRsp.iPkState);
                    viewHolder.itemView.setTag(bean);
                    viewHolder.itemView.setTag(R.id.niko_recycler_view_pos, position);

                    // Treasure-box values 1 and 2 each show their own icon in place of the
                    // live-state tag. Any other value hides the box and shows the tag.
                    if (bean.mLiveRoomRsp.iTreasureBox == 1) {
                        viewHolder.ivTreasureBox.setVisibility(View.VISIBLE);
                        viewHolder.ivTreasureBox.setImageResource(R.drawable.ic_live_state_draw);
                        viewHolder.liveStateTv.setVisibility(View.GONE);  //隐藏live tag
                    } else if (bean.mLiveRoomRsp.iTreasureBox == 2) {
                        viewHolder.ivTreasureBox.setVisibility(View.VISIBLE);
                        viewHolder.ivTreasureBox.setImageResource(R.drawable.ic_living_room_small_treasure_box_cover);
                        viewHolder.liveStateTv.setVisibility(View.GONE);  //隐藏live tag
                    } else {
                        viewHolder.ivTreasureBox.setVisibility(View.GONE);
                        viewHolder.liveStateTv.setVisibility(View.VISIBLE);
                        int state;
                        // Type 1 gives 10001, type 2 gives 10005, and type 3 with iPkState 4 gives
                        // 4. Type 3 otherwise gives 10004, and any other type passes iPkState
                        // through; for example, type 0 with iPkState 7 gives 7.
                        if (bean.mLiveRoomRsp.iLiveType == 1) state = 10001;
                        else if (bean.mLiveRoomRsp.iLiveType == 2) state = 10005;
                        else if (bean.mLiveRoomRsp.iLiveType == 3 && bean.mLiveRoomRsp.iPkState == 4)
                            state = bean.mLiveRoomRsp.iPkState;
                        else if (bean.mLiveRoomRsp.iLiveType == 3) state = 10004;
                        else state = bean.mLiveRoomRsp.iPkState;
                        UIUtil.showLiveStateIcon(viewHolder.itemView.getContext(), viewHolder.liveStateTv, state);
                    }
                }
            }
        }
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder) {
            // Passes the cover view to the image loader's clearViewCache when the holder is
            // recycled. Holders of other types are left alone.
            ImageLoadManager.getInstance().clearViewCache(((ItemViewHolder) holder).ivCover);
        }
    }

    /**
     * Stores the list and listens to its scrolling. randomPlay returns at once until this has run,
     * and again after detach clears the list.
     */
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
        recyclerView.removeOnScrollListener(mScrollListener);
    }

    /**
     * Acts only on the most recently built video view, and does nothing before the first one
     * exists. onPause has the same target.
     */
    public void onResume() {
        if (null != mVodVideoView) {
            mVodVideoView.resume();
        }
    }

    public void onPause() {
        if (null != mVodVideoView) {
            mVodVideoView.pause();
        }
    }

    /**
     * 判断view是否可见，view高度相等，并且distance=0。
     *
     * @param visibleRect 可见范围
     * @param view        view
     * @return true:view全部可见;false:不可见
     */
    private boolean isVisibleLocal(Rect visibleRect, View view) {
        // For a row 300 px tall with its top 40 px hidden, getLocalVisibleRect gives top 40 and
        // height 260, so this returns false. Only a fully shown row passes.
        return visibleRect.height() == view.getHeight() && visibleRect.top == 0;
    }

    /**
     * 判断view不可见，view top小于0或者view bottom小于等于0
     *
     * @param visibleRect 可见范围
     * @param view        view
     * @return true:view全部不可见;false:可见
     */
    private boolean isInvisibleLocal(Rect visibleRect, View view) {
        // A row that is only partly off screen passes neither this check nor isVisibleLocal. So
        // randomPlay keeps such a row playing but never starts it.
        return visibleRect.top < 0 || visibleRect.bottom <= 0;
    }

    private BaseVodVideoView createVideoView(Context context, String path) {
        NikoAndroidVodVideoView videoView = new NikoAndroidVodVideoView(context);
        videoView.setAspectRadio(1);
        videoView.setDataSource(path);
        videoView.setLooping(true);
        videoView.setVolume(0);
        // Outline clipping needs API 21, so older devices get square corners. The provider rounds
        // the corners by the dp4 dimension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoView.setOutlineProvider(new TextureVideoViewOutlineProvider(context.getResources().getDimensionPixelSize(R.dimen.dp4)));
            videoView.setClipToOutline(true);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        videoView.setLayoutParams(layoutParams);
        return videoView;
    }

    /**
     * 重置播放Item
     */
    public void resetPlay() {
        // Sends payload 2 so the playing row drops its video, then forgets the position. With no
        // row playing, it does nothing.
        if (mPlayPos != -1) {
            LogUtils.i("stop playPos:" + mPlayPos);
            mAdapter.notifyItemChanged(mPlayPos, 2);
            mPlayPos = -1;
        }
    }

    /**
     * 随机播放Item
     */
    public void randomPlay() {
        if (null == mRecyclerView) {
            return;
        }

        mViewPosList.clear();
        // Scanning runs only with a LinearLayoutManager. With another manager, the pass ends
        // without stopping or starting anything.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            int childCount = mRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View itemView = mRecyclerView.getChildAt(i);
                if (itemView.getId() != R.id.layout_root) {
                    continue;
                }

                // Both tags come from a full bind. The cast unboxes the stored Integer, so a
                // layout_root row without that tag would throw here.
                int pos = (int) itemView.getTag(R.id.niko_recycler_view_pos);
                NikoLiveRoomTarsBean bean = (NikoLiveRoomTarsBean) itemView.getTag();
                LiveRoomRsp liveRoomRsp = bean.mLiveRoomRsp;

                mRect.setEmpty();
                itemView.getLocalVisibleRect(mRect);

                // While any part of the playing row is on screen, the pass returns here without
                // touching the other rows. Once it is gone, it is stopped and the scan continues.
                if (pos == mPlayPos) {
                    if (isInvisibleLocal(mRect, itemView)) {
                        resetPlay();
                    } else {
                        LogUtils.i("playing pos:" + mPlayPos);

                        return;
                    }
                }

                if (!isVisibleLocal(mRect, itemView)) {
                    continue;
                }

                if (TextUtils.isEmpty(liveRoomRsp.mp4)) {
                    continue;
                }

                mViewPosList.add(pos);
            }

            // Reached only when the playing row was not found on screen or was already stopped, so
            // any row still marked as playing is told to stop before the new pick.
            resetPlay();

            if (!mViewPosList.isEmpty()) {
                int range = mViewPosList.size();
                // The pick is uniform among candidates. For example, candidates [2, 4, 5] with
                // nextInt(3) returning 1 start position 4.
                int selectIndex = mRandom.nextInt(range);
                mPlayPos = mViewPosList.get(selectIndex);

                mAdapter.notifyItemChanged(mPlayPos, 1);

                LogUtils.i("playPos:" + mPlayPos);
            }
        }
    }

    public class ItemViewHolder extends BaseBindViewHolder {

        @BindView(R.id.tv_cover)
        ImageView ivCover;

        @BindView(R.id.layout_video_container)
        FrameLayout layoutVideoContainer;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_viewer_count)
        TextView tvViewerCount;

        @BindView(R.id.tv_heat_count)
        TextView tvHeatCount;

        @BindView(R.id.tv_ext_info)
        TextView tvExtInfo;

        @BindView(R.id.tv_test_sex)
        TextView tvTestSex;

        @BindView(R.id.tv_live_state)
        TextView liveStateTv;

        @BindView(R.id.tv_live_type)
        TextView liveTypeTv;

        @BindView(R.id.iv_treasure_box)
        ImageView ivTreasureBox;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // The four extra texts are hidden when NikoEnv.isOfficial() is true and shown
            // otherwise. The fields are read right after super, so they must already be bound by
            // then.
            tvHeatCount.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
            tvExtInfo.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
            tvTestSex.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
            liveTypeTv.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is forwarded with the row view, which carries the bean as its tag
                    // after a full bind.
                    if (mAdapter != null && null != mAdapter.getItemClickListener()) {
                        mAdapter.getItemClickListener().onLiveRoomItemViewClick(view);
                    }
                }
            });
        }
    }
}

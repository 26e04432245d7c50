/*
 * Auto-playing video list of recommended material items, one row per entry in mDataList, where the
 * user likes an item by tapping its like panel or double-tapping the row. setData supplies the
 * items and already-liked ids and resets playback to row 0, after which the base class drives
 * createItemView, initViewHolder, bindData and the play callbacks. Likes are recorded in
 * mSavedVideoList, which blocks repeat likes and sets each row's like-icon state, and are
 * forwarded to the listener. A double-click hint shows on the first row until the user scrolls or
 * single-taps.
 */
package com.dallevex.niko.material_page.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.Show.MaterialContentRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.NikoPlusOneAnimatorUtil;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.common.widget.NikoAutoPlayListView;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.widget.MarqueeTextView;
import huya.com.libcommon.widget.SimpleAnimatorListener;

import java.util.ArrayList;

public class NikoMaterialRecommendListView extends NikoAutoPlayListView {

    /**
     * This is the same list object the caller passed to setData, not a copy, so clearData empties
     * the caller's list.
     */
    private ArrayList<MaterialContentRsp> mDataList;
    private OnMaterialRecommendListener mOnMaterialRecommendListener;
    /**
     * Holds ids of videos already liked. It grows through setData and doLike and is never cleared,
     * so ids persist across data reloads.
     */
    private ArrayList<Integer> mSavedVideoList = new ArrayList<>();
    private View mFooterView;
    /**
     * Starts true and only ever turns false, so once the hint is hidden it stays hidden for the
     * life of this view.
     */
    private boolean mIsShowDoubleClickTips = true;

    public interface OnMaterialRecommendListener {
        void onLikeClick(MaterialContentRsp materialContentRsp, int likeType);

        void onAvatarClick(MaterialContentRsp materialContentRsp);

        void onPlayFirstFrame(MaterialContentRsp materialContentRsp);

        void onLiveTipsClick(MaterialContentRsp materialContentRsp);
    }

    public NikoMaterialRecommendListView(Context context) {
        this(context, null);
    }

    public NikoMaterialRecommendListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoMaterialRecommendListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIsSingleLooping(true);
        // The footer is inflated against this list for layout params but not attached, then added
        // as a footer; setData shows it and clearData hides it.
        mFooterView = LayoutInflater.from(context).inflate(R.layout.niko_material_recommond_footer, this, false);
        addFooterView(mFooterView);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change, including the start of a drag, hides the hint for good.
                hideDoubleClickTips();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void hideDoubleClickTips() {
        mIsShowDoubleClickTips = false;
        int start = getFirstVisiblePosition();
        int end = getLastVisiblePosition();
        // Child 0 is the first visible position, so end - start + 1 children are checked; children
        // without a tag are skipped.
        for (int i = 0; i <= end - start; i++) {
            View childView = getChildAt(i);
            if (childView != null && childView.getTag() != null) {
                ViewHolder viewHolder = (ViewHolder) childView.getTag();
                View doubleClickTips = viewHolder.findViewById(R.id.ll_double_click_tips);
                doubleClickTips.setVisibility(GONE);
            }
        }
    }

    @Override
    protected String getVideoDataSource(int position) {
        // The position indexes mDataList directly, so it must stay below the size last passed to
        // setListSize.
        return mDataList.get(position).sVideoUrl;
    }

    @Override
    protected View createItemView(int position, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.niko_video_list_item, parent, false);
        return view;
    }

    @Override
    protected void initViewHolder(ViewHolder holder, View itemView) {
        holder.videoContainerView = (FrameLayout) itemView.findViewById(R.id.fl_video_container);
        holder.initView(R.id.iv_avatar);
        holder.initView(R.id.tv_name);
        holder.initView(R.id.tv_like);
        holder.initView(R.id.tv_like_count);
        holder.initView(R.id.iv_loading_tips);
        holder.initView(R.id.ll_double_click_tips);
        holder.initView(R.id.tv_plus_one);
        holder.initView(R.id.iv_cover);
        holder.initView(R.id.ll_living_tips);
        // The heart animation assets are set once per holder here rather than on every bind.
        NiMoAnimationView lottieAnimationView = (NiMoAnimationView) itemView.findViewById(R.id.lottie_animation_view);
        lottieAnimationView.setImageAssetsFolder("anim/mouth_like/images");
        lottieAnimationView.setAnimation("anim/mouth_like/data.json");
        holder.initView(lottieAnimationView);
    }

    @Override
    protected void bindData(ViewHolder holder, int position, boolean isShowLoadingTips) {
        MaterialContentRsp materialContentRsp = mDataList.get(position);

        // 是否显示双击提示
        View doubleClickTipsView = holder.findViewById(R.id.ll_double_click_tips);
        // Only row 0 shows the hint, and only while the flag is still true; every other row,
        // including recycled ones, has it hidden explicitly.
        if(mIsShowDoubleClickTips && position == 0) {
            doubleClickTipsView.setVisibility(VISIBLE);
        } else {
            doubleClickTipsView.setVisibility(GONE);
        }

        // 用户名
        MarqueeTextView nameView = holder.findViewById(R.id.tv_name);
        nameView.setText(materialContentRsp.anchorName);

        // 心点个数
        TextView likeCountView = holder.findViewById(R.id.tv_like_count);
        likeCountView.setText(String.valueOf(materialContentRsp.iLikeNum));

        ImageView loadingView = holder.findViewById(R.id.iv_loading_tips);
        ImageView coverView = holder.findViewById(R.id.iv_cover);
        coverView.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(materialContentRsp.sVideoCover)) {
            coverView.setImageResource(R.drawable.place_holder_live_room);
        } else {
            ImageLoadManager.getInstance().with(getContext())
                    .url(materialContentRsp.sVideoCover)
                    .error(R.drawable.place_holder_live_room)
                    .placeHolder(R.drawable.place_holder_live_room)
                    .into(coverView);
        }

        LinearLayout livingTips = holder.findViewById(R.id.ll_living_tips);
        if (materialContentRsp.iIsOnline == 1) {
            livingTips.setVisibility(VISIBLE);
        } else {
            livingTips.setVisibility(GONE);
        }

        if (isShowLoadingTips) {
            loadingView.setVisibility(VISIBLE);
        } else {
            loadingView.setVisibility(GONE);
        }

        ImageView ivAvatarView = holder.findViewById(R.id.iv_avatar);
        TextView likeView = holder.findViewById(R.id.tv_like);
        if (TextUtils.isEmpty(materialContentRsp.sAvatarUrl)) {
            ivAvatarView.setImageResource(R.drawable.place_holder_avatar_circle);
        } else {
            ImageLoadManager.getInstance().with(getContext())
                    .url(materialContentRsp.sAvatarUrl)
                    .error(R.drawable.place_holder_avatar_circle)
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .asCircle()
                    .into(ivAvatarView);
        }

        // An already-liked video gets an enabled like icon and an inert like panel. An unliked one
        // gets a clickable panel, but only when a listener is set.
        boolean isSaved = mSavedVideoList.contains(materialContentRsp.iVideoId);
        likeView.setEnabled(isSaved);

        // 点赞
        if (mOnMaterialRecommendListener != null && !isSaved) {
            holder.findViewById(R.id.ll_like_panel).setOnClickListener(v -> {
                doLike(position, holder, 1);
            });
        } else {
            // setOnClickListener makes a view clickable even with a null listener, so clickability
            // is switched off afterwards.
            holder.findViewById(R.id.ll_like_panel).setOnClickListener(null);
            holder.findViewById(R.id.ll_like_panel).setClickable(false);
        }
        // 头像点击
        holder.findViewById(R.id.iv_avatar).setOnClickListener(v -> {
            mOnMaterialRecommendListener.onAvatarClick(materialContentRsp);
        });
        // 直播提示点击
        holder.findViewById(R.id.ll_living_tips).setOnClickListener(v -> {
            mOnMaterialRecommendListener.onLiveTipsClick(materialContentRsp);
        });

        NiMoAnimationView animationView = holder.findViewById(R.id.lottie_animation_view);
        // A recycled row may still show the heart overlay from an earlier like, so every bind
        // hides it.
        animationView.setVisibility(GONE);
    }

    @Override
    protected void onPlaying(int position, ViewHolder holder) {

    }

    @Override
    protected boolean onPlayCompleted(int position, ViewHolder holder) {
        return false;
    }

    @Override
    protected void onItemSingleClick(int position, ViewHolder holder) {
        hideDoubleClickTips();
    }

    @Override
    protected void onItemDoubleClick(int position, ViewHolder holder) {
        // likeType 2 marks a double-tap like, and 1 marks a tap on the like panel.
        doLike(position, holder, 2);
    }

    private void doLike(int position, ViewHolder holder, int likeType) {
        MaterialContentRsp materialContentRsp = mDataList.get(position);
        // The id is recorded before any callback or animation runs, so a later tap or double-tap
        // on the same video returns here and the listener sees at most one like per video id.
        if (mSavedVideoList.contains(materialContentRsp.iVideoId)) {
            return;
        }
        mSavedVideoList.add(materialContentRsp.iVideoId);
        mOnMaterialRecommendListener.onLikeClick(mDataList.get(position), likeType);
        NikoPlusOneAnimatorUtil.showPlusOneAnimation((TextView) holder.findViewById(R.id.tv_plus_one));
        doLikeAnimation(holder.findViewById(R.id.tv_like), (NiMoAnimationView) holder.findViewById(R.id.lottie_animation_view));
        TextView likeCountView = holder.findViewById(R.id.tv_like_count);
        // The count is raised on the shared data object, so a later rebind shows it too; for
        // example, iLikeNum 41 becomes 42 and the text reads 42.
        mDataList.get(position).iLikeNum++;
        likeCountView.setText(String.valueOf(mDataList.get(position).iLikeNum));
    }

    @Override
    protected void onPlayBuffering(ViewHolder holder, int totalScrollCount) {

    }

    @Override
    protected void onPlayError(ViewHolder holder, int position) {

    }

    @Override
    protected void onPlayFirstFrame(int position, ViewHolder holder) {
        holder.findViewById(R.id.iv_loading_tips).setVisibility(GONE);
        holder.findViewById(R.id.iv_cover).setVisibility(GONE);
        // Skips the callback when clearData has emptied the list or the position is out of range.
        if (mOnMaterialRecommendListener != null && mDataList != null && position < mDataList.size()) {
            mOnMaterialRecommendListener.onPlayFirstFrame(mDataList.get(position));
        }
    }

    public void setData(ArrayList<MaterialContentRsp> dataList, ArrayList<Integer> savedVideoList) {
        mDataList = dataList;
        // Saved ids are appended rather than replaced, so duplicates can build up, but contains
        // still matches them.
        if (savedVideoList != null && savedVideoList.size() > 0) {
            mSavedVideoList.addAll(savedVideoList);
        }
        setListSize(mDataList.size());
        setPlayPosition(0);
        mFooterView.setVisibility(VISIBLE);
    }

    public void clearData() {
        // Empties the caller's own list, since mDataList is that same object, then sets the list
        // size to 0 and hides the footer; before any setData this does nothing.
        if (mDataList != null) {
            mDataList.clear();
            mFooterView.setVisibility(GONE);
            setListSize(mDataList.size());
        }
    }

    private void doLikeAnimation(final View likeIconView, NiMoAnimationView lottieAnimationView) {
        // Enabling the icon matches bindData, which enables it only for saved ids.
        likeIconView.setEnabled(true);

        // Rotation swings from 5 to -5 to 0 degrees in 500 ms and repeats twice more, about 1500
        // ms in all; scale (0.5, 1, 1.3, 1) and alpha (0.5 to 1) each run once for 500 ms.
        ObjectAnimator roAnim = ObjectAnimator.ofFloat(likeIconView, "rotation", 5f, -5f, 0);
        roAnim.setDuration(500);
        roAnim.setRepeatCount(2);
        roAnim.start();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.5f, 1f, 1.3f, 1f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            likeIconView.setScaleX(scale);
            likeIconView.setScaleY(scale);
        });

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(likeIconView, "alpha", 0.5f, 1f);
        alphaAnim.setDuration(500);

        // The set ends when its longest child ends, so the heart overlay stays visible for the
        // full rotation of about 1500 ms; the end listener is added after start but before that
        // end, so it still fires.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimator, alphaAnim, roAnim);
        animatorSet.start();

        lottieAnimationView.setVisibility(VISIBLE);
        lottieAnimationView.playAnimation();
        animatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationView.setVisibility(View.GONE);
            }
        });
    }

    public void setOnMaterialRecommendListener(OnMaterialRecommendListener onMaterialRecommendListener) {
        mOnMaterialRecommendListener = onMaterialRecommendListener;
    }
}

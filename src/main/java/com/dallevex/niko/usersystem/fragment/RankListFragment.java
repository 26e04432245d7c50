/*
 * Shows one tab of a ranking list whose data is loaded by the parent fragment. On view creation
 * and on pull-to-refresh, it asks the parent, if it is an IRankRefresh, for the list of its
 * tabType. The parent pushes results back through bindRankList. bindRankList replaces mList,
 * switches between the list and an empty panel, and attaches or detaches an award header depending
 * on the amount. Arguments choose dark or light styling, weekly or daily header text, and whether
 * amounts read as coins received or diamonds contributed. The inner ViewHolder binds rows and
 * gives positions 0–2 medal frames and larger avatars. Row clicks and header clicks are forwarded
 * to the parent.
 */
package com.dallevex.niko.usersystem.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.NrDataObj;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.livingroom.activity.fragment.rank.IRankRefresh;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.view.IRankView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.widget.OnRefreshListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends Fragment implements OnRefreshListener, View.OnClickListener {
    /**
     * The three keys are the argument names read in onViewCreated.
     */
    public static final String TAB = "tabType";
    public static final String DARK_MODE = "isDarkMode";
    public static final String STREAMER_RANK = "isStreamerRank";

    private TextView mRewardsTextView;
    private TextView mAwardTextView;
    private SnapPlayRecyclerView mRecyclerView;
    /**
     * The adapter reads mList directly, so every change to mList must be followed by a notify
     * call.
     */
    private RecyclerView.Adapter<ViewHolder> mAdapter;
    private View mEmptyPanel;
    /**
     * Inflated once and attached to the list only while the award amount is positive.
     */
    private View mHeaderView;
    /**
     * 0 selects the weekly award text and any other value selects the daily one. It is also sent
     * to the parent with each request and award click.
     */
    private int tabType;
    private boolean isStreamerRank;

    /**
     * Owned by this fragment and cleared and refilled in place by bindRankList, so the adapter
     * keeps the same list object.
     */
    private List<NrDataObj> mList = new ArrayList<>();

    private boolean isDarkMode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_living_room_rank_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments, the fragment falls back to light mode, tab 0 and diamond wording.
        isDarkMode = getArguments() != null && getArguments().getBoolean(DARK_MODE, false);
        tabType = getArguments() != null ? getArguments().getInt(TAB, 0) : 0;
        isStreamerRank = getArguments() != null && getArguments().getBoolean(STREAMER_RANK, false);
        // The header is inflated against the root view so that its layout params resolve, but it
        // is not attached here. bindAward adds it later.
        mHeaderView = getLayoutInflater().inflate(isDarkMode ? R.layout.layout_rank_list_dark_header : R.layout.layout_rank_list_light_header, (ViewGroup)view, false);
        mRewardsTextView = mHeaderView.findViewById(R.id.tv_rewards);
        mAwardTextView = mHeaderView.findViewById(R.id.tv_award);
        mEmptyPanel = view.findViewById(R.id.ll_empty_panel);
        // Only light mode swaps the empty icon; dark mode keeps the one from the layout.
        if(!isDarkMode){
            ((ImageView)mEmptyPanel.findViewById(R.id.iv_empty)).setImageResource(R.drawable.icon_rank_empty);
        }
        mRewardsTextView.setText(getResources().getString(tabType == 0 ? R.string.weekly_rank_award : R.string.daily_rank_award));
        mHeaderView.setOnClickListener(v -> onAwardClick());
        // In light mode the header gets RecyclerView params with 12dp start and end margins and a
        // 16dp top margin. In dark mode it keeps its inflated params.
        if(!isDarkMode){
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dp12));
            layoutParams.setMarginEnd(layoutParams.getMarginStart());
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp16);
            mHeaderView.setLayoutParams(layoutParams);
        }

        mRecyclerView = view.findViewById(R.id.rank_list_view);
        // The override only calls super, so it behaves as a plain LinearLayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });
        mRecyclerView.setRecycleViewAdapter(mAdapter = new RecyclerView.Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_rank_list_item, viewGroup, false), isDarkMode);
            }
    
            @Override
            public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
                // isStreamerRank is read at bind time, so a change made through setStreamerRank
                // shows only on rows bound afterwards.
                viewHolder.bindData(mList.get(i), i, isStreamerRank);
            }
    
            @Override
            public int getItemCount() {
                return mList.size();
            }
        });
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setOnRefreshListener(this);
        // Starts the first load at once; the refresh indicator stays on until bindRankList runs.
        onRefresh();
    }

    /**
     * Does not rebind visible rows; the new wording appears the next time rows are bound.
     */
    public void setStreamerRank(boolean isStreamerRank){
        this.isStreamerRank = isStreamerRank;
    }

    @Override
    public void onRefresh() {
        mRecyclerView.setRefreshing(true);
        if (getParentFragment() instanceof IRankRefresh) {
            ((IRankRefresh) getParentFragment()).requestRankList(tabType);
        }
    }

    public void onAwardClick() {
        if (getParentFragment() instanceof IRankRefresh) {
            ((IRankRefresh) getParentFragment()).onAwardDetailClick(tabType);
        }
    }

    /**
     * Called by the parent with the loaded list. For example, null or empty data makes the list
     * INVISIBLE and the empty panel VISIBLE, and INVISIBLE still keeps both in the layout. Any
     * other data is copied into mList.
     */
    public void bindRankList(List<NrDataObj> data, int iAmount, int iClosedTime) {
        mRecyclerView.setRefreshing(false);
        bindAward(iAmount , iClosedTime);
        mList.clear();
        if(data == null || data.isEmpty()){
            mRecyclerView.setVisibility(View.INVISIBLE);
            mEmptyPanel.setVisibility(View.VISIBLE);
        }else {
            mList.addAll(data);
            mEmptyPanel.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // A full notify is used because the whole list was replaced.
        mAdapter.notifyDataSetChanged();
    }
    
    /**
     * An amount of 0 or less detaches the header. A positive amount attaches it only if it has no
     * parent, so repeated binds never add it twice. For example, amounts 0 then 50 remove the
     * header and then add it back.
     */
    private void bindAward(int iAmount , int iClosedTime) {
        if (iAmount <= 0) {
            CommonViewUtil.removeFromPerent(mHeaderView);
            return;
        }
        
        if (mHeaderView.getParent() == null) {
            mRecyclerView.addHeaderView(mHeaderView);
        }
    }

    @Override
    public void onClick(View view) {
        // Each row's view carries its NrDataObj as a tag, set in bindData, so the parent can read
        // the clicked entry from the view.
        if(getParentFragment() instanceof IRankView){
            ((IRankView)getParentFragment()).onRankItemClick(view);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mRankView;
        private NikoAvatarView mAvatarView;
        private TextView mTitleView;
        private TextView mDescView;
        private ImageView mAvatarBox;
        private TextView mTvLevel;
        private NikoSVGAAnimView mIvMedal;

        /**
         * Avatar size in pixels: 48dp for positions 0–2 and 36dp for every other row.
         */
        private final int IMAGE_LARGE = CommonUtil.dp2px(48.0F);

        private final int IMAGE_SMALL = CommonUtil.dp2px(36.0F);

        ViewHolder(@NonNull View itemView, boolean isDarkMode) {
            super(itemView);
            mAvatarView = itemView.findViewById(R.id.item_img);
            mAvatarBox = itemView.findViewById(R.id.item_box);
            mRankView = itemView.findViewById(R.id.item_rank);
            mTitleView = itemView.findViewById(R.id.item_title);
            mDescView = itemView.findViewById(R.id.item_desc);
            mTvLevel = itemView.findViewById(R.id.tv_level);
            mIvMedal = itemView.findViewById(R.id.iv_medal);
            ((ViewGroup)itemView).setClipToPadding(false);

            if(isDarkMode){
                mTitleView.setTextColor(getResources().getColor(R.color.white));
                mDescView.setTextColor(getResources().getColor(R.color.color_c8c8c8));
            }

            // Every row shares the fragment as its click listener, so clicks reach onClick.
            itemView.setOnClickListener(RankListFragment.this);
        }

        public void bindData(NrDataObj data, int position, boolean isStreamerRank){
            // Positions 0–2 are ranks 1–3. For these the number is hidden because the frame image
            // marks the rank. Position 5, for example, shows "6".
            boolean isTopThree = position <= 2;
            mRankView.setVisibility(isTopThree ? View.GONE : View.VISIBLE);
            mRankView.setText(String.valueOf(position + 1));
            
            int size = isTopThree ? IMAGE_LARGE : IMAGE_SMALL;
            // The avatar is resized only when the recycled view has the other size.
            if (mAvatarView.getAvatarSize() != size) {
                mAvatarView.setAvatarSize(size, size);
            }
            setAvatarRankAward(position);
            itemView.setTag(data);

            if(data != null){
                mTitleView.setText(data.getSNickname());
                // The amount is inserted into the format string and then found again by its text.
                // If it is not found, startIndex is -1 and no span is applied. For example, amount
                // 1200 colours and bolds the four characters "1200".
                SpannableString spanTitle = new SpannableString(getResources().getString(isStreamerRank ? R.string.rank_get_coins : R.string.ran_contribute_diamonds, String.valueOf(data.iAmount)));
                int startIndex = spanTitle.toString().indexOf(String.valueOf(data.iAmount));
                int endIndex = startIndex + String.valueOf(data.iAmount).length();
                if (startIndex >= 0) {
                    // The top three get one highlight colour and all other rows another.
                    spanTitle.setSpan(new ForegroundColorSpan(isTopThree ? 0xFFD8930D : 0xFFFF5363), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spanTitle.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                mDescView.setText(spanTitle);

                mAvatarView.setAvatarUrl(data.sAvatarUrl);
                // The widget and the medal are cleared before privileges are applied, so a
                // recycled row does not keep the previous user's decorations.
                mAvatarView.setWidgetResId(0);

                NikoUserLevelModel.getInstance().setRankIcon(mTvLevel, CommonUtil.dp2px(16.0F), 10.0F, data.iLevel);

                mIvMedal.setImageResource(0);
                if (!FP.empty(data.vPrivilege)) {
                    for (UserActivityPrivilege privilege : data.vPrivilege) {
                        // Avatar widgets are applied only below the top three, whose frames take
                        // their place. Medals are applied to every row. Both use the first
                        // resource in the parsed list.
                        if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                            List<PrivilegeResBean> list = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                            if (!FP.empty(list) && !isTopThree) {
                                mAvatarView.setWidgetUrl(list.get(0).getUrl());
                            }
                        } else if (privilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()) {
                            List<PrivilegeResBean> list = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                            if (!FP.empty(list)) {
                                ImageUtil.loadPrivilegeMedalSVGA(list.get(0).getUrl(), mIvMedal);
                            }
                        }
                    }
                }
            }
        }

        public void setAvatarRankAward(int position) {
            // Position 0 shows gold, 1 silver and 2 bronze. Other rows hide the frame with
            // INVISIBLE, which keeps its space so rows line up.
            if (position <= 2) {
                mAvatarBox.setVisibility(View.VISIBLE);
                mAvatarBox.setImageResource(position == 0 ? R.drawable.icon_top_rank_gold : (position == 1 ? R.drawable.icon_top_rank_silver : R.drawable.icon_top_rank_bronze));
            } else {
                mAvatarBox.setVisibility(View.INVISIBLE);
            }
        }
    }
}

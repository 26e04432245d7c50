/*
 * Fan rank page of the rank dialog: a header and a two-tab switch sit above a pager with two
 * NikoLivingRoomRankView pages for the room id from the arguments. The switch and the pager follow
 * each other's selection, and each change logs a tracking event. Row clicks and header taps go to
 * the parent fragment, which supplies the item listener and IPageControl. Rank events from
 * LivingRoomManager update the header's weekly rank and award; the subscription is renewed with
 * each view and disposed in onDestroy.
 */
package com.dallevex.niko.livingroom.activity.fragment.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomRankView;
import com.dallevex.niko.livingroom.widget.SwitchLayout;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NikoLivingRoomRankFragment extends Fragment
        implements View.OnClickListener {

    private TextView          mTitleView, mWeeklyTitleView, mWeeklyRankTextView, mWeeklyRankAwardView;
    private SwitchLayout mSwitchLayout;
    private ViewPager mViewPager;

    /**
     * The two rank views in pager order, index 0 built with type 1 and index 1 with type 2; the
     * adapter hands out these same instances.
     */
    private List<NikoLivingRoomRankView>    mViewList    = new ArrayList<>();
    private Disposable                      mDisposable;


    //排行榜布局
    private ViewGroup mRankLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_living_room_rank, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwitchLayout = view.findViewById(R.id.lyt_switch);
        mSwitchLayout.setColor(0x66FF5364, 0xCC190A1E);
        mSwitchLayout.setTextColor(0xFFFFFFFF, 0xFF969696);
        mViewPager = view.findViewById(R.id.view_pager);
        mTitleView = ((TextView) view.findViewById(R.id.tv_rank_title));
        mTitleView.setOnClickListener(this);
        mTitleView.setText(getResources().getString(R.string.streamer_rank));
        mRankLayout = view.findViewById(R.id.lyt_rank_title);
        mRankLayout.setOnClickListener(this);
        mWeeklyTitleView = view.findViewById(R.id.tv_rank_type);
        mWeeklyRankTextView = view.findViewById(R.id.tv_rank_num);
        mWeeklyRankAwardView = view.findViewById(R.id.tv_rank_award);
        mWeeklyTitleView.setText(R.string.weekly_rank);
        mTitleView.setCompoundDrawablesRelative(null, null,
                ResourceUtils.getDrawableWithIntrinsic(R.drawable.ic_arrow_more), null);
        // Both tap targets call the parent's nextPage; without country ranks the dialog has only
        // this page, so they are hidden.
        if (!LivingRoomManager.getInstance().hasAnchorCountryRank()) {
            mTitleView.setVisibility(View.GONE);
            mRankLayout.setVisibility(View.GONE);
        }
        initListener();
        // The room id falls back to 0 when there are no arguments.
        long currHomePageId = 0L;
        if(getArguments() != null){
            currHomePageId = getArguments().getLong(NikoLivingRankDialogFragment.ROOM_ID, 0L);
        }
        initAdapter(currHomePageId);
    }

    private void initListener(){
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The switch follows the pager, with the index clamped to 0..2; position 0 logs
                // the today-fans event and any other the total-fans event.
                mSwitchLayout.setCurrItem(Math.min(2, Math.max(0, position)));
                NikoTrackerManager.getInstance().onEvent(
                        position == 0 ? EventEnum.LIVING_ROOM_TODAYFANS_CLICK : EventEnum.LIVING_ROOM_TOTALFANS_CLICK);
            }
        });
        mSwitchLayout.setOnCheckedChangedListener((group, oldCheckedId, checkedId) -> {
            // The checked id is used directly as a page index, and only when that many page views
            // are attached.
            if (mViewPager.getChildCount() > checkedId) {
                mViewPager.setCurrentItem(checkedId);
                NikoTrackerManager.getInstance().onEvent(
                        checkedId == 0 ? EventEnum.LIVING_ROOM_TODAYFANS_CLICK : EventEnum.LIVING_ROOM_TOTALFANS_CLICK);
            }
        });

        observeRankChanged();
    }

    private void observeRankChanged() {
        // Subscribed once per view creation; the previous subscription is disposed before it is
        // replaced, and the last one is disposed in onDestroy.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
        mDisposable = LivingRoomManager.getInstance().getRankEvent().subscribe(
                livingRoomRank -> {
                    //排行类型
                    if (livingRoomRank.rankType == 1) {
                        //奖励类型
                        int awardType = livingRoomRank.dataObj != null ? livingRoomRank.dataObj.iAwardType : 0;
                        //排行时间
                        int timeUnit = livingRoomRank.timeUnit;
                        //排名
                        int iRank = livingRoomRank.rank;
                        //奖励
                        int iAmount = livingRoomRank.dataObj != null ? livingRoomRank.dataObj.iAmount : 0;
                        // Only rank type 1 reaches the header; a missing dataObj gives an award
                        // amount of 0.
                        updateRankHeader(timeUnit, iRank, awardType, iAmount);
                    }
                }, throwable -> L.e(throwable.getMessage()));
    }

    /**
     * Shows No.n for ranks 1 to 99 and No.99+ above 99. A rank of 0 or less shows none_rank when
     * the amount is also 0 or less, and stays No.99+ otherwise. Rank 7 gives No.7, rank 150
     * No.99+, rank 0 with amount 0 none_rank.
     */
    private void updateRankHeader(int timeUnit, int iRank, int awardType, int iAmount) {
        String rank = "No.99+";
        if (iRank <= 99) {
            if (iRank > 0) {
                rank = String.format("No.%s", String.valueOf(iRank));
            } else if (iAmount <= 0) {
                rank = getResources().getString(R.string.none_rank);
            }
        }
        //当前排行
        mWeeklyRankTextView.setText(rank);
        //奖励数量
        mWeeklyRankAwardView.setText(String.valueOf(iAmount));
    }

    @Override
    public void onClick(View view) {
        // Taps on the title and the rank header move the parent dialog to its next page.
        if (getParentFragment() instanceof IPageControl) {
            ((IPageControl) getParentFragment()).nextPage();
        }
    }

    private void bindOnItemClickListener() {
        // When the parent implements the item listener, every rank view forwards row clicks to it;
        // otherwise rows get no listener.
        if (getParentFragment() instanceof NikoLivingRoomRankView.OnItemClickListener) {
            NikoLivingRoomRankView.OnItemClickListener listener = (NikoLivingRoomRankView.OnItemClickListener) getParentFragment();
            for (NikoLivingRoomRankView view : mViewList) {
                view.setOnItemClickListener(listener);
            }
        }

    }

    private void initAdapter(long currHomePageId) {
        // Cleared so a recreated view builds new rank views instead of adding to the old ones.
        mViewList.clear();
        NikoLivingRoomRankView view = new NikoLivingRoomRankView(getContext());
        view.setData(currHomePageId, 1, 1);
        mViewList.add(view);
        view = new NikoLivingRoomRankView(getContext());
        view.setData(currHomePageId, 2, 1);
        mViewList.add(view);

        bindOnItemClickListener();

        // instantiateItem attaches the prebuilt view for that index and destroyItem detaches it,
        // so the same view is reattached when its page returns.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = mViewList.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

}

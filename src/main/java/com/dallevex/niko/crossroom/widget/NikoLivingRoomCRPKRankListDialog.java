/*
 * Shows a bottom popup with two pages of cross-room PK fan rankings, one per team. The user
 * switches pages by swiping the ViewPager or by tapping either of two tab buttons. The constructor
 * runs initView, which builds the popup and finds the views, then initListener, then initAdapter,
 * which creates both rank views, orders them by side and locale and selects the starting page.
 * Swipes and tab clicks both end in updateTabUI, which highlights the chosen tab's slider and
 * text. show and close only change whether the popup is on screen.
 */
package com.dallevex.niko.crossroom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NikoLivingRoomCRPKRankListDialog implements View.OnClickListener {

    private Context mContext;
    private PopupWindow mDialog;
    private View mRootView;
    private ViewPager mViewPager;
    private View mBtnTab1;
    private View mBtnTab2;
    private TextView mTvTab1;
    private TextView mTvTab2;
    private View mBtnTabSlider1;
    private View mBtnTabSlider2;

    private List<NikoLivingRoomCRPKRankView> mViewList = new ArrayList<>();
    /**
     * Whether the red team sits on the left. Together with the layout direction it decides which
     * team's page comes first.
     */
    private boolean mIsLeftRed = true;

    /**
     * The calls must stay in this order, because initListener and initAdapter use the views that
     * initView finds.
     */
    public NikoLivingRoomCRPKRankListDialog(Context context, NikoCrossRoomInfo crossRoomInfo,
                                            boolean leftIsRed, boolean isTabOnRed) {
        mContext = context;
        mIsLeftRed = leftIsRed;
        initView();
        initListener();
        initAdapter(crossRoomInfo, isTabOnRed);
    }

    private void initListener() {
        mBtnTab1.setOnClickListener(this);
        mBtnTab2.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabUI(position);
            }
        });
    }

    /**
     * Forwards the listener to every page in mViewList. Both pages exist once the constructor
     * returns, so any later call reaches both teams.
     */
    public void setOnItemClickListener(NikoLivingRoomCRPKRankView.OnItemClickListener onItemClickListener) {
        for (NikoLivingRoomCRPKRankView rankView : mViewList) {
            rankView.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnTab1) {
            mViewPager.setCurrentItem(0);
            // Calling updateTabUI directly keeps the tab styling right even when the page is
            // already current and no page-change callback fires.
            updateTabUI(0);
        } else if (v == mBtnTab2) {
            mViewPager.setCurrentItem(1);
            updateTabUI(1);
        }
    }

    /**
     * Only positions 0 and 1 change anything, which matches the two pages the adapter holds.
     */
    private void updateTabUI(int position) {
        if (position == 0) {
            mBtnTabSlider1.setSelected(true);
            mBtnTabSlider2.setSelected(false);
            mTvTab1.setTextColor(ResourceUtils.getColor(R.color.common_white));
            mTvTab2.setTextColor(ResourceUtils.getColor(R.color.color_969696));

        } else if (position == 1) {
            mBtnTabSlider1.setSelected(false);
            mBtnTabSlider2.setSelected(true);
            mTvTab1.setTextColor(ResourceUtils.getColor(R.color.color_969696));
            mTvTab2.setTextColor(ResourceUtils.getColor(R.color.common_white));
        }
    }

    /**
     * Serves the rank views in mViewList directly. instantiateItem returns the view itself as its
     * key, so isViewFromObject can compare by identity.
     */
    private PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mViewList.get(position);
            // A page view is in the container only while its page is instantiated. destroyItem
            // removes it so it can be added again later without already having a parent.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    };

    private void initAdapter(NikoCrossRoomInfo crossRoomInfo, boolean isTabOnRed) {
        // The left view is built from the red team user's ids and the right one from the blue team
        // user's, so the two names here stand for red and blue.
        NikoLivingRoomCRPKRankView leftRankView = new NikoLivingRoomCRPKRankView(mContext);
        leftRankView.setData(crossRoomInfo.mCrossRoomId, crossRoomInfo.getRedCrossPkUser().lRoomId,
                crossRoomInfo.getRedCrossPkUser().lUid, true);
        NikoLivingRoomCRPKRankView rightRankView = new NikoLivingRoomCRPKRankView(mContext);
        rightRankView.setData(crossRoomInfo.mCrossRoomId, crossRoomInfo.getBlueCrossPkUser().lRoomId,
                crossRoomInfo.getBlueCrossPkUser().lUid, false);

        // The red team tab comes first when red is on the left; mirrored for RTL locales
        final boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // Example: with a left-to-right locale and mIsLeftRed true, red comes first. With a
        // right-to-left locale and the same flag, blue comes first.
        boolean isRedFirst = isRTL ? !mIsLeftRed : mIsLeftRed;
        if (isRedFirst) {
            mViewList.add(leftRankView);
            mViewList.add(rightRankView);
            // The list is filled before the adapter is set, so getCount already reports two pages.
            mViewPager.setAdapter(mAdapter);
            // With red first, isTabOnRed picks index 0 for red and 1 for blue.
            mViewPager.setCurrentItem(isTabOnRed ? 0 : 1);
            updateTabUI(isTabOnRed ? 0 : 1);
            mTvTab1.setText(R.string.niko_red_team);
            mTvTab2.setText(R.string.niko_blue_team);
        } else {
            mViewList.add(rightRankView);
            mViewList.add(leftRankView);
            mViewPager.setAdapter(mAdapter);
            // With blue first the indices swap, so isTabOnRed true opens page 1, which is red.
            mViewPager.setCurrentItem(isTabOnRed ? 1 : 0);
            updateTabUI(isTabOnRed ? 1 : 0);
            mTvTab1.setText(R.string.niko_blue_team);
            mTvTab2.setText(R.string.niko_red_team);
        }
    }

    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_living_room_rank_crpk, null);
        mBtnTab1 = mRootView.findViewById(R.id.btn_tab1);
        mTvTab1 = mRootView.findViewById(R.id.tv_tab1);
        mTvTab2 = mRootView.findViewById(R.id.tv_tab2);
        mBtnTab2 = mRootView.findViewById(R.id.btn_tab2);
        mBtnTabSlider1 = mRootView.findViewById(R.id.btn_tab_slider1);
        mBtnTabSlider2 = mRootView.findViewById(R.id.btn_tab_slider2);
        mViewPager = mRootView.findViewById(R.id.view_pager);
        // The popup is full width, 420 dp tall and focusable. A non-null transparent background
        // together with outside-touchable lets a touch outside the popup dismiss it.
        mDialog = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtil.dp2px(420), true);
        mDialog.setBackgroundDrawable(new ColorDrawable(0));
        mDialog.setFocusable(true);
        mDialog.setOutsideTouchable(true);
    }

    /**
     * The popup is anchored to the activity's decor view at the bottom, so mContext must be an
     * Activity or the cast throws. The isShowing check keeps a second call from showing it again.
     */
    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Does nothing when the popup is not showing.
     */
    public void close() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

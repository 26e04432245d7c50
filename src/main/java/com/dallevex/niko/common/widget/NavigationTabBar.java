/*
 * A horizontal tab strip: addTab inflates one item view per TabParam, fills in its title, icon and
 * background, and appends it with equal weight. Only tabs that have both a normal and a selected
 * icon get a ViewHolder in mViewHolderList and a click listener. Both a click and
 * setCurrentSelectedTab go through setCurrSelectedTabByTag, which swaps icon and text color
 * between the old tag's holder and the new one. The listener is then notified. Text colors and
 * size come from styled attributes read in the constructor, and the selected color falls back to
 * the theme's colorPrimary. The current tag string is written to a Bundle on save.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.niko.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabBar extends LinearLayout implements View.OnClickListener {
    /**
     * Bundle key under which onSaveInstanceState writes mCurrentTag and onRestoreInstanceState
     * reads it back.
     */
    private static final String KEY_CURRENT_TAG = "com.dallevex.niko.currentTag";

    private int mDefaultSelectedTab = 0;//默认选中的tab
    /**
     * Position in mViewHolderList of the selected tab, which is not its child index. It is written
     * only when setCurrSelectedTabByTag finds a holder matching the new tag.
     */
    private int mCurrentSelectedTab; //当前选中的tab


    /**
     * Applied to every title in addTab and restored on a tab when it loses selection;
     * mSelectedTextColor is applied only when a tab gains selection.
     */
    private ColorStateList mNormalTextColor;
    private ColorStateList mSelectedTextColor;
    /**
     * Size in pixels; 0 means the attribute was unset, and addTab then leaves the item layout's
     * own text size.
     */
    private float mTabTextSize;
    private OnTabSelectedListener mTabSelectListener;

    /**
     * Holds only the tracked tabs, in the order they were added. Each holder's tabIndex equals its
     * position here.
     */
    private List<ViewHolder> mViewHolderList;
    private String mRestoreTag;
    /**
     * Tag of the selected tab, null until the first selection. A tab whose tag is null matches
     * this initial null, so selecting it changes nothing.
     */
    private String mCurrentTag;

    /**
     * Chainable description of one tab: each setter returns this. backgroundColor and
     * tabItemLayout are resource ids.
     */
    public static class TabParam {
        public String tabTag;                //用户　tab 标识
        public String title;                 //标题
        public int titleStringRes;           //标题资源
        public int iconResId;                //tab图标
        public int iconSelectedResId;        //tab 选中图标
        /**
         * A color resource id passed to setBackgroundResource, not an ARGB value; values of 0 or
         * less leave the inflated background as it is.
         */
        public int backgroundColor = android.R.color.white; //背景颜色
        /**
         * Any layout set here must contain views with ids tab_icon and tab_title, because addTab
         * calls methods on both without null checks.
         */
        public int tabItemLayout = R.layout.layout_tab_item;        //每个tab 的 布局


        public TabParam(){
            // Starts empty rather than null, so addTab decides whether to hide the title from
            // titleStringRes alone.
            title = "";
        }
        public TabParam setTabTag(String tabTag) {
            this.tabTag = tabTag;
            return this;
        }

        public TabParam setTitle(String title) {
            this.title = title;
            return this;
        }

        public TabParam setTitle(int titleRes) {
            this.titleStringRes = titleRes;
            return this;
        }

        public TabParam setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public TabParam setIconSelectedResId(int iconSelectedResId) {
            this.iconSelectedResId = iconSelectedResId;
            return this;
        }

        public TabParam setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public TabParam setTabItemLayout(int tabItemLayout) {
            this.tabItemLayout = tabItemLayout;
            return this;
        }
    }

    public static class ViewHolder{
        public String tag;
        public TextView tabTitle;
        public ImageView tabIcon;
        public TabParam pageParam;
        /**
         * Set to the size of mViewHolderList at add time. Example: add A (both icons) gives 0, add
         * B (no selected icon) gives 1 but B is not stored, add C gives 1. C is child 2 but holder
         * index 1.
         */
        public int tabIndex;
    }


    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styleable by position: 0 is the selected color, 1 the normal color, 2 the text
     * size. A missing normal color falls back to the tab_text_normal resource.
     */
    public NavigationTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.NavigationTabBar, 0, 0);
        ColorStateList normalTextColor = a.getColorStateList(1);
        ColorStateList selectedTextColor = a.getColorStateList(0);
        mTabTextSize = a.getDimensionPixelSize(2, 0);

        mNormalTextColor = (normalTextColor != null) ? normalTextColor: context.getResources().getColorStateList(R.color.tab_text_normal);
        if(selectedTextColor != null) {
            mSelectedTextColor = selectedTextColor;
        } else {
            // Throws IllegalArgumentException when the theme defines no colorPrimary. Otherwise
            // the resolved attribute's resource id becomes the selected color list.
            checkAppCompatTheme(context);

            TypedValue tabTextColorSelector = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, tabTextColorSelector, true);
            mSelectedTextColor = context.getResources().getColorStateList(tabTextColorSelector.resourceId);
        }

        mViewHolderList = new ArrayList<>();
    }


    public void addTab(TabParam pageParam) {
        if(null == pageParam) {
            return ;
        }
        int tabItemLayout = pageParam.tabItemLayout;
        // Inflated with no parent, so the root's XML layout params are dropped; addView at the end
        // supplies weighted params instead.
        View tabView = LayoutInflater.from(getContext()).inflate(tabItemLayout, null);
        tabView.setFocusable(true);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tabIndex     = mViewHolderList.size();
        viewHolder.tag          = pageParam.tabTag;
        viewHolder.pageParam    = pageParam;

        viewHolder.tabIcon      = tabView.findViewById(R.id.tab_icon);
        viewHolder.tabTitle     = tabView.findViewById(R.id.tab_title);



        // A title set only through setTitle(int) is shown from its string resource.
        if(TextUtils.isEmpty(pageParam.title) && pageParam.titleStringRes == 0) {
            viewHolder.tabTitle.setVisibility(GONE);
        } else if(!TextUtils.isEmpty(pageParam.title)) {
            viewHolder.tabTitle.setText(pageParam.title);
        } else {
            viewHolder.tabTitle.setText(pageParam.titleStringRes);
        }
        if (mTabTextSize != 0) {
            viewHolder.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        }
        if(mNormalTextColor != null) {
            viewHolder.tabTitle.setTextColor(mNormalTextColor);
        }

        if(pageParam.backgroundColor > 0) {
            tabView.setBackgroundResource(pageParam.backgroundColor);
        }

        if(pageParam.iconResId > 0) {
            viewHolder.tabIcon.setImageResource(pageParam.iconResId);
        } else {
            viewHolder.tabIcon.setVisibility(GONE);
        }

        // only tabs with both icons are clickable and tracked
        if(pageParam.iconResId > 0 && pageParam.iconSelectedResId > 0) {
            tabView.setTag(viewHolder);
            tabView.setOnClickListener(this);
            mViewHolderList.add(viewHolder);
        }

        // Weight 1 on every child makes all tabs, tracked or not, share the bar's space equally.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        addView(tabView, params);
    }

    @Override
    public void onClick(View v) {
        // Only tracked tabs carry a ViewHolder tag and a listener, so any other view is ignored.
        Object vTag = v.getTag();
        if(vTag == null || !(vTag instanceof ViewHolder)) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // The listener is notified on every click, including a repeat click on the tab already
        // selected, even though the look then stays the same.
        setCurrSelectedTabByTag(viewHolder.tag);
        if(mTabSelectListener != null) {
            mTabSelectListener.onTabSelected(viewHolder) ;
        }
    }


    /**
     * Single pass over the tracked tabs: the holder matching the old tag is reset to its normal
     * icon and color, and the one matching the new tag is highlighted. If no holder matches
     * selectedTag, the old tab is still reset, and mCurrentSelectedTab keeps its old value.
     */
    private void setCurrSelectedTabByTag(String selectedTag) {
        if(TextUtils.equals(mCurrentTag, selectedTag)) {
            return ;
        }
        for(ViewHolder viewHolder : mViewHolderList) {
            if(TextUtils.equals(mCurrentTag, viewHolder.tag)) {
                viewHolder.tabIcon.setImageResource(viewHolder.pageParam.iconResId);
                viewHolder.tabTitle.setTextColor(mNormalTextColor);
            } else if(TextUtils.equals(selectedTag, viewHolder.tag)) {
                viewHolder.tabIcon.setImageResource(viewHolder.pageParam.iconSelectedResId);
                viewHolder.tabTitle.setTextColor(mSelectedTextColor);
                mCurrentSelectedTab = viewHolder.tabIndex;
            }
        }

        // Assigned only after the loop, because the loop needs the old tag to find the tab to
        // reset.
        mCurrentTag = selectedTag;
    }

    /**
     * Stores the color only. Tabs already drawn keep their colors until their selection next
     * changes.
     */
    public void setSelectedTabTextColor(ColorStateList colorStateList) {
        mSelectedTextColor = colorStateList ;
    }

    public void setSelectedTabTextColor(int color) {
        mSelectedTextColor = ColorStateList.valueOf(color);
    }

    /**
     * Stores the color only. addTab uses it for tabs added later, and a tab picks it up when it
     * loses selection.
     */
    public void setTabTextColor(ColorStateList colorStateList) {
        mNormalTextColor = colorStateList ;
    }

    public void setTabTextColor(int color) {
        mNormalTextColor = ColorStateList.valueOf(color);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // The read tag is kept in mRestoreTag; this method changes no tab's look and fires no
            // listener.
            mRestoreTag = savedInstanceState.getString(KEY_CURRENT_TAG);
        }
    }
    public void onSaveInstanceState(Bundle outState) {
        // Writes null when nothing has been selected yet.
        outState.putString(KEY_CURRENT_TAG, mCurrentTag);
    }

    public void setTabSelectListener(OnTabSelectedListener listener) {
        mTabSelectListener = listener ;
    }

    /**
     * The range is checked against tracked tabs only, so this must follow the addTab calls. An
     * out-of-range value is ignored, and only the stored value changes.
     */
    public void setDefaultSelectedTab(int defaultSelectedTab) {
        if(defaultSelectedTab < 0 || defaultSelectedTab >= mViewHolderList.size()) {
            return ;
        }
        mDefaultSelectedTab = defaultSelectedTab;
    }
    /**
     * seletedTab is a position among tracked tabs, not a child index; out-of-range values are
     * ignored. Like a click, this notifies the listener even when the tab is already selected.
     */
    public void setCurrentSelectedTab(int seletedTab) {
        if(seletedTab < 0 || seletedTab >= mViewHolderList.size()) {
            return ;
        }

        ViewHolder viewHolder = mViewHolderList.get(seletedTab);

        setCurrSelectedTabByTag(viewHolder.tag);

        if(mTabSelectListener != null) {
            mTabSelectListener.onTabSelected(viewHolder) ;
        }
    }

    public int getCurrentSelectedTab() {
        // Updated whenever a tracked tab becomes selected; 0 until then.
        return mCurrentSelectedTab;
    }

    /**
     * Uses the child index, which also counts untracked tabs, unlike setCurrentSelectedTab.
     */
    public View getViewByIndex(int index) {
        return this.getChildAt(index);
    }

    /**
     * index must be a valid child index, since the child is dereferenced directly.
     */
    public ImageView getIconViewByIndex(int index) {
        View tabView = this.getChildAt(index);
        return tabView.findViewById(R.id.tab_icon);
    }

    public interface OnTabSelectedListener {
        public void onTabSelected(ViewHolder viewHolder);
    }


    /**
     * colorPrimary is the only attribute checked; its absence is the test for an AppCompat theme.
     */
    private static final int[] APPCOMPAT_CHECK_ATTRS = {
            R.attr.colorPrimary
    };

    public static void checkAppCompatTheme(Context context) {
        TypedArray a = context.obtainStyledAttributes(APPCOMPAT_CHECK_ATTRS);
        // Read before recycle, because a TypedArray must not be used after it is recycled.
        final boolean failed = !a.hasValue(0);
        if (a != null) {
            a.recycle();
        }
        if (failed) {
            throw new IllegalArgumentException("You need to use a Theme.AppCompat theme "
                    + "(or descendant) with the design library.");
        }
    }
}

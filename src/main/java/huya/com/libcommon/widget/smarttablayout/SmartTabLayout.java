/*
 * Builds a horizontally scrolling row of tabs from a ViewPager's adapter and keeps the row and the
 * pager in step both ways. setViewPager empties the strip, stores the pager, listens for page
 * changes and fills the strip once, so setCustomTabView must come before it to take effect.
 * Clicking a tab calls setCurrentItem on the pager, and selectTab runs both when the pager reports
 * a new page and right after filling. selectTab marks the matching tab selected and scrolls it
 * toward the middle.
 */
package huya.com.libcommon.widget.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager, made from a custom layout: tapping a tab shows its
 * page, and the tab of the page shown is selected.
 */
public class SmartTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabStrip;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private ViewPager mViewPager;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the view's width when the tabs would otherwise be narrower.
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Each tab is inflated from the layout; the page title goes into the TextView with the id. */
    public void setCustomTabView(@LayoutRes int layoutResId, @IdRes int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setViewPager(ViewPager viewPager) {
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        // With no pager or no adapter the strip stays empty and no listener is added.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        populateTabStrip();
    }

    /** The tab of the page at the position, or null. */
    public View getTabAt(int position) {
        return mTabStrip.getChildAt(position);
    }

    private void populateTabStrip() {
        PagerAdapter adapter = mViewPager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            // A layout id of 0 means setCustomTabView was not called, so each tab is a bare
            // TextView. A custom layout without the given TextView id gives a null title, and that
            // tab is still added, just without text.
            if (mTabViewLayoutId != 0) {
                tab = inflater.inflate(mTabViewLayoutId, mTabStrip, false);
                title = tab.findViewById(mTabViewTextViewId);
            } else {
                title = new TextView(getContext());
                tab = title;
            }
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
            }
            // Final copy of the loop index for the click listener, so each tab opens its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 makes all tabs share the strip's width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            mTabStrip.addView(tab, params);
        }
        // Marks the tab of the page already shown, since the pager reports no selection for its
        // starting page.
        selectTab(mViewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        View selected = mTabStrip.getChildAt(position);
        if (selected != null) {
            // Centres the tab. For example, with a tab at left 600 and width 200 in a view 1000
            // wide, this scrolls to 600 - 400 = 200. The view then shows 200 to 1200, whose middle
            // is 700, the middle of the tab.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }
}

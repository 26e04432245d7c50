/*
 * Binds the contacts screen's views into its fragment: the follow and fans title tabs, their
 * slider views, the title bar, the ViewPager and the back button. The two tabs and the back button
 * are also wired to clickFollowBar, clickFansBar and clickBack. The constructor fills the
 * fragment's fields from an already inflated view tree on the UI thread. unbind reverses that work
 * and may run only once per binding.
 */
package com.dallevex.niko.im.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoImContactsListFragment_ViewBinding implements Unbinder {
  private NikoImContactsListFragment target;

  private View view2131298134;

  private View view2131298135;

  private View view2131298124;

  @UiThread
  public NikoImContactsListFragment_ViewBinding(final NikoImContactsListFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string becomes part of the error Utils.findRequiredView raises when the id
    // is absent from source. A layout without this view therefore fails at bind time, not later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.tv_title_bar_follow, "field 'mTvTitleBarFollow' and method 'clickFollowBar'");
    target.mTvTitleBarFollow = Utils.castView(view, R.id.tv_title_bar_follow, "field 'mTvTitleBarFollow'", TextView.class);
    // The clickable view is kept in a field so unbind can detach its listener; views bound without
    // a click handler need no such field.
    view2131298134 = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run again, so two
    // taps in quick succession call clickFollowBar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollowBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_bar_fans, "field 'mTvTitleBarFans' and method 'clickFansBar'");
    target.mTvTitleBarFans = Utils.castView(view, R.id.tv_title_bar_fans, "field 'mTvTitleBarFans'", TextView.class);
    view2131298135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFansBar();
      }
    });
    target.mTvTitleBarFollowSlider = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_follow_slider, "field 'mTvTitleBarFollowSlider'", TextView.class);
    target.mTvTitleBarFansSlider = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_fans_slider, "field 'mTvTitleBarFansSlider'", TextView.class);
    target.mLayoutTitleBar = Utils.findRequiredView(source, R.id.layout_title_bar, "field 'mLayoutTitleBar'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBtnBack' and method 'clickBack'");
    target.mBtnBack = Utils.castView(view, R.id.iv_back, "field 'mBtnBack'", ImageView.class);
    view2131298124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoImContactsListFragment target = this.target;
    // Clearing this.target before anything else makes a second unbind throw instead of nulling the
    // fields of a fragment that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleBarFollow = null;
    target.mTvTitleBarFans = null;
    target.mTvTitleBarFollowSlider = null;
    target.mTvTitleBarFansSlider = null;
    target.mLayoutTitleBar = null;
    target.mViewPager = null;
    target.mBtnBack = null;

    // Removing the listeners drops the anonymous classes' hold on target, so these views no longer
    // keep the fragment reachable.
    view2131298134.setOnClickListener(null);
    view2131298134 = null;
    view2131298135.setOnClickListener(null);
    view2131298135 = null;
    view2131298124.setOnClickListener(null);
    view2131298124 = null;
  }
}

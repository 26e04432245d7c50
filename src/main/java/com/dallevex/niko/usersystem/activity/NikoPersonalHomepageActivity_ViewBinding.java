/*
 * Looks up the homepage screen's views by resource ID, stores each one into the matching field of
 * the target activity, and attaches debounced click listeners that forward taps to the activity's
 * click methods. The constructor must run after the activity's content is set, because every
 * lookup is required and a missing ID makes binding fail at once. Views that carry a listener are
 * also kept in private fields, so that unbind can detach those listeners later. unbind clears the
 * activity's fields and these listeners in one pass, and it may be called only once per binding.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.widget.NikoUserHomepageAlbumInfoLayout;
import com.dallevex.niko.usersystem.widget.NikoUserHomepageInfoLayout;

import huya.com.libcommon.widget.MarqueeTextView;

public class NikoPersonalHomepageActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private NikoPersonalHomepageActivity target;

    /**
     * Views holding click listeners, kept so unbind can still reach them after the activity's own
     * fields are cleared. The toolbar follow icon and the follow text are tracked separately,
     * although both call clickFollow.
     */
    private View boundIvBack;
    private View boundIvFollowToolBar;
    private View boundIvToolbarOperate;
    private View boundTvIm;
    private View boundTvFollow;
    private View boundIvFollowAlready;
    private View boundAlbumInfo;

    @UiThread
    public NikoPersonalHomepageActivity_ViewBinding(NikoPersonalHomepageActivity target) {
        // Uses the window's decor view as the search root, so any ID in the activity's window
        // hierarchy can be found. The content view must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NikoPersonalHomepageActivity_ViewBinding(final NikoPersonalHomepageActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener: the view is found once,
        // cast for the field, remembered, then given its listener.
        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the ID
        // is absent or the view has another class. A layout change therefore fails here rather
        // than showing up later as a null.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ViewGroup.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mDetails = Utils.findRequiredViewAsType(source, R.id.layout_details, "field 'mDetails'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'clickBack'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        boundIvBack = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // debounced, so a quick double tap calls clickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        target.mMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_tool_bar, "field 'mMarqueeTextView'", MarqueeTextView.class);
        target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level_tool_bar, "field 'mIvLevel'", ImageView.class);
        // The toolbar follow icon and the tv_follow text further down both route to clickFollow,
        // so either control starts the same follow action.
        view = Utils.findRequiredView(source, R.id.iv_follow_tool_bar, "field 'mIvFollow' and method 'clickFollow'");
        target.mIvFollow = Utils.castView(view, R.id.iv_follow_tool_bar, "field 'mIvFollow'", ImageView.class);
        boundIvFollowToolBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFollow();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toolbar_operate, "field 'mIvToolbarOperate' and method 'clickOperate'");
        target.mIvToolbarOperate = Utils.castView(view, R.id.iv_toolbar_operate, "field 'mIvToolbarOperate'", ImageView.class);
        boundIvToolbarOperate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOperate();
            }
        });
        target.mNikoUserHomepageInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_homepage_info, "field 'mNikoUserHomepageInfoLayout'", NikoUserHomepageInfoLayout.class);
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.tool_group, "field 'mGroup'", Group.class);
        view = Utils.findRequiredView(source, R.id.tv_im, "field 'mTvIm' and method 'clickBtnIm'");
        target.mTvIm = Utils.castView(view, R.id.tv_im, "field 'mTvIm'", TextView.class);
        boundTvIm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnIm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'clickFollow'");
        target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        boundTvFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFollow();
            }
        });
        // Stored as a plain View with no cast, so any view type under this ID satisfies the
        // binding. Taps go to clickUnfollow rather than clickFollow.
        view = Utils.findRequiredView(source, R.id.iv_follow_already, "field 'mIvFollowAlready' and method 'clickUnfollow'");
        target.mIvFollowAlready = view;
        boundIvFollowAlready = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUnfollow();
            }
        });
        target.mLayoutOperate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'mLayoutOperate'", ViewGroup.class);
        // mViewLine and mArrow are also plain Views. They get no listener, so they are not tracked
        // for unbind.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", ConstraintLayout.class);
        target.mBgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'mBgView'", ImageView.class);
        // The whole album info layout is clickable and forwards taps to clickAlbum.
        view = Utils.findRequiredView(source, R.id.user_homepage_album_info, "field 'mNikoUserHomepageAlbumInfoLayout' and method 'clickAlbum'");
        target.mNikoUserHomepageAlbumInfoLayout = Utils.castView(view, R.id.user_homepage_album_info, "field 'mNikoUserHomepageAlbumInfoLayout'", NikoUserHomepageAlbumInfoLayout.class);
        boundAlbumInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAlbum();
            }
        });
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
        target.mArrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'mArrow'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target and nulls it first, so a repeat call fails with IllegalStateException
        // before any view is touched.
        NikoPersonalHomepageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the activity no longer holds references to
        // these views.
        target.mRootView = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mDetails = null;
        target.mIvBack = null;
        target.mMarqueeTextView = null;
        target.mIvLevel = null;
        target.mIvFollow = null;
        target.mIvToolbarOperate = null;
        target.mNikoUserHomepageInfoLayout = null;
        target.mGroup = null;
        target.mTvIm = null;
        target.mTvFollow = null;
        target.mIvFollowAlready = null;
        target.mLayoutOperate = null;
        target.mViewLine = null;
        target.mToolbar = null;
        target.mBgView = null;
        target.mNikoUserHomepageAlbumInfoLayout = null;
        target.mFrameLayout = null;
        target.mArrow = null;

        // Listeners are removed through the remembered views because the activity fields above are
        // already null. Each anonymous listener captures the activity, so leaving it in place
        // would keep the activity reachable from the views.
        boundIvBack.setOnClickListener(null);
        boundIvBack = null;
        boundIvFollowToolBar.setOnClickListener(null);
        boundIvFollowToolBar = null;
        boundIvToolbarOperate.setOnClickListener(null);
        boundIvToolbarOperate = null;
        boundTvIm.setOnClickListener(null);
        boundTvIm = null;
        boundTvFollow.setOnClickListener(null);
        boundTvFollow = null;
        boundIvFollowAlready.setOnClickListener(null);
        boundIvFollowAlready = null;
        boundAlbumInfo.setOnClickListener(null);
        boundAlbumInfo = null;
    }
}

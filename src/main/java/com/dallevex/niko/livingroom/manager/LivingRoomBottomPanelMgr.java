/*
 * Hosts at most one bottom pop-up panel inside the given container. showBottomPanel swaps
 * fragments by tag into a child FrameLayout with the pop_window id. dismissCurrPanel and
 * dismissPanel remove them using the same slide animations. The constructor registers the manager
 * as the URL handler on NikoAnchorPKController, so handleOpenUrl can open either a web panel or
 * WebBrowserActivity; onDetach must be called to unregister it. Web URLs without a roomid get room
 * parameters from LivingRoomManager. A shared VisibleAnimationListener turns animation start and
 * end into visibility events on a static BehaviorSubject and on the controller.
 */
package com.dallevex.niko.livingroom.manager;

import android.net.Uri;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.webview.WebBrowserFragment;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.homepage.data.bean.RoomBean;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 直播间底部面板管理器
 * 目前系统中仅仅支持1个底部面板(pop_window)展示，但是可以有多个BottomPanel Tag，每个Tag会对应一个唯一的fragment(同一时刻有且只有一个tag被展示)
 * isShowing：当前tag是否正在展示
 * showBottomPanel: 展示某个tag
 * dismissCurrPanel:取消展示系统中当前展示的fragment，和展示的tag没有关系
 * onDetach:移除URL处理器，和构造函数一起使用
 */
public class LivingRoomBottomPanelMgr implements NikoAnchorPKController.IUrlActionHandler {
    /**
     * Default height for web panels: 444 dp converted to pixels once, when the class loads.
     */
    public static final int WINDOW_HEIGHT = CommonUtil.dp2px(444);
    private static final int RESID = R.id.pop_window;//底部弹出窗口容器
    /**
     * Fixed tag used by handleOpenUrl, so each URL opened in-room replaces the same web panel
     * instead of stacking a new one.
     */
    private static final String WINDOW_TAG = "WEB_WINDOW";

    /**
     * Created lazily by getVisibleListener. The one instance is shared by every web fragment built
     * here, and its isReadyToShow flag is set before each add or remove transaction.
     */
    private VisibleAnimationListener mVisibleListener;
    private FragmentActivity activity;
    private FrameLayout mContainer;
    /**
     * Tag of the last fragment added. It is not cleared on dismiss, so isShowing also asks the
     * fragment manager rather than trusting this field alone.
     */
    private String mCurrTag;

    /**
     * Static, so every instance of this manager publishes to the same subject; as a
     * BehaviorSubject it replays the latest visibility value to each new subscriber.
     */
    private static BehaviorSubject<Boolean> panelVisiabitySubject = BehaviorSubject.create();//底部面板可见性监听器

    /**
     * Factory called by showBottomPanel every time a fragment is added, including when an existing
     * fragment with the same tag is being replaced.
     */
    public interface FragmentCreator {
        Fragment create();
    }

    //添加底部浏览器Fragment
    public WebBrowserFragment showBottomWebPanel(String tag, String url) {
        return showBottomPanel(tag, WINDOW_HEIGHT, url);
    }

    /**
     * Web variant of showBottomPanel. The creator builds a WebBrowserFragment from the url with
     * room params appended, sets alpha 0.6 and attaches the shared animation listener. reLocateUrl
     * is then called with the url as passed in.
     */
    public WebBrowserFragment showBottomPanel(String tag, int height, String url) {
        WebBrowserFragment fragment = (WebBrowserFragment) showBottomPanel(tag, height, () -> {
            return WebBrowserFragment.newInstance(appendRoomParams(url)).setAlpha(0.6f).setAnimListener(getVisibleListener());
        });
        fragment.reLocateUrl(url);
        return fragment;
    }

    /**
     * Registers this instance for URL actions; pair each construction with onDetach so the
     * registration is removed.
     */
    public LivingRoomBottomPanelMgr(FragmentActivity activity, FrameLayout mContainer) {
        this.activity = activity;
        this.mContainer = mContainer;
        NikoAnchorPKController.getInstance().setUrlActionHandler(this);//注册URL处理器
    }

    /**
     * 显示底部面板
     *
     * @param tag      底部面板tag，并非指的是点击底部面板内部tag
     * @param height   面板高度
     * @param creator  fragment工厂实例
     */
    public Fragment showBottomPanel(String tag, int height, FragmentCreator creator) {
        // Switching to a different tag first removes the current panel. The same tag skips this,
        // and its fragment is replaced further down instead.
        if (!tag.equals(mCurrTag)) {
            dismissCurrPanel();
        }

        //初始化底部面板容器栏监听器
        if (!mContainer.hasOnClickListeners()) {
            mContainer.setOnClickListener((view) -> dismissCurrPanel());//容器栏点击时候移除掉当前底部容器
        }
        // Clickable only while a panel shows; dismissPanel turns this off again so the container
        // stops consuming touches.
        mContainer.setClickable(true);

        // Reuse the pop_window child if it exists. On first use it is created bottom-aligned at
        // the requested height; later it is resized only when a different height is asked for,
        // e.g. a 444 dp web panel followed by a shorter custom panel.
        View popWindow = mContainer.findViewById(RESID);
        if (popWindow == null) {
            FrameLayout layout = new FrameLayout(activity);
            layout.setId(RESID);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
            mContainer.addView(layout, flp);
            popWindow = mContainer.findViewById(RESID);
        } else if (popWindow.getLayoutParams().height != height) {//高度改变
            popWindow.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        }

        if (activity == null || popWindow == null) {
            return null;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = creator.create();
        } else {//底部列表已经存在了，先执行删除动画，然后在执行新增动画
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            fragment = creator.create();
            LogUtils.d("LivingRoomBottomPanelMgr removed tag=" + tag);
        }
        // Set before the add so the listener's onAnimationStart reports the panel as visible.
        getVisibleListener().isReadyToShow = true;
        // Committed asynchronously with state loss allowed, so the add still runs after
        // onSaveInstanceState but is not restored with the saved state.
        activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.common_bottom_in, R.anim.common_bottom_out).add(RESID, fragment, tag).commitAllowingStateLoss();
        mCurrTag = tag;
        LogUtils.d("LivingRoomBottomPanelMgr add tag=" + tag);

        return fragment;
    }

    /**
     * 取消展示底部面板，底部面板Tag和当前系统对应的唯一fragment绑定的Tag一致
     */
    public boolean dismissCurrPanel() {
        return dismissPanel(mCurrTag);
    }

    /**
     * 取消展示底部面板，底部面板Tag不一定是系统当前展示的唯一fragment
     * @param tag   底部面板tag
     * @return true:正常删除
     *         false:tag不存在
     */
    public boolean dismissPanel(String tag) {
        // The container stops being clickable even when no fragment ends up being removed.
        mContainer.setClickable(false);
        // A tag that CommonUtil.isEmpty rejects, such as before any panel was shown, returns false
        // without touching the fragment manager.
        if (!CommonUtil.isEmpty(tag)) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                // Cleared before removal so the exit animation's onAnimationEnd publishes false.
                getVisibleListener().isReadyToShow = false;
                activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.common_bottom_in, R.anim.common_bottom_out).remove(fragment).commitAllowingStateLoss();
                LogUtils.d("LivingRoomBottomPanelMgr dismissPanel remove tag=" + tag);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前底部展示Tag对应的fragment是否存在
     */
    public boolean isShowing() {
        // True only when a current tag exists and the fragment manager still holds a fragment for
        // it. Once a dismiss has taken effect this turns false, even though mCurrTag keeps its
        // value.
        return !CommonUtil.isEmpty(mCurrTag) && activity != null && activity.getSupportFragmentManager().findFragmentByTag(mCurrTag) != null;
    }

    @Override
    public boolean handleOpenUrl(int sign, String url) {
        if (CommonUtil.isEmpty(url)) {
            return false;
        }
        // Params are appended here and again inside the web creator; the second call finds roomid
        // already present and leaves the URL unchanged.
        url = appendRoomParams(url);

        if (sign == 0) {
            showBottomWebPanel(WINDOW_TAG, url);
        } else {
            WebBrowserActivity.launch(activity, url, "");
        }
        return true;
    }

    /**
     * Only URLs without a roomid query parameter change: they get roomid, anchorid and anchorname
     * added through UrlUtil, with anchorname empty when no RoomBean is loaded. A URL that already
     * has roomid comes back unchanged.
     */
    public String appendRoomParams(String url) {
        String rid = Uri.parse(url).getQueryParameter("roomid");
        if (CommonUtil.isEmpty(rid)) {
            RoomBean rb = LivingRoomManager.getInstance().getRoomInfo().getValue();
            url = UrlUtil.urlAppendParams(url, new Pair<>("roomid", String.valueOf(LivingRoomManager.getInstance().getRoomId())), new Pair<>("anchorid", String.valueOf(LivingRoomManager.getInstance().getAnchorId())), new Pair<>("anchorname", rb == null ? "" : rb.getAnchorName()));
        }
        return url;
    }

    private VisibleAnimationListener getVisibleListener() {
        if (mVisibleListener == null) {
            mVisibleListener = new VisibleAnimationListener();
        }
        return mVisibleListener;
    }

    /**
     * 移除URL处理器，和构造函数一起使用
     */
    public void onDetach() {
        NikoAnchorPKController.getInstance().removeUrlActionHandler(this);
    }

    public BehaviorSubject<Boolean> getPanelVisiabitySubject() {
        return panelVisiabitySubject;
    }

    /**
     * 底部面板动画可见状态
     */
    static class VisibleAnimationListener implements Animation.AnimationListener {
        /**
         * Written by the outer manager just before each add (true) or remove (false) transaction.
         */
        private boolean isReadyToShow;

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!isReadyToShow) {
                NikoAnchorPKController.getInstance().changeLivingActivitesStatus(false);
                panelVisiabitySubject.onNext(false);
            }
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (isReadyToShow) {
                NikoAnchorPKController.getInstance().changeLivingActivitesStatus(true);
                panelVisiabitySubject.onNext(true);
            }
        }
    }
}

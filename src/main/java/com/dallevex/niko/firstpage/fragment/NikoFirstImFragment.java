/*
 * Shows the message tab: a recycler list whose first row is a community item holding four unread
 * counters (seen, follow, praise, comment), followed by conversation sessions from
 * ImConversationPresenter3. The counters reach that first row by two paths. One is the shared
 * message-number subject subscribed in findViewById. The other is the presenter's
 * onQuerySessionEnd callback. Both write into the same bean and refresh adapter position 0. Login
 * state swaps the list and header buttons for a login prompt, and clicks open the matching list
 * screens while recording tracker events.
 */
package com.dallevex.niko.firstpage.fragment;

import android.view.View;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.firstpage.bean.NikoImCommunityBinderBean;
import com.dallevex.niko.firstpage.binder.im.NikoImCommunityBinder;
import com.dallevex.niko.firstpage.binder.im.NikoImConversationBinder;
import com.dallevex.niko.im.activity.IMCommentMeListActivity;
import com.dallevex.niko.im.activity.IMFollowMeListActivity;
import com.dallevex.niko.im.activity.IMPraiseMeListActivity;
import com.dallevex.niko.im.activity.IMSeenMeListActivity;
import com.dallevex.niko.im.activity.NikoImContactsListActivity;
import com.dallevex.niko.im.base.AbsConversationFragment3;
import com.dallevex.niko.im.presenter.ImConversationPresenter3;
import com.dallevex.niko.im_base.NikoImMsgNumInfo;
import com.dallevex.niko.im_base.NikoImMsgNumManager;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.usersystem.activity.NikoSettingImActivity;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.utils.StatusBarUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NikoFirstImFragment extends AbsConversationFragment3 {

    private static String TAG = NikoFirstImFragment.class.getSimpleName();

    private ImageView mBtnSetting;
    private ImageView mBtnContacts;
    private View mLayoutLogin;
    private View mBtnLogin;

    /**
     * Single bean backing adapter row 0. It is created in findViewById and reused for every later
     * list, so counter updates and the insertion in setupData always refer to the same object.
     */
    private NikoImCommunityBinderBean mCommunityBinderBean;

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.list_tip_content);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_home_message3;
    }


    @Override
    protected void registerItemViewBinder() {
        // Sessions and the community row use separate binders. Both route clicks back to onClick,
        // which tells them apart by view identity or view id.
        mAdapter.register(IImModel.MsgSession.class, new NikoImConversationBinder(this::onClick, this::onLongClick));
        mAdapter.register(NikoImCommunityBinderBean.class, new NikoImCommunityBinder(this::onClick));
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        // Status bar padding needs a host activity; when the fragment is detached this step is
        // skipped.
        if (getActivity() != null) {
            StatusBarUtil.setHeightAndPadding(getActivity(), findViewById(R.id.root_view));
        }
        mBtnLogin = findViewById(R.id.btn_login);
        mLayoutLogin = findViewById(R.id.common_exception);
        mBtnSetting = (ImageView) findViewById(R.id.btn_setting);
        mBtnContacts = (ImageView) findViewById(R.id.btn_contacts);
        mBtnSetting.setOnClickListener(this);
        mBtnContacts.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);

        // Counter pushes from the shared manager are moved onto the schedulers from
        // RxThreadComposeUtil before they touch the adapter. The disposable is registered through
        // addDisposable so it is tied to the fragment rather than left running.
        addDisposable(NikoImMsgNumManager.Companion.getInstance().getNumInfoSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<NikoImMsgNumInfo>() {
                    @Override
                    public void accept(NikoImMsgNumInfo t) {
                        mCommunityBinderBean.NewMsgCountSeenMe = t.mNumSeenMe;
                        mCommunityBinderBean.NewMsgCountFollowMe = t.mNumFollowMe;
                        mCommunityBinderBean.NewMsgCountPraiseMe = t.mNumPraiseMe;
                        mCommunityBinderBean.NewMsgCountCommentMe = t.mNumCommentMe;
                        // Only row 0 is redrawn, because the community bean is kept at the first
                        // position.
                        mAdapter.notifyItemChanged(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogUtils.e(e);
                    }
                }));

        // Seeds the adapter with just the community row so it shows before any session data
        // arrives. showLoading treats a list holding only this one item as empty.
        ArrayList<Object> nikoImCommunityBinderBeans = new ArrayList<>();
        nikoImCommunityBinderBeans.add(mCommunityBinderBean = new NikoImCommunityBinderBean());
        mAdapter.setItemData(nikoImCommunityBinderBeans);
    }

    @Override
    public ImConversationPresenter3 createPresenter() {
        return new ImConversationPresenter3(false);
    }

    @Override
    protected String getMonitorPageNme() {
        return "Im";
    }

    @Override
    public void setupData(List<Object> list, boolean fromCache, boolean hasData) {
        if (fromCache) {
            super.setupData(list, true, hasData);
        } else {
            list.add(0, mCommunityBinderBean);
            super.setupData(list, false, hasData);
            showContent();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Launching screens needs a live, non-finishing activity and a context. Otherwise the
        // click is only logged and ignored.
        if (getActivity() == null || getActivity().isFinishing() || getContext() == null) {
            KLog.debug(TAG, "onclick Activity is finish");
            return;
        }
        if (v.equals(mBtnSetting)) {
            NikoSettingImActivity.launch(getActivity(), "IMset");
            NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SET_CLICK, "from", "IMset");
        } else if (v.equals(mBtnContacts)) {
            NikoImContactsListActivity.launch(getActivity());
        } else if (v.equals(mBtnLogin)) {
            // Taps inside the RxClickUtils fast-click window are ignored, so rapid double taps
            // open one login screen.
            if (!RxClickUtils.isFastClick(v)) {
                LoginActivity.launch(this, 0, null);
            }
        } else if (v.getId() == R.id.btn_seen_me) {
            // Each community button opens its list with the matching presenter session, then logs
            // type "1" when that category had unread items and "2" otherwise. For example, a
            // NewMsgCountSeenMe of 3 logs "1", while 0 logs "2".
            IMSeenMeListActivity.launch(this, presenter.getSessionIdOfCommunitySeenMe());
            if (mCommunityBinderBean.NewMsgCountSeenMe > 0) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.MESSAGE_WHO_VISIT_ME, "type", "1");
            } else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.MESSAGE_WHO_VISIT_ME, "type", "2");
            }
        } else if (v.getId() == R.id.btn_follow_me) {
            IMFollowMeListActivity.launch(this, presenter.getSessionIdOfCommunityFollowMe());
            if (mCommunityBinderBean.NewMsgCountFollowMe > 0) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.MESSAGE_WHO_FOLLOW_ME, "type", "1");
            } else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.MESSAGE_WHO_FOLLOW_ME, "type", "2");
            }
        } else if (v.getId() == R.id.btn_praise_me) {
            IMPraiseMeListActivity.launch(this, presenter.getSessionIdOfCommunityPraiseMe());
            if (mCommunityBinderBean.NewMsgCountPraiseMe > 0) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.MESSAGE_WHO_GIVE_LIKE, "type", "1");
            } else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.MESSAGE_WHO_GIVE_LIKE, "type", "2");
            }
        } else if (v.getId() == R.id.btn_comment_me) {
            IMCommentMeListActivity.launch(this, presenter.getSessionIdOfCommunityCommentMe());
            if (mCommunityBinderBean.NewMsgCountCommentMe > 0) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.MESSAGE_WHO_COMMENT, "type", "1");
            } else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.MESSAGE_WHO_COMMENT, "type", "2");
            }
        }
    }


    @Override
    protected void updateContentView(boolean isLogin) {
        super.updateContentView(isLogin);
        if (isLogin) {
            mBtnSetting.setVisibility(View.VISIBLE);
            mBtnContacts.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLayoutLogin.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLayoutLogin.setVisibility(View.VISIBLE);
            mBtnSetting.setVisibility(View.GONE);
            mBtnContacts.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQuerySessionEnd() {
        mCommunityBinderBean.mIsBtnEnabled = true;
        mCommunityBinderBean.NewMsgCountSeenMe = presenter.getSessionIdOfCommunitySeenMe().getNewMsgCount();
        mCommunityBinderBean.NewMsgCountFollowMe = presenter.getSessionIdOfCommunityFollowMe().getNewMsgCount();
        mCommunityBinderBean.NewMsgCountPraiseMe = presenter.getSessionIdOfCommunityPraiseMe().getNewMsgCount();
        mCommunityBinderBean.NewMsgCountCommentMe = presenter.getSessionIdOfCommunityCommentMe().getNewMsgCount();

        mAdapter.notifyItemChanged(0);
    }

    @Override
    protected void onFragmentResume(boolean isOnlyVisibleChanged) {
        if (isOnlyVisibleChanged) {
            super.onFragmentResume(true);
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.YOME_NEWS_CATCH);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Also hides the loading target so it no longer covers the list once data is shown.
        getLoadingTargetView().setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String click) {
        // Loading is shown only when the list is missing, empty or holds just the community row. A
        // size of 1 shows the loader; a size of 2 (community row plus one session) skips it so
        // existing conversations stay visible.
        if (mAdapter.getDataList() == null || mAdapter.getDataList().size() <= 1) {
            View loadingView = getLoadingTargetView();
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            super.showLoading(click);
        }
    }
}

/*
 * Shows one moment in detail: the moment itself, its paged comments and an input bar for
 * commenting on the moment or replying to a comment. Callers open it through launch with either a
 * serialized moment or only its id, and handleIntent turns either one into mMomentId. The
 * presenter does the loading and network work; it receives the adapter in loadData and calls back
 * refreshData, loadMoreData, refreshCommentStatus and the other view methods. Adapter clicks are
 * routed to onClick, with the data carried in view tags. Results arrive in onEventComing by event
 * code and are re-broadcast through NikoDynamicHelper subjects, which this screen also observes to
 * refresh its own items.
 */
package com.dallevex.niko.dynamic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.CommentInfo;
import com.duowan.Show.CommentReply;
import com.duowan.Show.MomPosition;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.VideoInfo;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.common.location.NikoLocation;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.NikoReportDialog;
import com.dallevex.niko.common.widget.adapter.NikoReportAdapter;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.adapter.NikoDynamicDetailRVAdapter;
import com.dallevex.niko.dynamic.bean.EventUpdateShareCount;
import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;
import com.dallevex.niko.dynamic.presenter.NikoDynamicDetailPresenter;
import com.dallevex.niko.dynamic.util.UIUtil;
import com.dallevex.niko.dynamic.view.IDynamicDetailView;
import com.dallevex.niko.dynamic.widget.dialog.NikoDynamicSimpleDialog;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.livingroom.bean.ReportReasonBean;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.widget.share.EventShareResult;
import com.dallevex.niko.livingroom.widget.share.NikoShareTwitterDelegate;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;
import com.dallevex.niko.videolist.util.VideoListReportUtil;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.EventInfo;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.OnLoadMoreListener;
import huya.com.libcommon.widget.OnRefreshListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情页
 */
public class NikoDynamicDetailActivity extends BaseActivity<IDynamicDetailView, NikoDynamicDetailPresenter>
        implements IDynamicDetailView, OnRefreshListener, OnLoadMoreListener,
        View.OnClickListener, NikoShareTwitterDelegate {

    /**
     * Extra key for a serialized MomentInfoMore. When it is present, handleIntent prefers it over
     * KEY_MOMENT_ID.
     */
    public static final String KEY_MOMENT_OBJ = "key_moment_obj";
    public static final String KEY_MOMENT_ID = "key_moment_id";

    /**
     * Null when the screen was opened by id. refreshMomentInfoMore fills it in later. The toolbar
     * menu, the item_action case and showDynamicReport read momentInfo.lUid from it.
     */
    protected MomentInfoMore mMomentInfo;
    protected long mMomentId;
    /**
     * Comment being replied to. Null means the next send posts a top-level comment on the moment.
     * It is set by the content click and cleared by the item_comment click.
     */
    protected CommentInfo mReplyToComment;
    /**
     * Comment last opened in NikoCommentDetailActivity. Event code 100006 appends the new reply to
     * it and bumps its reply count.
     */
    protected CommentInfo mShowMoreComment;
    /**
     * Tracking source of the current input: "inputbox", "dynamic_comment" or "button", set by
     * whichever control opened the input.
     */
    private String mEventType;

    @BindView(R.id.content)
    View mContentView;

    @BindView(R.id.dynamic_detail_list)
    SnapPlayRecyclerView mDynamicDetailRv;

    @BindView(R.id.edit_input)
    EditText mEditInput;

    @BindView(R.id.tv_send)
    TextView mTvSend;

    @BindView(R.id.input_layer)
    LinearLayout mInputLayout;

    protected NikoDynamicDetailRVAdapter mAdapter;
    protected GridLayoutManager mGridLayoutManager;
    private CommonLoaderMoreView mLoadMoreView;
    private View mEndFooterView;

    /**
     * Praise taps are pushed here and handled by the single subscription made in observePraiseOpt.
     */
    private BehaviorSubject<MomentInfoMore> mPraiseSubject = BehaviorSubject.create();
    private ImageView mMoreIv;

    /**
     * Both launch overloads are dropped silently for a null context or a repeated fast click. A
     * context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, because startActivity needs it
     * outside an activity task.
     */
    public static void launch(Context context, @NonNull long momId) {
        if (context == null || RxClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, NikoDynamicDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putLong(KEY_MOMENT_ID, momId);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Passes the whole moment, so the screen can render at once through initDefaultData instead of
     * waiting for a fetch.
     */
    public static void launch(Context context, @NonNull MomentInfoMore momentInfo) {
        if (context == null || RxClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, NikoDynamicDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(KEY_MOMENT_OBJ, momentInfo);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // When both extras are present, the object wins: mMomentId is overwritten with its
            // lMomId. With only the id extra, mMomentInfo stays null. With neither, Bundle.getLong
            // yields 0.
            mMomentInfo = (MomentInfoMore) bundle.getSerializable(KEY_MOMENT_OBJ);
            mMomentId = bundle.getLong(KEY_MOMENT_ID);
            if (mMomentInfo != null) {
                mMomentId = mMomentInfo.momentInfo.lMomId;
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_dynamic_detail;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_share_toolbar;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The "where" value depends on the reply target at the moment of reporting, so it must run
     * before mReplyToComment changes.
     */
    private void reportDynamicSendComment(String res) {
        String where = mReplyToComment != null ? "comment_reply" : "comment";
        VideoListReportUtil.reportDynamicSendComment("dynamic_comment", res, where);
    }

    /**
     * Dispatches by event code. Code 100005 reports result "0" and then falls through into 100003,
     * so both codes broadcast a comment-count update. Only 100005 then clears the input through
     * the code check inside.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter == null) {
            return;
        }
        switch (eventCenter.getEventCode()) {
            case 100004:
                // The removal is broadcast by object when one is known, and otherwise by id, so
                // list screens that hold only an id can still drop the item. The screen then
                // closes.
                if (mMomentInfo != null) {
                    NikoDynamicHelper.getInstance().getDynamicItemRemoveSubject().onNext(mMomentInfo);
                } else {
                    NikoDynamicHelper.getInstance().getDynamicItemRemoveByMonIdSubject().onNext(mMomentId);
                }
                finish();
                break;
            case 100005:
                reportDynamicSendComment("0");
            case 100003:
                NikoDynamicHelper.DynamicItemUpdateModel updateCommit = new NikoDynamicHelper.DynamicItemUpdateModel();
                updateCommit.udateType = NikoDynamicHelper.UpdateType.COMMENT_COUNT;
                // Unlike 100006, this path does not increment iCommentCount here. It only
                // re-broadcasts the current object.
                if (mMomentInfo != null) {
                    updateCommit.momentInfoMore = mMomentInfo;
                    NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject().onNext(updateCommit);
                }
                if (eventCenter.getEventCode() == 100005) {
                    postCommentSuccess();//评论动态成功
                }
                break;
            case 100006:
                NikoDynamicHelper.DynamicItemUpdateModel updateReply = new NikoDynamicHelper.DynamicItemUpdateModel();
                updateReply.udateType = NikoDynamicHelper.UpdateType.COMMENT_COUNT;
                if (mMomentInfo != null) {
                    // Increments the shared moment object in place before broadcasting. For
                    // example, a count of 4 becomes 5, and every observer that holds the same
                    // object sees 5.
                    mMomentInfo.momentInfo.iCommentCount++;
                    updateReply.momentInfoMore = mMomentInfo;
                    NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject().onNext(updateReply);
                }
                // The new reply is attached only when the event carries a CommentReply and a
                // comment was opened via showMoreReply.
                if (eventCenter.getData() != null && eventCenter.getData() instanceof CommentReply && mShowMoreComment != null) {
                    mShowMoreComment.iReplyCount++;
                    mShowMoreComment.vCommentReply.add((CommentReply) eventCenter.getData());
                    NikoDynamicHelper.getInstance().getCommentItemUpdateSubject().onNext(mShowMoreComment);
                }
                reportDynamicSendComment("0");
                break;
            case 100008:
                // Both 100008 and 100007 report result "5". The first derives "where" from the
                // reply target, and the second uses mEventType as the source.
                reportDynamicSendComment("5");
                break;
            case 100007:
                VideoListReportUtil.reportDynamicSendComment(mEventType, "5", "dynamic_comment");
                break;
        }
    }


    //关注主播或者取消关注
    @Subscribe
    public void onEventMainThread(NikoLivingRoomFollowEvent event) {
        if (event != null && mAdapter != null) {
            mAdapter.onFollow(event.anchorId, event.isFollow);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mContentView;
    }


    @Override
    protected void initViewsAndEvents() {
        initToolbar();

        // A span count of 1 with every span size 1 makes the grid lay out as a single column.
        mGridLayoutManager = new GridLayoutManager(this, 1) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mDynamicDetailRv.setLayoutManager(mGridLayoutManager);
        mAdapter = new NikoDynamicDetailRVAdapter(this, this::onClick);
        mDynamicDetailRv.setRecycleViewAdapter(mAdapter);
        // Load-more starts off. loadMoreData and refreshCommentStatus turn it on once the
        // presenter has data.
        mDynamicDetailRv.setLoadMoreEnabled(false);
        mDynamicDetailRv.setOnRefreshListener(this);
        mDynamicDetailRv.setOnLoadMoreListener(this);
        // With no item animator, the updateData calls from the observers rebind rows without
        // change animations.
        mDynamicDetailRv.setItemAnimator(null);

        mLoadMoreView = (CommonLoaderMoreView) mDynamicDetailRv.getLoadMoreFooterView();
        mEditInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventType = "inputbox";
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_COMMENT_CLICK, "from", "inputbox");
            }
        });
        mEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled by any non-empty text, whitespace included.
                // verifyComment rejects whitespace-only content later.
                boolean inputText = (!mEditInput.getText().toString().isEmpty());
                mTvSend.setSelected(inputText);
                mTvSend.setClickable(inputText);
            }
        });

        //点击隐藏软盘
        mDynamicDetailRv.setOnInterceptTouchEventListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                SystemUI.hideSoftKeyBoard(NikoDynamicDetailActivity.this);
            }
            return false;
        });

        mTvSend.setOnClickListener(v -> {
            // Sends are throttled to one per 1000 ms to prevent double posting.
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            verifyComment();
        });

        // The subscriptions are made once, here, and are registered through addDisposable.
        observePraiseOpt();
        observeDynamicItemUpdate();
        observeCommentItemUpdate();
    }

    private void initToolbar() {
        if (mToolbar != null) {
            TextView title = (TextView) mToolbar.findViewById(R.id.title_text_view);
            title.setText(getString(R.string.niko_dynamic_title));
            ImageView mTitleBackView = (ImageView) mToolbar.findViewById(R.id.back_btn);
            mMoreIv = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_right);
            mMoreIv.setBackgroundResource(R.drawable.niko_homepage_icon_operate);
            mTitleBackView.setOnClickListener(v -> finish());

            // The action dialog receives the moment author's uid, so mMomentInfo must already be
            // set. refreshData shows this button only to logged-in users. The "remove" tag deletes
            // the moment, and "report" asks the presenter for reasons, which come back in
            // showDynamicReport.
            mMoreIv.setOnClickListener(v -> {
                UIUtil.showActionDialog(this, mMomentInfo.momentInfo.lUid, actionView -> {
                    String tag = (String) actionView.getTag();
                    if ("remove".equals(tag)) {
                        presenter.removeMoment(mMomentId);
                    } else if ("report".equals(tag)) {
                        presenter.queryReportItems();
                    }
                });
                VideoListReportUtil.reportDynamicDetailMoreClick("dynamic", "dynamic_comment");
            });
        }
    }

    /**
     * An empty or null list shows nothing. The dialog is built once, so later calls reuse the
     * first reasons and listener, and it is only shown when not already visible.
     */
    private void showReportDialog(ArrayList<ReportReasonBean> reportBeans, NikoReportAdapter.Listener listener) {
        if (reportBeans == null || reportBeans.size() == 0) {
            return;
        }
        if (mReportDialog == null) {
            mReportDialog = new NikoReportDialog(this)
                    .setReportDataBean(reportBeans)
                    .setReportItemListener(listener);
        }
        if (!mReportDialog.isShowing()) {
            mReportDialog.show();
        }
    }

    /**
     * Checks run in order: login first, then blank content. Each rejection reports its own result
     * code, "3" for not logged in and "1" for empty, and returns before posting.
     */
    private void verifyComment() {
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(this, 0, new Bundle());
            //发送动态评论/回复, 未登录
            VideoListReportUtil.reportDynamicSendComment(mEventType, "3", "dynamic_comment");
            return;
        }
        String content = mEditInput.getText().toString();
        if (TextUtils.isEmpty(content) || content.trim().isEmpty()) {
            ToastUtil.show(R.string.not_send_blank_messages, 0);
            //发送动态评论/回复, 空内容
            VideoListReportUtil.reportDynamicSendComment(mEventType, "1", "dynamic_comment");
            return;
        }
        // Newlines are stripped from the content before it is sent.
        postComment(CommonUtil.removeNewLine(content));
    }

    private void postComment(String content) {
        // Carries the user's region code. Latitude and longitude are added only when a saved
        // location exists; otherwise they stay at the MomPosition defaults.
        MomPosition momPosition = new MomPosition();
        momPosition.sContory = UserRegionLanguageMgr.getRegionCode();
        NikoLocation nikoLocation = GoogleLocationMgr.getSaveLocation();
        if (nikoLocation != null) {
            momPosition.iLatitude = nikoLocation.latitudeRaw;
            momPosition.iLongitude = nikoLocation.longitudeRaw;
        }

        // The reply target decides the call: a reply goes to the comment overload, and otherwise a
        // top-level comment goes to the moment by id.
        if (mReplyToComment != null) {
            presenter.postComment(mReplyToComment, content, momPosition);
        } else {
            presenter.postComment(mMomentId, mMomentId, content, 0L, 0L, momPosition);
        }
        SystemUI.hideSoftKeyBoard(this);
    }

    /**
     * Called only for event code 100005. The hint and reply target are left unchanged.
     */
    private void postCommentSuccess() {
        if (mEditInput != null) {
            mEditInput.setText("");
        }
    }

    @Override
    protected void loadData() {
        // The presenter needs the adapter before any data call.
        presenter.setAdapter(mAdapter);
        if (mMomentInfo != null) {
            presenter.initDefaultData(mMomentInfo);
        } else {
            if (mDynamicDetailRv != null) {
                mDynamicDetailRv.setRefreshing(true);
            }
        }
    }

    @Override
    public NikoDynamicDetailPresenter createPresenter() {
        return new NikoDynamicDetailPresenter();
    }

    /**
     * The presenter's callback with the full list. It ends the refresh, reveals the input bar that
     * the error states hide, and replaces the adapter data.
     */
    @Override
    public void refreshData(List<DataWrapper> dataWrappers) {
        if (mDynamicDetailRv != null) {
            mDynamicDetailRv.setRefreshing(false);
        }
        mInputLayout.setVisibility(View.VISIBLE);
        mMoreIv.setVisibility(UserMgr.getInstance().isLogged() ? View.VISIBLE : View.GONE);
        mAdapter.setDataList(dataWrappers);

        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_CATCH);
    }

    @Override
    public void onAuditTextSuccess() {

    }

    @Override
    public void onAuditTextFailed(boolean isSend) {
        // The dialog appears only when isSend is true. The tracking event with result "4" is sent
        // in both cases.
        if (isSend) {
            NikoDynamicSimpleDialog dsDialog = new NikoDynamicSimpleDialog();
            dsDialog.isShowSingleButton(true).setTitle(R.string.post_dynamic_text_failed).setMessage(R.string.post_dynamic_content_invalite).setSureClickListener
                    (new NikoDynamicSimpleDialog.OnClickListener() {
                         @Override
                         public void onClick() {
                             dsDialog.dismissAllowingStateLoss();
                         }
                     }
                    );
            dsDialog.showNow(getSupportFragmentManager(), NikoDynamicSimpleDialog.class.getName());
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_SEND_COMMENT, "from", mEventType, "result", "4");
    }

    /**
     * Each page first hides the loading footer and re-enables load-more. An empty page turns
     * load-more off and shows a "no more comments" footer, which is inflated once and made visible
     * again on later empty pages. A non-empty page is appended.
     */
    @Override
    public void loadMoreData(List<DataWrapper> data) {
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
        mDynamicDetailRv.setLoadMoreEnabled(true);
        if (data == null || data.isEmpty()) {
            mDynamicDetailRv.setLoadMoreEnabled(false);
            if (mEndFooterView == null) {
                mEndFooterView = LayoutInflater.from(this).inflate(R.layout.layout_footer_view, null);
                mEndFooterView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
                TextView title = (TextView) mEndFooterView.findViewById(R.id.tv_footer_tip);
                title.setText(R.string.niko_no_more_comment_data);
                mDynamicDetailRv.addFooterView(mEndFooterView);
            } else {
                mEndFooterView.setVisibility(View.VISIBLE);
            }
        } else {
            mAdapter.appendDataList(data);
        }
    }

    @Override
    public void showDynamicReport(ArrayList<ReportReasonBean> reportReason) {
        // Tapping a reason while logged out opens login, throttled. When logged in, it reports the
        // moment with the reason's id and text, then dismisses the dialog.
        showReportDialog(reportReason, (data -> {
            if (!UserMgr.getInstance().isLogged()) {
                if (RxClickUtils.isFastClick()) {
                    return;
                }
                LoginActivity.launch(this, 0, new Bundle());
            } else {
                presenter.reportDynamic(mMomentId, mMomentInfo.momentInfo.lUid
                        , data.getId(), data.getText());
                mReportDialog.dismiss();
            }
        }));
    }

    @Override
    public void showCommentEmptyData(List<DataWrapper> dataWrappers) {
        // Turns load-more off and appends the placeholder rows supplied by the presenter.
        mDynamicDetailRv.setLoadMoreEnabled(false);
        mAdapter.appendDataList(dataWrappers);
    }

    @Override
    public void refreshCommentStatus(boolean commentCompleted) {
        // Load-more stays on only while comments are not complete. On completion, an attached end
        // footer is detached and dropped, so the next empty page inflates a fresh one.
        mDynamicDetailRv.setLoadMoreEnabled(!commentCompleted);
        if (commentCompleted) {  //加载不到更多的
            if (mEndFooterView != null && (ViewGroup) mEndFooterView.getParent() != null) {
                mDynamicDetailRv.removeFootView(mEndFooterView);
                mEndFooterView = null;
            }
        }
    }

    @Override
    public void refreshMomentInfoMore(MomentInfoMore momentInfoMore) {
        // Replaces the moment object, so later menu, follow and report actions use the fetched
        // data.
        mMomentInfo = momentInfoMore;
    }

    @Override
    public void onLoadMore() {
        // Ignores the call while a page is loading. loadMoreData resets the status to GONE, which
        // allows the next request.
        if (mLoadMoreView.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
            return;
        }
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.LOADING);
        presenter.getCommentList(mMomentId, mMomentId);
    }

    @Override
    public void onFirstPositionTop(int count) {

    }

    @Override
    protected void onNetworkConnected(int networkType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * Refetches the moment, removes any end footer and re-enables load-more, so paging starts over
     * after a pull-to-refresh.
     */
    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.getMomentByMid(mMomentId);
        }
        if (mEndFooterView != null && (ViewGroup) mEndFooterView.getParent() != null) {
            mDynamicDetailRv.removeFootView(mEndFooterView);
            mEndFooterView = null;
        }
        mDynamicDetailRv.setLoadMoreEnabled(true);
    }

    @Override
    public void onScroll(int firstVisibleItemPosition, int visibleItemCount, boolean up) {

    }

    /**
     * The input bar and the more button are hidden in the no-data state, and likewise in
     * showNetError, so nothing can act on a missing moment.
     */
    @Override
    public void showNoData(String content) {
        super.showNoData(content);
        mInputLayout.setVisibility(View.GONE);
        mMoreIv.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        super.showNetError();
        mInputLayout.setVisibility(View.GONE);
        mMoreIv.setVisibility(View.GONE);
    }

    /**
     * Handles the retry button on the error views: it clears the error view, shows the spinner and
     * fetches again by id.
     */
    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        hideException();
        mDynamicDetailRv.setRefreshing(true);
        presenter.getMomentByMid(mMomentId);
    }


    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        return new NikoStateViewHelper.Builder(this)
                .setContentObject(getLoadingTargetView())
                .setEmptyView(R.layout.niko_dynamic_or_comment_empty, R.id.txt_empty, 0)
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.common_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(true)
                .setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view's tag is taken to hold the current
                        // INikoStateViewHelper.State, which onRefreshClick receives.
                        onRefreshClick((INikoStateViewHelper.State) v.getTag());
                    }
                })
                .build();
    }


    /**
     * Receives both this activity's clicks and the adapter's item clicks, which are passed in as
     * this::onClick. Each case reads its data from the view tag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_view_layer:
                VideoInfo videoInfo = (VideoInfo) v.getTag();
                if (videoInfo != null) {
                    NikoVideoPreviewActivity2.launch(this, videoInfo, EventEnum.EVENT_DYNAMIC_DETAIL_WATCH_VIDEO.eventId);
                }
                break;
            case R.id.showMoreReply:
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                CommentInfo commentInfo = (CommentInfo) v.getTag();
                if (commentInfo != null) {
                    // Remembered so that a reply posted in the comment detail screen, event code
                    // 100006, can be merged back into this comment.
                    mShowMoreComment = commentInfo;
                    NikoCommentDetailActivity.launch(this, commentInfo);
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_INTO_COMMENT_DETAIL);
                }
                break;
            case R.id.item_forward:
                MomentInfoMore mInfo = (MomentInfoMore) v.getTag();
                if (mInfo != null) {
                    ShareUtil.shareDynamic(getSupportFragmentManager(), mInfo,
                            new EventInfo(EventEnum.DYNAMIC_SHARE_CLICK).addEventParams("from", "dynamic_detail"));
                }
                break;
            case R.id.content:
                CommentInfo itemCommentInfo = (CommentInfo) v.getTag();
                if (itemCommentInfo != null) {
                    // Switches the input to reply mode. The hint names the comment's author, and
                    // the keyboard opens on the input.
                    mReplyToComment = itemCommentInfo;
                    mEditInput.setHint(getResources().getString(R.string.niko_reply) + ": " + itemCommentInfo.userInfo.sNickName);
                    mEditInput.requestFocus();
                    SystemUI.showSoftInput(NikoDynamicDetailActivity.this);
                    mEventType = "dynamic_comment";
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_COMMENT_CLICK, "from", "comment");
                }
                break;
            case R.id.iv_more:
                // The tag pairs the item's position with its comment. The position is passed to
                // removeComment. The dialog receives both the moment author's uid and the
                // commenter's uid.
                Pair<Integer, CommentInfo> pairTag = (Pair<Integer, CommentInfo>) v.getTag();
                if (pairTag != null) {
                    CommentInfo mCommentInfo = pairTag.second;
                    UIUtil.showActionDialog(this, mMomentInfo.momentInfo.lUid, mCommentInfo.lUid, actionView -> {
                        String tag = (String) actionView.getTag();
                        if ("remove".equals(tag)) {
                            presenter.removeComment(mMomentId, mMomentId,
                                    mCommentInfo, pairTag.first);
                        } else if ("report".equals(tag)) {
                            presenter.reportDynamicComment(mCommentInfo.lUid, mMomentId, mCommentInfo.lComId);
                        }
                    });
                    VideoListReportUtil.reportDynamicDetailMoreClick("comment", "dynamic_comment");
                }
                break;
            case R.id.item_action:
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                if (!UserMgr.getInstance().isLogged()) {
                    LoginActivity.launch(this, 0, new Bundle());
                    return;
                }
                // A tag of 1 opens a chat with the moment's author, which needs userInfo to be
                // present. Any other value follows the author.
                if ((Integer) v.getTag() == 1) {
                    if (mMomentInfo != null && mMomentInfo.momentInfo != null && mMomentInfo.momentInfo.userInfo != null) {
                        RouterHelper.startIMMessageList(this, mMomentInfo.momentInfo.lUid,
                                mMomentInfo.momentInfo.userInfo.sNickName, mMomentInfo.momentInfo.userInfo.sAvatarUrl,
                                mMomentInfo.momentInfo.userInfo.iLevel);
                    } else {
                        KLog.error("user info is none, please try agin! " + mMomentInfo);
                    }
                } else {
                    presenter.follow(mMomentInfo.momentInfo.lUid);
                }
                break;
            case R.id.item_praise:
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                MomentInfoMore mMinfo = (MomentInfoMore) v.getTag();
                if (!UserMgr.getInstance().isLogged()) {
                    LoginActivity.launch(this, 0, new Bundle());
                    return;
                }
                // Routed through mPraiseSubject rather than calling the presenter directly.
                if (mMinfo != null) {
                    mPraiseSubject.onNext(mMinfo);
                }
                break;
            case R.id.item_comment:
                // Clears the reply target, so the next send is a top-level comment on the moment.
                mReplyToComment = null;
                mEditInput.setHint(getResources().getString(R.string.niko_im_input_msg_hint));
                mEditInput.requestFocus();
                SystemUI.showSoftInput(NikoDynamicDetailActivity.this);
                mEventType = "button";
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_COMMENT_CLICK, "from", "button");
                break;
        }
    }

    //处理点赞数据
    private void observePraiseOpt() {
        // subscribeOn only affects the subscription. A subject emits on the thread that calls
        // onNext, so praise runs on the thread that handled the click.
        addDisposable(mPraiseSubject
                .subscribeOn(Schedulers.io())
                .subscribe(momentInfoMore -> {
                    presenter.praise(momentInfoMore);
                }, throwable -> {
                    KLog.error(throwable.getMessage());
                }));
    }

    /**
     * This screen also emits into this subject in onEventComing, so its own adapter is refreshed
     * along with other observers. Errors are swallowed.
     */
    private void observeDynamicItemUpdate() {
        addDisposable(NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject()
                .subscribe(model -> {
                    if (model != null && mAdapter != null) {
                        mAdapter.updateData(model.momentInfoMore);
                    }
                }, throwable -> {}));
    }

    /**
     * 更新评论item
     */
    private void observeCommentItemUpdate() {
        // Receives the updated comment from event code 100006 and rebinds the matching row.
        addDisposable(NikoDynamicHelper.getInstance().getCommentItemUpdateSubject()
                .subscribe(commentInfo -> {
                    if (commentInfo != null && mAdapter != null) {
                        mAdapter.updateData(commentInfo);
                    }
                }, throwable -> {}));
    }


    @Override
    protected void onPause() {
        super.onPause();
        SystemUI.hideSoftKeyBoard(this);
    }

    private NikoReportDialog mReportDialog;

    /**
     * Dismisses the report dialog so it is not left attached to a destroyed window, and drops the
     * references to the moment and the reply target.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReportDialog != null) {
            mReportDialog.dismiss();
            mReportDialog = null;
        }
        mMomentInfo = null;
        mReplyToComment = null;
    }

    /**
     * Set while a Twitter share is in progress, so onActivityResult knows whether to forward the
     * result.
     */
    private Consumer<Boolean> mPendingShareToTwitter;

    @Override
    public void shareToTwitter(String channel, Uri photoUri, String content, Consumer<Boolean> subscriber) {
        mPendingShareToTwitter = subscriber;
        ShareUtil.shareToTwitter(this, channel, photoUri, content, subscriber);
    }

    /**
     * The result is forwarded to ThirdLoginUtil only when a share is pending, and the pending
     * marker is cleared after a single forward.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mPendingShareToTwitter != null) {
            ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
            mPendingShareToTwitter = null;
        }
    }


    /**
     * Delivered on a background thread. It acts only on a "success" result tagged with this
     * class's simple name, so shares from other screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventShareResult(EventShareResult shareResult) {
        if (shareResult.result.equals("success") && shareResult.activityName.equals(this.getClass().getSimpleName())) {
            presenter.shareMoment(shareResult.lMomId, shareResult.channel);
        }
    }

    /**
     * Delivered on the main thread because it touches the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateShareCount(EventUpdateShareCount event) {
        if (mAdapter != null) {
            mAdapter.updateShareCount(event.momId, event.shareCount);
        }
    }
}

/*
 * Shows one comment with its replies and lets the user reply either to the comment or to one of
 * its replies. The launch methods start it with ids or with a whole comment object, which
 * handleIntent reads. loadData then either draws the first screen from that object or starts a
 * fetch by id, and the presenter sends results back through refreshData and loadMoreData. Clicks
 * on list items arrive in onClick, which sets mCommentReply to choose the target of the next send.
 * Sending runs verifyReply, then postReply, then the presenter, and a later event with code 100006
 * clears the input through postReplySuccess.
 */
package com.dallevex.niko.dynamic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.CommentInfo;
import com.duowan.Show.CommentReply;
import com.duowan.Show.MomPosition;
import com.duowan.Show.MomentInfoMore;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.common.location.NikoLocation;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.adapter.NikoCommentDetailRVAdapter;
import com.dallevex.niko.dynamic.presenter.NikoCommentDetailPresenter;
import com.dallevex.niko.dynamic.util.UIUtil;
import com.dallevex.niko.dynamic.view.ICommentDetailView;
import com.dallevex.niko.dynamic.widget.dialog.NikoDynamicSimpleDialog;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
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

import java.util.List;

/**
 * Serves as the view that the presenter drives and as the listener for refresh, load-more and item
 * clicks, so the list and its adapter all call back into this one object.
 */
public class NikoCommentDetailActivity extends BaseActivity<ICommentDetailView, NikoCommentDetailPresenter> implements ICommentDetailView
        ,OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    public static final String KEY_COMMENT_ID = "key_comment_id";
    public static final String KEY_MOMENT_ID = "key_moment_id";
    /**
     * Extras keys; when KEY_COMMENT_OBJ is present, handleIntent takes both ids from that object
     * instead of from the two id keys.
     */
    public static final String KEY_COMMENT_OBJ = "key_comment_obj";
    @BindView(R.id.comment_detail_list)
    SnapPlayRecyclerView mCommentDetailRv;
    @BindView(R.id.edit_input)
    EditText mEditInput;
    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.input_layer)
    LinearLayout mInputLayout;
    private String mEventType;
    protected NikoCommentDetailRVAdapter mAdapter;

    protected GridLayoutManager mGridLayoutManager;
    protected CommonLoaderMoreView mLoadMoreView;
    /**
     * End-of-list footer, inflated lazily the first time a page comes back empty and only made
     * visible again after that, so it is added to the list at most once.
     */
    protected View mEndFooterView;

    protected long mMomentId;
    protected long mCommentId;
    /**
     * Non-null only when the screen was opened with a full comment object; in that case loadData
     * skips the first fetch, and the showOrigin click simply finishes the screen.
     */
    protected CommentInfo mCommentInfo;
    /**
     * Reply targeted by the next send; null means the send replies to the top comment.
     * isSecondLeventComment reads this field, and tapping the main comment resets it.
     */
    protected CommentReply mCommentReply;

    /**
     * Opens the screen from ids only, so loadData has to fetch the comment. A context that is not
     * an activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void launch(Context context, @NonNull long momentId, @NonNull long commentId) {
        Intent intent = new Intent(context, NikoCommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_COMMENT_ID, commentId);
        bundle.putLong(KEY_MOMENT_ID, momentId);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Passes the whole comment as a Serializable extra, which lets the first screen be drawn
     * without a fetch.
     */
    public static void launch(Context context, @NonNull CommentInfo comment) {
        Intent intent = new Intent(context, NikoCommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COMMENT_OBJ, comment);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        // The ids are read first and then overwritten from the comment object if there is one, so
        // the object wins. With no extras at all, both ids stay 0 and the comment stays null.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mCommentInfo = (CommentInfo) bundle.getSerializable(KEY_COMMENT_OBJ);
            mCommentId = bundle.getLong(KEY_COMMENT_ID);
            mMomentId = bundle.getLong(KEY_MOMENT_ID);
            if (mCommentInfo != null) {
                mMomentId = mCommentInfo.lMomId;
                mCommentId = mCommentInfo.lComId;
            }
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (null == eventCenter) {
            return;
        }
        // Event code 100006 runs postReplySuccess, and code 100008 sends the send-comment report
        // with type "5"; any other code is ignored.
        switch (eventCenter.getEventCode()) {
            case 100006: {
                postReplySuccess();
                break;
            }
            case 100008: {
                reportDynamicSendComment("5");
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_comment_detail;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_share_toolbar;
    }

    @Override
    protected View getLoadingTargetView() {
        return mContentView;
    }

    @Override
    protected void initViewsAndEvents() {
        initToolbar();
        // Uses a span count of 1 and gives every item a span of 1, so the grid lays items out as a
        // single vertical column.
        mGridLayoutManager = new GridLayoutManager(NikoCommentDetailActivity.this, 1) {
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
        mCommentDetailRv.setLayoutManager(mGridLayoutManager);
        // The adapter receives this activity's onClick, so every item click goes through the
        // switch in onClick.
        mAdapter = new NikoCommentDetailRVAdapter(NikoCommentDetailActivity.this, NikoCommentDetailActivity.this::onClick);
        mCommentDetailRv.setRecycleViewAdapter(mAdapter);
        // Paging starts off; loadMoreData also switches it off once a page comes back empty.
        mCommentDetailRv.setLoadMoreEnabled(false);
        mCommentDetailRv.setOnRefreshListener(this);
        mCommentDetailRv.setOnLoadMoreListener(this);
        mCommentDetailRv.setItemAnimator(null);
        // The list's own load-more footer is cast to CommonLoaderMoreView; onLoadMore and
        // loadMoreData set its status.
        mLoadMoreView = (CommonLoaderMoreView) mCommentDetailRv.getLoadMoreFooterView();

        /**点击输入框*/
        mEditInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Send is selected and clickable only while the input holds at least one
                // character. Text made only of spaces still enables it, and verifyReply rejects
                // that text later.
                boolean status = !NikoCommentDetailActivity.this.mEditInput.getText().toString().isEmpty();
                mTvSend.setSelected(status);
                mTvSend.setClickable(status);
            }
        });
        // Any touch-down on the list hides the keyboard. Returning false lets the list still
        // handle the touch for scrolling and item clicks.
        mCommentDetailRv.setOnInterceptTouchEventListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                SystemUI.hideSoftKeyBoard(NikoCommentDetailActivity.this);
            }
            return false;
        });

        mTvSend.setOnClickListener(view -> {
            // Taps that isFastClick(1000) flags are dropped, so a rapid double tap cannot post the
            // same reply twice.
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            verifyReply();
        });
    }


    /**
     * Sets the title and the back action on the custom toolbar. The right-hand icon gets a
     * background but stays hidden, and nothing is done if there is no toolbar.
     */
    private void initToolbar() {
        if (mToolbar != null) {
            TextView tv = (TextView) mToolbar.findViewById(R.id.title_text_view);
            tv.setText(getString(R.string.niko_comment_detail));
            ImageView backBtn = (ImageView) mToolbar.findViewById(R.id.back_btn);
            ImageView menu = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_right);
            menu.setBackgroundResource(R.drawable.niko_homepage_icon_operate);
            menu.setVisibility(View.GONE);
            backBtn.setOnClickListener(v -> {
                finish();
            });
        }
    }


    /**
     * Checks before posting: a logged-out user is sent to login and reported as type "3", and
     * empty or whitespace-only text shows a toast and is reported as type "1". For example, "  "
     * fails the trim check, while "hi\nthere" passes and is posted once removeNewLine has run on
     * it.
     */
    private void verifyReply() {
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(this, 0, new Bundle());
            reportDynamicSendComment("3");
            return;
        }

        String content = mEditInput.getText().toString();
        if (TextUtils.isEmpty(content) || content.trim().isEmpty()) {
            ToastUtil.show(R.string.not_send_blank_messages, 0);
            reportDynamicSendComment("1");
            return;
        }

        content = CommonUtil.removeNewLine(content);
        postReply(content);
    }

    private void postReply(String content) {
        // The position holds the user's region code plus the last saved location, if there is one;
        // with no saved location, latitude and longitude keep their default values.
        MomPosition address = new MomPosition();
        address.sContory = UserRegionLanguageMgr.getRegionCode();
        NikoLocation lastLocation = GoogleLocationMgr.getSaveLocation();
        if (lastLocation != null) {
            address.iLatitude = lastLocation.latitudeRaw;
            address.iLongitude = lastLocation.longitudeRaw;
        }

        // When a reply is targeted, its author's uid, the reply id and the author's nickname are
        // passed along; otherwise 0, 0 and an empty name are passed.
        if (isSecondLeventComment())
            presenter.postReply(mCommentId, mMomentId, content, mCommentReply.lUid, mCommentReply.lComId, mCommentReply.userInfo.sNickName, address);
        else
            presenter.postReply(mCommentId, mMomentId, content, 0, 0, "", address);

        // The input is not cleared here; postReplySuccess clears it only when event 100006
        // arrives, so the text stays until then.
        SystemUI.hideSoftKeyBoard(this);
    }

    private void postReplySuccess() {
        if (mEditInput != null) {
            mEditInput.setText("");
        }
        // Type "0" is the report sent on this success path.
        reportDynamicSendComment("0");
    }

    private void reportDynamicSendComment(String type) {
        // Each send report is tagged with this screen and with "comment_reply" or "comment",
        // depending on mCommentReply at the moment of reporting.
        VideoListReportUtil.reportDynamicSendComment("comment_detail", type, isSecondLeventComment() ? "comment_reply" : "comment");
    }

    private boolean isSecondLeventComment() {
        return mCommentReply != null;
    }


    @Override
    protected void loadData() {
        // The adapter is handed to the presenter before any data arrives. With a passed comment,
        // the presenter builds the first screen from it; otherwise the refresh spinner starts.
        presenter.setAdapter(mAdapter);
        if (mCommentInfo != null) {
            presenter.initDefaultData(mCommentInfo);
        } else {
            mCommentDetailRv.setRefreshing(true);
        }
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    public NikoCommentDetailPresenter createPresenter() {
        return new NikoCommentDetailPresenter();
    }

    @Override
    public void refreshData(List<DataWrapper> list) {
        if (null != mCommentDetailRv) {
            mCommentDetailRv.setRefreshing(false);
        }
        mInputLayout.setVisibility(View.VISIBLE);
        mAdapter.setDataList(list);
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_COMMENT_DETAIL_CATCH);
    }

    @Override
    public void loadMoreData(List<DataWrapper> list) {
        // The loading footer is hidden first. A non-empty page is appended, while a null or empty
        // page ends paging and shows the end footer.
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
        if (null != list && !list.isEmpty()) {
            mAdapter.appendDataList(list);
        } else {
            mCommentDetailRv.setLoadMoreEnabled(false);
            if (null == mEndFooterView) {
                mEndFooterView = LayoutInflater.from(this).inflate(R.layout.layout_footer_view, null);
                mEndFooterView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
                mCommentDetailRv.addFooterView(mEndFooterView);
            } else {
                mEndFooterView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAuditTextSuccess() {

    }

    @Override
    public void onAuditTextFailed(boolean auditStatus) {
        // Only when auditStatus is true is a single-button dialog shown with the text-failed title
        // and the invalid-content message; its button just dismisses it. When auditStatus is
        // false, nothing happens.
        if (auditStatus) {
            NikoDynamicSimpleDialog dynamicSimpleDialog = new NikoDynamicSimpleDialog();
            dynamicSimpleDialog.isShowSingleButton(true)
                    .setTitle(R.string.post_dynamic_text_failed)
                    .setMessage(R.string.post_dynamic_content_invalite)
                    .setSureClickListener(new NikoDynamicSimpleDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            dynamicSimpleDialog.dismissAllowingStateLoss();
                        }
                    });
            // showNow runs the fragment transaction right away instead of queuing it.
            dynamicSimpleDialog.showNow(getSupportFragmentManager(), NikoDynamicSimpleDialog.class.getName());
        }
    }

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // The retry button's tag carries the current state, which the listener passes on to
        // onRefreshClick.
        NikoStateViewHelper helper = new NikoStateViewHelper.Builder(this)
                .setContentObject(getLoadingTargetView())
                .setEmptyView(R.layout.niko_dynamic_or_comment_empty, R.id.txt_empty, 0)
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.common_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(true)
                .setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefreshClick((INikoStateViewHelper.State) v.getTag());
                    }
                })
                .build();
        return helper;
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        hideException();
        mCommentDetailRv.setRefreshing(true);
        presenter.getCommentContent(mCommentId, mMomentId);
    }


    // -------------- onRefreshListener -----------------------
    @Override
    public void onRefresh() {
        // Pull-to-refresh always refetches by id, even when the screen was first drawn from a
        // passed comment object.
        if (null != presenter) {
            presenter.getCommentContent(mCommentId, mMomentId);
        }
    }

    @Override
    public void onLoadMore() {
        // Returns early if the footer is already loading, so repeated callbacks during one load
        // are ignored; loadMoreData sets the footer back to GONE.
        if (mLoadMoreView.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
            return;
        }
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.LOADING);
    }

    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount, boolean b) {

    }

    @Override
    public void onFirstPositionTop(int firstVisibleItem) {

    }

    @Override
    public void onClick(View v) {
        // Routes item clicks by view id; each view's tag carries the data the action needs.
        switch (v.getId()) {
            case R.id.comment_content:
                // Tapping the main comment clears any reply target, so the next send replies to
                // the comment itself.
                mCommentReply = null;
                mEditInput.setHint(getResources().getString(R.string.niko_im_input_msg_hint));
                mEditInput.requestFocus();
                SystemUI.showSoftInput(this);
                mEventType = "comment_detail";
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_COMMENT_CLICK, "from", "comment");
                break;
            case R.id.content:
                // A reply row's tag holds its CommentReply. That reply becomes the target, and its
                // author's nickname goes into the hint after the reply label.
                CommentReply temp = (CommentReply) v.getTag();
                if (temp != null) {
                    mCommentReply = temp;
                    mEditInput.requestFocus();
                    mEditInput.setHint(getResources().getString(R.string.niko_reply) + ": " + temp.userInfo.sNickName);
                    SystemUI.showSoftInput(this);
                    mEventType = "comment_detail";
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_COMMENT_CLICK, "from", "comment");
                }
                break;
            case R.id.iv_more:
                CommentReply commentReply = (CommentReply) v.getTag();
                if (commentReply != null) {
                    UIUtil.showActionDialog(this, -1L, view -> {
                        // The action dialog's clicked view carries a string tag. Only "report"
                        // reports this reply, using its id and its author's uid.
                        if (((String) view.getTag()).equals("report")) {
                            presenter.reportComment(mMomentId, commentReply.lComId, commentReply.lUid);
                        }
                    });
                    VideoListReportUtil.reportDynamicDetailMoreClick("comment", "comment_detail");
                }
                break;
            case R.id.item_forward:
                MomentInfoMore data = (MomentInfoMore) v.getTag();
                if (data != null) {
                    ShareUtil.shareDynamic(getSupportFragmentManager(), data, new EventInfo(EventEnum.DYNAMIC_SHARE_CLICK).addEventParams("from", "comment_detail"));
                }
                break;
            case R.id.showOrigin:
                // When the screen was opened with a comment object, it just closes; when it was
                // opened by ids, it launches the moment's detail screen.
                if (mCommentInfo != null)
                    finish();
                else
                    NikoDynamicDetailActivity.launch(this, mMomentId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showNoData(String message) {
        super.showNoData(message);
        // The input bar is hidden together with the empty state so that nothing can be sent, and
        // refreshData shows it again.
        mInputLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // The input bar is hidden while the network error view shows, and refreshData shows it
        // again.
        mInputLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground.
        SystemUI.hideSoftKeyBoard(this);
    }
}

/*
 * Shows the comments of one moment in a full-screen dialog fragment, with an input bar for posting
 * a top-level comment or a reply to a chosen comment. The dialog is the view half of an MVP pair:
 * it sends user actions to VideoListCommentPresenter, which calls back through the
 * IDynamicDetailView methods (refreshData, loadMoreData, refreshCommentStatus and others) to fill
 * the shared adapter. Every clickable view, including adapter items, is routed into the one
 * onClick, which tells actions apart by view identity, by type or by id and reads its data from
 * the view tag. EventBus events and the shared subjects of NikoDynamicHelper keep the comment
 * count, the title and the items in line with the app's other moment lists. The moment may be
 * given as a full object or as an id plus a count, and onCreate must run before the views are
 * built, because it sets the fields they read.
 */
package com.dallevex.niko.videolist.comment;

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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.CommentInfo;
import com.duowan.Show.CommentReply;
import com.duowan.Show.MomPosition;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.VideoInfo;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.common.location.NikoLocation;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.activity.NikoCommentDetailActivity;
import com.dallevex.niko.dynamic.activity.NikoVideoPreviewActivity2;
import com.dallevex.niko.dynamic.bean.EventUpdateShareCount;
import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;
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
import com.dallevex.niko.videolist.comment.adapter.VideoListCommentAdapter;
import com.dallevex.niko.videolist.comment.presenter.VideoListCommentPresenter;
import com.dallevex.niko.videolist.util.VideoListReportUtil;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.EventInfo;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.widget.OnLoadMoreListener;
import huya.com.libcommon.widget.OnRefreshListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListCommentDialog extends NikoBaseDialogFragment<IDynamicDetailView, VideoListCommentPresenter> implements
        IDynamicDetailView, OnRefreshListener, OnLoadMoreListener, View.OnClickListener, NikoShareTwitterDelegate {

    /**
     * Argument key for the comment count used by the id-based create; it is ignored when a full
     * moment object is also present.
     */
    public static final String KEY_MOMENT_COUNT = "key_moment_count";

    public static final String KEY_MOMENT_OBJ = "key_moment_obj";

    public static final String KEY_MOMENT_ID = "key_moment_id";

    /**
     * Comment count shown in the title; onEventComing raises or lowers it on send and delete
     * events, and updateTitleText redraws the title.
     */
    private int mMommentCount;

    protected GridLayoutManager mGridLayoutManager;

    protected VideoListCommentAdapter mAdapter;

    /**
     * Comment the next send replies to; when null, postComment sends a top-level comment on the
     * moment.
     */
    protected CommentInfo mReplyToComment;   // 当前回复的评论 或 二级评论

    /**
     * Set only when "show more replies" opens the detail screen, so that a later reply event
     * (100006) can add the new reply to this comment and push it to the list.
     */
    protected CommentInfo mShowMoreComment;   // 二级评论Ui更新时候使用

    protected MomentInfoMore mMomentInfo;
    private CommonLoaderMoreView mLoadMoreView;
    private View mEndFooterView;
    private View mRootView;
    /**
     * Kept in step by the scroll listener; comment item taps are ignored while the list is moving.
     */
    private boolean mIsScrollIdle = true;
    /**
     * Carries praise taps to presenter.praise through a single subscription made in
     * observePraiseOpt.
     */
    private BehaviorSubject<MomentInfoMore> mPraiseSubject = BehaviorSubject.create();
    protected long mMomentId;
    private ImageView mIvClose;
    private TextView mTvTitle;
    private View mContentLayoutView;
    /**
     * Non-null only between a Twitter share and the next onActivityResult, and used there as the
     * sign that the result belongs to the share flow.
     */
    private Consumer<Boolean> mPendingShareToTwitter;

    SnapPlayRecyclerView mDynamicDetailRv;
    LinearLayout mInputLayout;
    EditText mEditInput;
    TextView mTvSend;


    /**
     * Builds the dialog from an id and a count only; with no moment object, onActivityCreated
     * shows the refreshing state rather than rendering data at once.
     */
    public static VideoListCommentDialog create(long momentId, int commentCouont) {
        VideoListCommentDialog videoListCommentDialog = new VideoListCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_MOMENT_ID, momentId);
        bundle.putInt(KEY_MOMENT_COUNT, commentCouont);
        videoListCommentDialog.setArguments(bundle);
        return videoListCommentDialog;
    }

    /**
     * Builds the dialog from a full moment; onCreate then takes the id and count from it, so the
     * missing bundle keys are never used.
     */
    public static VideoListCommentDialog create(MomentInfoMore momentInfoMore) {
        VideoListCommentDialog videoListCommentDialog = new VideoListCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MOMENT_OBJ, momentInfoMore);
        videoListCommentDialog.setArguments(bundle);
        return videoListCommentDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so event callbacks can fire even while
        // the view is absent.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen_NoDim);
        EventBusManager.register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMommentCount = bundle.getInt(KEY_MOMENT_COUNT);
            // Example: create(42, 7) gives id 42, count 7 and a null object; create(moment) finds
            // no id or count keys, so getLong and getInt return 0 until the object's own values
            // overwrite them.
            mMomentInfo = (MomentInfoMore) bundle.getSerializable(KEY_MOMENT_OBJ);
            mMomentId = bundle.getLong(KEY_MOMENT_ID);
            if (mMomentInfo != null && mMomentInfo.momentInfo != null) {
                mMomentId = mMomentInfo.momentInfo.lMomId;
                mMommentCount = mMomentInfo.momentInfo.iCommentCount;
            }
        }
    }

    /**
     * Fills the localized title pattern with the current count, e.g. count 8 gives the pattern
     * with "8" in place.
     */
    private void updateTitleText(){
        mTvTitle.setText(String.format(ResourceUtils.getString(R.string.video_comment_dialog_title), String.valueOf(mMommentCount)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
        // References are dropped after the EventBus unregister, so no later event handler touches
        // them.
        mMomentInfo = null;
        mReplyToComment = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_video_list_comment_dialog, container, false);
        // initView must run before initListener, since the listener setup uses the views it finds.
        initView();
        initListener();
        return mRootView;
    }

    @Override
    public void onClick(View view) {
        // Close icon and the background area both dismiss; neither matches any of the later
        // checks.
        if(view == mIvClose || view == mContentLayoutView){
            dismissAllowingStateLoss();
        }
        if(view == mEditInput){
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_COMMENT_CLICK, "from", "inputbox");
        }else if(view == mTvSend){
            // Repeated taps within one second are dropped, so one comment is not posted twice.
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            verifyComment();
        }else if(view instanceof VideoListCommentView && mIsScrollIdle){
            Pair<Integer, CommentInfo> pair = (Pair<Integer, CommentInfo>)view.getTag();
            if (pair != null && pair.second != null && mMomentInfo != null && mMomentInfo.momentInfo != null) {
                // The action dialog gets the moment author's and the commenter's uids, and the tag
                // of the chosen item ("remove" or "report") picks the presenter call.
                UIUtil.showActionDialog((AppCompatActivity) getActivity(), mMomentInfo.momentInfo.lUid, pair.second.lUid, (item) -> {
                    String tag = (String)item.getTag();
                    if ("remove".equals(tag)) {
                        // The moment id is passed twice, and the adapter position lets the
                        // presenter remove the row.
                        mPresenter.removeComment(mMomentId, mMomentId, pair.second, pair.first);
                    } else if ("report".equals(tag)) {
                        mPresenter.reportComment(mMomentId, pair.second.lComId);
                    }
                });
            }
            return;
        }
        switch (view.getId()) {
            case R.id.item_praise:
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                // The tag is the moment the praise button belongs to; the login check comes first,
                // so a logged-out tap only opens login.
                MomentInfoMore momentInfoMore = (MomentInfoMore)view.getTag();
                if (!UserMgr.getInstance().isLogged()) {
                    LoginActivity.launch(this, 0, new Bundle());
                    return;
                }

                if (null != momentInfoMore) {
                    mPraiseSubject.onNext(momentInfoMore);
                }
                break;
            case R.id.item_forward:
                MomentInfoMore momentInfoMore2 = (MomentInfoMore)view.getTag();
                if (null != momentInfoMore2) {
                    ShareUtil.shareDynamic(getChildFragmentManager(), momentInfoMore2, new EventInfo(EventEnum.DYNAMIC_SHARE_CLICK).addEventParams("from", "dynamic_detail"));
                }
                break;
            case R.id.item_comment:
                // Clearing the reply target makes the next send a top-level comment, and the hint
                // returns to the plain input text.
                mReplyToComment = null;
                mEditInput.setHint(getResources().getString(R.string.niko_im_input_msg_hint));
                mEditInput.requestFocus();
                SystemUI.showSoftInput(getActivity());
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_COMMENT_CLICK, "from", "button");
                break;
            case R.id.item_action:
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                if (!UserMgr.getInstance().isLogged()) {
                    LoginActivity.launch(this, 0, new Bundle());
                    return;
                }
                // The tag holds the follow state as an int: 1 opens a chat with the author, any
                // other value sends a follow request.
                int isFellow = (int)view.getTag();
                if (isFellow != 1) {
                    mPresenter.follow(mMomentInfo.momentInfo.lUid);
                } else {
                    if (mMomentInfo != null && mMomentInfo.momentInfo != null && mMomentInfo.momentInfo.userInfo != null) {
                        RouterHelper.startIMMessageList((AppCompatActivity) getActivity(), mMomentInfo.momentInfo.lUid, mMomentInfo.momentInfo.userInfo.sNickName, mMomentInfo.momentInfo.userInfo.sAvatarUrl, mMomentInfo.momentInfo.userInfo.iLevel);
                    } else {
                        KLog.error("user info is none, please try agin! " + mMomentInfo);
                    }
                }
                break;
            case R.id.content:
                CommentInfo commentInfo = (CommentInfo) view.getTag();
                if (null != commentInfo) {
                    // Picking a comment makes it the reply target; the hint becomes "Reply:
                    // <nickname>" until another target or the comment button resets it.
                    mReplyToComment = commentInfo;
                    mEditInput.setHint(getResources().getString(R.string.niko_reply) + ": " + commentInfo.userInfo.sNickName);
                    mEditInput.requestFocus();
                    SystemUI.showSoftInput(getActivity());
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_COMMENT_CLICK, "from", "comment");
                }
                break;
            case R.id.showMoreReply:
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                CommentInfo model = (CommentInfo) view.getTag();
                if (null != model) {
                    // Remembered so that the reply event (100006) raised after the detail screen
                    // can update this comment.
                    mShowMoreComment = model;
                    NikoCommentDetailActivity.launch(getActivity(), model);
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_INTO_COMMENT_DETAIL);
                }
                break;
            case R.id.video_view_layer:
                VideoInfo videoInfo = (VideoInfo)view.getTag();
                if (videoInfo != null) {
                    NikoVideoPreviewActivity2.launch(getActivity(), videoInfo, EventEnum.EVENT_DYNAMIC_DETAIL_WATCH_VIDEO.eventId);
                }
                break;
        }
    }

    private void initListener() {
        mIvClose.setOnClickListener(this);
        mEditInput.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        mContentLayoutView.setOnClickListener(this);
        mEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is only selected and clickable while the box holds text;
                // whitespace counts as text here, so verifyComment checks again with trim.
                boolean isSelected = !mEditInput.getText().toString().isEmpty();
                mTvSend.setSelected(isSelected);
                mTvSend.setClickable(isSelected);
            }
        });
        // Any touch-down on the list hides the keyboard; returning false lets the RecyclerView
        // still handle the touch normally.
        mDynamicDetailRv.setOnInterceptTouchEventListener((RecyclerView rv, MotionEvent e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                SystemUI.hideSoftKeyBoard(getActivity());
            }
            return false;
        });
        mDynamicDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mIsScrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must hold the adapter before initDefaultData or any later callback fills
        // it.
        mPresenter.setAdapter(mAdapter);

        // With a moment object the first page is built at once; otherwise only the refreshing
        // state is shown.
        if (mMomentInfo != null) {
            mPresenter.initDefaultData(mMomentInfo);
        }
        else {
            if (mDynamicDetailRv != null) {
                mDynamicDetailRv.setRefreshing(true);
            }
        }
    }

    public void onFirstPositionTop(int firstViewVisibility) {

    }


    /**
     * Replaces the whole list with the first page, stops the refresh spinner and makes the input
     * bar visible.
     */
    public void refreshData(List<DataWrapper> dataWrappers) {
        if (mDynamicDetailRv != null) {
            mDynamicDetailRv.setRefreshing(false);
        }
        mInputLayout.setVisibility(View.VISIBLE);
        mAdapter.setDataList(dataWrappers);
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_CATCH);
    }

    public void onScroll(int firstVisibleItemPosition, int lastVisibleItemPosition, boolean fromScroll) {
    }

    @Override
    public void onAuditTextSuccess() {

    }

    @Override
    public void onAuditTextFailed(boolean fromInput) {
        // The warning dialog is shown only for text typed in the input box, while the "4" send
        // result is reported in both cases.
        if (fromInput) {
            final NikoDynamicSimpleDialog dynamicSimpleDialog = new NikoDynamicSimpleDialog();
            dynamicSimpleDialog.isShowSingleButton(true).setTitle(R.string.post_dynamic_text_failed).setMessage(R.string.post_dynamic_content_invalite).setSureClickListener(new NikoDynamicSimpleDialog.OnClickListener() {
                @Override
                public void onClick() {
                    dynamicSimpleDialog.dismissAllowingStateLoss();
                }
            });
            dynamicSimpleDialog.showNow(getChildFragmentManager(), NikoDynamicSimpleDialog.class.getName());
        }
        reportDynamicSendComment("4");
    }

    /**
     * Sends the result code with "comment" when no reply target is set and "comment_reply" when
     * one is.
     */
    private void reportDynamicSendComment(String result) {
        VideoListReportUtil.reportDynamicSendComment("video_moment", result, isReplay() ? "comment" : "comment_reply");
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {

    }

    @Override
    public void showDynamicReport(ArrayList<ReportReasonBean> reportReasons) {
        // 无举报和删除
    }

    @Override
    public void onLoadMore() {
        // A second load-more trigger while one page is loading is dropped; loadMoreData resets the
        // status to GONE.
        if (mLoadMoreView.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
            return;
        }
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.LOADING);
        mPresenter.getCommentList(mMomentId, mMomentId);
    }

    @Override
    public void showCommentEmptyData(List<DataWrapper> comments) {
        // Load more is turned off before the placeholder items for an empty comment list are
        // appended.
        mDynamicDetailRv.setLoadMoreEnabled(false);
        mAdapter.appendDataList(comments);
    }

    @Override
    public void refreshMomentInfoMore(MomentInfoMore momentInfoMore) {
        mMomentInfo = momentInfoMore;
    }

    @Override
    public void refreshCommentStatus(boolean isEnd) {
        // Load more stays enabled only while the list is not at its end; at the end, an end footer
        // that is still attached is taken off.
        mDynamicDetailRv.setLoadMoreEnabled(!isEnd);
        if (isEnd) {
            if (mEndFooterView != null && (ViewGroup)mEndFooterView.getParent() != null) {
                mDynamicDetailRv.removeFootView(mEndFooterView);
                mEndFooterView = null;
            }
        }
    }

    @Override
    public void shareToTwitter(String description, Uri imageUri, String linkText, Consumer<Boolean> result) {
        // The callback is stored so onActivityResult knows to pass the next result to
        // ThirdLoginUtil.
        mPendingShareToTwitter = result;
        ShareUtil.shareToTwitter(getActivity(), description, imageUri, linkText, result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (mPendingShareToTwitter != null) {
            // The result is forwarded only while a Twitter share is pending, then the marker is
            // cleared, so later results are not passed on.
            ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, intent);
            mPendingShareToTwitter = null;
        }
    }

    /**
     * Runs on a background thread and counts a share only when it succeeded and was tagged with
     * this class's simple name.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventShareResult(EventShareResult result) {
        if (result.result.equals("success") && result.activityName.equals(getClass().getSimpleName())) {
            mPresenter.shareMoment(result.lMomId, result.channel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateShareCount(EventUpdateShareCount event) {
        if (mAdapter != null) {
            mAdapter.updateShareCount(event.momId, event.shareCount);
        }
    }

    /**
     * Reloads the moment by id, drops an attached end footer and re-enables load more, so paging
     * starts again after the refresh.
     */
    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.getMomentByMid(mMomentId);
        }
        if (mEndFooterView != null && (ViewGroup)mEndFooterView.getParent() != null) {
            mDynamicDetailRv.removeFootView(mEndFooterView);
            mEndFooterView = null;
        }
        mDynamicDetailRv.setLoadMoreEnabled(true);
    }

    @Override
    public void loadMoreData(List<DataWrapper> data) {
        // The loading footer is hidden in every case; an empty or null page means the list has
        // ended.
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
        mDynamicDetailRv.setLoadMoreEnabled(true);
        if (data == null || data.isEmpty()) {
            mDynamicDetailRv.setLoadMoreEnabled(false);
            // The "no more comments" footer is inflated and added once, and made visible again
            // when it already exists.
            if (mEndFooterView == null) {
                mEndFooterView = LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_footer_view, null);
                mEndFooterView.setBackgroundColor(getResources().getColor(R.color.transparent));
                TextView textView = mEndFooterView.findViewById(R.id.tv_footer_tip);
                textView.setText(R.string.niko_no_more_comment_data);
                mDynamicDetailRv.addFooterView(mEndFooterView);
            } else {
                mEndFooterView.setVisibility(View.VISIBLE);
            }
        }
        else {
            mAdapter.appendDataList(data);
        }
    }

    private void initView() {
        mContentLayoutView = mRootView.findViewById(R.id.content_layout);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mIvClose = mRootView.findViewById(R.id.iv_close);
        mDynamicDetailRv = mRootView.findViewById(R.id.recycler_view);
        mInputLayout = mRootView.findViewById(R.id.input_layer);
        mEditInput = mRootView.findViewById(R.id.edit_input);
        mTvSend = mRootView.findViewById(R.id.tv_send);
        if (mMomentInfo != null && mMomentInfo.momentInfo != null) {
            // Placeholder title text, replaced by updateTitleText at the end of this method.
            mTvTitle.setText(mMomentInfo.momentInfo.iCommentCount + " ping lun");
        }
        else {
            mTvTitle.setText(mMommentCount +  " ping lun");
        }
            // One span, with every position using span 1, so the grid lays items out as a single
            // column.
            mGridLayoutManager = new GridLayoutManager(getContext(), 1) {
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
        // Adapter items use this dialog's onClick, so their taps go through the same dispatch as
        // the dialog's own views.
        mAdapter = new VideoListCommentAdapter(getActivity(), this::onClick);
        mDynamicDetailRv.setRecycleViewAdapter(mAdapter);
        // Load more starts off; the presenter's callbacks turn it on once a page has loaded.
        mDynamicDetailRv.setLoadMoreEnabled(false);
        mDynamicDetailRv.setOnRefreshListener(this);
        mDynamicDetailRv.setOnLoadMoreListener(this);
        // Item animations are off, so in-place updates (share count, follow state, replies) do not
        // animate.
        mDynamicDetailRv.setItemAnimator(null);
        mLoadMoreView = (CommonLoaderMoreView) mDynamicDetailRv.getLoadMoreFooterView();

        // Subscriptions are set up here, once per view creation, each handed to addDisposable.
        updateTitleText();
        observePraiseOpt();
        observeDynamicItemUpdate();
        observeCommentItemUpdate();
    }

    private void observePraiseOpt() {
        // Each praised moment given to the subject reaches presenter.praise, and errors are only
        // logged.
        addDisposable(mPraiseSubject.subscribeOn(Schedulers.io()).subscribe(item -> {
            mPresenter.praise(item);
        }, e -> {
            KLog.error(e.getMessage());
        }));
    }

    private void observeDynamicItemUpdate() {
        // Updates from the app-wide moment subject refresh the matching item; errors are ignored.
        addDisposable(NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject().subscribe(model -> {
            if (model != null && mAdapter != null) {
                mAdapter.updateData(model.momentInfoMore);
            }
        }, e -> {

        }));
    }

    private void observeCommentItemUpdate() {
        // Comment updates, including the one this dialog sends for event 100006, refresh the
        // matching comment row.
        addDisposable(NikoDynamicHelper.getInstance().getCommentItemUpdateSubject().subscribe(commentInfo -> {
            if (commentInfo != null && mAdapter != null) {
                mAdapter.updateData(commentInfo);
            }
        }, e -> {

        }));
    }

    @Override
    protected VideoListCommentPresenter createPresenter() {
        return new VideoListCommentPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is hidden whenever the dialog stops, e.g. when login or the detail screen
        // opens.
        SystemUI.hideSoftKeyBoard(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComing(EventCenter eventCenter) {
        if (eventCenter == null) {
            return;
        }
        switch (eventCenter.getEventCode()) {
            case 100003:
            case 100005:
                // 评论数变化：100005 为评论发送成功，100003 为评论减少
                NikoDynamicHelper.DynamicItemUpdateModel model = new NikoDynamicHelper.DynamicItemUpdateModel();
                model.udateType = NikoDynamicHelper.UpdateType.COMMENT_COUNT;
                if(null!= mMomentInfo){
                    model.momentInfoMore = mMomentInfo;
                    NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject().onNext(model);
                }
                 // On a send, the input is cleared and "0" reported; then the count moves by one
                 // either way, e.g. 7 becomes 8 on send or 6 on delete, and the title is redrawn.
                 if (eventCenter.getEventCode() == 100005) {
                    postCommentSuccess();
                     mMommentCount++;
                } else {
                     mMommentCount--;
                }
                updateTitleText();
                break;
            case 100007:
                reportDynamicSendComment("5");
                break;
            case 100004:
                // 动态被删除
                if(mMomentInfo!=null) {
                    // Other lists are told to drop the moment, by object when known and by id
                    // otherwise, before the dialog closes; the return skips the rest.
                    NikoDynamicHelper.getInstance().getDynamicItemRemoveSubject().onNext(mMomentInfo);
                } else {
                    NikoDynamicHelper.getInstance().getDynamicItemRemoveByMonIdSubject().onNext(mMomentId);
                }
                dismissAllowingStateLoss();
                return;
            case 100006:
                // 回复成功
                NikoDynamicHelper.DynamicItemUpdateModel updateModel = new NikoDynamicHelper.DynamicItemUpdateModel();
                updateModel.udateType = NikoDynamicHelper.UpdateType.COMMENT_COUNT;
                if (null != mMomentInfo) {
                    // The reply adds one to the moment object's count, which is then pushed to
                    // other lists.
                    mMomentInfo.momentInfo.iCommentCount++;
                    updateModel.momentInfoMore = mMomentInfo;
                    NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject().onNext(updateModel);
                }
                // The new reply is added to the comment opened through "show more" only when the
                // event carries a CommentReply and such a comment was opened.
                if (null != eventCenter.getData() && eventCenter.getData() instanceof CommentReply && null != mShowMoreComment) {
                    mShowMoreComment.iReplyCount++;
                    mShowMoreComment.vCommentReply.add((CommentReply) eventCenter.getData());
                    NikoDynamicHelper.getInstance().getCommentItemUpdateSubject().onNext(mShowMoreComment);
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(NikoLivingRoomFollowEvent event) {
        if (event != null && mAdapter != null) {
            mAdapter.onFollow(event.anchorId, event.isFollow);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // The view inside which the base class shows its loading state.
        return findViewById(R.id.container);
    }

    /**
     * 校验评论内容
     */
    private void verifyComment() {
        // Not logged in: the login screen opens and result "3" is reported without sending.
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(this, 0, new Bundle());
            reportDynamicSendComment("3");
            return;
        }
        final String dynamicInput = mEditInput.getText().toString();
        // Empty or whitespace-only input shows a toast and reports "1"; other text has its
        // newlines handled by CommonUtil.removeNewLine before it is sent.
        if (TextUtils.isEmpty(dynamicInput) || dynamicInput.trim().isEmpty()) {
            ToastUtil.show(R.string.not_send_blank_messages , 0);
            reportDynamicSendComment("1");
            return;
        }
        postComment(CommonUtil.removeNewLine(dynamicInput));
    }

    /**
     * 发送评论
     */
    private void postComment(String content) {
        MomPosition position = new MomPosition();
        // The position always carries the region code; coordinates are added only when a saved
        // location exists.
        position.sContory = UserRegionLanguageMgr.getRegionCode();
        NikoLocation nikoLocation = GoogleLocationMgr.getSaveLocation();
        if(nikoLocation != null){
            position.iLatitude = nikoLocation.latitudeRaw;
            position.iLongitude = nikoLocation.longitudeRaw;
        }
        // A reply goes to the chosen comment; a top-level comment uses the moment id twice and 0L
        // for both remaining ids.
        if (!isReplay()) {
            mPresenter.postComment(mReplyToComment, content, position);
        } else {
            mPresenter.postComment(mMomentId, mMomentId, content, 0L, 0L, position);
        }
        SystemUI.hideSoftKeyBoard(mTvSend);
    }

    private boolean isReplay() {
        // True when no comment is targeted, i.e. the send is a top-level comment.
        return mReplyToComment == null;
    }

    private void postCommentSuccess() {
        if (null != mEditInput) {
            // Clearing the text also turns the send button off through the TextWatcher.
            mEditInput.setText("");
        }
        reportDynamicSendComment("0");
    }

}

/*
 * Shows one conversation and sends messages to it, with most of the work in
 * ImMessageList3Presenter. The fragment gives the presenter its arguments in onCreate and asks it
 * for pages, follows, blocks, reports and calls; the results come back through the
 * IImMessageList3View methods. mItems holds messages newest first in a bottom-up RecyclerView. The
 * event-bus handlers insert new messages at index 0, and older pages are appended at the end. Each
 * message picks a binder class by its type and sender, and that class's index in mBinderClasses
 * becomes its view type. setBlackChecked keeps the block switch and the presenter's blocked flag
 * in step, detaching the switch's listener while it writes.
 */
package com.dallevex.niko.im.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.HUYA.SettingSetupRsp;
import com.duowan.Show.PvpUser;
import com.duowan.Show.UserId;
import com.duowan.ark.ui.utils.UIUtils;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.im.activity.LoginedFragmentActivity;
import com.dallevex.niko.im.adapter.ItemViewOnClickListener;
import com.dallevex.niko.im.adapter.binder.AppointmentLiveItemBinder;
import com.dallevex.niko.im.adapter.binder.AssistReceiveItemBinder;
import com.dallevex.niko.im.adapter.binder.FollowOtherItemBinder;
import com.dallevex.niko.im.adapter.binder.ImNotSupportItemBinder;
import com.dallevex.niko.im.adapter.binder.MsgErrorTipItemBinder;
import com.dallevex.niko.im.adapter.binder.MsgTipWithLineItemBinder;
import com.dallevex.niko.im.adapter.binder.ReceiverCallMessageItemBinder;
import com.dallevex.niko.im.adapter.binder.ReceiverImageMessageItemBinder;
import com.dallevex.niko.im.adapter.binder.ReceiverShareMessageItemBinder;
import com.dallevex.niko.im.adapter.binder.ReceiverTextMessageItemBinder;
import com.dallevex.niko.im.adapter.binder.SenderCallMessageItemBinder;
import com.dallevex.niko.im.adapter.binder.SenderImageMessageItemBinder;
import com.dallevex.niko.im.adapter.binder.SenderShareMessageItemBinder;
import com.dallevex.niko.im.adapter.binder.SenderTextMessageItemBinder;
import com.dallevex.niko.im.adapter.binder.StrangePromptItemBinder;
import com.dallevex.niko.im.adapter.binder.SystemNoticeItemBinder;
import com.dallevex.niko.im.base.IMSingleFragmentActivity;
import com.dallevex.niko.im.base.ImBaseFragment2;
import com.dallevex.niko.im.biz.ui.ImagePickerHelper;
import com.dallevex.niko.im.biz.ui.NikoIMEmojiInputBar;
import com.dallevex.niko.im.entity.NikoCallBody;
import com.dallevex.niko.im.imagepicker.ImagePickerFragment;
import com.dallevex.niko.im.presenter.ImMessageList3Presenter;
import com.dallevex.niko.im.presenter.impl.ImMessageList3PresenterImpl;
import com.dallevex.niko.im.view.IImMessageList3View;
import com.dallevex.niko.im_base.api.IRelation;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.api.IImModel.MsgItem;
import com.dallevex.niko.im_base.events.ImageCheckEvent;
import com.dallevex.niko.im_base.events.MessageUpdateNotify;
import com.dallevex.niko.im_base.events.SendNewMsgNotify;
import com.dallevex.niko.im_base.events.TipMsgNotify;
import com.dallevex.niko.multimedia_chat.activity.NikoMediaCallActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import huya.com.anotation.FragmentPermission;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The chat with one user: the messages newest at the bottom, older pages loaded on scrolling up,
 * the input bar with its photo, camera and call panel, and the title bar with follow and block.
 */
@FragmentPermission
public class ImMessageListFragment3 extends ImBaseFragment2<IImMessageList3View, ImMessageList3Presenter>
        implements IImMessageList3View, ItemViewOnClickListener {

    public static final String TAG = "ImMessageListFragment";
    /**
     * A call type is chosen in chooseCallType, handed to presenter.doFollowAndCall, and returned
     * in onDoFollowAndCall. launchCall turns it into an audio-or-not flag.
     */
    private static final int CALL_TYPE_AUDIO = 1;
    private static final int CALL_TYPE_VIDEO = 2;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day between stranger tips.
     */
    private static final long STRANGE_TIPS_INTERVAL = 24 * 60 * 60 * 1000L;

    protected TextView mTvTitle;
    protected ImageView mBtnSetting;
    protected ImageView mBtnContacts;
    protected ToggleButton mTbBlack;
    protected ImageView mBackBtn;
    protected View mLayoutTitle;
    protected LinearLayout mLineTitle;
    protected ImageView mBtnFollow;
    protected View mViewStrangeTips;
    protected View mBtnCloseStrangeTips;
    /**
     * Set from the session type in setupMessageBarView; onQueryRelation shows the follow button
     * only while this is true.
     */
    protected boolean mIsShowFollowBtn = true;
    protected NikoIMEmojiInputBar mInputBar;

    private RecyclerView mRcvView;
    private LinearLayoutManager mLayoutManager;
    private MultiTypeAdapter mAdapter;
    /** Newest first; the list is laid out from the bottom. */
    private final List<MsgItem> mItems = new ArrayList<>();
    /**
     * Binder classes in the order they were registered. The index of a class in this list is the
     * view type of every row that binder draws.
     */
    private final List<Class<?>> mBinderClasses = new ArrayList<>();
    private ImagePickerHelper mImagePickerHelper;

    /** Checked is not blocked, as the presenter sets it: unchecked after a block, checked after an unblock. */
    private final CompoundButton.OnCheckedChangeListener mBlackListener = (button, isChecked) -> {
        // This fires only for user toggles, because setBlackChecked removes the listener while it
        // sets the switch from code.
        if (isChecked) {
            presenter.deleteBlack();
        } else {
            presenter.addBlack();
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_im_fragment_message_list3;
    }

    @Override
    public ImMessageList3Presenter createPresenter() {
        return new ImMessageList3PresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reads the session from the arguments here. The view setup reads it back
        // from the presenter, so this must run before findView.
        presenter.setUpData(getArguments());
    }

    @Override
    protected void findView(View v) {
        mLineTitle = findViewById(R.id.line_title);
        // setupMessageBarView finds the title views that initTitleBarListeners then uses, so the
        // two must stay in this order.
        setupMessageBarView();
        initTitleBarListeners();
        initRcvView();
        mInputBar = findViewById(R.id.im_input_bar);
        mInputBar.setInputString(presenter.getMsgDraft());
        mInputBar.setOnSendClickListener(new NikoIMEmojiInputBar.OnSendClickListener() {
            @Override
            public boolean onSendClick(String str) {
                ImMessageListFragment3.this.onSendClick(str);
                // The input bar is told whether the text was non-empty; the text is passed to
                // onSendClick either way.
                return !FP.empty(str);
            }

            @Override
            public void gotoCameraPage() {
                mImagePickerHelper.gotoCameraPage();
            }

            @Override
            public void gotoAlbumPage() {
                mImagePickerHelper.gotoAblbumPage();
            }

            @Override
            public void gotoCallAudioVideo() {
                chooseCallType();
            }
        });
        mInputBar.setUpKeyBoard(v, this);
        // The helper is created after the listeners that use it. This is safe because they only
        // run on later clicks.
        mImagePickerHelper = new ImagePickerHelper(this, presenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a first view mItems is empty and the request starts at 0. mItems outlives the view,
        // so if the view is rebuilt while the fragment lives, loading continues from the current
        // count.
        presenter.startRefresh(mItems.size());
    }

    /**
     * Finds the title bar's views and sets them up for the session; subclasses change the layout.
     */
    protected void setupMessageBarView() {
        mTvTitle = findViewById(R.id.im_title_text);
        mBtnSetting = findViewById(R.id.btn_setting);
        mBtnContacts = findViewById(R.id.btn_contacts);
        mTbBlack = findViewById(R.id.switch_right);
        mBackBtn = findViewById(R.id.actionbar_back);
        mLayoutTitle = findViewById(R.id.action_bar);
        mBtnFollow = findViewById(R.id.btn_follow);
        mViewStrangeTips = findViewById(R.id.line_strange_tips);
        mBtnCloseStrangeTips = findViewById(R.id.btn_close);

        mBtnSetting.setVisibility(View.GONE);
        mBtnContacts.setVisibility(View.GONE);
        int sessionType = presenter.getSessionType();
        // The follow button is allowed only in normal and official-account sessions.
        mIsShowFollowBtn = sessionType == IImModel.MsgSession.TYPE_NORMAL || sessionType == IImModel.MsgSession.TYPE_OFFICIAL_ACCOUNT;
        // A relation below zero is unknown. The button stays hidden until the query answers in
        // onQueryRelation; a known relation is applied at once.
        if (presenter.getUserRelation() < 0) {
            mBtnFollow.setVisibility(View.GONE);
            // onQueryRelation also calls setBlackChecked. Here mAdapter is still null because
            // initRcvView has not run, and setBlackChecked checks for that.
            presenter.queryRelation();
        } else {
            onQueryRelation(presenter.getUserRelation());
        }
    }

    private void initTitleBarListeners() {
        mTvTitle.setText(presenter.getMsgTitle());
        mBackBtn.setOnClickListener(v -> onButtonBack());
        // A successful follow hides the button; the value passed to the callback is not used.
        mBtnFollow.setOnClickListener(v -> presenter.doFollow(followed -> mBtnFollow.setVisibility(View.GONE)));
        // The switch gets its first state before the listener is attached, so this does not block
        // or unblock anyone.
        mTbBlack.setChecked(!presenter.isBlacked());
        mTbBlack.setOnCheckedChangeListener(mBlackListener);
        // The stranger tip shows at most once a day.
        boolean showTips = presenter.getMsgSession().isStranger()
                && System.currentTimeMillis() - presenter.getLastShowStrangeTipsTime() > STRANGE_TIPS_INTERVAL;
        mViewStrangeTips.setVisibility(showTips ? View.VISIBLE : View.GONE);
        if (showTips) {
            // The time is saved when the tip is shown, not when it is closed. Closing it therefore
            // has no effect on the next day's check.
            presenter.saveShowStrangeTipsTime(System.currentTimeMillis());
        }
        mBtnCloseStrangeTips.setOnClickListener(v -> mViewStrangeTips.setVisibility(View.GONE));
    }

    private void initRcvView() {
        mRcvView = findViewById(R.id.im_message_rcv_view);
        // With reverse layout, position 0 (the newest message) is drawn at the bottom, and the
        // list grows upward.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        mRcvView.setLayoutManager(mLayoutManager);
        mAdapter = new MultiTypeAdapter() {
            @Override
            public int getItemViewType(int position) {
                // All rows are MsgItem, so the item's class cannot choose the binder. The view
                // type is the index of the binder class instead. registerBinder adds to this list
                // and to the adapter in the same order, so the index matches the adapter's binder
                // for that type.
                return mBinderClasses.indexOf(binderClassOf(mItems.get(position)));
            }
        };
        IImModel.MsgSession session = presenter.getMsgSession();
        // Always false here; subclasses return true to have the binders draw the live-room style.
        boolean inLiving = isShowInLiving();
        registerBinder(new SenderTextMessageItemBinder(session, inLiving));
        registerBinder(new ReceiverTextMessageItemBinder(session, this, inLiving));
        registerBinder(new SenderImageMessageItemBinder(session, this,
                (path, item, sessionId) -> presenter.resendImageMsg(path, item, sessionId), inLiving));
        registerBinder(new ReceiverImageMessageItemBinder(session, this, inLiving));
        registerBinder(new SenderShareMessageItemBinder(session, inLiving));
        registerBinder(new ReceiverShareMessageItemBinder(session, inLiving));
        registerBinder(new SenderCallMessageItemBinder(session, this, inLiving));
        registerBinder(new ReceiverCallMessageItemBinder(session, this, inLiving));
        registerBinder(new SystemNoticeItemBinder(session, inLiving));
        registerBinder(new AssistReceiveItemBinder(session, false));
        registerBinder(new AppointmentLiveItemBinder(session, false, null));
        registerBinder(new MsgErrorTipItemBinder());
        registerBinder(new MsgTipWithLineItemBinder());
        registerBinder(new StrangePromptItemBinder(this::onStrangePromptClick));
        registerBinder(new FollowOtherItemBinder(v -> presenter.doFollow()));
        registerBinder(new ImNotSupportItemBinder());
        // The adapter reads mItems directly, so every change to the list below is followed by a
        // notify call.
        mAdapter.setItems(mItems);
        mRcvView.setAdapter(mAdapter);
        mRcvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Older pages are at the end of the list (the top of the screen).
                if (newState == RecyclerView.SCROLL_STATE_IDLE && presenter.hasMore() && !presenter.isRefreshing()
                        && mLayoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 2) {
                    // For example, with 20 rows loaded, reaching row 18 or beyond asks for the
                    // page at offset 20. The hasMore and isRefreshing checks stop repeat requests.
                    presenter.startRefresh(mItems.size());
                }
            }
        });
    }

    /**
     * Every binder is keyed by its own class, so the view type of a message is the index of the
     * binder chosen for it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void registerBinder(ItemViewBinder<MsgItem, ?> binder) {
        mBinderClasses.add(binder.getClass());
        // The binder's own class is used as the registration key, which keeps all sixteen MsgItem
        // binders apart instead of one replacing another.
        mAdapter.register((Class) binder.getClass(), (ItemViewBinder) binder);
    }

    private Class<?> binderClassOf(MsgItem item) {
        // A message is the user's own when its sender uid equals the logged-in user's id; this
        // decides the sender or receiver layout.
        boolean isMine = item.getSndrUid() == UserMgr.getInstance().getUserUdbId();
        int sessionType = presenter.getSessionType();
        switch (item.getMsgType()) {
            case MsgItem.IM_MSG_TYPE_COMM:
            case MsgItem.IM_MSG_TYPE_SAY_HI:
                // In an assist session, text and say-hi rows use the assist binder whoever sent
                // them.
                if (sessionType == IImModel.MsgSession.TYPE_YOME_ASSIST) {
                    return AssistReceiveItemBinder.class;
                }
                return isMine ? SenderTextMessageItemBinder.class : ReceiverTextMessageItemBinder.class;
            case MsgItem.IM_MSG_TYPE_SYS:
                return SystemNoticeItemBinder.class;
            case MsgItem.IM_MSG_TYPE_PIC:
                return isMine ? SenderImageMessageItemBinder.class : ReceiverImageMessageItemBinder.class;
            case MsgItem.IM_MSG_TYPE_SHARE:
                return isMine ? SenderShareMessageItemBinder.class : ReceiverShareMessageItemBinder.class;
            case MsgItem.IM_MSG_TYPE_CALL_AUDIO:
            case MsgItem.IM_MSG_TYPE_CALL_VIDEO:
                return isMine ? SenderCallMessageItemBinder.class : ReceiverCallMessageItemBinder.class;
            case MsgItem.IM_MSG_TYPE_APPOINTMENT:
                return AppointmentLiveItemBinder.class;
            case MsgItem.IM_MSG_TYPE_TIP:
                return MsgErrorTipItemBinder.class;
            case MsgItem.IM_MSG_TYPE_TIP_WITH_LINE:
                return MsgTipWithLineItemBinder.class;
            case MsgItem.IM_MSG_TYPE_STRANGE_PROMPT:
                return StrangePromptItemBinder.class;
            case MsgItem.IM_MSG_TYPE_FOLLOW_OTHER:
                return FollowOtherItemBinder.class;
            default:
                // Any message type not listed gets the not-supported row, so every message maps to
                // a registered binder.
                return ImNotSupportItemBinder.class;
        }
    }

    private void onStrangePromptClick(View v) {
        // The prompt's button tag decides the action; a tag matching neither does nothing.
        if (StrangePromptItemBinder.TAG_SHIELD.equals(v.getTag())) {
            presenter.addBlack();
        } else if (StrangePromptItemBinder.TAG_REPORT.equals(v.getTag())) {
            // mItems is newest first, so the newest plain-text message from the other user is the
            // one reported. If there is no such message, nothing is reported.
            for (MsgItem item : mItems) {
                if (item.getMsgType() == MsgItem.IM_MSG_TYPE_COMM && item.getSndrUid() == presenter.getMsgSessionId()) {
                    presenter.reportBarrageOfIm(item, item.getString());
                    return;
                }
            }
        }
    }

    protected boolean isShowInLiving() {
        return false;
    }

    protected void onSendClick(String msgText) {
        // The same from/news map goes to both trackers, and the presenter gets its own copy.
        Map<String, String> map = new HashMap<>();
        map.put("from", "news");
        NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SEND_MESSAGE, map);
        FirebaseAnalyticsSdk.onEvent(EventEnum.IM_SEND_MESSAGE, map);
        presenter.sendMsg(msgText, new HashMap<>(map));
    }

    protected void onButtonBack() {
        UIUtils.hideKeyboard(mInputBar);
        // The draft is saved only on the title bar's back button; onBackPress does not save it.
        presenter.saveDraft(mInputBar.getInputString());
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public boolean onBackPress() {
        // Returns true only when the input bar exists and handles the press itself; otherwise the
        // host handles back.
        return mInputBar != null && mInputBar.onBackPress();
    }

    public boolean isLiving() {
        return presenter.isLiving();
    }

    public int getUserRelation() {
        return presenter.getUserRelation();
    }

    public long getUserUdbId() {
        // In a one-to-one chat the session id is the other user's uid, as RouterHelper's user
        // bundle stores it.
        return presenter.getMsgSessionId();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Messages are marked read each time the page becomes visible, not only on the first load.
        presenter.markMessageRead();
    }

    // ---- the image picker, the photo viewer and the permissions they need

    @Override
    public void showAlbumPage() {
        // The picker opens as its own page, and its result comes back through onActivityResult
        // under this request code.
        startActivityForResult(LoginedFragmentActivity.createIntent(getContext(), IMSingleFragmentActivity.class,
                ImagePickerFragment.class, null), ImagePickerHelper.REQUEST_CODE_OPEN_PHOTO);
    }

    protected void startImageDetailPage(MsgItem item) {
        Bundle bundle = new Bundle();
        // The key text matches RouterHelper's session id key. With the message id, it tells the
        // viewer which conversation and image to open.
        bundle.putLong("session_id", presenter.getMsgSessionId());
        bundle.putLong("msg_item_id", item.getMsgId());
        startActivity(LoginedFragmentActivity.createIntent(getContext(), IMSingleFragmentActivity.class,
                ImPhotoViewFragment.class, bundle));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the helper, whatever its request code.
        mImagePickerHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The picker stacked over the live-room dialog hands its image back through this event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onImageChecked(ImageCheckEvent event) {
        // The helper is null until findView runs, so an event that arrives earlier is dropped.
        if (event.imageBean != null && mImagePickerHelper != null) {
            mImagePickerHelper.sendBitmapFromAlbum(event.imageBean);
        }
    }

    public void permissionAllow() {
        // These four forwarders need findView to have created the helper before any permission
        // result arrives.
        mImagePickerHelper.permissionAllow();
    }

    public void permissionNotAllow() {
        mImagePickerHelper.permissionNotAllow();
    }

    public void permissionNeverAsk() {
        mImagePickerHelper.permissionNeverAsk();
    }

    public void permissionShowRationale() {
        mImagePickerHelper.permissionShowRationale();
    }

    // ---- calls

    private void chooseCallType() {
        if (getContext() == null) {
            return;
        }
        // Item 0 is audio and item 1 is video, which is how the click index maps to a call type
        // below.
        String[] items = {getString(R.string.niko_audio_call), getString(R.string.niko_video_call)};
        new AlertDialog.Builder(getContext())
                .setItems(items, (dialog, which) -> startCall(which == 0 ? CALL_TYPE_AUDIO : CALL_TYPE_VIDEO))
                .show();
    }

    /**
     * A live user can't be called; a user not followed yet is followed first.
     */
    private void startCall(int type) {
        // A live user is checked first, so no follow is sent to a user who cannot be called
        // anyway.
        if (presenter.isLiving()) {
            ToastUtil.showLong(R.string.niko_invite_error_living);
        } else if (!IRelation.RelationType.isSubscribeTo(presenter.getUserRelation())) {
            presenter.doFollowAndCall(type);
        } else {
            launchCall(type);
        }
    }

    private void launchCall(int type) {
        if (getActivity() == null) {
            return;
        }
        PvpUser peer = new PvpUser();
        peer.sUser = new UserId();
        peer.sUser.lUid = presenter.getMsgSessionId();
        peer.lRoomId = presenter.getSessionUid();
        peer.sName = presenter.getMsgTitle();
        peer.sImageUrl = presenter.getMsgSession().getMsgIcon();
        // The session id is both the peer's uid and the call's target id, and the audio flag comes
        // from the type.
        NikoMediaCallActivity.launch(getActivity(), peer, presenter.getMsgSessionId(), presenter.getSessionUid(),
                type == CALL_TYPE_AUDIO, 0);
    }

    @Override
    public void onDoFollowAndCall(int type) {
        // A follow done on the way to a call hides the follow button before the call opens.
        mBtnFollow.setVisibility(View.GONE);
        launchCall(type);
    }

    // ---- clicks on the rows

    @Override
    public void onItemViewClickListener(String tag, int viewId, Object data) {
        // Only a tap on the image view of a message opens the viewer. A call-record row calls back
        // with the same media type it shows.
        if (data instanceof MsgItem && viewId == R.id.im_content_image) {
            startImageDetailPage((MsgItem) data);
        } else if (data instanceof NikoCallBody) {
            startCall(((NikoCallBody) data).isCallVideo() ? CALL_TYPE_VIDEO : CALL_TYPE_AUDIO);
        }
    }

    /**
     * A long press offers to report the message: its text, or the image's url.
     */
    @Override
    public void onItemViewLongClickListener(String tag, final MsgItem item, final String content) {
        if (getContext() == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setItems(new String[]{getString(R.string.report)}, (dialog, which) -> {
                    // Image messages are reported as images with their url; every other type is
                    // reported as text.
                    if (item.getMsgType() == MsgItem.IM_MSG_TYPE_PIC) {
                        presenter.reportImageOfIm(item, content);
                    } else {
                        presenter.reportBarrageOfIm(item, content);
                    }
                })
                .show();
    }

    // ---- IImMessageList3View

    @Override
    public void endRefresh(List<MsgItem> list, boolean hasMore) {
        // An empty page changes nothing. hasMore is ignored here because the scroll listener asks
        // the presenter directly.
        if (FP.empty(list)) {
            return;
        }
        // Older messages go at the end of the list, which is drawn at the top of the screen.
        int start = mItems.size();
        mItems.addAll(list);
        mAdapter.notifyItemRangeInserted(start, list.size());
    }

    /**
     * The list is laid out from the bottom and older pages go to its end, so the rows in view stay
     * where they are; there is nothing to remember.
     */
    @Override
    public void setLastSelectedItem() {
    }

    @Override
    public void checkBlacked() {
        setBlackChecked(true);
    }

    @Override
    public void uncheckBlacked() {
        setBlackChecked(false);
    }

    private void setBlackChecked(boolean checked) {
        // The stranger prompt's Block follows the switch: enabled while checked (not blocked).
        presenter.checkBlacked(checked);
        // mAdapter is null when this runs from setupMessageBarView, before initRcvView. A full
        // refresh redraws the stranger prompt rows with the new state.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mTbBlack == null) {
            return;
        }
        // Without detaching the listener, setting the switch from code would call addBlack or
        // deleteBlack again, and the presenter's answer would loop back here.
        mTbBlack.setOnCheckedChangeListener(null);
        mTbBlack.setChecked(checked);
        mTbBlack.setOnCheckedChangeListener(mBlackListener);
    }

    @Override
    public void onQueryRelation(int relation) {
        if (mBtnFollow != null) {
            // The button shows only if the session type allows it and the user does not already
            // follow this person.
            mBtnFollow.setVisibility(mIsShowFollowBtn && !IRelation.RelationType.isSubscribeTo(relation) ? View.VISIBLE : View.GONE);
        }
        // A blocked relation leaves the switch unchecked, and any other relation leaves it
        // checked.
        setBlackChecked(!IRelation.RelationType.isBlack(relation));
    }

    @Override
    public void onQueryLiveState(boolean isLiving) {
    }

    @Override
    public void onQueryUserName(String nickName) {
        if (mTvTitle != null) {
            mTvTitle.setText(nickName);
        }
    }

    @Override
    public void onSetSetting(String key, String value, int responseCode, SettingSetupRsp rsp) {
        // Only failures are shown; a successful setting change gives no message.
        if (responseCode != IImModel.MsgCallBack.RESPONSE_OK) {
            ToastUtil.showLong(R.string.unknown_error_tips_text);
        }
    }

    @Override
    public void showSettingPromptDialog() {
        ToastUtil.showLong(R.string.niko_im_add_black_tip_text);
    }

    @Override
    public void onReportSuccess() {
        ToastUtil.showLong(R.string.report_success_toast_text);
    }

    @Override
    public void onReportFailed(int code) {
        ToastUtil.showLong(R.string.report_failed_toast_text);
    }

    // ---- messages arriving while the page is open

    private boolean isThisSession(long sessionId) {
        return sessionId == presenter.getMsgSessionId();
    }

    private int indexOfLocal(MsgItem item) {
        for (int i = 0; i < mItems.size(); i++) {
            MsgItem old = mItems.get(i);
            // A row matches on the same local id and the same type. The first match wins, and -1
            // means none.
            if (old.getLocalMsgId() == item.getLocalMsgId() && old.getMsgType() == item.getMsgType()) {
                return i;
            }
        }
        return -1;
    }

    private void addNewest(MsgItem item) {
        mItems.add(0, item);
        mAdapter.notifyItemInserted(0);
        // Index 0 is the bottom row, so scrolling there keeps the newest message in view.
        mRcvView.scrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageUpdate(MessageUpdateNotify notify) {
        if (!isThisSession(notify.sessionId) || FP.empty(notify.newMessage)) {
            return;
        }
        List<MsgItem> newMessage = new ArrayList<>(notify.newMessage);
        // Sorted oldest first so that inserting each one at index 0 leaves the newest on top. For
        // example, times 5, 3, 9 become 3, 5, 9, and the list then starts 9, 5, 3.
        Collections.sort(newMessage, new Comparator<MsgItem>() {
            @Override
            public int compare(MsgItem a, MsgItem b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        for (MsgItem item : newMessage) {
            addNewest(item);
            // Each call overwrites the last, so the latest id ends as that of the newest message
            // in the batch.
            presenter.setLatestMsgId(item.getMsgId());
        }
        // The new messages are already on screen, so they are marked read at once.
        presenter.markMessageRead();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onSendNewMsg(SendNewMsgNotify notify) {
        if (!isThisSession(notify.sessionId) || notify.msgItem == null) {
            return;
        }
        int index = indexOfLocal(notify.msgItem);
        // A message already in the list, such as one still sending, is replaced in place with its
        // new state; otherwise it is added as the newest.
        if (index >= 0) {
            mItems.set(index, notify.msgItem);
            mAdapter.notifyItemChanged(index);
        } else {
            addNewest(notify.msgItem);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onTipMsg(TipMsgNotify notify) {
        if (!isThisSession(notify.sessionId) || notify.msgItem == null) {
            return;
        }
        // A tip is either inserted as the newest row or, when isInsert is false, removed if a
        // matching row is found.
        if (notify.isInsert) {
            addNewest(notify.msgItem);
        } else {
            int index = indexOfLocal(notify.msgItem);
            if (index >= 0) {
                mItems.remove(index);
                mAdapter.notifyItemRemoved(index);
            }
        }
    }
}

/*
 * Shows a full-screen dialog whose grid lists share targets, configured by callers through setters
 * before it is shown. onCreateView builds the item list once and binds it to a GridView; the
 * adapter routes each debounced tap to onItemClick, which dispatches on the item's type code to a
 * share2 method, sends tracking events and posts an EventCenter event. Image shares first resolve
 * a Uri, either the one given or one downloaded from the URL; the Instagram path also scales and
 * watermarks the bitmap in an RxJava chain. For apps that only come back through onActivityResult,
 * shareStart records a start time per platform and shareSuccessWithoutCallback judges the outcome
 * from elapsed time, with results forwarded over the event bus according to mShareActionType.
 */
package com.dallevex.niko.livingroom.widget.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;

import butterknife.internal.DebouncingOnClickListener;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.NikoWaterMarkCreator;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.webview.event.EventWebShareResult;
import com.dallevex.niko.im.liveim.NikoLiveImDialogFragment;
import com.dallevex.niko.livingroom.event.LivingShowDrawFragmentEvent;
import com.dallevex.niko.livingroom.event.NikoLivingRoomLiveEndEvent;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.utils.ThirdShareManager;

import huya.com.image.util.CustomSizeUrl;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.EventInfo;
import huya.com.libcommon.datastats.NikoTrackerAnchorKpiManager;
import huya.com.libcommon.datastats.NikoTrackerManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 分享对话框
 */
public class ShareResultDialogFragment extends FixedDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Type codes stored in ShareItem.mItemType and matched in onItemClick; they only need to be
     * distinct, and share_type_more is reached through the final else branch rather than by an
     * explicit comparison.
     */
    private static final int share_type_im = 1;
    private static final int share_type_facebook = 2;
    private static final int share_type_ins = 3;
    private static final int share_type_whatsapp = 4;
    private static final int share_type_twitter = 5;
    private static final int share_type_line = 6;
    private static final int share_type_messenger = 7;
    private static final int share_type_copy = 8;
    private static final int share_type_more = 9;

    public static final String TAG = "ShareResultDialogFragment";
    /**
     * When non-null, image shares use this Uri directly and skip downloading mShareImageUrl. Both
     * sources are cleared in onDismiss, so an instance shown again needs them set again.
     */
    private Uri mShareImageUri;
    private String mShareImageUrl;
    /**
     * Selects the result event onShareClickEnd posts: 6 posts EventWebShareResult, 7 posts
     * EventShareResult, and the default 0 or any other value posts nothing.
     */
    private int mShareActionType = 0;
    /**
     * Default to empty strings so the concatenations below, such as shareContent + shareLink, have
     * text to join unless a caller passes null through a setter.
     */
    private String shareContent = "";
    private String shareLink = "";
    /**
     * Null until setEventInfo is called; every tracking call checks for null first, so leaving it
     * unset only suppresses tracking.
     */
    private EventInfo mEventInfo;
    /**
     * Built lazily by initItems on the first onCreateView and kept afterwards, so
     * setShowShareImBtn has to be called before the view is first created for the IM item to
     * appear.
     */
    private List<ShareItem> mShareItemList;
    private boolean isShowShareImBtn;
    private long mRoomId;
    private long mAnchorId;
    private long mMomId;
    private String mAnchorName;
    private boolean mHasReportAnchorKpi;
    /**
     * Set in onCreate only when the hosting activity implements NikoShareTwitterDelegate;
     * share2Twitter logs and sends nothing while it is null.
     */
    private NikoShareTwitterDelegate mDelegate;
    private Activity mActivity;
    private final RxFragmentLifeManager mRxFragmentLifeManager = new RxFragmentLifeManager();

    //记录开始时间
    private HashMap<ThirdShareManager.Platfrom, Long> shareStartTimes = new HashMap<>();

    /**
     * Registers for bus events here, paired with the unregister in onDestroy. mActivity is
     * captured once and later used for inflation, Glide and the isFinishing checks in download
     * callbacks. The log tells apart the two ways the delegate stays null: no activity attached,
     * or an activity that does not implement the interface.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen_NoDim);
        EventBusManager.register(this);
        mActivity = getActivity();
        if(mActivity instanceof NikoShareTwitterDelegate){
            mDelegate = (NikoShareTwitterDelegate) mActivity;
        }
        if(mDelegate==null){
            if(mActivity==null){
                LogUtils.e("mActivity is null");
            }else {
                LogUtils.e("mDelegate is null; "+mActivity.getClass().getName());
            }
        }
    }

    /**
     * Reads the direction from the default locale rather than from a view, so it can be answered
     * before any view is attached.
     */
    private boolean isRtl(){
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())==View.LAYOUT_DIRECTION_RTL;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the activity's inflater instead of the one passed in, and attachToRoot is false
        // because the dialog itself places the returned view.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.share_dialog, container, false);
        initItems();
        MyAdapter myAdapter = new MyAdapter();
        // A tap on the blank area around the grid goes to onClick, which closes the dialog.
        view.findViewById(R.id.layout_blank).setOnClickListener(this);
        GridView lvShare = view.findViewById(R.id.grid_share);
        //显示 IM 按钮时多一列
        int tabNumColumns = isShowShareImBtn ? 5 : 4;
        lvShare.setNumColumns(tabNumColumns);

        // RTL 且低于 5.0 时，设置 adapter 前把水平间距置 0
        if(isRtl()&&Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            lvShare.setHorizontalSpacing(0);
        }

        lvShare.setAdapter(myAdapter);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_blank:
                dismissAllowingStateLoss();
                if (mEventInfo != null) {
                    NikoTrackerManager.getInstance().onEvent(mEventInfo.copy().addEventParams("result", "close"));
                }
                break;
            case R.id.iv_screenshot:
                break;
            case R.id.ivShowDraw:
                // Plain dismiss() throws if the fragment state is already saved; the draw event is
                // posted after the dialog is asked to close.
                dismiss();
                EventBusManager.post(new LivingShowDrawFragmentEvent());
                break;
            default:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mEventInfo != null) {
            NikoTrackerManager.getInstance().onEvent(mEventInfo.copy().addEventParams("result", "cancel"));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After clearing, a later image share from this instance has neither Uri nor URL, and
        // downloadImage then hands null to its consumer.
        super.onDismiss(dialog);
        mShareImageUri = null;
        mShareImageUrl = null;
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the live-end subscriber from receiving events; the life manager is
        // then told to release what it holds.
        super.onDestroy();
        EventBusManager.unregister(this);
        mRxFragmentLifeManager.onDestroy();
    }

    /**
     * Exposes the per-fragment Rx life manager that onDestroy releases.
     */
    public RxFragmentLifeManager getRxFragmentLifeManager() {
        return mRxFragmentLifeManager;
    }

    private void initItems() {
        // The null check makes the build run once per instance; the order of add calls is the grid
        // order, with the optional IM item first.
        if (mShareItemList == null) {
            mShareItemList = new ArrayList<>();
            if (isShowShareImBtn) {
                mShareItemList.add(new ShareItem(share_type_im, R.drawable.ic_share_im, ResourceUtils.getString(R.string.niko_share_im)));
            }
            mShareItemList.add(new ShareItem(share_type_facebook, R.drawable.ic_share_facebook, "Facebook"));
            mShareItemList.add(new ShareItem(share_type_ins, R.drawable.ic_share_ins, "Instagram"));
            mShareItemList.add(new ShareItem(share_type_whatsapp, R.drawable.ic_share_whatsapp, "WhatsApp"));
            mShareItemList.add(new ShareItem(share_type_twitter, R.drawable.ic_share_twitter, "Twitter"));
            mShareItemList.add(new ShareItem(share_type_line, R.drawable.ic_share_line, "Line"));
            mShareItemList.add(new ShareItem(share_type_messenger, R.drawable.ic_share_messenger, "Messenger"));
            mShareItemList.add(new ShareItem(share_type_copy, R.drawable.ic_share_copy, ResourceUtils.getString(R.string.share_copy)));
            mShareItemList.add(new ShareItem(share_type_more, R.drawable.ic_share_more, ResourceUtils.getString(R.string.share_more)));
        }
    }

    public void setShareImageUri(Uri uri) {
        mShareImageUri = uri;
    }

    public void setShareImageUrl(String url) {
        mShareImageUrl = url;
    }

    public void setShareActionType(int type) {
        mShareActionType = type;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareLink(String link) {
        shareLink = link;
    }

    /**
     * A null argument is replaced by an EVENT_NONE placeholder so later code can call copy() on
     * it; mEventInfo stays null only if this setter is never called.
     */
    public void setEventInfo(EventInfo eventInfo) {
        if (eventInfo == null) {
            eventInfo = new EventInfo(EventEnum.EVENT_NONE);
        }
        mEventInfo = eventInfo;
    }

    /**
     * When true, every tap that reaches dispatch in onItemClick also reports an anchor share KPI
     * for mRoomId.
     */
    public void setHasReportAnchorKpi(boolean reportAnchorKpi) {
        mHasReportAnchorKpi = reportAnchorKpi;
    }

    public void setRoomId(long roomId) {
        this.mRoomId = roomId;
    }

    public void setAnchorId(long anchorId) {
        this.mAnchorId = anchorId;
    }

    public void setMomId(long momId) {
        this.mMomId = momId;
    }

    public String getAnchorName() {
        return mAnchorName;
    }

    public void setShowShareImBtn(boolean showShareImBtn) {
        isShowShareImBtn = showShareImBtn;
    }

    public void setAnchorName(String name) {
        mAnchorName = name;
    }


    /**
     * Row model: a type code used for dispatch, a drawable for the icon and the label text, which
     * is either a fixed string or a resource string resolved when initItems runs.
     */
    private static class ShareItem {
        ShareItem(int type, int resId, String title) {
            mItemType = type;
            mIconResId = resId;
            mTitle = title;
        }

        int mItemType;
        int mIconResId;
        String mTitle;
    }

    /**
     * Reads mShareItemList directly, so getCount returns 0 until initItems has built the list.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mShareItemList == null ? 0 : mShareItemList.size();
        }

        @Override
        public ShareItem getItem(int position) {
            return mShareItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because items carry no identifier of their own.
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the grid offers one; the child lookups are repeated on every
            // bind instead of being cached, which is what the lint suppression covers.
            if (null == convertView) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.share_item_layout, parent, false);
            }
            TextView tvName = convertView.findViewById(R.id.tv_share_title);
            ImageView ivSharePic = convertView.findViewById(R.id.iv_share_icon);
            // Without the IM item the icon is forced to 48dp square; with it shown the size from
            // the item layout is kept.
            if (!isShowShareImBtn) {
                ViewGroup.LayoutParams layoutParams = ivSharePic.getLayoutParams();
                int dp48 = CommonUtil.dp2px(48);
                layoutParams.width = dp48;
                layoutParams.height = dp48;
                ivSharePic.setLayoutParams(layoutParams);
            }

            tvName.setText(getItem(position).mTitle);
            ivSharePic.setImageResource(getItem(position).mIconResId);
            // The debouncing listener calls onItemClick with a null parent, so onItemClick must
            // not rely on its parent argument; it adds its own 1000 ms fast-click check on the
            // view.
            convertView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onItemClick(null, v, position, 0);
                }
            });
            return convertView;
        }
    }


    /**
     * Resolves an image Uri in priority order: a given Uri is passed on at once; otherwise a
     * non-empty URL is downloaded and the first Uri of the callback is delivered, but only while
     * the activity is not finishing; with neither, the consumer gets null. Exceptions thrown by
     * the consumer are printed, not propagated, and a finishing activity means the consumer is
     * never called.
     */
    private void downloadImage(Uri shareImageUri, String shareImageUrl, Consumer<Uri> consumer) {
        if (shareImageUri != null) {
            if (consumer != null) {
                try {
                    consumer.accept(shareImageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (!CommonUtil.isEmpty(shareImageUrl)) {
                ImageUtil.getImageUriByDownload(mShareImageUrl, ((uri, obsUri) -> {
                    if (!mActivity.isFinishing()) {
                        if (consumer != null) {
                            try {
                                consumer.accept(uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }));
            } else {
                if (consumer != null) {
                    try {
                        consumer.accept(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Handles a tap on a grid item: ignores fast repeats, dispatches on the item type, then
     * reports the anchor KPI when enabled and posts the EventCenter event.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps within 1000 ms of the previous one on the same view are dropped, as judged by
        // RxClickUtils.
        if (mShareItemList == null||RxClickUtils.isFastClick(view,1000)) {
            return;
        }
        ShareItem item = mShareItemList.get(position);
        // Only the IM branch closes the sheet right away, after it opens its own dialog; the other
        // targets leave it open, and Twitter closes it only on a successful result.
        if (item.mItemType == share_type_im) {
            share2Im();
            dismissAllowingStateLoss();
        } else if (item.mItemType == share_type_facebook) {
            share2Facebook();
        } else if (item.mItemType == share_type_ins) {
            share2Instagram();
        } else if (item.mItemType == share_type_whatsapp) {
            share2Whatsapp();
        } else if (item.mItemType == share_type_twitter) {
            share2Twitter();
        } else if (item.mItemType == share_type_line) {
            share2Line();
        } else if (item.mItemType == share_type_messenger) {
            share2Messenger();
        } else if (item.mItemType == share_type_copy) {
            // Copy and more are handled inline. Copy places only the link on the clipboard; more
            // sends content and link joined with no separator, so content "Watch now " and link
            // "L" give "Watch now L".
            if (mEventInfo != null) {
                NikoTrackerManager.getInstance().onEvent(mEventInfo.copy().addEventParams("platform", "copy"));
            }
            ShareUtil.setClipboardText(shareLink);
            ToastUtil.showShort(R.string.share_copy_toast);
        } else {
            if (mEventInfo != null) {
                NikoTrackerManager.getInstance().onEvent(mEventInfo.copy().addEventParams("platform", "more"));
            }
            ShareUtil.systemShare(mActivity, "text/plain", ResourceUtils.getString(R.string.share_title), shareContent + shareLink);
        }

        // Runs for every tap that reached dispatch, including those where a share2 method returned
        // early because its app was not available.
        if (mHasReportAnchorKpi) {
            NikoTrackerAnchorKpiManager.reportAnchorKpiOfShare(mRoomId, "liveRoom");
        }

        EventBusManager.post(new EventCenter(1022));
    }


    /**
     * Packs room, anchor and image details into a Bundle and opens the IM dialog with showNow,
     * which commits synchronously, so that dialog exists before onItemClick dismisses this one.
     * getActivity() must be non-null here.
     */
    private void share2Im() {
        Bundle bundle = new Bundle();
        bundle.putInt("share_type", 1);
        bundle.putLong("share_room_id", mRoomId);
        bundle.putLong("share_anchor_udb_id", mAnchorId);
        bundle.putString("share_user_name", mAnchorName);
        bundle.putString("share_icon_url", mShareImageUrl);
        bundle.putInt("session_user_level", 1);
        NikoLiveImDialogFragment nikoImDialogInstance = NikoLiveImDialogFragment.
                getNikoImDialogInstance("LiveImConversationFragment", bundle);
        nikoImDialogInstance.showNow(getActivity().getSupportFragmentManager(), "NikoLiveImDialogFragment");

        if (mEventInfo != null) {
            NikoTrackerManager.getInstance().onEvent(mEventInfo.addEventParams("platform", "yomeim").addEventParams("result", "onClick"));
        }
    }


    /**
     * Returns with a toast before any tracking when the app is not available. Otherwise it
     * resolves the image through downloadImage and, only when ShareUtil reports that the share was
     * launched, records the start time that onActivityResultForThirdShare later compares against.
     */
    private void share2Whatsapp() {
        if (!ShareUtil.isIntentUsableWhatsApp()) {
            ToastUtil.showShort(R.string.share_noinstall_whatsapp);
            LogUtils.e("没有安转whatsApp");
            return;
        }
        if (mEventInfo != null) {
            NikoTrackerManager.getInstance().onEvent(mEventInfo.copy().addEventParams("platform", "whatsapp"));
        }
        downloadImage(mShareImageUri, mShareImageUrl, new Consumer<Uri>() {
            @Override
            public void accept(Uri uri) throws Exception {
                if (ShareUtil.shareToWhatsApp(ShareResultDialogFragment.this, shareContent, uri, shareLink)) {
                    shareStart(ThirdShareManager.Platfrom.WHATAPP);
                }
            }
        });
    }


    /**
     * The result consumer sends tracking, shows a toast on failure, reports through
     * onShareClickEnd and dismisses on success. A given Uri is handed to the delegate directly;
     * otherwise the URL is downloaded and the second Uri of the callback (obsUri) is used. No
     * start time is recorded, since the delegate reports the result itself.
     */
    private void share2Twitter() {
        Consumer<Boolean> twitterResultConsumer = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {

                if (mEventInfo != null) {
                    NikoTrackerManager.getInstance().onEvent(mEventInfo.addEventParams("result", success ? "success" : "fail").addEventParams("platform", "twitter"));
                }

                if (!success) {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.share_fail));
                    onShareClickEnd(ThirdShareManager.Platfrom.TWITTER.name(), "failed");
                } else {
                    onShareClickEnd(ThirdShareManager.Platfrom.TWITTER.name(), "success");
                    dismissAllowingStateLoss();
                }

            }
        };
        if(mShareImageUri!=null){
            if(mDelegate!=null){
                mDelegate.shareToTwitter(shareContent,mShareImageUri,shareLink,twitterResultConsumer);
            }else {
                LogUtils.e("mDelegate is null; "+mActivity.getClass().getName());
            }
        }else {
            ImageUtil.getImageUriByDownload(mShareImageUrl, new ImageUtil.OnUriReadyListener() {
                @Override
                public void onUriReady(Uri cacheUri, Uri obsUri) {
                    if (!mActivity.isFinishing()) {
                        if(mDelegate!=null){
                            mDelegate.shareToTwitter(shareContent,obsUri,shareLink,twitterResultConsumer);
                        }else {
                            LogUtils.e("mDelegate is null; "+mActivity.getClass().getName());
                        }
                    }
                }
            });
        }
    }


    /**
     * Text-only share: shows the not-installed toast when the app is unavailable, then still
     * tracks and calls shareToLine; the start time is recorded only when that call returns true.
     */
    private void share2Line() {
        if (!ShareUtil.isIntentUsableLine()) {
            ToastUtil.showShort(R.string.share_noinstall_line);
            LogUtils.e("没有安转line");
        }
        if (mEventInfo != null) {
            NikoTrackerManager.getInstance().onEvent(mEventInfo.copy().addEventParams("platform", "line"));
        }
        if (ShareUtil.shareToLine(ShareResultDialogFragment.this, shareContent, shareLink)) {
            shareStart(ThirdShareManager.Platfrom.LINE);
        }

    }


    /**
     * Same flow as the Line share but with an image resolved through downloadImage; the start time
     * is recorded only when shareToMessenger returns true.
     */
    private void share2Messenger() {
        if (!ShareUtil.isIntentUsableMessenger()) {
            ToastUtil.showShort(R.string.share_noinstall_messenger);
            LogUtils.e("没有安转message");
        }
        if (mEventInfo != null) {
            NikoTrackerManager.getInstance().onEvent(mEventInfo.copy().addEventParams("platform", "message"));
        }
        downloadImage(mShareImageUri, mShareImageUrl, new Consumer<Uri>() {
            @Override
            public void accept(Uri uri) throws Exception {
                if (ShareUtil.shareToMessenger(ShareResultDialogFragment.this, shareContent, uri, shareLink)) {
                    shareStart(ThirdShareManager.Platfrom.MESSAGE);
                }
            }
        });
    }

    /**
     * Builds success, fail and cancel callbacks that each toast, track and report through
     * onShareClickEnd, then hands them with a decorated link to ShareUtil.shareToFacebook. Each
     * extra query parameter is appended to shareLink with a leading &.
     */
    private void share2Facebook() {
        Runnable successTask = new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.share_success);

                if (mEventInfo != null) {
                    NikoTrackerManager.getInstance().onEvent(mEventInfo.addEventParams("result", "success").addEventParams("platform", "facebook"));
                }
                onShareClickEnd(ThirdShareManager.Platfrom.FACEBOOK.name(), "success");
            }
        };
        Runnable fail = new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.share_fail);

                if (mEventInfo != null) {
                    NikoTrackerManager.getInstance().onEvent(mEventInfo.addEventParams("result", "fail").addEventParams("platform", "facebook"));
                }
                onShareClickEnd(ThirdShareManager.Platfrom.FACEBOOK.name(), "failed");
            }
        };
        Runnable cancelTask = new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.cancel);

                if (mEventInfo != null) {
                    NikoTrackerManager.getInstance().onEvent(mEventInfo.addEventParams("result", "cancel").addEventParams("platform", "facebook"));
                }
                onShareClickEnd(ThirdShareManager.Platfrom.FACEBOOK.name(), "cancel");
            }
        };
        LogUtils.d("shareLink:" + shareLink);
        LogUtils.d("shareContent:" + shareContent);
        LogUtils.d("mAnchorName:" + mAnchorName);
        LogUtils.d("mShareImageUrl:" + mShareImageUrl);
        String shareLinkFB = shareLink;
        try {
            // URLEncoder encodes spaces as +, so a title "Ann live" becomes "Ann+live". A null
            // mAnchorName is concatenated as the text "null". If encoding throws, the rest of the
            // try block is skipped but fb_s_img is still appended.
            shareLinkFB += "&fb_s_title=" + URLEncoder.encode(mAnchorName + ResourceUtils.getString(R.string.post_dynamic), "UTF-8");
            shareLinkFB += "&fb_s_des=" + URLEncoder.encode(shareContent == null ? "" : shareContent, "UTF-8");
        } catch (Exception ignored) {
        }
        // The image URL is appended as is, without encoding.
        shareLinkFB += "&fb_s_img=" + mShareImageUrl;
        LogUtils.i("shareLinkFB:" + shareLinkFB);
        ShareUtil.shareToFacebook(this, shareLinkFB, shareContent, successTask, cancelTask, fail);
        EventBusManager.post(new EventCenter(1022));
    }


    /**
     * Returns with a toast before tracking when the app is not available; otherwise the image goes
     * through the scale and watermark pipeline in shareImageToIns.
     */
    private void share2Instagram() {
        if (!ShareUtil.isIntentUsableInstagram()) {
            ToastUtil.showShort(R.string.share_noinstall_ins);
            LogUtils.e("没有安转ins");
            return;
        }
        if (mEventInfo != null) {
            NikoTrackerManager.getInstance().onEvent(mEventInfo.copy().addEventParams("platform", "ins"));
        }
        shareImageToIns(mShareImageUri, mShareImageUrl);
    }

    /**
     * Loads the image as a bitmap, scales it to 720 px wide, draws the logo and optional room ID,
     * saves it to get a Uri, then launches the share. The start time is recorded only when
     * shareToIns reports a launch, and any error along the chain is logged instead of shown.
     */
    @SuppressLint("CheckResult")
    private void shareImageToIns(final Uri shareImageUri, final String shareImageUrl) {
        // Glide delivers the loaded bitmap through ShareResultDialogFragmentBitmapTarget, which holds
        // the emitter.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            ShareResultDialogFragmentBitmapTarget simpleTarget = new ShareResultDialogFragmentBitmapTarget(this, emitter);
            if (shareImageUri != null) {
                Glide.with(mActivity).load(shareImageUri).asBitmap().into(simpleTarget);
            } else {
                if (!TextUtils.isEmpty(shareImageUrl)) {
                    Glide.with(mActivity).load(new CustomSizeUrl(shareImageUrl, -1, -1)).asBitmap().into(simpleTarget);
                } else {
                    // With neither a Uri nor a URL the stream errors, so the subscriber logs it;
                    // RxJava ignores the onComplete that follows an onError.
                    emitter.onError(new NullPointerException("request is null!"));
                    emitter.onComplete();
                }
            }
        }).map(bitmap -> ImageUtil.scaleBitmap(bitmap, 720f / bitmap.getWidth()))
                .flatMap(bitmap -> {
                    NikoWaterMarkCreator waterMarkCreator = new NikoWaterMarkCreator(mActivity);
                    // Logo coordinates are given against a 720x720 reference; it spans 486 to 688
                    // horizontally, leaving 32 px to the right edge, and 38 to 77 vertically.
                    waterMarkCreator.addWaterMarkObj(new NikoWaterMarkCreator.NikoWaterMarkImage()
                            .setImageResId(R.drawable.ic_yome_water_mark)
                            .setOriginWidth(720)
                            .setOriginHeight(720)
                            .setTargetWidth(202)
                            .setTargetHeight(39)
                            .setTargetLeft(486)
                            .setTargetTop(38));
                    // The room ID text is added only for positive room ids, centred at 588, close
                    // to the logo's horizontal midpoint (486 + 202 / 2 = 587), and placed below it
                    // at top 115.
                    if (mRoomId > 0) {
                        waterMarkCreator.addWaterMarkObj(new NikoWaterMarkCreator.NikoWaterMarkText()
                                .setText("ID: " + mRoomId)
                                .setTextAlign(Paint.Align.CENTER)
                                .setTextColor(Color.WHITE)
                                .setTargetTextSize(28)
                                .setOriginWidth(720)
                                .setOriginHeight(720)
                                .setTargetLeft(588)
                                .setTargetTop(115));
                    }
                    return waterMarkCreator.build(bitmap);
                })
                .flatMap(bitmap -> ImageUtil.getImageUri(bitmap))
                .map(uris -> uris[0])
                .filter(uri -> ShareUtil.shareToIns(this, shareContent, uri, shareLink))
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri uri) throws Exception {
                        shareStart(ThirdShareManager.Platfrom.INSTAGRAM);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                    }
                });
    }

    /**
     * Forwards a share outcome only for action types 6 and 7; type 7 also carries mMomId and the
     * activity's simple class name, so mActivity must be non-null then.
     */
    private void onShareClickEnd(String channel, String result) {
        LogUtils.i("channel:" + channel + "  result:" + result + " type:" + mShareActionType);
        {
            if (mShareActionType == 6) {
                // h5 share
                EventBusManager.post(new EventWebShareResult(channel, result));
            } else if (mShareActionType == 7) {
                EventShareResult shareResult = new EventShareResult(channel, result, mMomId, mActivity.getClass().getSimpleName());
                EventBusManager.post(shareResult);
            }
        }
    }


    /**
     * Runs on the main thread and closes the dialog when the live ends, but only while the
     * fragment is added, since dismiss needs a fragment manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoLivingRoomLiveEndEvent event) {
        if (event != null && isAdded()) {
            dismiss();
        }
    }

    /**
     * The Facebook callback manager is fed first so its success, cancel or fail runnables can
     * fire; the timing check then uses a 5000 ms threshold.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtil.getFBShareCallbackManager().onActivityResult(requestCode, resultCode, data);
        onActivityResultForThirdShare(requestCode, resultCode, data, 5 * 1000);
    }

    /**
     * Maps request codes 150 to 153 to a platform and judges that result with the current time as
     * the return time; other codes are ignored.
     */
    public void onActivityResultForThirdShare(int requestCode, int resultCode, Intent data, long delayTime) {
        if (requestCode == 150) {
            shareSuccessWithoutCallback(ThirdShareManager.Platfrom.MESSAGE, System.currentTimeMillis(), delayTime);
        } else if (requestCode == 151) {
            shareSuccessWithoutCallback(ThirdShareManager.Platfrom.WHATAPP, System.currentTimeMillis(), delayTime);
        } else if (requestCode == 152) {
            shareSuccessWithoutCallback(ThirdShareManager.Platfrom.LINE, System.currentTimeMillis(), delayTime);
        } else if (requestCode == 153) {
            shareSuccessWithoutCallback(ThirdShareManager.Platfrom.INSTAGRAM, System.currentTimeMillis(), delayTime);
        }
    }

    // 按分享开始到返回的耗时判断分享结果
    public void shareSuccessWithoutCallback(ThirdShareManager.Platfrom platfrom, long shareTime, long delayTime) {

        // Example: a start at 10,000 ms and a return at 16,500 ms give 6,500, at least 5,000, so
        // "success"; a return at 13,000 ms gives 3,000 and "failed". The entry is then removed, so
        // a second result for the same platform only logs the missing start.
        if (shareStartTimes.containsKey(platfrom)) {
            long delta = shareTime - shareStartTimes.get(platfrom);
            if (delta >= delayTime) {
                onShareClickEnd(platfrom.name(), "success");
            } else {
                onShareClickEnd(platfrom.name(), "failed");
                KLog.debug(ThirdShareManager.class.getSimpleName(), "时间没有超过5秒");
            }
            // 移除保存的键值
            shareStartTimes.remove(platfrom);
        } else {
            LogUtils.e("保存分享开始时间的 shareStartTimes 里，没有对应的平台:" + platfrom.name());
        }

    }

    /**
     * 分享开始时， 保存当前时间
     */
    private void shareStart(ThirdShareManager.Platfrom platfrom) {
        // Overwrites any earlier start time for the same platform, so only the latest launch is
        // timed.
        shareStartTimes.put(platfrom, System.currentTimeMillis());
    }
}

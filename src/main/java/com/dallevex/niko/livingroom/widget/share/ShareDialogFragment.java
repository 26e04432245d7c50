/*
 * A full-screen share sheet for a live room that shows a grid of share targets and sends the
 * room's text, link and image to the chosen one. Callers set content, link, image source, room and
 * anchor data and the IM flag through setters before showing it. Those values are read when the
 * view is built and when an item is tapped. A tap goes through onItemClick to a per-target helper,
 * which logs a tracker event, resolves an image Uri (given Uri, downloaded URL, or none) and calls
 * ShareUtil or the hosting activity's Twitter delegate. Results are forwarded on the event bus
 * only for action type 6. The fragment registers on the event bus in onCreate, unregisters in
 * onDestroy, and closes itself when the live room ends.
 */
package com.dallevex.niko.livingroom.widget.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.NikoWaterMarkCreator;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.webview.event.EventWebShareResult;
import com.dallevex.niko.im.liveim.NikoLiveImDialogFragment;
import com.dallevex.niko.livingroom.event.LivingShareJsBridgeEvent;
import com.dallevex.niko.livingroom.event.LivingShowDrawFragmentEvent;
import com.dallevex.niko.livingroom.event.NikoLivingRoomLiveEndEvent;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.utils.ThirdShareManager;

import huya.com.image.util.CustomSizeUrl;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerAnchorKpiManager;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 分享对话框
 * </p>
 *
 */
public class ShareDialogFragment extends FixedDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Tag passed to KLog when the Instagram pipeline fails.
     */
    public static final String TAG = "ShareDialogFragment";
    public static final String UNIT = "[unit]";

    /**
     * Item type codes stored in each ShareItem and matched in onItemClick; any type not matched
     * there falls into the final "more" branch.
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
    /**
     * Captured in onCreate and used as the inflation context and the host for every share call, so
     * it is null before onCreate runs.
     */
    private Activity mActivity;
    /**
     * Built once by initItems; grid positions index straight into this list.
     */
    private List<ShareItem> mShareItemList;
    /**
     * Only the value 6 matters: onShareClickEnd forwards share results to the web layer just for
     * that value.
     */
    private int mShareActionType = 0;
    /**
     * Content and link default to empty strings rather than null. Copy uses only the link; "more"
     * joins content and link with no separator.
     */
    private String shareContent = "";
    private String shareLink = "";

    /**
     * Both image sources are cleared in onDismiss, so they must be set again before each show.
     * When both are set, the Uri wins over the URL.
     */
    private Uri mShareImageUri;
    private String mShareImageUrl;
    private GridView gridView;
    private MyAdapter mAdapter;
    /**
     * Non-null only when the hosting activity implements NikoShareTwitterDelegate; Twitter sharing
     * goes only through it.
     */
    private NikoShareTwitterDelegate mDelegate;
    /**
     * Default true; the draw button can also be shown by extras, see showDrawButton.
     */
    private boolean isShowDraw = true;
    /**
     * Only its runtime type is checked, in showDrawButton.
     */
    private Object extras;

    private ImageView ivShowDraw;
    private View layoutBlank;

    private AwardInfo mAwardInfo;
    /**
     * Event key passed to every tracker call this dialog makes.
     */
    private EventEnum mReportEventEnum;
    /**
     * When true, every handled grid tap also reports an anchor share KPI for mRoomId.
     */
    private boolean mHasReportAnchorKpi;
    /**
     * Used in the IM bundle, the "ID: " watermark text, saveShareInfo calls and the KPI report.
     */
    private long mRoomId;
    private long mAnchorId;
    private String mAnchorName;
    /**
     * Must be set before the view is created, because initItems and the column count read it
     * there. True adds the IM item and uses 5 columns; false uses 4 columns and 48dp icons.
     */
    private boolean isShowShareImBtn;

    /**
     * Resolves the Twitter delegate from the activity. A missing delegate is only logged, so
     * Twitter sharing later does nothing but log.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style has to be chosen here, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen_NoDim);
        // Paired with the unregister in onDestroy; needed so the live-end event can close the
        // dialog.
        EventBusManager.register(this);
        mActivity = getActivity();
        if (mActivity instanceof NikoShareTwitterDelegate) {
            mDelegate = (NikoShareTwitterDelegate) mActivity;
        }
        if (mDelegate == null) {
            if (mActivity == null) {
                LogUtils.e("mActivity is null");
            } else {
                LogUtils.e("mDelegate is null; " + mActivity.getClass().getName());
            }
        }
    }

    /**
     * Direction comes from the default locale, not from the view hierarchy.
     */
    private boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity captured in onCreate instead of the supplied inflater.
        Context context = mActivity;
        View rootView = LayoutInflater.from(context).inflate(R.layout.share_dialog, container, false);
        // The list must exist before the adapter is set, or getCount would return 0. Because the
        // list is built only once per instance, later changes to isShowShareImBtn do not change
        // the items.
        initItems();
        mAdapter = new MyAdapter();
        ivShowDraw = rootView.findViewById(R.id.ivShowDraw);
        layoutBlank = rootView.findViewById(R.id.layout_blank);

        // showDrawButton combines the isShowDraw flag with the type of extras.
        if (showDrawButton()) {
            ivShowDraw.setVisibility(View.VISIBLE);
        } else {
            ivShowDraw.setVisibility(View.GONE);
        }

        layoutBlank.setOnClickListener(this);
        ivShowDraw.setOnClickListener(this);
        gridView = rootView.findViewById(R.id.grid_share);
        // The column count matches the item count so the grid fills evenly. With IM there are 9
        // items in 5 columns, giving rows of 5 and 4; without IM there are 8 items in 4 columns,
        // giving two full rows.
        gridView.setNumColumns(isShowShareImBtn ? 5 : 4);
        // On pre-Lollipop devices in RTL locales the horizontal spacing is forced to zero.
        if (isRtl() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            gridView.setHorizontalSpacing(DensityUtil.dip2px(0));
        }
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        return rootView;
    }

    /**
     * The draw button dismisses and then asks the room to open the draw screen. The blank area
     * dismisses and reports "close". Taps on the screenshot id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivShowDraw:
                dismiss();
                EventBusManager.post(new LivingShowDrawFragmentEvent());
                break;
            case R.id.iv_screenshot:
                break;
            case R.id.layout_blank:
                // Dismisses with state loss allowed, so the call does not throw if the activity
                // has already saved its state.
                dismissAllowingStateLoss();
                NikoTrackerManager.getInstance().onEvent(mReportEventEnum, "result", "close");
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
        // Back press or an outside touch reports "cancel", while a tap on the blank area reports
        // "close".
        NikoTrackerManager.getInstance().onEvent(mReportEventEnum, "result", "cancel");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the image sources so a reused instance does not share a stale image.
        mShareImageUri = null;
        mShareImageUrl = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    /**
     * List order sets grid order: IM first when enabled, then the external apps, copy, and "more"
     * last.
     */
    private void initItems() {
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

    public boolean isShowDraw() {
        return isShowDraw;
    }

    public void setShowDraw(boolean isShowDraw) {
        this.isShowDraw = isShowDraw;
    }

    public void setShareImageUri(Uri shareImageUri) {
        this.mShareImageUri = shareImageUri;
    }

    public void setShareImageUrl(String url) {
        this.mShareImageUrl = url;
    }

    public void setShareActionType(int type) {
        this.mShareActionType = type;
    }

    public void setShareContent(String content) {
        this.shareContent = content;
    }

    public void setShareLink(String link) {
        this.shareLink = link;
    }

    public void setAwardInfo(AwardInfo awardInfo) {
        this.mAwardInfo = awardInfo;
    }

    public void setReportEventEnum(EventEnum eventEnum) {
        this.mReportEventEnum = eventEnum;
    }

    public void setHasReportAnchorKpi(boolean hasReportAnchorKpi) {
        this.mHasReportAnchorKpi = hasReportAnchorKpi;
    }

    public void setRoomId(long roomId) {
        this.mRoomId = roomId;
    }

    public void setAnchorId(long anchorId) {
        this.mAnchorId = anchorId;
    }

    public String getAnchorName() {
        return mAnchorName;
    }

    public void setShowShareImBtn(boolean isShowShareImBtn) {
        this.isShowShareImBtn = isShowShareImBtn;
    }

    public void setAnchorName(String anchorName) {
        this.mAnchorName = anchorName;
    }

    /**
     * Resolves an image Uri and hands it to consumer. A given Uri is passed at once. Otherwise a
     * non-empty URL is downloaded and passed asynchronously. With neither, the consumer receives
     * null. Any exception the consumer throws is printed and swallowed.
     */
    private void downloadImage(Uri imageUri, String imageUrl, Consumer<Uri> consumer) {
        if (imageUri != null) {
            if (consumer != null) {
                try {
                    consumer.accept(imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (!CommonUtil.isEmpty(imageUrl)) {
            // Downloads from the mShareImageUrl field; both callers pass that same field as
            // imageUrl.
            ImageUtil.getImageUriByDownload(mShareImageUrl, (uri, twitterUri) -> {
                // The download callback can arrive after the activity starts finishing; in that
                // case no share is started.
                if (!mActivity.isFinishing()) {
                    if (consumer != null) {
                        try {
                            consumer.accept(uri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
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

    /**
     * An Rx pipeline: load a bitmap, scale it to 720 px wide, stamp a logo and the room ID, save
     * it to get a Uri, then share to Instagram. filter lets the Uri through only when shareToIns
     * returns true, so success is reported only then.
     */
    @SuppressLint("CheckResult")
    private void shareImageToIns(Uri imageUri, String imageUrl) {
        Observable.<Bitmap>create(emitter -> {
            ShareDialogFragmentBitmapTarget target = new ShareDialogFragmentBitmapTarget(this, emitter);
            // The given Uri takes precedence over the URL.
            if (imageUri != null) {
                Glide.with(getContext()).load(imageUri).asBitmap()
                        .into(target);
            } else {
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(getContext()).load(new CustomSizeUrl(imageUrl, -1, -1)).asBitmap()
                            .into(target);
                } else {
                    // With no source, the pipeline ends in the error handler. RxJava ignores the
                    // onComplete that follows onError.
                    emitter.onError(new NullPointerException("request is null!"));
                    emitter.onComplete();
                }
            }
        }).map(resource1 -> {
            // The scale is derived from width alone. For example, a 1080 px wide bitmap gives
            // 720/1080 ≈ 0.667, and a 360 px one gives 2.0.
            int targetWidth = 720;
            float scale = targetWidth / (float) resource1.getWidth();
            return ImageUtil.scaleBitmap(resource1, scale);
        }).flatMap(resource -> {
            NikoWaterMarkCreator waterMarkCreator = new NikoWaterMarkCreator(getContext());
            // Watermark positions are given in a 720×720 design space. The logo spans x 486 to
            // 688, so its center is 486 + 202/2 = 587, which the centered ID text at 588 sits
            // almost under.
            int originWidth = 720;
            int originHeight = 720;
            waterMarkCreator.addWaterMarkObj(new NikoWaterMarkCreator.NikoWaterMarkImage()
                    .setImageResId(R.drawable.ic_yome_water_mark)
                    .setOriginWidth(originWidth)
                    .setOriginHeight(originHeight)
                    .setTargetWidth(202)
                    .setTargetHeight(39)
                    .setTargetLeft(486)
                    .setTargetTop(38)
            );
            waterMarkCreator.addWaterMarkObj(new NikoWaterMarkCreator.NikoWaterMarkText()
                    .setText("ID: " + mRoomId)
                    .setTextAlign(Paint.Align.CENTER)
                    .setTextColor(Color.WHITE)
                    .setTargetTextSize(28)
                    .setOriginWidth(originWidth)
                    .setOriginHeight(originHeight)
                    .setTargetLeft(588)
                    .setTargetTop(115));
            // The next steps save the bitmap, keep the first Uri of the returned array, and pass
            // it to shareToIns.
            return waterMarkCreator.build(resource);
        }).flatMap(bitmap -> ImageUtil.getImageUri(bitmap))
                .map(uri -> uri[0])
                .filter(uri -> ShareUtil.shareToIns(mActivity, shareContent, uri, shareLink))
                .subscribe(
                        uri -> {
                            // Reached only for Uris that passed the filter, meaning shareToIns
                            // returned true.
                            onShareClickEnd(ThirdShareManager.Platfrom.INSTAGRAM.name(), "success");
                        },
                        throwable -> {
                            // Catches load, scale, watermark and save failures, including the
                            // no-source error; they are only logged and no "failed" result is
                            // sent.
                            KLog.error(TAG, throwable);
                        }
                );
    }

    /**
     * Skips the tap when the list is missing or the click is too fast. It dispatches on the item
     * type, then optionally reports the anchor KPI and posts EventCenter code 1022 for every
     * handled tap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mShareItemList == null) {
            return;
        }
        if (RxClickUtils.isFastClick()) {
            return;
        }
        // The position is used directly as the list index, matching getItemId in the adapter.
        ShareItem shareItem = mShareItemList.get(position);
        if (shareItem.mItemType == share_type_im) {
            share2Im();
            // Only the IM branch closes the sheet right away; other targets leave it open, and
            // Twitter closes it only on success.
            dismissAllowingStateLoss();
        } else if (shareItem.mItemType == share_type_facebook) {
            share2Facebook();
        } else if (shareItem.mItemType == share_type_ins) {
            share2Instagram();
        } else if (shareItem.mItemType == share_type_whatsapp) {
            share2Whatsapp();
        } else if (shareItem.mItemType == share_type_twitter) {
            share2Twitter();
        } else if (shareItem.mItemType == share_type_line) {
            share2Line();
        } else if (shareItem.mItemType == share_type_messenger) {
            share2Messenger();
        } else if (shareItem.mItemType == share_type_copy) {
            NikoTrackerManager.getInstance().onEvent(mReportEventEnum, "platform", "copy");
            // Only the link is copied, not the content text.
            ShareUtil.setClipboardText(shareLink);
            ToastUtil.showShort(R.string.share_copy_toast);
        } else {
            NikoTrackerManager.getInstance().onEvent(mReportEventEnum, "platform", "more");
            // Content and link are concatenated directly; for example, "Watch " and "L" become
            // "Watch L".
            ShareUtil.systemShare(mActivity, "text/plain",
                    ResourceUtils.getString(R.string.share_title), shareContent + shareLink);
        }
        if (mHasReportAnchorKpi) {
            NikoTrackerAnchorKpiManager.reportAnchorKpiOfShare(mRoomId, "liveRoom");
        }
        // For Facebook taps this is the second post of code 1022, since share2Facebook posts it
        // too.
        EventBusManager.post(new EventCenter<>(1022));
    }

    /**
     * Opens the in-app IM conversation dialog with a bundle describing the room, anchor and icon.
     */
    private void share2Im() {
        Bundle bundle = new Bundle();

        bundle.putInt("share_type", 1);

        bundle.putLong("share_room_id", mRoomId);

        bundle.putLong("share_anchor_udb_id", mAnchorId);

        bundle.putString("share_user_name", mAnchorName);

        // The icon is the URL form of the image only; a set image Uri is not passed.
        bundle.putString("share_icon_url", mShareImageUrl);

        bundle.putInt("session_user_level", 1);

        NikoLiveImDialogFragment dialogFragment = NikoLiveImDialogFragment.getNikoImDialogInstance
                ("LiveImConversationFragment", bundle);

        // showNow attaches the IM dialog synchronously, before onItemClick dismisses this sheet.
        // It requires getActivity() to be non-null.
        dialogFragment.showNow(getActivity().getSupportFragmentManager(),
                "NikoLiveImDialogFragment");
        NikoTrackerManager.getInstance().onEvent(mReportEventEnum, "platform", "yomeim", "result", "onClick");
    }

    /**
     * Records the share with ThirdShareManager before sending. Success is reported only when
     * shareToWhatsApp returns true; nothing is reported otherwise.
     */
    private void share2Whatsapp() {
        ThirdShareManager.getInstance().saveShareInfo(ThirdShareManager.Platfrom.WHATAPP, UserMgr.getInstance().getUserUdbId(),
                mRoomId);
        NikoTrackerManager.getInstance().onEvent(mReportEventEnum, "platform", "whatsapp");
        downloadImage(mShareImageUri, mShareImageUrl, new Consumer<Uri>() {
            @Override
            public void accept(Uri uri) throws Exception {
                boolean success =  ShareUtil.shareToWhatsApp(mActivity, shareContent, uri, shareLink);
                if (success) {
                    onShareClickEnd(ThirdShareManager.Platfrom.WHATAPP.name(), "success");
                }
            }
        });
    }

    /**
     * Twitter sharing goes through the activity delegate. On success it reports and closes the
     * sheet; on failure it shows a toast and reports "failed". With no delegate it only logs and
     * reports nothing.
     */
    private void share2Twitter() {
        NikoTrackerManager.getInstance().onEvent(mReportEventEnum, "platform", "twitter");
        Consumer<Boolean> consumer = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (!success) {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.share_fail));
                    onShareClickEnd(ThirdShareManager.Platfrom.TWITTER.name(), "failed");
                } else {
                    onShareClickEnd(ThirdShareManager.Platfrom.TWITTER.name(), "success");
                    dismissAllowingStateLoss();
                }
            }
        };
        if (mShareImageUri != null) {
            if (mDelegate != null) {
                mDelegate.shareToTwitter(shareContent, mShareImageUri, shareLink, consumer);
            } else {
                LogUtils.e("mDelegate is null; " + mActivity.getClass().getName());
            }
        } else {
            // With no given Uri it downloads the URL and passes the listener's second Uri
            // (twitterUri) to the delegate, not the first.
            ImageUtil.getImageUriByDownload(mShareImageUrl, new ImageUtil.OnUriReadyListener() {
                @Override
                public void onUriReady(Uri uri, Uri twitterUri) {
                    if (!mActivity.isFinishing()) {
                        if (mDelegate != null) {
                            mDelegate.shareToTwitter(shareContent, twitterUri, shareLink, consumer);
                        } else {
                            LogUtils.e("mDelegate is null; " + mActivity.getClass().getName());
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends text and link only; no image is resolved for Line.
     */
    private void share2Line() {
        ThirdShareManager.getInstance().saveShareInfo(ThirdShareManager.Platfrom.LINE, UserMgr.getInstance().getUserUdbId(),
                mRoomId);
        NikoTrackerManager.getInstance().onEvent(mReportEventEnum, "platform", "line");
        boolean success = ShareUtil.shareToLine(mActivity, shareContent, shareLink);
        if (success) {
            onShareClickEnd(ThirdShareManager.Platfrom.LINE.name(), "success");
        }
    }

    /**
     * Passes this fragment rather than the activity to shareToMessenger. Success is reported only
     * on a true return.
     */
    private void share2Messenger() {
        ThirdShareManager.getInstance().saveShareInfo(ThirdShareManager.Platfrom.MESSAGE, UserMgr.getInstance().getUserUdbId(),
                mRoomId);
        NikoTrackerManager.getInstance().onEvent(mReportEventEnum, "platform", "message");
        downloadImage(mShareImageUri, mShareImageUrl, new Consumer<Uri>() {
            @Override
            public void accept(Uri uri) throws Exception {
                boolean success = ShareUtil.shareToMessenger(ShareDialogFragment.this, shareContent, uri, shareLink);
                if (success) {
                    onShareClickEnd(ThirdShareManager.Platfrom.MESSAGE.name(), "success");
                }
            }
        });
    }

    /**
     * Facebook reports its result through three callbacks. Share info is saved and the success
     * callback fires only on success, while failure and cancel only show a toast and report.
     */
    private void share2Facebook() {
        NikoTrackerManager.getInstance().onEvent(mReportEventEnum, "platform", "facebook");
        Runnable successListener = new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.share_success);
                onShareClickEnd(ThirdShareManager.Platfrom.FACEBOOK.name(), "success");
                ThirdShareManager.getInstance().saveShareInfo(ThirdShareManager.Platfrom.FACEBOOK,
                        UserMgr.getInstance().getUserUdbId(),
                        mRoomId);
                ThirdShareManager.getInstance().shareSuccessWithCallback(ThirdShareManager.Platfrom.FACEBOOK);
            }
        };
        Runnable failListener = new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.share_fail);
                onShareClickEnd(ThirdShareManager.Platfrom.FACEBOOK.name(), "failed");
            }
        };
        Runnable cancelListener = new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.cancel);
                onShareClickEnd(ThirdShareManager.Platfrom.FACEBOOK.name(), "cancel");
            }
        };
        ShareUtil.shareToFacebook(mActivity, shareLink, null, "", shareContent, successListener, cancelListener, failListener);
        EventBusManager.post(new EventCenter<>(1022));
    }


    /**
     * Records the share before the asynchronous image pipeline starts, so it is saved even if that
     * pipeline later fails.
     */
    private void share2Instagram() {
        ThirdShareManager.getInstance().saveShareInfo(ThirdShareManager.Platfrom.INSTAGRAM, UserMgr.getInstance().getUserUdbId(),
                mRoomId);
        NikoTrackerManager.getInstance().onEvent(mReportEventEnum, "platform", "ins");
        shareImageToIns(mShareImageUri, mShareImageUrl);
    }

    /**
     * Adapter over the outer mShareItemList. getView reuses convertView and resets the title and
     * icon on each call.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.share_item_layout, parent, false);
            }
            TextView tvShareTitle = convertView.findViewById(R.id.tv_share_title);
            ImageView ivShareIcon = convertView.findViewById(R.id.iv_share_icon);
            // Without the IM item the icon is set to 48dp square; with it the layout's own size is
            // kept.
            if (!isShowShareImBtn) {
                ViewGroup.LayoutParams layoutParams = ivShareIcon.getLayoutParams();
                layoutParams.width = CommonUtil.dp2px(48);
                layoutParams.height = CommonUtil.dp2px(48);
                ivShareIcon.setLayoutParams(layoutParams);
            }
            tvShareTitle.setText(getItem(position).mTitle);
            ivShareIcon.setImageResource(getItem(position).mIconResId);
            return convertView;
        }
    }

    /**
     * Forwards the platform name and result only when the sheet was opened with action type 6; for
     * any other type this does nothing.
     */
    private void onShareClickEnd(String type, String result) {
        if (mShareActionType == 6) { // 是否是h5 webview的分享
            EventBusManager.post(new EventWebShareResult(type, result));
        }
    }

    /**
     * Captures the view's drawing cache on a white background, restores the screenshot background
     * if the fragment still has a context, and inserts the bitmap into MediaStore. Any exception,
     * including a null path from insertImage reaching Uri.parse, leaves the result null.
     */
    private Uri getImageUriByView(View view) {
        Uri uri = null;
        try {
            if (view != null) {
                view.setDrawingCacheEnabled(true);
                view.setBackgroundColor(ResourceUtils.getColor(R.color.common_white));
                view.buildDrawingCache();
                Bitmap bitmap = view.getDrawingCache();
                if (getContext() != null) {
                    view.setBackgroundResource(R.drawable.bg_share_screenshot);
                }
                if (bitmap != null) {
                    Context applicationContext = NiMoApplication.getContext();
                    uri = Uri.parse(MediaStore.Images.Media.insertImage(applicationContext.getContentResolver(),
                            bitmap, null, null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Immutable grid entry holding the type code, the icon resource and the display title.
     */
    private static class ShareItem {
        int mItemType;
        int mIconResId;
        String mTitle;

        ShareItem(int itemType, int iconResId, String title) {
            mItemType = itemType;
            mIconResId = iconResId;
            mTitle = title;
        }
    }

    /**
     * Plain value holder passed in through setAwardInfo.
     */
    public static class AwardInfo {
        private int awardType;
        private long awardAmount;
        private String awardCustomDesc;

        public int getAwardType() {
            return awardType;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }

        public long getAwardAmount() {
            return awardAmount;
        }

        public void setAwardAmount(long awardAmount) {
            this.awardAmount = awardAmount;
        }

        public String getAwardCustomDesc() {
            return awardCustomDesc;
        }

        public void setAwardCustomDesc(String awardCustomDesc) {
            this.awardCustomDesc = awardCustomDesc;
        }
    }

    /**
     * An ImageSpan that draws its drawable centered vertically on the text between ascent and
     * descent, instead of on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterAlignImageSpan(@NonNull Bitmap b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // For example, with baseline y=100, ascent -30, descent 8 and a 20 px drawable: (108 +
            // 70)/2 = 89, and 89 - 10 = 79, so the drawable spans 79 to 99, centered at 89.
            // Integer division truncates odd sums.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);//算出居中时的 top
            // Save and restore undo the translate so later spans draw at their own positions.
            canvas.save();
            canvas.translate(x, transY);  //绘制图片位置
            b.draw(canvas);
            canvas.restore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoLivingRoomLiveEndEvent endEvent) {
        // isAdded prevents dismissing a sheet that is no longer attached when the room ends.
        if (endEvent != null && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    /**
     * True when isShowDraw is set or extras is a LivingShareJsBridgeEvent. For example,
     * setShowDraw(false) with JS bridge extras still shows the button.
     */
    public boolean showDrawButton() {
        boolean flag = false;
        if (extras != null && extras instanceof LivingShareJsBridgeEvent) {
            flag = true;
        }

        return isShowDraw || flag;
    }


}

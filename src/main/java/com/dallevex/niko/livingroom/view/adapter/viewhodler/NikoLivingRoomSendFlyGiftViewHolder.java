/*
 * Builds a fly-gift chat row. The sender line holds an optional rank badge, medal image and level
 * icon, then the nickname, a gray "send gift" phrase and the gift drawable, plus an optional SVGA
 * animation. bindData picks a medal url from the sender's privileges. An SVGA url plays the
 * animation, and the text is set only once the animation starts, so a placeholder matching the
 * animation's size can lead the line. A still image is loaded on an io thread with RxJava, then
 * rendered through createSpanBuilder on the main thread. mDisposable tracks that load and is
 * disposed at the next bind, so a recycled holder never gets a stale image.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.duowan.Show.RoomListUserInfo;
import com.duowan.Show.SenderInfo;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;
import com.dallevex.niko.livingroom.utils.LivingRoomAttendeeCache;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.widget.CenterImageSpan;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class NikoLivingRoomSendFlyGiftViewHolder extends BaseLivingRoomViewHolder {

    public TextView mTvUserName;
    public View mItemView;
    /**
     * Set through setOnSenderClickListener; it may be null and is checked before every call.
     */
    private LivingRoomChatViewHolder.OnSenderClickListener mOnSenderClickListener;
    /**
     * Null-checked at every use, so layouts without an svga_image view still bind.
     */
    private NikoSVGAAnimView mSVGAAnimView;
    /**
     * The pending medal image load, or null; it is disposed at the start of each bind.
     */
    private Disposable mDisposable;
    private final String TAG = "NikoLivingRoomSendFlyGiftViewHolder";

    public NikoLivingRoomSendFlyGiftViewHolder(Context ctx, View itemView) {
        super(ctx, itemView);
        mTvUserName = (TextView) itemView.findViewById(R.id.tv_name);
        mSVGAAnimView = itemView.findViewById(R.id.svga_image);
        mItemView = itemView;
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @Override
    public void bindData(LivingRoomMessageEvent event) {
        // Drops the previous bind's load so its result cannot overwrite this row's text.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // event.flyGiftBean and its senderInfo must both be non-null here.
        final SenderInfo senderInfo = event.flyGiftBean.senderInfo;
        boolean isSVGA = false;
        String svgaOrPngUrl = null;
        boolean isPull = false;
        if (senderInfo.vUserActivityPrivilegeList != null) {
            // the last medal privilege with resources wins
            Iterator<UserActivityPrivilege> iter = senderInfo.vUserActivityPrivilegeList.iterator();
            while (iter.hasNext()) {
                UserActivityPrivilege item = iter.next();
                // Only the first resource url of each matching privilege is used. isPull stays
                // true once any medal had resources.
                if (item.iTypeId == Constant.PrivilegeType.MEDAL.getType()) {
                    List<PrivilegeResBean> privilegeResBeans = UserActivityPrivilegeUtil.getPrivilegeResList(item.sPicUrl);
                    if (!FP.empty(privilegeResBeans)) {
                        isPull = true;
                        svgaOrPngUrl = privilegeResBeans.get(0).getUrl();
                    }
                }
            }
        }
        isSVGA = GiftResourceUtil.isSVGAFile(svgaOrPngUrl);
        // Reapplied on every bind so the row follows the current RTL setting.
        mItemView.setLayoutDirection(LanguageUtil.isRTL() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // The lambda captures this bind's sender; a uid of 0 means there is no user to open.
        mTvUserName.setOnClickListener(v -> {
            if (senderInfo.lUid != 0 && mOnSenderClickListener != null) {
                mOnSenderClickListener.onClick(senderInfo.sNickName, senderInfo.lUid, "");
            }
        });
        // In the SVGA branch the text is not set here; it is set later in OnAnimStart.
        if (isSVGA && mSVGAAnimView != null) {
            bindDataOfSVGA(svgaOrPngUrl, event);
        } else {
            if (mSVGAAnimView != null) {
                mSVGAAnimView.setVisibility(View.GONE);
            }
            if (!isPull) {
                // Without a medal, the text is built right away with no images.
                mTvUserName.setText(createSpanBuilder(itemView.getContext(), event, null, null));
                mTvUserName.requestLayout();
            } else {
                // Emits a Holder with no bitmap, so pair.second carries a null bitmap into
                // createSpanBuilder.
                Single<Holder> fansMedalObserver = Single.just(new Holder(null));
                // A failed image load becomes Holder(null) through onErrorReturn, so the row still
                // renders, just without the medal. Loading runs on io and the result is handled on
                // the main thread.
                mDisposable = Single.zip(ImageUtil.loadPrivilegeMedal(itemView.getContext(), svgaOrPngUrl).map(bitmap -> new Holder(bitmap)).onErrorReturn(throwable -> new Holder(null)),
                        fansMedalObserver, (holder, holder2) -> Pair.create(holder, holder2)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                            try {
                                mTvUserName.setText(createSpanBuilder(itemView.getContext(), event, pair.first.mBitmap, pair.second.mBitmap));
                                mTvUserName.requestLayout();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, throwable -> {
                            // Fallback path: the row is rendered as plain text, with no images.
                            KLog.error(TAG, throwable);
                            try {
                                mTvUserName.setText(createSpanBuilder(itemView.getContext(), event, null, null));
                                mTvUserName.requestLayout();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
            }
        }
    }

    @SuppressLint("RxLeakedSubscription")
    private void bindDataOfSVGA(@NonNull String svgaUrl, LivingRoomMessageEvent event) {
        if (mSVGAAnimView != null) {
            mSVGAAnimView.setVisibility(View.VISIBLE);
            mSVGAAnimView.setFilePath(svgaUrl);
            mSVGAAnimView.play();
            // Clearing the tag re-arms the one-shot guard in OnAnimStart for this bind.
            mTvUserName.setTag(null);
            mSVGAAnimView.setListener(new NikoAnimViewListener() {
                @Override
                public void OnAnimStart() {
                    super.OnAnimStart();
                    ViewGroup.LayoutParams layoutParams = mSVGAAnimView.getLayoutParams();
                    // The method bails out when the layout width is not a positive size, or when
                    // the tag shows the text was already set for this bind. This way repeated
                    // start callbacks build the text only once.
                    if (layoutParams.width <= 0 || null != mTvUserName.getTag()) {
                        return;
                    }
                    mTvUserName.setTag("1");
                    // The animation view's layout size becomes the size of the leading placeholder
                    // image.
                    mTvUserName.setText(getTextStringBuilder(event, layoutParams.width, layoutParams.height));
                    mTvUserName.requestLayout();
                }
            });
        }
    }

    /**
     * Prepends one image span, covering three spaces and drawn with activity_tab_bg at width ×
     * height, to the usual sender text. This reserves room at the start of the line.
     */
    private SpannableStringBuilder getTextStringBuilder(LivingRoomMessageEvent event, int width, int height) {
        SpannableStringBuilder builder = createSpanBuilder(itemView.getContext(), event, null, null);
        SpannableString ss = new SpannableString("   ");
        Drawable drawable = ResourceUtils.getDrawableWithIntrinsic(mTvUserName.getContext(), R.drawable.activity_tab_bg, width, height);
        drawable.setBounds(0, 0, width, height);
        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
        ss.setSpan(imageSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(ss);
        spanBuilder.append(builder);
        return spanBuilder;
    }

    private SpannableStringBuilder createSpanBuilder(Context ctx, LivingRoomMessageEvent event, Bitmap fansBitmap, Bitmap fansBitmap2) {
        Resources r = ctx.getResources();
        final SenderInfo senderInfo = event.flyGiftBean.senderInfo;

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // A non-positive rank falls back to the attendee cache, and the result is written back
        // into senderInfo. A cache miss stores 0, so the lookup repeats on the next bind.
        if (senderInfo.iRank <= 0) {
            RoomListUserInfo userInfo = LivingRoomAttendeeCache.getInstance().getUserInfo(senderInfo.lUid);
            senderInfo.iRank = userInfo == null ? 0 : userInfo.iRank;
        }
        int iconId = 0;
        int strId = 0;
        // Only ranks 1 to 3 get a badge; any other rank leaves iconId at 0 and skips it.
        switch (senderInfo.iRank) {
            case 1:
                iconId = R.drawable.ic_liveroom_rank_top1;
                strId = R.string.top1;
                break;
            case 2:
                iconId = R.drawable.ic_liveroom_rank_top2;
                strId = R.string.top2;
                break;
            case 3:
                iconId = R.drawable.ic_liveroom_rank_top3;
                strId = R.string.top3;
                break;
        }

        if (iconId != 0) {
            String text = mContext.getResources().getString(strId);
            SpannableString ss = new SpannableString(text);
            Drawable drawable = mContext.getResources().getDrawable(iconId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenterImageSpan imageSpan = new CenterImageSpan(drawable);
            // Each image span covers its whole placeholder word, so the image is drawn in place of
            // that text.
            ss.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(ss).append(" ");
        }

        if (fansBitmap != null) {
            int height = r.getDimensionPixelSize(R.dimen.dp15);
            // Scales the width to keep the aspect ratio at a fixed height. For example, a 60×20
            // bitmap with dp15 resolving to 45 px gives a width of 60×45/20 = 135 px.
            int width = fansBitmap.getWidth() * height / fansBitmap.getHeight();
            SpannableString ss = new SpannableString("medal");
            Drawable drawable = new BitmapDrawable(r, fansBitmap);
            drawable.setBounds(0, 0, width, height);
            CenterImageSpan imageSpan = new CenterImageSpan(drawable);
            ss.setSpan(imageSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(ss).append(" ");
        }

        if (null != fansBitmap2) {
            int height = r.getDimensionPixelSize(R.dimen.dp16);
            int width = fansBitmap2.getWidth() * height / fansBitmap2.getHeight();
            SpannableString ss = new SpannableString("fansmedal");
            Drawable drawable = new BitmapDrawable(r, fansBitmap2);
            drawable.setBounds(0, 0, width, height);
            CenterImageSpan imageSpan = new CenterImageSpan(drawable);
            ss.setSpan(imageSpan, 0, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // A tap anywhere on the fans medal calls onFansMedalClick, if a listener is set.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (null != mOnSenderClickListener) {
                        mOnSenderClickListener.onFansMedalClick();
                    }
                }
            }, 0, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(ss).append(" ");
        }

        int iBarLevel = senderInfo.iLevel;
        // Asks for the level icon of the sender's level at the dp30 size; a null result means no
        // level icon is shown.
        Bitmap rankBitmap = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(CommonApplication.getContext().getResources().getDimensionPixelSize(R.dimen.dp30), iBarLevel);


        if (null != rankBitmap) {
            SpannableString ss = new SpannableString("level");
            Drawable drawable = new BitmapDrawable(r, rankBitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenterImageSpan imageSpan = new CenterImageSpan(drawable);
            ss.setSpan(imageSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(ss).append(" ");
        }

        builder.append(senderInfo.sNickName);
        String text = " " + r.getString(R.string.send_gift) + " ";
        SpannableString ss = new SpannableString(text);
        // The gray color covers the surrounding spaces as well as the phrase.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(ss);

        SpannableString giftName = new SpannableString("heart");
        // newDrawable gives a separate instance, so the setBounds call below does not resize the
        // shared flyGiftDrawable used by other rows.
        Drawable drawable = event.flyGiftBean.flyGiftDrawable.getConstantState().newDrawable();
        drawable.setBounds(0, 0, CommonUtil.dp2px(18f), CommonUtil.dp2px(15.5f));
        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
        giftName.setSpan(imageSpan, 0, giftName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(giftName);
        return builder;
    }

    public void setOnSenderClickListener(LivingRoomChatViewHolder.OnSenderClickListener listener) {
        mOnSenderClickListener = listener;
    }

    /**
     * RxJava 2 does not allow null emissions. Holder lets a missing bitmap pass through zip as
     * Holder(null).
     */
    private class Holder {
        Bitmap mBitmap;

        public Holder(Bitmap bitmap) {
            mBitmap = bitmap;
        }
    }

    /**
     * The adapter must forward attach events here, so the animation resumes when the row is shown
     * again.
     */
    public void onViewAttachedToWindow() {
        if (null != mSVGAAnimView) {
            mSVGAAnimView.play();
        }
    }

    /**
     * Pauses the animation while the row is off screen.
     */
    public void onViewDetachedFromWindow() {
        if (null != mSVGAAnimView) {
            mSVGAAnimView.pause();
        }
    }
}

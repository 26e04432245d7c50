/*
 * Renders one public chat message (type 2) in the live-room list as a single styled line made of
 * badges, a clickable sender name and the message text. bindData sets the PK team marker and the
 * layout direction, and shows the text at once without images. It then gathers the sender's medal
 * and fans-medal URLs from the privileges. It either plays an SVGA medal animation, or loads both
 * images as bitmaps and rebuilds the line with createSpanBuilder once both have arrived. The
 * pending load is kept in mDisposable and cancelled on the next bind, so a recycled holder is not
 * overwritten by an older message's images.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.FixedLinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.Show.MessageNotice;
import com.duowan.Show.RoomListUserInfo;
import com.duowan.Show.SenderInfo;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;
import com.dallevex.niko.livingroom.utils.LivingRoomAttendeeCache;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.widget.BackgroundSpan;
import huya.com.libcommon.widget.CenterImageSpan;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LivingRoomChatViewHolder extends BaseLivingRoomViewHolder {

    private final String TAG = "LivingRoomChatViewHolder";

    private TextView mTextView;

    private NikoSVGAAnimView mSVGAAnimView;

    private ImageView mIvPkTeam;

    private OnSenderClickListener mOnSenderClickListener;

    /**
     * Pending medal image load from the last bind; it is disposed at the start of the next bind of
     * a chat message.
     */
    private Disposable mDisposable;

    private View mItemView ;

    public LivingRoomChatViewHolder(Context context, View itemView) {
        super(context, itemView);

        mTextView = itemView.findViewById(R.id.content);
        mSVGAAnimView = itemView.findViewById(R.id.svga_image);
        mIvPkTeam = itemView.findViewById(R.id.iv_pk_team);
        mItemView = itemView ;
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @Override
    public void bindData(LivingRoomMessageEvent event) {

        // Only chat messages (type 2) are bound; any other type leaves the views exactly as they
        // were.
        if (event.messageType == 2) {
            // Cancel the previous message's image load first, otherwise its late result would
            // replace this message's text.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTextView.getLayoutParams();
            // During a PK fight or its punishment phase, a red or blue team icon precedes the text
            // and the text margin shrinks to 5dp; otherwise the icon is removed and the margin is
            // 12dp.
            if (NikoAnchorPKController.getInstance().getPKStatus() == NikoAnchorPKController.PKStatus.PKING ||
                    NikoAnchorPKController.getInstance().getPKStatus() == NikoAnchorPKController.PKStatus.PK_PUNISHMENT) {
                MessageNotice messageNotice = event.messageNotice;
                // The team is looked up by the message's room id, not by the sender's uid.
                long sendUid = messageNotice.lRoomId;
                if (NikoAnchorPKController.getInstance().isRedTeam(sendUid)) {
                    mIvPkTeam.setImageResource(R.drawable.ic_pk_chat_red);
                } else {
                    mIvPkTeam.setImageResource(R.drawable.ic_pk_chat_blue);
                }
                layoutParams.leftMargin = DensityUtil.dip2px(5);
                mIvPkTeam.setVisibility(View.VISIBLE);
            } else {
                layoutParams.leftMargin = DensityUtil.dip2px(12);
                mIvPkTeam.setVisibility(View.GONE);
            }
            mTextView.setLayoutParams(layoutParams);

            // Show the line without any badge images right away; it is replaced when the bitmaps
            // finish loading.
            Context context = mTextView.getContext();
            SpannableStringBuilder builder = createSpanBuilder(context, event, null, null);
            mTextView.setText(builder);
            if (LanguageUtil.isRTL()) {
                itemView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                itemView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
            // Needed for the ClickableSpans on the name and the fans medal to receive taps.
            mTextView.setMovementMethod(FixedLinkMovementMethod.getInstance());

            String medalUrl = null;
            String medalName = null;
            String fansMedalUrl = null;
            int medalGrade = 0;
            boolean isFansMedal = false;

            // Scan the privileges for a medal and a fans medal; if a type appears more than once,
            // the last match wins. A fans medal counts only with a grade above zero, and each URL
            // is the first resource parsed from sPicUrl.
            List<UserActivityPrivilege> privileges = event.senderPrivilege;
            if (!FP.empty(privileges)) {
                for (UserActivityPrivilege privilege : privileges) {
                    if (privilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()) {
                        List<PrivilegeResBean> medalList = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                        if (!FP.empty(medalList)) {
                            medalUrl = medalList.get(0).getUrl();
                        }
                    } else if (privilege.iTypeId == Constant.PrivilegeType.FANS_MEDAL.getType()) {
                        if (privilege.iMedalGrade > 0) {
                            List<PrivilegeResBean> medalList = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                            isFansMedal = true;
                            medalGrade = privilege.iMedalGrade;
                            medalName = privilege.sMedalName;
                            if (!FP.empty(medalList)) {
                                fansMedalUrl = medalList.get(0).getUrl();
                            }
                        }
                    }
                }
            }

            // Without a fans-medal name, fall back to the anchor's name cut to six characters, so
            // "Streamer123" becomes "Stream"; a null anchor name gives an empty one. If the room
            // info is absent, medalName stays empty.
            if (TextUtils.isEmpty(medalName) && LivingRoomManager.getInstance().getRoomInfo().getValue() != null) {
                String anchorName = LivingRoomManager.getInstance().getRoomInfo().getValue().getAnchorName();
                if (anchorName == null) {
                    anchorName = "";
                }
                if (anchorName.length() > 6) {
                    medalName = anchorName.substring(0, 6);
                } else {
                    medalName = anchorName;
                }
            }

            // An SVGA medal is animated in its own view instead of being drawn into the text. No
            // bitmaps are loaded in that case, so the line keeps the badge-free text set above.
            if (GiftResourceUtil.isSVGAFile(medalUrl) && mSVGAAnimView != null) {
                bindDataOfSVGA(medalUrl);
                return;
            }
            // Hide the animation view left over from a previous bind of this recycled holder.
            if(mSVGAAnimView != null){
                mSVGAAnimView.setVisibility(View.GONE);
            }
            // Each load is wrapped in a Holder, and errors become Holder(null). A missing image
            // therefore never fails the zip, and the line is still rebuilt with whatever did load.
            Single<Holder> fansHolderSingle;
            if (isFansMedal) {
                fansHolderSingle = ImageUtil.loadFansMedal(fansMedalUrl, medalName, false, medalGrade, 16.0f)
                        .map(Holder::new)
                        .onErrorReturn(t -> new Holder(null));
            } else {
                fansHolderSingle = Single.just(new Holder(null));
            }

            // In RxJava the subscribeOn nearest the source wins, so this load subscribes on the
            // main thread while the fans-medal load runs on the io thread set on the zip.
            Single<Holder> medalHolderSingle = ImageUtil.loadPrivilegeMedal(itemView.getContext(), medalUrl)
                    .map(Holder::new)
                    .onErrorReturn(t -> new Holder(null))
                    .subscribeOn(AndroidSchedulers.mainThread());

            // zip emits once both loads finish, and the result is handled on the main thread,
            // where the text view may be touched.
            mDisposable = Single.zip(medalHolderSingle, fansHolderSingle, Pair::create)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pair -> {
                        try {
                            Bitmap medalBitmap = pair.first.mBitmap;
                            Bitmap fansMedalBitmap = pair.second.mBitmap;
                            // Either bitmap may be null; createSpanBuilder then simply leaves that
                            // badge out.
                            SpannableStringBuilder builder1 = createSpanBuilder(context, event, medalBitmap, fansMedalBitmap);
                            mTextView.setText(builder1);
                            mTextView.requestLayout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                        // If the pipeline still errors, fall back to the line without badges.
                        KLog.error(TAG, error);
                        try {
                            SpannableStringBuilder builder1 = createSpanBuilder(context, event, null, null);
                            mTextView.setText(builder1);
                            mTextView.requestLayout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Plays an SVGA medal and, once the animation starts with a known layout width, prepends a gap
     * of the view's size to the text. The tag on mTextView records that the gap was added, so any
     * later start does not add a second one. The tag is reset here on each new bind.
     */
    private void bindDataOfSVGA(String medalUrl) {
        if (mSVGAAnimView != null) {
            mSVGAAnimView.setVisibility(View.VISIBLE);
            mSVGAAnimView.setFilePath(medalUrl);
            mSVGAAnimView.play();
            mTextView.setTag(null);
            mSVGAAnimView.setListener(new NikoAnimViewListener() {
                @Override
                public void OnAnimStart() {
                    super.OnAnimStart();
                    ViewGroup.LayoutParams layoutParams = mSVGAAnimView.getLayoutParams();
                    if(layoutParams.width>0 && mTextView.getTag() == null){
                        mTextView.setTag("1");
                        mTextView.setText(getTextStringBuilder(layoutParams.width,layoutParams.height));
                        mTextView.requestLayout();
                    }
                }
            });
        }
    }

    /**
     * Returns a new builder made of three spaces carrying an image span of activity_tab_bg, sized
     * width by height, followed by the current text of mTextView. That text must therefore already
     * be set.
     */
    private SpannableStringBuilder getTextStringBuilder(int width,int height) {
        CharSequence text = mTextView.getText();
        SpannableString placeholder = new SpannableString("   ");
        Drawable drawable;
        drawable = ResourceUtils.getDrawableWithIntrinsic(mTextView.getContext(), R.drawable.activity_tab_bg, width, height);
        drawable.setBounds(0, 0, width, height);
        ImageSpan imageSpan = new CenterImageSpan(drawable);
        placeholder.setSpan(imageSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(placeholder);
        spannableStringBuilder.append(text);

        return spannableStringBuilder;
    }

    public void setOnSenderClickListener(OnSenderClickListener onSenderClickListener) {
        mOnSenderClickListener = onSenderClickListener;
    }

    /**
     * Builds the full line. For the anchor's own messages it adds an optional medal, then the
     * streamer label on its background. For others it adds a top-3 rank icon, medal, clickable
     * fans medal and level icon, each only when available. Both paths end with a clickable
     * "nickname: " and the message content. Each image covers placeholder text ("medal",
     * "fansmedal", "level") that its ImageSpan draws over.
     */
    private SpannableStringBuilder createSpanBuilder(Context context, LivingRoomMessageEvent event,
                                                     @Nullable Bitmap medalBitmap, @Nullable Bitmap fansMedalBitmap) {

        Resources resources = context.getResources();
        MessageNotice messageNotice = event.messageNotice;
        final SenderInfo senderInfo = messageNotice.tUserInfo;
        boolean isLiverMessage = senderInfo.lUid == LivingRoomManager.getInstance().getAnchorId();
        SpannableStringBuilder lBuilder = new SpannableStringBuilder();
        if (isLiverMessage) {
            if (medalBitmap != null) {
                // Scale the medal to a dp15 height, keeping its aspect ratio with integer maths: a
                // 60x20 bitmap at a 45px height gets width 60*45/20 = 135.
                int medalHeight = resources.getDimensionPixelSize(R.dimen.dp15);
                int medalWidth = medalBitmap.getWidth() * medalHeight / medalBitmap.getHeight();
                String rank = "medal";
                SpannableString placeholder = new SpannableString(rank);
                Drawable drawable = new BitmapDrawable(resources, medalBitmap);
                drawable.setBounds(0, 0, medalWidth, medalHeight);
                ImageSpan imageSpan = new CenterImageSpan(drawable);
                placeholder.setSpan(imageSpan, 0, rank.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                lBuilder.append(placeholder).append(" ");
            }
            String liverMessage = resources.getString(R.string.living_room_public_message_streamer);
            SpannableString liverMessageSpannable = new SpannableString(liverMessage);
            liverMessageSpannable.setSpan(new BackgroundSpan(resources.getDrawable(R.drawable.niko_public_message_streamer_bg),
                    0xffffffff, DensityUtil.sp2px(10), DensityUtil.dip2px(7), 0, DensityUtil.dip2px(6), liverMessage),
                    0, liverMessage.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            lBuilder.append(liverMessageSpannable);

        } else {
            // A missing rank (zero or less) is looked up in the attendee cache and written back
            // into the event's sender info, so later rebuilds skip the lookup; an unknown user
            // gets rank 0.
            if (senderInfo.iRank <= 0) {
                RoomListUserInfo roomListUserInfo = LivingRoomAttendeeCache.getInstance().getUserInfo(senderInfo.lUid);
                senderInfo.iRank =roomListUserInfo == null ? 0 : roomListUserInfo.iRank;
            }
            int iconRes = 0;
            int rankRes = 0;
            // Only ranks 1 to 3 have an icon; any other rank adds nothing.
            switch (senderInfo.iRank) {
                case 1:
                    iconRes = R.drawable.ic_liveroom_rank_top1;
                    rankRes = R.string.top1;
                    break;
                case 2:
                    iconRes = R.drawable.ic_liveroom_rank_top2;
                    rankRes = R.string.top2;
                    break;
                case 3:
                    iconRes = R.drawable.ic_liveroom_rank_top3;
                    rankRes = R.string.top3;
                    break;
            }
            if (iconRes != 0) {
                String rank = resources.getString(rankRes);
                SpannableString placeholder = new SpannableString(rank);
                Drawable drawable = resources.getDrawable(iconRes);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new CenterImageSpan(drawable);
                placeholder.setSpan(imageSpan, 0, rank.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                lBuilder.append(placeholder).append(" ");
            }

            if (medalBitmap != null) {
                int medalHeight = resources.getDimensionPixelSize(R.dimen.dp15);
                int medalWidth = medalBitmap.getWidth() * medalHeight / medalBitmap.getHeight();

                String rank = "medal";
                SpannableString placeholder = new SpannableString(rank);
                Drawable drawable = new BitmapDrawable(resources, medalBitmap);
                drawable.setBounds(0, 0, medalWidth, medalHeight);
                ImageSpan imageSpan = new CenterImageSpan(drawable);
                placeholder.setSpan(imageSpan, 0, rank.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                lBuilder.append(placeholder).append(" ");
            }

            // The fans medal is 16dp high and also carries a ClickableSpan over the same range, so
            // tapping it calls onFansMedalClick.
            if (fansMedalBitmap != null) {
                int fansMedalHeight = resources.getDimensionPixelSize(R.dimen.dp16);
                int fansMedalWidth = fansMedalBitmap.getWidth() * fansMedalHeight / fansMedalBitmap.getHeight();

                String rank = "fansmedal";
                SpannableString placeholder = new SpannableString(rank);
                Drawable drawable = new BitmapDrawable(resources, fansMedalBitmap);
                drawable.setBounds(0, 0, fansMedalWidth, fansMedalHeight);
                ImageSpan imageSpan = new CenterImageSpan(drawable);
                placeholder.setSpan(imageSpan, 0, rank.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if(mOnSenderClickListener!=null){
                            mOnSenderClickListener.onFansMedalClick();
                        }
                    }
                };
                placeholder.setSpan(clickableSpan, 0, rank.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                lBuilder.append(placeholder).append(" ");
            }
            // The level icon is requested at the dp30 size and drawn at the bitmap's intrinsic
            // size; a null bitmap skips it.
            int iLevel = senderInfo.iLevel;
            Bitmap bitmap = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(CommonApplication.getContext().getResources().getDimensionPixelSize(R.dimen.dp30), iLevel);
            if (bitmap != null) {
                String level = "level";
                SpannableString levelSpan = new SpannableString(level);
                Drawable drawable = new BitmapDrawable(resources, bitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new CenterImageSpan(drawable);
                levelSpan.setSpan(imageSpan, 0, level.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                lBuilder.append(levelSpan).append(" ");
            }
        }
        // The nickname, then a colon and a space, e.g. "Amy: ". The whole range taps through to
        // onClick with the nickname, uid and message content.
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("%s:", senderInfo.sNickName));
        builder.append(" ");
        SpannableString spanner = new SpannableString(builder.toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if(mOnSenderClickListener!=null)
                    mOnSenderClickListener.onClick(senderInfo.sNickName, senderInfo.lUid,messageNotice.sContent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                int normalColor = resources.getColor(R.color.color_646464);
                int meColor = resources.getColor(R.color.color_d157d2);

                if (senderInfo.lUid == UserMgr.getInstance().getUserUdbId()) {
                    ds.setColor(meColor);
                } else {
                    ds.setColor(normalColor);
                }
            }
        };
        spanner.setSpan(clickableSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        lBuilder.append(spanner);
        lBuilder.append(messageNotice.sContent);

        return lBuilder;
    }

    /**
     * Wraps a possibly null bitmap so that it can travel through RxJava, which does not allow null
     * values.
     */
    private class Holder {
        Bitmap mBitmap;

        Holder(Bitmap bitmap) {
            mBitmap = bitmap;
        }
    }

    /**
     * Receives taps on the sender's name and on the fans medal.
     */
    public interface OnSenderClickListener {
        void onClick(String senderNickName, long senderUid,String chatContent);

        void onFansMedalClick();
    }

    /**
     * Restarts the SVGA medal view, if present.
     */
    public void onViewAttachedToWindow(){
        if(mSVGAAnimView !=null){
            mSVGAAnimView.play();
        }
    }

    /**
     * Pauses the SVGA medal view, if present.
     */
    public void onViewDetachedFromWindow(){
        if(mSVGAAnimView !=null){
            mSVGAAnimView.pause();
        }
    }

}

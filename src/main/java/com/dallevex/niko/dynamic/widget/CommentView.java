/*
 * Renders one comment row. bindData stores the comment, its list position and an activity, then
 * fills the author header, body text, time, and up to two reply rows followed by a total-replies
 * row. Taps on the avatar or name open the author's homepage directly. Taps on the body, the more
 * icon or any reply row are tagged with comment data and passed to the one listener given through
 * setClickListener. Child views are looked up once at construction and reused on every bind.
 */
package com.dallevex.niko.dynamic.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.Show.CommentInfo;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.dynamic.widget.span.SpanOptions;
import com.dallevex.niko.dynamic.widget.span.TextClickSpan;
import com.dallevex.niko.dynamic.widget.span.TextMovementMethod;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

public class CommentView extends LinearLayout implements View.OnClickListener{

    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_name)
    TextView userNameTv;
    @BindView(R.id.user_age_sex)
    TextView userAgeSexTv;
    @BindView(R.id.reply_time)
    TextView replyTimeTv;
    @BindView(R.id.content)
    TextView contentTv;
    @BindView(R.id.replyLayer)
    LinearLayout replyLayer;
    @BindView(R.id.iv_more)
    ImageView moreIv;

    protected CommentInfo mCommentInfo;
    protected Activity mActivity;
    protected View.OnClickListener mClickListener;
    /**
     * Index at which fillReply stops adding replies and adds the summary row instead; being static
     * and non-final, a change here affects every instance.
     */
    protected static int DEFAULT_MAX_REPLY_NUM = 2;

    /**
     * Stays -1 until bindData runs; it is then echoed back in the more-icon tag so the listener
     * can tell which row was tapped.
     */
    protected int mPosition = -1;

    public CommentView(Context context) {
        this(context,null);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaching to this view makes the layout's children part of this LinearLayout, so the
        // binding below finds them with this as the source.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.niko_dynamic_comment_item,this,true);
        ButterKnife.bind(this,view);
        replyLayer.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), DensityUtil.dip2px(12));
    }

    public void bindData(CommentInfo commentInfo, Activity activity,int postion) {
        mCommentInfo = commentInfo;
        mActivity = activity;
        mPosition = postion;
        // A bound view may be bound again with other data, so old reply rows are dropped first;
        // otherwise rows from earlier comments would pile up.
        replyLayer.removeAllViews();
        // The more icon is shown only to a logged-in user.
        moreIv.setVisibility(UserMgr.getInstance().isLogged()?View.VISIBLE:View.GONE);
        contentTv.setText(mCommentInfo.sContent);
        // The factor is a long literal, so the product is computed in long and cannot overflow
        // int.
        replyTimeTv.setText(TimeUtils.getTimeText(commentInfo.iCTime * 1000L));
        fillUser(commentInfo);
        fillReply(commentInfo);
        initListener();
    }

    private void fillReply(CommentInfo commentInfo) {
        if (commentInfo.getVCommentReply() != null) {
            // This always yields the reply list's size: when the two differ the list size is
            // taken, and when they match iReplyCount equals it.
            int size = commentInfo.getVCommentReply().size() != commentInfo.iReplyCount ? commentInfo.getVCommentReply().size() : commentInfo.iReplyCount;
            replyLayer.setVisibility(size > 0 ? VISIBLE : View.GONE);
            for (int i = 0; i < size; i++) {
                ReplyTextView commentSpanTv = new ReplyTextView(getContext());
                commentSpanTv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                commentSpanTv.setGravity(LanguageUtil.isRTL() ? Gravity.RIGHT : Gravity.LEFT);
                commentSpanTv.setTextSize(14);
                commentSpanTv.setTextColor(getContext().getResources().getColor(R.color.color_4a4a4a));
                commentSpanTv.setPadding(0, DensityUtil.dip2px(10), 0, 0);
                //最多两行，第三行，显示更多回复
                if (i == DEFAULT_MAX_REPLY_NUM) {
                    String content = String.format(getResources().getString(R.string.niko_total_reply),String.valueOf(size));
                    SpanOptions spanOptions = new SpanOptions()
                            .setColor(Color.parseColor("#00AEFF"))
                            .setUnderLine(false);
                    SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL),0,content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A tap on the span is turned into a click on the row itself, so it reaches
                    // onClick under the showMoreReply id.
                    spannableString.setSpan(new TextClickSpan(spanOptions,v -> commentSpanTv.performClick()),0,content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commentSpanTv.setText(spannableString);
                    commentSpanTv.setId(R.id.showMoreReply);
                    commentSpanTv.setOnClickListener(this);
                    // Without a movement method the click span would not receive touches.
                    commentSpanTv.setMovementMethod(new TextMovementMethod());
                    replyLayer.addView(commentSpanTv);
                    break;
                } else {
                    commentSpanTv.setCommentReply(commentInfo.getVCommentReply().get(i));
                    // Each reply row shares the summary's id, so tapping any reply is routed to
                    // the listener the same way as the summary.
                    commentSpanTv.setId(R.id.showMoreReply);
                    commentSpanTv.setOnClickListener(this);
                    replyLayer.addView(commentSpanTv);
                }
            }
        } else {
            replyLayer.setVisibility(GONE);
        }
    }

    private void fillUser(CommentInfo commentInfo) {
        if (commentInfo != null) {
            userNameTv.setText(commentInfo.userInfo.sNickName);
            ImageLoadManager.getInstance()
                    .with(userAvatar.getContext())
                    .url(commentInfo.userInfo.sAvatarUrl, RequestConfig.UrlSize.SMALL)
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .error(R.drawable.place_holder_avatar_circle)
                    .asCircle()
                    .into(userAvatar);
            // An age of 0 leaves the text empty, so only the icon and background show.
            userAgeSexTv.setText(commentInfo.userInfo.iAge == 0 ? "" : String.valueOf(commentInfo.userInfo.iAge));
            Drawable sexDrawable;
            // The values 99 and 2 each select their own icon and background; any other value gets
            // the third pair.
            if (commentInfo.userInfo.iSex == 99) {
                sexDrawable = ContextCompat.getDrawable(userAgeSexTv.getContext(), R.drawable.ic_near_person_sex_secrecy);
                userAgeSexTv.setBackgroundResource(R.drawable.niko_bg_near_person_sex_secrecy);
            } else if (commentInfo.userInfo.iSex == 2) {
                sexDrawable = ContextCompat.getDrawable(userAgeSexTv.getContext(), R.drawable.ic_near_person_female);
                userAgeSexTv.setBackgroundResource(R.drawable.niko_bg_near_person_female);
            } else {
                sexDrawable = ContextCompat.getDrawable(userAgeSexTv.getContext(), R.drawable.ic_near_person_male);
                userAgeSexTv.setBackgroundResource(R.drawable.niko_bg_near_person_male);
            }
            // Compound drawables are drawn with their bounds as set, so the intrinsic size must be
            // applied or the icon would have no size.
            sexDrawable.setBounds(0, 0, sexDrawable.getIntrinsicWidth(), sexDrawable.getIntrinsicHeight());
            userAgeSexTv.setCompoundDrawablesRelative(sexDrawable, null, null, null);
        }
    }

    public void setClickListener(View.OnClickListener listener){
        mClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_avatar:
            case R.id.user_name:
                // Repeat taps within 1000 ms are ignored, so the homepage is not launched twice.
                if(RxClickUtils.isFastClick(1000)){
                    return;
                }
                gotoHomePage(mCommentInfo.lUid);
                break;
            case R.id.iv_more:
                // The tag carries both position and comment; the tag is set even when no listener
                // is attached.
                v.setTag(new Pair<>(mPosition,mCommentInfo));
                if (mClickListener != null) {
                    mClickListener.onClick(v);
                }
                break;
            case R.id.content:
                if (mClickListener != null) {
                    // Body and reply taps carry only the comment as their tag, unlike the more
                    // icon's pair.
                    v.setTag(mCommentInfo);
                    mClickListener.onClick(v);
                }
                break;
            case R.id.showMoreReply:
                if (mClickListener != null) {
                    v.setTag(mCommentInfo);
                    mClickListener.onClick(v);
                }
                break;
        }
    }

    /**
     * Runs on every bind; it replaces the previous listeners rather than adding to them.
     */
    private void initListener() {
        userAvatar.setOnClickListener(this::onClick);
        userNameTv.setOnClickListener(this::onClick);
        contentTv.setOnClickListener(this::onClick);
        moreIv.setOnClickListener(this::onClick);
    }

    private void gotoHomePage(long lUid){
        // The event is always logged with from=avatar, even when the tap came from the name.
        NikoPersonalHomepageActivity.launch(getContext(),lUid, "dynamic_detail");
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_HOMEPAGE_CLICK, "from","avatar");
    }

    public void onRecycled() {

    }
}

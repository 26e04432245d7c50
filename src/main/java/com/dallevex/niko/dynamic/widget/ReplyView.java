/*
 * Shows one comment reply as a row: avatar, name, age-and-sex badge, time, an optional reply-to
 * line with a clickable name, the body text and a more button. The constructor inflates the row
 * layout into this view, binds its children through ButterKnife and sends clicks from the avatar,
 * name, body and more button to onClick. bindData fills every part from a CommentReply and keeps
 * that reply for onClick. Avatar and name clicks open the author's homepage here. Body and more
 * clicks go to the listener from setClickListener, with the reply set as the clicked view's tag.
 */
package com.dallevex.niko.dynamic.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.Show.CommentReply;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.dynamic.widget.span.SpanOptions;
import com.dallevex.niko.dynamic.widget.span.TextClickSpan;
import com.dallevex.niko.dynamic.widget.span.TextMovementMethod;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.udb.UserMgr;

public class ReplyView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "ReplyView";

    /**
     * These fields are filled by ReplyView_ViewBinding when initView calls ButterKnife.bind.
     */
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_name)
    TextView userNameTv;
    @BindView(R.id.user_age_sex)
    TextView userAgeSexTv;
    @BindView(R.id.reply_time)
    TextView replyTimeTv;
    @BindView(R.id.reply_info)
    TextView replyInfoTv;
    @BindView(R.id.content)
    TextView contentTv;
    @BindView(R.id.iv_more)
    ImageView moreIv;

    protected Activity mActivity;
    /**
     * Set by bindData; onClick reads it to find the author and to tag clicked views.
     */
    protected CommentReply mCommentReply;
    /**
     * Optional; while it is null, body and more-button clicks do nothing.
     */
    protected View.OnClickListener mClickListener;

    public ReplyView(@NonNull Context context) {
        this(context, null);
    }

    public ReplyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true, the layout's views are added under this LinearLayout and inflate
        // returns this view, which ButterKnife then searches.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.niko_comment_reply_item, this, true);
        ButterKnife.bind(this, view);
        // Body text is aligned right when LanguageUtil.isRTL reports a right-to-left language, and
        // left otherwise.
        contentTv.setGravity(LanguageUtil.isRTL() ? Gravity.RIGHT : Gravity.LEFT);
        userAvatar.setOnClickListener(this);
        userNameTv.setOnClickListener(this);
        contentTv.setOnClickListener(this);
        moreIv.setOnClickListener(this);
    }

    public void bindData(CommentReply item, Activity activity, int posInGroup) {
        mCommentReply = item;
        mActivity = activity;
        // The 1000L literal keeps the scaling in long arithmetic, so a value such as 1,700,000,000
        // does not overflow int.
        replyTimeTv.setText(TimeUtils.getTimeText(item.iCTime * 1000L));
        // The more button shows only for a logged-in user who did not write this reply.
        moreIv.setVisibility(UserMgr.getInstance().isLogged() && UserMgr.getInstance().getUserUdbId() != item.lUid ? VISIBLE : GONE);
        fillContent(item);
        fillUser(item);
    }

    private void fillContent(final CommentReply item) {
        // A nonzero lReplyToUid adds the reply-to line; the body goes to contentTv in both
        // branches.
        if (item.lReplyToUid != 0) {
            replyInfoTv.setVisibility(View.VISIBLE);
            String replyToNickName = item.sReplyToNickName;
            // Builds the niko_reply string, then the name, then a colon. The span starts at the
            // first indexOf match of the name and is as long as the name.
            StringBuilder builder = new StringBuilder(String.format("%s:", getResources().getString(R.string.niko_reply) + replyToNickName));
            SpannableString ss = new SpannableString(builder);
            ss.setSpan(new StyleSpan(Typeface.NORMAL), builder.indexOf(replyToNickName), builder.indexOf(replyToNickName) + replyToNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpanOptions spanOptions = new SpanOptions().setColor(Color.parseColor("#00AEFF"))
                    .setUnderLine(false);
            ss.setSpan(new TextClickSpan(spanOptions,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the replied-to user's homepage with an empty source and,
                            // unlike the author click, logs no event.
                            NikoPersonalHomepageActivity.launch(getContext(), item.lReplyToUid, "");
                        }
                    }), builder.indexOf(replyToNickName), builder.indexOf(replyToNickName) + replyToNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyInfoTv.setText(ss);
            replyInfoTv.setFocusable(false);
            replyInfoTv.setMovementMethod(new TextMovementMethod());
            contentTv.setText(item.sContent);
        } else {
            replyInfoTv.setVisibility(View.GONE);
            contentTv.setText(item.sContent);
        }
    }


    private void fillUser(final CommentReply item) {
        userNameTv.setText(item.userInfo.sNickName);
        // Loads the small avatar as a circle and uses the same placeholder while loading and on
        // error.
        ImageLoadManager.getInstance().with(userAvatar.getContext()).url(item.userInfo.sAvatarUrl, RequestConfig.UrlSize.SMALL).placeHolder(R.drawable.place_holder_avatar_circle).error(R.drawable.place_holder_avatar_circle).asCircle().into(userAvatar);
        // An age of 0 leaves the badge text empty, so only the sex icon shows.
        userAgeSexTv.setText(item.userInfo.iAge == 0 ? "" : String.valueOf(item.userInfo.iAge));

        Drawable sexDrawable;
        // iSex picks an icon and background pair: 99 and 2 each have their own pair, and any other
        // value falls to the male pair.
        if (item.userInfo.iSex == 99) {
            sexDrawable = ContextCompat.getDrawable(userAgeSexTv.getContext(), R.drawable.ic_near_person_sex_secrecy);
            userAgeSexTv.setBackgroundResource(R.drawable.niko_bg_near_person_sex_secrecy);
        } else if (item.userInfo.iSex == 2) {
            sexDrawable = ContextCompat.getDrawable(userAgeSexTv.getContext(), R.drawable.ic_near_person_female);
            userAgeSexTv.setBackgroundResource(R.drawable.niko_bg_near_person_female);
        } else {
            sexDrawable = ContextCompat.getDrawable(userAgeSexTv.getContext(), R.drawable.ic_near_person_male);
            userAgeSexTv.setBackgroundResource(R.drawable.niko_bg_near_person_male);
        }
        // The bounds are set to the intrinsic size because setCompoundDrawablesRelative draws with
        // the bounds the drawable already has.
        sexDrawable.setBounds(0, 0, sexDrawable.getIntrinsicWidth(), sexDrawable.getIntrinsicHeight());
        // The icon goes at the start side, before the age text in the current layout direction.
        userAgeSexTv.setCompoundDrawablesRelative(sexDrawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_avatar:
            case R.id.user_name:
                // When isFastClick(1000) returns true, the click ends here without opening
                // anything.
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                // Opens the author's homepage with the source tag comment_detail.
                NikoPersonalHomepageActivity.launch(getContext(), mCommentReply.lUid, "comment_detail");
                break;
            case R.id.iv_more:
                if (mClickListener != null) {
                    // The tag lets the shared listener tell which reply was clicked; it can tell
                    // the more button from the body by view id.
                    v.setTag(mCommentReply);
                    mClickListener.onClick(v);
                }
                break;
            case R.id.content:
                if (mClickListener != null) {
                    v.setTag(mCommentReply);
                    mClickListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void recycle() {
    }

}

/*
 * Renders a comment reply as one text block in which user names are blue, non-underlined links to
 * that user's homepage. setCommentReply stores the reply and raises a rebuild flag, and the next
 * onMeasure calls generateContent. generateContent builds the display string, and doSpan lays
 * style and click spans over the names, then sets the text and a movement method. A reply whose
 * lReplyToComId is 0 gets one link over the author's name; any other value also gets a link over
 * the replied-to name.
 */
package com.dallevex.niko.dynamic.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.duowan.Show.CommentReply;
import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.widget.span.SpanOptions;
import com.dallevex.niko.dynamic.widget.span.TextClickSpan;
import com.dallevex.niko.dynamic.widget.span.TextMovementMethod;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class ReplyTextView extends AppCompatTextView {

    private static final String TAG = "ReplyTextView";
    private CommentReply mCommentReply;
    private String mContent;
    private int mMaxLines = 3;
    /**
     * Starts true so the first measure builds the text; setCommentReply sets it back to true for
     * each new reply.
     */
    private boolean mShouldInitLayout = true;

    public ReplyTextView(Context context) {
        this(context, null);
    }

    public ReplyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Forces left-to-right layout whatever the locale, so the author name at index 0 of the
        // string is drawn first.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    @Override
    public void setMaxLines(int maxlines) {
        mMaxLines = maxlines;
        super.setMaxLines(mMaxLines);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spans are built once after the first measure, and again after each setCommentReply.
        if (mShouldInitLayout) {
            // Cleared before generateContent because its setText call can request another layout,
            // and that pass must not rebuild the spans again.
            mShouldInitLayout = false;
            generateContent();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    private void generateContent(){
        if(mCommentReply == null){
            return;
        }
        // Author "Ann" with text "hi" gives "Ann: hi"; when replying to "Bo", the niko_reply
        // string sits between the names, giving "Ann" + that string + "Bo: hi".
        if(mCommentReply.lReplyToComId == 0){
            //一级回复
            mContent = String.format("%1$s: %2$s", mCommentReply.userInfo.sNickName, mCommentReply.sContent);
        }else{
            //二级回复
            String replyFrom = mCommentReply.userInfo.sNickName;
            String replyTo = mCommentReply.sReplyToNickName;
            replyFrom = replyFrom + getResources().getString(R.string.niko_reply) + replyTo;
            mContent = String.format("%1$s: %2$s", replyFrom, mCommentReply.sContent);
        }

        doSpan(mContent);
    }

    private void doSpan(String content){
        SpannableString spannableString = new SpannableString(content);

        SpanOptions spanOptions = new SpanOptions()
                .setColor(Color.parseColor("#00AEFF"))
                .setUnderLine(false);
        if(mCommentReply.lReplyToComId == 0){
            //一级回复，只有用户名可点击跳转
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, mCommentReply.userInfo.sNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextClickSpan(spanOptions, view -> {
                // Opens the author's homepage with an empty source string and logs a homepage
                // click with from=comment.
                NikoPersonalHomepageActivity.launch(getContext(), mCommentReply.userInfo.lUserId, "");
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_HOMEPAGE_CLICK, "from", "comment");
            }), 0, mCommentReply.userInfo.sNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            //二级回复，回复人名和被回复人都可点击跳转
            String replyFrom = mCommentReply.userInfo.sNickName;
            String replyTo = mCommentReply.sReplyToNickName;

            int start1 = 0;
            int end1 = replyFrom.length();
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextClickSpan(spanOptions, view -> {
                NikoPersonalHomepageActivity.launch(getContext(), mCommentReply.userInfo.lUserId, "");
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_HOMEPAGE_CLICK, "from", "comment");
            }), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The search starts at end1, past the author name, so a replied-to name that also
            // occurs inside the author name is not matched there. With "Ann" the search starts at
            // index 3.
            int start2 = content.indexOf(replyTo, end1);
            int end2 = content.indexOf(replyTo, end1) + replyTo.length();
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextClickSpan(spanOptions, view -> {
                // This link opens the replied-to user through lReplyToUid, not the author's id.
                NikoPersonalHomepageActivity.launch(getContext(), mCommentReply.lReplyToUid, "");
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_HOMEPAGE_CLICK, "from", "comment");
            }), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        setText(spannableString);
        setFocusable(false);
        // TextMovementMethod is installed so that touches on the text can reach the TextClickSpan
        // objects.
        setMovementMethod(new TextMovementMethod());
    }

    public void setCommentReply(CommentReply commentReply) {
        // The content is rebuilt on the next measure, not here.
        mCommentReply = commentReply;
        mShouldInitLayout = true;
        // requestLayout causes the measure pass in which the text is rebuilt from the new reply.
        requestLayout();
    }
}

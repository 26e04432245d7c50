/*
 * Renders one comment, held as a CommentInfo in a DataWrapper whose type equals 536870911, into an
 * inflated comment-detail row of an adapter-delegate list. Binding fills in the text, loads a
 * small circular avatar, picks the gender badge icon and background from iSex, and stores the
 * CommentInfo as the row's tag. The view holder wires its click handlers once, when it is created.
 * Avatar and name clicks read that tag to open the commenter's homepage. Clicks on the content
 * text and on the "show origin" span go to the listener passed to the constructor.
 */
package com.dallevex.niko.dynamic.adapter.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.CommentInfo;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.widget.span.SpanOptions;
import com.dallevex.niko.dynamic.widget.span.TextClickSpan;
import com.dallevex.niko.dynamic.widget.span.TextMovementMethod;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

import java.util.List;

public class CommentInfoDelegate extends AdapterDelegate<List<DataWrapper>> {
    Activity mActivity;
    View.OnClickListener mClickListener;


    public CommentInfoDelegate(Activity activity, View.OnClickListener listener) {
        mActivity = activity;
        mClickListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Positions past the end of the list return false before the lookup, so get() never throws
        // here; such a position is simply not claimed by this delegate.
        if (position >= items.size()) return false;
        return items.get(position).type == 536870911;

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CommentInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_comment_detail_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast assumes every item of this type carries a CommentInfo, and userInfo is
        // dereferenced below without a null check.
        CommentInfo commentInfo = (CommentInfo) items.get(position).data;
        CommentInfoViewHolder commentInfoViewHolder = (CommentInfoViewHolder) holder;
        commentInfoViewHolder.content.setText(commentInfo.sContent);
        commentInfoViewHolder.userNameTv.setText(commentInfo.userInfo.sNickName);
        ImageLoadManager.getInstance().with(commentInfoViewHolder.avatarIv.getContext())
                .url(commentInfo.userInfo.sAvatarUrl, RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .asCircle()
                .into(commentInfoViewHolder.avatarIv);

        // Appending "" turns the int age into a String; passing the int alone to setText would
        // make the TextView treat it as a string resource id.
        commentInfoViewHolder.userSexAgeTv.setText(commentInfo.userInfo.iAge + "");
        Drawable drawableSex;
        // 99: gender kept secret, 2: female, anything else: male
        if (commentInfo.userInfo.iSex == 99) {
            drawableSex = ContextCompat.getDrawable(commentInfoViewHolder.userSexAgeTv.getContext(), R.drawable.ic_near_person_sex_secrecy);
            commentInfoViewHolder.userSexAgeTv.setBackgroundResource(R.drawable.niko_bg_near_person_sex_secrecy);
        } else if (commentInfo.userInfo.iSex == 2) {
            drawableSex = ContextCompat.getDrawable(commentInfoViewHolder.userSexAgeTv.getContext(), R.drawable.ic_near_person_female);
            commentInfoViewHolder.userSexAgeTv.setBackgroundResource(R.drawable.niko_bg_near_person_female);
        } else {
            drawableSex = ContextCompat.getDrawable(commentInfoViewHolder.userSexAgeTv.getContext(), R.drawable.ic_near_person_male);
            commentInfoViewHolder.userSexAgeTv.setBackgroundResource(R.drawable.niko_bg_near_person_male);
        }
        // setCompoundDrawablesRelative draws each drawable at its current bounds and does not set
        // them itself, so the intrinsic size is applied first or the icon could draw with zero
        // size.
        drawableSex.setBounds(0, 0, drawableSex.getIntrinsicWidth(), drawableSex.getIntrinsicHeight());
        // The relative start slot puts the icon before the age in both left-to-right and
        // right-to-left layouts.
        commentInfoViewHolder.userSexAgeTv.setCompoundDrawablesRelative(drawableSex, null, null, null);
        // This tag links binding to the click handlers built in the holder's constructor, which
        // read it back to find the comment's author.
        commentInfoViewHolder.itemView.setTag(commentInfo);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

    }

    /**
     * Listeners and the show-origin span are set up once per holder rather than on every bind, so
     * any per-row data they need comes from the itemView tag.
     */
    private class CommentInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView userNameTv;
        public ImageView avatarIv;
        public TextView userSexAgeTv;
        public TextView content;

        public TextView showOrigin;
        public TextView time;

        public CommentInfoViewHolder(View itemView) {
            super(itemView);
            userNameTv = itemView.findViewById(R.id.user_name);
            avatarIv = itemView.findViewById(R.id.user_avatar);
            userSexAgeTv = itemView.findViewById(R.id.user_sex_age);
            content = itemView.findViewById(R.id.comment_content);
            showOrigin = itemView.findViewById(R.id.showOrigin);
            time = itemView.findViewById(R.id.comment_time);
            // Acts only when a listener was supplied, and returns early when
            // RxClickUtils.isFastClick(1000) reports a repeated click. It then opens the homepage
            // of the user whose lUid is in the CommentInfo tagged during onBindViewHolder.
            avatarIv.setOnClickListener(v -> {
                if (null != mClickListener) {
                    if (RxClickUtils.isFastClick(1000)) return;
                    CommentInfo commentInfo = (CommentInfo) itemView.getTag();
                    NikoPersonalHomepageActivity.launch(itemView.getContext(), commentInfo.lUid, "comment_detail");

                }
            });
            // A click on the name reuses the avatar's handler, including its listener check and
            // fast-click guard.
            userNameTv.setOnClickListener(v -> {
                avatarIv.performClick();
            });
            content.setOnClickListener(v -> {
                if (null != mClickListener) {
                    mClickListener.onClick(v);
                }
            });

            // The show-origin text is a fixed string resource and does not depend on the comment,
            // so its spans are built only once per holder.
            String text = itemView.getContext().getResources().getString(R.string.niko_show_origin_dynamic);
            SpannableString ss = new SpannableString(text);

            SpanOptions bottomSpan = new SpanOptions()
                    .setColor(Color.parseColor("#00AEFF"))
                    .setUnderLine(false);
            StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);

            // Both spans run from 0 to the full text length; with SPAN_EXCLUSIVE_EXCLUSIVE, text
            // later inserted at either edge does not take on the span.
            ss.setSpan(styleSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextClickSpan bottomClickSpan = new TextClickSpan(bottomSpan, v -> {
                if (null != mClickListener) {
                    mClickListener.onClick(v);
                }
            });


            ss.setSpan(bottomClickSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            showOrigin.setText(ss);
            // A click span inside a TextView only receives touches when a movement method is set;
            // without this line the span is drawn in its colour but never fires.
            showOrigin.setMovementMethod(new TextMovementMethod());

        }
    }
}

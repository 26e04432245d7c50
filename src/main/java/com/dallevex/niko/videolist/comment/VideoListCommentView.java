package com.dallevex.niko.videolist.comment;

import android.app.Activity;
import android.content.Context;

import androidx.core.util.Pair;

import com.duowan.Show.CommentInfo;
import com.dallevex.niko.dynamic.widget.CommentView;

/**
 * A comment of the video list's comment panel. A tap on the row hands the row, tagged with its
 * position and comment, to the click listener, which offers to remove or report it.
 */
public class VideoListCommentView extends CommentView {

    public VideoListCommentView(Context context) {
        super(context);
    }

    @Override
    public void bindData(CommentInfo commentInfo, Activity activity, int position) {
        super.bindData(commentInfo, activity, position);
        setOnClickListener(v -> {
            if (mClickListener != null) {
                setTag(new Pair<>(mPosition, mCommentInfo));
                mClickListener.onClick(this);
            }
        });
    }
}

package com.dallevex.niko.broadcast.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.StartLiveTagRsp;
import com.dallevex.niko.broadcast.widget.NikoTagTextView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * The start-live tags as selectable chips. The tag with the preselected id, or else (for a list
 * fresh from the server) the tag the server marks as selected, is the default; a click selects a
 * tag. Both are told through subjects.
 */
public class NikoStartLiveTagAdapter extends RecyclerView.Adapter<NikoStartLiveTagAdapter.TagHolder> {

    /** The fill of a tag that is not selected. */
    private static final int UNSELECTED_COLOR = 0xFFF4F4F4;

    private final Context mContext;
    private final List<StartLiveTagRsp> mTags = new ArrayList<>();
    private final PublishSubject<StartLiveTagRsp> mClickSelectedTagSubject = PublishSubject.create();
    private final PublishSubject<StartLiveTagRsp> mDefaultSelectedTagSubject = PublishSubject.create();
    private int mSelectedId;

    public NikoStartLiveTagAdapter(Context context, int selectedId) {
        mContext = context;
        mSelectedId = selectedId;
    }

    public PublishSubject<StartLiveTagRsp> getClickSelectedTagSubject() {
        return mClickSelectedTagSubject;
    }

    public PublishSubject<StartLiveTagRsp> getDefaultSelectedTagSubject() {
        return mDefaultSelectedTagSubject;
    }

    /**
     * @param isRemote whether the list has just come from the server, whose own selection then
     *                 counts when no tag has the preselected id
     */
    public void setData(List<StartLiveTagRsp> tags, boolean isRemote) {
        mTags.clear();
        if (tags != null) {
            mTags.addAll(tags);
        }
        StartLiveTagRsp defaultTag = null;
        for (StartLiveTagRsp tag : mTags) {
            if (tag.iTagId == mSelectedId) {
                defaultTag = tag;
                break;
            }
        }
        if (defaultTag == null && isRemote) {
            for (StartLiveTagRsp tag : mTags) {
                if (tag.iIsSelect == 1) {
                    defaultTag = tag;
                    break;
                }
            }
        }
        if (defaultTag != null) {
            mSelectedId = defaultTag.iTagId;
        }
        notifyDataSetChanged();
        if (defaultTag != null) {
            mDefaultSelectedTagSubject.onNext(defaultTag);
        }
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NikoTagTextView view = new NikoTagTextView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        final StartLiveTagRsp tag = mTags.get(position);
        holder.mTagView.setData(tag.tLiveRoomTag, true, UNSELECTED_COLOR);
        holder.mTagView.setSelected(tag.iTagId == mSelectedId);
        holder.mTagView.setOnClickListener(v -> {
            mSelectedId = tag.iTagId;
            notifyDataSetChanged();
            mClickSelectedTagSubject.onNext(tag);
        });
    }

    @Override
    public int getItemCount() {
        return mTags.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {

        final NikoTagTextView mTagView;

        TagHolder(NikoTagTextView view) {
            super(view);
            mTagView = view;
        }
    }
}

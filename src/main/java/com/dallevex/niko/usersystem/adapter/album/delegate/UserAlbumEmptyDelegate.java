/*
 * Shows one full-size empty-album view for wrappers whose type is 1 less than nothing else claims,
 * that is type 2. The hint text appears only when the album's udbId equals the signed-in user's id
 * from UserMgr, and tapping it opens NikoPostDynamicActivity; anyone else's empty album shows the
 * layout without the hint. Binding does nothing, since the view is fully set up when it is
 * created.
 */
package com.dallevex.niko.usersystem.adapter.album.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.activity.NikoPostDynamicActivity;

import huya.com.libcommon.udb.UserMgr;

import java.util.List;

/**
 * 用户主页个人，他人的空相册的显示
 **/
public class UserAlbumEmptyDelegate extends AdapterDelegate<DataWrapper> {

    /**
     * Compared only when a holder is created, so a later sign-in change affects only holders
     * created after it.
     */
    private long udbId;

    public UserAlbumEmptyDelegate(long udbId) {
        super();
        this.udbId = udbId;
    }

    @Override
    protected boolean isForViewType(@NonNull DataWrapper data, int position) {
        return data.type == 2;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_empty_album, parent, false);
        // Match-parent params replace the inflated layout's own so the empty view fills the list.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
        TextView textView = rootView.findViewById(R.id.tv_empty_tips);
        textView.setVisibility(udbId != UserMgr.getInstance().getUserUdbId() ? View.GONE : View.VISIBLE);
        textView.setOnClickListener(v -> {
            NikoPostDynamicActivity.launch(v.getContext());
        });
        return new EmptyViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull DataWrapper data, int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {

    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

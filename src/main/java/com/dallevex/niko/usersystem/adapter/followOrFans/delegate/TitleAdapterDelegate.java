/*
 * Renders section title rows for wrapper types 1 and 4 using the common column title layout,
 * inflated through the shared adapter's inflater. Each holder gets a white background once. Every
 * bind hides the "more" text and sets the title from the wrapper type: type 1 shows the live
 * string and type 4 shows the no_live string.
 */
package com.dallevex.niko.usersystem.adapter.followOrFans.delegate;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoIFollowOrFansAdapter;

import huya.com.libcommon.widget.AbsViewHolder;

import java.util.List;

public class TitleAdapterDelegate extends AdapterDelegate<List<DataWrapper>> {



    private NikoIFollowOrFansAdapter mAdapter;

    public TitleAdapterDelegate(NikoIFollowOrFansAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // A position at or past the list size answers false instead of throwing from items.get.
        if(position>=items.size()){
            return false;
        }
        return items.get(position).type == 1
                || items.get(position).type == 4;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TitleViewHolder( mAdapter.getInflater().inflate( R.layout.common_column_title_layout, parent, false ) );
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper data = items.get( position );
        TitleViewHolder h = (TitleViewHolder) holder;
        h.setSpanFull( true );
        // This is hidden on every bind, so this delegate never shows the more link, even on a
        // holder reused from elsewhere in the list.
        h.tv_more.setVisibility( View.GONE );
        int count = (int)data.data;
        int type = data.type;

        // isForViewType admits only types 1 and 4, so every bind reaches a case and the title is
        // always reset on rebind.
        switch (type){
            case 1:
                h.tv_title.setText( R.string.live );
                break;
            case 4:
                h.tv_title.setText( R.string.no_live );
                break;
        }
    }

    private class TitleViewHolder extends AbsViewHolder {
        public TextView tv_title;
        public TextView tv_more;

        public TitleViewHolder(View view) {
            super(view);
            // The background is set once here because binding never changes it.
            view.setBackgroundColor(Color.WHITE);
            tv_title = (TextView) view.findViewById(R.id.title);
            tv_more = (TextView) view.findViewById(R.id.more);
        }
    }
}

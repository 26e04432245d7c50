/*
 * Shows past search words as tappable tags. A tap stores the word as the search keyword on the
 * shared NikoSearchManager and sets its action to 2, then logs a history-click event. This adapter
 * does not run a search itself.
 */
package com.dallevex.niko.search.niko.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.search.niko.manager.NikoSearchManager;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libdatabase.bean.NikoSearchHistoryBean;

import java.util.List;

public class NikoHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    public NikoHistoryAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.niko_search_history_item_layout,null,false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = ((TagHolder) holder).text;
        final NikoSearchHistoryBean searchHistoryBean = historyList.get(position);
        text.setText(searchHistoryBean.getWord());
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NikoSearchManager.getInstance().setKeyWord(searchHistoryBean.getWord());
                // search triggered from a history tag
                NikoSearchManager.getInstance().setAction(2);
                NikoTrackerManager.getInstance().onEvent(EventEnum.SEARCH_HISTORY_CLICK);
            }
        });
    }

    /**
     * Keeps the caller's list without copying it; a null list shows zero tags.
     */
    public void setItems(List<NikoSearchHistoryBean> words) {
        historyList = words;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return historyList==null?0:historyList.size();
    }


    class TagHolder extends RecyclerView.ViewHolder {
        private TextView text;

        TagHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_tag);
        }
    }

    /**
     * Null until setItems is first called; getItemCount treats that as empty.
     */
    private List<NikoSearchHistoryBean> historyList;
}

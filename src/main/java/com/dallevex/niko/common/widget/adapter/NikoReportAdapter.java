/*
 * Shows report reasons in an adapter-backed list, one text row per reason, and hands the tapped
 * reason to an optional listener. setDataList swaps in new rows and calls notifyDataSetChanged;
 * getView reuses row views through a holder kept in each view's tag, which caches child lookups by
 * id.
 */
package com.dallevex.niko.common.widget.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.bean.ReportReasonBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NikoReportAdapter extends BaseAdapter {

    public interface Listener {
        void onItemClick(ReportReasonBean reportReasonBean);
    }

    /**
     * Filled only by setDataList and never reassigned; getCount, getItem and getView all index
     * into this one list.
     */
    private List<ReportReasonBean> mItemList = new CopyOnWriteArrayList<>();
    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public ReportReasonBean getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.report_item_layout, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.position = i;
        final ReportReasonBean strInfo = mItemList.get(i);
        TextView textView = holder.getView(R.id.tv_desc);
        textView.setText(strInfo.getText());
        // A new listener is set on every bind and captures this position's bean, so a recycled row
        // reports the item it shows now, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.onItemClick(strInfo);
            }
        });

        return convertView;
    }

    public void setDataList(List<ReportReasonBean> list) {
        // A null list is ignored and the old rows stay; an empty list clears them.
        if (list != null) {
            mItemList.clear();
            mItemList.addAll(list);
            notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        public int position;
        private SparseArray<View> views;
        private View convertView;

        public ViewHolder(View convertView) {
            views = new SparseArray<>();
            this.convertView = convertView;
        }

        /**
         * Runs findViewById once per id for this row and serves later calls from the SparseArray;
         * the cast is unchecked, so the caller's expected type must match the view.
         */
        public <T extends View> T getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }
}

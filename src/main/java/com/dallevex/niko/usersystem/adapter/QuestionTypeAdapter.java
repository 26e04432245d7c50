/*
 * Shows one text row per question type from the list inherited from BaseRcvAdapter, inflating the
 * same layout for every row. Taps are forwarded to the inherited item click listener with the item
 * and its position, but only for types whose id is positive.
 */
package com.dallevex.niko.usersystem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;
import com.dallevex.niko.usersystem.bean.QuestionTypeDataBean;

public class QuestionTypeAdapter extends BaseRcvAdapter<QuestionTypeDataBean,QuestionTypeAdapter.QuestionTypeViewHolder> {

    @Override
    public QuestionTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_question_type, parent, false);
        return new QuestionTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionTypeViewHolder holder, int position) {
        QuestionTypeDataBean bean=mDataList.get(position);
        // A null entry returns before any text or click handler is set for this bind.
        if(bean==null){
            return;
        }
        holder.tvTypeName.setText(bean.getTypeName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read again from the list at tap time, using the position captured
                // when the row was bound. Ids of zero or below are ignored, so a typeId of 0
                // produces no callback.
                if(mItemClickListener!=null && mDataList.get(position).getTypeId()>0){
                    mItemClickListener.onItemClick(view,mDataList.get(position),position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows.
        if(mDataList!=null){
            return mDataList.size();
        }
        return 0;
    }

    public static class QuestionTypeViewHolder extends RecyclerView.ViewHolder{
        TextView tvTypeName;

        public QuestionTypeViewHolder(View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);

        }
    }
}

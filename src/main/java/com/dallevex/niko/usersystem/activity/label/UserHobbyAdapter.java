/*
 * Keeps its own copy of the label list and builds each row as a plain TextView in code, showing
 * each label's value.
 */
package com.dallevex.niko.usersystem.activity.label;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.TagObj;
import com.dallevex.niko.base.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's hobbies as labels.
 */
public class UserHobbyAdapter extends RecyclerView.Adapter<UserHobbyAdapter.HobbyViewHolder> {

    private final Context mContext;
    private final List<TagObj> mData = new ArrayList<>();

    public UserHobbyAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the labels; null shows none.
     */
    public void set(List<TagObj> data) {
        // The items are copied into the adapter's list, so later changes to the caller's list are
        // not seen until set is called again.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // The whole list is redrawn, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HobbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        // Rows have no layout file: text is 12sp, and padding is 8 across and 3 down, each passed
        // through dp2px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int horizontal = CommonUtil.dp2px(8);
        int vertical = CommonUtil.dp2px(3);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        // Keeps a long label on one line instead of wrapping it.
        textView.setSingleLine(true);
        return new HobbyViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull HobbyViewHolder holder, int position) {
        holder.mTextView.setText(mData.get(position).value);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class HobbyViewHolder extends RecyclerView.ViewHolder {
        final TextView mTextView;

        HobbyViewHolder(TextView itemView) {
            super(itemView);
            mTextView = itemView;
        }
    }
}

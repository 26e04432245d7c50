/*
 * Shows a list of languages, highlighting the row whose LCID matches the selected one in purple
 * with the choose drawable. The selection starts as the app's current language from
 * UserRegionLanguageMgr. Tapping a row records that row's LCID and name, rebinds every row, then
 * calls the inherited item click listener; mDataList and mItemClickListener come from
 * BaseRcvAdapter.
 */
package com.dallevex.niko.usersystem.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;
import com.dallevex.niko.usersystem.widget.ItemCellView;

import huya.com.libdatabase.bean.Language;

public class LanguageAdapter extends BaseRcvAdapter<Language, LanguageAdapter.LanguageItemViewHolder> {

    /**
     * Null until a row is tapped; setChooseLanguageLCID does not update it.
     */
    private String mChooseLanguageName;
    /**
     * Compared with each row's LCID during binding, so it must not be null.
     */
    private String mChooseLanguageLCID = UserRegionLanguageMgr.getAppLanguageId();

    @Override
    public LanguageItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The right drawable set here is overwritten on every bind.
        ItemCellView expandItemCellView = new ItemCellView(parent.getContext());
        expandItemCellView.changeType(2);
        expandItemCellView.setRightDrawable(R.drawable.ic_language_choose);
        expandItemCellView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new LanguageItemViewHolder(expandItemCellView);
    }

    @Override
    public void onBindViewHolder(LanguageItemViewHolder baseViewHolder, int position) {
        baseViewHolder.itemCellView.setLeftText(mDataList.get(position).getLanguageName());
        if (mChooseLanguageLCID.equals(mDataList.get(position).getLcid())) {
            baseViewHolder.itemCellView.setLeftTextColor(R.color.common_font_purple);
            baseViewHolder.itemCellView.setRightDrawable(R.drawable.ic_language_choose);
        } else {
            baseViewHolder.itemCellView.setLeftTextColor(R.color.common_font_black_secondary);
            baseViewHolder.itemCellView.setRightDrawable(-1);
        }
        baseViewHolder.itemCellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. notifyDataSetChanged rebinds all rows
                // so the old highlight is cleared, and the listener runs after both fields are
                // updated, so it can read the new choice.
                mChooseLanguageLCID = mDataList.get(position).getLcid();
                mChooseLanguageName = mDataList.get(position).getLanguageName();
                notifyDataSetChanged();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(baseViewHolder.itemCellView, mDataList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public String getChooseLanguageLCID() {
        return mChooseLanguageLCID;
    }

    /**
     * Changes the highlight only at the next rebind, since it does not notify.
     */
    public void setChooseLanguageLCID(String mChooseLanguageLCID) {
        this.mChooseLanguageLCID = mChooseLanguageLCID;
    }

    public String getChooseLanguageName() {
        return mChooseLanguageName;
    }

    public static class LanguageItemViewHolder extends RecyclerView.ViewHolder {
        ItemCellView itemCellView;

        public LanguageItemViewHolder(View view) {
            super(view);
            // The cast holds because onCreateViewHolder only ever passes an ItemCellView.
            itemCellView = (ItemCellView) view;
        }
    }
}

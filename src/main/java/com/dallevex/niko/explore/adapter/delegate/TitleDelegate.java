/*
 * Shows list rows whose wrapper type is 536870911 as a country title with a flag, built from the
 * NikoCountryCodeBean in the wrapper. onAttachToAdapter keeps the owning adapter. onBindViewHolder
 * chooses the title text and stores the bean as the row view's tag. The click listener created
 * with each view holder reads that tag and passes it to the item click listener, but only when the
 * adapter is a NikoAllHotLiveListAdapter. Clicks on a row that has not been bound yet find a null
 * tag and do nothing.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.bean.NikoValueLangBean;
import com.dallevex.niko.common.utils.CountryUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoAllHotLiveListAdapter;
import com.dallevex.niko.explore.bean.NikoCountryCodeBean;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import java.util.List;

public class TitleDelegate extends AdapterDelegate<List<DataWrapper>> {
    /**
     * Set by onAttachToAdapter and read only by the click listener, which uses it to reach the
     * item click listener.
     */
    private RecyclerView.Adapter mAdapter;

    @Override
    protected void onAttachToAdapter(@NonNull RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // A position past the end makes this return false instead of throwing.
        if (position >= items.size()) return false;

        DataWrapper wrapper = items.get(position);
        return wrapper.type == 536870911;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_column_title_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        NikoCountryCodeBean bean = (NikoCountryCodeBean) items.get(position).data;
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        String title = null;
        // The language id is compared as a string, so a localized entry whose int langId is 1033
        // matches an app language id of "1033".
        String langCode = UserRegionLanguageMgr.getAppLanguageId();
        List<NikoValueLangBean> list = bean.getValueLangList();
        // Takes the first entry whose language matches and stops there, so later duplicates for
        // the same language are ignored.
        for (final NikoValueLangBean itemLang : list) {
            if (langCode.equals(String.valueOf(itemLang.getLangId()))) {
                title = itemLang.getValue();
                break;
            }
        }
        // If there is no match, or the matched value is empty, the first localized value is used.
        // If the list is null or empty, the numeric code as text is used instead. For example, an
        // empty list with code 86 gives "86".
        if (TextUtils.isEmpty(title)) {
            if (bean.getValueLangList() == null
                    || bean.getValueLangList().isEmpty()) {
                title = String.valueOf(bean.getCode());
            } else {
                title = bean.getValueLangList().get(0).getValue();
            }
        }
        viewHolder.mTvTitle.setText(title);
        viewHolder.mIvFlag.setImageResource(CountryUtil.getFlagDrawableRes(bean.getCode()));
        // The tag is the only link between the bound data and the click listener.
        viewHolder.itemView.setTag(bean);
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public ImageView mIvFlag;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.title);
            mIvFlag = itemView.findViewById(R.id.iv_sub_title_icon);
            // Binding sets only the flag image, so the flag is made visible once here when the
            // holder is created.
            mIvFlag.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        if (mAdapter instanceof NikoAllHotLiveListAdapter) {
                            ((NikoAllHotLiveListAdapter) mAdapter).getOnItemClickListener()
                                    .onTitleClick((NikoCountryCodeBean) v.getTag());
                        }
                    }
                }
            });
        }
    }
}

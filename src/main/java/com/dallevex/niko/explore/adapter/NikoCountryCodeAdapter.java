/*
 * Lists countries, each with a flag and a name in the app's current language. setCountryCodeBeans
 * copies the given beans into the adapter's own list and refreshes the whole view. Binding looks
 * up the localized name and the flag for each bean and tags the item view with the bean. Clicks
 * pass only the item view to ClickListener, so the receiver reads the bean back from the tag.
 */
package com.dallevex.niko.explore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.bean.NikoValueLangBean;
import com.dallevex.niko.common.utils.CountryUtil;
import com.dallevex.niko.explore.bean.NikoCountryCodeBean;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NikoCountryCodeAdapter extends RecyclerView.Adapter<NikoCountryCodeAdapter.ItemViewHolder> {


    private Context mContext;

    private List<NikoCountryCodeBean> mCountryCodeBeans;

    private static final int EXPLORE_WATCH_RECORD_TYPE = 2;
    private ClickListener clickListener;


    public NikoCountryCodeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.explore_country_item_layout, viewGroup, false);

        return new ItemViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        NikoCountryCodeBean bean = mCountryCodeBeans.get(position);
        // Cleared first because holders are reused: with no language match, the name stays empty
        // instead of showing the previous country.
        holder.countryNameTv.setText("");
        for( NikoValueLangBean nikoValueLangBean : bean.getValueLangList()){
            // Language ids are compared as strings, and the first matching entry wins.
            if(String.valueOf(nikoValueLangBean.getLangId()).equals(UserRegionLanguageMgr.getAppLanguageId())){
                holder.countryNameTv.setText(nikoValueLangBean.getValue());
                break;
            }
        }

        holder.countryIconIv.setImageResource(CountryUtil.getFlagDrawableRes(bean.getCode()));
        // This tag is how a click handler finds the bean, since ClickListener receives only the
        // view.
        holder.itemView.setTag(bean);
    }

    @Override
    public int getItemCount() {
        // The list is null before the first setCountryCodeBeans, which counts as empty.
        return mCountryCodeBeans == null ? 0 : mCountryCodeBeans.size();
    }

    public void setOnItemClickListener(ClickListener listener) {
        clickListener = listener;
    }


    /**
     * Copies the caller's list rather than keeping it, so the caller's later edits don't reach the
     * adapter. Null or empty input leaves the list empty and still refreshes.
     */
    public void setCountryCodeBeans(List<NikoCountryCodeBean> data) {
        if (mCountryCodeBeans == null) {
            mCountryCodeBeans = new ArrayList<>();
        } else {
            mCountryCodeBeans.clear();
        }
        if (data != null && data.size() > 0) {
            this.mCountryCodeBeans.addAll(data);
        }
        notifyDataSetChanged();
    }




    public class ItemViewHolder extends BaseBindViewHolder {

        @BindView(R.id.iv_country_icon)
        ImageView countryIconIv;
        @BindView(R.id.tv_country_name)
        TextView countryNameTv;


        ItemViewHolder(final View viewItem) {
            super(viewItem);

            // Set once per holder; clickListener is read at click time, so a listener set after
            // the holder was created is used.
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(viewItem);
                    }
                }
            });
        }
    }


    public interface ClickListener {
        void onClick(View view);
    }
}

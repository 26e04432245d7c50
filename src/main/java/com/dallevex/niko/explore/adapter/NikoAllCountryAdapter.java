/*
 * Flattens server areas into one country list and binds each country to a cell with its flag and
 * localized name. setCountryData replaces the list and redraws everything. The click handler set
 * at bind time passes the tapped view and its country to the listener the activity sets.
 */
package com.dallevex.niko.explore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.CountryAreaListRsp;
import com.duowan.Show.CountryCodeRsp;
import com.duowan.Show.Lang;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.CountryUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Every country of every area, one cell each, in the order the server lists them: flag and name
 * in the app's language (the first name given when there is none in it).
 */
public class NikoAllCountryAdapter extends RecyclerView.Adapter<NikoAllCountryAdapter.ItemViewHolder> {

    private final Context mContext;
    /**
     * One flat list across all areas; positions index it directly, with no area headers.
     */
    private final List<CountryCodeRsp> mCountries = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public NikoAllCountryAdapter(Context context) {
        mContext = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setCountryData(List<CountryAreaListRsp> areaList) {
        // Cleared first so a refresh replaces the list rather than adding to it. A null area, or
        // an area with no countries, adds nothing, and a null list leaves the grid empty.
        mCountries.clear();
        if (areaList != null) {
            for (CountryAreaListRsp area : areaList) {
                if (area != null && area.vCountrys != null) {
                    mCountries.addAll(area.vCountrys);
                }
            }
        }
        // Redraws all cells, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.explore_country_item_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final CountryCodeRsp country = mCountries.get(position);
        holder.countryNameTv.setText(getName(country));
        holder.countryIconIv.setImageResource(CountryUtil.getFlagDrawableRes(country.sCode));
        // A new listener is set at each bind so that a recycled cell reports the country now bound
        // to it. mItemClickListener is read at click time, so a listener set later still applies.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onCountryItemClick(v, country);
            }
        });
    }

    private static String getName(CountryCodeRsp country) {
        // Falls back in steps. A null or empty list gives "". Otherwise a name whose iLangId
        // string equals the app language id wins, and failing that the first name is used; for
        // example, with no match among ids 3 and 7, the name of the id 3 entry is shown.
        if (country.vValueLang == null || country.vValueLang.isEmpty()) {
            return "";
        }
        for (Lang lang : country.vValueLang) {
            if (String.valueOf(lang.iLangId).equals(UserRegionLanguageMgr.getAppLanguageId())) {
                return lang.sValue;
            }
        }
        return country.vValueLang.get(0).sValue;
    }

    @Override
    public int getItemCount() {
        return mCountries.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView countryIconIv;
        final TextView countryNameTv;

        ItemViewHolder(View itemView) {
            super(itemView);
            countryIconIv = itemView.findViewById(R.id.iv_country_icon);
            countryNameTv = itemView.findViewById(R.id.tv_country_name);
        }
    }

    public interface OnItemClickListener {
        void onCountryItemClick(View view, CountryCodeRsp countryCodeRsp);
    }
}

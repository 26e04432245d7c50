/*
 * Renders the explore list's country-code row. isForViewType claims wrappers carrying that row's
 * type code, and onCreateViewHolder inflates a holder whose four-column grid has its own
 * NikoCountryCodeAdapter. onBindViewHolder hands the wrapper's ArrayList payload to that inner
 * adapter. Clicks inside the grid go through the outer explore adapter's item click listener, so
 * that adapter is shared by the delegate and every holder it builds.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoCountryCodeAdapter;
import com.dallevex.niko.explore.adapter.NikoExploreRecyclerViewAdapter;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeDelegate extends AdapterDelegate<List<DataWrapper>> {

    private static final String TAG = "CountryCodeDelegate";
    private NikoExploreRecyclerViewAdapter mAdapter;

    public CountryCodeDelegate(NikoExploreRecyclerViewAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * The size check rejects a position past the list end, returning false instead of throwing on
     * get.
     */
    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // 536870912: country code row
        return position < items.size() && items.get(position).type == 536870912;

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CountryViewHolder(mAdapter.getInflater().inflate(R.layout.explore_country_layout, parent, false));

    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        DataWrapper dataWrapper = items.get(position);
        // Only an ArrayList payload is used; any other data type leaves the inner adapter's
        // previous beans in place.
        if (dataWrapper.data instanceof ArrayList) {
            ArrayList countryDataBeans = null;
            try {
                countryDataBeans = ((ArrayList) dataWrapper.data);

            } catch (Exception e) {
                KLog.error(TAG, e);
            }

            // A null or empty list returns early, so the grid keeps whatever beans it held before
            // rather than being cleared.
            if (FP.empty(countryDataBeans)) {
                return;
            }
            ((CountryViewHolder) holder).countryCodeAdapter.setCountryCodeBeans(countryDataBeans);

        }
    }

    /**
     * Inner, not static, so the click handler can reach the enclosing delegate's mAdapter.
     */
    public class CountryViewHolder extends BaseBindViewHolder {
        @BindView(R.id.rv_country_code)
        RecyclerView countryCodeRv;

        NikoCountryCodeAdapter countryCodeAdapter;
        public CountryViewHolder(View itemView) {
            super(itemView);

            // Each holder owns one inner adapter, created here and reused on every rebind of this
            // holder.
            countryCodeAdapter = new NikoCountryCodeAdapter(itemView.getContext());
            countryCodeAdapter.setOnItemClickListener(new NikoCountryCodeAdapter.ClickListener() {
                @Override
                public void onClick(View view) {
                    // A click that arrives before the outer adapter has a listener is dropped
                    // rather than throwing.
                    if (mAdapter != null && mAdapter.getItemClickListener() != null){
                        mAdapter.getItemClickListener().onCountryViewClick(view);
                    }
                 }
            });
            // Four spans per row, so ten countries lay out as rows of 4, 4 and 2.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(itemView.getContext(),4) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                }
            };
            countryCodeRv.setLayoutManager(linearLayoutManager);
            // With no item animator, replacing the beans redraws the grid without change
            // animations.
            countryCodeRv.setItemAnimator(null);
            countryCodeRv.setAdapter(countryCodeAdapter);
            countryCodeRv.setBackgroundColor(itemView.getResources().getColor(R.color.color_ffffff));
        }
    }
}

/*
 * Adapter delegate for nearby-list items of type 4 that carry an introduction attachment. Row
 * creation inflates the introduce layout into mChildView, lets the base delegate finish, and wraps
 * mRootView in the holder. Binding runs the base binding first, then shows the attachment's text
 * and routes taps on the panel to the shared click listener.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.NearbyUserAttaIntro;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.data.bean.NearPersonBean;

import java.util.List;

public class NearIntroduceDelegate extends BaseNearDelegate {

    public NearIntroduceDelegate(OnItemClickListener listener) {
        super(listener);
    }

    @Override
    protected boolean isForViewType(NearPersonBean item, int position) {
        return item.getType() == 4;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Assigned before the base call so that mChildView already holds this layout when the base
        // call runs; the holder below wraps mRootView, not the inflated child.
        mChildView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_near_person_item_introduce, parent, false);
        super.onCreateViewHolder(parent);
        return new ItemViewHolder(mRootView);
    }

    @Override
    protected void onBindViewHolder(NearPersonBean item, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        super.onBindViewHolder(item, position, holder, payloads);
        if (holder instanceof ItemViewHolder) {
            // Items whose attachment is not an introduction get only the base binding, with no
            // text or click handler set here.
            if (item.getAnnexObject() instanceof NearbyUserAttaIntro) {

                NearbyUserAttaIntro attaIntro = (NearbyUserAttaIntro) item.getAnnexObject();
                final ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.mTvIntroduce.setText(attaIntro.getSContent());
                // The listener is checked at tap time, so a null listener just ignores taps;
                // position is the value captured when this row was bound.
                viewHolder.mLLIntroducePanel.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onIntroduceClick(position, item);
                    }
                });
            }
        }
    }

    public class ItemViewHolder extends BaseNearViewHolder {

        @BindView(R.id.tv_near_introduce_info) public TextView mTvIntroduce;
        @BindView(R.id.ll_introduce_panel) public LinearLayout mLLIntroducePanel;

        public ItemViewHolder(View view) {
            super(view);
        }
    }
}

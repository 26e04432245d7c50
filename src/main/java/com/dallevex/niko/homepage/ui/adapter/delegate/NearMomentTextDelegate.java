/*
 * Adapter delegate for text-only moment rows. It matches only items of type 2 whose moment
 * attachment has type 1, and it inflates the text layout before the base delegate runs. At bind
 * time it builds one string from a localized prefix, an optional first-keyword tag and the moment
 * content. Taps on the panel go to the text-moment callback.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.NearbyUserAttaMoment;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.data.bean.NearPersonBean;

import huya.com.libcommon.CommonApplication;

import java.util.List;

public class NearMomentTextDelegate extends NearMomentDelegate {

    public NearMomentTextDelegate(OnItemClickListener listener) {
        super(listener);
    }

    @Override
    protected boolean isForViewType(NearPersonBean item, int position) {
        boolean isForViewType = super.isForViewType(item, position);
        if (isForViewType) {
            if (item.getAnnexObject() instanceof NearbyUserAttaMoment){
                NearbyUserAttaMoment attaMoment = (NearbyUserAttaMoment)item.getAnnexObject();
                // Moment types 2 and 3 return false here, because the picture delegate matches
                // those.
                return  attaMoment.getIMomType() == 1;
            }
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Assigned ahead of the base call so that mChildView already holds this layout when the
        // base call runs.
        mChildView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_near_person_item_moment_text, parent, false);
        super.onCreateViewHolder(parent);
        return new ItemViewHolder(mRootView);
    }

    @Override
    protected void onBindViewHolder(NearPersonBean item, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        super.onBindViewHolder(item, position, holder, payloads);
        if (holder instanceof ItemViewHolder) {
            if (item.getAnnexObject() instanceof NearbyUserAttaMoment) {
                final NearbyUserAttaMoment attaMoment = (NearbyUserAttaMoment) item.getAnnexObject();
                final ItemViewHolder viewHolder = (ItemViewHolder) holder;
                String momentTipStart = CommonApplication.getContext().getString(R.string.niko_nearby_post_text);

                // Only the first keyword is used, wrapped as '# keyword '. With keyword food and
                // content hi, the text becomes the prefix followed by '# food hi'; with no
                // keywords it is just the prefix plus the content.
                String momentTitle = attaMoment.vKeyword.size()>0? "# " + attaMoment.vKeyword.get(0) + " "  :"";
                viewHolder.mTvMomentText.setText(momentTipStart + momentTitle + attaMoment.getSContent());
                // Position is the value captured when the row was bound, and taps do nothing
                // without a listener.
                viewHolder.mRlTextPanel.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onMomentTextClick(position, item);
                    }
                });
            }
        }
    }

    public class ItemViewHolder extends BaseNearViewHolder {
        @BindView(R.id.tv_near_moment_text)  public TextView mTvMomentText;
        @BindView(R.id.rl_text_panel) public RelativeLayout mRlTextPanel;

        public ItemViewHolder(View view) {
            super(view);
        }
    }
}

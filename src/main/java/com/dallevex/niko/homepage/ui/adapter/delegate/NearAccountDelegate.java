/*
 * Shows a nearby-person row that lists which social accounts the person has linked. Shared
 * behavior comes from BaseNearDelegate; this class claims beans of type 3 and supplies the account
 * layout for the shared row frame. On bind it adds a panel click that reports position and bean to
 * the listener, and shows one icon per known account type.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.NearbyUserAccountItem;
import com.duowan.Show.NearbyUserAttaAccount;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.data.bean.NearPersonBean;

import java.util.List;

public class NearAccountDelegate extends BaseNearDelegate {

    public NearAccountDelegate(OnItemClickListener listener) {
        super(listener);
    }

    @Override
    protected boolean isForViewType(NearPersonBean bean, int type) {
        // Only the bean's type decides; the second argument is not used.
        return bean.getType() == 3;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // mChildView is set before the base onCreateViewHolder runs, and the holder is then built
        // from mRootView, so these three steps keep this order.
        mChildView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_near_person_item_account, parent, false);
        super.onCreateViewHolder(parent);
        return new ItemViewHolder(mRootView);
    }

    @Override
    protected void onBindViewHolder(NearPersonBean bean, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The base bind runs first for the shared row views; account handling follows only when
        // the annex object is an account list.
        super.onBindViewHolder(bean, position, holder, payloads);
        if (holder instanceof ItemViewHolder && bean.getAnnexObject() instanceof NearbyUserAttaAccount) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The click listener is replaced on every bind, so it reports the current position and
            // bean.
            itemViewHolder.mLLAccountPanel.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAccountClick(position, bean);
                }
            });
            // All icons are hidden first so a recycled row does not keep icons from its previous
            // bean. Each account entry then turns its own icon back on; duplicates and unknown
            // types change nothing.
            itemViewHolder.mIVFacebook.setVisibility(View.GONE);
            itemViewHolder.mIVInstagram.setVisibility(View.GONE);
            itemViewHolder.mIVTwitter.setVisibility(View.GONE);
            itemViewHolder.mIVWhatsApp.setVisibility(View.GONE);
            NearbyUserAttaAccount mAccDetail = (NearbyUserAttaAccount) bean.getAnnexObject();
            // A null account vector leaves all four icons hidden.
            if (mAccDetail != null && mAccDetail.vAccount != null) {
                for (NearbyUserAccountItem detail : mAccDetail.vAccount) {
                    // 1 = Facebook, 2 = Instagram, 3 = Twitter, 4 = WhatsApp
                    switch (detail.iType) {
                        case 1:
                            itemViewHolder.mIVFacebook.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            itemViewHolder.mIVInstagram.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            itemViewHolder.mIVTwitter.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            itemViewHolder.mIVWhatsApp.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }
    }


    public class ItemViewHolder extends BaseNearViewHolder {

        @BindView(R.id.iv_share_facebook)
        public ImageView mIVFacebook;

        @BindView(R.id.iv_share_instagram)
        public ImageView mIVInstagram;

        @BindView(R.id.iv_share_twitter)
        public ImageView mIVTwitter;

        @BindView(R.id.iv_share_whatsapp)
        public ImageView mIVWhatsApp;

        @BindView(R.id.ll_account_panel)
        public LinearLayout mLLAccountPanel;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}

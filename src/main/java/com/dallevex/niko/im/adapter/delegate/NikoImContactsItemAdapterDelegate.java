/*
 * Fills the follow and fan contact rows of a RecyclerView that is built from delegates.
 * isForViewType claims wrappers of type 1 or 2, and onCreateViewHolder inflates the row through
 * the owning adapter's inflater. onBindViewHolder then fills the name, avatar, level icon and
 * divider, and stores the bean as the row view's tag. The holder's click listener reads that tag
 * back and passes it to the adapter's item click listener, so a click only reports a bean after a
 * bind has set the tag.
 */
package com.dallevex.niko.im.adapter.delegate;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.im.adapter.NikoImFollowOrFansAdapter;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.widget.AbsViewHolder;

import java.util.Date;
import java.util.List;

public class NikoImContactsItemAdapterDelegate extends AdapterDelegate<List<DataWrapper>> {

    /**
     * Owning adapter, which supplies the layout inflater for new rows and the item click listener
     * that row clicks are forwarded to.
     */
    private NikoImFollowOrFansAdapter mAdapter;
    /**
     * Half the screen width in pixels, taken once at construction and used to cap the name width.
     */
    private int mMaxWidth;
    private Date mTodayDate;

    /**
     * The screen width is read only here, so mMaxWidth is not updated later; for example, a 1080
     * px screen gives 540.
     */
    public NikoImContactsItemAdapterDelegate(NikoImFollowOrFansAdapter adapter) {
        mAdapter = adapter;
        mTodayDate = new Date();
        mMaxWidth = SystemUI.getScreenWidth() / 2;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Positions at or past the end of the list are never claimed, so get() is not called out
        // of range.
        if (position < items.size()) {
            int type = items.get(position).type;
            // Types 1 and 2 share this row layout and binding.
            return type == 1 || type == 2;
        }
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new NoLiveItemViewHolder(mAdapter.getInflater().inflate(R.layout.niko_im_item_follow_or_fans, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper wrapper = items.get(position);
        // The cast assumes every type 1 or 2 wrapper holds a NikoAnchorFollowInfoBean; any other
        // data throws ClassCastException here.
        NikoAnchorFollowInfoBean bean = (NikoAnchorFollowInfoBean) wrapper.data;
        NoLiveItemViewHolder h = (NoLiveItemViewHolder) holder;
        h.setSpanFull(true);
        h.tv_userName.setText(bean.getAnchorName());
        // TextUtils.isEmpty treats both null and "" as empty; either one shows the placeholder
        // without starting a load.
        if (TextUtils.isEmpty(bean.getAnchorImage())) {
            h.iv_avatar.setImageResource(R.drawable.place_holder_avatar_circle);
        } else {
            ImageLoadManager.getInstance().with(h.itemView.getContext())
                    .url(bean.getAnchorImage(), RequestConfig.UrlSize.SMALL)
                    .asCircle()
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .error(R.drawable.place_holder_avatar_circle)
                    .into(h.iv_avatar);
        }

        ImageLoadManager.getInstance().with(h.itemView.getContext())
                .url(bean.getAnchorImage(), RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(h.iv_avatar);
        // The rank icon is requested at the pixel size of dp28 for the bean's level.
        Bitmap bitmap = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(h.itemView.getResources().getDimensionPixelSize(R.dimen.dp28), bean.getLevel());
        h.mIvLevel.setImageBitmap(bitmap);
        // Holders are recycled, so the tag is reset on every bind and a click reports the bean of
        // the row now shown.
        h.itemView.setTag(wrapper.data);
        // Only the last row hides its divider; with 5 items, position 4 hides it. Other rows set
        // VISIBLE explicitly because a recycled holder may still be hidden.
        if (position == items.size() - 1) {
            h.mViewDivider.setVisibility(View.GONE);
        } else {
            h.mViewDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the row's child views once per holder and installs a single click listener that
     * serves every later bind.
     */
    public class NoLiveItemViewHolder extends AbsViewHolder {
        ImageView iv_avatar;
        TextView tv_userName;
        ImageView mIvLevel;
        View mViewDivider;

        NoLiveItemViewHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_userName = itemView.findViewById(R.id.tv_user_name);
            mIvLevel = itemView.findViewById(R.id.iv_level);
            mViewDivider = itemView.findViewById(R.id.v_divider);
            mIvLevel.setVisibility(View.VISIBLE);
            // Name width is half the screen minus dp32; for example, 540 − 96 (dp32 at 3× density)
            // gives 444 px.
            int level32 = itemView.getResources().getDimensionPixelSize(R.dimen.dp32);
            tv_userName.setMaxWidth(mMaxWidth - level32);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is dropped when there is no adapter, no listener, or no tag yet,
                    // and also when the tag is not a NikoAnchorFollowInfoBean.
                    if (mAdapter != null && mAdapter.getItemClickListener() != null && v.getTag() != null) {
                        Object o = v.getTag();
                        if (o instanceof NikoAnchorFollowInfoBean) {
                            mAdapter.getItemClickListener().onItemClick((NikoAnchorFollowInfoBean) o);
                        }
                    }
                }
            });

        }
    }
}

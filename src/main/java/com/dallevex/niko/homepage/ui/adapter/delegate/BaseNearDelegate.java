/*
 * Binds one row of a nearby-people list and routes taps on it to an OnItemClickListener. The row
 * shows the avatar, name, sex and age badge, level icon, live or follow state, distance and last
 * online time. isForViewType claims items without moment annex data, onCreateViewHolder inflates
 * the row, and onBindViewHolder runs a full bind and then an optional payload pass. Follow state
 * is read from the lowest bit of the item's relation in three places: the full bind, the follow
 * payload and the state-icon tap. They agree only while all three use the same test.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.common.utils.Util;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.shape.NiMoShapeView;
import com.dallevex.niko.homepage.data.bean.NearPersonBean;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class BaseNearDelegate extends AdapterDelegate<NearPersonBean> {

    /**
     * Compared against the first payload entry. When a row is notified with this value, the follow
     * icon is refreshed from the item's current relation.
     */
    public static final int PAYLOAD_FOLLOW = 1;

    /**
     * May be null. Every click handler checks it before calling.
     */
    protected OnItemClickListener mListener;
    protected View mRootView;
    /**
     * Optional extra view. When it is non-null, onCreateViewHolder adds it into the new row's
     * FrameLayout container.
     */
    protected View                    mChildView;

    public BaseNearDelegate(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean isForViewType(NearPersonBean item, int position) {
        // types 1..4 are moment feeds with annex data, handled by other delegates
        boolean isForMainItem = (item.getAnnexObject() == null) ||
                (item.getType() != 1 && item.getType() != 2 && item.getType() != 3 && item.getType() != 4);
        // Example: an item of type 3 with an annex object is rejected here, while type 3 without
        // an annex, or type 7 with one, is accepted.
        return isForMainItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_near_person,
                parent, false);
        BaseNearViewHolder viewHolder = new BaseNearViewHolder(mRootView);
        if (mChildView != null) {
            viewHolder.mFLContainer.addView(mChildView);
        }
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(NearPersonBean item, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The full bind sets the state icon from the relation first, and the payload step may then
        // set it again. On a plain bind the payload list is empty, so the second call returns at
        // once.
        setPersonUserData(item, holder, position);
        setPayloadsData(item, holder, payloads);
    }

    private void setPayloadsData(NearPersonBean item, RecyclerView.ViewHolder holder, List<Object> payloads) {
        if (payloads.isEmpty()) {
            return;
        }

        if (!(holder instanceof BaseNearViewHolder)) {
            return;
        }
        BaseNearViewHolder newHolder = (BaseNearViewHolder) holder;

        // Only the first payload is examined. Equality with the boxed Integer 1 means any other
        // payload object is ignored.
        if (payloads.get(0).equals(PAYLOAD_FOLLOW)) {
            // Bit 0 of relation marks a follow. For example, relation 3 gives 3 & 1 = 1
            // (followed), and relation 2 gives 0 (not followed).
            boolean isFollow = (item.getRelation() & 1) == 1;
            if (isFollow) {
                newHolder.mIvState.setImageResource(R.drawable.ic_near_person_msg);
            } else {
                newHolder.mIvState.setImageResource(R.drawable.icon_dynamic_action_selector);
            }
        }

    }

    private void setPersonUserData(NearPersonBean item, RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof BaseNearViewHolder)) {
            return;
        }
        BaseNearViewHolder newHolder = (BaseNearViewHolder) holder;

        // Loads the avatar at small size and crops it to a circle. The same circular placeholder
        // is shown while loading and on error, and Glide's ALL disk strategy is requested.
        ImageLoadManager.getInstance().with(newHolder.itemView.getContext())
                .url(item.getUserInfo().sAvatarUrl, RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .memoCacheStrategy(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .asCircle()
                .into(newHolder.mIvAvatar);
        newHolder.mTvName.setText(item.getUserInfo().sNickName);

        int age = item.getUserInfo().iAge;
        // Zero or negative ages leave the label empty. The badge background and sex icon are still
        // set below, so the badge remains.
        if (age > 0) {
            newHolder.mTvSexAndAge.setText(String.valueOf(age));
        } else {
            newHolder.mTvSexAndAge.setText("");
        }

        Drawable drawable;
        // Secrecy takes precedence: iSexSecrecy 1 or iSex 99 picks the secrecy icon, and iSex 2
        // picks female. Any other value, including 0, falls through to male.
        if (item.getUserInfo().iSexSecrecy == 1 || item.getUserInfo().iSex == 99) {
            drawable = ContextCompat.getDrawable(newHolder.itemView.getContext(), R.drawable.ic_near_person_sex_secrecy);
            newHolder.mTvSexAndAge.setBackgroundResource(R.drawable.niko_bg_near_person_sex_secrecy);
        } else if (item.getUserInfo().iSex == 2) {
            drawable = ContextCompat.getDrawable(newHolder.itemView.getContext(), R.drawable.ic_near_person_female);
            newHolder.mTvSexAndAge.setBackgroundResource(R.drawable.niko_bg_near_person_female);
        } else {
            drawable = ContextCompat.getDrawable(newHolder.itemView.getContext(), R.drawable.ic_near_person_male);
            newHolder.mTvSexAndAge.setBackgroundResource(R.drawable.niko_bg_near_person_male);
        }
        // setCompoundDrawablesRelative does not size the drawable, so bounds must be set from its
        // intrinsic size or the icon draws with zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        newHolder.mTvSexAndAge.setCompoundDrawablesRelative(drawable,
                null, null, null);


        // The level icon size comes from the dp14 dimension resource.
        NikoUserLevelModel.getInstance().setRankIcon(newHolder.mTvLevel,
                newHolder.itemView.getResources().getDimensionPixelSize(R.dimen.dp14),
                10.0F,
                item.getUserInfo().iLevel);

        // Live users get the animated badge in place of the state icon. The icon image is still
        // chosen below even while it is hidden.
        if (item.isLive()) {
            newHolder.mLottieLiving.setVisibility(View.VISIBLE);
            newHolder.mIvState.setVisibility(View.GONE);
        } else {
            newHolder.mLottieLiving.setVisibility(View.GONE);
            newHolder.mIvState.setVisibility(View.VISIBLE);
        }

        boolean isFollow = (item.getRelation() & 1) == 1;
        if (isFollow) {
            newHolder.mIvState.setImageResource(R.drawable.ic_near_person_msg);
        } else {
            newHolder.mIvState.setImageResource(R.drawable.icon_dynamic_action_selector);
        }

        // The badge takes its width from dp31 and its height from dp14 and sits at the end of the
        // name. The else branch clears it because recycled rows would otherwise keep a previous
        // user's badge.
        if (item.getUserInfo().iImmortal == 1) {
            Drawable realDrawable = ContextCompat.getDrawable(newHolder.itemView.getContext(), R.drawable.ic_real);
            realDrawable.setBounds(0, 0, newHolder.itemView.getResources().getDimensionPixelSize(R.dimen.dp31), newHolder.itemView.getResources().getDimensionPixelSize(R.dimen.dp14));
            newHolder.mTvName.setCompoundDrawablesRelative(null, null, realDrawable, null);
            newHolder.mTvName.setCompoundDrawablePadding(newHolder.itemView.getResources().getDimensionPixelSize(R.dimen.dp8));
        } else {
            newHolder.mTvName.setCompoundDrawablesRelative(null, null, null, null);
        }

        // Listeners are replaced on every bind and capture this bind's position and item, so a tap
        // reports the values from the latest bind.
        newHolder.mCLHeader.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position, item);
            }
        });

        newHolder.mIvAvatar.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAvatarClick(position, item);
            }
        });

        newHolder.mIvState.setOnClickListener(v -> {
            // Relation is read again at tap time from the same item object. A follow change
            // written to the item after binding therefore decides whether the tap goes to messages
            // or to follow.
            boolean isFollow1 = (item.getRelation() & 1) == 1;
            if (mListener != null) {
                if (isFollow1) {
                    mListener.onMsgClick(position, item);
                } else {
                    mListener.onFollowClick(position, item);
                }
            }
        });

        newHolder.mTvDistance.setText(Util.getDistanceFormat(item.getiDistance()));
        // Multiplying by 1000L treats the value as seconds and converts it to milliseconds in long
        // arithmetic, avoiding int overflow. For example, 90 becomes 90000.
        newHolder.mTvTime.setText(TimeUtils.getTimeText(item.getiLastOnlineTime() * 1000L));

        // A TextView's marquee ellipsizing scrolls only while the view is selected.
        newHolder.mTvDistance.setSelected(true);
    }

    /**
     * Callbacks for taps on a row. This class calls only onItemClick, onAvatarClick, onMsgClick
     * and onFollowClick.
     */
    public interface OnItemClickListener {
        void onAvatarClick(int itemPosition, NearPersonBean item);

        void onFollowClick(int itemPosition, NearPersonBean item);

        void onLivingItemClick(int itemPosition, NearPersonBean item);

        void onMsgClick(int itemPosition, NearPersonBean item);

        void onMomentTextClick(int itemPosition, NearPersonBean item);

        void onMomentVideoClick(int itemPosition, NearPersonBean item);

        void onMomentSinglePictureClick(int itemPosition, NearPersonBean item);

        void onMomentMultiplePictureClick(int itemPosition, NearPersonBean item);

        void onItemClick(int itemPosition, NearPersonBean item);

        void onIntroduceClick(int itemPosition, NearPersonBean item);

        void onAccountClick(int itemPosition, NearPersonBean item);
    }

    /**
     * Its public fields are assigned by BaseNearDelegate$BaseNearViewHolder_ViewBinding. As a
     * non-static inner class, each holder keeps a reference to its delegate.
     */
    public class BaseNearViewHolder extends BaseBindViewHolder {
        @BindView(R.id.cl_header) public ConstraintLayout mCLHeader;
        @BindView(R.id.iv_avatar) public ImageView        mIvAvatar;
        @BindView(R.id.lottie_living) public NiMoShapeView mLottieLiving;
        @BindView(R.id.tv_name) public TextView           mTvName;
        @BindView(R.id.tv_sex_and_age) public TextView      mTvSexAndAge;
        @BindView(R.id.tv_level) public TextView         mTvLevel;
        @BindView(R.id.fl_container) public FrameLayout  mFLContainer;
        @BindView(R.id.tv_distance) public TextView       mTvDistance;
        @BindView(R.id.tv_time) public TextView          mTvTime;
        @BindView(R.id.iv_state) public ImageView        mIvState;

        public BaseNearViewHolder(View view) {
            super(view);

        }
    }
}

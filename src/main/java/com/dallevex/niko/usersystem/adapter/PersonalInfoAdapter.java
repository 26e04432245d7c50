/*
 * Fills a fixed seven-row profile screen from the logged-in user held by UserMgr. Row 0 shows the
 * avatar image, and rows 1 to 6 are ItemCellView text cells for nickname, ID, sex, birthday, phone
 * and password change. getItemViewType maps row 0 to type 1 and every other row to type 2, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder then chooses what to show by
 * position alone. Each tappable row reports its fixed row index to the single OnItemClickListener
 * set through setListener, so the caller decides what each tap does.
 */
package com.dallevex.niko.usersystem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.util.TimeUtils;
import com.dallevex.niko.usersystem.widget.ItemCellView;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.udb.UserMgr;

public class PersonalInfoAdapter extends RecyclerView.Adapter {

    /**
     * Receives row taps; while it is null every click handler below does nothing.
     */
    private PersonalInfoAdapter.OnItemClickListener mListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 comes only from row 0; any other type value gets a text cell built in code, with
        // match-parent width so the cell spans the list.
        if (viewType == 1) {
            holder = new AvatarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_item_avatar, parent, false));
        } else {
            ItemCellView cellView = new ItemCellView(parent.getContext());
            LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cellView.setLayoutParams(mainParams);
            holder = new ItemViewHolder(cellView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check guards the cast below; if row 0 arrived with a text-cell holder, no
        // branch would run and the row would stay unbound.
        if (position == 0 && holder instanceof AvatarViewHolder) {
            // The image is requested only for a logged-in user with a non-empty URL; otherwise the
            // placeholder is set directly so a reused image view does not keep an earlier picture.
            // The same drawable serves as placeholder and error image.
            if (UserMgr.getInstance().isLogged() && !CommonUtil.isEmpty(UserMgr.getInstance().getUserInfo().avatarUrl)) {
                ImageLoadManager.getInstance().with(holder.itemView.getContext())
                        .url(UserMgr.getInstance().getUserInfo().avatarUrl)
                        .placeHolder(R.drawable.place_holder_avatar_circle)
                        .error(R.drawable.place_holder_avatar_circle)
                        .into(((AvatarViewHolder) holder).ivAvatar);
            } else {
                ((AvatarViewHolder) holder).ivAvatar.setImageResource(R.drawable.place_holder_avatar_circle);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reports the fixed index 0 rather than asking the holder for its
                        // position, matching the hard-coded row layout.
                        mListener.onItemClick(v, 0);
                    }
                }
            });
        } else if (position == 1) {
            ItemCellView view = ((ItemViewHolder) holder).itemCellView;
            view.setShowType(1);
            view.setLeftText(ResourceUtils.getString(R.string.nickname));
            view.setLeftTextColor(R.color.common_black);
            view.setRightTextColor(R.color.common_font_purple);
            view.setRightDrawable(R.drawable.ic_arrow_more);
            // The nickname is written only when logged in; when logged out this branch does not
            // touch the cell's right text.
            if (UserMgr.getInstance().isLogged()) {
                view.setRightText(UserMgr.getInstance().getUserInfo().nickName);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, 1);
                    }
                }
            });
        } else if (position == 2) {
            ItemCellView view = ((ItemViewHolder) holder).itemCellView;
            view.setShowType(1);
            // The ID row uses gray text and a transparent drawable in place of the arrow, and no
            // click listener is set for it here.
            view.setLeftText("ID");
            view.setLeftTextColor(R.color.common_black);
            view.setRightTextColor(R.color.common_font_gray);
            view.setRightDrawable(R.drawable.bg_trans);
            if (UserMgr.getInstance().isLogged()) {
                // Concatenating with an empty string turns the id into its text form.
                view.setRightText(UserMgr.getInstance().getUserInfo().userId + "");
            }
        } else if (position == 3) {
            ItemCellView view = ((ItemViewHolder) holder).itemCellView;
            view.setShowType(1);
            view.setLeftText(ResourceUtils.getString(R.string.sex));
            view.setLeftTextColor(R.color.common_black);
            view.setRightTextColor(R.color.common_font_purple);
            view.setRightDrawable(R.drawable.ic_arrow_more);
            // The null check must come first because sex is a reference type that the comparison
            // with 1 unboxes. A value of 1 shows male, and any other non-null value, such as 0 or
            // 2, shows female. Null or logged out clears the text.
            if (UserMgr.getInstance().isLogged() && UserMgr.getInstance().getUserInfo().sex != null) {
                view.setRightText(ResourceUtils.getString(UserMgr.getInstance().getUserInfo().sex == 1 ? R.string.male : R.string.female));
            } else {
                view.setRightText("");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, 3);
                    }
                }
            });
        } else if (position == 4) {
            ItemCellView view = ((ItemViewHolder) holder).itemCellView;
            view.setShowType(1);
            view.setLeftText(ResourceUtils.getString(R.string.birthday));
            view.setLeftTextColor(R.color.common_black);
            view.setRightTextColor(R.color.common_font_purple);
            view.setRightDrawable(R.drawable.ic_arrow_more);
            if (UserMgr.getInstance().isLogged()) {
                view.setRightText(TimeUtils.millis2StringDay(UserMgr.getInstance().getUserInfo().birthday));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, 4);
                    }
                }
            });
        } else if (position == 5) {
            ItemCellView view = ((ItemViewHolder) holder).itemCellView;
            view.setShowType(1);
            view.setLeftText(ResourceUtils.getString(R.string.phone));
            view.setLeftTextColor(R.color.common_black);
            view.setRightTextColor(R.color.common_font_gray);
            view.setRightDrawable(R.drawable.ic_arrow_more);
            if (UserMgr.getInstance().isLogged()) {
                // The masked number is shown when present; a null or empty one shows the not-bound
                // text instead.
                String mobile = UserMgr.getInstance().getUserInfo().mobileMask;
                if (!CommonUtil.isEmpty(mobile)) {
                    view.setRightText(mobile);
                } else {
                    view.setRightText(ResourceUtils.getString(R.string.not_bound));
                }
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, 5);
                    }
                }
            });
        } else if (position == 6) {
            ItemCellView view = ((ItemViewHolder) holder).itemCellView;
            view.setShowType(1);
            view.setLeftText(ResourceUtils.getString(R.string.modify_password));
            view.setLeftTextColor(R.color.common_black);
            view.setRightTextColor(R.color.common_font_gray);
            view.setRightDrawable(R.drawable.ic_arrow_more);
            // The password row shows the same edit prompt whether or not the user is logged in.
            view.setRightText(ResourceUtils.getString(R.string.click_edit));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, 6);
                    }
                }
            });
        }
    }

    public OnItemClickListener getListener() {
        return mListener;
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Seven matches positions 0 to 6 in onBindViewHolder; changing the count means adding or
        // removing a branch there.
        return 7;
    }

    // the first row shows the avatar, all others are text cells
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    public static class AvatarViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemCellView itemCellView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The whole item view is the cell, so for holders built in onCreateViewHolder this
            // cast always succeeds.
            itemCellView = (ItemCellView) itemView;
        }
    }

    public interface OnItemClickListener {
        /**
         * The position is the fixed row index: 0 avatar, 1 nickname, 3 sex, 4 birthday, 5 phone, 6
         * password. Index 2 is never sent.
         */
        void onItemClick(View view, int position);
    }
}

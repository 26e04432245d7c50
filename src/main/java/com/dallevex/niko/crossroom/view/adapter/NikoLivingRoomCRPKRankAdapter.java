/*
 * Binds a list of PK fan scores to a RecyclerView ranking capped at 99 rows: the first three rows
 * use a medal-image layout, later rows a numbered one. setData replaces and appendData extends the
 * list, each redrawing everything. Binding stores each score as the row's tag so a click hands it
 * to the listener. Both holders read the team flag when created to pick a red or blue unit icon,
 * and binding applies avatar widget and medal privileges from each score.
 */
package com.dallevex.niko.crossroom.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.PkFanScore;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.widget.AbsViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 直播间列表下方贡献榜列表界面适配器
 */

public class NikoLivingRoomCRPKRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only for ImageLoadManager loads in normal rows; layouts are inflated from the parent's
     * context instead.
     */
    private Context mContext;
    /**
     * Null until setData or appendData runs; may be the caller's own list object.
     */
    private List<PkFanScore> data;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; TOP3 covers
     * positions 0 to 2, NORMAL the rest.
     */
    private int TOP3 = 0;//贡献排名前三
    private int NORMAL = 1;//贡献排名4+

    /**
     * Read when each holder is built to choose the red or blue unit icon.
     */
    private boolean mIsRedTeam;
    /**
     * May be null; it is checked at click time, so it can be set after holders exist.
     */
    OnItemViewClickListener mOnItemViewClickListener;

    public NikoLivingRoomCRPKRankAdapter(Context context) {
        mContext = context;
    }

    /**
     * Chooses the layout only by view type, so any value other than TOP3 gets the normal layout
     * and holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //贡献前三
        if (viewType == TOP3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_livingroom_rank_top3, parent, false);
            return new TOP3ViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_livingroom_rank_normal, parent, false);
        return new NormalViewHolder(view);

    }

    /**
     * Fills either holder kind with name, level icon, score and avatar, then applies privileges;
     * the branches differ only in how the place is shown and in the extra image load for normal
     * rows.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        PkFanScore model = data.get(position);
        // A null entry returns early, so a recycled holder keeps whatever the previous row put in
        // it.
        if (model == null) return;
        if (holder instanceof TOP3ViewHolder) {
            TOP3ViewHolder holder1 = (TOP3ViewHolder) holder;
            // TOP3 holders only come for positions 0 to 2, so these three cases cover every one of
            // them.
            if (position == 0){
                holder1.placeNum.setBackgroundResource(R.drawable.medal1);
            } else if (position == 1){
                holder1.placeNum.setBackgroundResource(R.drawable.medal2);
            } else if (position == 2){
                holder1.placeNum.setBackgroundResource(R.drawable.medal3);
            }
            holder1.nickname.setText(model.sName);
            holder1.nickname.requestLayout();
            NikoUserLevelModel.getInstance().setRankIcon(holder1.tvLevel, CommonUtil.dp2px(16f),10f,model.iLevel);
            holder1.tvCount.setText(String.valueOf(model.iScore));
            // The click listener set in the holder reads this tag back.
            holder1.rootView.setTag(model);

            holder1.avatar.setAvatarUrl(model.sImageUrl);
            // Clears widget and medal first because holders are reused; without this a row lacking
            // these privileges would show the previous row's ones.
            holder1.avatar.setWidgetResId(0);
            holder1.ivMedal.setImageResource(0);

            // Only the first resource of each privilege is used, and if two privileges of one type
            // appear, the later one is applied last.
            if(!FP.empty(model.vPrivilegeList)){
                for(UserActivityPrivilege privilege : model.vPrivilegeList){
                    List<PrivilegeResBean> resBeans = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if(!FP.empty(resBeans)){
                        if(privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()){
                            holder1.avatar.setWidgetUrl(resBeans.get(0).getUrl());
                        }else if(privilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()){
                            ImageUtil.loadPrivilegeMedalSVGA(resBeans.get(0).getUrl(), holder1.ivMedal);
                        }
                    }
                }
            }
        } else if (holder instanceof NormalViewHolder) {
            NormalViewHolder holder1 = (NormalViewHolder) holder;
            // One-based rank, so position 3 displays 4.
            holder1.placeNum.setText((position + 1) + "");
            holder1.nickname.setText(model.sName);
            holder1.nickname.requestLayout();
            NikoUserLevelModel.getInstance().setRankIcon(holder1.tvLevel, CommonUtil.dp2px(16f),10f,model.iLevel);
            holder1.tvCount.setText(String.valueOf(model.iScore));
            holder1.rootView.setTag(model);
            // Loads the image only for a non-null, non-empty URL; the setAvatarUrl call below runs
            // regardless.
            if (model.sImageUrl != null && !model.sImageUrl.equals("")) {
                ImageLoadManager.getInstance().with(mContext).url(model.sImageUrl).into(holder1.avatar);
            }

            holder1.avatar.setAvatarUrl(model.sImageUrl);
            holder1.avatar.setWidgetResId(0);
            holder1.ivMedal.setImageResource(0);

            if(!FP.empty(model.vPrivilegeList)){
                for(UserActivityPrivilege privilege : model.vPrivilegeList){
                    List<PrivilegeResBean> resBeans = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if(!FP.empty(resBeans)){
                        if(privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()){
                            holder1.avatar.setWidgetUrl(resBeans.get(0).getUrl());
                        }else if(privilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()){
                            ImageUtil.loadPrivilegeMedalSVGA(resBeans.get(0).getUrl(), holder1.ivMedal);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Before any data is set no rows exist, so onBindViewHolder never reads a null list.
        if (data == null) {
            return 0;
        }
        //贡献榜最多展示到99位
        if (data.size() > 99) {
            // With 150 scores only positions 0 to 98 are shown, though appendData keeps growing
            // the list.
            return 99;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 get the medal layout, every later one the numbered layout.
        return position <= 2 ? TOP3 : NORMAL;
    }

    /**
     * Keeps the given list reference rather than a copy and redraws all rows; null leaves the
     * ranking empty.
     */
    public void setData(List<PkFanScore> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Starts a new ArrayList when nothing was set, else adds into the current list, which may be
     * the one passed to setData; then redraws every row.
     */
    public void appendData(List<PkFanScore> data) {
        if (this.data == null){
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holder for positions from 3 onward, showing the place as text; as an inner class it reads
     * the adapter's team flag and listener.
     */
    public class NormalViewHolder extends AbsViewHolder {

        TextView placeNum;
        NikoAvatarView avatar;
        TextView nickname;
        TextView tvCount;
        TextView tvUnit;
        View rootView;
        NikoSVGAAnimView ivMedal;
        TextView tvLevel;
        NormalViewHolder(View itemView) {
            super(itemView);
            placeNum = itemView.findViewById(R.id.place_num_tv);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.nickname_tv);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            rootView = itemView.findViewById(R.id.root_view);
            ivMedal = itemView.findViewById(R.id.iv_medal);
            tvLevel = itemView.findViewById(R.id.tv_level);
            //设置单位图标
            tvUnit.setText("");
            // Fixed at creation, so setRedTeam must run before holders are built for the right
            // icon to show on them.
            tvUnit.setBackgroundResource(mIsRedTeam ? R.drawable.ic_pk_value_red : R.drawable.ic_pk_value_blue);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the score tagged during binding; the tag is only set when the row's
                    // entry is non-null.
                    if (mOnItemViewClickListener != null){
                        mOnItemViewClickListener.onItemViewClick((PkFanScore) v.getTag());
                    }
                }
            });

            //判段布局是否改变,适配阿拉伯语
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                // Direction comes from the default locale when the holder is built: right-aligned
                // for right-to-left locales, start-aligned otherwise.
                nickname.setGravity(Gravity.RIGHT);
            } else {
                nickname.setGravity(Gravity.START);
            }
        }
    }

    /**
     * Holder for positions 0 to 2, showing the place as a medal image set during binding;
     * otherwise built like the normal holder.
     */
    public class TOP3ViewHolder extends AbsViewHolder {

        ImageView placeNum;
        NikoAvatarView avatar;
        TextView nickname;
        TextView tvCount;
        TextView tvUnit;
        View rootView;
        NikoSVGAAnimView ivMedal;
        TextView tvLevel;

        TOP3ViewHolder(View itemView) {
            super(itemView);
            placeNum = itemView.findViewById(R.id.place_num_iv);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.nickname_tv);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            rootView = itemView.findViewById(R.id.root_view);
            ivMedal = itemView.findViewById(R.id.iv_medal);
            tvLevel = itemView.findViewById(R.id.tv_level);
            //设置单位图标
            tvUnit.setText("");
            tvUnit.setBackgroundResource(mIsRedTeam ? R.drawable.ic_pk_value_red : R.drawable.ic_pk_value_blue);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemViewClickListener != null){
                        mOnItemViewClickListener.onItemViewClick((PkFanScore) v.getTag());
                    }
                }
            });

            //判段布局是否改变,适配阿拉伯语
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                nickname.setGravity(Gravity.RIGHT);
            } else {
                nickname.setGravity(Gravity.START);
            }
        }
    }

    /**
     * Does not redraw or touch existing holders; only holders created later pick up the new icon.
     */
    public void setRedTeam(boolean isRedTeam) {
        mIsRedTeam = isRedTeam;
    }

    /**
     * Passing null turns clicks into no-ops.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener){
        mOnItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Gets the score object of the tapped row.
     */
    public interface OnItemViewClickListener{
        void onItemViewClick(PkFanScore item);
    }
}

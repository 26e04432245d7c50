/*
 * Renders a ranking list in a RecyclerView with two row layouts: adapter positions 0 to 2 use the
 * top-three layout, and later positions use the normal layout. Each row shows a nickname, a level
 * icon, a consumption count and an avatar. On the top-three layout the place is a medal background
 * picked from bean.rank. On the normal layout the place is a zero-padded number. onBindViewHolder
 * tags each row's root view with its bean, and the click listener installed in the holder
 * constructor reads that tag back and forwards it to the listener registered through
 * setOnItemViewClickListener. Privilege entries on a bean can add an avatar frame and an animated
 * medal to the row.
 */
package com.dallevex.niko.livingroom.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.livingroom.bean.NikoRankBean;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.widget.AbsViewHolder;
import huya.com.libcommon.widget.CenterImageSpan;

import java.util.List;
import java.util.Locale;

public class NikoLivingRoomRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NikoRankBean.Rank> datas;
    /**
     * View-type keys returned by getItemViewType; onCreateViewHolder compares only against TOP3,
     * so any other value gets the normal layout.
     */
    private int TOP3 = 0;
    private int NORMAL = 1;

    public NikoLivingRoomRankAdapter(Context context){
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TOP3){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_livingroom_rank_top3, parent, false);
            return new TOP3ViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_livingroom_rank_normal, parent, false);
            return new NormalViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NikoRankBean.Rank bean = datas.get(position);
        // A null entry returns before any view is touched, so nothing is bound for that row.
        if(bean == null){
            return;
        }

        if(holder instanceof TOP3ViewHolder){
            TOP3ViewHolder topHolder = (TOP3ViewHolder) holder;
            // The medal is chosen from bean.rank, not from the adapter position; a rank outside 1
            // to 3 sets no background here.
            if(bean.rank == 1){
                topHolder.placeNum.setBackgroundResource(R.drawable.medal1);
            }else if(bean.rank == 2){
                topHolder.placeNum.setBackgroundResource(R.drawable.medal2);
            }else if(bean.rank == 3){
                topHolder.placeNum.setBackgroundResource(R.drawable.medal3);
            }
            topHolder.nickname.setText(bean.sNickname);
            topHolder.nickname.requestLayout();
            NikoUserLevelModel.getInstance().setRankIcon(topHolder.tvLevel, CommonUtil.dp2px(16f),10f, bean.iLevel);

            // The value is cast to int before display, so only its integer part is shown.
            int consumption = (int) bean.consumption;
            topHolder.tvCount.setText(String.valueOf(consumption));

            // The click listener set up in TOP3ViewHolder reads this tag to find which entry was
            // tapped.
            topHolder.rootView.setTag(bean);
            // Holders are recycled, so the medal and avatar frame are cleared first; a row whose
            // bean has no MEDAL or AVATAR_WIDGET privilege would otherwise keep the previous
            // user's images.
            topHolder.ivMedal.setImageResource(0);
            topHolder.avatar.setAvatarUrl(bean.sAvatarUrl);
            topHolder.avatar.setWidgetResId(0);
            // Only the first resource URL of each privilege is used; if two privileges share a
            // type, the later one in the list wins because it overwrites the earlier.
            if(bean.getPrivilege() != null && !bean.getPrivilege().isEmpty()){
                for(NikoRankBean.Rank.PrivilegeBean bean1 : bean.getPrivilege()){

                    if(bean1.getType() == Constant.PrivilegeType.AVATAR_WIDGET.getType()){

                        List<PrivilegeResBean> priviResList = bean1.getPrivilegeResList();
                        if(!FP.empty(priviResList))
                            topHolder.avatar.setWidgetUrl(priviResList.get(0).getUrl());

                    }else if(bean1.getType() == Constant.PrivilegeType.MEDAL.getType()){

                        List<PrivilegeResBean> priviResList = bean1.getPrivilegeResList();
                        if(!FP.empty(priviResList))
                            ImageUtil.loadPrivilegeMedalSVGA(priviResList.get(0).getUrl(), topHolder.ivMedal);

                    }

                }

            }

        }else if(holder instanceof NormalViewHolder){
            NormalViewHolder normalHolder = (NormalViewHolder) holder;
            // "%02d" pads to at least two digits: rank 7 shows "07", 12 shows "12" and 105 shows
            // "105".
            normalHolder.placeNum.setText(String.format("%02d", bean.rank));
            normalHolder.nickname.setText(bean.sNickname);
            normalHolder.nickname.requestLayout();
            NikoUserLevelModel.getInstance().setRankIcon(normalHolder.tvLevel, CommonUtil.dp2px(16f),10f, bean.iLevel);

            int consumption = (int) bean.consumption;
            normalHolder.tvCount.setText(String.valueOf(consumption));

            // Same tag contract as the top-three branch: NormalViewHolder's click listener casts
            // this tag back to a Rank.
            normalHolder.rootView.setTag(bean);
            normalHolder.ivMedal.setImageResource(0);

            normalHolder.avatar.setAvatarUrl(bean.sAvatarUrl);
            normalHolder.avatar.setWidgetResId(0);
            if(bean.getPrivilege() != null && !bean.getPrivilege().isEmpty()){
                for(NikoRankBean.Rank.PrivilegeBean bean1 : bean.getPrivilege()){

                    if(bean1.getType() == Constant.PrivilegeType.AVATAR_WIDGET.getType()){

                        List<PrivilegeResBean> priviResList = bean1.getPrivilegeResList();
                        if(!FP.empty(priviResList))
                            normalHolder.avatar.setWidgetUrl(priviResList.get(0).getUrl());

                    }else if(bean1.getType() == Constant.PrivilegeType.MEDAL.getType()){

                        List<PrivilegeResBean> priviResList = bean1.getPrivilegeResList();
                        if(!FP.empty(priviResList))
                            ImageUtil.loadPrivilegeMedalSVGA(priviResList.get(0).getUrl(), normalHolder.ivMedal);

                    }

                }

            }
        }
    }

    /**
     * Inner (non-static) holder, so its click listener reads the adapter's current
     * mOnItemViewClickListener at click time, and a listener registered after rows were created
     * still receives clicks.
     */
    public class TOP3ViewHolder extends AbsViewHolder{
        ImageView placeNum;
        NikoAvatarView avatar;
        TextView nickname;
        TextView tvCount;
        TextView tvLevel;
        View rootView;
        NikoSVGAAnimView ivMedal;

        public TOP3ViewHolder(View itemView) {
            super(itemView);
            placeNum = itemView.findViewById(R.id.place_num_iv);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.nickname_tv);
            tvCount = itemView.findViewById(R.id.tv_count);
            rootView = itemView.findViewById(R.id.root_view);
            ivMedal = itemView.findViewById(R.id.iv_medal);
            tvLevel =itemView.findViewById(R.id.tv_level);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener registered, clicks are ignored; the tag is the bean set
                    // during the latest bind.
                    if(mOnItemViewClickListener != null)
                        mOnItemViewClickListener.onItemViewClick((NikoRankBean.Rank) view.getTag());
                }
            });
            // Gravity is fixed once per holder from the default locale at creation time:
            // right-aligned for right-to-left locales and start-aligned otherwise.
            if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
                nickname.setGravity(Gravity.RIGHT);
            }else {
                nickname.setGravity(Gravity.START);
            }
        }
    }

    /**
     * Same wiring as TOP3ViewHolder, except that the place is a TextView holding the padded rank
     * number instead of a medal image.
     */
    public class NormalViewHolder extends AbsViewHolder{
        TextView placeNum;
        NikoAvatarView avatar;
        TextView nickname;
        TextView tvCount;
        TextView tvLevel;
        View rootView;
        NikoSVGAAnimView ivMedal;

        public NormalViewHolder(View itemView) {
            super(itemView);
            placeNum = itemView.findViewById(R.id.place_num_tv);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.nickname_tv);
            tvCount = itemView.findViewById(R.id.tv_count);
            rootView = itemView.findViewById(R.id.root_view);
            ivMedal = itemView.findViewById(R.id.iv_medal);
            tvLevel = itemView.findViewById(R.id.tv_level);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemViewClickListener != null)
                        mOnItemViewClickListener.onItemViewClick((NikoRankBean.Rank) view.getTag());
                }
            });
            if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
                nickname.setGravity(Gravity.RIGHT);
            }else {
                nickname.setGravity(Gravity.START);
            }
        }
    }

    /**
     * Shared by every holder's click listener and read only when a click happens.
     */
    OnItemViewClickListener mOnItemViewClickListener;

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(NikoRankBean.Rank entity);
    }

    private SpannableStringBuilder getLevelAndName(int level, String name) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int rankIconSize = CommonApplication.getContext().getResources().getDimensionPixelSize(R.dimen.dp30);
        Bitmap bitmap = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(rankIconSize, level);
        if (bitmap != null) {
            SpannableString spannableString = new SpannableString("level");
            Drawable drawable = new BitmapDrawable(CommonApplication.getContext().getResources(), bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenterImageSpan span = new CenterImageSpan(drawable);
            spannableString.setSpan(
                    span, 0, 5,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            spannableStringBuilder.append(spannableString).append(" ");
        }
        spannableStringBuilder.append(name);
        return spannableStringBuilder;
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 get the top-three layout whatever their rank values; every later
        // position gets the normal layout.
        return position <=2 ? TOP3 : NORMAL;
    }

    /**
     * Stores the caller's list reference and rebinds every row.
     */
    public void setData(List<NikoRankBean.Rank> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}

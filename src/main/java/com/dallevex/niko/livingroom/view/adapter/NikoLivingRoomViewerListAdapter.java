/*
 * Lists a room's audience members. setData replaces the rows from a GetRoomAudienceListRsp, and
 * appendData adds a page followed by one blank RoomListUserInfo. Each bind fills in the nickname,
 * level icon, gender and age badge, avatar, avatar frame, medal and fans medal. The fans-medal
 * bitmap is built on an io thread and applied on the main thread; its Disposable is stored on the
 * holder so that the next bind of that holder cancels a load still in flight. Tapping a row passes
 * its RoomListUserInfo to the listener registered with setOnItemClickListener.
 */
package com.dallevex.niko.livingroom.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.GetRoomAudienceListRsp;
import com.duowan.Show.RoomListUserInfo;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NikoLivingRoomViewerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private List<RoomListUserInfo> mDataList;
    private OnItemClickListener mOnItemClickListener;

    public NikoLivingRoomViewerListAdapter(Context context) {
        // Created once and then changed in place, so getItemCount needs no null check.
        mDataList = new ArrayList<>();
        mContext = context;
    }

    public void setData(GetRoomAudienceListRsp rsp) {
        // Clearing and then adding copies the response's entries into the adapter's own list
        // rather than keeping the response list.
        this.mDataList.clear();
        this.mDataList.addAll(rsp.getVUserList());
        notifyDataSetChanged();
    }

    /**
     * Adds a page of users and then one empty RoomListUserInfo after them. With 10 existing rows
     * and 5 new users, the list grows to 16 and notifyItemRangeInserted(10, 6) is called.
     */
    public void appendData(List<RoomListUserInfo> datas) {
        // The old size is the index of the first inserted row, so it has to be read before addAll.
        int currentPage = this.mDataList.size();
        this.mDataList.addAll(datas);
        this.mDataList.add(new RoomListUserInfo());
        notifyItemRangeInserted(currentPage, datas.size() + 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.niko_living_room_viewer_count_item, parent, false);
        return  new ViewerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomListUserInfo info = mDataList.get(position);
        // onCreateViewHolder only ever creates ViewerHolder, so this cast matches every holder.
        ViewerHolder viewerHolder = (ViewerHolder) holder;
        bindViewerHolder(viewerHolder, info);
    }

    private void bindViewerHolder(ViewerHolder holder, final RoomListUserInfo info) {
        LogUtils.d("RoomListUserInfo info=" + info);
        // Cancels the fans-medal load started by this holder's previous bind, so a late bitmap for
        // another user cannot land on this row.
        if (holder.mFansMedalDisposable != null && !holder.mFansMedalDisposable.isDisposed()) {
            holder.mFansMedalDisposable.dispose();
        }
        Resources resources = holder.itemView.getResources();

        holder.tvName.setText(info.getSNickName());
        holder.tvName.requestLayout();
        NikoUserLevelModel.getInstance().setRankIcon(holder.tvLevel, resources.getDimensionPixelSize(R.dimen.dp14), 9f, info.iLevel);


        // 2: 女, 99: 保密, 其他: 男
        if (info.iSex != 2) {
            if (info.iSex != 99) {
                setGender(holder.tvGender, R.drawable.ic_near_person_male, info.iAge, R.drawable.niko_bg_near_person_male);
            } else {
                setGender(holder.tvGender, R.drawable.ic_near_person_sex_secrecy, info.iAge, R.drawable.niko_bg_near_person_sex_secrecy);
            }
        } else {
            setGender(holder.tvGender, R.drawable.ic_near_person_female, info.iAge, R.drawable.niko_bg_near_person_female);
        }

        holder.ivAvatar.setAvatarUrl(info.getSAvatarUrl());
        holder.ivAvatar.setWidgetResId(0);
        // iv_medal
        holder.ivMedal.setImageResource(0);
        // Both medal views start hidden and cleared on every bind; only a matching privilege below
        // shows them again.
        holder.ivMedal.setVisibility(View.GONE);
        // fans_medal
        holder.ivFansMedal.setImageResource(0);
        holder.ivFansMedal.setVisibility(View.GONE);

        List<UserActivityPrivilege> userActivityPrivilegeList = info.vUserActivityPrivilegeList;
        if (userActivityPrivilegeList != null) {
            // For avatar frames and medals only the first resource URL is used, and a later
            // privilege of the same type overrides an earlier one, including a MEDAL entry with no
            // resources, which hides the medal again.
            for (UserActivityPrivilege privilege : userActivityPrivilegeList) {
                if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                    List<PrivilegeResBean> priviResList = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(priviResList)) {
                        holder.ivAvatar.setWidgetUrl(priviResList.get(0).getUrl());
                    }
                } else if (privilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()) {
                    List<PrivilegeResBean> priviResList = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(priviResList)) {
                        holder.ivMedal.setVisibility(View.VISIBLE);
                        LogUtils.d("list.get(0).getUrl()" + priviResList.get(0).getUrl());
                        ImageUtil.loadPrivilegeMedalSVGA(priviResList.get(0).getUrl(), holder.ivMedal);
                    } else {
                        holder.ivMedal.setVisibility(View.GONE);
                    }
                } else if (privilege.iMedalGrade > 0 && privilege.iTypeId == Constant.PrivilegeType.FANS_MEDAL.getType()) {
                    // 粉丝牌
                    String bgUrl = null;
                    // A fans medal is drawn only when iMedalGrade is above 0; if the privilege has
                    // no resources, bgUrl stays null and the medal is requested without a
                    // background URL.
                    List<PrivilegeResBean> priviResList = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(priviResList)) {
                        bgUrl = priviResList.get(0).getUrl();
                    }
                    // The view is shown before the bitmap arrives; the error path hides it again.
                    holder.ivFansMedal.setVisibility(View.VISIBLE);
                    // The work runs on the io scheduler and its result is delivered on the main
                    // thread, and the subscription is kept on the holder so the next bind can
                    // dispose it.
                    holder.mFansMedalDisposable = ImageUtil.loadFansMedal(bgUrl, privilege.sMedalName, false, privilege.iMedalGrade, 16f)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bitmap -> {
                                holder.ivFansMedal.setVisibility(View.VISIBLE);
                                holder.ivFansMedal.setImageBitmap(bitmap);
                            }, throwable -> {
                                // On failure the medal view is hidden and cleared, so no stale
                                // image stays on the row.
                                KLog.error("NikoLivingRoomViewerListAdapter", throwable);
                                holder.ivFansMedal.setVisibility(View.GONE);
                                holder.ivFansMedal.setImageResource(0);
                            });
                }
            }
        }


        // A fresh listener is set on every bind so that it captures this row's info rather than
        // that of the user the holder showed before.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(info);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class ViewerHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public NikoAvatarView ivAvatar;
        public TextView tvName;
        public TextView tvGender;
        public NikoSVGAAnimView ivMedal;
        public TextView tvLevel;
        public ImageView ivFansMedal;

        /**
         * Holds the fans-medal load currently in flight for this holder, or the finished one; null
         * until the first fans-medal privilege is bound.
         */
        public Disposable mFansMedalDisposable;

        public ViewerHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGender = itemView.findViewById(R.id.tv_gender);
            ivMedal = itemView.findViewById(R.id.iv_medal);
            tvLevel = itemView.findViewById(R.id.tv_level);
            // This id is taken from the com.dallevex.yome R class, not the app's own R.
            ivFansMedal = itemView.findViewById(com.dallevex.yome.R.id.iv_fans_medal);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RoomListUserInfo userInfo);
    }

    /**
     * Sets a square start-side icon of dp12, the age text, horizontal padding of dp5 on both sides
     * and the given background; when age is 0 or less, the text is left as it was.
     */
    public void setGender(TextView textView, int id, int age, int background) {

        //图片大小
        int picSize = (int) mContext.getResources().getDimension(R.dimen.dp12);

        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), id);
        drawable.setBounds(0, 0, picSize, picSize);
//定位在文字起始侧
        textView.setCompoundDrawablesRelative(drawable, null, null, null);
        if (age > 0) {
            textView.setText(String.valueOf(age));
        }
        // Setting the same layout params again makes the view request a new layout after its
        // content and drawable change.
        textView.setLayoutParams((ViewGroup.MarginLayoutParams) textView.getLayoutParams());

        textView.setGravity(Gravity.CENTER_VERTICAL);

        // Only left and right padding are set; top and bottom are zero.
        textView.setPadding((int) mContext.getResources().getDimension(R.dimen.dp5), 0, (int) mContext.getResources().getDimension(R.dimen.dp5), 0);
        textView.setBackgroundResource(background);
    }
}

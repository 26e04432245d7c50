/*
 * Shared view helpers for community notification rows, each filling one widget from a UserInfo or
 * status object. Subclasses implement setMessageData and call these helpers to build a row. Most
 * helpers set both outcomes of their state, such as visible and gone or an icon and none, so a
 * reused row keeps nothing from its previous item.
 */
package com.dallevex.niko.im.adapter.binder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveMinorBatchUserStatus;
import com.duowan.Show.UserInfo;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.im_base.api.IRelation;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

public abstract class ReceiverBaseCommunityItemBinder<T> extends BaseItemViewBinder<T> {

    /**
     * The live marker shows only when a status exists and iStatus is positive; null or zero hides
     * it.
     */
    void setLiveStatusUI(View viewLiving, LiveMinorBatchUserStatus user) {
        if (user == null) {
            viewLiving.setVisibility(View.GONE);
            return;
        }
        viewLiving.setVisibility(user.iStatus > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The formatted time comes first, and non-empty content goes on a second line.
     */
    void setTimeContentUI(TextView contentTv, long time, String content) {
        if (TextUtils.isEmpty(content)) {
            contentTv.setText(TimeUtils.getTimeText(time));
        } else {
            contentTv.setText(TimeUtils.getTimeText(time) + "\n" + content);
        }
    }

    /**
     * Only a relation where the other user subscribes to this one gets an icon; otherwise the view
     * is left untouched and debug builds crash. The mutual icon is used when isSubscribeTo also
     * holds.
     */
    void setFollowStateUI(ImageView followIv, int relationType,UserInfo item, int position, DebouncingOnClickListener listener) {

        if(!IRelation.RelationType.isSubscribeFrom(relationType)){
            ArkUtils.crashIfDebug(" 没有被对方订阅");
            LogUtils.e("没有被对方订阅");
            return;
        }

        if (IRelation.RelationType.isSubscribeTo(relationType)) {
            followIv.setImageResource(R.drawable.ic_follow_eachother);
        } else {
            followIv.setImageResource(R.drawable.ic_near_person_follow);
        }

        // The click listener reads from these tags the user, the position and, under item_tag_2,
        // true when isSubscribeTo is false.
        followIv.setTag(item);
        followIv.setTag(R.id.item_tag, position);
        followIv.setTag(R.id.item_tag_2, !IRelation.RelationType.isSubscribeTo(relationType));
        followIv.setOnClickListener(listener);
    }

    void setLevelUI(TextView levelTv, UserInfo item) {
        // Positive levels show the rank icon from NikoUserLevelModel; zero or below hides the
        // label.
        if (item.iLevel > 0) {
            levelTv.setVisibility(View.VISIBLE);
            NikoUserLevelModel.getInstance().setRankIcon(levelTv, CommonUtil.dp2px(14f), 10, item.iLevel);
        } else {
            levelTv.setVisibility(View.GONE);
        }
    }

    void setNickNameUI(TextView nameTv, UserInfo item) {

        // iImmortal equal to 1 puts the ic_real drawable after the name; any other value clears
        // drawables left from a previous row.
        if (item.iImmortal == 1) {
            nameTv.setCompoundDrawables(null, null, ResourceUtils.getDrawableWithIntrinsic(R.drawable.ic_real), null);
        } else {
            nameTv.setCompoundDrawables(null, null, null, null);
        }
        nameTv.setText(item.sNickName);
    }

    void setSexAndAgeUI(TextView sexAndAgeTv, UserInfo item) {
        // Age 0 shows no number, leaving only the icon and background.
        sexAndAgeTv.setText(item.iAge == 0 ? "" : String.valueOf(item.iAge));
        int sexIcon = R.drawable.ic_near_person_sex_secrecy;
        int sexAgeBgResId = R.drawable.niko_bg_near_person_sex_secrecy;
        // Secrecy flag 1 keeps the secrecy icon and background set as defaults above; otherwise
        // iSex 2 picks female and any other value, including 0, picks male.
        if (item.iSexSecrecy == 1) {
            sexIcon = R.drawable.ic_near_person_sex_secrecy;
            sexAgeBgResId = R.drawable.niko_bg_near_person_sex_secrecy;
        } else {
            if (item.iSex == 1 || item.iSex != 2) {
                sexIcon = R.drawable.ic_near_person_male;
                sexAgeBgResId = R.drawable.niko_bg_near_person_male;
            } else {
                sexIcon = R.drawable.ic_near_person_female;
                sexAgeBgResId = R.drawable.niko_bg_near_person_female;
            }
        }

        Drawable drawable = ContextCompat.getDrawable(sexAndAgeTv.getContext(), sexIcon);
        // The drawable needs bounds set by hand before setCompoundDrawablesRelative; it is placed
        // at the start edge.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            sexAndAgeTv.setCompoundDrawablesRelative(drawable, null, null, null);
        }

        sexAndAgeTv.setBackgroundResource(sexAgeBgResId);
    }

    void displayIMSessionIcon(String url, ImageView iv) {
        KLog.debug("MessageCenter", "url=%s", url);
        // An empty or null URL shows the circular placeholder without any load; otherwise the
        // small-size image is loaded and cropped to a circle.
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(R.drawable.place_holder_avatar_circle);
        } else {
            ImageLoadManager.getInstance().with(iv.getContext()).url(url, RequestConfig.UrlSize.SMALL).asCircle()
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .error(R.drawable.place_holder_avatar_circle)
                    .into(iv);
        }
    }

    /**
     * Opens the living room for the given ids, passing false through as the last argument.
     */
    void jumpLivingRoom(Context context, long pid, long sid) {
        OpenLivingRoomUtil.gotoLivingRoom(context, pid, sid, false);
    }

    /**
     * Called by the subclass guards only after the data passes their null checks.
     */
    public abstract void setMessageData(ViewHolder holder, T item, int position);
}

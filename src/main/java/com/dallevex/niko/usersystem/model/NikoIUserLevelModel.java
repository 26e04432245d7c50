/*
 * Declares user-level data and the mapping from a level to its visuals. It covers experience
 * gained while watching an anchor's room, the level data, and Observables for level changes,
 * upgrade notices and room activity banners. It also maps a level to drawables, colours, rank icon
 * bitmaps and a broadcast delay.
 */
package com.dallevex.niko.usersystem.model;

import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.duowan.Show.ActivityBannerEntity;
import com.duowan.Show.UserCommonRsp;
import com.duowan.Show.UserLevelDataRsp;
import com.duowan.Show.UserLevelUpgradeNotice;

import io.reactivex.Observable;

public interface NikoIUserLevelModel {
    Observable<UserCommonRsp> addUserExpByWatch(long anchorId, long roomId);

    //获取用户等级数据
    Observable<UserLevelDataRsp> getUserLevelData();


    Observable<Integer> getLevelSubject();

    Observable<UserLevelUpgradeNotice> getLevelUpgradeSubject();

    Observable<ActivityBannerEntity> getLivingRoomActivitySubject();

    int getLevel();

    boolean isBroadcastLevel(int level);

    /**
     * Bitmap of the given width for a level, or null when none can be made.
     */
    @Nullable
    Bitmap getRankIconBitmapByLevel(int size, int level);

    @Nullable
    Bitmap getRankIconBitmapByLevel(int size, int level, boolean isCivilized);

    /**
     * Applies the rank icon to a TextView, sized from the given text size and height, instead of
     * returning a bitmap.
     */
    void setRankIcon(TextView textView, int level, float textSize, int height);


    @DrawableRes
    int getBroadcastBgResIdByLevel(int level);//直播间(弹幕，别人进出房间)

    @DrawableRes
    int getSelfLevelUpgradeSmallBgResId(int level);//直播间(自己升级)

    //直播间内普通文字的颜色(自己和别人进出房间）
    @ColorInt
    int getBroadcastTextColorByLevel(int level);

    @DrawableRes
    int getRankIconResByLevel(int level);

    @DrawableRes
    int getEnterRoomBgResIdByLevel(int level);

    long getBroadcastDelayByLevel(int level);

}

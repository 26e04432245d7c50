/*
 * Turns a live room tag response into values ready for display. The tag name and icon are looked
 * up for the app language from their language fields. When a color JSON string is present, a
 * gradient drawable is built from it. If sColor is empty, mGradientDrawable stays null, so views
 * must cope with a missing drawable.
 */
package com.dallevex.niko.firstpage.bean;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.duowan.Show.LiveRoomTagRsp;
import com.dallevex.niko.base.utils.ColorUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.TagColorInfo;
import com.dallevex.niko.homepage.data.bean.NikoHomeBaseTarsBean;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import java.io.Serializable;

public class NikoChatRoomTagTarsBean extends NikoHomeBaseTarsBean implements Serializable {

    public GradientDrawable mGradientDrawable;

    public LiveRoomTagRsp mChatRoomTagRsp;
    public String mTagName;
    public String mTagIcon;

    public NikoChatRoomTagTarsBean(LiveRoomTagRsp chatRoomTagRsp) {
        mChatRoomTagRsp = chatRoomTagRsp;

        //多语言
        mTagName = UserRegionLanguageMgr.getLangValueByLcId(chatRoomTagRsp.sTabLang);
        //多语言
        mTagIcon = UserRegionLanguageMgr.getLangValueByLcId(chatRoomTagRsp.sIconLang);

        // With no color JSON, the method returns early, after the name and icon are already set.
        if (TextUtils.isEmpty(chatRoomTagRsp.sColor)) {
            return;
        }

        // The sColor JSON is parsed into TagColorInfo, and ColorUtil builds the gradient drawable
        // from that object.
        mGradientDrawable = ColorUtil.getGradientDrawable(GsonUtil.getInstance().fromJson(chatRoomTagRsp.sColor, TagColorInfo.class));
    }
}

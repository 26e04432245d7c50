/*
 * Renders system-style rows in the room chat list, choosing text, color and, for anchor awards, an
 * icon and a click target by message type. bindData first resets the click listener and the
 * compound drawables to the layout defaults captured in the constructor, then branches on
 * messageType. Type 22 goes to bindAnchorAwardMessage, which reads its text and link from either
 * an ActivityBroadcast param map or an ActivityBannerEntity. Tapping an award row lets the PK
 * controller try the URL first and falls back to the in-app browser.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.duowan.Show.ActivityBannerEntity;
import com.duowan.Show.ActivityBroadcast;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.livingroom.manager.resouces.NikoResourceManager;

import huya.com.libcommon.network.NetworkManager;

import java.util.Map;

public class LivingRoomSystemMsgViewHolder extends BaseLivingRoomViewHolder {

    private TextView mTvInfo;
    private Drawable[] mDefaultDrawables;

    public LivingRoomSystemMsgViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTvInfo = itemView.findViewById(R.id.tv_info);
        // Captured once, before any bind changes them, so this array holds the drawables declared
        // in the layout and can restore a recycled row.
        mDefaultDrawables = mTvInfo.getCompoundDrawablesRelative();
    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {
        // Holders are reused across messages, and only an award with a URL installs a listener, so
        // a stale listener from an earlier award must be cleared here.
        itemView.setOnClickListener(null);
        // Compound drawables are restored to the layout's own for the same reason.
        mTvInfo.setCompoundDrawablesRelative(mDefaultDrawables[0], mDefaultDrawables[1],
                mDefaultDrawables[2], mDefaultDrawables[3]);
        // Types 1, 15, 18 and 19 set text and color directly; any other type except 22 leaves the
        // text unchanged.
        if(data.messageType == 1){
            String info = String.format(ResourceUtils.getString(R.string.system_info), data.messageNotice.sContent);
            mTvInfo.setText(info);
            mTvInfo.setTextColor(ResourceUtils.getColor(R.color.color_ffffff));
        } else if(data.messageType == 15){
            mTvInfo.setTextColor(ResourceUtils.getColor(R.color.common_red_color));
            String content = String.format(ResourceUtils.getString(R.string.living_room_data_card_kick_broastcast_content),data.nickName);
            mTvInfo.setText(content);
        }else if(data.messageType == 18){
            mTvInfo.setTextColor(Color.parseColor("#7EEDFF"));
            String content = String.format(ResourceUtils.getString(R.string.lucky_gift_chat_msg),data.giftName,String.valueOf(data.luckPayBack));
            mTvInfo.setText(content);
        }else if(data.messageType == 19){
            mTvInfo.setTextColor(Color.parseColor("#7EEDFF"));
            String content = String.format(ResourceUtils.getString(R.string.lucky_gift_win_broadcast),String.valueOf(data.luckPayBack));
            mTvInfo.setText(content);
        }else if(data.messageType == 22){
            bindAnchorAwardMessage(data);
        }
    }

    private void bindAnchorAwardMessage(LivingRoomMessageEvent message){
        mTvInfo.setTextColor(Color.WHITE);
        int iconSize = CommonUtil.dp2px(40);
        // Reads the drawables just restored by bindData, so the icon replaces the layout default
        // rather than one left by a prior bind.
        Drawable[] drawables = mTvInfo.getCompoundDrawablesRelative();
        // In right-to-left layouts the icon goes in the end slot and the old end drawable moves to
        // the start slot; otherwise the icon takes the start slot. The icon is 40dp square.
        if (LanguageUtil.isRTL()) {
            mTvInfo.setCompoundDrawablesRelative(drawables[2], drawables[1],
                    ResourceUtils.getDrawableWithIntrinsic(mTvInfo.getContext(), R.drawable.icon_message_public_living_award, iconSize, iconSize), drawables[3]);
        } else {
            mTvInfo.setCompoundDrawablesRelative(ResourceUtils.getDrawableWithIntrinsic(mTvInfo.getContext(), R.drawable.icon_message_public_living_award, iconSize, iconSize),
                    drawables[1], drawables[2], drawables[3]);
        }


        String url = null;
        String clickTypeStr = null;
        if (message.extraData instanceof ActivityBroadcast) {
            Map<String, String> paramMap = ((ActivityBroadcast) message.extraData).mParamMap;

            String contentTemp = paramMap.get("content");
            url = paramMap.get("url");
            clickTypeStr = paramMap.get("clickType");

            // Content from the param map passes through getLanguage and then setValue with the
            // same map before display; empty content leaves the text as it was.
            if (!CommonUtil.isEmpty(contentTemp)) {
                contentTemp = NikoResourceManager.getLanguage(contentTemp);
                contentTemp = NikoResourceManager.setValue(contentTemp, paramMap);
                mTvInfo.setText(contentTemp);
            }

        } else if (message.extraData instanceof ActivityBannerEntity) {
            ActivityBannerEntity entity = ((ActivityBannerEntity) message.extraData);
            String content = entity.sContentLang;
            url = entity.sActionUrl;
            Map<String, String> paramMap = entity.mParamMap;
            clickTypeStr = paramMap.get("clickType");

            // When the banner has no inline content, the text is loaded asynchronously from
            // sContentUrl, using its MD5 and the "content" key.
            if (!CommonUtil.isEmpty(content)) {
                content = NikoResourceManager.getLanguage(content);
                content = NikoResourceManager.setValue(content, paramMap);
                mTvInfo.setText(content);
            } else {
                NikoResourceManager.getInstance().setTextAsyncByLanguage(mTvInfo, entity.sContentUrl, entity.sContentMd5, "content", entity.mParamMap);
            }

        }

        // Without a URL no listener is installed, so the row stays unclickable after the reset in
        // bindData.
        if (!CommonUtil.isEmpty(url)) {

            // clickType is parsed with 0 as the fallback value.
            int clickType = NumberConvertUtil.parseInt(clickTypeStr, 0);

            String finalUrl = url;
            itemView.setOnClickListener(v -> {
                // Offline taps are ignored silently instead of opening the URL.
                if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
                    return;
                }

                // Only if the PK controller returns false is the URL opened in the web browser.
                boolean result = NikoAnchorPKController.getInstance().handleUrlOpenAction(clickType, finalUrl);
                if (!result) {
                    WebBrowserActivity.launch(v.getContext(), finalUrl, "");
                }
            });
        }
    }
}

/*
 * Turns taps on home-page items into navigation. A banner opens a live room, a deep link or a web
 * page, and a chat-room tag opens the audio room list for that tag. Each room-card overload
 * reports a click through NikoResourceEventUtils, then passes the returned event to
 * OpenLivingRoomUtil.gotoLivingRoom along with the room id, anchor id and stream data. The room
 * overloads differ only in where they read those fields from and in which guard checks they run
 * first. No state is kept between calls.
 */
package com.dallevex.niko.homepage.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.duowan.Show.Lang;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.firstpage.bean.NikoChatRoomTagTarsBean;
import com.dallevex.niko.firstpage.bean.NikoLinkMicAnchorBinderBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecommendBinderBean;
import com.dallevex.niko.homepage.DeepLinkDispatcher;
import com.dallevex.niko.homepage.PageDispatcher;
import com.dallevex.niko.homepage.ui.activity.NotSupportActivity;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoAudioRoomListActivity;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;

public class NikoOnClickUtils {

    /**
     * Picks the destination from getIType. Type 1 opens the live room with from "banner". Types 2
     * and 3 try the article string as a deep link and fall back to the in-app browser. Anything
     * else opens NotSupportActivity. The click is reported after navigation in every branch except
     * offline type 1, which returns before the report.
     */
    public static void toBannerDestinationPage(Context context,NikoBannerTarsBean nikoBannerTarsBean){
        if(nikoBannerTarsBean == null){
            return;
        }

        // One builder bound to the context serves both the type 1 launch and the web fallback; at
        // most one of them runs per call.
        PageDispatcher.Builder builder = new PageDispatcher.Builder().with(context);
        // 根据不同的类型进行跳转
        // 目前只有三个类型  ： 1. 去往直播间 2 其他app的深链 3. 公共web活动页
        if (nikoBannerTarsBean.getIType() ==1){
            // Only type 1 checks the network; deep links and web pages are attempted without this
            // check.
            if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
                ToastUtil.showShort(R.string.living_room_end_network_error_tips);
                return;
            }

            // 启动直播间
            builder.addLongParams("roomId",nikoBannerTarsBean.getLRoomId())
                    .addLongParams("anchorId",nikoBannerTarsBean.getLAnchorId())
                    .addStringParams("from","banner")
                    .build().launch(NikoLivingRoomActivity.class);
        }else if (nikoBannerTarsBean.getIType() ==2 || nikoBannerTarsBean.getIType() == 3 ){
            // 跳转深链
            Uri uri = Uri.parse(nikoBannerTarsBean.getSArticle());
            // A false result sends the same article string to the web browser below instead.
            boolean deepLink = DeepLinkDispatcher.getInstance().launchUri(uri,context);

            // The browser gets the article with UrlUtil's common parameters added and an empty
            // title.
            if (!deepLink){
                // 如果跳转失败应该是用webview显示
                builder.addStringParams("url", UrlUtil.urlWithCommonParams(nikoBannerTarsBean.getSArticle()))
                        .addStringParams("title","")
                        .build().launch(WebBrowserActivity.class);
            }

        }else {
            //默认不支持
            context.startActivity(new Intent(context,NotSupportActivity.class));
        }

        // 上报点击事件
        NikoResourceEventUtils.onBannerClickReport(nikoBannerTarsBean);
    }


    /**
     * 根据聊天室的成员tag 去跳转他们的列表
     * @param tarsBean
     */
    public static void toAudioTagPageByTag(Context context, NikoChatRoomTagTarsBean tarsBean){
        // A missing bean, response or language list, or an empty list, ends the call without
        // opening anything.
        if(tarsBean == null || tarsBean.mChatRoomTagRsp == null || tarsBean.mChatRoomTagRsp.sTabLang == null || tarsBean.mChatRoomTagRsp.sTabLang.size() == 0){
            return;
        }
        String title = "";

        // 首先尝试根据宿主选择的语言切换标签
        for (Lang lang : tarsBean.mChatRoomTagRsp.sTabLang) {
            // The app language id is compared as a string with each entry's numeric iLangId, and
            // the first match wins.
            if (LanguageUtil.getAppSettingLanguageLCID().equals(String.valueOf(lang.iLangId))){
                title = lang.sValue;
                break;
            }
        }

        // 如果上面获取不到title 那么尝试默认英文 做个兜底
        if (TextUtils.isEmpty(title)){
            for (Lang lang : tarsBean.mChatRoomTagRsp.sTabLang) {
                // This pass also runs when the language matched but its sValue was empty. If
                // neither pass finds text, the list still opens with an empty title.
                if ("1033".equals(String.valueOf(lang.iLangId))){
                    title = lang.sValue;
                    break;
                }
            }
        }


        NikoAudioRoomListActivity.launch(context,tarsBean.mChatRoomTagRsp.iTagid,title);
    }

    /**
     * 跳转至直播
     * @param context
     * @param nikoAudioRoomTarsBean
     * @param pageName 当前页面名字
     * @param position 当前item位置
     */
    @Deprecated
    public static void toLiveRoom(Context context, NikoAudioRoomTarsBean nikoAudioRoomTarsBean ,String pageName, int position) {
        if (nikoAudioRoomTarsBean == null || nikoAudioRoomTarsBean.mLiveRoomRsp == null) {
            return;
        }

        if (context == null) {
            return;
        }

        // Without a stored cInfo string, the position is built from getViewPosition as the item
        // index, and the position argument fills the span-size slot of reportStatisticsOnClick.
        // With a stored string, that string is reported as is. Either call can return null, and
        // the jump still happens with a null event.
        NikoResourceEvent nikoResourceEvent = null;
        // 统计点击事件
        if (TextUtils.isEmpty(nikoAudioRoomTarsBean.mCInfoBeanStr)) {
            nikoResourceEvent = NikoResourceEventUtils.reportStatisticsOnClick(nikoAudioRoomTarsBean.getViewPosition(), nikoAudioRoomTarsBean.getExtra(), pageName, position);
        }else {
            nikoResourceEvent = NikoResourceEventUtils.reportStatisticsOnClick(nikoAudioRoomTarsBean.getExtra(), nikoAudioRoomTarsBean.mCInfoBeanStr);

        }

        // The source is passed as an empty string, as in the other NikoAudioRoomTarsBean overload.
        jumpLivingRoom(context, nikoAudioRoomTarsBean.mLiveRoomRsp.lId, nikoAudioRoomTarsBean.mLiveRoomRsp.lAnchorId, nikoResourceEvent, nikoAudioRoomTarsBean.mLiveRoomRsp.sStreamUrl, nikoAudioRoomTarsBean.mLiveRoomRsp.sStream, "");
    }


    /**
     * 跳转至直播
     * @param context
     * @param nikoAudioRoomTarsBean
     */
    public static void toLiveRoom(Context context, NikoAudioRoomTarsBean nikoAudioRoomTarsBean) {
        if (nikoAudioRoomTarsBean == null || nikoAudioRoomTarsBean.mLiveRoomRsp == null) {
            return;
        }

        if (context == null) {
            return;
        }

        // There is no position fallback here. An empty mCInfoBeanStr makes the report return null
        // without sending anything, yet the room is still opened.
        NikoResourceEvent nikoResourceEvent = null;
        // 统计点击事件
        nikoResourceEvent = NikoResourceEventUtils.reportStatisticsOnClick(nikoAudioRoomTarsBean.getExtra(), nikoAudioRoomTarsBean.mCInfoBeanStr);

        jumpLivingRoom(context, nikoAudioRoomTarsBean.mLiveRoomRsp.lId, nikoAudioRoomTarsBean.mLiveRoomRsp.lAnchorId, nikoResourceEvent, nikoAudioRoomTarsBean.mLiveRoomRsp.sStreamUrl, nikoAudioRoomTarsBean.mLiveRoomRsp.sStream, "");
    }


    /**
     * 跳转至直播
     * @param context
     * @param nikoLiveRoomBinderBean
     * @param from 直播来源
     */
    public static void toLiveRoom(Context context, NikoLiveRoomBinderBean nikoLiveRoomBinderBean,String from) {
        if (nikoLiveRoomBinderBean == null) {
            return;
        }

        if (context == null) {
            return;
        }

        // 统计点击事件
        NikoResourceEvent nikoResourceEvent = null;
        nikoResourceEvent = NikoResourceEventUtils.reportStatisticsOnClick(nikoLiveRoomBinderBean.getExtra(), nikoLiveRoomBinderBean.mCInfoBeanStr);

        jumpLivingRoom(context, nikoLiveRoomBinderBean.getLId(), nikoLiveRoomBinderBean.getLAnchorId(), nikoResourceEvent, nikoLiveRoomBinderBean.getSStreamUrl(), nikoLiveRoomBinderBean.getSStream(), from);
    }

    public static void toLiveRoom(Context context, NikoRecommendBinderBean recommendBinder, String from) {
        // All room data comes from the live room nested in the hot-picture response, so that chain
        // is checked before anything is read.
        if (recommendBinder == null || recommendBinder.mHotPictureRsp == null || recommendBinder.mHotPictureRsp.getLiveRoom() == null) {
            return;
        }

        if (context == null) {
            return;
        }
        NikoResourceEvent nikoResourceEvent = null;

        // 统计点击事件
        nikoResourceEvent = NikoResourceEventUtils.reportStatisticsOnClick(recommendBinder.getExtra(), recommendBinder.mCInfoBeanStr);

        jumpLivingRoom(context, recommendBinder.mHotPictureRsp.getLiveRoom().lId, recommendBinder.mHotPictureRsp.getLiveRoom().lAnchorId, nikoResourceEvent, recommendBinder.mHotPictureRsp.getLiveRoom().sStreamUrl, recommendBinder.mHotPictureRsp.getLiveRoom().sStream, from);
    }

    /**
     * Shared by the room-card overloads. It passes false and 0 in fixed slots of gotoLivingRoom;
     * the PK overload passes true where this passes false.
     */
    private static void jumpLivingRoom(Context context, long lid, long lAnchorId, NikoResourceEvent nikoResourceEvent, String sStreamUrl, String sStream, String from) {
        if (context == null) {
            return;
        }

        OpenLivingRoomUtil.gotoLivingRoom(context, lid, lAnchorId, sStreamUrl, sStream, from, false, nikoResourceEvent, 0);
    }


    /**
     * 点击PK 跳转 直播间
     */
    public static void toLiveRoom(Context context, NikoLinkMicAnchorBinderBean linkMicAnchorBinderBean, String from){
        if (linkMicAnchorBinderBean == null || linkMicAnchorBinderBean.mMCUserInfo == null || linkMicAnchorBinderBean.mMCUserInfo.user == null){
            return;
        }
        if(context == null){
            return;
        }

        // A logged-out user is sent to login, and the click is neither reported nor followed here.
        if(!UserMgr.getInstance().isLogged()){
            LoginActivity.launch(context);
            return;
        }
        NikoResourceEvent nikoResourceEvent = null;

        nikoResourceEvent = NikoResourceEventUtils.reportStatisticsOnClick(linkMicAnchorBinderBean.getExtra(), linkMicAnchorBinderBean.mCInfoBeanStr);

        // lUidLocal fills the slot jumpLivingRoom uses for lid, and lUserId the slot for
        // lAnchorId. The true argument is the one difference from the room-card path.
        OpenLivingRoomUtil.gotoLivingRoom(context, linkMicAnchorBinderBean.mMCUserInfo.user.lUidLocal, linkMicAnchorBinderBean.mMCUserInfo.user.lUserId, linkMicAnchorBinderBean.mMCUserInfo.sStreamUrl, linkMicAnchorBinderBean.mMCUserInfo.sStream, from, true, nikoResourceEvent, 0);
    }
}

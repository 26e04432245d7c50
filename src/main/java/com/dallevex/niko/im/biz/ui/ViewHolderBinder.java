/*
 * Binds IM data to Android view holders for two screens: the message rows of a chat and the rows
 * of the conversation list. Every member is static and the class keeps no per-call state, so
 * callers pass the activity, holder and data on each call. Message binders check that the activity
 * is alive and the payload is non-empty, set the time label, and decode the payload with
 * WupHelper.parseJce into IMMsgCommType or IMMsgSysType before filling text, avatar, status icon
 * and click handlers. bindIMConversation picks a per-kind binder from the session id and session
 * type, and then sets time, unread badge, fail icon and divider. Most branches set visibility in
 * both directions, so a holder bound earlier with other data keeps nothing from that earlier bind.
 */
package com.dallevex.niko.im.biz.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.duowan.Show.IMMsgCommType;
import com.duowan.Show.IMMsgSysType;
import com.duowan.Show.MsgStartBroadcastTipsType;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.DensityUtil;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.ResourceCompactUtils;
import com.duowan.biz.wup.WupHelper;
import com.duowan.monitor.utility.StringUtil;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.homepage.DeepLinkDispatcher;
import com.dallevex.niko.homepage.PageDispatcher;
import com.dallevex.niko.im_base.SendMsgCallBack;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.util.IMUtils;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.util.JceMsgStringFormat;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.exception.MsgContextException;
import huya.com.libcommon.udb.UserMgr;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static constants and static helpers; each public bind method is a separate entry
 * point for one row kind.
 */
public class ViewHolderBinder {

    /**
     * Log tag used by the system and assistant message binders when their payload fails to decode.
     */
    private static final String TAG = "ViewHolderBinder";
    /**
     * Computed once when the class loads, from the application context's density; for example 10
     * dp on a 3.0-density screen is about 30 px. setIMMsgContainerPadding uses it for both the top
     * and bottom padding of the bubble.
     */
    public static final int IM_MSG_CONTAINER_VERTICAL_PADDING = DensityUtil.dip2px(BaseApp.gContext, 10);

    /**
     * Sets the tip text only; visibility and styling of the tip view are left to the layout or the
     * caller.
     */
    public static void bindIMTipMessage(ViewHolderContainer.IMTipMsgHolder holder, @NonNull String content) {
        holder.mTipTv.setText(content);
    }

    /**
     * Only makes the tip view visible; its text is not set here.
     */
    public static void bindIMTipWithLine(ViewHolderContainer.IMTipWithLineHolder holder) {
        holder.mTipTv.setVisibility(View.VISIBLE);
    }

    /**
     * Binds a row for a message the current user sent. The activity check comes first because the
     * later avatar tap and resend dialog need a live activity. An empty payload is reported
     * through crashIfDebug, and the method returns before touching any view.
     */
    public static void bindSelfMessage(Activity activity, ViewHolderContainer.IMSelfMessageHolder holder,
                                         String mine, IImModel.MsgItem msg, @NonNull IImModel.MsgSession session, boolean hasTime) {
        if (activity == null || activity.isFinishing()) {
            KLog.debug("bindIMMessage error: activity is invalid");
            return;
        }
        if (msg == null || msg.getDatas() == null || msg.getDatas().length == 0) {
            ArkUtils.crashIfDebug("bindSelfMessage error: holder=%s, msg=%s", holder, msg);
            return;
        }

        // The caller decides with hasTime whether this row starts a new time group; the label is
        // hidden otherwise.
        if (hasTime) {
            holder.mTimeTv.setVisibility(View.VISIBLE);
            holder.mTimeTv.setText(IMUtils.getMsgDetailTime(msg.getTime()));
        } else {
            holder.mTimeTv.setVisibility(View.GONE);
        }
        // Only type 0 is drawn as a bubble with avatar and content. Any other value hides those
        // views and shows the tip view in their place.
        int msgType = msg.getMsgType();
        if (msgType == 0) {
            setSelfMsgViewsVisibility(holder, true);
            bindSelfNormalMessage(activity, holder, mine, msg, session);
        } else {
            setSelfMsgViewsVisibility(holder, false);
        }
    }

    /**
     * On an avatar tap, opens the user data card for the logged-in user's udb id, because this
     * avatar belongs to a message the user sent. The activity must be an AppCompatActivity, or the
     * cast throws when the avatar is tapped.
     */
    private static void bindHeadClickListener(Activity activity, IMMsgCommType commMsg, ImageView avatar, IImModel.MsgSession session) {
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Activity activity1 = activity;
                LivingRoomUtil.showUserDataCardDialog(activity1, ((AppCompatActivity)activity1).getSupportFragmentManager(), UserMgr.getInstance().getUserUdbId(), "im_list", false, 4, commMsg.sBody, false, false);
            }
        });
    }

    /**
     * When isSelf is true the bubble views are shown and the tip is hidden; when it is false the
     * reverse holds. bindSelfMessage passes true only for message type 0.
     */
    private static void setSelfMsgViewsVisibility(@NonNull ViewHolderContainer.IMSelfMessageHolder holder, boolean isSelf) {
        if (isSelf) {
            holder.mTipTv.setVisibility(View.GONE);

            holder.mAvatar.setVisibility(View.VISIBLE);
            holder.mImMsgContainer.setVisibility(View.VISIBLE);
            holder.mContentTv.setVisibility(View.VISIBLE);

        } else {
            holder.mTipTv.setVisibility(View.VISIBLE);

            holder.mAvatar.setVisibility(View.GONE);
            holder.mImMsgContainer.setVisibility(View.GONE);
            holder.mContentTv.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the payload as IMMsgCommType. On a failed decode it returns after crashIfDebug,
     * leaving the views that bindSelfMessage has just made visible with whatever content they
     * held. The avatar is drawn from the caller's own icon string mine, not from the session icon.
     */
    private static void bindSelfNormalMessage(Activity activity, ViewHolderContainer.IMSelfMessageHolder holder,
                                             String mine, IImModel.MsgItem msg, @NonNull IImModel.MsgSession session) {
        final IMMsgCommType commMsg = WupHelper.parseJce(msg.getDatas(), new IMMsgCommType());
        if (commMsg == null) {
            ArkUtils.crashIfDebug("bindNormalIMMessage error: commMsg is null");
            return;
        }
        ViewBind.displayIMSessionIcon(mine, holder.mAvatar);
        // A null body sets the text to an empty string, so a reused row doesn't go on showing the
        // previous message's text.
        if (commMsg.sBody != null) {
            SpannableString content = new SpannableString(commMsg.sBody);
            holder.mContentTv.setText(content);
        } else {
            holder.mContentTv.setText("");
            ArkUtils.crashIfDebug("commMsg.sBody is null");
        }
        // Status icon and avatar listener are bound after the text, and both are re-registered on
        // every bind.
        bindMsgStatus(activity, msg, session, holder.mMsgStatusImg);
        bindHeadClickListener(activity, commMsg, holder.mAvatar, session);

        // Returning true marks the long press as handled, so no click or default long-press
        // behaviour follows it.
        holder.mContentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Maps the stored status int to the icon by comparing it with Status enum ordinals, so
     * reordering the Status constants would change which icon each stored value shows. The
     * listener is cleared first so that only the failed state stays clickable after the holder is
     * rebound.
     */
    private static void bindMsgStatus(Activity activity, IImModel.MsgItem msg, @NonNull IImModel.MsgSession session, ImageButton msgSendStatusImg) {
        msgSendStatusImg.setOnClickListener(null);
        int msgStatus = msg.getMsgStatus();
        // INVISIBLE rather than GONE keeps the icon's layout space, so the bubble keeps its
        // position across status changes.
        if (msgStatus == IImModel.MsgItem.Status.SENDING_SUCCESS.ordinal()) {//发送成功
            msgSendStatusImg.setVisibility(View.INVISIBLE);
        } else if (msgStatus == IImModel.MsgItem.Status.SENDING_FAIL.ordinal()) {//发送失败
            // A failed send shows the fail icon. A tap on it opens a confirm dialog that can't be
            // dismissed by an outside touch and has no close button.
            msgSendStatusImg.setVisibility(View.VISIBLE);
            msgSendStatusImg.setImageResource(R.drawable.icon_im_send_msg_fail);
            msgSendStatusImg.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    new NikoNormalDialog(activity)
                            .setPositiveButtonText(ResourceUtils.getString(R.string.niko_im_resend_msg_action))
                            .setNegativeButtonText(ResourceUtils.getString(R.string.cancel))
                            .setOutsideCancelable(false).showCloseButton(false)
                            .setMessage(ResourceUtils.getString(R.string.niko_im_resend_msg_tip))
                            .setListener(new NikoNormalDialog.Listener() {
                                @Override
                                public void onDismiss() {

                                }

                                // Cancel only records IM_SEND_REDWARN_SHOW with click=cancel; the
                                // message keeps its failed status.
                                @Override
                                public void onNegativeButtonClick(View view) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("click", "cancel");
                                    NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SEND_REDWARN_SHOW, params);
                                }

                                @Override
                                public void onPositiveButtonClick(View view) {
                                    // Resend goes through the IImComponent service with the same
                                    // MsgItem and this session's id. The tracking event is sent
                                    // from the callback, so it records the result code as text,
                                    // for example 0 becomes "0", and only once the result is
                                    // known.
                                    ServiceCenter.getService(IImComponent.class).resendMsg(msg, session.getMsgSessionId(), new SendMsgCallBack() {
                                        @Override
                                        public void onSendMsgResult(int code) {
                                            final Map<String, String> params = new HashMap<>();
                                            params.put("click", "resend");
                                            params.put("result", code + "");
                                            NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SEND_REDWARN_SHOW, params);
                                        }
                                    });
                                }
                            }).show();
                }
            });

        } else if (msgStatus == IImModel.MsgItem.Status.SENDING.ordinal()) {//发送中
            // For the sending state, a fresh animation drawable is loaded from resources on each
            // bind and started at once, so the icon animates without waiting for any other
            // trigger.
            msgSendStatusImg.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable)BaseApp.gContext.getResources().getDrawable(R.drawable.animation_im_sending_msg);
            msgSendStatusImg.setImageDrawable(drawable);
            drawable.start();
        } else {//未知状态不显示
            msgSendStatusImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds a row for a message from the other party, with the same guard order as bindSelfMessage
     * plus a null-holder check. Null holder, null message or an empty payload reports through
     * crashIfDebug and returns before any view is touched.
     */
    public static void bindIMMessage(Activity activity, ViewHolderContainer.IMMessageHolder holder, IImModel.MsgItem msg, @NonNull IImModel.MsgSession session, boolean hasTime) {
        if (activity == null || activity.isFinishing()) {
            KLog.debug("bindIMMessage error: activity is invalid");
            return;
        }
        if (holder == null || msg == null || msg.getDatas() == null || msg.getDatas().length == 0) {
            ArkUtils.crashIfDebug("bindIMMessage error: holder=%s, msg=%s", holder, msg);
            return;
        }

        if (hasTime) {
            holder.mTimeTv.setVisibility(View.VISIBLE);
            holder.mTimeTv.setText(IMUtils.getMsgDetailTime(msg.getTime()));
        } else {
            holder.mTimeTv.setVisibility(View.GONE);
        }
        int msgType = msg.getMsgType();
        // setViewsVisibility(true) first makes every bubble part visible, and bindNormalIMMessage
        // then hides the parts this message lacks. Swapping these two calls would leave empty
        // title, image or link views showing.
        if (msgType == 0) {
            setViewsVisibility(holder, true);
            bindNormalIMMessage(activity, holder, msg, session);
        } else {
            setViewsVisibility(holder, false);
        }
    }

    /**
     * 系统消息
     */
    public static void bindSystemMessage(Activity mContext, ViewHolderContainer.SysMsgViewHolder holder, IImModel.MsgItem msg,
                                         @NonNull IImModel.MsgSession session, boolean hasTime, boolean isDividerVisible) {
        // Binds a system notice row; unlike the chat binders there is no activity or null check,
        // so msg and holder must be non-null. The bottom divider follows the caller's
        // isDividerVisible flag.
        holder.view_bottom.setVisibility(isDividerVisible ? View.VISIBLE : View.GONE);

        // A payload that fails to parse yields null, and the message part of the row is then
        // left unbound.
        final IMMsgSysType sysMsg = WupHelper.parseJce(msg.getDatas(), new IMMsgSysType());

        // 时间显示
        String msgTime = IMUtils.getMsgDetailTime(msg.getTime());
        // hasTime sets the label first, and the emptiness check below then sets its final
        // visibility.
        if (hasTime) {
            holder.tv_sysMsg_time.setVisibility(View.VISIBLE);
            holder.tv_sysMsg_time.setText(msgTime);
        } else {
            holder.tv_sysMsg_time.setVisibility(View.GONE);
        }

        // This check runs after the hasTime branch, so the label ends up visible whenever the
        // formatted time is non-empty and hidden when it is empty.
        if (CommonUtil.isEmpty(msgTime)) {
            holder.tv_sysMsg_time.setVisibility(View.GONE);
        } else {
            holder.tv_sysMsg_time.setVisibility(View.VISIBLE);
        }
        holder.tv_sysMsg_time.setText(msgTime);
        // On a failed decode only the divider and the time are bound; title, body and the detail
        // button keep their previous state.
        if (sysMsg == null) {
            KLog.debug(TAG, "bindSystemMessage error: sysMsg is null");
            return;
        }
        // The title is made visible on every bind because the catch below may have hidden it on an
        // earlier bind of this holder.
        holder.tv_sys_detail_title.setVisibility(View.VISIBLE);
        holder.tv_sys_detail_title.setText(sysMsg.sTitle);

        String body;
        // body 可变元素的组装
        try {
            // jceMsgFormat fills the variable parts of sBody from the attribute map.
            body = JceMsgStringFormat.jceMsgFormat(sysMsg.getSBody(), sysMsg.getMAttribute());
        } catch (MsgContextException e) {
            // 无法解析时提示需要升级
            body = ResourceUtils.getString(R.string.not_support_upgrade);
            // Hides the title so that only the upgrade hint remains, because a body that can't be
            // formatted leaves the title without context.
            holder.tv_sys_detail_title.setVisibility(View.GONE);
        }
        holder.tv_sys_detail_body.setText(body);

        // Action type 0 hides the detail button and its separator line. Any other value shows
        // them, and the click handler below decides what to do.
        if (sysMsg.iActionType == 0) { // 动作表示无
            holder.tv_sysMsg_see_detail.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
            // 查看详情点击按钮绑定后台Url并跳转到webview并加入动态活动title显示
            holder.tv_sysMsg_see_detail.setVisibility(View.VISIBLE);
            // The listener is set only when the button is shown, and it reads sysMsg, captured
            // from this bind, when tapped.
            holder.tv_sysMsg_see_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only action type 1 with well-formed JSON in sAction navigates; every other
                    // non-zero type, and any parse failure, ends in the upgrade toast at the
                    // bottom.
                    if (sysMsg.iActionType == 1 && CommonUtil.isGoodJson(sysMsg.sAction)) {
                        try {
                            // getString throws JSONException when the url key is missing, which
                            // lands in the catch and then the toast. A present but empty url, for
                            // example {"url":""}, skips the block and also reaches the toast.
                            JSONObject object = new JSONObject(sysMsg.sAction);
                            String url = object.getString("url");

                            if (!TextUtils.isEmpty(url)) {
                                Uri uri = Uri.parse(url);
                                // Type 1 URLs are checked for the sign-contract page before the
                                // normal dispatch below runs, so this tracking adds to navigation
                                // and does not replace it.
                                int urlType = PageDispatcher.getUrlType(uri);
                                // 签约页深链接需要上报
                                if (urlType == 1) {
                                    List<String> paths = uri.getPathSegments();
                                    // This takes the last path segment, or an empty key when the
                                    // URL has an empty path.
                                    String key = paths.isEmpty() ? "" : paths.get(paths.size() - 1);
                                    // Only an exact last segment matches; for example the path
                                    // /page/sign_contract gives key "sign_contract" and fires the
                                    // event with from=news.
                                    boolean isSign = key.equals("sign_contract");
                                    if (isSign) {
                                        NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_INTRODUCTION_SHOW, "from", "news");
                                    }
                                }
                                // Type 3 opens the in-app browser with common parameters appended
                                // to the url and the system title as page title, then returns.
                                // Every other type is handed to DeepLinkDispatcher with the
                                // unchanged url and an empty title.
                                switch (urlType) {
                                    case 3:
                                        url = UrlUtil.urlWithCommonParams(url);
                                        WebBrowserActivity.launch(mContext, url, sysMsg.sTitle);
                                        return;
                                    default:
                                        break;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("title", "");
                                // A false return from launchUri means nothing handled the URI, so
                                // the user sees the upgrade hint.
                                if (!DeepLinkDispatcher.getInstance().launchUri(uri, mContext, bundle)) {
                                    ToastUtil.showLong(ResourceUtils.getString(R.string.not_support_upgrade));
                                }
                                // Returns in both outcomes so the trailing toast doesn't fire a
                                // second time after a dispatch.
                                return;

                            }
                        } catch (JSONException e) {
                            // The parse error is only printed; control continues to the upgrade
                            // toast.
                            e.printStackTrace();
                        }
                    }
                    ToastUtil.showLong(ResourceUtils.getString(R.string.not_support_upgrade));
                }
            });
        }


    }

    /**
     * 助手消息
     */
    public static void bindYomeAssistMessage(Activity mContext, ViewHolderContainer.AssistantMsgViewHolder holder, IImModel.MsgItem msg,
                                             @NonNull IImModel.MsgSession session, boolean hasTime, boolean isDividerVisible) {
        // Binds an assistant message row with the same layout logic as bindSystemMessage, with
        // four differences: the body is shown raw without attribute formatting, an optional
        // picture is loaded, each detail tap is tracked, and there is no sign-contract check. Time
        // visibility here depends only on hasTime.
        holder.view_bottom.setVisibility(isDividerVisible ? View.VISIBLE : View.GONE);

        final IMMsgSysType sysMsg = WupHelper.parseJce(msg.getDatas(), new IMMsgSysType());

        // 时间显示
        String msgTime = IMUtils.getMsgDetailTime(msg.getTime());
        if (hasTime) {
            holder.tv_assistant_time.setVisibility(View.VISIBLE);
            holder.tv_assistant_time.setText(msgTime);
        } else {
            holder.tv_assistant_time.setVisibility(View.GONE);
        }

        // The time text is written even when hasTime hid the label, so the label already holds the
        // right text if it is later made visible.
        holder.tv_assistant_time.setText(msgTime);
        // On a failed decode, title, body, picture and detail button keep what an earlier bind
        // set.
        if (sysMsg == null) {
            KLog.debug(TAG, "bindYomeAssistMessage error: sysMsg is null");
            return;
        }
        holder.tv_assistant_detail_title.setVisibility(View.VISIBLE);
        holder.tv_assistant_detail_title.setText(sysMsg.sTitle);

        // 助手消息直接显示就可以了
        holder.tv_assistant_detail_body.setText(sysMsg.sBody);
        // 显示图片资源
        holder.imv_assistant_detail.setVisibility(View.GONE);
        // The picture was hidden just above and is shown only when sPic is non-empty, so a row
        // without a picture never shows the previous row's image. Placeholder and error drawable
        // are the same resource.
        if (!StringUtil.isEmpty(sysMsg.sPic)) {

            ImageLoadManager.getInstance()
                    .with(mContext)
                    .url(sysMsg.sPic)
                    .placeHolder(R.drawable.place_holder_live_room)
                    .error(R.drawable.place_holder_live_room)
                    .scale(2)
                    .into(holder.imv_assistant_detail);

            holder.imv_assistant_detail.setVisibility(View.VISIBLE);
        }

        // As in the system row, action type 0 hides the button and separator, and any other value
        // shows both.
        if (sysMsg.iActionType == 0) { // 动作表示无
            holder.view_line.setVisibility(View.GONE);
            holder.tv_assistant_see_detail.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
            // 查看详情点击按钮绑定后台Url并跳转到webview并加入动态活动title显示
            holder.tv_assistant_see_detail.setVisibility(View.VISIBLE);
            holder.tv_assistant_see_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // nimo新闻点击数据统计上报
                    HashMap<String, String> params = new HashMap<>();
                    // The operate id is sent as a decimal string, for example 12 becomes "12". The
                    // event fires on every tap, before the action is checked, so taps that end in
                    // the upgrade toast are counted too.
                    params.put("from", String.valueOf(sysMsg.getLOperateId()));
                    NikoTrackerManager.getInstance().onEvent(EventEnum.NEWS_NIMONEWS_CLICK, params);

                    // Same navigation rules as the system row: only type 1 with valid JSON and a
                    // non-empty url leaves the screen.
                    if (sysMsg.iActionType == 1 && CommonUtil.isGoodJson(sysMsg.sAction)) {
                        try {
                            JSONObject object = new JSONObject(sysMsg.sAction);
                            String url = object.getString("url");

                            if (!TextUtils.isEmpty(url)) {
                                Uri uri = Uri.parse(url);
                                int urlType = PageDispatcher.getUrlType(uri);
                                // The bundle is created before the switch, but the type 3 branch
                                // returns without using it.
                                Bundle bundle = new Bundle();
                                switch (urlType) {
                                    case 3:
                                        url = UrlUtil.urlWithCommonParams(url);
                                        WebBrowserActivity.launch(mContext, url, sysMsg.sTitle);
                                        return;
                                    default:
                                        break;
                                }
                                bundle.putString("url", url);
                                bundle.putString("title", "");

                                // As in the system row, a false return from launchUri shows the
                                // upgrade hint and the method returns.
                                if (!DeepLinkDispatcher.getInstance().launchUri(uri, mContext, bundle)) {
                                    ToastUtil.showLong(ResourceUtils.getString(R.string.not_support_upgrade));
                                }
                                return;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ToastUtil.showLong(ResourceUtils.getString(R.string.not_support_upgrade));
                }
            });
        }



    }

    public static void bindShareOtherMessage(Activity activity, ViewHolderContainer.IMShareOtherMessageHolder holder, IImModel.MsgItem msg, IImModel.MsgSession session, boolean hasTime) {
        if (activity == null || activity.isFinishing()) {
            KLog.debug("bindShareOtherMessage error: activity is invalid");
            return;
        }
        if (msg == null || msg.getDatas() == null || msg.getDatas().length == 0) {
            ArkUtils.crashIfDebug("bindShareOtherMessage error: holder=%s, msg=%s", holder, msg);
            return;
        }
    }

    public static void bindShareSelfMessage(Activity activity, ViewHolderContainer.IMShareSelfMessageHolder holder, String mine, IImModel.MsgItem msg, IImModel.MsgSession session, boolean hasTime) {
        if (activity == null || activity.isFinishing()) {
            KLog.debug("bindShareSelfMessage error: activity is invalid");
            return;
        }
        if (msg == null || msg.getDatas() == null || msg.getDatas().length == 0) {
            ArkUtils.crashIfDebug("bindShareSelfMessage error: holder=%s, msg=%s", holder, msg);
            return;
        }
    }

    public static void bindPicOtherMessage(Activity activity, ViewHolderContainer.IMPicOtherMessageHolder holder, IImModel.MsgItem msg, IImModel.MsgSession session, boolean hasTime) {
        if (activity == null || activity.isFinishing()) {
            KLog.debug("bindShareOtherMessage error: activity is invalid");
            return;
        }
        if (msg == null || msg.getDatas() == null || msg.getDatas().length == 0) {
            ArkUtils.crashIfDebug("bindShareOtherMessage error: holder=%s, msg=%s", holder, msg);
            return;
        }
    }

    public static void bindPicSelfMessage(Activity activity, ViewHolderContainer.IMPicSelfMessageHolder holder, String mine, IImModel.MsgItem msg, IImModel.MsgSession session, boolean hasTime) {
        if (activity == null || activity.isFinishing()) {
            KLog.debug("bindShareOtherMessage error: activity is invalid");
            return;
        }
        if (msg == null || msg.getDatas() == null || msg.getDatas().length == 0) {
            ArkUtils.crashIfDebug("bindShareOtherMessage error: holder=%s, msg=%s", holder, msg);
            return;
        }
    }
    public static void bindVideoOtherMessage(Activity activity, ViewHolderContainer.IMVideoOtherMessageHolder holder, IImModel.MsgItem msg, IImModel.MsgSession session, boolean hasTime) {
        if (activity == null || activity.isFinishing()) {
            KLog.debug("bindShareOtherMessage error: activity is invalid");
            return;
        }
        if (msg == null || msg.getDatas() == null || msg.getDatas().length == 0) {
            ArkUtils.crashIfDebug("bindShareOtherMessage error: holder=%s, msg=%s", holder, msg);
            return;
        }
    }

    public static void bindVideoSelfMessage(Activity activity, ViewHolderContainer.IMVideoSelfMessageHolder holder, String mine, IImModel.MsgItem msg, IImModel.MsgSession session, boolean hasTime) {
        if (activity == null || activity.isFinishing()) {
            KLog.debug("bindShareOtherMessage error: activity is invalid");
            return;
        }
        if (msg == null || msg.getDatas() == null || msg.getDatas().length == 0) {
            ArkUtils.crashIfDebug("bindShareOtherMessage error: holder=%s, msg=%s", holder, msg);
            return;
        }
    }

    public static void bindSayHiOtherMessage(Activity activity, ViewHolderContainer.IMSayHiOtherMessageHolder holder, IImModel.MsgItem msg, IImModel.MsgSession session, boolean hasTime) {
        if (activity == null || activity.isFinishing()) {
            KLog.debug("bindShareOtherMessage error: activity is invalid");
            return;
        }
        if (msg == null || msg.getDatas() == null || msg.getDatas().length == 0) {
            ArkUtils.crashIfDebug("bindShareOtherMessage error: holder=%s, msg=%s", holder, msg);
            return;
        }
    }

    public static void bindSayHiSelfMessage(Activity activity, ViewHolderContainer.IMSayHiSelfMessageHolder holder, String mine, IImModel.MsgItem msg, IImModel.MsgSession session, boolean hasTime) {
        if (activity == null || activity.isFinishing()) {
            KLog.debug("bindShareOtherMessage error: activity is invalid");
            return;
        }
        if (msg == null || msg.getDatas() == null || msg.getDatas().length == 0) {
            ArkUtils.crashIfDebug("bindShareOtherMessage error: holder=%s, msg=%s", holder, msg);
            return;
        }
    }

    /**
     * Binds the other party's bubble. The avatar comes from the session icon, and title, body and
     * their spacers are hidden according to which fields are empty. The image and its spacer are
     * always hidden because this path has no picture. It relies on setViewsVisibility(true) having
     * just made everything visible.
     */
    private static void bindNormalIMMessage(@NonNull Activity activity, @NonNull ViewHolderContainer.IMMessageHolder holder,
                                            @NonNull IImModel.MsgItem msg, @NonNull IImModel.MsgSession session) {
        final IMMsgCommType commMsg = WupHelper.parseJce(msg.getDatas(), new IMMsgCommType());
        if (commMsg == null) {
            ArkUtils.crashIfDebug("bindNormalIMMessage error: commMsg is null");
            return;
        }
        ViewBind.displayIMSessionIcon(session.getMsgIcon(), holder.mAvatar);
        // FP.empty treats null and empty alike, so a null title or body counts as absent.
        boolean hasTitle = !FP.empty(commMsg.sTitle);
        boolean hasContent = !FP.empty(commMsg.sBody);
        if (hasTitle) {
            SpannableString title = new SpannableString(commMsg.sTitle);
            holder.mTitleTv.setText(title);
            // A title with no body drops the spacer under the title, so the bubble has no blank
            // gap at its end.
            if (!hasContent) {
                holder.mTitleBottomSpace.setVisibility(View.GONE);
            }
        } else {
            holder.mTitleTv.setVisibility(View.GONE);
            holder.mTitleBottomSpace.setVisibility(View.GONE);
        }
        holder.mMsgImg.setVisibility(View.GONE);
        holder.mImgBottomSpace.setVisibility(View.GONE);

        if (hasContent) {
            SpannableString content = new SpannableString(commMsg.sBody);
            holder.mContentTv.setText(content);
        } else {
            holder.mContentTv.setVisibility(View.GONE);
        }
        // Link and report views and the bubble click are set from the message action; the padding
        // call always passes false, so here the bubble width is WRAP_CONTENT.
        bindOfficialItem(activity, commMsg, holder, false, session);
        setIMMsgContainerPadding(holder, false);
        holder.mImMsgContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StringBuilder res = new StringBuilder();
                if (hasTitle) {
                    res.append(commMsg.getSTitle());
                }
                // The space is added only when both parts exist: title "A" and body "B" give "A
                // B", and a lone body gives "B".
                if (hasTitle && hasContent) {
                    res.append(" ");
                }
                if (hasContent) {
                    res.append(commMsg.getSBody());
                }
                return true;
            }
        });
    }

    /**
     * When vAction is empty, the report, link divider and link views are hidden and the bubble
     * click is cleared. For session types 0 and 2 the avatar then opens the data card of the
     * session's id, not the logged-in user's. When vAction is non-empty, only the report view is
     * shown. The avatar tap needs an AppCompatActivity for the cast.
     */
    private static void bindOfficialItem(Activity activity, IMMsgCommType commMsg, ViewHolderContainer.IMMessageHolder holder, boolean sWithButton, IImModel.MsgSession msgSession) {
        String from_to = commMsg.sTitle + "-";

        if (FP.empty(commMsg.getVAction())) {

            holder.mReportView.setVisibility(View.GONE);
            holder.mLinkDivider.setVisibility(View.GONE);
            holder.mLinkTv.setVisibility(View.GONE);
            holder.mImMsgContainer.setOnClickListener(null);
            if (msgSession.getSessionType() == 0 || msgSession.getSessionType() == 2) {

                holder.mAvatar.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        Activity activity1 = activity;
                        LivingRoomUtil.showUserDataCardDialog(activity1, ((AppCompatActivity)activity1).getSupportFragmentManager(), msgSession.getMsgSessionId(), "im_list", false, 4, commMsg.sBody, false, false);
                    }
                });
            }
        } else {
            holder.mLinkTv.setVisibility(View.GONE);
            holder.mLinkDivider.setVisibility(View.GONE);
            holder.mReportView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Keeps the bubble's horizontal padding and sets top and bottom to
     * IM_MSG_CONTAINER_VERTICAL_PADDING. New RelativeLayout params are created only when the
     * bubble has none; existing params must already be RelativeLayout params or the cast throws.
     * hasTitle true stretches the bubble to MATCH_PARENT, and false wraps its content.
     */
    private static void setIMMsgContainerPadding(@NonNull ViewHolderContainer.IMMessageHolder holder, boolean hasTitle) {
        holder.mImMsgContainer.setPadding(holder.mImMsgContainer.getPaddingLeft(), IM_MSG_CONTAINER_VERTICAL_PADDING, holder.mImMsgContainer.getPaddingRight(), IM_MSG_CONTAINER_VERTICAL_PADDING);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.mImMsgContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = hasTitle ? RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT;
        holder.mImMsgContainer.setLayoutParams(layoutParams);
    }

    /**
     * Loads sysMsg.sPic into the bubble image, using the image view's own context, with the same
     * drawable for the placeholder and the error image.
     */
    private static void setIMMsgImg(@NonNull ViewHolderContainer.IMMessageHolder holder, IMMsgSysType sysMsg) {
        ImageLoadManager.getInstance()
                .with(holder.mMsgImg.getContext())
                .url(sysMsg.sPic)
                .placeHolder(R.drawable.place_holder_live_room)
                .error(R.drawable.place_holder_live_room)
                .scale(2)
                .into(holder.mMsgImg);
    }

    /**
     * Binds one conversation-list row; a null holder or session returns silently. Session id -1
     * marks the stranger row, which bindIMStrangerConversation binds fully, time, badge, fail icon
     * and divider included, so this method returns right after it. Other rows reset time and
     * avatar-strip visibility, choose a binder by session type (8, 1, 2, 3, else normal), then
     * apply the shared time, badge, fail-icon and divider rules.
     */
    public static void bindIMConversation(ViewHolderContainer.IMConversationHolder holder, IImModel.MsgSession session, boolean isNotEnd) {
        if (holder == null || session == null) {
            return;
        }
        KLog.debug("MsgCenter", "MsgSession:" + session);

        // 陌生人会话
        if (session.getMsgSessionId() == -1L) {
            bindIMStrangerConversation(holder, session, isNotEnd);
            return;
        }
        holder.mTimeTv.setVisibility(View.VISIBLE);
        holder.mLayoutImages.setVisibility(View.GONE);

        if (session.getSessionType() == 8) {
            bindAppointmentLiveConversation(holder, session);
        } else if (session.getSessionType() == 1) {
            bindYomeAssistConversation(holder, session);
        } else if (session.getSessionType() == 2) {
            bindSystemNoticeConversation(holder, session);
        } else if (session.getSessionType() == 3) {
            bindIMOfficialAccountConversation(holder, session);
        } else {
            bindIMNormalConversation(holder, session);
        }

        // A negative recent-message time blanks the label instead of formatting it.
        if (session.getRecentMsgTime() < 0) {
            holder.mTimeTv.setText("");
        } else {
            holder.mTimeTv.setText(IMUtils.getConversationTime(session.getRecentMsgTime()));
        }

        // A notify switch of 0 hides mNotifySwitchView; any other value shows it.
        holder.mNotifySwitchView.setVisibility(session.getNotifySwitch() == 0 ? View.GONE : View.VISIBLE);
        int msgCount = session.getNewMsgCount();
        // Badge order: the red-dot flag wins and shows an empty dot, then a count of zero or less
        // hides the badge. With a positive count, notify switch 1 shows an empty dot and any other
        // switch value shows the number capped at two digits. For example 5 gives "5", 99 gives
        // "99" and 150 gives "99+".
        if (session.isShowRedDot()) {
            holder.mMsgDotView.setVisibility(View.VISIBLE);
            holder.mMsgDotView.setText("");
        } else if (msgCount<=0) {
            holder.mMsgDotView.setVisibility(View.GONE);
        } else {
            holder.mMsgDotView.setVisibility(View.VISIBLE);
            if (session.getNotifySwitch() == 1) {
                holder.mMsgDotView.setText("");
            } else {
                holder.mMsgDotView.setText(msgCount < 100 ? String.valueOf(msgCount) : "99+");
            }
        }

        int msgType = session.getLatestMsgType();
        // Latest message types 1003, 1005 and 1006 show mFailIv; every other type hides it.
        if (msgType == 1003 || msgType == 1006|| msgType == 1005) {
            holder.mFailIv.setVisibility(View.VISIBLE);
        } else {
            holder.mFailIv.setVisibility(View.GONE);
        }
        // isNotEnd comes from the caller; the divider is hidden when it is false.
        holder.mDivider.setVisibility(isNotEnd ? View.VISIBLE : View.GONE);


    }

    /**
     * Uses a fixed icon, a string-resource title and black title text, and hides the level badge
     * and avatar sign. The summary comes from combineSessionMsg with an empty prefix.
     */
    private static void bindAppointmentLiveConversation(ViewHolderContainer.IMConversationHolder holder, IImModel.MsgSession session) {
        holder.mAvatar.setImageResource(R.drawable.niko_icon_appointment_live);
        holder.mAvatarSign.setVisibility(View.GONE);
        holder.mNickTv.setText(R.string.appointment_conter);
        holder.mNickTv.setTextColor(ResourceUtils.getColor(R.color.common_black));
        holder.mUserLevel.setVisibility(View.GONE);
        combineSessionMsg(holder, session, false, "");
    }

    /**
     * The level icon is drawn at the pixel size of the dp28 dimension for the session's level. A
     * non-empty draft takes priority over the latest message.
     */
    private static void bindIMNormalConversation(ViewHolderContainer.IMConversationHolder holder, IImModel.MsgSession session) {
        ViewBind.displayIMSessionIcon(session.getMsgIcon(), holder.mAvatar);
        holder.mAvatarSign.setVisibility(View.GONE);
        holder.mNickTv.setText(session.getMsgTitle());
        holder.mNickTv.setTextColor(ResourceUtils.getColor(R.color.common_black));
        holder.mUserLevel.setVisibility(View.VISIBLE);
        holder.mUserLevel.setImageBitmap(NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp28), session.getLevel()));
        // Clearing first matters because combineSessionMsg leaves the text untouched when the
        // latest message doesn't decode, which would otherwise keep a previous row's summary.
        if (FP.empty(session.getMsgDraft())) {
            holder.mMsgTv.setText("");
        }
        if (!FP.empty(session.getMsgDraft())) {
            combineDraftMsg(holder, session.getMsgDraft());
        } else {
            combineSessionMsg(holder, session, false, "");
        }
    }

    /**
     * Same flow as the normal conversation, but the avatar sign is shown, the title uses
     * color_ff5364 and the level badge is hidden.
     */
    private static void bindIMOfficialAccountConversation(ViewHolderContainer.IMConversationHolder holder, IImModel.MsgSession session) {
        ViewBind.displayIMSessionIcon(session.getMsgIcon(), holder.mAvatar);
        holder.mAvatarSign.setVisibility(View.VISIBLE);
        holder.mNickTv.setText(session.getMsgTitle());
        holder.mNickTv.setTextColor(ResourceUtils.getColor(R.color.color_ff5364));
        holder.mUserLevel.setVisibility(View.GONE);
        // Cleared for the same reason as in bindIMNormalConversation: a failed decode in
        // combineSessionMsg sets no text.
        if (FP.empty(session.getMsgDraft())) {
            holder.mMsgTv.setText("");
        }

        if (!FP.empty(session.getMsgDraft())) {
            combineDraftMsg(holder, session.getMsgDraft());
        } else {
            combineSessionMsg(holder, session, false, "");
        }
    }

    /**
     * Fixed icon and title from resources; the summary comes from the latest system message's
     * title via bindConversationSystemTypeInfo.
     */
    private static void bindSystemNoticeConversation(ViewHolderContainer.IMConversationHolder holder, IImModel.MsgSession session) {
        holder.mAvatar.setImageResource(R.drawable.icon_im_system_notice);
        holder.mAvatarSign.setVisibility(View.GONE);
        holder.mNickTv.setText(ResourceUtils.getString(R.string.news_center_system));
        holder.mNickTv.setTextColor(ResourceUtils.getColor(R.color.common_black));
        holder.mUserLevel.setVisibility(View.GONE);
        bindConversationSystemTypeInfo(holder, session);
    }

    /**
     * Same as the system notice row except for its icon and title string.
     */
    private static void bindYomeAssistConversation(ViewHolderContainer.IMConversationHolder holder, IImModel.MsgSession session) {
        holder.mAvatar.setImageResource(R.drawable.icon_im_yome_assist);
        holder.mAvatarSign.setVisibility(View.GONE);
        holder.mNickTv.setText(ResourceUtils.getString(R.string.news_center_yome));
        holder.mNickTv.setTextColor(ResourceUtils.getColor(R.color.common_black));
        holder.mUserLevel.setVisibility(View.GONE);
        bindConversationSystemTypeInfo(holder, session);
    }

    /**
     * Uses the formatted title of the latest system message, not its body, as the summary. A
     * failed decode gives an empty summary and a failed format gives the upgrade hint. The text is
     * always set, so no stale summary survives a rebind.
     */
    private static void bindConversationSystemTypeInfo(ViewHolderContainer.IMConversationHolder holder, IImModel.MsgSession session) {
        final IMMsgSysType msgSys = WupHelper.parseJce(session.getLatestMsgDes(), new IMMsgSysType());
        String summary = "";
        if (msgSys != null) {
            // 标题可变元素的组装
            try {
                summary = JceMsgStringFormat.jceMsgFormat(msgSys.getSTitle(), msgSys.getMAttribute());
            } catch (MsgContextException e) {
                // 无法解析时提示需要升级
                summary = ResourceUtils.getString(R.string.not_support_upgrade);
            }
        }
        holder.mMsgTv.setText(summary);
    }

    /**
     * Binds the single row that groups stranger sessions. A non-empty new-stranger list replaces
     * the time label with an avatar strip; otherwise the time is shown with the same negative-time
     * rule as other rows. Then the fixed icon and title, the summary by latest message type, and
     * the badge, fail-icon and divider rules of bindIMConversation are applied, since that method
     * returns before reaching them for this row.
     */
    private static void bindIMStrangerConversation(ViewHolderContainer.IMConversationHolder holder, IImModel.MsgSession session, boolean isNotEnd) {
        if (session.getNewStrangerList() != null && session.getNewStrangerList().size() != 0) {
            holder.mTimeTv.setVisibility(View.GONE);
            holder.mLayoutImages.setVisibility(View.VISIBLE);
            bindIMStrangerAvatar(holder, session.getNewStrangerList());

        } else {
            holder.mTimeTv.setVisibility(View.VISIBLE);
            holder.mLayoutImages.setVisibility(View.GONE);
            if (session.getRecentMsgTime() < 0) {
                holder.mTimeTv.setText("");
            } else {
                holder.mTimeTv.setText(IMUtils.getConversationTime(session.getRecentMsgTime()));
            }
        }
        holder.mAvatar.setImageResource(R.drawable.icon_im_stranger);
        holder.mAvatarSign.setVisibility(View.GONE);
        holder.mNickTv.setText(ResourceUtils.getString(R.string.niko_im_stranger_title));
        holder.mNickTv.setTextColor(ResourceUtils.getColor(R.color.common_black));
        holder.mUserLevel.setVisibility(View.GONE);
        if (FP.empty(session.getMsgDraft())) {
            holder.mMsgTv.setText("");
        }

        // Summary choice: a draft wins. Types 1002 and 0 prefix the session title and a colon, for
        // example "Ann:" plus body "hi" gives "Ann:hi". Types 1001, 1003, 1005 and 1006 prefix the
        // me-string and a colon. Any type not listed shows the not-supported string.
        if (!FP.empty(session.getMsgDraft())) {
            combineDraftMsg(holder, session.getMsgDraft());
        } else if (session.getLatestMsgType() == 1002 || session.getLatestMsgType() == 0) {
            combineSessionMsg(holder, session, true, session.getMsgTitle() + ":");
        } else if (session.getLatestMsgType() == 1001
                || session.getLatestMsgType() == 1003
                || session.getLatestMsgType() == 1006
                || session.getLatestMsgType() == 1005) {
            combineSessionMsg(holder, session, true, ResourceUtils.getString(R.string.mine_center_me) + ":");
        } else if (session.getLatestMsgType() == 2 || session.getLatestMsgType() == 6) {
            String title = session.getMsgTitle();
            title = session.getMsgSessionId() == UserMgr.getInstance().getUserUdbId() ? ResourceUtils.getString(
                    R.string.mine_center_me) + ":" : title;
            combineSessionMsg(holder, session, true, title);
        } else {
            holder.mMsgTv.setText(ResourceUtils.getString(R.string.niko_im_not_support_msg));
        }

        // Same badge and notify-switch rules as bindIMConversation: red dot first, then count,
        // with counts of 100 or more shown as "99+".
        holder.mNotifySwitchView.setVisibility(session.getNotifySwitch() == 0 ? View.GONE : View.VISIBLE);
        int msgCount = session.getNewMsgCount();
        if (session.isShowRedDot()) {
            holder.mMsgDotView.setVisibility(View.VISIBLE);
            holder.mMsgDotView.setText("");
        } else if (msgCount<=0) {
            holder.mMsgDotView.setVisibility(View.GONE);
        } else {
            holder.mMsgDotView.setVisibility(View.VISIBLE);
            if (session.getNotifySwitch() == 1) {
                holder.mMsgDotView.setText("");
            } else {
                holder.mMsgDotView.setText(msgCount < 100 ? String.valueOf(msgCount) : "99+");
            }
        }

        int msgType = session.getLatestMsgType();
        if (msgType == 1003 || msgType == 1006|| msgType == 1005) {
            holder.mFailIv.setVisibility(View.VISIBLE);
        } else {
            holder.mFailIv.setVisibility(View.GONE);
        }
        holder.mDivider.setVisibility(isNotEnd ? View.VISIBLE : View.GONE);
    }

    /**
     * The list must be non-empty, which the caller checks; the last branch reads index 0. Up to
     * five avatars are shown in reverse order, so list item 0 lands on the highest-numbered
     * visible view; with three items, view1 gets item 2, view2 item 1 and view3 item 0. With more
     * than five, only items 0 to 4 are shown, all margins shift, and mImageView6 is made visible.
     * Views past the count are hidden.
     */
    private static void bindIMStrangerAvatar(ViewHolderContainer.IMConversationHolder holder, List<IImModel.MsgSession> newStrangerList) {
        if (newStrangerList.size() > 5) {
            bindImageView(holder.mImageView1, getMarginEnd(true, 1), newStrangerList.get(4).getMsgIcon());
            bindImageView(holder.mImageView2, getMarginEnd(true, 2), newStrangerList.get(3).getMsgIcon());
            bindImageView(holder.mImageView3, getMarginEnd(true, 3), newStrangerList.get(2).getMsgIcon());
            bindImageView(holder.mImageView4, getMarginEnd(true, 4), newStrangerList.get(1).getMsgIcon());
            bindImageView(holder.mImageView5, getMarginEnd(true, 5), newStrangerList.get(0).getMsgIcon());
            holder.mImageView6.setVisibility(View.VISIBLE);
        } else if (newStrangerList.size() > 4) {
            bindImageView(holder.mImageView1, getMarginEnd(false, 1), newStrangerList.get(4).getMsgIcon());
            bindImageView(holder.mImageView2, getMarginEnd(false, 2), newStrangerList.get(3).getMsgIcon());
            bindImageView(holder.mImageView3, getMarginEnd(false, 3), newStrangerList.get(2).getMsgIcon());
            bindImageView(holder.mImageView4, getMarginEnd(false, 4), newStrangerList.get(1).getMsgIcon());
            bindImageView(holder.mImageView5, getMarginEnd(false, 5), newStrangerList.get(0).getMsgIcon());
            holder.mImageView6.setVisibility(View.GONE);
        } else if (newStrangerList.size() > 3) {
            bindImageView(holder.mImageView1, getMarginEnd(false, 1), newStrangerList.get(3).getMsgIcon());
            bindImageView(holder.mImageView2, getMarginEnd(false, 2), newStrangerList.get(2).getMsgIcon());
            bindImageView(holder.mImageView3, getMarginEnd(false, 3), newStrangerList.get(1).getMsgIcon());
            bindImageView(holder.mImageView4, getMarginEnd(false, 4), newStrangerList.get(0).getMsgIcon());
            holder.mImageView5.setVisibility(View.GONE);
            holder.mImageView6.setVisibility(View.GONE);
        } else if (newStrangerList.size() > 2) {
            bindImageView(holder.mImageView1, getMarginEnd(false, 1), newStrangerList.get(2).getMsgIcon());
            bindImageView(holder.mImageView2, getMarginEnd(false, 2), newStrangerList.get(1).getMsgIcon());
            bindImageView(holder.mImageView3, getMarginEnd(false, 3), newStrangerList.get(0).getMsgIcon());
            holder.mImageView4.setVisibility(View.GONE);
            holder.mImageView5.setVisibility(View.GONE);
            holder.mImageView6.setVisibility(View.GONE);
        } else if (newStrangerList.size() > 1) {
            bindImageView(holder.mImageView1, getMarginEnd(false, 1), newStrangerList.get(1).getMsgIcon());
            bindImageView(holder.mImageView2, getMarginEnd(false, 2), newStrangerList.get(0).getMsgIcon());
            holder.mImageView3.setVisibility(View.GONE);
            holder.mImageView4.setVisibility(View.GONE);
            holder.mImageView5.setVisibility(View.GONE);
            holder.mImageView6.setVisibility(View.GONE);
        } else {
            bindImageView(holder.mImageView1, getMarginEnd(false, 1), newStrangerList.get(0).getMsgIcon());
            holder.mImageView2.setVisibility(View.GONE);
            holder.mImageView3.setVisibility(View.GONE);
            holder.mImageView4.setVisibility(View.GONE);
            holder.mImageView5.setVisibility(View.GONE);
            holder.mImageView6.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the end margin in pixels for avatar slot index 1 to 5, stepping 13 dp per slot from
     * 0. showExt adds 18 dp to every slot, so index 3 is 26 dp without it and 44 dp with it. Any
     * other index gives 0.
     */
    private static int getMarginEnd(boolean showExt, int index) {
        int margin = 0;
        switch (index) {
            case 5:
                margin = showExt ? 70 : 52;
                break;
            case 4:
                margin = showExt ? 57 : 39;
                break;
            case 3:
                margin = showExt ? 44 : 26;
                break;
            case 2:
                margin = showExt ? 31 : 13;
                break;
            case 1:
                margin = showExt ? 18 : 0;
                break;
            default:
                break;
        }
        return CommonUtil.dp2px(margin);
    }

    /**
     * The view's existing layout params must be FrameLayout params or the cast throws; only the
     * end margin is changed before they are reapplied. The image is requested at the small URL
     * size and cropped to a circle, with the same circular placeholder for loading and for errors.
     */
    private static void bindImageView(ImageView imageView, int marginEnd, String url) {
        imageView.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)lp;
        params.setMarginEnd(marginEnd);
        imageView.setLayoutParams(params);

        ImageLoadManager.getInstance()
                .with(imageView.getContext())
                .url(url, RequestConfig.UrlSize.SMALL)
                .asCircle() // circle crop
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(imageView);
    }

    /**
     * Builds "prefix draft" with one space between them and colours the prefix from index 0
     * through its first ']' inclusive. If the prefix were "[D]", indexOf gives 2, the span covers
     * 0 to 3, and draft "hi" shows as "[D] hi" with only "[D]" coloured. A prefix without ']'
     * gives an end index of 0.
     */
    private static void combineDraftMsg(ViewHolderContainer.IMConversationHolder holder, String draft) {
        String draftPrefix = ResourceUtils.getString(R.string.niko_im_draft_prefix);

        String result = draftPrefix + " " + draft;
        SpannableString draftSpan = new SpannableString(result);
        int resourceId = ResourceCompactUtils.getColor(BaseApp.gContext, R.color.color_ff5364);
        ForegroundColorSpan draftTitleForegroundColor = new ForegroundColorSpan(resourceId);
        draftSpan.setSpan(draftTitleForegroundColor, 0, draftPrefix.indexOf(']') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.mMsgTv.setText(draftSpan);
    }

    /**
     * Checks the latest message type in this order: 2 or 1006 appends the photo tip to title; 6 or
     * 1005 appends the live-room tip; -9996 and -9997 append a bracketed audio or video call
     * label; 11 builds a broadcast-start line; anything else decodes IMMsgCommType. In the typed
     * branches title is always prepended, which is why callers that don't want a prefix pass "".
     * needToCombineTitle only affects the last branch.
     */
    private static void combineSessionMsg(ViewHolderContainer.IMConversationHolder holder,
                                          IImModel.MsgSession session, boolean needToCombineTitle, String title) {
        if (session.getLatestMsgType() == 2 || session.getLatestMsgType() == 1006) {
            holder.mMsgTv.setText(title + ResourceUtils.getString(
                    R.string.niko_im_photo_type_tips));
            return;
        } else if (session.getLatestMsgType() == 6 || session.getLatestMsgType() == 1005) {
            holder.mMsgTv.setText(title + ResourceUtils.getString(
                    R.string.niko_im_liveroom_type_tips));
            return;
        } else if (session.getLatestMsgType() == -9996) {
            holder.mMsgTv.setText(title + "[" + ResourceUtils.getString(R.string.niko_audio_call) + "]");
            return;
        } else if (session.getLatestMsgType() == -9997) {
            holder.mMsgTv.setText(title + "[" + ResourceUtils.getString(R.string.niko_video_call) + "]");
            return;
        } else if (session.getLatestMsgType() == 11) {
            // Type 11 yields nickname, a space, the time-title string and then HH:mm with no space
            // before the time. A null nickname leaves a leading space, and a missing decode or
            // anchor blanks the text.
            MsgStartBroadcastTipsType msgStartBroadcastTipsType = WupHelper.parseJce(session.getLatestMsgDes(), new MsgStartBroadcastTipsType());
            String formatTime = "";
            if (msgStartBroadcastTipsType != null && msgStartBroadcastTipsType.tAnchor != null) {

                if (msgStartBroadcastTipsType.tAnchor.sNickName != null) {
                    formatTime = msgStartBroadcastTipsType.tAnchor.sNickName;
                }

                formatTime += " " + ResourceUtils.getString(R.string.appointment_edit_time_title);
                formatTime += getFormatTime(msgStartBroadcastTipsType.lStartTime);
                holder.mMsgTv.setText(formatTime);
            } else {
                holder.mMsgTv.setText("");
            }
        } else {
            // A failed decode sets no text at all, so callers clear mMsgTv beforehand. A non-empty
            // sUrl shows the photo tip without any title prefix; otherwise the title-or-body
            // description is used, prefixed only when needToCombineTitle is true.
            final IMMsgCommType commMsg = WupHelper.parseJce(session.getLatestMsgDes(), new IMMsgCommType());
            if (commMsg != null) {
                if (!FP.empty(commMsg.sUrl)) {
                    holder.mMsgTv.setText(CommonApplication.getContext().getResources().getString(R.string.niko_im_photo_type_tips));
                } else {
                    String commMsgDes = getConversationDesc(commMsg);
                    String content = needToCombineTitle ? title + commMsgDes : commMsgDes;
                    SpannableString contentSpan = new SpannableString(content);
                    holder.mMsgTv.setText(contentSpan);
                }
            }
        }
    }

    /**
     * Formats epoch milliseconds as 24-hour HH:mm in the device's default time zone with US-locale
     * digits, so a start at 14:05 local time gives "14:05". The date is not part of the output.
     */
    private static String getFormatTime(long time) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        Calendar appointmentDay = Calendar.getInstance();
        appointmentDay.setTime(new Date(time));


        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        return format.format(time);

    }

    /**
     * Prefers the title, then the body, and returns "" when both are empty, so it never returns
     * null.
     */
    @NonNull
    private static String getConversationDesc(@NonNull IMMsgCommType commMsg) {
        if (!FP.empty(commMsg.sTitle)) {
            return commMsg.sTitle;
        } else if (!FP.empty(commMsg.sBody)) {
            return commMsg.sBody;
        } else {
            return "";
        }
    }

    /**
     * 普通消息显示头像和消息内容，其他类型只显示提示
     */
    private static void setViewsVisibility(@NonNull ViewHolderContainer.IMMessageHolder holder, boolean isSelf) {
        // With true every bubble part is made visible, including the image, link divider and link
        // text, and the tip is hidden; bindNormalIMMessage then hides what this message lacks.
        // With false only the tip remains. The report view is not touched here and is set by
        // bindOfficialItem.
        if (isSelf) {
            holder.mTipTv.setVisibility(View.GONE);

            holder.mAvatar.setVisibility(View.VISIBLE);
            holder.mTitleTv.setVisibility(View.VISIBLE);
            holder.mTitleBottomSpace.setVisibility(View.VISIBLE);
            holder.mImMsgContainer.setVisibility(View.VISIBLE);
            holder.mMsgImg.setVisibility(View.VISIBLE);
            holder.mImgBottomSpace.setVisibility(View.VISIBLE);
            holder.mContentTv.setVisibility(View.VISIBLE);
            holder.mLinkDivider.setVisibility(View.VISIBLE);
            holder.mLinkTv.setVisibility(View.VISIBLE);
        } else {
            holder.mTipTv.setVisibility(View.VISIBLE);

            holder.mAvatar.setVisibility(View.GONE);
            holder.mImMsgContainer.setVisibility(View.GONE);
            holder.mTitleTv.setVisibility(View.GONE);
            holder.mTitleBottomSpace.setVisibility(View.GONE);
            holder.mMsgImg.setVisibility(View.GONE);
            holder.mImgBottomSpace.setVisibility(View.GONE);
            holder.mContentTv.setVisibility(View.GONE);
            holder.mLinkDivider.setVisibility(View.GONE);
            holder.mLinkTv.setVisibility(View.GONE);
        }
    }
}

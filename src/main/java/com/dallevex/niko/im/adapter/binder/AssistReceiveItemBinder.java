/*
 * Renders a system assistant message whose bytes decode into a title, body, optional picture and
 * an action. A picture URL shows the image view, loaded through displayAssistImage. An action type
 * other than 0 shows a divider and a see-detail button. Tapping that button records a click event
 * carrying the message's operate id and then runs moreClick. moreClick opens a URL from the action
 * either in the in-app browser or through the deep link dispatcher, and falls back to a toast when
 * nothing is launched.
 */
package com.dallevex.niko.im.adapter.binder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.duowan.Show.IMMsgSysType;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.duowan.monitor.utility.StringUtil;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.homepage.DeepLinkDispatcher;
import com.dallevex.niko.homepage.PageDispatcher;
import com.dallevex.niko.im_base.api.IImModel;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AssistReceiveItemBinder extends ChatBaseItemBinder {

    public AssistReceiveItemBinder(IImModel.MsgSession msgSession, boolean isMine) {
        super(msgSession, isMine);
    }

    @Override
    protected void setMessageStatus(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
    }

    @Override
    protected void setUserData(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
    }

    @Override
    public void setMessageData(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
        IMMsgSysType imMsgSysType = WupHelper.parseJce(item.getDatas(), new IMMsgSysType());
        // When decoding fails the method returns before touching any view.
        if (imMsgSysType == null) return;
        holder.setText(R.id.tv_assistant_detail_title, imMsgSysType.sTitle);
        holder.setText(R.id.tv_assistant_detail_body, imMsgSysType.sBody);
        // The picture view is set on every bind, hidden or shown, because holders are reused
        // across messages.
        if (StringUtil.isEmpty(imMsgSysType.sPic)) {
            holder.findView(R.id.imv_assistant_detail).setVisibility(View.GONE);
        } else {
            displayAssistImage(imMsgSysType.sPic, (ImageView) holder.findView(R.id.imv_assistant_detail));
            holder.findView(R.id.imv_assistant_detail).setVisibility(View.VISIBLE);
        }
        // Action type 0 hides both the divider and the see-detail button; any other value shows
        // them and wires the click.
        if (imMsgSysType.iActionType == 0) {
            holder.findView(R.id.view_line).setVisibility(View.GONE);
            holder.findView(R.id.tv_assistant_see_detail).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.view_line).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_assistant_see_detail).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_assistant_see_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("from", String.valueOf(imMsgSysType.getLOperateId()));
                    NikoTrackerManager.getInstance().onEvent(EventEnum.NEWS_NIMONEWS_CLICK, map);
                    moreClick(v.getContext(), imMsgSysType);
                }
            });
        }
    }


    /**
     * Only action type 1 with a JSON action string is handled, and that JSON must hold a "url"
     * key. A URL that PageDispatcher rates as type 3 opens the in-app browser with common
     * parameters added and the message title. Type 1 whose last path segment is "sign_contract"
     * logs a sign-introduction show event, then goes to the deep link dispatcher like every other
     * type. An empty url, a missing "url" key (which makes getString throw) or any other action
     * type all end at the unsupported toast.
     */
    protected void moreClick(Context context, IMMsgSysType imMsgSysType) {
        if (imMsgSysType.iActionType == 1 && CommonUtil.isGoodJson(imMsgSysType.sAction)) {
            JSONObject action = null;
            try {
                action = new JSONObject(imMsgSysType.sAction);
                String url = action.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    int urlType = PageDispatcher.getUrlType(uri);
                    if (urlType == 3) {
                        WebBrowserActivity.launch(context, UrlUtil.urlWithCommonParams(url), imMsgSysType.sTitle);
                        return;
                    }
                    if (urlType == 1 && "sign_contract".equals(uri.getLastPathSegment())) {
                        NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_INTRODUCTION_SHOW, "from", "news");
                    }
                    // every other url type goes through the deep link dispatcher
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "");
                    // When launchUri returns false the unsupported toast is shown, and the method
                    // returns either way.
                    if (!DeepLinkDispatcher.getInstance().launchUri(uri, context, bundle)) {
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

    /**
     * An empty URL sets the placeholder directly. Otherwise the loader shows the same placeholder
     * while loading and on error.
     */
    public static void displayAssistImage(String url, ImageView imageView) {
        KLog.debug("MessageCenter", "url=%s", url);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.place_holder_live_room);
        } else {
            ImageLoadManager.getInstance().with(imageView.getContext())
                    .url(url)
                    .placeHolder(R.drawable.place_holder_live_room)
                    .error(R.drawable.place_holder_live_room)
                    .scale(2)
                    .into(imageView);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_im_item_yome_assist_text;
    }

}

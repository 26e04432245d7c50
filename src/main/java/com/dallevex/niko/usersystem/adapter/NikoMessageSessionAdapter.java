/*
 * Shows one message session as a RecyclerView list, binding every row as either an assistant card
 * or a system card according to the session's iSessionType. Callers fill one flat list with
 * setMsgSession, append (items after the end) or appendAhead (items before the start), and the
 * adapter also keeps the most recently given session, which drives the view type. Binding decodes
 * an item's vData as a JCE MsgCommType when iDataType is 0. It shows a time header computed from
 * the item and its predecessor, and wires a detail link that opens the URL from the action JSON
 * through the deep link dispatcher or the in-app browser.
 */
package com.dallevex.niko.usersystem.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Nimo.MsgCommType;
import com.duowan.Nimo.MsgItem;
import com.duowan.Nimo.MsgSession;
import com.duowan.monitor.utility.StringUtil;
import com.duowan.taf.jce.JceInputStream;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.homepage.DeepLinkDispatcher;
import com.dallevex.niko.homepage.PageDispatcher;
import com.dallevex.niko.usersystem.bean.AssistantMessageDetailBean;
import com.dallevex.niko.usersystem.util.JceMsgStringFormat;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.exception.MsgContextException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NikoMessageSessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Last session passed to setMsgSession or append, or to appendAhead when the list was empty;
     * its iSessionType sets the view type of every row.
     */
    private MsgSession msgSession;
    private List<MsgItem> msgList;
    /**
     * Set once when the adapter is built and passed to TimeUtils as the reference date for every
     * time header; it is never refreshed.
     */
    private Date today;
    /**
     * Pattern handed to TimeUtils for header text; Locale.US keeps the digits ASCII whatever the
     * device locale is.
     */
    private SimpleDateFormat sdfDate;


    public NikoMessageSessionAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        msgList = new ArrayList<> ();
        today = new Date ();
        sdfDate = new SimpleDateFormat ("yyyy.MM.dd HH:mm", Locale.US);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type comes from getItemViewType, which is the same for every row, so one adapter
        // instance only ever inflates one of the two layouts.
        RecyclerView.ViewHolder holder = null;
        // session type 1 is the assistant session
        if (viewType == 1) {
            View view = mLayoutInflater.inflate(R.layout.niko_assistant_message_list_item, parent, false);
            holder = new AssistantMsgViewHolder (view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.niko_sys_message_list_item, parent, false);
            holder = new SysMsgViewHolder (view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MsgItem msgItem = msgList.get(position);
        // The predecessor is needed only for the time header, which depends on both timestamps.
        MsgItem msgItemPre = null;
        if ((position - 1) >= 0) {
            msgItemPre = msgList.get(position - 1);
        }
        if (holder instanceof AssistantMsgViewHolder) {
            AssistantMsgViewHolder assistantMsgViewHolder = (AssistantMsgViewHolder) holder;

            // Only the final row keeps its bottom spacer's room (INVISIBLE still takes layout
            // space); other rows collapse it with GONE. This is why append rebinds the previous
            // last row.
            if (position == msgList.size() - 1) {
                assistantMsgViewHolder.view_bottom.setVisibility(View.INVISIBLE);
            } else {
                assistantMsgViewHolder.view_bottom.setVisibility(View.GONE);
            }
            String time = "";

            // The first row is formatted from its own time alone; later rows also pass the
            // previous row's time. An empty result hides the header for that row.
            if (msgItemPre == null) {
                time = TimeUtils.msgTimeFormat2(today, msgItem.lTime, sdfDate);
            } else {
                time = TimeUtils.msgTimeFormat2(today, msgItemPre.lTime, msgItem.lTime, sdfDate);
            }

            if (CommonUtil.isEmpty(time)) {
                assistantMsgViewHolder.tv_assistant_time.setVisibility(View.GONE);
            } else {
                assistantMsgViewHolder.tv_assistant_time.setVisibility(View.VISIBLE);
            }

            assistantMsgViewHolder.tv_assistant_time.setText(time);
            // Reset to visible on every bind because a recycled holder may have had its title
            // hidden by the unsupported-type branch below.
            assistantMsgViewHolder.tv_assistant_detail_title.setVisibility(View.VISIBLE);
            if (msgItem.iDataType == 0) {
                // For iDataType 0 the vData bytes are read as a JCE MsgCommType; this decode runs
                // again on every bind.
                JceInputStream js = new JceInputStream (msgItem.vData);
                MsgCommType msgCommType = new MsgCommType ();
                msgCommType.readFrom(js);
                assistantMsgViewHolder.tv_assistant_detail_title.setText(msgCommType.sTitle);
                assistantMsgViewHolder.tv_assistant_detail_body.setText(msgCommType.sBody);

                // Hidden first and shown only once a load starts for a non-empty sPic, so a
                // recycled row never keeps the previous message's picture visible.
                assistantMsgViewHolder.imv_assistant_detail.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(msgCommType.sPic)) {
                    ImageLoadManager.getInstance().with(mContext).url(msgCommType.sPic)
                            .placeHolder(R.drawable.place_holder_live_room)
                            .error(R.drawable.place_holder_live_room)
                            .scale(2)
                            .into(assistantMsgViewHolder.imv_assistant_detail);
                    assistantMsgViewHolder.imv_assistant_detail.setVisibility(View.VISIBLE);
                }
                // A zero iActionType hides the link; any other value shows it and installs a fresh
                // listener that captures this row's msgItem and decoded msgCommType.
                if (msgCommType.iActionType == 0) {
                    assistantMsgViewHolder.view_line.setVisibility(View.GONE);
                    assistantMsgViewHolder.tv_assistant_see_detail.setVisibility(View.GONE);
                } else {
                    assistantMsgViewHolder.view_line.setVisibility(View.VISIBLE);
                    assistantMsgViewHolder.tv_assistant_see_detail.setVisibility(View.VISIBLE);
                    assistantMsgViewHolder.tv_assistant_see_detail.setOnClickListener(new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {
                            // The click is logged with the message id before any navigation, even
                            // when the action then proves unsupported.
                            HashMap<String, String> arg = new HashMap<> ();
                            arg.put("from", String.valueOf(msgItem.getLMsgId()));
                            NikoTrackerManager.getInstance().onEvent(EventEnum.NEWS_NIMONEWS_CLICK, arg);

                            // Only iActionType 1 with a valid JSON sAction holding a non-empty url
                            // navigates and returns. Every other path ends in the not-supported
                            // toast at the bottom, including a missing url key, because getString
                            // then throws JSONException.
                            if (msgCommType.iActionType == 1) {
                                if (CommonUtil.isGoodJson(msgCommType.sAction)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject (msgCommType.sAction);
                                        String urlDetail = jsonObject.getString("url");

                                        if (!TextUtils.isEmpty(urlDetail)) {

                                            Uri uri = Uri.parse(urlDetail);

                                            int type = PageDispatcher.getUrlType(uri);
                                            // anything but type 3 goes through the deep link dispatcher
                                            if (type != 3) {
                                                // The dispatcher gets the url and an empty title;
                                                // when launchUri returns false the not-supported
                                                // toast is shown instead.
                                                Bundle info = new Bundle ();
                                                info.putString("url", urlDetail);
                                                info.putString("title", "");

                                                if (!DeepLinkDispatcher.getInstance().launchUri(uri, mContext, info)) {
                                                    ToastUtil.showLong(R.string.not_support_upgrade);
                                                }
                                            } else {
                                                String detailUrl = UrlUtil.urlWithCommonParams(urlDetail);
                                                WebBrowserActivity.launch(mContext, detailUrl, msgCommType.sTitle);
                                            }
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            ToastUtil.showLong(R.string.not_support_upgrade);
                        }
                    });
                }
                //TODO 接受别的数据类型
            } else {
                // Any other data type is not decoded, so the row shows the not-supported text with
                // no title and no link.
                assistantMsgViewHolder.tv_assistant_detail_title.setVisibility(View.GONE);
                assistantMsgViewHolder.tv_assistant_detail_body.setText(ResourceUtils.getString(R.string.not_support_upgrade));
                assistantMsgViewHolder.tv_assistant_see_detail.setVisibility(View.GONE);
                assistantMsgViewHolder.view_line.setVisibility(View.GONE);
            }

        } else if (holder instanceof SysMsgViewHolder) {
            // System rows use the same spacer and header logic as assistant rows, but show no
            // picture and log no click event.
            SysMsgViewHolder sysMsgViewHolder = (SysMsgViewHolder) holder;

            if (position == msgList.size() - 1) {
                sysMsgViewHolder.view_bottom.setVisibility(View.INVISIBLE);
            } else {
                sysMsgViewHolder.view_bottom.setVisibility(View.GONE);
            }
            String time = "";
            if (msgItemPre == null) {
                time = TimeUtils.msgTimeFormat2(today, msgItem.lTime, sdfDate);
            } else {
                time = TimeUtils.msgTimeFormat2(today, msgItemPre.lTime, msgItem.lTime, sdfDate);
            }

            if (CommonUtil.isEmpty(time)) {
                sysMsgViewHolder.tv_sysMsg_time.setVisibility(View.GONE);
            } else {
                sysMsgViewHolder.tv_sysMsg_time.setVisibility(View.VISIBLE);
            }

            sysMsgViewHolder.tv_sysMsg_time.setText(time);
            sysMsgViewHolder.tv_sys_detail_title.setVisibility(View.VISIBLE);
            if (msgItem.iDataType == 0) {
                JceInputStream js = new JceInputStream (msgItem.vData);
                MsgCommType msgCommType = new MsgCommType ();
                msgCommType.readFrom(js);
                sysMsgViewHolder.tv_sys_detail_title.setText(msgCommType.sTitle);

                String body = "";
                try {
                    // The body template is filled from the message's attribute map; a
                    // MsgContextException falls back to the not-supported text and hides the
                    // title.
                    body = JceMsgStringFormat.jceMsgFormat(msgCommType.getSBody(), msgCommType.getMAttribute());
                } catch (MsgContextException e) {
                    body = ResourceUtils.getString(R.string.not_support_upgrade);
                    sysMsgViewHolder.tv_sys_detail_title.setVisibility(View.GONE);
                }
                sysMsgViewHolder.tv_sys_detail_body.setText(body);
                if (msgCommType.iActionType == 0) {
                    sysMsgViewHolder.tv_sysMsg_see_detail.setVisibility(View.GONE);
                    sysMsgViewHolder.view_line.setVisibility(View.GONE);
                } else {
                    sysMsgViewHolder.view_line.setVisibility(View.VISIBLE);
                    sysMsgViewHolder.tv_sysMsg_see_detail.setVisibility(View.VISIBLE);
                    sysMsgViewHolder.tv_sysMsg_see_detail.setOnClickListener(new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {
                            // Same gate as the assistant link: only iActionType 1 with a usable
                            // url navigates, and everything else reaches the toast.
                            if (msgCommType.iActionType == 1) {
                                if (CommonUtil.isGoodJson(msgCommType.sAction)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject (msgCommType.sAction);
                                        String urlDetail = jsonObject.getString("url");

                                        if (!TextUtils.isEmpty(urlDetail)) {
                                            Uri uri = Uri.parse(urlDetail);
                                            int type = PageDispatcher.getUrlType(uri);
                                            // Type 3 opens the in-app browser and returns. Type 1
                                            // logs a sign-introduction event when the URI's last
                                            // path segment is sign_contract, then falls through,
                                            // with no break, to the deep link launch shared by
                                            // every other type.
                                            switch (type) {
                                                case 3:
                                                    urlDetail = UrlUtil.urlWithCommonParams(urlDetail);
                                                    WebBrowserActivity.launch(mContext, urlDetail, msgCommType.sTitle);
                                                    return;
                                                case 1:
                                                    if("sign_contract".equals (uri.getLastPathSegment())) {
                                                        NikoTrackerManager.getInstance ().onEvent (EventEnum.SIGN_INTRODUCTION_SHOW, "from", "news");
                                                    }
                                                default:
                                                    break;
                                            }

                                            Bundle info = new Bundle ();
                                            info.putString("url", urlDetail);
                                            info.putString("title", "");
                                            if (!DeepLinkDispatcher.getInstance().launchUri(uri, mContext, info)) {
                                                ToastUtil.showLong(R.string.not_support_upgrade);
                                            }
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            ToastUtil.showLong(R.string.not_support_upgrade);

                        }
                    });
                }
            } else {
                sysMsgViewHolder.tv_sys_detail_title.setVisibility(View.GONE);
                sysMsgViewHolder.tv_sys_detail_body.setText(ResourceUtils.getString(R.string.not_support_upgrade));
                sysMsgViewHolder.tv_sysMsg_see_detail.setVisibility(View.GONE);
                sysMsgViewHolder.view_line.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Adds the session's items after any rows already held instead of replacing them, stores the
     * session for view typing and redraws everything.
     */
    public void setMsgSession(MsgSession msgSession) {
        this.msgSession = msgSession;
        this.msgList.addAll(msgSession.vMsgItem);
        notifyDataSetChanged();
    }

    /**
     * Adds items at the end. With existing rows and new items it rebinds from the old last row.
     * For example, 10 rows plus 3 new ones give a range starting at 9 with count 4, so row 9 loses
     * its end spacer and the new rows get headers. If either count is zero the whole list is
     * redrawn.
     */
    public void append(MsgSession msgSession) {
        this.msgSession = msgSession;
        int posStart = msgList.size();
        int posNum = msgSession.vMsgItem.size();
        msgList.addAll(msgSession.vMsgItem);
        if (posStart > 0 && posNum > 0) {
            notifyItemRangeChanged(posStart - 1, posNum + 1);
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * Inserts items before the current first row. Every position shifts and the old first row's
     * header now depends on a predecessor, so the whole list is redrawn. The session is stored
     * only when the list was empty.
     */
    public void appendAhead(MsgSession appendObject) {
        if (0 == msgList.size()) {
            this.msgSession = appendObject;
            this.msgList.addAll(appendObject.vMsgItem);
        } else {
            msgList.addAll(0, appendObject.vMsgItem);
        }
        notifyDataSetChanged();
    }

    /**
     * msgSession is kept, so view types stay as they were until a new session is set.
     */
    public void clearAllData() {
        msgList.clear();
        notifyDataSetChanged();
    }

    /**
     * Positions outside 0 to size-1 return null instead of throwing.
     */
    public MsgItem getItem(int position) {
        if (position >= 0 && position < msgList.size()) {
            return msgList.get(position);
        }
        return null;
    }


    /**
     * Matches on each item's lSrcMsgId, not lMsgId, and returns the first hit. An id of 0 or less,
     * an empty list or no match gives -1. Example: lSrcMsgId values [5, 7, 7] searched with 7 give
     * 1.
     */
    public int getPosition(long lMsgId) {
        int position = -1;
        if (lMsgId > 0 && msgList.size() > 0) {
            for (int i = 0; i < msgList.size(); i++) {
                MsgItem item = msgList.get(i);
                if (item.lSrcMsgId == lMsgId) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * The position must be valid; List.remove throws IndexOutOfBoundsException otherwise.
     */
    public void remove(int position) {
        msgList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type: the session's iSessionType, or 0, which selects the
        // system card, before any session is set.
        return msgSession != null ? msgSession.iSessionType : 0;
    }

    @Override
    public int getItemCount() {
        return msgList != null ? msgList.size() : 0;
    }


    /**
     * Holds the views of the assistant layout; unlike the system holder it also has an image for
     * the message picture.
     */
    public static class AssistantMsgViewHolder extends RecyclerView.ViewHolder {
        TextView tv_assistant_time;
        TextView tv_assistant_detail_title;
        TextView tv_assistant_detail_body;
        TextView tv_assistant_see_detail;
        ImageView imv_assistant_detail;
        View view_line;
        View view_bottom;

        public AssistantMsgViewHolder(View itemView) {
            super(itemView);
            tv_assistant_time = itemView.findViewById(R.id.tv_assistant_time);
            tv_assistant_detail_title = itemView.findViewById(R.id.tv_assistant_detail_title);
            tv_assistant_detail_body = itemView.findViewById(R.id.tv_assistant_detail_body);
            tv_assistant_see_detail = itemView.findViewById(R.id.tv_assistant_see_detail);
            imv_assistant_detail = itemView.findViewById(R.id.imv_assistant_detail);
            view_line = itemView.findViewById(R.id.view_line);
            view_bottom = itemView.findViewById(R.id.view_bottom);
        }
    }

    public static class SysMsgViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sysMsg_time;
        TextView tv_sys_detail_title;
        TextView tv_sys_detail_body;
        TextView tv_sysMsg_see_detail;
        View view_line;
        View view_bottom;

        public SysMsgViewHolder(View itemView) {
            super(itemView);
            tv_sysMsg_time = itemView.findViewById(R.id.tv_sysMsg_time);
            tv_sys_detail_title = itemView.findViewById(R.id.tv_sys_detail_title);
            tv_sys_detail_body = itemView.findViewById(R.id.tv_sys_detail_body);
            tv_sysMsg_see_detail = itemView.findViewById(R.id.tv_sysMsg_see_detail);
            view_line = itemView.findViewById(R.id.view_line);
            view_bottom = itemView.findViewById(R.id.view_bottom);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, AssistantMessageDetailBean detailBean, int pos);
    }

}

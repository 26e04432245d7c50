/*
 * Derives values from a MsgSession by reading the last entry of its message item list as the
 * latest message. Each accessor repeats the same null-or-empty check and falls back to its own
 * sentinel: -1 for ids, 0 for time, null for content and a localized not-supported string for the
 * title. Content and title decode the item's bytes into a MsgCommType only when iDataType is 0,
 * then format body or title with its attributes. The two builders copy ids into a
 * DeleteSessonBean, one from a stored read mark and one from a live session.
 */
package com.dallevex.niko.usersystem.util;

import com.duowan.Nimo.MsgCommType;
import com.duowan.Nimo.MsgItem;
import com.duowan.Nimo.MsgSession;
import com.duowan.taf.jce.JceInputStream;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.bean.DeleteSessonBean;

import huya.com.libcommon.http.exception.MsgContextException;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libdatabase.bean.MsgMarkRead;

public class SessionToMsgUtil {

    /**
     * Picks the final list entry, so a list of three items yields the third item's id. Returns -1
     * when the list is null or empty. The session itself must be non-null.
     */
    public static long sessionToLMsgId(MsgSession session) {
        if (session.getVMsgItem() != null && session.getVMsgItem().size() > 0) {
            MsgItem msgItem = session.getVMsgItem().get(session.getVMsgItem().size() - 1);

            return msgItem.getLMsgId();
        }
        return -1;
    }

    /**
     * Uses the same last-item rule as sessionToLMsgId but reads the source message id instead.
     * Returns -1 on a null or empty list.
     */
    public static long sessionToLSrcMsgId(MsgSession session) {
        if (session.getVMsgItem() != null && session.getVMsgItem().size() > 0) {
            MsgItem msgItem = session.getVMsgItem().get(session.getVMsgItem().size() - 1);

            return msgItem.getLSrcMsgId();
        }
        return -1;
    }



    /**
     * Returns null for an empty list or for any iDataType other than 0. A MsgContextException from
     * the formatter is not caught here, unlike in sessionToTitle.
     */
    public static String sessionToContent(MsgSession session) {
        if (session.getVMsgItem() != null && session.getVMsgItem().size() > 0) {
            MsgItem msgItem = session.getVMsgItem().get(session.getVMsgItem().size() - 1);

            // 0: jce
            if (msgItem.iDataType == 0) {
                MsgCommType msgCommType = new MsgCommType();
                JceInputStream inputStream = new JceInputStream(msgItem.getVData());
                msgCommType.readFrom(inputStream);

                return JceMsgStringFormat.jceMsgFormat(msgCommType.getSBody(), msgCommType.getMAttribute());
            }
        }
        return null;
    }

    /**
     * Any path that cannot format a title yields the not_support_upgrade string, read from the
     * application context. That covers an empty list, a non-zero iDataType, and a
     * MsgContextException while formatting.
     */
    public static String sessionToTitle(MsgSession session) {
        if (session.getVMsgItem() != null && session.getVMsgItem().size() > 0) {
            MsgItem msgItem = session.getVMsgItem().get(session.getVMsgItem().size() - 1);

            // 0: jce
            if (msgItem.iDataType == 0) {
                MsgCommType msgCommType = new MsgCommType();
                JceInputStream inputStream = new JceInputStream(msgItem.getVData());
                msgCommType.readFrom(inputStream);
                try {
                    return JceMsgStringFormat.jceMsgFormat(msgCommType.getSTitle(), msgCommType.getMAttribute());
                } catch (MsgContextException e) {
                    return NiMoApplication.getContext().getString(R.string.not_support_upgrade);
                }
            } else {
                return NiMoApplication.getContext().getString(R.string.not_support_upgrade);
            }
        }
        return NiMoApplication.getContext().getString(R.string.not_support_upgrade);
    }

    /**
     * Uses 0, not -1, as the no-message value.
     */
    public static long sessionToLMsgTime(MsgSession session) {
        if (session.getVMsgItem() != null && session.getVMsgItem().size() > 0) {
            MsgItem msgItem = session.getVMsgItem().get(session.getVMsgItem().size() - 1);
            return msgItem.getLTime();
        }
        return 0;
    }


    /**
     * A null mark still returns a new bean, left with its default field values.
     */
    public static DeleteSessonBean markedSession2Bean(MsgMarkRead session){
        DeleteSessonBean bean=new DeleteSessonBean();
        if(session!=null){
            long lid=session.getLId();
            long udbid=session.getUdbId();
            long lmsgid=session.getLLatestMsgId();
            long srcmsgid=session.getLSrcMsgId();
            bean.setlId(lid);
            bean.setUdbId(udbid);
            bean.setlLatestMsgId(lmsgid);
            bean.setLsrcmsgId(srcmsgid);
        }
        return bean;
    }





    public static DeleteSessonBean session2Bean(MsgSession session){
        DeleteSessonBean bean=new DeleteSessonBean();
        if(session!=null){
            long lid=session.getLId();
            // Both ids come out as -1 when the session has no items, and the bean then carries
            // those -1 values.
            long lmsgid=sessionToLMsgId(session);
            long srcmsgid=sessionToLSrcMsgId(session);
            bean.setlId(lid);
            // The udb id comes from the current user, not from the session, unlike
            // markedSession2Bean.
            bean.setUdbId(UserMgr.getInstance().getUserUdbId());
            bean.setlLatestMsgId(lmsgid);
            bean.setLsrcmsgId(srcmsgid);
        }
        return bean;
    }
}

/*
 * Maps conversation summaries to rows of the msg_session table and back. One row holds, for one
 * login user, a session's latest message preview, unread count, title, icon, notify switch,
 * relation, level, draft and msgSent value. The schema, getContentValues, getFilledInstance and
 * getColumns share the column constants, so a new field needs an entry in all four. The session's
 * list of new messages has no column, so it is not stored here, and a loaded session does not have
 * it set.
 */
package com.dallevex.niko.im_base.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.db.core.BaseITable;

/**
 * 消息会话表
 */
 class MsgSessionTable extends BaseITable<IImModel.MsgSession> {

    /**
     * KEY_MSG_NICK holds the session title and KEY_MSG_DES holds the latest message's bytes;
     * several column names differ from the model's getter names.
     */
    protected static final String DB_TABLE_MSG_SESSION = "msg_session";
    protected static final String KEY_LOGIN_UID = "loginUid";
    protected static final String KEY_NEW_MSG_COUNT = "newMsgCount";
    protected static final String KEY_MSG_SHOW = "msgShow";
    protected static final String KEY_SESSION_ID = "sessionId";
    protected static final String KEY_LATEST_MSG_ID = "latestMsgId";//最新一条消息Id
    protected static final String KEY_MSG_NICK = "msgNick";
    protected static final String KEY_MSG_ICON = "msgIcon";
    protected static final String KEY_MSG_DES = "msgDes";
    protected static final String KEY_MSG_TYPE = "msgType";
    protected static final String KEY_MSG_TIME = "msgTime";
    protected static final String KEY_MSG_SESSION_TYPE= "msgSessionType";
    protected static final String KEY_MSG_SESSION_SWITCH = "msgSessionSwitch";
    protected static final String KEY_MSG_RELATION = "msgRelation";
    protected static final String KEY_MSG_LEVEL = "msglevel";
    protected static final String KEY_MSG_DRAFT = "msgDraft";
    protected static final String KEY_MSG_SENT="msgSent";

    @Override
    public String getName() {
        return DB_TABLE_MSG_SESSION;
    }

    @Override
    public String getTableString() {
        StringBuilder sb = new StringBuilder();
        // The composite primary key on loginUid and sessionId allows one row per session for each
        // login user. A plain second insert of the same pair is rejected by the key constraint.
        sb.append("CREATE TABLE IF NOT EXISTS ").append(getName()).append(" ").append("(")
                .append(KEY_LOGIN_UID).append(" LONG ").append(",")
                .append(KEY_NEW_MSG_COUNT).append(" INTEGER ").append(",")
                .append(KEY_MSG_SHOW).append(" INTEGER ").append(",")
                .append(KEY_SESSION_ID).append(" LONG").append(",")
                .append(KEY_MSG_NICK).append(" TEXT").append(",")
                .append(KEY_MSG_ICON).append(" TEXT").append(",")
                .append(KEY_LATEST_MSG_ID).append(" LONG").append(",")
                .append(KEY_MSG_DES).append(" BLOB").append(",")
                .append(KEY_MSG_SESSION_TYPE).append(" INTEGER").append(",")
                .append(KEY_MSG_SESSION_SWITCH).append(" INTEGER").append(",")
                .append(KEY_MSG_TYPE).append(" INTEGER").append(",")
                .append(KEY_MSG_TIME).append(" LONG").append(",")
                .append(KEY_MSG_RELATION).append(" INTEGER").append(",")
                .append(KEY_MSG_LEVEL).append(" INTEGER").append(",")
                .append(KEY_MSG_DRAFT).append(" TEXT").append(",")
                .append(KEY_MSG_SENT).append(" INTEGER").append(",")
                .append("PRIMARY KEY(").append(KEY_LOGIN_UID).append(",").append(KEY_SESSION_ID).append(")")
                .append(")");
        return sb.toString();
    }

    @Override
    public void updateTable(IImModel.MsgSession obj) {

    }

    @Override
    public ContentValues getContentValues(IImModel.MsgSession object) {
        ContentValues cv = new ContentValues();
        if(object.getDbId() != null) {
            cv.put("_id", object.getDbId());
        }
        cv.put(KEY_LOGIN_UID, object.getLoginUid());
        cv.put(KEY_MSG_SHOW, object.getMsgShow());
        cv.put(KEY_NEW_MSG_COUNT, object.getNewMsgCount());
        // Title, icon and description are left out when null: an update keeps the stored value,
        // and an insert stores NULL.
        if(object.getMsgTitle() != null){
            cv.put(KEY_MSG_NICK, object.getMsgTitle());
        }
        if(object.getMsgIcon() != null){
            cv.put(KEY_MSG_ICON, object.getMsgIcon());
        }
        if(object.getLatestMsgDes() != null){
            cv.put(KEY_MSG_DES, object.getLatestMsgDes());
        }
        cv.put(KEY_SESSION_ID, object.getMsgSessionId());
        cv.put(KEY_MSG_TYPE, object.getLatestMsgType());
        cv.put(KEY_LATEST_MSG_ID, object.getLatestMsgId());
        cv.put(KEY_MSG_TIME, object.getRecentMsgTime());
        cv.put(KEY_MSG_SESSION_TYPE, object.getSessionType());
        cv.put(KEY_MSG_SESSION_SWITCH, object.getNotifySwitch());
        cv.put(KEY_MSG_RELATION, object.getUserRelation());
        cv.put(KEY_MSG_LEVEL, object.getLevel());
        // The draft is always written, so a null draft clears a saved one on update.
        cv.put(KEY_MSG_DRAFT, object.getMsgDraft());
        cv.put(KEY_MSG_SENT, object.getMsgSent());
        return cv;
    }

    @Override
    public IImModel.MsgSession getFilledInstance(Cursor ds) {
        // Reads by column name, so the order in getColumns does not matter, but each of its names
        // must be in the cursor. NULL text and blob columns come back as null, and NULL numbers as
        // 0, so a missing count reads as 0 unread.
        IImModel.MsgSession ms = new IImModel.MsgSession();
        ms.setLoginUid(ds.getLong(ds.getColumnIndex(KEY_LOGIN_UID)));
        ms.setMsgShow(ds.getInt(ds.getColumnIndex(KEY_MSG_SHOW)));
        ms.setNewMsgCount(ds.getInt(ds.getColumnIndex(KEY_NEW_MSG_COUNT)));
        ms.setMsgTitle(ds.getString(ds.getColumnIndex(KEY_MSG_NICK)));
        ms.setMsgIcon(ds.getString(ds.getColumnIndex(KEY_MSG_ICON)));
        ms.setLatestMsgDes(ds.getBlob(ds.getColumnIndex(KEY_MSG_DES)));
        ms.setLatestMsgId(ds.getLong(ds.getColumnIndex(KEY_LATEST_MSG_ID)));
        ms.setLatestMsgType(ds.getInt(ds.getColumnIndex(KEY_MSG_TYPE)));
        ms.setRecentMsgTime(ds.getLong(ds.getColumnIndex(KEY_MSG_TIME)));
        ms.setSessionType(ds.getInt(ds.getColumnIndex(KEY_MSG_SESSION_TYPE)));
        ms.setNotifySwitch(ds.getInt(ds.getColumnIndex(KEY_MSG_SESSION_SWITCH)));
        ms.setUserRelation(ds.getInt(ds.getColumnIndex(KEY_MSG_RELATION)));
        ms.setLevel(ds.getInt(ds.getColumnIndex(KEY_MSG_LEVEL)));
        ms.setMsgSessionId(ds.getLong(ds.getColumnIndex(KEY_SESSION_ID)));
        ms.setMsgDraft(ds.getString(ds.getColumnIndex(KEY_MSG_DRAFT)));
        ms.setMsgSent(ds.getInt(ds.getColumnIndex(KEY_MSG_SENT)));
        return ms;
    }

    @Override
    public String[] getColumns() {
        // The same sixteen columns as the schema, in a different order.
        return new String[]{
                KEY_LOGIN_UID,
                KEY_NEW_MSG_COUNT,
                KEY_MSG_SHOW,
                KEY_SESSION_ID,
                KEY_MSG_NICK,
                KEY_MSG_ICON,
                KEY_LATEST_MSG_ID,
                KEY_MSG_DES,
                KEY_MSG_TYPE,
                KEY_MSG_TIME,
                KEY_MSG_SESSION_TYPE,
                KEY_MSG_SESSION_SWITCH,
                KEY_MSG_RELATION,
                KEY_MSG_LEVEL,
                KEY_MSG_DRAFT,
                KEY_MSG_SENT
        };
    }
}

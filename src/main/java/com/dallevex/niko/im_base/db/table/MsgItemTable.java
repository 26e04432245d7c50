/*
 * Maps message models to rows of the msg_item table and back. The schema, getContentValues,
 * getFilledInstance and getColumns all use the same column constants. A new field therefore needs
 * an entry in each of them, and getFilledInstance needs a cursor whose projection includes every
 * name getColumns returns.
 */
package com.dallevex.niko.im_base.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.db.core.BaseITable;

/**
 * 消息明细表
 */
class MsgItemTable extends BaseITable<IImModel.MsgItem> {

    /**
     * Because the schema uses CREATE TABLE IF NOT EXISTS, renaming a column here does not change a
     * table that already exists.
     */
    public static final String DB_TABLE_MSG_ITEM = "msg_item";
    public static final String KEY_LOGIN_UID = "msgLoginUid";
    public static final String KEY_MSG_ID = "msgId";
    public static final String KEY_SND_UID = "sndUid";
    public static final String KEY_RCV_UID = "rcvUid";
    public static final String KEY_MSG_TYPE = "msgType";
    public static final String KEY_DATA = "msgDatas";
    public static final String KEY_LOCAL_MSG_ID = "localMsgId";
    public static final String KEY_TIME = "msgTime";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_MSG_IMAGE_LOCAL_PATH = "msgImageLocalPath";
    public static final String KEY_MSG_STATUS = "msgStatus";

    @Override
    public String getName() {
        return DB_TABLE_MSG_ITEM;
    }

    @Override
    public String getTableString() {
        StringBuilder sb = new StringBuilder();
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without _id gets the next
        // id. LONG is not an SQLite type keyword; it gives the column NUMERIC affinity, which
        // still stores whole numbers as integers. Nothing in the schema makes msgId unique.
        sb.append("CREATE TABLE IF NOT EXISTS ").append(getName()).append(" ").append("(")
                .append("_id").append(" INTEGER PRIMARY KEY").append(",")
                .append(KEY_LOGIN_UID).append(" LONG ").append(",")
                .append(KEY_MSG_ID).append(" LONG ").append(",")
                .append(KEY_SND_UID).append(" LONG ").append(",")
                .append(KEY_RCV_UID).append(" LONG").append(",")
                .append(KEY_MSG_TYPE).append(" INTEGER").append(",")
                .append(KEY_DATA).append(" BLOB").append(",")
                .append(KEY_LOCAL_MSG_ID).append(" LONG").append(",")
                .append(KEY_TIME).append(" LONG").append(",")
                .append(KEY_SESSION_ID).append(" LONG").append(",")
                .append(KEY_MSG_IMAGE_LOCAL_PATH).append(" TEXT").append(",")
                .append(KEY_MSG_STATUS).append(" INTEGER")
                .append(")");
        return sb.toString();
    }

    @Override
    public void updateTable(IImModel.MsgItem obj) {

    }

    @Override
    public ContentValues getContentValues(IImModel.MsgItem object) {
        ContentValues cv = new ContentValues();
        // _id is written only when the model already has one; otherwise SQLite assigns it.
        if (object.getDbId() != null) {
            cv.put("_id", object.getDbId());
        }
        cv.put(KEY_LOGIN_UID, object.getLoginUid());
        cv.put(KEY_MSG_ID, object.getMsgId());
        cv.put(KEY_SND_UID, object.getSndrUid());
        cv.put(KEY_RCV_UID, object.getRcvrUid());
        cv.put(KEY_MSG_TYPE, object.getMsgType());
        // A null datas or image path is left out: an insert stores NULL, and an update keeps the
        // old value in that column.
        if(object.getDatas() != null) {
            cv.put(KEY_DATA, object.getDatas());
        }
        cv.put(KEY_LOCAL_MSG_ID, object.getLocalMsgId());
        cv.put(KEY_TIME, object.getTime());
        cv.put(KEY_SESSION_ID, object.getSessionId());
        if(object.getImageMsgLocalPath() != null){
            cv.put(KEY_MSG_IMAGE_LOCAL_PATH, object.getImageMsgLocalPath());
        }
        cv.put(KEY_MSG_STATUS, object.getMsgStatus());
        return cv;
    }

    @Override
    public IImModel.MsgItem getFilledInstance(Cursor ds) {
        // _id is not read back, so loaded items carry no database id. A NULL blob or text comes
        // back as null, and a NULL number as 0.
        IImModel.MsgItem ms = new IImModel.MsgItem();
        ms.setLoginUid(ds.getLong(ds.getColumnIndex(KEY_LOGIN_UID)));
        ms.setMsgId(ds.getLong(ds.getColumnIndex(KEY_MSG_ID)));
        ms.setSndrUid(ds.getLong(ds.getColumnIndex(KEY_SND_UID)));
        ms.setRcvrUid(ds.getLong(ds.getColumnIndex(KEY_RCV_UID)));
        ms.setMsgType(ds.getInt(ds.getColumnIndex(KEY_MSG_TYPE)));
        ms.setDatas(ds.getBlob(ds.getColumnIndex(KEY_DATA)));
        ms.setLocalMsgId(ds.getLong(ds.getColumnIndex(KEY_LOCAL_MSG_ID)));
        ms.setTime(ds.getLong(ds.getColumnIndex(KEY_TIME)));
        ms.setSessionId(ds.getLong(ds.getColumnIndex(KEY_SESSION_ID)));
        ms.setImageMsgLocalPath(ds.getString(ds.getColumnIndex(KEY_MSG_IMAGE_LOCAL_PATH)));
        ms.setMsgStatus(ds.getInt(ds.getColumnIndex(KEY_MSG_STATUS)));
        return ms;
    }

    @Override
    public String[] getColumns() {
        // _id is left out, matching getFilledInstance, which never reads it.
        return new String[]{
                KEY_LOGIN_UID,
                KEY_MSG_ID,
                KEY_SND_UID,
                KEY_RCV_UID,
                KEY_MSG_TYPE,
                KEY_DATA,
                KEY_LOCAL_MSG_ID,
                KEY_TIME,
                KEY_SESSION_ID,
                KEY_MSG_IMAGE_LOCAL_PATH,
                KEY_MSG_STATUS
        };
    }

}

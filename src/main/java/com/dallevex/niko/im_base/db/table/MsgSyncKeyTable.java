/*
 * Stores one sync key and an isOver flag per login user in the msg_sync_key table, which has
 * loginUid as its primary key. A single shared instance offers two asynchronous entry points,
 * getDBSyncKeyInfo with a callback and updateSyncInfo, and both post work onto the handler from
 * SqlLiteOpenHelper. The private workers then take SqlLiteOpenHelper.lockObj, open the database,
 * run the query and close it again. Reads return a list with at most one entry; writes update that
 * user's existing row or insert a new one.
 */
package com.dallevex.niko.im_base.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.db.core.BaseITable;
import com.dallevex.niko.im_base.db.core.SqlLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个用户都有自己的同步key
 * 以用户UID为KEY ，同步Key为Value
 * 表中包括下面的字段：
 * syncKey -- 同步key
 * isOver
 * loginUid -- 登录ID
 */
public class MsgSyncKeyTable extends BaseITable<IImModel.MsgSyncInfo>  {

    private static final String DB_TABLE_MSG_SYNC_KEY = "msg_sync_key";
    private static final String KET_SNC_KEY = "syncKey";
    private static final String KEY_LOGIN_UID = "loginUid";
    private static final String KEY_IS_OVER = "isOver";

    private static MsgSyncKeyTable sInstance;
    private MsgSyncKeyTable(){
        super();
    }

    /**
     * synchronized makes the lazy creation happen once, even when threads race on the first call.
     */
    public synchronized static MsgSyncKeyTable getsInstance() {
        if(sInstance == null) {
            sInstance = new MsgSyncKeyTable();
        }
        return sInstance;
    }

    /**
     * Projection for both queries here; it lists exactly the columns getFilledInstance reads.
     */
    public String[] getColumn(){
        return new String[]{KET_SNC_KEY, KEY_LOGIN_UID, KEY_IS_OVER};
    }

    @Override
    public ContentValues getContentValues(IImModel.MsgSyncInfo object) {
        ContentValues cv = new ContentValues();
        if(object.getDbId() != null) {
            cv.put("_id", object.getDbId());
        }
        // A null sync key is left out, so an update keeps the stored key.
        if(object.getMsgSyncKey() != null){
            cv.put(KET_SNC_KEY, object.getMsgSyncKey());
        }
        // The boolean is stored as 1 or 0, which getFilledInstance turns back into a boolean with
        // != 0.
        cv.put(KEY_IS_OVER, object.isOver());
        cv.put(KEY_LOGIN_UID, object.getLoginUid());
        return cv;
    }

    @Override
    public IImModel.MsgSyncInfo getFilledInstance(Cursor ds) {
        IImModel.MsgSyncInfo ms = new IImModel.MsgSyncInfo();
        ms.setMsgSyncKey(ds.getString(ds.getColumnIndex(KET_SNC_KEY)));
        ms.setLoginUid(ds.getLong(ds.getColumnIndex(KEY_LOGIN_UID)));
        ms.setOver(ds.getInt(ds.getColumnIndex(KEY_IS_OVER)) != 0);
        return ms;
    }

    /**
     * The callback runs on the database handler's thread, not the caller's, and always gets
     * RESPONSE_OK. When the database cannot be opened or the query throws, the list is simply
     * empty.
     */
    public void getDBSyncKeyInfo(final long uid, final DBCallback<List<IImModel.MsgSyncInfo>> dbCallBack){
        KLog.debug("MsgItem", "getDBSyncKeyInfo");
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                List<IImModel.MsgSyncInfo> msgList = getDBSyncKeyInfo(uid);
                dbCallBack.callBack(DBCallback.RESPONSE_OK, msgList);
            }
        });
    }

    /**
     * Fire-and-forget: errors are only logged, and the caller gets no result.
     */
    public void updateSyncInfo(final IImModel.MsgSyncInfo syncInfo){
        KLog.debug("MsgItem", "updateSyncInfo");
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                 updateDBSyncKeyInfo(syncInfo);
            }
        });
    }

    private void updateDBSyncKeyInfo(IImModel.MsgSyncInfo info) {
        KLog.debug("MsgItem", "updateDBSyncKeyInfo");
        SqlLiteOpenHelper sqLiteOpenHelper = SqlLiteOpenHelper.getInstance();
        // Holding lockObj across the check and the write keeps the existing-row query and the
        // update or insert together, against other code that uses the same lock.
        synchronized (SqlLiteOpenHelper.lockObj) {
            Cursor ds = null;
            try {
                sqLiteOpenHelper.open(false);
                if( !sqLiteOpenHelper.isOpen() ){
                    // Returning here still runs the finally block, which closes the helper.
                    return;
                }

                String selection = KEY_LOGIN_UID +" =?";
                ds = sqLiteOpenHelper.getDb().query(DB_TABLE_MSG_SYNC_KEY, getColumn(),
                        selection,new String[]{String.valueOf(info.getLoginUid())},null,null,null,null);
                // Upsert by loginUid: if user 42 already has a row it is updated in place, and
                // otherwise a new row is inserted, so the table keeps one row per user.
                if (ds != null && ds.moveToFirst()) {
                    String whereClause = KEY_LOGIN_UID + " =?";
                    sqLiteOpenHelper.getDb().update(DB_TABLE_MSG_SYNC_KEY,getContentValues(info),whereClause,new String[]{String.valueOf(info.getLoginUid())});
                } else {
                    sqLiteOpenHelper.getDb().insert(DB_TABLE_MSG_SYNC_KEY,null,getContentValues(info));
                }
            } catch (Exception exp) {
                KLog.error("MsgSyncKeyTable", exp);
            }finally {
                if (ds!=null){
                    ds.close();
                }
                sqLiteOpenHelper.close();
            }
        }
    }

    private List<IImModel.MsgSyncInfo> getDBSyncKeyInfo(long uid) {
        KLog.debug("MsgItem", "getDBSyncKeyInfo");
        SqlLiteOpenHelper sqLiteOpenHelper = SqlLiteOpenHelper.getInstance();
        List<IImModel.MsgSyncInfo> msgList = new ArrayList<>();
        synchronized (SqlLiteOpenHelper.lockObj) {
            Cursor ds = null;
            try {
                sqLiteOpenHelper.open(true);
                if( !sqLiteOpenHelper.isOpen() ){
                    return msgList;
                }
                String selection = KEY_LOGIN_UID + "=?";
                // loginUid is the primary key, so at most one row matches; only the first is read,
                // and the list has zero or one entries.
                final boolean distinct = true;
                ds = sqLiteOpenHelper.getDb().query(distinct,
                        DB_TABLE_MSG_SYNC_KEY,
                        getColumn(),
                        selection,
                        new String[]{String.valueOf(uid)},
                        null,
                        null,
                        null,
                        null);

                if (ds != null && ds.moveToFirst()) {
                    msgList.add(getFilledInstance(ds));
                }
            } catch (Exception exp) {
                KLog.error("MsgSyncKeyTable", exp);
            }finally {
                if (ds!=null){
                    ds.close();
                }
                sqLiteOpenHelper.close();
            }
        }
        return msgList;
    }

    @Override
    public String getName() {
        return DB_TABLE_MSG_SYNC_KEY;
    }

    @Override
    public String getTableString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(getName()).append(" ").append("(")
                .append(KET_SNC_KEY).append(" TEXT ").append(",")
                .append(KEY_IS_OVER).append(" INTEGER").append(",")
                .append(KEY_LOGIN_UID).append(" LONG primary key")
                .append(")");
        return sb.toString();
    }

    @Override
    public void updateTable(IImModel.MsgSyncInfo obj) {

    }

}

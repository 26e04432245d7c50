package com.dallevex.niko.im_base.db.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.im_base.db.table.MsgItemDao;
import com.dallevex.niko.im_base.db.table.MsgSessionDao;
import com.dallevex.niko.im_base.db.table.MsgSyncKeyTable;

/**
 * 私信数据库；读写都在 {@link #getHandler()} 的线程上，打开与关闭由 {@link #lockObj} 保护
 */
public class SqlLiteOpenHelper extends SQLiteOpenHelper {

    private static final String TAG = "SqlLiteOpenHelper";
    private static final String DB_NAME = "im_msg.db";
    private static final int DB_VERSION = 1;

    public static final Object lockObj = new Object();

    private static SqlLiteOpenHelper sInstance;

    private final Handler mHandler;
    private SQLiteDatabase mDb;

    private SqlLiteOpenHelper() {
        super(BaseApp.gContext, DB_NAME, null, DB_VERSION);
        HandlerThread thread = new HandlerThread("im_db");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public static synchronized SqlLiteOpenHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SqlLiteOpenHelper();
        }
        return sInstance;
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        BaseITable<?>[] tables = {MsgItemDao.getsInstance(), MsgSessionDao.getsInstance(), MsgSyncKeyTable.getsInstance()};
        for (BaseITable<?> table : tables) {
            db.execSQL(table.getTableString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public void open(boolean readOnly) {
        try {
            mDb = readOnly ? getReadableDatabase() : getWritableDatabase();
        } catch (Exception e) {
            KLog.error(TAG, e);
            mDb = null;
        }
    }

    public boolean isOpen() {
        return mDb != null && mDb.isOpen();
    }

    public SQLiteDatabase getDb() {
        return mDb;
    }

    @Override
    public synchronized void close() {
        mDb = null;
        super.close();
    }
}

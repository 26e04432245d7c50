/*
 * Central greenDAO entry point for schema version 7. It registers a DAO configuration for each of
 * ten tables, can create or drop all of them, and hands out DaoSessions that share the open
 * database and the config map. OpenHelper builds every table when the database is first created.
 * DevOpenHelper handles upgrades by dropping every table and rebuilding, which discards stored
 * rows. createAllTables, dropAllTables and the constructor name the same ten DAOs and must stay in
 * step when a table is added.
 */
package huya.com.libdatabase.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the open helper; raising it makes onUpgrade run on devices holding a file with a
     * lower version.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MsgSessionBeanDao.createTable(db, ifNotExists);
        MsgMarkReadDao.createTable(db, ifNotExists);
        MsgRedHotBeanDao.createTable(db, ifNotExists);
        WatchLivingTimeBeanDao.createTable(db, ifNotExists);
        AppointmentBeanDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        NikoSearchHistoryBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        WatchHistoryBeanDao.createTable(db,ifNotExists);
        GiftEffectResourceBeanDao.createTable(db,ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MsgSessionBeanDao.dropTable(db, ifExists);
        MsgMarkReadDao.dropTable(db, ifExists);
        MsgRedHotBeanDao.dropTable(db, ifExists);
        WatchLivingTimeBeanDao.dropTable(db, ifExists);
        AppointmentBeanDao.dropTable(db, ifExists);
        NoteDao.dropTable(db, ifExists);
        NikoSearchHistoryBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        WatchHistoryBeanDao.dropTable(db,ifExists);
        GiftEffectResourceBeanDao.dropTable(db,ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or onUpgrade first, and the
        // result is wrapped in a DaoMaster and a session-scoped DaoSession.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's Database adapter.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each call adds a DaoConfig for that DAO to daoConfigMap, which every session created
        // below receives.
        registerDaoClass(MsgSessionBeanDao.class);
        registerDaoClass(MsgMarkReadDao.class);
        registerDaoClass(MsgRedHotBeanDao.class);
        registerDaoClass(WatchLivingTimeBeanDao.class);
        registerDaoClass(AppointmentBeanDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(NikoSearchHistoryBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(WatchHistoryBeanDao.class);
        registerDaoClass(GiftEffectResourceBeanDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches entities per session, so repeated loads of one key return the same
        // object within that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets callers pick another scope, such as IdentityScopeType.None to skip that caching.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passes SCHEMA_VERSION so the platform helper can compare it with the version stored
            // in the file.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means plain CREATE TABLE; on a new file no table exists yet, so any name clash
            // would throw instead of being skipped.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // With ifExists true, tables missing from older schemas are skipped without error;
            // onCreate then rebuilds the full current set, empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}

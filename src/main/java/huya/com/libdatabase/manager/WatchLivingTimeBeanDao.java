/*
 * Stores WatchLivingTimeBean objects as rows of an id and a time, both integers. The id is an
 * INTEGER PRIMARY KEY and thus the SQLite row id, assigned on insert when the bean has none. The
 * time is a primitive long in a NOT NULL column, so it is always bound and read without a null
 * check. The base class drives binding and reading through the methods below, which share column
 * order id then time.
 */
package huya.com.libdatabase.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import huya.com.libdatabase.bean.WatchLivingTimeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO mapping WatchLivingTimeBean to the WATCH_LIVING_TIME_BEAN table, keyed by id.
 */
public class WatchLivingTimeBeanDao extends AbstractDao<WatchLivingTimeBean, Long> {

    public static final String TABLENAME = "WATCH_LIVING_TIME_BEAN";

    /**
     * Properties of entity WatchLivingTimeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * long.class, not Long.class: the time can never be null, matching its NOT NULL column.
         */
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
    }

    public WatchLivingTimeBeanDao(DaoConfig config) {
        super(config);
    }

    public WatchLivingTimeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME is NOT NULL, so every row carries a time.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_LIVING_TIME_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" INTEGER NOT NULL );"); // 1: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_LIVING_TIME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchLivingTimeBean entity) {
        // Clears the previous entity's bindings; only the id can be left unbound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive time is bound unconditionally; a bean never set keeps Java's default of 0.
        stmt.bindLong(2, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchLivingTimeBean entity) {
        // Raw-statement copy of the binding above; both must bind the same two parameters.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WatchLivingTimeBean readEntity(Cursor cursor, int offset) {
        // Only the id is null-checked; TIME is NOT NULL, so reading it straight into a long is
        // enough.
        WatchLivingTimeBean entity = new WatchLivingTimeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WatchLivingTimeBean entity, int offset) {
        // Updates an existing bean's id and time from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(WatchLivingTimeBean entity, long rowId) {
        // Copies the SQLite row id into the bean as its id, since "_id" is that row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WatchLivingTimeBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WatchLivingTimeBean entity) {
        // Only an unsaved bean has a null id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits in-place update and refresh.
        return true;
    }
}

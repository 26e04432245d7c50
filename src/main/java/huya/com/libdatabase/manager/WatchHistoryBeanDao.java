/*
 * Turns WatchHistoryBean objects into rows of a three-column table and back. The id is an INTEGER
 * PRIMARY KEY, so it is the SQLite row id: an entity inserted without an id gets one from SQLite,
 * and updateKeyAfterInsert writes it back. The date travels as epoch milliseconds and the text
 * unchanged. The bindValues overloads and both readEntity forms share one order, id, date, text,
 * as columns 0 to 2 and bind parameters 1 to 3; unlike NoteDao, the date comes before the text.
 */
package huya.com.libdatabase.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import huya.com.libdatabase.bean.WatchHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * greenDAO DAO mapping WatchHistoryBean to the WATCH_HISTORY_BEAN table, keyed by id.
 */
public class WatchHistoryBeanDao extends AbstractDao<WatchHistoryBean, Long> {

    public static final String TABLENAME = "WATCH_HISTORY_BEAN";

    /**
     * Properties of entity WatchHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Maps to "_id", the row-id column, and is the key because of the true flag.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as Date but held in an INTEGER column of milliseconds.
         */
        public final static Property Date = new Property(1, Date.class, "date", false, "DATE");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
    }

    public WatchHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public WatchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the ordinals: _id 0, DATE 1, TEXT 2.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" INTEGER ," + // 1: date
                "\"TEXT\" TEXT );"); // 2: text
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchHistoryBean entity) {
        // Prior bindings are cleared so that any field left null below is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // With a null id parameter 1 stays NULL, and SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date date = entity.getDate();
        if (date != null) {
            // For example a date 2500 ms after the epoch is stored as 2500.
            stmt.bindLong(2, date.getTime());
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchHistoryBean entity) {
        // Same three bindings for raw Android statements; keep the two overloads in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 for a NULL id, so a missing key is not mistaken for row 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WatchHistoryBean readEntity(Cursor cursor, int offset) {
        // NULL columns give null fields; a stored 2500 comes back as new Date(2500).
        WatchHistoryBean entity = new WatchHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // text
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WatchHistoryBean entity, int offset) {
        // Refreshes an existing bean from the row using the same conversions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(WatchHistoryBean entity, long rowId) {
        // After insert the row id is the id, so the bean receives it and later saves update that
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WatchHistoryBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WatchHistoryBean entity) {
        // A bean whose id is still null has not been saved and has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

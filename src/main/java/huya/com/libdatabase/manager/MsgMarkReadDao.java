/*
 * Maps MsgMarkRead to a table of five integer columns whose key is a nullable Long stored in the
 * _id column. Because _id is declared INTEGER PRIMARY KEY it is SQLite's row id: inserting an
 * entity with a null id leaves that parameter NULL, SQLite picks the row id, and
 * updateKeyAfterInsert copies it back into the entity. The other four fields are primitive longs,
 * bound and read without null checks.
 */
package huya.com.libdatabase.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import huya.com.libdatabase.bean.MsgMarkRead;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO mapping MsgMarkRead to the MSG_MARK_READ table, keyed by id.
 */
public class MsgMarkReadDao extends AbstractDao<MsgMarkRead, Long> {

    public static final String TABLENAME = "MSG_MARK_READ";

    /**
     * Properties of entity MsgMarkRead.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Because _id is declared INTEGER PRIMARY KEY it is an alias for SQLite's row id, which is
         * what makes automatic ids possible.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UdbId = new Property(1, long.class, "udbId", false, "UDB_ID");
        public final static Property LId = new Property(2, long.class, "lId", false, "L_ID");
        public final static Property LLatestMsgId = new Property(3, long.class, "lLatestMsgId", false, "L_LATEST_MSG_ID");
        public final static Property LSrcMsgId = new Property(4, long.class, "lSrcMsgId", false, "L_SRC_MSG_ID");
    }

    public MsgMarkReadDao(DaoConfig config) {
        super(config);
    }

    public MsgMarkReadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id may be NULL; the four value columns are NOT NULL, which matches their primitive
        // long fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_MARK_READ\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UDB_ID\" INTEGER NOT NULL ," + // 1: udbId
                "\"L_ID\" INTEGER NOT NULL ," + // 2: lId
                "\"L_LATEST_MSG_ID\" INTEGER NOT NULL ," + // 3: lLatestMsgId
                "\"L_SRC_MSG_ID\" INTEGER NOT NULL );"); // 4: lSrcMsgId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_MARK_READ\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgMarkRead entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so it stays NULL after clearBindings and SQLite assigns
            // the next row id on insert.
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so these four bind unconditionally.
        stmt.bindLong(2, entity.getUdbId());
        stmt.bindLong(3, entity.getLId());
        stmt.bindLong(4, entity.getLLatestMsgId());
        stmt.bindLong(5, entity.getLSrcMsgId());
    }

    /**
     * Same binding as the overload above, on the raw Android statement; keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgMarkRead entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUdbId());
        stmt.bindLong(3, entity.getLId());
        stmt.bindLong(4, entity.getLLatestMsgId());
        stmt.bindLong(5, entity.getLSrcMsgId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column gets a null check, so a row without an id comes back as null rather
        // than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgMarkRead readEntity(Cursor cursor, int offset) {
        // Columns are read in table order from offset: offset+0 is the id, and offset+1 to
        // offset+4 are the four longs.
        MsgMarkRead entity = new MsgMarkRead( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // udbId
            cursor.getLong(offset + 2), // lId
            cursor.getLong(offset + 3), // lLatestMsgId
            cursor.getLong(offset + 4) // lSrcMsgId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgMarkRead entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUdbId(cursor.getLong(offset + 1));
        entity.setLId(cursor.getLong(offset + 2));
        entity.setLLatestMsgId(cursor.getLong(offset + 3));
        entity.setLSrcMsgId(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgMarkRead entity, long rowId) {
        // Writes the assigned row id back into the entity; for example, an entity inserted with id
        // null that gets row id 7 then reports getId() as 7, so a later update or delete finds its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgMarkRead entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgMarkRead entity) {
        // False only when the id is null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

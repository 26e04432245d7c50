/*
 * Maps MsgRedHotBean to a five-column integer table keyed by a nullable Long held in the _id
 * row-id column. Binding skips a null id, so SQLite assigns one on insert, and
 * updateKeyAfterInsert stores that id on the entity. The four remaining values are primitive
 * longs, so they are bound and read unconditionally and sit in NOT NULL columns. Both bindValues
 * overloads and both readEntity forms follow the same column order.
 */
package huya.com.libdatabase.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import huya.com.libdatabase.bean.MsgRedHotBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO mapping MsgRedHotBean to the MSG_RED_HOT_BEAN table, keyed by id.
 */
public class MsgRedHotBeanDao extends AbstractDao<MsgRedHotBean, Long> {

    public static final String TABLENAME = "MSG_RED_HOT_BEAN";

    /**
     * Properties of entity MsgRedHotBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 and the true flag make Id the primary key; it maps to _id, SQLite's row id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UdbId = new Property(1, long.class, "udbId", false, "UDB_ID");
        public final static Property LId = new Property(2, long.class, "lId", false, "L_ID");
        public final static Property MsgCenterClickId = new Property(3, long.class, "msgCenterClickId", false, "MSG_CENTER_CLICK_ID");
        public final static Property MeTableClickId = new Property(4, long.class, "meTableClickId", false, "ME_TABLE_CLICK_ID");
    }

    public MsgRedHotBeanDao(DaoConfig config) {
        super(config);
    }

    public MsgRedHotBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the property positions and the bind indices below, which
        // are those positions plus one.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_RED_HOT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UDB_ID\" INTEGER NOT NULL ," + // 1: udbId
                "\"L_ID\" INTEGER NOT NULL ," + // 2: lId
                "\"MSG_CENTER_CLICK_ID\" INTEGER NOT NULL ," + // 3: msgCenterClickId
                "\"ME_TABLE_CLICK_ID\" INTEGER NOT NULL );"); // 4: meTableClickId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_RED_HOT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgRedHotBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Skipped when null, so after clearBindings the parameter is NULL and SQLite picks the
            // row id; a non-null id is inserted as given.
            stmt.bindLong(1, id);
        }
        // The click ids are primitive longs, so an entity that was never set still stores 0 rather
        // than NULL.
        stmt.bindLong(2, entity.getUdbId());
        stmt.bindLong(3, entity.getLId());
        stmt.bindLong(4, entity.getMsgCenterClickId());
        stmt.bindLong(5, entity.getMeTableClickId());
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android statement; both need the same
     * change when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgRedHotBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUdbId());
        stmt.bindLong(3, entity.getLId());
        stmt.bindLong(4, entity.getMsgCenterClickId());
        stmt.bindLong(5, entity.getMeTableClickId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0 and is null-checked, because the boxed id may legitimately be
        // absent.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgRedHotBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five consecutive columns; for example, with offset 5 the
        // meTableClickId comes from cursor column 9.
        MsgRedHotBean entity = new MsgRedHotBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // udbId
            cursor.getLong(offset + 2), // lId
            cursor.getLong(offset + 3), // msgCenterClickId
            cursor.getLong(offset + 4) // meTableClickId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgRedHotBean entity, int offset) {
        // Overwrites every field of the given entity, including the id, from the cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUdbId(cursor.getLong(offset + 1));
        entity.setLId(cursor.getLong(offset + 2));
        entity.setMsgCenterClickId(cursor.getLong(offset + 3));
        entity.setMeTableClickId(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgRedHotBean entity, long rowId) {
        // Sets the new row id on the entity and returns it, so an entity saved with a null id
        // carries its real key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgRedHotBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgRedHotBean entity) {
        // True only for a non-null id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * greenDAO access object mapping AppointmentBean to the APPOINTMENT_BEAN table of three non-null
 * integer columns: _id as primary key, TIME and ANCHOR_ID. Each property's ordinal matches its
 * column position, its bind index minus one, and its cursor offset. Because of that, createTable,
 * both bindValues overloads and both readEntity methods must change together. After an insert,
 * updateKeyAfterInsert writes the SQLite row id back into the entity.
 */
package huya.com.libdatabase.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import huya.com.libdatabase.bean.AppointmentBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppointmentBeanDao extends AbstractDao<AppointmentBean, Long> {

    public static final String TABLENAME = "APPOINTMENT_BEAN";

    /**
     * Properties of entity AppointmentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal; bindValues uses ordinal plus one and
         * readEntity uses offset plus ordinal.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property AnchorId = new Property(2, long.class, "anchorId", false, "ANCHOR_ID");
    }


    public AppointmentBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AppointmentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so rerunning it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APPOINTMENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"ANCHOR_ID\" INTEGER NOT NULL );"); // 2: anchorId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPOINTMENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppointmentBean entity) {
        stmt.clearBindings();
        // Statement parameters are 1-based, so id, time and anchorId go to positions 1 to 3 in
        // column order.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getAnchorId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppointmentBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getAnchorId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity start partway through a wider row, e.g. with offset 3 the key
        // is column 3 and time and anchorId are columns 4 and 5.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppointmentBean readEntity(Cursor cursor, int offset) {
        AppointmentBean entity = new AppointmentBean( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getLong(offset + 2) // anchorId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppointmentBean entity, int offset) {
        // Fills an existing instance in place instead of allocating one, using the same offsets.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setAnchorId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppointmentBean entity, long rowId) {
        // Overwrites whatever id the entity held with the row id SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppointmentBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AppointmentBean entity) {
        // Always throws, so callers must not use hasKey with this entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on stored entities.
        return true;
    }
    
}

/*
 * Maps MsgSessionBean to a seven-column table keyed by the primitive long lId, which is declared
 * INTEGER PRIMARY KEY and so is SQLite's row id. The message list vMsgItem is not stored directly:
 * a MsgItemConverter turns the list into one TEXT value when binding and back into a list when
 * reading. A NULL column gives a null list. The key is column 3 rather than 0, so key reads use
 * offset plus 3.
 */
package huya.com.libdatabase.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.duowan.Nimo.MsgItem;

import huya.com.libdatabase.bean.MsgItemConverter;
import huya.com.libdatabase.bean.MsgSessionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;

/**
 * greenDAO DAO mapping MsgSessionBean to the MSG_SESSION_BEAN table, keyed by lId.
 */
public class MsgSessionBeanDao extends AbstractDao<MsgSessionBean, Long> {

    public static final String TABLENAME = "MSG_SESSION_BEAN";

    /**
     * Properties of entity MsgSessionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions follow the table's column order; LId is at position 3 yet is the primary key,
         * which is why readKey reads offset + 3.
         */
        public final static Property VMsgItem = new Property(0, String.class, "vMsgItem", false, "V_MSG_ITEM");
        public final static Property INewMsgCount = new Property(1, int.class, "iNewMsgCount", false, "I_NEW_MSG_COUNT");
        public final static Property UdbId = new Property(2, long.class, "udbId", false, "UDB_ID");
        public final static Property LId = new Property(3, long.class, "lId", true, "L_ID");
        public final static Property STitle = new Property(4, String.class, "sTitle", false, "S_TITLE");
        public final static Property SPic = new Property(5, String.class, "sPic", false, "S_PIC");
        public final static Property ISessionType = new Property(6, int.class, "iSessionType", false, "I_SESSION_TYPE");
    }

    /**
     * A single converter instance per DAO, shared by both bindValues overloads and both readEntity
     * forms, so writing and reading use the same text form.
     */
    private final MsgItemConverter vMsgItemConverter = new MsgItemConverter();

    public MsgSessionBeanDao(DaoConfig config) {
        super(config);
    }

    public MsgSessionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because L_ID is INTEGER PRIMARY KEY NOT NULL, the entity's lId becomes the row id, and
        // two sessions with the same lId cannot both be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_SESSION_BEAN\" (" + //
                "\"V_MSG_ITEM\" TEXT ," + // 0: vMsgItem
                "\"I_NEW_MSG_COUNT\" INTEGER NOT NULL ," + // 1: iNewMsgCount
                "\"UDB_ID\" INTEGER NOT NULL ," + // 2: udbId
                "\"L_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 3: lId
                "\"S_TITLE\" TEXT ," + // 4: sTitle
                "\"S_PIC\" TEXT ," + // 5: sPic
                "\"I_SESSION_TYPE\" INTEGER NOT NULL );"); // 6: iSessionType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_SESSION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgSessionBean entity) {
        stmt.clearBindings();

        // A null list is skipped and stays NULL after clearBindings; any non-null list, even an
        // empty one, goes through the converter and is bound as text.
        ArrayList<MsgItem> vMsgItem = entity.getVMsgItem();
        if (vMsgItem != null) {
            stmt.bindString(1, vMsgItemConverter.convertToDatabaseValue(vMsgItem));
        }
        stmt.bindLong(2, entity.getINewMsgCount());
        stmt.bindLong(3, entity.getUdbId());
        // lId is primitive, so it is always bound; an lId of 0 is stored as row id 0 rather than
        // being assigned by SQLite.
        stmt.bindLong(4, entity.getLId());

        String sTitle = entity.getSTitle();
        if (sTitle != null) {
            stmt.bindString(5, sTitle);
        }

        String sPic = entity.getSPic();
        if (sPic != null) {
            stmt.bindString(6, sPic);
        }
        stmt.bindLong(7, entity.getISessionType());
    }

    /**
     * Same steps as the overload above for the raw Android statement, with the same converter
     * call; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgSessionBean entity) {
        stmt.clearBindings();

        ArrayList<MsgItem> vMsgItem = entity.getVMsgItem();
        if (vMsgItem != null) {
            stmt.bindString(1, vMsgItemConverter.convertToDatabaseValue(vMsgItem));
        }
        stmt.bindLong(2, entity.getINewMsgCount());
        stmt.bindLong(3, entity.getUdbId());
        stmt.bindLong(4, entity.getLId());

        String sTitle = entity.getSTitle();
        if (sTitle != null) {
            stmt.bindString(5, sTitle);
        }

        String sPic = entity.getSPic();
        if (sPic != null) {
            stmt.bindString(6, sPic);
        }
        stmt.bindLong(7, entity.getISessionType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check: the column is NOT NULL and the field is a primitive long, so the key is
        // read straight from offset + 3.
        return cursor.getLong(offset + 3);
    }

    @Override
    public MsgSessionBean readEntity(Cursor cursor, int offset) {
        // Reads the seven columns in table order; with offset 0, column 0 is converted into the
        // list, column 3 is lId and column 6 is iSessionType.
        MsgSessionBean entity = new MsgSessionBean( //
            cursor.isNull(offset + 0) ? null : vMsgItemConverter.convertToEntityProperty(cursor.getString(offset + 0)), // vMsgItem
            cursor.getInt(offset + 1), // iNewMsgCount
            cursor.getLong(offset + 2), // udbId
            cursor.getLong(offset + 3), // lId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sPic
            cursor.getInt(offset + 6) // iSessionType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgSessionBean entity, int offset) {
        // Refills an existing entity; a NULL V_MSG_ITEM sets the list to null rather than to an
        // empty list.
        entity.setVMsgItem(cursor.isNull(offset + 0) ? null : vMsgItemConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setINewMsgCount(cursor.getInt(offset + 1));
        entity.setUdbId(cursor.getLong(offset + 2));
        entity.setLId(cursor.getLong(offset + 3));
        entity.setSTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setISessionType(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgSessionBean entity, long rowId) {
        // lId was bound explicitly, so the returned row id equals it and this write-back leaves
        // the key as it was; for example, inserting lId 42 returns row id 42.
        entity.setLId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgSessionBean entity) {
        if (entity != null) {
            return entity.getLId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgSessionBean entity) {
        // Always throws UnsupportedOperationException: since lId is a primitive, every entity
        // holds some key value, so the field cannot tell whether a key is present.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps GiftEffectResourceBean to a table of four text columns whose primary key is the filename
 * string, so the key comes from the entity rather than from SQLite's row id. createTable and
 * dropTable build their statements from a flag. The two bindValues overloads write the same four
 * columns in property order and skip null fields. readKey and the two readEntity forms read those
 * columns back starting at a cursor offset.
 */
package huya.com.libdatabase.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import huya.com.libdatabase.bean.GiftEffectResourceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO mapping GiftEffectResourceBean to the GIFT_EFFECT_RESOURCE_BEAN table, keyed by filename.
 */
public class GiftEffectResourceBeanDao extends AbstractDao<GiftEffectResourceBean, String> {

    public static final String TABLENAME = "GIFT_EFFECT_RESOURCE_BEAN";

    /**
     * Properties of entity GiftEffectResourceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which binding and reading both rely on; the
         * true flag marks Filename as the primary key.
         */
        public final static Property Filename = new Property(0, String.class, "filename", true, "FILENAME");
        public final static Property Md5 = new Property(1, String.class, "md5", false, "MD5");
        public final static Property LowFileName = new Property(2, String.class, "lowFileName", false, "LOW_FILE_NAME");
        public final static Property LowMd5 = new Property(3, String.class, "lowMd5", false, "LOW_MD5");
    }

    public GiftEffectResourceBeanDao(DaoConfig config) {
        super(config);
    }

    public GiftEffectResourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_EFFECT_RESOURCE_BEAN\" (" + //
                "\"FILENAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: filename
                "\"MD5\" TEXT ," + // 1: md5
                "\"LOW_FILE_NAME\" TEXT ," + // 2: lowFileName
                "\"LOW_MD5\" TEXT );"); // 3: lowMd5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_EFFECT_RESOURCE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftEffectResourceBean entity) {
        // The statement is reused across entities and null fields are skipped below, so clearing
        // first keeps a null field from carrying over the previous entity's value; after the clear
        // it binds as SQL NULL.
        stmt.clearBindings();

        String filename = entity.getFilename();
        if (filename != null) {
            // Bind indices are 1-based, so the column at position 0 (FILENAME) binds at index 1,
            // MD5 at 2, and so on.
            stmt.bindString(1, filename);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(2, md5);
        }

        String lowFileName = entity.getLowFileName();
        if (lowFileName != null) {
            stmt.bindString(3, lowFileName);
        }

        String lowMd5 = entity.getLowMd5();
        if (lowMd5 != null) {
            stmt.bindString(4, lowMd5);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on the raw Android statement; a
     * new column has to be added to both overloads in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftEffectResourceBean entity) {
        stmt.clearBindings();

        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(1, filename);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(2, md5);
        }

        String lowFileName = entity.getLowFileName();
        if (lowFileName != null) {
            stmt.bindString(3, lowFileName);
        }

        String lowMd5 = entity.getLowMd5();
        if (lowMd5 != null) {
            stmt.bindString(4, lowMd5);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column after offset; for example, with offset 4 the filename is
        // read from cursor column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GiftEffectResourceBean readEntity(Cursor cursor, int offset) {
        GiftEffectResourceBean entity = new GiftEffectResourceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // filename
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // md5
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lowFileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // lowMd5
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftEffectResourceBean entity, int offset) {
        // Refills an existing entity in place instead of creating a new one, reading the same
        // columns as the constructor form.
        entity.setFilename(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMd5(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLowFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLowMd5(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(GiftEffectResourceBean entity, long rowId) {
        // The rowId is ignored and nothing is written back, because the key is the filename the
        // entity already holds.
        return entity.getFilename();
    }

    @Override
    public String getKey(GiftEffectResourceBean entity) {
        if (entity != null) {
            return entity.getFilename();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftEffectResourceBean entity) {
        // Reports a key only for a non-null filename; an entity with a null filename would bind
        // NULL into a NOT NULL primary key column.
        return entity.getFilename() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base DAO that entities of this type can be refilled in place through the
        // setter-based readEntity.
        return true;
    }
}

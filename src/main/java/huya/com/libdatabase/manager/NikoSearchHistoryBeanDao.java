/*
 * Converts NikoSearchHistoryBean objects to and from rows of a two-column text table whose primary
 * key is the search word itself, for the generic DAO base class to drive. The base class runs
 * createTable for the schema, calls a bindValues overload before each insert or update, and calls
 * readKey or readEntity for each row it loads. All of these share one column order: word is column
 * 0 and bind parameter 1, timestamp is column 1 and parameter 2. Because the word is the key, two
 * beans with the same word map to the same row.
 */
package huya.com.libdatabase.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import huya.com.libdatabase.bean.NikoSearchHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO mapping NikoSearchHistoryBean to the NIKO_SEARCH_HISTORY_BEAN table, keyed by word.
 */
public class NikoSearchHistoryBeanDao extends AbstractDao<NikoSearchHistoryBean, String> {

    public static final String TABLENAME = "NIKO_SEARCH_HISTORY_BEAN";

    /**
     * Properties of entity NikoSearchHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark word as the primary key; each ordinal must match the
         * column position used by createTable, bindValues and readEntity.
         */
        public final static Property Word = new Property(0, String.class, "word", true, "WORD");
        public final static Property Timestamp = new Property(1, String.class, "timestamp", false, "TIMESTAMP");
    }

    public NikoSearchHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public NikoSearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already there, so
        // repeated calls keep existing rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NIKO_SEARCH_HISTORY_BEAN\" (" + //
                "\"WORD\" TEXT PRIMARY KEY NOT NULL ," + // 0: word
                "\"TIMESTAMP\" TEXT );"); // 1: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NIKO_SEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NikoSearchHistoryBean entity) {
        // The statement is reused across entities, so earlier bindings are cleared first; a field
        // skipped below then stays unbound, which SQLite treats as NULL.
        stmt.clearBindings();

        String word = entity.getWord();
        // A null word leaves parameter 1 as NULL, which the NOT NULL primary key rejects on
        // insert.
        if (word != null) {
            stmt.bindString(1, word);
        }

        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(2, timestamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NikoSearchHistoryBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement; both must
        // write the same parameters in the same order.
        stmt.clearBindings();

        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(1, word);
        }

        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(2, timestamp);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so its columns can follow
        // other columns in a joined query; offset + 0 is the word.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public NikoSearchHistoryBean readEntity(Cursor cursor, int offset) {
        NikoSearchHistoryBean entity = new NikoSearchHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // word
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NikoSearchHistoryBean entity, int offset) {
        // Refills an existing instance in place, with the same null handling as the constructor
        // path above.
        entity.setWord(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimestamp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(NikoSearchHistoryBean entity, long rowId) {
        // The key is the word, not the SQLite row id, so rowId is ignored and the entity's own
        // word is returned as its key.
        return entity.getWord();
    }

    @Override
    public String getKey(NikoSearchHistoryBean entity) {
        if (entity != null) {
            return entity.getWord();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NikoSearchHistoryBean entity) {
        // A bean whose word is null counts as having no key yet.
        return entity.getWord() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh these entities in place.
        return true;
    }
}

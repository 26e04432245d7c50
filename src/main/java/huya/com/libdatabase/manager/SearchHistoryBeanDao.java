/*
 * Reads and writes SearchHistoryBean objects as rows of a table holding a search word and a
 * timestamp, both as text. The word is the primary key, so each distinct word is one row and the
 * key never comes from SQLite. The base class uses createTable and dropTable for the schema, one
 * of the two bindValues overloads to write, and readKey or readEntity to read; all of them rely on
 * word being column 0 and timestamp column 1.
 */
package huya.com.libdatabase.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import huya.com.libdatabase.bean.SearchHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO mapping SearchHistoryBean to the SEARCH_HISTORY_BEAN table, keyed by word.
 */
public class SearchHistoryBeanDao extends AbstractDao<SearchHistoryBean, String> {

    public static final String TABLENAME = "SEARCH_HISTORY_BEAN";

    /**
     * Properties of entity SearchHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes word the key, matching the PRIMARY KEY column in createTable.
         */
        public final static Property Word = new Property(0, String.class, "word", true, "WORD");
        /**
         * The timestamp is kept as a String, so its format is whatever the bean holds; nothing
         * here parses it.
         */
        public final static Property Timestamp = new Property(1, String.class, "timestamp", false, "TIMESTAMP");
    }

    public SearchHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\" (" + //
                "\"WORD\" TEXT PRIMARY KEY NOT NULL ," + // 0: word
                "\"TIMESTAMP\" TEXT );"); // 1: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryBean entity) {
        // Clearing first matters because the statement is reused: a null timestamp must not
        // inherit the previous entity's value.
        stmt.clearBindings();

        String word = entity.getWord();
        // Without a word, parameter 1 stays NULL and the NOT NULL key makes the insert fail.
        if (word != null) {
            stmt.bindString(1, word);
        }

        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(2, timestamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
        // Twin of the overload above for raw Android statements; change both together.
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
        // Reads the word from the first of this entity's columns, which start at offset in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SearchHistoryBean readEntity(Cursor cursor, int offset) {
        SearchHistoryBean entity = new SearchHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // word
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        // Overwrites both fields of an existing bean from the current cursor row.
        entity.setWord(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimestamp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        // rowId is unused because the text key is already known before the insert.
        return entity.getWord();
    }

    @Override
    public String getKey(SearchHistoryBean entity) {
        if (entity != null) {
            return entity.getWord();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryBean entity) {
        // Only a non-null word gives a usable key.
        return entity.getWord() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
